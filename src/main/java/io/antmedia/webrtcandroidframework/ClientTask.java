/*
 * Runnable that either closes a WebRTCClient or runs its handleTask step, depending on opcode.
 */
package io.antmedia.webrtcandroidframework;

public final class ClientTask implements Runnable{
	public final int opcode;
	public final WebRTCClient target;

	public ClientTask(WebRTCClient target, int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final void run() {
		// Only opcode 0 calls the instance method closeInternal; all others use the static
		// handleTask.
		switch (opcode) {
		case 0:
			target.closeInternal();
			break;
		default:
			WebRTCClient.handleTask(target);
			break;
		}
	}
}

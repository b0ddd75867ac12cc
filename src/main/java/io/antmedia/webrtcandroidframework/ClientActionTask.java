/*
 * Runnable that runs one of two static WebRTCClient methods on a stored client, picked by the
 * opcode given at construction.
 */
package io.antmedia.webrtcandroidframework;

public final class ClientActionTask implements Runnable{
	public final int opcode;
	public final WebRTCClient target;

	public ClientActionTask(WebRTCClient target, int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final void run() {
		// Only opcode 0 selects processTask; every other value falls to dispatchTask.
		switch (opcode) {
		case 0:
			WebRTCClient.processTask(target);
			break;
		default:
			WebRTCClient.dispatchTask(target);
			break;
		}
	}
}

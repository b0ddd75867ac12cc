/*
 * Runnable that carries a client and one string, and on run passes both to one of four static
 * WebRTCClient methods selected by the constructor's opcode.
 */
package io.antmedia.webrtcandroidframework;

public final class ClientStringActionTask implements Runnable{
	public final int opcode;
	public final WebRTCClient target;
	public final String first;

	public ClientStringActionTask(WebRTCClient target, String first, int opcode) {
		this.opcode = opcode;
		this.target = target;
		this.first = first;
	}

	@Override
	public final void run() {
		// Values 0 to 2 each have their own method; 3 and any out-of-range value, negatives
		// included, reach updateString.
		switch (opcode) {
		case 0:
			WebRTCClient.notifyString(target, first);
			break;
		case 1:
			WebRTCClient.forwardString(target, first);
			break;
		case 2:
			WebRTCClient.reportString(target, first);
			break;
		default:
			WebRTCClient.updateString(target, first);
			break;
		}
	}
}

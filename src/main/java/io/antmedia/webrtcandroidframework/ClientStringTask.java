/*
 * Runnable pairing a WebRTCClient with a string; run forwards the pair to one of five static
 * WebRTCClient handlers chosen by the constructor's opcode.
 */
package io.antmedia.webrtcandroidframework;

public final class ClientStringTask implements Runnable{
	public final int opcode;
	public final WebRTCClient target;
	public final String first;

	public ClientStringTask(WebRTCClient target, String first, int opcode) {
		this.opcode = opcode;
		this.target = target;
		this.first = first;
	}

	@Override
	public final void run() {
		// Opcodes 0 through 3 each have a case; 4 or any unmatched value goes to dispatchString.
		switch (opcode) {
		case 0:
			WebRTCClient.handleString(target, first);
			break;
		case 1:
			WebRTCClient.processString(target, first);
			break;
		case 2:
			WebRTCClient.applyString(target, first);
			break;
		case 3:
			WebRTCClient.deliverString(target, first);
			break;
		default:
			WebRTCClient.dispatchString(target, first);
			break;
		}
	}
}

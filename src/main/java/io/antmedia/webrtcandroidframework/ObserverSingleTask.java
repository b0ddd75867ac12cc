/*
 * Runnable that takes no argument besides its target and calls either an SDP observer's
 * set-success handler or an opponent client's dispatchTask.
 */
package io.antmedia.webrtcandroidframework;

public final class ObserverSingleTask implements Runnable{
	public final int opcode;
	public final Object target;

	public ObserverSingleTask(Object target, int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final void run() {
		// Opcode 0 needs a WebRTCClient.SDPObserver target; any other value casts target to
		// WebRTCClientOpponent.
		switch (opcode) {
		case 0:
			WebRTCClient.SDPObserver.handleSetSuccess((WebRTCClient.SDPObserver) target);
			break;
		default:
			WebRTCClientOpponent.dispatchTask((WebRTCClientOpponent) target);
			break;
		}
	}
}

/*
 * Runnable that triggers one of two argument-free callbacks on WebRTCClientOpponent observers: a
 * data-channel state change or an SDP set success.
 */
package io.antmedia.webrtcandroidframework;

public final class ObserverTask implements Runnable{
	public final int opcode;
	public final Object target;

	public ObserverTask(Object target, int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final void run() {
		// Opcode 0 casts target to the data-channel observer; every other value treats it as the
		// SDP observer.
		switch (opcode) {
		case 0:
			WebRTCClientOpponent.DataChannelInternalObserver.handleStateChange((WebRTCClientOpponent.DataChannelInternalObserver) target);
			break;
		default:
			WebRTCClientOpponent.SDPObserver.handleSetSuccess((WebRTCClientOpponent.SDPObserver) target);
			break;
		}
	}
}

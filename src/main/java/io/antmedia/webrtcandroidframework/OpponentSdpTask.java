/*
 * Runnable that carries an opponent client, a string and a session description, and hands all
 * three to one of two static WebRTCClientOpponent methods by opcode.
 */
package io.antmedia.webrtcandroidframework;

import org.webrtc.SessionDescription;

public final class OpponentSdpTask implements Runnable{
	public final int opcode;
	public final WebRTCClientOpponent target;
	public final String first;
	public final SessionDescription second;

	public OpponentSdpTask(WebRTCClientOpponent target, String first, SessionDescription second, int opcode) {
		this.opcode = opcode;
		this.target = target;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		// Both branches take the same arguments in the same order; only opcode 0 reaches
		// handleSessionDescription, the rest processSessionDescription.
		switch (opcode) {
		case 0:
			WebRTCClientOpponent.handleSessionDescription(target, first, second);
			break;
		default:
			WebRTCClientOpponent.processSessionDescription(target, first, second);
			break;
		}
	}
}

/*
 * Runnable that routes one untyped argument to string, connection-state, ICE-candidate,
 * ICE-connection-state or buffer handlers, picking the handler and both casts by opcode.
 */
package io.antmedia.webrtcandroidframework;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

public final class PeerObserverTask implements Runnable{
	public final int opcode;
	public final Object target;
	public final Object first;

	public PeerObserverTask(int opcode, Object target, Object first) {
		this.opcode = opcode;
		this.target = target;
		this.first = first;
	}

	@Override
	public final void run() {
		// Opcode 1 expects a PeerConnectionState, 2 an IceCandidate, 3 an IceConnectionState, 0 a
		// String; 4 or any unmatched value casts first to DataChannel.Buffer and target to
		// WebRTCClient.
		switch (opcode) {
		case 0:
			// Target here must be a WebRTCClient$7 instance.
			WebRTCClient$7.handleString((WebRTCClient$7) target, (String) first);
			break;
		case 1:
			WebRTCClient.PCObserver.handleConnectionChange((WebRTCClient.PCObserver) target, (PeerConnection.PeerConnectionState) first);
			break;
		case 2:
			WebRTCClient.PCObserver.handleIceCandidate((WebRTCClient.PCObserver) target, (IceCandidate) first);
			break;
		case 3:
			WebRTCClientOpponent.PCObserver.handleIceConnectionChange((WebRTCClientOpponent.PCObserver) target, (PeerConnection.IceConnectionState) first);
			break;
		default:
			WebRTCClient.handleBuffer((WebRTCClient) target, (DataChannel.Buffer) first);
			break;
		}
	}
}

/*
 * Runnable that sends one untyped argument to ICE-candidate, string, string-array, buffer,
 * factory-options or integer handlers on either client class, where the opcode decides both the
 * handler and how target and first are cast.
 */
package io.antmedia.webrtcandroidframework;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnectionFactory;

public final class PeerIceTask implements Runnable{
	public final int opcode;
	public final Object target;
	public final Object first;

	/**
	 * Opcode is the first parameter here, as in the other single-argument peer tasks.
	 */
	public PeerIceTask(int opcode, Object target, Object first) {
		this.opcode = opcode;
		this.target = target;
		this.first = first;
	}

	@Override
	public final void run() {
		// Opcodes 0 and 2 expect an IceCandidate, 1 a String, 3 a String array, 4 and 6 a
		// DataChannel.Buffer, 5 factory Options; 7 or any unmatched value casts first to Integer.
		switch (opcode) {
		case 0:
			WebRTCClient.PCObserver.processIceCandidate((WebRTCClient.PCObserver) target, (IceCandidate) first);
			break;
		case 1:
			// Target here must be a WebRTCClientOpponent$7 instance, not the client itself.
			WebRTCClientOpponent$7.handleString((WebRTCClientOpponent$7) target, (String) first);
			break;
		case 2:
			WebRTCClientOpponent.PCObserver.processIceCandidate((WebRTCClientOpponent.PCObserver) target, (IceCandidate) first);
			break;
		case 3:
			WebRTCClient.handleStringArray((WebRTCClient) target, (String[]) first);
			break;
		case 4:
			WebRTCClient.dispatchBuffer((WebRTCClient) target, (DataChannel.Buffer) first);
			break;
		case 5:
			WebRTCClient.handleFactoryOptions((WebRTCClient) target, (PeerConnectionFactory.Options) first);
			break;
		case 6:
			WebRTCClientOpponent.dispatchBuffer((WebRTCClientOpponent) target, (DataChannel.Buffer) first);
			break;
		default:
			WebRTCClientOpponent.handleIntegerValue((WebRTCClientOpponent) target, (Integer) first);
			break;
		}
	}
}

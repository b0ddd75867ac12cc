/*
 * Runnable that routes one untyped argument to a data-channel, track, connection-state, buffer or
 * factory-options handler on either client class, using the opcode to pick both the handler and
 * the casts applied to target and first.
 */
package io.antmedia.webrtcandroidframework;

import org.webrtc.DataChannel;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoTrack;

public final class ObserverBufferTask implements Runnable{
	public final int opcode;
	public final Object target;
	public final Object first;

	/**
	 * Opcode comes first in this constructor, unlike sibling tasks that take it last, so argument
	 * order must be checked when building one.
	 */
	public ObserverBufferTask(int opcode, Object target, Object first) {
		this.opcode = opcode;
		this.target = target;
		this.first = first;
	}

	@Override
	public final void run() {
		// Opcodes 0, 2, 4 and the default expect a DataChannel.Buffer, 1 a VideoTrack, 3 a
		// PeerConnectionState and 5 factory Options; 6 or any unmatched value reaches
		// WebRTCClientOpponent.handleBuffer.
		switch (opcode) {
		case 0:
			WebRTCClient.DataChannelInternalObserver.handleMessage((WebRTCClient.DataChannelInternalObserver) target, (DataChannel.Buffer) first);
			break;
		case 1:
			WebRTCClient.TrackCheckTask.handleVideoTrack((WebRTCClient.TrackCheckTask) target, (VideoTrack) first);
			break;
		case 2:
			WebRTCClientOpponent.DataChannelInternalObserver.handleMessage((WebRTCClientOpponent.DataChannelInternalObserver) target, (DataChannel.Buffer) first);
			break;
		case 3:
			WebRTCClientOpponent.PCObserver.handleConnectionChange((WebRTCClientOpponent.PCObserver) target, (PeerConnection.PeerConnectionState) first);
			break;
		case 4:
			WebRTCClient.processBuffer((WebRTCClient) target, (DataChannel.Buffer) first);
			break;
		case 5:
			WebRTCClientOpponent.handleFactoryOptions((WebRTCClientOpponent) target, (PeerConnectionFactory.Options) first);
			break;
		default:
			WebRTCClientOpponent.handleBuffer((WebRTCClientOpponent) target, (DataChannel.Buffer) first);
			break;
		}
	}
}

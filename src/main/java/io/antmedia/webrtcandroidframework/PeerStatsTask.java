/*
 * Runnable that routes one untyped argument to ICE, video-track, integer, stats-report, buffer or
 * string-array handlers on either client class, with the opcode deciding the handler and the
 * casts.
 */
package io.antmedia.webrtcandroidframework;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.RTCStatsReport;
import org.webrtc.VideoTrack;

public final class PeerStatsTask implements Runnable{
	public final int opcode;
	public final Object target;
	public final Object first;

	/**
	 * Opcode precedes target and argument, matching the other single-argument peer tasks.
	 */
	public PeerStatsTask(int opcode, Object target, Object first) {
		this.opcode = opcode;
		this.target = target;
		this.first = first;
	}

	@Override
	public final void run() {
		// Opcodes 0 to 6 each name one handler; 7 or any unmatched value, negatives included,
		// casts first to String array for WebRTCClientOpponent.handleStringArray.
		switch (opcode) {
		case 0:
			// Opcode 0 expects an IceConnectionState for a WebRTCClient observer, while 1 and 2
			// take an IceCandidate and a VideoTrack for WebRTCClientOpponent types.
			WebRTCClient.PCObserver.handleIceConnectionChange((WebRTCClient.PCObserver) target, (PeerConnection.IceConnectionState) first);
			break;
		case 1:
			WebRTCClientOpponent.PCObserver.handleIceCandidate((WebRTCClientOpponent.PCObserver) target, (IceCandidate) first);
			break;
		case 2:
			WebRTCClientOpponent.TrackCheckTask.handleVideoTrack((WebRTCClientOpponent.TrackCheckTask) target, (VideoTrack) first);
			break;
		case 3:
			WebRTCClient.handleIntegerValue((WebRTCClient) target, (Integer) first);
			break;
		case 4:
			// Opcodes 4 and 6 both carry an RTCStatsReport, sent to WebRTCClient or
			// WebRTCClientOpponent respectively.
			WebRTCClient.handleStatsReport((WebRTCClient) target, (RTCStatsReport) first);
			break;
		case 5:
			WebRTCClientOpponent.processBuffer((WebRTCClientOpponent) target, (DataChannel.Buffer) first);
			break;
		case 6:
			WebRTCClientOpponent.handleStatsReport((WebRTCClientOpponent) target, (RTCStatsReport) first);
			break;
		default:
			WebRTCClientOpponent.handleStringArray((WebRTCClientOpponent) target, (String[]) first);
			break;
		}
	}
}

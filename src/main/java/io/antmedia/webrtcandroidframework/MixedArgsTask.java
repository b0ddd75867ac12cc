/*
 * Runnable holding a target and two untyped arguments, cast only in run to the types the selected
 * handler needs, covering session descriptions, renderers, string lists and ICE candidates for
 * both client classes.
 */
package io.antmedia.webrtcandroidframework;

import java.util.ArrayList;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public final class MixedArgsTask implements Runnable{
	public final int opcode;
	public final Object target;
	public final Object first;
	public final Object second;

	public MixedArgsTask(Object target, int opcode, Object first, Object second) {
		this.opcode = opcode;
		this.target = target;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		// Since casts happen only here, a wrong argument type fails when the task runs, not when
		// it is built.
		switch (opcode) {
		case 0:
			WebRTCClientOpponent.SDPObserver.handleCreateSuccess((WebRTCClientOpponent.SDPObserver) target, (SessionDescription) first, (SessionDescription) second);
			break;
		case 1:
			WebRTCClient.handleVideoTrackRenderer((WebRTCClient) target, (SurfaceViewRenderer) first, (VideoTrack) second);
			break;
		case 2:
			WebRTCClient.handleStringList((WebRTCClient) target, (String) first, (ArrayList) second);
			break;
		case 3:
			// Case 3 reads its string from second and its description from first, matching the
			// swap the three-argument constructor makes.
			WebRTCClient.handleSessionDescription((WebRTCClient) target, (String) second, (SessionDescription) first);
			break;
		default:
			WebRTCClientOpponent.handleIceCandidate((WebRTCClientOpponent) target, (String) first, (IceCandidate) second);
			break;
		}
	}

	/**
	 * Fixes opcode 3 and swaps storage, so new MixedArgsTask(c, "id", sdp) still calls
	 * handleSessionDescription(c, "id", sdp).
	 */
	public MixedArgsTask(WebRTCClient target, String first, SessionDescription second) {
		this.opcode = 3;
		this.target = target;
		this.second = first;
		this.first = second;
	}
}

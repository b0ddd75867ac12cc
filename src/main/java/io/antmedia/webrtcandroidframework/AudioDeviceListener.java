/*
 * Adapts audio-device change events to one of three static handlers, chosen by an opcode fixed at
 * construction, so one listener class serves both client types.
 */
package io.antmedia.webrtcandroidframework;

import io.antmedia.webrtcandroidframework.apprtc.AppRTCAudioManager;

import java.util.Set;

public final class AudioDeviceListener implements AppRTCAudioManager.AudioManagerEvents{
	public final int opcode;
	public final Object target;

	public AudioDeviceListener(Object target, int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final void onAudioDeviceChanged(AppRTCAudioManager.AudioDevice last, Set arrivals) {
		// Opcodes 0 and 1 cast target to WebRTCClient and any other value to WebRTCClientOpponent,
		// so a mismatched target throws ClassCastException only when an event arrives.
		switch (opcode) {
		case 0:
			WebRTCClient.handleAudioDeviceChanged((WebRTCClient) target, last, arrivals);
			break;
		case 1:
			WebRTCClient.processAudioDeviceChanged((WebRTCClient) target, last, arrivals);
			break;
		default:
			WebRTCClientOpponent.handleAudioDeviceChanged((WebRTCClientOpponent) target, last, arrivals);
			break;
		}
	}
}

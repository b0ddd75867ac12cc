/*
 * Runnable that hands a long value to the buffered-amount handler of a data-channel observer,
 * choosing the WebRTCClient or WebRTCClientOpponent observer class by opcode.
 */
package io.antmedia.webrtcandroidframework;

import org.webrtc.DataChannel;

public final class DataChannelLongTask implements Runnable{
	public final int opcode;
	public final DataChannel.Observer target;
	public final long number;

	public DataChannelLongTask(DataChannel.Observer target, long number, int opcode) {
		this.opcode = opcode;
		this.target = target;
		this.number = number;
	}

	@Override
	public final void run() {
		// Opcode 0 casts target to the WebRTCClient observer and any other value to the
		// WebRTCClientOpponent one; the wrong kind throws ClassCastException here.
		switch (opcode) {
		case 0:
			WebRTCClient.DataChannelInternalObserver.handleBufferedAmountChange((WebRTCClient.DataChannelInternalObserver) target, number);
			break;
		default:
			WebRTCClientOpponent.DataChannelInternalObserver.handleBufferedAmountChange((WebRTCClientOpponent.DataChannelInternalObserver) target, number);
			break;
		}
	}
}

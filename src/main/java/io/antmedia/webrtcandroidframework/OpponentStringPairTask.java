/*
 * Runnable that passes an opponent client and two strings to one of two static
 * WebRTCClientOpponent methods picked by opcode.
 */
package io.antmedia.webrtcandroidframework;

public final class OpponentStringPairTask implements Runnable{
	public final int opcode;
	public final WebRTCClientOpponent target;
	public final String first;
	public final String second;

	public OpponentStringPairTask(WebRTCClientOpponent target, String first, String second, int opcode) {
		this.opcode = opcode;
		this.target = target;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		// Opcode 0 selects handleStringPair; any other value selects processStringPair, with first
		// and second kept in order.
		switch (opcode) {
		case 0:
			WebRTCClientOpponent.handleStringPair(target, first, second);
			break;
		default:
			WebRTCClientOpponent.processStringPair(target, first, second);
			break;
		}
	}
}

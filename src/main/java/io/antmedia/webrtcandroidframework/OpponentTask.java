/*
 * Runnable that runs one of two argument-free static steps on a WebRTCClientOpponent, chosen by
 * opcode.
 */
package io.antmedia.webrtcandroidframework;

public final class OpponentTask implements Runnable{
	public final int opcode;
	public final WebRTCClientOpponent target;

	public OpponentTask(WebRTCClientOpponent target, int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final void run() {
		// Only opcode 0 reaches handleTask; all other values call processTask.
		switch (opcode) {
		case 0:
			WebRTCClientOpponent.handleTask(target);
			break;
		default:
			WebRTCClientOpponent.processTask(target);
			break;
		}
	}
}

/*
 * Sends a user-balance request and reports to a listener either the balances from the reply or a
 * failure once the timeout timer fires. The reply handler and the timer callback both run under
 * the shared lock passed in by the caller. Whichever of the two runs first cancels the timer.
 */
package com.zenrino.poker.cashgame.pg;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.utils.TimerUtils;

import messages.RequestUserBalance;
import messages.UserBalance;

public class PGCashRequestUserBalanceHelper extends BaseMessagesHandler implements TimerUtils.Callback {

	public interface Listener {

		void onUserBalanceSuccess(PGCashRequestUserBalanceHelper helper, long realMoney, long realMoneyGc, long playMoney);
		void onUserBalanceFailed(PGCashRequestUserBalanceHelper helper);
	}

	/**
	 * Timeout in milliseconds, 5000.
	 */
	static int REQUEST_TIMEOUT = 5 * 1000;

	Listener listener;
	final Object lock;
	TimerUtils.Cancelable timeoutRef;

	public PGCashRequestUserBalanceHelper(BaseMessageHandlerList handlerList, Object lock) {
		super(handlerList);
		this.lock = lock;
	}

	/**
	 * The listener and timer are stored before the send so that a fast reply finds them in place.
	 * Calling this again replaces both the listener and the timer reference.
	 */
	public void requestUserBalance(int userId, Listener listener) {
		this.listener = listener;
		timeoutRef = TimerUtils.delayMS(REQUEST_TIMEOUT, this);
		send(new RequestUserBalance(userId));
	}

	@MessageHandlerTag
	protected void onUserBalance(UserBalance message) {
		synchronized (lock) {
			cancel();
			if( listener != null )
				listener.onUserBalanceSuccess(this, message.getRealMoneyBalance(), message.getRealMoneyBalanceGC(), message.getPlayMoneyBalance());
		}
	}

	@Override
	public void onTimer(TimerUtils.Cancelable timerID) {
		synchronized (lock) {
			// Ignores a timer that was replaced by a later request or cleared by cancel.
			if( timeoutRef != timerID )
				return;
			cancel();
			if( listener != null ) {
				listener.onUserBalanceFailed(this);
				// The listener is cleared only on failure, so a reply arriving after the timeout
				// is not reported.
				listener = null;
			}
		}
	}

	/**
	 * Does no locking of its own; both callers in this class already hold the lock when they call
	 * it.
	 */
	public void cancel() {
		if( timeoutRef != null ){
			timeoutRef.cancel();
			timeoutRef = null;
		}
	}
}

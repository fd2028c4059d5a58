/*
 * Asks the server to refill the user's play money for a pool's buy-in and reports to a listener
 * either the new play money balance or an error text: the server's, or the general cashier error
 * when the server refuses without one or does not answer before the timeout. The reply handler and
 * the timer callback both run under the lock passed in by the caller; cancel drops the listener so
 * a late answer is not reported.
 */
package com.zenrino.poker.cashgame.pg;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.TimerUtils;

import messages.RequestBuyMoreChipsToPool;
import messages.ResponseBuyMoreChipsToPool;

public class PGRefillPlayMoneyHelper extends BaseMessagesHandler implements TimerUtils.Callback {

	public interface Listener {

		void onRefillPlayMoneySuccess(PGRefillPlayMoneyHelper helper, long newPlayMoneyBalanceGC);
		void onRefillPlayMoneyError(PGRefillPlayMoneyHelper helper, String error);
	}

	/**
	 * Timeout in milliseconds, 5000.
	 */
	static int REQUEST_TIMEOUT = 5 * 1000;

	Listener listener;
	final Object lock;
	TimerUtils.Cancelable timeoutRef;

	public PGRefillPlayMoneyHelper(BaseMessageHandlerList handlerList, Object lock) {
		super(handlerList);
		this.lock = lock;
	}

	public void requestBuyMoreChipsToPool(Listener listener, int poolId) {
		this.listener = listener;
		timeoutRef = TimerUtils.delayMS(REQUEST_TIMEOUT, this);
		send(new RequestBuyMoreChipsToPool(poolId));
	}

	@MessageHandlerTag
	protected void onResponseBuyMoreChipsToPool(ResponseBuyMoreChipsToPool message) {
		Listener l;
		synchronized (lock) {
			stopTimer();
			l = listener;
			listener = null;
		}
		if (l == null)
			return;
		if (message.getStatus() == 0) {
			l.onRefillPlayMoneySuccess(this, message.getPlayMoneyBalance());
		} else if (message.getMessageToClient() != null) {
			AppContext appContext = BaseApplicationController.instance().appContext();
			l.onRefillPlayMoneyError(this, StringExUtils.makeString(message.getMessageToClient(), appContext,
					appContext.sessionState().backendDataState().stringExResolver(), NumberFormatter.EMPTY, false));
		} else {
			l.onRefillPlayMoneyError(this, ResourcesManager.getString(RR_basepokerapp.string.cashier_error_general)
					+ " (" + message.getStatus() + ")");
		}
	}

	@Override
	public void onTimer(TimerUtils.Cancelable timerID) {
		Listener l;
		synchronized (lock) {
			if (timeoutRef != timerID)
				return;
			stopTimer();
			l = listener;
			listener = null;
		}
		if (l != null)
			l.onRefillPlayMoneyError(this, ResourcesManager.getString(RR_basepokerapp.string.cashier_error_general));
	}

	/**
	 * Stops waiting: neither an answer nor the timeout is reported afterwards.
	 */
	public void cancel() {
		stopTimer();
		listener = null;
	}

	private void stopTimer() {
		if (timeoutRef != null) {
			timeoutRef.cancel();
			timeoutRef = null;
		}
	}
}

/*
 * Keeps the user's balances current for the session. requestBalanceUpdate asks the server for
 * them (through PGCashRequestUserBalanceHelper on the session peer) and hands back a weak
 * reference to the observable that reports them; each reply is stored in the backend data state
 * and then passed to the observers on the receiving thread. A request that times out leaves the
 * stored balances as they were.
 */
package com.zenrino.components;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.cashgame.pg.PGCashRequestUserBalanceHelper;
import com.zenrino.utils.LoggerD;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

public class PGUserBalanceHandlerComponent implements IComponent, PGCashRequestUserBalanceHelper.Listener {
	public static final String NAME = "PGUserBalanceHandlerComponent";

	public static class UserBalance {
		private final long realMoneyBalance;
		private final long playMoneyBalance;

		public UserBalance(long realMoneyBalance, long playMoneyBalance) {
			this.realMoneyBalance = realMoneyBalance;
			this.playMoneyBalance = playMoneyBalance;
		}

		public long getRealMoneyBalance() {
			return realMoneyBalance;
		}

		public long getPlayMoneyBalance() {
			return playMoneyBalance;
		}
	}

	public static abstract class UserBalanceObserver implements Observer {
		public abstract void onUserBalanceInfo(UserBalance balance);

		@Override
		public void update(Observable observable, Object balance) {
			onUserBalanceInfo((UserBalance) balance);
		}
	}

	/**
	 * An observer added after a balance arrived hears that balance at once: a reply may come
	 * before the requester has added its observer.
	 */
	public static class UserBalanceObservable extends Observable {
		private UserBalance last;

		public void addUserBalanceObserver(UserBalanceObserver observer) {
			final UserBalance known;
			synchronized (this) {
				addObserver(observer);
				known = last;
			}
			if (known != null) {
				observer.onUserBalanceInfo(known);
			}
		}

		void publish(UserBalance balance) {
			synchronized (this) {
				last = balance;
				setChanged();
			}
			notifyObservers(balance);
		}
	}

	private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
	private final AppContext appContext;
	private final Object lock = new Object();
	private final UserBalanceObservable observable = new UserBalanceObservable();
	private final PGCashRequestUserBalanceHelper requestHelper;

	public PGUserBalanceHandlerComponent(AppContext appContext) {
		this.appContext = appContext;
		BaseMessageHandlerList handlerList = new BaseMessageHandlerList(IPGPokerBackend.Domain.Real, 0);
		requestHelper = new PGCashRequestUserBalanceHelper(handlerList, lock);
		appContext.sessionState().backend().registerMessageHandler(handlerList);
	}

	public WeakReference<UserBalanceObservable> requestBalanceUpdate() {
		requestHelper.requestUserBalance(appContext.sessionState().getUserId(), this);
		return new WeakReference<UserBalanceObservable>(observable);
	}

	@Override
	public void onUserBalanceSuccess(PGCashRequestUserBalanceHelper helper, long realMoney, long realMoneyGc, long playMoney) {
		appContext.sessionState().backendDataState().setUserBalance(realMoney, realMoneyGc, playMoney);
		observable.publish(new UserBalance(realMoney, playMoney));
	}

	@Override
	public void onUserBalanceFailed(PGCashRequestUserBalanceHelper helper) {
		log.e("user balance request timed out");
	}

	@Override
	public void onComponentNotification(Notification notification) {
	}
}

/*
 * A timer update: the time left in milliseconds and the colour the timer shows in.
 */
package com.zenrino.core.notifications;

public class NotificationUpdateTime implements NotificationMessageCenter.MessageInterface {

	public enum TimerColor {
		NORMAL, ORANGE, RED
	}

	private final long updatedTime;
	private final TimerColor timerColor;

	public NotificationUpdateTime(long updatedTime, TimerColor timerColor) {
		this.updatedTime = updatedTime;
		this.timerColor = timerColor;
	}

	public long getUpdatedTime() {
		return updatedTime;
	}

	public TimerColor getTimerColor() {
		return timerColor;
	}
}

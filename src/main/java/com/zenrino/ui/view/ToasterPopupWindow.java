/*
 * Shows a view in a PopupWindow placed relative to an anchor view, optionally dismissed on its own
 * after a delay. show measures the anchor and the root view on screen. It then turns the gravity
 * into either padding that pushes the content beside the anchor or an offset that centres it on
 * the anchor, starts the timer and opens the popup. The timer and the popup's dismiss listener
 * share timer, so whichever dismissal comes first cancels the pending callback.
 */
package com.zenrino.ui.view;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.zenrino.utils.TimerUtils;

public class ToasterPopupWindow implements PopupWindow.OnDismissListener {

	/**
	 * Any negative duration means no timer; other values are milliseconds passed to
	 * TimerUtils.delayMS.
	 */
	public static final int DURATION_FOREVER = -1;
	public static final int DURATION_SHORT = 1000;
	public static final int DURATION_LONG = 2500;

	protected int displayDuration = DURATION_FOREVER;

	private View contentView;
	private PopupWindow popup;
	private transient TimerUtils.Cancelable timer;
	private FrameLayout paddingWrapper;

	/**
	 * Private constructors leave the static factories as the only way to create an instance.
	 */
	private ToasterPopupWindow() {}

	private ToasterPopupWindow(int displayDuration) {
		this.displayDuration = displayDuration;
	}

	public void setContentView(View layout) {
		contentView = layout;
	}
	
	public View getContentView() {
		return contentView;
	}
	
	public static ToasterPopupWindow createToasterWindow(int displayDuration) {
		return new ToasterPopupWindow(displayDuration);
	}

	// default implementation: popup visible forever, need to be removed using
	// dismiss()
	public static ToasterPopupWindow createToasterWindow() {
		return new ToasterPopupWindow(DURATION_FOREVER);
	}

	public void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
	}

	public void show(View anchorView, int gravity, int span) {
		
		//the metrics
		Rect anchorScreenRect = new Rect();
		anchorView.getGlobalVisibleRect(anchorScreenRect);
		
		View screenView = anchorView.getRootView();
		
		Rect screenRect = new Rect();
		screenView.getGlobalVisibleRect(screenRect);
		
		//paddings and offset based on gravity vertical centering
		int ay = 0, by = 0, offsetY = 0;
		
		int ag = gravity & Gravity.VERTICAL_GRAVITY_MASK;
		// Top gravity: top padding moves the content down to the anchor's bottom when span is 1,
		// otherwise to its top.
		if(ag == Gravity.TOP){//anchor place
			if (span == 1)
				ay = anchorScreenRect.bottom;
			else
				ay = anchorScreenRect.top;
		}else if(ag == Gravity.BOTTOM){//anchor place
			// Bottom gravity: bottom padding lifts the content so it ends at the anchor's top when
			// span is 1, otherwise at its bottom.
			if (span == 1)
				by = screenRect.bottom - anchorScreenRect.top;
			else
				by = screenRect.bottom - anchorScreenRect.bottom;
		}else{//auto place, offset is select to center the popup
			ag = Gravity.CENTER_VERTICAL;
			// An anchor from 100 to 200 on a 0 to 1000 screen gives 150 - 500 = -350, which moves
			// the centred popup up to the anchor's centre.
			offsetY = ((anchorScreenRect.top + anchorScreenRect.bottom) / 2) - ((screenRect.top + screenRect.bottom) / 2);
		}
		
		//paddings and offset based of gravity horizontal centering
		int ax = 0, bx = 0, offsetX = 0;
		
		int hg = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
		if(hg == Gravity.LEFT){
			ag |= Gravity.LEFT;
			// Horizontally, span 0 rather than 1 selects the anchor's outer edge, so the content
			// starts to the right of the anchor.
			if (span == 0)
				ax = anchorScreenRect.right;
			else
				ax = anchorScreenRect.left;
		}else if(hg == Gravity.RIGHT){//anchor place
			ag |= Gravity.RIGHT;
			if (span == 0)
				bx = screenRect.right - anchorScreenRect.left;
			else
				bx = screenRect.right - anchorScreenRect.right;
		}else{//auto place, offset is select to center the popup
			ag |= Gravity.CENTER_HORIZONTAL;
			offsetX = ((anchorScreenRect.left + anchorScreenRect.right) / 2) - ((screenRect.left + screenRect.right) / 2);
		}
		
		
		// A wrapper left from an earlier show gives back its inner view before a new one is made.
		if (paddingWrapper != null && getContentView() == paddingWrapper) {
			View inner = paddingWrapper.getChildAt(0);
			paddingWrapper.removeView(inner);
			setContentView(inner);
		}

		// Padding is needed only for edge gravities. The wrapper replaces contentView, and
		// touching it anywhere, padding included, dismisses the popup.
		if(ax != 0 || bx != 0 || ay != 0 || by != 0){
			FrameLayout wrapper = new FrameLayout(anchorView.getContext());
			wrapper.setClickable(false);
			wrapper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			wrapper.addView(getContentView());
			wrapper.setPadding(ax, ay, bx, by);
			wrapper.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					dismiss();
					return true;
				}
			});
			setContentView(wrapper);
			paddingWrapper = wrapper;
		}

		setupTimer();
		popup = initializePopup(getContentView());
		popup.showAtLocation(anchorView, ag, offsetX, offsetY);
	}

	@SuppressWarnings("deprecation")
	private PopupWindow initializePopup(View contentView) {
		PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setOnDismissListener(this);
		popup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Outside touches dismiss the window; PopupWindow does this only when a background
		// drawable is set, hence the empty BitmapDrawable.
		popup.setOutsideTouchable(true);
		popup.setAnimationStyle(android.R.style.Animation_Dialog);
		popup.setBackgroundDrawable(new BitmapDrawable());
		return popup;
	}

	private void setupTimer() {
		// Cancelling first keeps a timer from an earlier show from dismissing this one early.
		cancelTimer();

		if (displayDuration < 0) {
			return;
		}

		timer = TimerUtils.delayMS(displayDuration, new TimerUtils.Callback() {
			@Override
			public void onTimer(TimerUtils.Cancelable cancelable) {
				ToasterPopupWindow.this.dismiss();
			}
		});
	}

	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onDismiss() {
		// Stops a pending timer from firing after the popup has already gone.
		cancelTimer();
	}
}

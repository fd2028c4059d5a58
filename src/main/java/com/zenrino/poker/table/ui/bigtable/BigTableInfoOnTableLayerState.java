/*
 * Turns info-on-table proposals into a message on the view. A new proposal replaces the last one
 * and refreshes the text. If the proposal has a time formatter, the text is rebuilt every second
 * as a countdown to its expiry. Each refresh cancels the pending timer before anything else, so at
 * most one timer is pending at a time.
 */
package com.zenrino.poker.table.ui.bigtable;

import com.zenrino.poker.common.proposals.cooked.TableActionInfoOnTableProposal;
import com.zenrino.utils.TimerUtils;

public class BigTableInfoOnTableLayerState implements TimerUtils.Callback
{
	public interface IInfoOnTableView
	{
		void setInfoText(String infoText, Long timeGenerated, Long timeExpiration);
	}

	private final IInfoOnTableView layerView;
	private TableActionInfoOnTableProposal lastSeenProposal;
	private TimerUtils.Cancelable timerRef;

	public BigTableInfoOnTableLayerState(IInfoOnTableView layerView)
	{
		this.layerView = layerView;
	}

	public void handleProposal(TableActionInfoOnTableProposal proposal)
	{
		// Compares references, so sending the same object again does nothing even if its fields
		// have changed.
		if (proposal == lastSeenProposal)
			return;

		lastSeenProposal = proposal;

		updateInfoText();
	}

	private void updateInfoText()
	{
		cancelTimer();

		if (lastSeenProposal == null)
		{
			layerView.setInfoText(null, null, null);
		}
		else if (lastSeenProposal.getTimeFormatter() != null)
		{
			// Expiry 5000 with now at 3200 gives 1800. Past expiry the value is clamped to 0, and
			// the one-second timer keeps re-arming and showing zero until a new proposal arrives.
			long timeDiff = (lastSeenProposal.getExpiredAt() - TimerUtils.timeStamp());
			if (timeDiff < 0)
			{
				timeDiff = 0;
			}

			String infoText = lastSeenProposal.getTimeFormatter().buildMessage(timeDiff);
			layerView.setInfoText(infoText, lastSeenProposal.getGeneratedAt(), lastSeenProposal.getExpiredAt());
			timerRef = TimerUtils.delayMS(TimerUtils.SECOND, this);
		}
		else
		{
			if (layerView != null && lastSeenProposal != null && lastSeenProposal.getMessage() != null)
				layerView.setInfoText(lastSeenProposal.getMessage(), null, null);
			else if (layerView != null)
				layerView.setInfoText(null, null, null);
		}
	}

	@Override
	public void onTimer(TimerUtils.Cancelable source)
	{
		// Ignores a callback from a timer that was already cancelled or replaced, so an older
		// countdown cannot redraw over a newer proposal.
		if (timerRef != source)
			return;

		updateInfoText();
	}

	private void cancelTimer()
	{
		if (timerRef == null)
			return;

		timerRef.cancel();
		timerRef = null;
	}
}

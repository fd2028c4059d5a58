/*
 * Shows the single message line fed by BigTableInfoOnTableLayerState. Null text hides the whole
 * layer with GONE; any other text makes the layer visible and sets the text. The two time
 * arguments are not used here.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;

public class BigTableInfoOnTableLayerView extends RelativeLayout implements BigTableInfoOnTableLayerState.IInfoOnTableView
{
	private TextView messageTextView;

	public BigTableInfoOnTableLayerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();

		// In edit mode messageTextView stays null.
		if (isInEditMode())
			return;

		messageTextView = (TextView) findViewById(R.id.table_container_info_on_table_message);
	}

	@Override
	public void setInfoText(String messageText, Long timeGenerated, Long timeExpiration)
	{
		if (messageText == null)
		{
			setVisibility(View.GONE);
		}
		else
		{
			setVisibility(View.VISIBLE);
			messageTextView.setText(messageText);

		}
	}
}

/*
 * Drives the landscape booster overlay on the big table: a widget showing the current booster
 * value, an info popup that a tap toggles, a timed trigger sequence and a timed winners sequence.
 * Views are looked up once in onFinishInflate, so every other method relies on inflation having
 * finished. setTableBooster and boosterTriggered both fill the widget, trigger popup and tooltip
 * through initBoosterLayout. boosterReceived chains posted delays that show the winners popup,
 * then the prize summary, then resetBoosterLayout. The optional BigTableViewContainer given to
 * setContainer is notified before and after each animation and receives the background for the
 * booster type.
 */
package com.zenrino.poker.table.ui.bigtable

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrino.poker.droid.lib.R
import com.zenrino.poker.pg.data.TableBooster
import com.zenrino.poker.table.ui.bigtable.portrait.BoosterType
import com.zenrino.resources.RR_basepokerapp
import com.zenrino.resources.ResourcesManager

class TableBoosterLayout(context: Context, attr: AttributeSet) : BaseTableBoosterLayout(context, attr) {
    private lateinit var mToolTipHeader: TextView
    private lateinit var mToolTipBody: TextView

    private lateinit var mWidgetContainer: ConstraintLayout
    private lateinit var mWidgetInfo: TextView
    private lateinit var mTriggerPopup: ConstraintLayout

    private lateinit var mTriggerBoosterType: TextView
    private lateinit var mTriggerBoosterValue: TextView
    private lateinit var mTriggerPrizeShare: TextView

    private lateinit var mWinnersPopup: ConstraintLayout
    private lateinit var mWinnersBoosterType: TextView
    private lateinit var mWinnersBoosterValue: TextView
    private lateinit var mWinnersPrizeShare: TextView
    private lateinit var mBoosterWidgetType: ImageView
    private lateinit var mBoosterPopupLayout1: ConstraintLayout
    private lateinit var mBoosterPopupLayout2: ConstraintLayout
    private lateinit var mBoosterInfoPopup: ConstraintLayout

    /**
     * Null until setContainer is called; every use goes through a safe call, so container
     * callbacks are skipped before then.
     */
    private var mTableViewContainer: BigTableViewContainer? = null

    fun setContainer(tableViewContainer: BigTableViewContainer) {
        mTableViewContainer = tableViewContainer
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        mTriggerPopup = findViewById(R.id.popup_trigger)
        mTriggerBoosterType = findViewById(R.id.trigger_booster_type)
        mTriggerBoosterValue = findViewById(R.id.trigger_booster_value)
        mTriggerPrizeShare = findViewById(R.id.trigger_prize_share)

        mBoosterPopupLayout1 = findViewById(R.id.booster_layout_1)
        mBoosterPopupLayout2 = findViewById(R.id.booster_layout_2)

        mWinnersPopup = findViewById(R.id.popup_winners)
        mWinnersBoosterType = findViewById(R.id.winners_booster_type)
        mWinnersBoosterValue = findViewById(R.id.winners_booster_value)
        mWinnersPrizeShare = findViewById(R.id.winners_prize_share)

        mWidgetContainer = findViewById(R.id.widget_booster)
        mWidgetInfo = findViewById(R.id.widget_info)
        mBoosterWidgetType = findViewById(R.id.widget_booster_type)

        mToolTipHeader = findViewById(R.id.tool_tip_header)
        mToolTipBody = findViewById(R.id.tool_tip_body)
        mBoosterInfoPopup = findViewById(R.id.popup_booster_info)

        // The info popup toggles only while mBoosterInProgress is true; taps on the widget at
        // other times change nothing.
        mBoosterWidgetType.setOnClickListener {
            if (mBoosterInProgress) {
                mBoosterInfoPopup.visibility = if (mBoosterInfoPopup.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }

        // Any touch on the root view dismisses the booster info popup
        rootView.setOnTouchListener { _, _ ->
            if (mBoosterInfoPopup.visibility == View.VISIBLE) {
                mBoosterInfoPopup.visibility = View.GONE
            }
            // Returning false leaves the touch unconsumed, so dismissing the popup never blocks
            // the root view's normal touch handling.
            false
        }

        // These labels get their text in code from ResourcesManager rather than from the layout.
        findViewById<TextView>(R.id.trigger_greeting_label).text = ResourcesManager.getString(RR_basepokerapp.string.string_ex_format_204700)
        findViewById<TextView>(R.id.trigger_info).text = ResourcesManager.getString(RR_basepokerapp.string.string_ex_format_204701)
        findViewById<TextView>(R.id.label_shuffling_cards).text = ResourcesManager.getString(RR_basepokerapp.string.string_ex_format_204803)
        findViewById<TextView>(R.id.label_get_ready).text = ResourcesManager.getString(RR_basepokerapp.string.string_ex_format_204802)
    }

    /**
     * Shared setup for a new or triggered booster: the same getWidgetLabel result goes to both the
     * widget text and the trigger popup value, so the two always match.
     */
    private fun initBoosterLayout(tableBooster: TableBooster?) {
        mWidgetContainer.visibility = View.VISIBLE
        val widgetLabel = getWidgetLabel(tableBooster)
        mWidgetInfo.visibility = View.VISIBLE
        mWidgetInfo.text = widgetLabel
        mTriggerBoosterType.text = mBoosterType.toString()
        mTriggerBoosterValue.text = widgetLabel
        setBoosterPrizeInfo(mTriggerPrizeShare, tableBooster)
        setPopupInfo(tableBooster)
        mBoosterWidgetType.setImageResource(mBoosterType?.boosterWidgetLand as Int)
        mTableViewContainer?.setBoosterBackground(mBoosterType)
    }

    private fun setPopupInfo(tableBooster: TableBooster?) {
        mToolTipHeader.text = getToolTipHeader()
        mToolTipBody.text = getToolTipBody(tableBooster)
    }

    override fun setWidgetVisibility(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the widget's space in the layout, so neighbouring views
        // do not shift when it hides.
        mWidgetContainer.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun setTableBooster(tableBooster: TableBooster?) {
        super.setTableBooster(tableBooster)
        // initBoosterLayout runs after the base handling, so it reads shared fields such as
        // mBoosterType as that call left them.
        initBoosterLayout(tableBooster)
    }

    override fun boosterTriggered(tableBooster: TableBooster?) {
        super.boosterTriggered(tableBooster)
        mTableViewContainer?.preTriggerAnimation()
        initBoosterLayout(tableBooster)
        // Timeline: the trigger popup and first layout appear 600 ms after the call, the second
        // layout replaces the first at 7700 ms, and everything hides with postTriggerAnimation at
        // 14800 ms.
        postDelayed({
            mBoosterPopupLayout1.visibility = View.VISIBLE
            mTriggerPopup.visibility = View.VISIBLE
            postDelayed({
                mBoosterPopupLayout2.visibility = View.VISIBLE
                mBoosterPopupLayout1.visibility = View.GONE
                postDelayed({
                    mBoosterPopupLayout2.visibility = View.GONE
                    mBoosterPopupLayout1.visibility = View.GONE
                    mTriggerPopup.visibility = View.GONE
                    mTableViewContainer?.postTriggerAnimation()
                }, 7100)
            }, 7100)
        }, 600)
    }

    override fun boosterReceived(boosterWinners: TableBooster?) {
        super.boosterReceived(boosterWinners)
        mTableViewContainer?.preWinnerAnimation()
        // The winners popup appears 500 ms after preWinnerAnimation, the prize summary 7400 ms
        // later, and the reset another 7100 ms after that, about 15 s in total.
        postDelayed(Runnable {
            setWinnerBoosterInfo(boosterWinners)
        }, 500)
    }

    private fun setWinnerBoosterInfo(boosterWinners: TableBooster?) {
        mWinnersPopup.visibility = View.VISIBLE
        // A space and then PRIZE are appended to the upper-cased type name, so a type printing as
        // "Jackpot" gives "JACKPOT PRIZE".
        val boosterType = BoosterType.getType(boosterWinners?.boosterType).toString().uppercase() + " "
        mWinnersBoosterType.text = "${boosterType}PRIZE"
        val value = getFormattedValue(boosterWinners?.finalValue)
        // The widget text also switches to the final value, so the widget and the popup show the
        // same amount.
        mWidgetInfo.text = value
        mWinnersBoosterValue.text = value
        postDelayed(Runnable {
            setWinnerPrizeSummary(boosterWinners)
        }, 7400)
    }

    private fun setWinnerPrizeSummary(boosterWinners: TableBooster?) {
        // Winners are gathered apart from the others so that they are always listed first in the
        // summary, whatever their order in boosterWinners.
        var winnerList = ""
        var looserList = ""

        // A null booster or a null list leaves both strings empty, so the prize share shows as
        // empty text.
        boosterWinners?.boosterWinners?.forEach {
            if (it.isWinner) {
                // A newline goes only between entries. For example, winners A and B and a
                // non-winner C give "A : x (WINNER)\nB : y (WINNER)\nC : z".
                winnerList += (if (winnerList.isNotEmpty()) "\n" else "") +
                        "${it.screenName} : ${getFormattedValue(it.winAmount)} (WINNER)"
            } else {
                looserList += (if (looserList.isNotEmpty()) "\n" else "") +
                        "${it.screenName} : ${getFormattedValue(it.winAmount)}"
            }
        }

        mWinnersPrizeShare.visibility = View.VISIBLE
        mWinnersPrizeShare.text = winnerList + if (looserList.isNotEmpty()) "\n$looserList" else ""

        postDelayed(Runnable {
            resetBoosterLayout()
        }, 7100)
    }

    /**
     * Returns the overlay to idle: clearing mBoosterInProgress stops widget taps from opening the
     * info popup, and the default icon replaces the booster's icon.
     */
    override fun resetBoosterLayout() {
        mBoosterInProgress = false

        mWinnersPrizeShare.visibility = View.GONE
        mWidgetInfo.visibility = View.GONE
        mWinnersPopup.visibility = View.GONE

        mBoosterWidgetType.setImageResource(R.drawable.widget_tb_default_land)
        mTableViewContainer?.postWinnerAnimation()
        if (mBoosterInfoPopup.visibility == View.VISIBLE) {
            mBoosterInfoPopup.visibility = View.GONE
        }

        // The widget is hidden only when it is not visible by default; otherwise it stays shown
        // with the default icon.
        if (!isWidgetVisibleByDefault) {
            mWidgetContainer.visibility = View.INVISIBLE
        }
    }
}

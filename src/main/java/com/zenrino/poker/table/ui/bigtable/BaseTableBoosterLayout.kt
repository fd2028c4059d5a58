/*
 * Holds the state and helpers shared by booster widgets on a poker table. It takes booster events
 * through TableBoosterEvents and records the booster type and whether a booster is in progress. It
 * turns a TableBooster's big blind range and percentage shares into formatted labels, tool tip
 * text and prize info. Chip amounts are the range multiplied by the big blind and passed through
 * the injected formatter, so setFormatter and setBigBlind should come before the label helpers.
 * Sounds play through the injected player unless the tile view is selected, and the player is shut
 * down when the table container is hidden.
 */
package com.zenrino.poker.table.ui.bigtable

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrino.app.BaseApplicationController
import com.zenrino.poker.pg.data.TableBooster
import com.zenrino.poker.table.sound.PokerSoundPlayer
import com.zenrino.poker.table.ui.bigtable.portrait.BoosterType
import com.zenrino.poker.table.ui.bigtable.portrait.PortBigTableViewContainer
import com.zenrino.poker.table.ui.bigtable.portrait.TableBoosterEvents
import com.zenrino.resources.RR_basepokerapp
import com.zenrino.resources.ResourcesManager
import com.zenrino.utils.NumberFormatter
import messages.BoosterWinners

/**
 * class contains all the common methods and variables which are shared between all the booster view.
 */
abstract class BaseTableBoosterLayout(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr),
        TableBoosterEvents {

    protected var mBoosterType: BoosterType? = null
    protected var mBoosterInProgress = false
    var mBoosterWinners: List<BoosterWinners>? = null
        protected set
    private var mIsTileViewSelected = false
    private var mNumberFormatter: NumberFormatter? = null
    private var mBigBlind: Long? = null
    private var mSoundPlayer: PokerSoundPlayer? = null
    /**
     * Screen density, which subclasses can use to convert dp values to pixels.
     */
    protected var metrics = resources.displayMetrics.density

    override fun setTableBooster(tableBooster: TableBooster?) {
        mBoosterType = BoosterType.getType(tableBooster?.boosterType)
        mBoosterInProgress = true
    }

    override fun setFormatter(formatter: NumberFormatter?) {
        mNumberFormatter = formatter
    }

    override fun setBigBlind(bigBlind: Long?) {
        mBigBlind = bigBlind
    }

    /**
     * A triggered booster sets the type and marks it as in progress, the same way setTableBooster
     * does.
     */
    override fun boosterTriggered(boosterTriggered: TableBooster?) {
        mBoosterType = BoosterType.getType(boosterTriggered?.boosterType)
        mBoosterInProgress = true
    }

    /**
     * Only the type is refreshed. The in-progress flag is left as it was.
     */
    override fun boosterReceived(boosterWinners: TableBooster?) {
        mBoosterType = BoosterType.getType(boosterWinners?.boosterType)
    }

    fun setSoundPlayer(soundPlayer: PokerSoundPlayer) {
        mSoundPlayer = soundPlayer
    }

    abstract fun resetBoosterLayout()

    fun setTileViewSelected(tileViewSelected: Boolean) {
        mIsTileViewSelected = tileViewSelected
    }

    /**
     * The gradient runs vertically from the text's top to a height of one text size. Beyond that,
     * CLAMP holds the end color.
     */
    protected fun setGradientForTextColor(textView: TextView, startColor: Int, endColor: Int) {
        val linearGradient = LinearGradient(
                0f, 0f, 0f, textView.textSize,
                startColor, endColor, Shader.TileMode.CLAMP)
        val paint: TextPaint = textView.paint
        paint.shader = linearGradient
    }

    /**
     * Sound is suppressed while the tile view is selected, and nothing plays before a player is
     * set.
     */
    fun playSound(soundId: String) {
        if (!mIsTileViewSelected) {
            mSoundPlayer?.playSound(soundId, PokerSoundPlayer.SoundSource.OWN_PLAYER_EVENT, true)
        }
    }

    protected fun setBoosterPrizeInfo(prizeInfoLabel: TextView?, tableBooster: TableBooster?) {
        val looserPerc = tableBooster?.looserPerc
        // A positive loser share selects the summary format with both percentages. A null or zero
        // loser share selects the fixed winner-share text.
        val isWinnerOnly = looserPerc != null && looserPerc > 0
        prizeInfoLabel?.text =
                if (isWinnerOnly) {
                    String.format(
                            ResourcesManager.getString(RR_basepokerapp.string.table_booster_prize_summary),
                            getPercentage(tableBooster?.winnerPerc as Long),
                            getPercentage(tableBooster.looserPerc))
                } else {
                    ResourcesManager.getString(RR_basepokerapp.string.table_booster_winner_share)
                }
    }

    private fun getPercentage(value: Long?): String {
        var tempStr = ""
        if (value != null) {
            // Shares are stored in hundredths of a percent, so 2500 becomes "25.0%". A null value
            // yields an empty string.
            tempStr = "" + value / 100f
            tempStr = "$tempStr%"
        }
        return tempStr
    }

    protected fun getWidgetLabel(booster: TableBooster?): String? {
        // Gives "from - to" when both ends exist, only the to-value when fromBB is null, and null
        // when toBB is null and fromBB is null.
        var titleValues = getFormattedValue(booster?.fromBB)
        if (booster?.toBB != null) {
            val prefix = if (titleValues == null) "" else "$titleValues - "
            titleValues = prefix + getFormattedValue(booster.toBB)
        }
        return titleValues
    }

    protected fun getToolTipHeader(): String {
        return String.format(ResourcesManager.getString(RR_basepokerapp.string.table_booster_tool_tip_title), mBoosterType.toString())
    }

    /**
     * Combines the booster type, the range label and the winner share. The others' share is
     * appended only when it is positive.
     */
    protected fun getToolTipBody(booster: TableBooster?): String {
        var body = String.format(
                ResourcesManager.getString(RR_basepokerapp.string.table_booster_tool_tip_body_share_winner),
                mBoosterType.toString(),
                getWidgetLabel(booster),
                getPercentage(booster?.winnerPerc)
        )
        val looserPerc = booster?.looserPerc
        if (looserPerc != null && looserPerc > 0) {
            body += ", " + String.format(
                    ResourcesManager.getString(RR_basepokerapp.string.table_booster_tool_tip_body_share_others),
                    getPercentage(looserPerc)
            )
        }
        return body
    }

    private fun getFormattedValue(value: Int?): String? {
        if (value == null) {
            return null
        }
        // Without a big blind the factor is 1, so the raw big blind count is formatted. For
        // example, fromBB 20 with a big blind of 50 gives 1000 chips, which is then passed to the
        // formatter.
        val bigBlind = mBigBlind ?: 1L
        val chips = value * bigBlind
        return mNumberFormatter?.format(chips)
    }

    protected fun getFormattedValue(value: Long?): String? {
        return value?.let { this.mNumberFormatter?.format(it) }
    }

    /**
     * This is read from the app config on every access, so it follows changes to the config.
     */
    protected val isWidgetVisibleByDefault: Boolean
        get() {
            return BaseApplicationController.instance().appContext().appConfig().isBoosterWidgetEnabled
        }

    /**
     * getting the change in visibilities of @see PortBigTableViewContainer & @see BigTableViewContainer
     * and shutting down the sound player when these views are no longer visible.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Also fires when an ancestor changes visibility. Hiding either table container shuts down
        // the sound player.
        if ((changedView is PortBigTableViewContainer || changedView is BigTableViewContainer) && visibility != View.VISIBLE) {
            mSoundPlayer?.shutdown()
        }
    }
}

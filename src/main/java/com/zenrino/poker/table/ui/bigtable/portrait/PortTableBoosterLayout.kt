/*
 * Drives the portrait table's booster overlay through two animation chains. The trigger chain runs
 * when a booster starts, and the winner chain reveals the prize and pays it out to seats. Each
 * step starts the next from a sprite-sheet completion callback, an animator end listener or a
 * posted runnable, so the order of steps is set by these callbacks and not by direct calls. Views
 * bound in onFinishInflate and the container given through setContainer must both exist before any
 * booster call arrives. Sprite effects are layered on three sprite views (bottom, main, top), and
 * display objects kept with fill-after are stored so later steps can remove them. mBoosterAnimType
 * records which chain last ran, and resetBoosterLayout reads it when deciding whether to hide the
 * widget.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenrino.poker.droid.lib.R
import com.zenrino.poker.pg.data.TableBooster
import com.zenrino.poker.table.ui.bigtable.BaseTableBoosterLayout
import com.zenrino.poker.table.ui.bigtable.anim.DeviceDensityUtils
import com.zenrino.resources.RR_basepokerapp
import com.zenrino.resources.ResourcesManager
import com.lib.sprite.DisplayObject
import com.lib.sprite.callback.AnimCallBack
import com.lib.sprite.ui.SpriteView
import com.lib.sprite.util.DimenUtils

import messages.BoosterWinners

import kotlin.jvm.internal.Ref

class PortTableBoosterLayout : BaseTableBoosterLayout {

    /**
     * Only the inflation constructor exists, so this layout is always built from XML, and its
     * views are bound in onFinishInflate.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    /**
     * Holds the table container that owns the table background and the per-seat win animations. It
     * must be set through setContainer before any booster callback, or the lateinit access throws.
     */
    internal lateinit var mTableViewContainer: PortBigTableViewContainer
    /**
     * Reveal glow kept on screen by fill-after in winner step 3, and removed in step 4.
     */
    private var revealDisplayObject: DisplayObject? = null
    internal lateinit var mSpriteViewMain: SpriteView
    private lateinit var mSpriteViewTop: SpriteView
    private lateinit var mSpriteViewBottom: SpriteView
    private lateinit var mWidgetContainer: ConstraintLayout
    private lateinit var mWidgetBoosterType: ImageView
    private lateinit var mWidgetLabel: TextView
    private lateinit var mBoosterContainer: ConstraintLayout
    private lateinit var mGlowBackground: View
    private lateinit var mTriggerPopup: ConstraintLayout
    private lateinit var mTableCenter: View
    private lateinit var mTriggerBoosterType: TextView
    private lateinit var mTriggerBoosterValue: TextView
    private lateinit var mTriggerGreetingLabel: TextView
    private lateinit var mTriggerPrizeShare: TextView
    private lateinit var mWinnersPopup: ConstraintLayout
    private lateinit var mPlasmaBallView: ImageView
    private lateinit var mWinnerValue: TextView
    private lateinit var mWinnerType: TextView
    private lateinit var mCenterForWinnerPopup: View
    private lateinit var mWinnerPopupContentLayout: LinearLayout
    private lateinit var mTargetFinalPrize: View

    private lateinit var mBoosterInfoPopup: ConstraintLayout
    private lateinit var mToolTipHeader: TextView
    private lateinit var mToolTipBody: TextView

    /**
     * Star glow kept by fill-after in winner step 2, and removed in step 5.
     */
    private var mRevealStarDisplayObject: DisplayObject? = null
    /**
     * Last coin sprite left on screen by fill-after, from either the trigger coin drop or the
     * winner coin hover. Winner step 8 removes it before the blast.
     */
    internal var mCoinsDisplayObject: DisplayObject ?= null

    /**
     * Seat layer found in the parent view group by distributeCoinsToPlayers. resetBoosterLayout
     * and CoinMoveAnimationListener use it afterwards, so they rely on distribution having run
     * first.
     */
    private lateinit var mSeatPotView: RelativeLayout
    /**
     * Which chain last started: the trigger chain (also set by setTableBooster) or the winner
     * chain.
     */
    private var mBoosterAnimType: BoosterAnimType? = null
    /**
     * Coin images inside this layout, indexed by seat number, so seats run 0 to 8. mCoinIds and
     * mWinAmnts use the same seat index.
     */
    private var mCoinViewIds = arrayOf(R.id.coin_0, R.id.coin_1, R.id.coin_2, R.id.coin_3,
            R.id.coin_4,  R.id.coin_5, R.id.coin_6, R.id.coin_7,  R.id.coin_8)

    /**
     * Coin targets in the seat layer, indexed by seat. Each is both the end point of a flying coin
     * and the image shown there once the coin lands.
     */
    private var mCoinIds = arrayOf(R.id.ptm_center_for_win_anim_0, R.id.ptm_center_for_win_anim_1,
            R.id.ptm_center_for_win_anim_2, R.id.ptm_center_for_win_anim_3,
            R.id.ptm_center_for_win_anim_4, R.id.ptm_center_for_win_anim_5,
            R.id.ptm_center_for_win_anim_6, R.id.ptm_center_for_win_anim_7,
            R.id.ptm_center_for_win_anim_8)

    /**
     * Win amount labels in the seat layer, indexed by seat, filled with "+" and the formatted
     * amount.
     */
    private var mWinAmnts = arrayOf(R.id.ptm_win_amnt_0, R.id.ptm_win_amnt_1,
            R.id.ptm_win_amnt_2, R.id.ptm_win_amnt_3, R.id.ptm_win_amnt_4,
            R.id.ptm_win_amnt_5, R.id.ptm_win_amnt_6, R.id.ptm_win_amnt_7, R.id.ptm_win_amnt_8)

    /**
     * Intermediate prize values shown one after another by the counter, before the final value
     * replaces them.
     */
    private var mPrizeRevealValues = mutableListOf<Long>()
    /**
     * Cursor into mPrizeRevealValues, advanced on each counter tick and set back to 0 when the
     * counter finishes.
     */
    private var index = 0
    private var mFinalValue: Long? = 0


    /**
     * Binds every lateinit view. Every other method reads these fields, so nothing may run before
     * inflation completes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        mSpriteViewMain = findViewById(R.id.sprite_view_main)

        mSpriteViewTop = findViewById(R.id.sv_table_booster_top)
        mSpriteViewBottom = findViewById(R.id.sv_table_booster_bottom)

        mWidgetContainer = findViewById(R.id.widget_booster)
        mWidgetBoosterType = findViewById(R.id.widget_booster_type)
        mWidgetLabel = findViewById(R.id.widget_booster_value)

        mTriggerPopup = findViewById(R.id.popup_trigger)
        mTriggerBoosterType = findViewById(R.id.trigger_booster_type)
        mTriggerBoosterValue = findViewById(R.id.trigger_booster_value)
        mTriggerPrizeShare = findViewById(R.id.trigger_prize_share)
        mTriggerGreetingLabel = findViewById(R.id.trigger_greeting) as TextView

        mWinnersPopup = findViewById(R.id.popup_winners)
        mWinnerValue = findViewById(R.id.winners_booster_value) as TextView
        mWinnerType = findViewById(R.id.winners_booster_type) as TextView
        mWinnerPopupContentLayout = findViewById(R.id.winner_popup_content_layout) as LinearLayout

        mBoosterContainer = findViewById(R.id.container_main)
        mGlowBackground = findViewById(R.id.glow_bg)
        mPlasmaBallView = findViewById(R.id.view_plasma_ball) as ImageView
        mTableCenter = findViewById(R.id.table_center)
        mCenterForWinnerPopup = findViewById(R.id.center_for_winner_popup) as View
        mTargetFinalPrize = findViewById(R.id.target_final_prize) as View

        mBoosterInfoPopup = findViewById(R.id.popup_booster_info) as ConstraintLayout
        mToolTipBody = findViewById(R.id.tool_tip_body) as TextView

        mToolTipHeader = findViewById(R.id.tool_tip_header) as TextView

        // Tapping the booster icon toggles the info tooltip, but only while the base layout
        // reports a booster in progress. Otherwise taps do nothing.
        mWidgetBoosterType.setOnClickListener {

            if (mBoosterInProgress) {
                mBoosterInfoPopup.visibility =
                        if (mBoosterInfoPopup.visibility == View.VISIBLE) View.GONE
                        else View.VISIBLE
            }

        }
        // Any touch on the root view dismisses an open tooltip. It returns false so the touch is
        // not consumed and still reaches other views.
        rootView.setOnTouchListener (object : View.OnTouchListener{
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {

                if (mBoosterInfoPopup.visibility == View.VISIBLE) {
                    mBoosterInfoPopup.visibility  = View.GONE
                }

                return false
            }
        })

        // These labels have fixed text, so they are filled once at inflation instead of per
        // booster.
        val triggerInfoLabel = findViewById(R.id.trigger_info) as TextView
        triggerInfoLabel.text = ResourcesManager.getString(RR_basepokerapp.string.string_ex_format_204701)
        mTriggerGreetingLabel.text = ResourcesManager.getString(RR_basepokerapp.string.string_ex_format_204700)

    }

    /**
     * Applies a light-yellow to orange gradient to the trigger greeting and the winner value text.
     */
    private fun initGradientTextColors() {
        var startColor = Color.rgb(255, 234, 125)
        var endColor = Color.rgb(236, 75, 6)
        setGradientForTextColor(mTriggerGreetingLabel, startColor, endColor)
        setGradientForTextColor(mWinnerValue, startColor, endColor)

    }

    fun setContainer(tableViewContainer: PortBigTableViewContainer) {
        mTableViewContainer = tableViewContainer
    }

    /**
     * Fills the widget, the trigger popup and the tooltip from the booster. mBoosterType must be
     * non-null here, because casting a null boosterWidget to Int throws.
     */
    private fun initBoosterLayout(tableBooster: TableBooster?) {
        // show widget
        mWidgetContainer.visibility = View.VISIBLE
        // set initial text.
        val widgetLabel = getWidgetLabel(tableBooster)
        mWidgetLabel.text = widgetLabel
        mWidgetContainer.visibility = View.VISIBLE

        mTriggerBoosterType.text = mBoosterType.toString()
        mTriggerBoosterValue.text = widgetLabel
        setBoosterPrizeInfo(mTriggerPrizeShare, tableBooster)
        setPopupInfo(tableBooster)

        // set widget type icon.
        mWidgetBoosterType.setImageResource(mBoosterType?.boosterWidget as Int)

    }

    /**
     * Header and body text come from the base layout's tooltip builders; the body is built from
     * the given booster.
     */
    private fun setPopupInfo(tableBooster: TableBooster?) {
        mToolTipHeader.text = getToolTipHeader()
        mToolTipBody.text = getToolTipBody(tableBooster)
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the widget keeps its space and the positions
     * measured from it stay valid.
     */
    override fun setWidgetVisibility(isVisible: Boolean) {
        mWidgetContainer.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Applies a booster state without the trigger animation. The background is set at once and the
     * plasma ball is moved straight to the widget. mBoosterAnimType is still marked as trigger, so
     * resetBoosterLayout will keep the widget.
     */
    override fun setTableBooster(tableBooster: TableBooster?) {
        super.setTableBooster(tableBooster)
        mBoosterAnimType = BoosterAnimType.ANIM_BOOSTER_TRIGGER

        mTableViewContainer.setBoosterTableBackground(mBoosterType)
        initBoosterLayout(tableBooster)

        mWidgetLabel.visibility = View.VISIBLE
        silentDisplacementOfPlasmaBall()
    }

    /**
     * Starts the trigger chain after the container has prepared the table and the popup texts are
     * filled, so every label is ready before step 5 shows the popup.
     */
    override fun boosterTriggered(tableBooster: TableBooster?) {
        super.boosterTriggered(tableBooster)
        mBoosterAnimType = BoosterAnimType.ANIM_BOOSTER_TRIGGER

        mTableViewContainer.preTriggerAnimation()

        initBoosterLayout(tableBooster)

        boosterTriggeredAnimStep1()
    }

    /**
     * Starts the winner chain. The casts need a non-null booster carrying a non-null reveal list,
     * and reading element 0 needs at least one reveal value.
     */
    override fun boosterReceived(boosterWinners: TableBooster?) {
        super.boosterReceived(boosterWinners)
        mBoosterAnimType = BoosterAnimType.ANIM_BOOSTER_WINNER

        mTableViewContainer.preWinnerAnimation()

        mPrizeRevealValues = boosterWinners?.prizeRevealValues as MutableList<Long>
        mWinnerValue.text = mPrizeRevealValues[0].toString()

        // Builds a label such as "<TYPE> PRIZE" from the booster type's text in upper case.
        val winnerAmntLabel: String = BoosterType.getType(boosterWinners?.boosterType).toString().uppercase() + " " + "PRIZE"
        mWinnerType.text = winnerAmntLabel

        mBoosterWinners = boosterWinners?.boosterWinners as MutableList<BoosterWinners>?
        mFinalValue = boosterWinners?.finalValue

        boosterWinnerAnimStep1()
    }

    /**
     * Trigger step 1: blinks the booster icon with alpha going 0 to 1 to 0 over 600 ms, then hands
     * over to step 2 when it ends.
     */
    private fun boosterTriggeredAnimStep1() {
        playSound("anim_trigger_widget")
        val triggerAmination = ObjectAnimator.ofFloat(mWidgetBoosterType, "alpha", 0.0f, 1.0f, 0.0f)
        triggerAmination.addListener(object : TableBoosterAnimationListener() {
            override fun onAnimationEnd(animation: Animator) {
                boosterTriggeredAnimStep2()
            }
        })
        triggerAmination.duration = 600
        triggerAmination.start()
    }

    /**
     * Trigger step 2: the icon ends step 1 fully transparent, so it is made opaque again before
     * the shimmer plays over it. The shimmer's 30 frames at 30 fps, repeated 4 times, last about 4
     * s before step 3.
     */
    private fun boosterTriggeredAnimStep2() {
        Handler(Looper.getMainLooper()).post(Runnable {
            mWidgetBoosterType.alpha = 1.0f
            mWidgetBoosterType.visibility = View.VISIBLE
        })

        val anchor = DimenUtils.getAbsolutePositionToAnimate(this, mWidgetBoosterType)
        val shimmerAnim = SpriteView.Builder(context)
                .setSpriteSheet("booster/trigger/shimmer/shimmer")
                .setFromPosX(anchor[0])
                .setFromPosY(anchor[1])
                .setScaleFactor(DeviceDensityUtils.getDeviceDensity(context))
                .setTotalFrames(30)
                .setIterations(4)
                .setFps(30)
                .setAsCompressedAssets(true)
                .setAnimCallBack(object : AnimCallBack {
                    override fun call() {
                        boosterTriggeredAnimStep3()
                    }
                })

        mSpriteViewTop.applySequenceAnimation(shimmerAnim)
    }

    /**
     * Trigger step 3: applies the booster background on the UI thread through post, then goes
     * straight on to the coin drop without waiting for it.
     */
    private fun boosterTriggeredAnimStep3() {
        post(Runnable {
            mTableViewContainer.setBoosterTableBackground(mBoosterType)
        })

        boosterTriggeredAnimStep4()
    }

    /**
     * Trigger step 4: drops coins at the table centre, measured relative to the booster container.
     * 90 frames at 45 fps take about 2 s. Fill-after keeps the last frame, and it is stored in
     * mCoinsDisplayObject.
     */
    private fun boosterTriggeredAnimStep4() {
        var coinDropStartFlag: IntArray = DimenUtils.getAbsolutePositionToAnimate(mBoosterContainer, mTableCenter)
        playSound("anim_trigger_coin_drop")

        val coinDropAnim = SpriteView.Builder(context)
                .setSpriteSheet("booster/trigger/coindrop/coinDrop")
                .setFromPosX(coinDropStartFlag[0])
                .setFromPosY(coinDropStartFlag[1])
                .setTotalFrames(90)
                .setFillAfter(true)
                .setFps(45)
                .setAsCompressedAssets(true)
                .setScaleFactor(DeviceDensityUtils.getDeviceDensity(context))
                .setAnimCallBack(BoosterTriggeredAnimStep4BuilderCallBack(this))
        mCoinsDisplayObject = mSpriteViewMain.applySequenceAnimation(coinDropAnim)
    }

    /**
     * Trigger step 5: makes the popup visible first, because the scale-in starts from scale and
     * alpha 0 and would otherwise animate a hidden view.
     */
    internal fun boosterTriggeredAnimStep5() {
        mTriggerPopup.visibility = View.VISIBLE

        triggerPopupAnimation(true, 300, BoosterTriggeredAnimStep5Listener(this))
    }

    /**
     * Trigger step 6: keeps the popup up for 5000 ms, then shrinks it; step 7 starts when the
     * shrink ends.
     */
    internal fun boosterTriggeredAnimStep6() {
        // keep the trigger popup on screen, then shrink it and continue with the coin conversion.
        val nextAnimationDelay: Long = 5000
        val delay: Long = nextAnimationDelay

        postDelayed(BoosterTriggeredAnimStep6Runnable(this), delay)


    }

    /**
     * Scales and fades the trigger popup together. With scaleUp true all three properties go 0 to
     * 1, and with false they go 1 to 0, all over the same duration and reported to one listener.
     */
    internal fun triggerPopupAnimation(scaleUp: Boolean, duration: Long, listener: Animator.AnimatorListener) {
        val set = AnimatorSet()
        val start = if (scaleUp) 0.0f else 1.0f
        val end = if (scaleUp) 1.0f else 0.0f
        val animScaleY = ObjectAnimator.ofFloat(mTriggerPopup, "scaleY", start, end)
        val animScaleX = ObjectAnimator.ofFloat(mTriggerPopup, "scaleX", start, end)
        val animAlpha = ObjectAnimator.ofFloat(mTriggerPopup, "alpha", start, end)

        set.playTogether(animScaleX, animScaleY, animAlpha)
        set.duration = duration
        set.addListener(listener)
        set.start()
    }

    /**
     * Trigger step 7: plays the coin conversion (27 frames at 34 fps, about 0.8 s). Then it flies
     * the plasma ball to the widget centre at scale 0.6 with a full turn, and step 8 starts when
     * the flight ends.
     */
    internal fun boosterTriggeredAnimStep7() {

        var coinConvertFlag: IntArray = DimenUtils.getAbsolutePositionToAnimate(mBoosterContainer,
                findViewById<View>(R.id.target_coin_convert))
        var plasmaCenterFlag: IntArray = DimenUtils.getAbsolutePositionToAnimate(mBoosterContainer,
                findViewById<View>(R.id.widget_center))

        playSound("anim_trigger_hover")

        val coinConvertAnim = SpriteView.Builder(context)
                .setSpriteSheet("booster/trigger/coinConvert/coinsConvert")
                .setFromPosX(coinConvertFlag[0])
                .setFromPosY(coinConvertFlag[1])
                .setScaleFactor(DeviceDensityUtils.getDeviceDensity(context))
                .setTotalFrames(27)
                .setFps(34)
                .setAsCompressedAssets(true)
                .setAnimCallBack(BoosterTriggeredAnimStep7BuilderCallBack(this, plasmaCenterFlag))
        mSpriteViewMain.applySequenceAnimation(coinConvertAnim)

    }

    /**
     * Trigger step 8, the last trigger step: hides the plasma ball, shows the widget value and
     * plays the particle burst at the widget centre (25 frames at 21 fps, about 1.2 s). When it
     * ends, the table container's post-trigger step closes the chain.
     */
    internal fun boosterTriggeredAnimStep8() {

        val anchor: IntArray = DimenUtils.getAbsolutePositionToAnimate(this, findViewById<View>(R.id.widget_center))

        mPlasmaBallView.visibility = View.INVISIBLE
        mWidgetLabel.visibility = View.VISIBLE

        val plasmaParticleEffectAnim = SpriteView.Builder(context)
                .setSpriteSheet("booster/trigger/particle/particleEffect")
                .setFromPosX(anchor[0])
                .setFromPosY(anchor[1])
                .setTotalFrames(25)
                .setFps(21)
                .setAsCompressedAssets(true)
                .setScaleFactor(DeviceDensityUtils.getDeviceDensity(context))
                .setAnimCallBack(BoosterTriggeredAnimStep8BuilderCallBack(this))
        mSpriteViewTop.applySequenceAnimation(plasmaParticleEffectAnim)
    }

    /**
     * Moves the plasma ball so its centre lands on dst. For dst (500, 300) and a 100 by 80 ball,
     * it animates to x 450 and y 260. The subtraction writes into dst, so the caller's array
     * changes too.
     */
    internal fun plasmaDisplacement(dst: IntArray, scaleFactor: Float, rotation: Float, listener: Animator.AnimatorListener) {
        mPlasmaBallView.visibility = View.VISIBLE

        dst[1] = dst[1] - (mPlasmaBallView.height / 2)
        dst[0] = dst[0] - (mPlasmaBallView.width / 2)

        mPlasmaBallView.animate()
                .x(dst[0].toFloat())
                .y(dst[1].toFloat())
                .scaleX(scaleFactor)
                .scaleY(scaleFactor)
                .rotation(rotation)
                .setDuration(600)
                .setListener(listener)
                .start()
    }

    /**
     * Moves the plasma ball to the widget position at scale 0.6 with a full turn. It attaches no
     * listener, so nothing follows; setTableBooster uses it to restore the resting state.
     */
    private fun silentDisplacementOfPlasmaBall() {

        val dst: IntArray = DimenUtils.getAbsolutePositionToAnimate(this, findViewById<View>(R.id.widget_center))

        mPlasmaBallView.animate()
                .x(dst[0].toFloat())
                .y(dst[1].toFloat())
                .scaleX(0.6f)
                .scaleY(0.6f)
                .rotation(360f)
                .setDuration(600)
                .start()
    }

    /**
     * Winner step 1: plays a single ripple at the table centre (22 frames at 30 fps). When it
     * ends, it starts steps 2 and 3 together, so the star glow and the value reveal overlap.
     */
    private fun boosterWinnerAnimStep1() {

        val anchor = DimenUtils.getAbsolutePositionToAnimate(this, mTableCenter)

        playSound("anim_winner_pulsing")

        val rippleEffectAnim = SpriteView.Builder(context)
                .setSpriteSheet("booster/winner/ripple/rippleEffect")
                .setFromPosX(anchor[0])
                .setFromPosY(anchor[1])
                .setTotalFrames(22)
                .setScaleFactor(DeviceDensityUtils.getDeviceDensity(context))
                .setIterations(1)
                .setFps(30)
                .setAsCompressedAssets(true)
                .setScaleWithInBounds(true)
                .setAnimCallBack(object : AnimCallBack {
                    override fun call() {
                        boosterWinnerAnimStep2()
                        boosterWinnerAnimStep3()
                    }
                })

        mSpriteViewBottom.applySequenceAnimation(rippleEffectAnim)
    }

    /**
     * Winner step 2: plays a star glow behind the winners popup and keeps its last frame through
     * fill-after, until step 5 removes it. It has no callback, so it does not move the chain on.
     */
    private fun boosterWinnerAnimStep2() {

        val anchor = DimenUtils.getAbsolutePositionToAnimate(this, mCenterForWinnerPopup)

        playSound("anim_winner_prize_reveal")

        val glowEffectStarAnim = SpriteView.Builder(context)
                .setSpriteSheet("booster/winner/glow/star/glowEffect")
                .setFromPosX(anchor[0])
                .setFromPosY(anchor[1])
                .setTotalFrames(60)
                .setFillAfter(true)
                .setScaleFactor(DeviceDensityUtils.getDeviceDensity(context))
                .setFps(30)
                .setScaleWithInBounds(true)
        mRevealStarDisplayObject = mSpriteViewBottom.applySequenceAnimation(glowEffectStarAnim)
    }

    /**
     * Winner step 3: shows the popup 200 ms after the reveal glow starts and starts the value
     * counter there. The counter's end, not the glow, leads on to step 4.
     */
    private fun boosterWinnerAnimStep3() {

        val anchor = DimenUtils.getAbsolutePositionToAnimate(this, mCenterForWinnerPopup)

        postDelayed(Runnable {
            mWinnerPopupContentLayout.visibility = View.VISIBLE
            mWinnersPopup.visibility = View.VISIBLE
            initValueCounter()
        }, 200)

        val glowEffectRevealAnim = SpriteView.Builder(context)
                .setSpriteSheet("booster/winner/glow/reveal/revealEffect")
                .setFromPosX(anchor[0])
                .setFromPosY(anchor[1])
                .setAsCompressedAssets(true)
                .setTotalFrames(9)
                .setFillAfter(true)
                .setScaleFactor(DeviceDensityUtils.getDeviceDensity(context))
                .setFps(30)

        revealDisplayObject = mSpriteViewBottom.applySequenceAnimation(glowEffectRevealAnim)
    }

    /**
     * Fades v in and keeps it visible when revert is true, or fades it in and back out (0 to 1 to
     * 0) when false. In both cases the generic table background is cleared once the fade ends.
     */
    private fun alphaAnimation(v: View, duration: Long, revert: Boolean) {

        val anim = if (revert) ObjectAnimator
                .ofFloat(v, "alpha", 0.0f, 1.0f)
         else ObjectAnimator
                .ofFloat(v, "alpha", 0.0f, 1.0f, 0.0f)

        anim.duration = duration
        v.visibility = View.VISIBLE
        anim.addListener(object: TableBoosterAnimationListener() {
            override fun onAnimationEnd(animation: Animator) {
                mTableViewContainer.clearGenericTableBackground(mBoosterType)
            }

        })
        anim.start()
    }

    /**
     * Spreads the reveal values over about 4000 ms. With 3 values, delay is 4000 / 3 = 1333 ms
     * (integer division) and duration is 3999 ms. The index check stops a spare tick from reading
     * past the list. With more than 4000 values, delay becomes 0.
     */
    private fun initValueCounter() {

        val timerValue: Long = 4000
        val delay: Long = (timerValue) / mPrizeRevealValues.size
        val duration: Long = delay * mPrizeRevealValues.size

        object: CountDownTimer(duration, delay) {
            override fun onTick(p0: Long) {
                if (index < mPrizeRevealValues.size) {
                    mWinnerValue.text = getFormattedValue(mPrizeRevealValues[index++])
                }
            }

            /**
             * Replaces the last intermediate value with the final value in both the popup and the
             * widget, resets the cursor for the next reveal, then moves on to step 4.
             */
            override fun onFinish() {
                val total = getFormattedValue(mFinalValue)
                index = 0
                mWinnerValue.text =  total
                mWidgetLabel.text = total
                boosterWinnerAnimStep4()
            }
        }.start()

    }

    /**
     * Winner step 4: removes the reveal glow after 200 ms. It swaps in the generic background and
     * runs a 1000 ms glow flash, whose end clears that background again. The highlight (30 frames
     * at 30 fps) then leads to step 5.
     */
    private fun boosterWinnerAnimStep4() {

        val anchor = DimenUtils.getAbsolutePositionToAnimate(this, mCenterForWinnerPopup)

        postDelayed(Runnable {
            playSound("anim_winner_final_value_highlight")
            mSpriteViewBottom.removeChild(revealDisplayObject)
        }, 200)

        post(Runnable {

            mTableViewContainer.setGenericTableBackground()

            alphaAnimation(mGlowBackground, 1000, false)
        })

        val finalValueHighlightAnim = SpriteView.Builder(context)
                .setSpriteSheet("booster/winner/glow/highlight/highlightEffect")
                .setFromPosX(anchor[0])
                .setFromPosY(anchor[1])
                .setTotalFrames(30)
                .setScaleFactor(DeviceDensityUtils.getDeviceDensity(context))
                .setFps(30)
                .setAsCompressedAssets(true)
                .setAnimCallBack(object : AnimCallBack {
                    override fun call() {
                        boosterWinnerAnimStep5()
                    }
                })
        mSpriteViewBottom.applySequenceAnimation(finalValueHighlightAnim)
    }

    /**
     * Winner step 5: centres the winners popup vertically on the final-prize target, using target
     * y minus half the popup height. It removes the star glow and plays the final text effect,
     * delayed 200 ms to match the second sound. That effect's end starts step 6.
     */
    private fun boosterWinnerAnimStep5() {

        var h: IntArray = DimenUtils.getAbsolutePositionToAnimate(mBoosterContainer, mTargetFinalPrize)
        var bannerDisplacement: Float = h[1].toFloat() - (mWinnersPopup.height / 2)

        mSpriteViewBottom.removeChild(mRevealStarDisplayObject)

        Handler(Looper.getMainLooper()).post(Runnable {
            mWinnersPopup.animate().y(bannerDisplacement).setDuration(200).start()
            playSound("anim_winner_prize_move_up")
        })

        postDelayed(Runnable {
            playSound("anim_winner_boost_prize")
        }, 200)

        val finalTextEffectAnim = SpriteView.Builder(context)
                .setSpriteSheet("booster/winner/final/finaltextEffect")
                .setFromPosX(h[0])
                .setFromPosY(h[1])
                .setAnimationDelay(200)
                .setTotalFrames(24)
                .setScaleFactor(DeviceDensityUtils.getDeviceDensity(context))
                .setFps(48)
                .setAsCompressedAssets(true)
                .setAnimCallBack(object : AnimCallBack {
                    override fun call() {
                        boosterWinnerAnimStep6()
                    }
                })
        mSpriteViewMain.applySequenceAnimation(finalTextEffectAnim)
    }

    /**
     * Winner step 6: plays the hover sound and posts the plasma ball's flight to the table
     * centre to the main looper; step 7 starts when the flight ends.
     */
    private fun boosterWinnerAnimStep6() {

        var anchor: IntArray = DimenUtils.getAbsolutePositionToAnimate(mBoosterContainer, mTableCenter)
        playSound("anim_winner_chips_hover")

        Handler(Looper.getMainLooper()).post(BoosterWinnerAnimStep6Runnable(this, Ref.ObjectRef<IntArray?>().apply { element = anchor }))

    }

    /**
     * Winner step 7: hides the plasma ball and plays the coin hover (81 frames at 50 fps), kept by
     * fill-after in mCoinsDisplayObject. isEmpty is null when there is no winner list. Coins go to
     * seats 500 ms later only for a non-empty list, with the seats' win animations. Step 8
     * follows the hover, at once for an empty list and 500 ms later otherwise.
     */
    internal fun boosterWinnerAnimStep7() {

        var anchor = DimenUtils.getAbsolutePositionToAnimate(mBoosterContainer, mTableCenter)
        val isEmpty = mBoosterWinners?.isEmpty()

        Handler(Looper.getMainLooper()).post(Runnable {
            mPlasmaBallView.visibility = View.GONE
        })

        if(isEmpty != null && !isEmpty) {

            Handler(Looper.getMainLooper()).postDelayed(BoosterWinnerAnimStep7DistributeRunnable(this), 500)
        }

        val chipsHoverAnim = SpriteView.Builder(context)
                .setSpriteSheet("booster/winner/coins/coinsEffect")
                .setFromPosX(anchor[0])
                .setFromPosY(anchor[1])
                .setScaleFactor(DeviceDensityUtils.getDeviceDensity(context))
                .setTotalFrames(81)
                .setFps(50)
                .setFillAfter(true)
                .setAsCompressedAssets(true)
                .setAnimCallBack(BoosterWinnerAnimStep7BuilderCallBack(this, Ref.ObjectRef<Boolean?>().apply { element = isEmpty }))

        mCoinsDisplayObject = mSpriteViewMain.applySequenceAnimation(chipsHoverAnim)
    }

    /**
     * Flies one coin per winner from this layout to that seat's target in the seat layer over 400
     * ms. Each seat number must be 0 to 8, the range of the id arrays. The y value subtracts the
     * full coin height, so the coin's bottom edge lands on the target's y.
     */
    internal fun distributeCoinsToPlayers(boosterWinners: List<BoosterWinners>) {

        val parentGroup = parent as ViewGroup
        mSeatPotView = parentGroup.findViewById(R.id.ptm_table_container_seats_layer) as RelativeLayout

        playSound("anim_winner_coin_movement")

        for (winner in boosterWinners) {

            var coinEnd: IntArray = DimenUtils.getAbsolutePositionToAnimate(mSeatPotView,
                    mSeatPotView.findViewById<View>(mCoinIds[winner.seatNo.toInt()]))

            val tempView = findViewById(mCoinViewIds[winner.seatNo.toInt()]) as ImageView
            tempView.visibility = View.VISIBLE
            coinEnd[0] = coinEnd[0] - (tempView.width / 2)
            coinEnd[1] = coinEnd[1] - (tempView.height / 1)

            tempView.animate()
                    .setDuration(400)
                    .x(coinEnd[0].toFloat())
                    .y(coinEnd[1].toFloat())
                    .setListener(CoinMoveAnimationListener(tempView, winner.seatNo.toInt(),
                            getFormattedValue(winner.winAmount)))
                    .start()

        }
    }

    /**
     * Ends one coin flight: it shows the seat-layer coin, hides the flying coin and shows "+" with
     * the amount. A view keeps its animator listener across later animate() calls, so the flag
     * makes this run only once per flight.
     */
    private inner class CoinMoveAnimationListener(var view: View, var index: Int, var amt: String?) :
            TableBoosterAnimationListener() {

        var mAnimationInProgress = true

        override fun onAnimationEnd(animation: Animator) {
            if (!mAnimationInProgress) return

            // Invisible local View -> visible View from parent posn
            (mSeatPotView.findViewById(mCoinIds[index]) as ImageView).visibility = View.VISIBLE

            // set View on table invisible
            (mCoinViewIds[index])?.let {
                (findViewById(it) as ImageView).visibility = View.INVISIBLE
            }

            (mSeatPotView.findViewById(mWinAmnts[index]) as TextView).text = "+"+amt
            (mSeatPotView.findViewById(mWinAmnts[index]) as TextView).visibility = View.VISIBLE

            mAnimationInProgress = false
        }
    }

    /**
     * Starts the container's win animation for every entry flagged as a winner, passing an empty
     * rank name.
     */
    internal fun winnerAnimation() {

        mBoosterWinners?.let {
            for (entry in it) {
                if (entry.isWinner) {
                    val rankName: String = ""
                    mTableViewContainer.playYouWonAnimation(entry.seatNo.toInt(), rankName)
                }
            }
        }

    }

    /**
     * Winner step 8: removes the hovering coins sprite before the blast (50 frames at 30 fps)
     * plays from the same centre. When the blast ends, the layout is reset.
     */
    internal fun boosterWinnerAnimStep8() {

        var anchor = DimenUtils.getAbsolutePositionToAnimate(mBoosterContainer, mTableCenter)
        playSound("anim_winner_coin_blast")

        mCoinsDisplayObject?.let {
            mSpriteViewMain.removeChild(it)
        }

        val coinsBlastAnim = SpriteView.Builder(context)
                .setSpriteSheet("booster/winner/blast/coinsblast")
                .setFromPosX(anchor[0])
                .setFromPosY(anchor[1])
                .setTotalFrames(50)
                .setScaleWithInBounds(true)
                .setScaleFactor(DeviceDensityUtils.getDeviceDensity(context))
                .setFps(30)
                .setAsCompressedAssets(true)
                .setAnimCallBack(BoosterWinnerAnimStep8BuilderCallBack(this))
        mSpriteViewTop.applySequenceAnimation(coinsBlastAnim)
    }

    /**
     * Returns the overlay to its idle state: default icon, hidden popup and value, winners popup
     * back at its centre, coins pulled back, seat markers hidden and booster background cleared.
     * It reads mSeatPotView, which only distributeCoinsToPlayers assigns.
     */
    override fun resetBoosterLayout() {
        mTableViewContainer.postWinnerAnimation()

        mWidgetBoosterType.setImageResource(R.drawable.widget_tb_default)
        mWinnersPopup.visibility = View.INVISIBLE
        mWidgetLabel.visibility = View.INVISIBLE

        // move the winners popup back to its centre position.
        var plasmaDisplacement =
                DimenUtils.getAbsolutePositionToAnimate(mBoosterContainer, mCenterForWinnerPopup)[1].toFloat()
        plasmaDisplacement = plasmaDisplacement - (mWinnersPopup.height / 2)
        mWinnersPopup.animate().y(plasmaDisplacement).setDuration(200).start()

        // take coins back to center
        val centerFlag: IntArray = DimenUtils.getAbsolutePositionToAnimate(this, mTableCenter)

        val playerAmnts: List<BoosterWinners>? = mBoosterWinners

        playerAmnts?.let {
            for (entry in playerAmnts.iterator()) {
                // animate coins back to center
                val coin = findViewById(mCoinViewIds[entry.seatNo.toInt()]) as ImageView
                coin.visibility = View.INVISIBLE
                // Detaches the coin-move listener from this view's animator, so the return
                // animation below does not run the landing logic again.
                coin.animate().setListener(null).start()
                val coinX = centerFlag[0] - (coin.width / 2)
                val coinY = centerFlag[1] - (coin.height / 1)
                coin.animate().setDuration(800)
                        .x(coinX.toFloat())
                        .y(coinY.toFloat()).start()

                (mSeatPotView.findViewById(mWinAmnts[entry.seatNo.toInt()]) as TextView)
                        .visibility = View.INVISIBLE
                (mSeatPotView.findViewById(mCoinIds[entry.seatNo.toInt()]) as ImageView)
                        .visibility = View.INVISIBLE
            }
        }

        mTableViewContainer.clearBoosterTableBackground()

        if (mBoosterInfoPopup.visibility == View.VISIBLE) {
            mBoosterInfoPopup.visibility = View.GONE
        }

        // After a trigger, the widget stays up and the booster stays in progress. Only after the
        // winner chain, and only when the widget is not visible by default, is it hidden and the
        // in-progress flag cleared.
        if (!isWidgetVisibleByDefault && mBoosterAnimType != BoosterAnimType.ANIM_BOOSTER_TRIGGER) {
            mWidgetContainer.visibility = View.INVISIBLE
            mBoosterInProgress = false
        }
    }

    /**
     * Which chain ran last; resetBoosterLayout reads it.
     */
    private enum class BoosterAnimType {
        ANIM_BOOSTER_TRIGGER,
        ANIM_BOOSTER_WINNER
    }


    /**
     * Listener with empty callbacks, so each step overrides only onAnimationEnd. Passing a plain
     * instance means nothing follows that animation.
     */
    open class TableBoosterAnimationListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }

    }

}

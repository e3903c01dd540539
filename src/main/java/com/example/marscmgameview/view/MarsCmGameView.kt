/*
 * A game widget that loops a Lottie animation, gives the player one red packet per full progress
 * pass, and spends a packet to show a coin dialog. Inflating the layout adds a Lottie view and a
 * badge. After that, onFinishInflate sets up the animation. The host forwards touches to
 * onScreenTouch, and the first ACTION_DOWN starts the loop: progress (frames 1–800), then red
 * packet (750–800), then progress again. Each segment's onAnimationEnd starts the next one. An Rx
 * idle timer, restarted on every touch, pauses the animation after maxIdleSeconds, and the next
 * touch resumes it.
 */
package com.example.marscmgameview.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.example.marscmgameview.R
import com.example.marscmgameview.dlg.CustomDialog
import com.example.marscmgameview.dlg.ResultCoinDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Callers can set the public fields directly. maxIdleSeconds is read on each startIdleCheck, so a
 * change applies from the next touch or attach.
 */
class MarsCmGameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Stays false until the first ACTION_DOWN. resetData clears it again on every attach.
     */
    var isStarted = false
    /**
     * Becomes true only when the idle timer fires, and the next ACTION_DOWN clears it.
     */
    var isPaused = false
    var dlgStyle = DLG_STYLE_DEFAULT
    var maxIdleSeconds = DEFAULT_MAX_IDLE_SECONDS
    /**
     * Goes up by one at the end of each progress pass and down by one in onViewClick. That method
     * checks for a count above zero first, so it never goes negative.
     */
    var redPacketCount = 0
    /**
     * Holds the one pending idle timer. startIdleCheck disposes the old timer before storing a new
     * one.
     */
    private var idleTimerDis: Disposable? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.cm_game_view, this, true)
    }

    /**
     * Does nothing when no timer exists or it is already disposed.
     */
    private fun disPosIfNeed() {
        idleTimerDis?.also {
            if (!it.isDisposed) it.dispose()
        }
    }

    /**
     * Follows baseContext down the wrapper chain until it finds an Activity. It returns null when
     * it reaches a context that is not a wrapper, and then popUpDlg shows nothing.
     */
    private fun getActivityByContext(context: Context): Activity? {
        var tempContext = context
        while (tempContext is ContextWrapper) {
            if (tempContext is Activity) {
                return tempContext
            }
            tempContext = tempContext.baseContext
        }
        return null
    }

    /**
     * Loads the composition synchronously from assets on the inflating thread. repeatCount 0 makes
     * each pass end once and fire onAnimationEnd, and that callback drives the loop.
     */
    private fun initView() {
        val composition = LottieCompositionFactory.fromAssetSync(context, "lottie/cmview.json").value
        findViewById<LottieAnimationView>(R.id.lottieView)?.also {
            it.setComposition(composition!!)
            it.repeatCount = 0
            it.imageAssetsFolder = "lottie/cmview"
            it.setMinAndMaxFrame(FRAME_PROGRESS_START, FRAME_PROGRESS_END)
            it.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onProgressEnd()
                }
            })
        }
        updateRedPacketCountView()

    }

    /**
     * Each completed progress pass earns exactly one red packet before the red-packet segment
     * plays.
     */
    private fun onProgressEnd() {
        Log.d(TAG, "onProgressEnd")
        redPacketCount++
        playRedPacketAnim()
        updateRedPacketCountView()
    }

    private fun playAnimation() {
        findViewById<LottieAnimationView>(R.id.lottieView)?.playAnimation()
    }

    /**
     * Listeners are removed before cancelAnimation because cancelling an Animator also reports
     * onAnimationEnd. Without this, the old end listener would re-enter the chain.
     */
    private fun playProgressAnim() {
        findViewById<LottieAnimationView>(R.id.lottieView)?.also {
            it.removeAllAnimatorListeners()
            it.cancelAnimation()
            it.setMinAndMaxFrame(FRAME_PROGRESS_START, FRAME_PROGRESS_END)
            // Rewinds to frame 1, since the previous red-packet segment stops at frame 800.
            it.frame = FRAME_PROGRESS_START
            it.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onProgressEnd()
                }
            })
            it.playAnimation()
        }
    }

    /**
     * Plays only frames 750–800, the tail of the progress range. Its end listener starts a new
     * progress pass, which closes the cycle.
     */
    private fun playRedPacketAnim() {
        findViewById<LottieAnimationView>(R.id.lottieView)?.also {
            it.removeAllAnimatorListeners()
            it.cancelAnimation()
            it.setMinAndMaxFrame(FRAME_RED_PACKET_GET_START, FRAME_RED_PACKET_GET_END)
            it.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    Log.d(TAG, "")
                    playProgressAnim()

                }
            })
            it.playAnimation()
        }
    }

    /**
     * Runs on every attach, so a detach and reattach starts from zero packets and an unstarted
     * game.
     */
    private fun resetData() {
        redPacketCount = 0
        isPaused = false
        isStarted = false
        updateRedPacketCountView()
        findViewById<LottieAnimationView>(R.id.lottieView)?.also {
            it.frame = FRAME_PROGRESS_START
        }
    }

    /**
     * Emits once after maxIdleSeconds (10 s by default) unless a touch disposes it first. Results
     * are delivered on the main thread because the subscriber touches the view. Errors are
     * swallowed.
     */
    private fun startIdleCheck() {
        disPosIfNeed()
        idleTimerDis = Observable.timer(maxIdleSeconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                               disPosIfNeed()
                               pauseProgress()
                               // Marks the pause so the next ACTION_DOWN resumes the animation
                               // instead of restarting it.
                               isPaused = true
                           }, {
                           })
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d(TAG, "onAttachedToWindow")
        resetData()
        // The countdown begins before any touch. onScreenTouch tests isStarted before isPaused, so
        // the first touch still starts the progress even if this timer has fired.
        startIdleCheck()

    }

    override fun onDetachedFromWindow() {
        // Prevents a pending timer from pausing a view that has left the window.
        disPosIfNeed()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Android calls onFinishInflate only when this view comes from an XML layout, and that is
        // where the animation is configured.
        initView()
    }

    /**
     * Only ACTION_DOWN is handled. Each one restarts the idle countdown, whether it started or
     * resumed the animation or did neither.
     */
    fun onScreenTouch(event: MotionEvent) {
        Log.d(TAG, "onScreenTouch, event = ${event.action}")
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isStarted) {
                    playProgressAnim()
                    isStarted = true
                } else if (isPaused) {
                    resumeProgress()
                    isPaused = false
                }
                startIdleCheck()
            }
        }
    }

    /**
     * With zero packets the call does nothing and no dialog appears.
     */
    fun onViewClick(coins: Int) {
        if (redPacketCount > 0) {
            redPacketCount--
            popUpDlg(coins)
            updateRedPacketCountView()
        }
    }

    fun pauseProgress() {
        findViewById<LottieAnimationView>(R.id.lottieView)?.pauseAnimation()
    }

    /**
     * The cast requires a ViewGroup parent. DLG_STYLE_1 shows CustomDialog, and any other dlgStyle
     * value shows ResultCoinDialog with the coin amount.
     */
    fun popUpDlg(coins: Int) {
        val parent = parent as ViewGroup
        val context = parent.context
        getActivityByContext(context)?.also {
            when (dlgStyle) {
                DLG_STYLE_1 -> CustomDialog.showDialog(it)
                else -> ResultCoinDialog.showResultCoinDialog(it, it.getString(R.string.coin_dlg_title), coins, null)
            }
        }
    }

    fun resumeProgress() {
        findViewById<LottieAnimationView>(R.id.lottieView)?.resumeAnimation()
    }

    /**
     * Shows the count as text, for example "0" after resetData.
     */
    fun updateRedPacketCountView() {
        findViewById<BadgeView>(R.id.badgeView)?.showBadge(redPacketCount.toString())
    }

    companion object {
        @JvmField
        val TAG: String = MarsCmGameView::class.java.simpleName
        /**
         * The red-packet range 750–800 covers the last 51 frames of the progress range 1–800.
         */
        const val FRAME_PROGRESS_START: Int = 1
        const val FRAME_PROGRESS_END: Int = 800
        const val FRAME_RED_PACKET_GET_START: Int = 750
        const val FRAME_RED_PACKET_GET_END: Int = 800

        //  加载默认样式弹窗
        const val DLG_STYLE_DEFAULT = 0
        //  加载自定义弹窗
        const val DLG_STYLE_1 = 1
        const val DEFAULT_MAX_IDLE_SECONDS: Long = 10
    }
}

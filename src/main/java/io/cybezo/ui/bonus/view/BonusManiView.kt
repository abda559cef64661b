/*
 * Builds a floating bonus button from a weekday icon and a frame-animation overlay. It enlarges
 * while pressed or while a box is available, and plays a sound while held. initView must run
 * before initData or onEvent, because both use the lateinit views and the sound player that
 * initView creates. initData may first report a completed bonus, then queries the box state and
 * sets hasBox, which decides whether the button shrinks back on release. One second after each
 * release, the view's x and y are written to KVUser; pending writes are dropped when the view
 * leaves the window.
 */
package io.cybezo.ui.bonus.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.updateLayoutParams

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.animator.SoundPlayer
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.CompleteBonus
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTFrameAnimView

import java.time.DayOfWeek
import java.time.LocalDate

import kotlinx.coroutines.launch

class BonusManiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseBonusView(context, attrs, defStyleAttr) {
    lateinit var foregroundAnim: UTFrameAnimView
    lateinit var iconImage: AppCompatImageView
    private var mSoundPlayer: SoundPlayer? = null

    /**
     * Set only from a successful box-state response in initData, and read on release to choose
     * between the large and small sizes.
     */
    var hasBox = false   // 是否存在宝箱

    override fun initView() {
        super.initView()

        foregroundAnim = UTFrameAnimView(context)
        iconImage = AppCompatImageView(context)
        val lp = FrameLayout.LayoutParams(56.getDp(), 56.getDp())
        lp.gravity = Gravity.CENTER
        addView(iconImage, lp)

        // Added after the icon, so the animation draws on top of it; its plain
        // ViewGroup.LayoutParams carry no gravity, so it is not centred like the icon.
        addView(foregroundAnim, ViewGroup.LayoutParams(56.getDp(), 56.getDp()))
        iconImage.alpha = 0.8f
        // Must follow the creation of iconImage, since initWeek loads the drawable into it.
        initWeek()

        mSoundPlayer = SoundPlayer(context)


        // Preloaded so the first press can start playback.
        mSoundPlayer?.load(R.raw.bonus_01)
    }

    fun initData(appWidgetCount: Int) {
        launch {
            // With a positive widget count, completion is reported for the user paired with the
            // partner's uid, or 0L when there is no couple relation; the call's result is not
            // checked.
            if (appWidgetCount > 0) {
                val moduleClass = ContactModule::class
                // An unregistered ContactModule throws inside the coroutine, so the box state is
                // then never fetched.
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
                val coupleRelation = contactModule.getCoupleRelation()
                val completeBonus = CompleteBonus(KVUser.getUserId(), coupleRelation?.uid ?: 0L, 1, 2)
                TelnonorRepo.api.completeBonus(completeBonus)
            }

            val taskResult = TelnonorRepo.api.getBoxState()
            if (taskResult is ApiResult.Success) {
                logi("awardId  ${taskResult.data.awardId}    taskId  ${taskResult.data.taskId} ", "skhdkvhdkhvsd")
                // Both ids must be positive: awardId 5 with taskId 0 gives false.
                hasBox = taskResult.data.awardId > 0L && taskResult.data.taskId > 0L
                if (hasBox) {
                    // Uses the same enlarged sizes as the pressed state, so a pending box keeps
                    // the button large.
                    iconImage.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = 72.getDp()
                        height = 72.getDp()
                    }

                    foregroundAnim.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = 77.getDp()
                        height = 100.getDp()
                    }

                    iconImage.alpha = 1f
                    foregroundAnim.visibility = VISIBLE
                    foregroundAnim.setAnimName("bonus", true)
                    foregroundAnim.fps = 12
                    foregroundAnim.cacheMode = 0
                    foregroundAnim.play(1)
                } else {
                    // A non-success response leaves hasBox and both views as they were.
                    foregroundAnim.stop()
                    foregroundAnim.visibility = GONE
                }
            }
        }
    }

    override fun onClick() {
        super.onClick()

        // The owner's callback; nothing runs when it is null.
        updateState?.invoke()

        Analyze.clickBtn("telnonor_bonus", "")
    }

    private fun initWeek() {
        val localDate = LocalDate.now()
        val dayOfWeek: DayOfWeek = localDate.dayOfWeek
        val week = dayOfWeek.value
        // DayOfWeek.value runs from 1 (Monday) to 7 (Sunday); for Wednesday, 3 gives index 2,
        // ic_bonus_w3.
        val res = arrayListOf(R.drawable.ic_bonus_w1, R.drawable.ic_bonus_w2, R.drawable.ic_bonus_w3, R.drawable.ic_bonus_w4, R.drawable.ic_bonus_w5, R.drawable.ic_bonus_w6, R.drawable.ic_bonus_w7)[week - 1]
        iconImage.url(res)
    }

    var updateState: (() -> Unit)? = null
    override fun onEvent(event: MotionEvent) {
        logi("onEvent" + event.action, "dsldlefpelpe")
        super.onEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                iconImage.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = 72.getDp()
                    height = 72.getDp()
                }

                iconImage.alpha = 1f
                // Resumes the player when isFristPlay is true, otherwise calls playLoad; release
                // pauses it.
                if (mSoundPlayer?.isFristPlay == true) {
                    mSoundPlayer?.resume()
                } else {
                    mSoundPlayer?.playLoad()
                }
                logi("play", "asdsadasdsadsdas")

                foregroundAnim.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = 77.getDp()
                    height = 100.getDp()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With a box, the button stays enlarged and fully opaque; without one, it returns
                // to the 56dp, 0.8-alpha look set in initView.
                if (hasBox) {
                    iconImage.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = 72.getDp()
                        height = 72.getDp()
                    }

                    foregroundAnim.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = 77.getDp()
                        height = 100.getDp()
                    }

                    iconImage.alpha = 1f
                } else {
                    iconImage.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = 56.getDp()
                        height = 56.getDp()
                    }

                    foregroundAnim.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = 56.getDp()
                        height = 56.getDp()
                    }

                    iconImage.alpha = 0.8f
                }
                // x and y are read when the post runs, not at release, so any move within that
                // second is what gets stored.
                handler.postDelayed({
                    KVUser.bonusX = x
                    KVUser.bonusY = y
                }, 1000)

                logi("release", "asdsadasdsadsdas")
                mSoundPlayer?.pause()
            }

            else -> {}
        }
    }

    override fun onEventCancel() {
        super.onEventCancel()
    }

    /**
     * Runs the delayed position save on the main thread; onDetachedFromWindow clears it, so unsent
     * saves are lost.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
    }
}

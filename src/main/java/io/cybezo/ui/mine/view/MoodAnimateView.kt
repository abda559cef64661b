/*
 * Shows a looping Lottie mood animation positioned above a map marker, and acts as its own
 * LifecycleOwner so it can run coroutines. setData skips footstep markers, moves the view
 * vertically by marker type, and launches moodInfo. moodInfo requests user info and then either
 * hides the view, if the emotion has expired, or calls playAnim, which puts the bitmap for that
 * emotion code into the composition. The registry receives ON_CREATE on attach and ON_DESTROY on
 * detach, and it is then replaced so a reattached view gets a scope that is not cancelled.
 * getFocusLayoutParams supplies the size, pivot and start position for adding the view to a
 * FrameLayout.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ScreenUtils

import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserRepo

import kotlinx.coroutines.launch

class MoodAnimateView : LottieAnimationView, LifecycleOwner {
    constructor(context: Context) : this(context, null)
    /**
     * The one-argument constructor delegates here, so every instance repeats forever and has a
     * registry before any lifecycle access.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        repeatCount = LottieDrawable.INFINITE
        initLifecycle()
    }

    private val log = CTLog("MoodAnimateView -> ")
    private val width = getDp(128)
    private val height = getDp(166)
    private val userHeight = getDp(97f)
    private val mineHeight = getDp(65f)
    /**
     * Holds the composition's last frame, read just before playback starts.
     */
    private var maxFra = 0f
    private var isUpdate = false

    /**
     * The pivot sits at the bottom centre. translationX centres the view horizontally, e.g. a
     * screen width of 1080 with a width of 384 gives 540 - 192 = 348.
     */
    fun getFocusLayoutParams(): FrameLayout.LayoutParams {
        pivotY = height.toFloat()
        pivotX = (width / 2).toFloat()
        translationX = (ScreenUtils.getScreenWidth() / 2).toFloat() - width / 2
        translationY = getTransValue(true)
        return FrameLayout.LayoutParams(width, height)
    }

    /**
     * Places the view's bottom edge above the screen's vertical centre by 60dp for marker type 1
     * and 50dp otherwise. For example, a screen height of 2000, a height of 500 and 150 for 60dp
     * give 1000 - 500 - 150 = 350.
     */
    private fun getTransValue(isMine: Boolean): Float {
        return (ScreenUtils.getScreenHeight() / 2).toFloat() - height -
                if (isMine) {
                    getDp(60f)
                } else {
                    getDp(50f)
                }
    }

    private var currData: MarkerDataNew? = null
    fun setData(markerDataNew: MarkerDataNew) {
        // Footstep markers return early and leave currData, the position and any running animation
        // unchanged.
        if (markerDataNew.isInFootstep) return
        currData = markerDataNew
        translationY = getTransValue(markerDataNew.markerType == 1)
        val userId = markerDataNew.userData?.userId
        lifecycleScope.launch {
            // The marker's id becomes the single entry sent in the userIds request.
            moodInfo(markerDataNew.markerId)
        }
    }

    private fun playAnim(emotionCode: Int) {
        if (visibility != View.VISIBLE) visibility = View.VISIBLE
        setAnimation("lottie/mood1.json")
        addLottieOnCompositionLoadedListener {
            // Codes 1 to 8 select the matching ic_mood image; any other code falls back to
            // ic_mood_1.
            val bitmap = when (emotionCode) {
                1 ->
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_1)

                2 ->
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_2)

                3 ->
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_3)

                4 ->
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_4)

                5 ->
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_5)

                6 ->
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_6)

                7 ->
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_7)

                8 ->
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_8)

                else ->
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_1)
            }
            // Replaces the composition image asset with id "image_0" with the chosen mood bitmap.
            updateBitmap("image_0", bitmap)
            // If an animation is already running, the bitmap changes without a restart. Otherwise
            // playback starts at frame 150, runs to the last frame and repeats.
            if (!isAnimating) {
                maxFra = maxFrame
                setMinAndMaxFrame(150, maxFra.toInt())
                playAnimation()
            }
        }
        log.d("playAnim")
    }

    fun stopAnim() {
        cancelAnimation()
        // GONE removes the view from layout, and playAnim makes it visible again.
        if (this.visibility == VISIBLE) this.visibility = View.GONE
    }

    private lateinit var lifecycleRegistry: LifecycleRegistry
    private fun initLifecycle() {
        lifecycleRegistry = LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    /**
     * ON_DESTROY cancels any moodInfo coroutine still running in lifecycleScope.
     */
    override fun onDetachedFromWindow() {
        stopAnim()
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // A fresh registry is needed because a destroyed lifecycle cannot restart, and a later
        // attach would otherwise reuse a cancelled scope.
        initLifecycle()
    }

    private suspend fun moodInfo(userId: Long) {
        // mutableMapOf builds a LinkedHashMap, a HashMap subclass, so the cast in the call
        // succeeds.
        val map: MutableMap<String, Any> = mutableMapOf()
        val list = mutableListOf<Long>()
        list.add(userId)
        map["userIds"] = list
        // Any non-success result is ignored, so the view keeps its current visibility and
        // animation.
        when (val res = UserRepo.api.getUserInfo(map as HashMap<String, Any>)) {
            is ApiResult.Success -> {
                val data = res.data
                // Only the first returned entry is used. An empty or null list, or a null
                // emotionInfo, changes nothing.
                if (data != null && data.size > 0) {
                    val friendInfo = data[0]
                    val emotionInfo = friendInfo.emotionInfo
                    if (emotionInfo != null) {
                        // Times are compared in epoch milliseconds; an expiry time equal to now
                        // already counts as expired.
                        if (emotionInfo.emotionExpireTime <= System.currentTimeMillis()) {
                            stopAnim()
                        } else {
                            playAnim(emotionInfo.emotionCode)
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

}

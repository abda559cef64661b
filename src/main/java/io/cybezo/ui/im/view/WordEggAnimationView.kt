/*
 * Plays queued Lottie "word egg" animations on top of a frame, with at most five running at once.
 * The view is its own LifecycleOwner, driven by window attach and visibility, and it plays
 * animations only while RESUMED. startAnimation and startClock add configs to a wait queue.
 * checkAndPlay moves the head of the queue into the playing list when a slot is free and launches
 * startRealAnimation, which picks a rendering path by config type. Each path ends in releaseSlot
 * or removeLottieView; both remove the config from the playing list and call checkAndPlay again,
 * so each freed slot starts the next waiting config. Both lists and the days map are guarded by
 * synchronizing on the view.
 */
package io.cybezo.ui.im.view

import android.animation.Animator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.animator.SoundPlayer
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.ClockCheckRet
import io.telnonor.lite.im.conn.data.WordEggConfig
import io.telnonor.lite.im.module.WordEggModule
import io.telnonor.lite.player.AudioRecodeManager
import io.telnonor.lite.player.im.AutoPlayScheduler
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18nArgs
import java.util.LinkedHashMap
import java.util.Random
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WordEggAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * Backing registry for the lifecycle getter. Its state is moved by onAttachedToWindow,
     * onDetachedFromWindow and onWindowVisibilityChanged.
     */
    private val mRegistry by lazy {
        LifecycleRegistry(
            this
        )
    }

    /**
     * Created on first use by the type 2 path, then reused until onDetachedFromWindow releases it
     * and clears the field.
     */
    private var soundPlayer: SoundPlayer? = null

    private val rootFrame by lazy {
        findViewById<FrameLayout>(R.id.root)
    }

    /**
     * Slot limit, compared against taskingList.size in startAnimation and checkAndPlay.
     */
    private val maxAnimationPlayNum = 5
    /**
     * Configs currently holding a slot. An entry leaves only through releaseSlot or
     * removeLottieView.
     */
    private val taskingList = mutableListOf<WordEggConfig>()
    /**
     * FIFO queue of configs waiting for a slot; checkAndPlay always takes index 0.
     */
    private val waitTaskList = mutableListOf<WordEggConfig>()
    /**
     * Check-in day counts for queued configs. checkAndPlay removes the entry when its config
     * leaves the queue and passes the value on as the days argument.
     */
    private val checkInDays = mutableMapOf<WordEggConfig, Int>()


    // Looks up the registered WordEggModule; fails if it was never registered.
    private fun wordEggModule(): WordEggModule {
        val moduleClass = WordEggModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        return IMMgr.moduleMap[moduleClass] as WordEggModule
    }

    /**
     * Four countdown templates; startRealAnimation picks one with Random.nextInt(4), which yields
     * 0..3 and so covers every entry.
     */
    private val randomDownAnimationArray = listOf(
        "lottie/chat_eggshell_emoji_countdown_animation_0.json",
        "lottie/chat_eggshell_emoji_countdown_animation_1.json",
        "lottie/chat_eggshell_emoji_countdown_animation_2.json",
        "lottie/chat_eggshell_emoji_countdown_animation_3.json",
    )

    init {
        // Supplies the R.id.root frame that rootFrame finds and that holds every Lottie view.
        LayoutInflater.from(context).inflate(R.layout.view_word_egg_animation, this)
    }

    /**
     * The duplicate check runs only when all five slots are taken: a config with the same id and
     * eggType that is already playing is then dropped. With fewer slots in use, even an identical
     * config is queued. Each call then tries to start one waiting config.
     */
    fun startAnimation(arg: WordEggConfig, days: Int? = null) {
        lifecycleScope.launch(Dispatchers.IO) {
            var isPLaying = false
            synchronized(this@WordEggAnimationView) {
                if (taskingList.size == maxAnimationPlayNum) {
                    taskingList.forEach {
                        if (it.id == arg.id && it.eggType == arg.eggType) {
                            isPLaying = true
                        }
                    }
                }
                if (!isPLaying) {
                    waitTaskList.add(arg)
                    // Days are stored only for check-in requests, which lets the type 1 path tell
                    // them apart and set the day text.
                    if (days != null) checkInDays[arg] = days
                }
            }
            checkAndPlay(days)
        }
    }


    /**
     * Sends the friend id, the config id and the current time. The animation is queued only when
     * the call succeeds and clocked is true, using the returned days or 1 when null. The analytics
     * event logs days, or 0 when null. arg.id must be non-null; otherwise !! throws inside the
     * coroutine.
     */
    fun startClock(friendId: Long, arg: WordEggConfig) {
        lifecycleScope.launch(Dispatchers.IO) {
            val req = mutableMapOf<String, Any>(
                "userId" to friendId, "id" to arg.id!!, "timestamp" to System.currentTimeMillis()
            )
            val result = UTIMRepo.api.clockCheck(req)
            if (result is ApiResult.Success) {
                val ret = result.data
                ret.let { data: ClockCheckRet ->
                    if (data.clocked == true) {
                        startAnimation(arg, data.days ?: 1)
                        val params = LinkedHashMap<String, Any>()
                        params["days"] = data.days ?: 0
                        Analyze.event("goodnight_checkin", params)
                    }
                }
            }
        }
    }

    /**
     * Starts at most one config per call. The days shown come from checkInDays, not from the
     * parameter. The animation runs in its own IO coroutine, so the caller does not wait for it.
     */
    private suspend fun checkAndPlay(days: Int? = null) {
        var configItem: WordEggConfig? = null
        var configDays: Int? = null
        synchronized(this) {
            if (taskingList.size < maxAnimationPlayNum && waitTaskList.isNotEmpty()) {
                configItem = waitTaskList[0]
                // The slot is claimed inside the lock before the animation starts, so concurrent
                // callers see the updated size and cannot exceed five.
                taskingList.add(configItem!!)
                waitTaskList.remove(configItem)
                configDays = checkInDays.remove(configItem!!)
            }
        }
        configItem?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                startRealAnimation(it, configDays)
            }
        }
    }


    /**
     * Frees the slot of a config that will not be displayed, then gives the next waiting config a
     * chance.
     */
    private suspend fun releaseSlot(wordEggConfig: WordEggConfig) {
        synchronized(this) {
            taskingList.remove(wordEggConfig)
        }
        checkAndPlay()
    }

    /**
     * Every exit that shows nothing goes through releaseSlot, so a failed config never keeps its
     * slot. Displayed animations free their slot later, in removeLottieView, when they end or are
     * cancelled.
     */
    private suspend fun startRealAnimation(wordEggConfig: WordEggConfig, days: Int? = null) {
        // A config reaching this point while not RESUMED is dropped, not put back in the queue.
        if (lifecycle.currentState != Lifecycle.State.RESUMED) {
            return releaseSlot(wordEggConfig)
        }
        // Type 0: the first resource URL is an image, loaded as a bitmap and placed into a
        // randomly chosen countdown template.
        if (wordEggConfig.type == 0) {
            val random = Random()
            val index = random.nextInt(4)
            val url = wordEggConfig.resources?.takeIf { it.isNotEmpty() }?.get(0)?.url
                ?: return releaseSlot(wordEggConfig)
            val bitmap = wordEggModule().getBitmap(url)
            if (bitmap == null) return releaseSlot(wordEggConfig)
            bitmap?.let {
                withContext(Dispatchers.Main) {
                    val lottieAnimationView = createLottieView()
                    val animationName = randomDownAnimationArray[index]
                    // Every image asset the template asks for receives this same bitmap.
                    lottieAnimationView.setImageAssetDelegate {
                        bitmap
                    }

                    lottieAnimationView.setAnimationFromJson(
                        wordEggModule().getJsonStringFromAssets(
                            animationName
                        )
                    )
                    lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                        }

                        // End and cancel both remove the view and free the slot, so a cancelled
                        // animation does not keep its slot.
                        override fun onAnimationEnd(animation: Animator) {
                            lottieAnimationView.clearAnimation()
                            removeLottieView(wordEggConfig, lottieAnimationView)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            super.onAnimationCancel(animation)
                            lottieAnimationView.clearAnimation()
                            removeLottieView(wordEggConfig, lottieAnimationView)

                        }
                    })
                    lottieAnimationView.playAnimation()
                }
            }

        } else if (wordEggConfig.type == 1) {
            //自定义
            val url = wordEggConfig.resources?.takeIf { it.isNotEmpty() }?.get(0)?.url ?: return releaseSlot(wordEggConfig)
            // Type 1: the first resource URL points to Lottie JSON, fetched through the module; a
            // null or empty result drops the config.
            val lottieJsonString = wordEggModule().getJsonString(url)
            if (lottieJsonString.isNullOrEmpty()) return releaseSlot(wordEggConfig)
            withContext(Dispatchers.Main) {
                val lottieAnimationView = createLottieView()
                //设置文字
                if (days != null) {
                    //签到
                    val delegate = TextDelegate(lottieAnimationView)
                    //设置 文字内容
                    val dayContent = if (days > 0) {
                        // With days above 0 and a langKey, the text is the localized string for
                        // that key formatted with days (for example days = 3); any other case
                        // gives an empty string.
                        wordEggConfig.langKey?.let {
                            i18nArgs(it, days)
                        } ?: ""
                    } else {
                        ""
                    }
                    // Replaces the layer text "Check-in Day 1" in the animation with dayContent.
                    delegate.setText("Check-in Day 1", dayContent)
                    lottieAnimationView.setTextDelegate(delegate)
                    // Whatever font family the animation asks for, the Poppins font resource is
                    // returned.
                    lottieAnimationView.setFontAssetDelegate(object : FontAssetDelegate() {
                        override fun fetchFont(fontFamily: String?): Typeface {
                            return resources.getFont(io.cybezo.widget.lib.R.font.poppins)
                        }
                    })
                }

                lottieAnimationView.setAnimationFromJson(lottieJsonString)
                lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        removeLottieView(wordEggConfig, lottieAnimationView)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        removeLottieView(wordEggConfig, lottieAnimationView)
                    }
                })
                lottieAnimationView.playAnimation()
            }

        } else if (wordEggConfig.type == 2) {
            //只区分 0 ，1，2 暂时不区分动效是不是预设
            val resource = wordEggConfig.resources?.takeIf { it.isNotEmpty() }
            // Type 2 needs exactly two resources: index 0 is the Lottie JSON and index 1 is the
            // MP3. Any other count drops the config.
            if (resource == null) return releaseSlot(wordEggConfig)
            if (resource.size != 2) return releaseSlot(wordEggConfig)
            // The JSON fetch and the MP3 cache-path lookup run in parallel, and both are awaited
            // before anything is shown.
            MainScope().launch(Dispatchers.IO) {
                val jsonDeferred = async {
                    wordEggConfig.resources!![0].url?.let { wordEggModule().getJsonString(it) }
                }
                val mp3Deferred: Deferred<String?> = async {
                    wordEggConfig.resources!![1].url?.let {
                        val cachePathMp3 = wordEggModule().getCachePath(it)
                        cachePathMp3
                    }
                }
                val lottieJson = jsonDeferred.await()
                val cachePathMp3 = mp3Deferred.await()
                // Without the JSON, or once the view is no longer resumed, nothing is shown and the
                // sound is not played either.
                if (lottieJson == null || lifecycle.currentState != Lifecycle.State.RESUMED) {
                    releaseSlot(wordEggConfig)
                    return@launch
                }
                //播放mp3
                if (!cachePathMp3.isNullOrEmpty()) {
                    //音频没有在播放 并且 ptt没有录音 播放
                    if (AudioRecodeManager.audioStatus == 0 && !AutoPlayScheduler.instance.isPlaying()) {
                        // Sound plays only when audioStatus is 0 and the auto-play scheduler is
                        // idle. The animation still plays, silently, when the MP3 path is missing
                        // or the sound is skipped.
                        if (soundPlayer == null) {
                            soundPlayer = SoundPlayer(BaseApplication.appContext)
                        }
                        soundPlayer?.play(cachePathMp3)
                    }
                }

                // Views are created and added to rootFrame on the main thread.
                withContext(Dispatchers.Main) {
                    //播放动效
                    val lottieAnimationView = createLottieView()
                    lottieAnimationView.setAnimationFromJson(lottieJson)
                    lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            removeLottieView(wordEggConfig, lottieAnimationView)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            super.onAnimationCancel(animation)
                            removeLottieView(wordEggConfig, lottieAnimationView)
                        }
                    })
                    lottieAnimationView.playAnimation()
                }

            }


        }

    }


    /**
     * A repeatCount of 0 plays the animation once, so its end callback fires and the slot is
     * freed. Callers must be on the main thread because the view is added to rootFrame.
     */
    private fun createLottieView(): LottieAnimationView {
        val lottieView = LottieAnimationView(context)
        lottieView.repeatCount = 0
        rootFrame.addView(lottieView)
        return lottieView
    }

    /**
     * The view is removed on the main thread first. Then, on IO, the slot is freed and the next
     * waiting config is started, in that order.
     */
    private fun removeLottieView(wordEggConfig: WordEggConfig, lottieView: LottieAnimationView) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                lottieView.visibility = GONE
                rootFrame.removeView(lottieView)
            }
            withContext(Dispatchers.IO) {
                synchronized(this@WordEggAnimationView) {
                    taskingList.remove(wordEggConfig)
                }
                checkAndPlay()
            }
        }
    }


    override val lifecycle: Lifecycle
        get() = mRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching moves the state only to CREATED; animations become allowed once visibility
        // turns VISIBLE.
        mRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // CREATED blocks new animations but keeps lifecycleScope usable for a later attach, so
        // pending removals still free their slots. The sound player is released because a new one
        // is created on demand.
        mRegistry.currentState = Lifecycle.State.CREATED
        soundPlayer?.release()
        soundPlayer = null
    }

    /**
     * Events are sent in order, START before RESUME and PAUSE before STOP, so the registry steps
     * from CREATED to RESUMED and back to CREATED.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            VISIBLE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
            GONE, INVISIBLE -> {
                //降低1级
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
            else -> {}
        }

    }


    /**
     * No-op Animator.AnimatorListener, so the listeners above override only the callbacks they
     * need.
     */
    open class AnimatorListenerAdapter : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }

}

/*
 * A modal that shows the current user's mood: it puts the user's own map marker into the layout,
 * plays a Lottie animation with the mood's image swapped in, and counts down to the mood's end
 * time once a second. The countdown task sets isTimeEnd. The end button reads it to decide whether
 * to end the mood at once or ask for confirmation first. buildMarker must run before updateEffect,
 * because setEffectId only changes markerData once it exists. Ending the mood calls the backend
 * and, on success, posts avatar and mood events and closes the modal.
 */
package io.cybezo.ui.mine.view

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.di.MapInterface
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.MyMoodChangeLayBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserEmotion
import io.cybezo.core.utils.TimeUtils
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.util.ServiceLoader
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["app/meMood_end"])
class MyMoodChangeFr : BaseBindModalFragment<MyMoodChangeLayBinding>() {

    // 表情编码(1-8)
    @Param(name = "emotionCode")
    var emotionCode: Int? = null
        private set

    // 表情结束时间(毫秒时间戳)
    @Param(name = "emotionTime")
    var emotionTime: Long? = null
        private set

    /**
     * Set to true by the countdown task once the end time has passed; the end button reads it.
     */
    var isTimeEnd = false


    override fun getLayout() = R.layout.my_mood_change_lay

    override val mBaseModalStyle: Int = 1

    override var isShowRainbowView = true


    override fun initView() {
        super.initView()
        // The marker view comes from the map service; buildMarker fills in its data later, during
        // handleData.
        binding.mineMarker.addView(context?.let { mapInterface.getMoodMineMarker(it) })
    }

    /**
     * Holds the last frame of the whole composition, so the looping stage knows where to stop.
     */
    var maxFra = 0f;

    override suspend fun handleData() {
        super.handleData()
        Analyze.openPage("my_mood", hashMapOf("from" to (autoFrom ?: "")))

        // The marker is built before the effect request starts, so setEffectId has markerData to
        // update.
        buildMarker()
        updateEffect()
        binding.lottieIm.addLottieOnCompositionLoadedListener { it ->
            //1-8
            var nBit: Bitmap = when (emotionCode ?: 0) {
                1 -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_1)
                2 -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_2)
                3 -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_3)
                4 -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_4)
                5 -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_5)
                6 -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_6)
                7 -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_7)
                8 -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_8)
                else -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_1)
            }
            // Replaces the Lottie image asset with id "image_0", so the animation shows the chosen
            // mood.
            binding.lottieIm.updateBitmap("image_0", nBit)
            // Read before the cap below is set, because after setMaxFrame the max frame would read
            // as 150.
            maxFra = binding.lottieIm.maxFrame
            Log.e("dbg", "max fra-> " + maxFra)
            // The first play stops at frame 150; the repeat callback then switches to the looping
            // range.
            binding.lottieIm.setMaxFrame(150)
            binding.lottieIm.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    Log.e("dbg", "onAnimationEnd")

                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {
                    // after the intro segment, loop from frame 150 to the end
                    binding.lottieIm.removeAllAnimatorListeners()
                    binding.lottieIm.cancelAnimation()
                    binding.lottieIm.setMinAndMaxFrame(150, maxFra.toInt())
                    binding.lottieIm.playAnimation()
                    Log.e("dbg", "onAnimationRepeat")
                }
            })
            binding.lottieIm.playAnimation()

        }
        // Runs at once and then every 1000 ms on the Timer's own thread; the label is only changed
        // through runOnUiThread, and nothing happens while activity is null.
        timer.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    // Milliseconds left until the end; a null end time counts as 0, so it shows
                    // 00:00:00 at once. An end 5000 ms ahead gives t = 5000, which TimeUtils
                    // formats.
                    var t = (emotionTime ?: 0L) - System.currentTimeMillis()
                    if (t <= 0) {
                        isTimeEnd = true
                        binding.expressTime.text = i18nArgs("user_mood_time", "00:00:00")
                    } else {
                        binding.expressTime.text = i18nArgs(
                            "user_mood_time",
                            TimeUtils.getTimeDifferenceFormatHMS(t)
                        )
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * Created together with the fragment and cancelled in onDestroy; a cancelled Timer cannot
     * schedule tasks again.
     */
    val timer = Timer()


    override fun initListener() {
        super.initListener()
        binding.endBtn.singleClick {
            Analyze.clickBtn(
                "my_mood_display_window",
                "my_mood",
                hashMapOf("from" to (autoFrom ?: ""))
            )
            // After the countdown reaches zero the mood ends with no prompt; before that, the
            // popup asks first.
            if (isTimeEnd) {
               endMood()
            } else {
                showSelectDialog(context!!, this@MyMoodChangeFr)
            }
        }
    }


    private val mapInterface: MapInterface by lazy {
        // Loads the first MapInterface implementation on first use; next() throws
        // NoSuchElementException if none is registered.
        ServiceLoader.load(MapInterface::class.java).iterator().next()
    }
    private var markerData: MarkerDataNew? = null
    private var mineData: FriendLocationInfoResult? = null

    /**
     * 创建自己的marker
     */
    private fun buildMarker() {
        val moodLocationData: UserLocationManager? =
            UserLocationManager.get()
        // Speed, battery and timestamp come from the cached location of the current user id;
        // missing values become 0.0, 0 and the current time.
        val eleTempData: FriendLocationInfoResult? =
            moodLocationData?.getLocalCacheUserData(KVUser.getUserId())
        val currUser = UserCenter.getInstance(requireContext()).currUser
        // With no current user nothing is built, so markerData stays null and setEffectId does
        // nothing.
        currUser?.apply {
            val userNickName = profile.nickname
            val userIconUrl = profile.imgData?.avatar ?: ""
            mineData = FriendLocationInfoResult(
                nickname = userNickName,
                avatar = userIconUrl,
                speed = eleTempData?.speed ?: 0.0,
                direction = 270, // 航向角
                battery = eleTempData?.batteryValue ?: 0,
                timestamp = eleTempData?.timestamp ?: System.currentTimeMillis(),
                moveEffectId = 1
            )
            // The marker is keyed by the user's id and wraps mineData, which setEffectId later
            // changes in place.
            markerData = MarkerDataNew(
                markerId = currUser.id,
                markerType = 1,
                data = mineData!!
            )

            mapInterface.buildMoodMineMarker(markerData!!)
        }

    }

    /**
     * 获取自己的运动效果
     */
    private fun updateEffect() {
        launch {
            // Any result that is not a success falls back to effect 1, the value buildMarker
            // starts with.
            when (val ret = TelnonorRepo.mineApi.getSelfEffect()) {
                is ApiResult.Success -> setEffectId(ret.data.moveEffectId)
                else -> setEffectId(1)
            }
        }
    }

    private fun setEffectId(id: Int) {
        (markerData?.data as? FriendLocationInfoResult)?.apply {
            moveEffectId = id
            markerData?.let { mapInterface.moodMineMarkerUpdate(it) }
        }
    }

    private fun endMood() {
        // The loading view shows until the request returns; it is dismissed and the analytics
        // event is sent whatever the result, but the modal only closes on success.
        ViewLoading.show(context)
        launch {
            val ret = TelnonorRepo.mineApi.endMood()
            Analyze.clickBtn(
                "my_mood_end",
                "my_mood",
                hashMapOf("from" to (autoFrom ?: ""))
            )
            ViewLoading.dismiss(context)
            if (ret is ApiResult.Success) {
                // Tells listeners to refresh the avatar, then posts an all-zero UserEmotion tagged
                // with the current uid on the mood channel.
                LiveEventBus.get<Boolean>("update_user_avatar").post(true)
                val moodEvent = UserEmotion(0, 0, 0)
                moodEvent.userId = UserCenter.currUid
                LiveEventBus.get<UserEmotion>("update_mood").post(moodEvent)
                // Waits 200 ms after posting before the modal closes.
                delay(200)
                closeModalFragment()
            }
        }

    }

    /**
     * Asks before a mood that is still running is ended; confirming ends it.
     */
    private fun showSelectDialog(context: Context, fragment: MyMoodChangeFr) {
        TipsPopup(context, fragment)
            .setCancelable(true)
            .setType(2)
            .setTitle(i18n("user_mood_end_title"))
            .hiedContent()
            .setLeftText(i18n("common_cancel_button"))
            .setLeftClick { it.dismiss() }
            .setRightText(i18n("common_confirm_title"))
            .setRightClick {
                it.dismiss()
                // Ends the mood through the fragment passed in, after the popup is dismissed.
                fragment.endMood()
            }
            .showPopupWindow()
    }

    /**
     * One mood entry: a resource id, an id and whether it is selected.
     */
    data class MoodItem
        (
        val itemRes: Int, val id: Int, val isSelected: Boolean,
    )

    override fun onDestroy() {
        super.onDestroy()
        // Stops the per-second countdown so it no longer runs after the fragment is destroyed.
        timer?.cancel()
    }
}

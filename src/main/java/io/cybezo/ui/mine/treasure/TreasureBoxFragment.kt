/*
 * Shows a treasure box and opens it with a network call when the user taps the open button, then
 * plays an opening animation and reveals one of five reward panels picked by the response's award
 * type. Accelerometer readings, registered in initView, set the gravity of two gravity layouts
 * that hold dropped emoji and sticker views. Both layouts start paused and are unpaused half a
 * second after their panel appears. Each panel's confirm button logs a use event, closes this
 * fragment and goes to the screen where the reward applies. The sensor registration and the
 * looping icon animator are kept in fields so onDestroyView can release them.
 */
package io.cybezo.ui.mine.treasure

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.widget.FrameLayout

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.di.MapInterface
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.StickerDataManager
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.resource.ResourceLoader
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentTreasureBoxBinding
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.dress.DressFragment
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import com.jeremyliao.liveeventbus.LiveEventBus

import java.util.ServiceLoader

import kotlin.ranges.random

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["treasure_box_link"])
class TreasureBoxFragment :
    BaseBindModalFragment<FragmentTreasureBoxBinding>(), SensorEventListener {
    /**
     * Filled from the route parameter "treasureBoxId" and sent as the box id in the open request;
     * stays 0 if the route does not supply it.
     */
    @JvmField
    @Param(name = "treasureBoxId")
    var treasureBoxId = 0

    /**
     * Resolved on first use through ServiceLoader, taking the first registered implementation;
     * next() throws NoSuchElementException if none is registered.
     */
    private val mapInterface: MapInterface by lazy {
        ServiceLoader.load(MapInterface::class.java).iterator().next()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_treasure_box
    }

    /**
     * Kept so onDestroyView can unregister this listener from the same manager.
     */
    private var sensorManager: SensorManager? = null
    private var defaultSensor: Sensor? = null
    /**
     * Held only so the endlessly repeating icon animation can be cancelled in onDestroyView.
     */
    private var iconAnimator: ObjectAnimator? = null


    /**
     * Logs the page open with an empty "from" when autoFrom is null, starts accelerometer updates
     * and pauses both gravity layouts so nothing falls before a prize is shown.
     */
    override fun initView() {
        super.initView()

        Analyze.openPage("box_open", mapOf("from" to (autoFrom ?: ""), "type" to ""))
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        defaultSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // SENSOR_DELAY_UI sets the delivery rate of the onSensorChanged callbacks that drive both
        // gravity layouts.
        sensorManager?.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_UI)

        binding.emojiGravityLayout.setPause(true)
        binding.stickGravityLayout.setPause(true)

        initBox()
        binding.imgPrizeBox.setRoundRect(24f.dp)

        // Adds the current user's marker view from the map service; the block is skipped when the
        // fragment has no context.
        context?.apply {
            // 我的 marker
            binding.mineMarker.addView(
                mapInterface.getBoxMineMarker(this)
            )
        }
    }

    /**
     * Sets the closed-box state. Each tap runs a coroutine that shows a loader, waits for
     * openTreasureBox and dismisses the loader. On Success it logs the open, resets every panel,
     * animates and dispatches on awardType. Other results only close the loader, so the box stays
     * closed and can be tapped again. An awardType outside 1 to 5 still plays the animation but
     * shows no panel.
     */
    private fun initBox() {
        binding.lytBox.visibility = View.VISIBLE
        binding.lytContent.visibility = View.GONE
        binding.moveBox!!.viewBox.visibility = View.GONE
        binding.btnOpen.singleClick {
            launch {
                ViewLoading.show(context)
                val result = TelnonorRepo.mineApi.openTreasureBox(
                    hashMapOf(
                        "acuqreBoxId" to treasureBoxId
                    )
                )
                ViewLoading.dismiss(context)
                if (result is ApiResult.Success) {
                    val data = result.data
                    onClickOpen(data)
                    // Hides all five panels first so only the one chosen below is visible.
                    initPrizeUI()
                    showAnim()

                    // Posts on the "update_lottery" bus key so observers elsewhere can refresh.
                    LiveEventBus.get<Any>("update_lottery").post(true)

                    when (data.awardType) {
                        1 -> {
                            // emoji
                            initEmoji(data)
                        }

                        2 -> {
                            // move
                            initTrailing(data)
                        }

                        3 -> {
                            // sticker
                            LiveEventBus.get<Any>("update_sticker").post(true)
                            initStick(data)
                        }

                        4 -> {
                            // icon
                            initIcon(data)
                        }

                        5 -> {
                            // super
                            initSuper(data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Movement-effect prize. It builds a location record for the current user with fixed battery,
     * speed and direction values and the award id as moveEffectId. It wraps that in a
     * MarkerDataNew keyed by the user id and passes it to buildBoxMineMarker. With no current user
     * the panel shows without this marker data. Confirm opens DressFragment.
     */
    fun initTrailing(box: TreasureBox) {
        binding.apply {
            viewTrailing.visibility = View.VISIBLE
            tvPrizeTitle.text = i18n("design_telnonor_tab_title1")
            // Subtitle is the localized title followed by the expireTime suffix; the same pattern
            // is used by the other panels.
            tvPrizeSubTitle.text = i18n("box_open_animation_title") + expireTime(box)

            val u = UserCenter.getInstance(requireContext()).currUser
            if (u != null) {
                val locationInfo = FriendLocationInfoResult(
                    nickname = u.profile.nickname,
                    avatar = u.profile.imgData?.avatar ?: "",
                    battery = 80,
                    speed = 15.555555555555555,
                    direction = 270,
                    relationStatus = 1,
                    moveEffectId = box.awardId
                )
                val marker = MarkerDataNew(
                    markerId = u.id,
                    markerType = 1,
                    data = locationInfo,
                    weight = 1,
                    mapType = 1,
                )

                mapInterface.buildBoxMineMarker(marker)
                binding.viewTrailing.visibility = View.VISIBLE
            }

            binding.btnOk.singleClick {
                onClickUse(box)
                finish()
                navToFrag(DressFragment())
            }
        }
    }

    /**
     * Emoji prize. One coroutine unpauses the gravity layout after 500 ms. The other loads the
     * emoji resources and picks the group whose slotId equals awardId, falling back to the first
     * group. It then adds one 56dp image view per emoji inside post, so the layout's measured
     * width and height are available.
     */
    fun initEmoji(box: TreasureBox) {
        binding.apply {
            viewEmoji.visibility = View.VISIBLE
            tvPrizeTitle.text = i18n("box_open_emojis")
            tvPrizeSubTitle.text = i18n("box_open_emojis_title") + expireTime(box)

            launch {
                delay(500)
                binding.emojiGravityLayout.setPause(false)
            }
            launch {
                val emoji = ResourceLoader.getEmojiRes()
                var bean = emoji?.list?.firstOrNull { it.slotId == box.awardId }
                if (bean == null) {
                    bean = ResourceLoader.getEmojiRes()?.list?.first()
                }
                binding.emojiGravityLayout.post {
                    bean?.emojis?.forEach {
                        val mItemView =
                            ImageBodyView(requireContext())


                        // Keeps the 56dp view inside the layout horizontally; for example, width
                        // 1080 px at density 3 (56dp = 168 px) gives x in 0..912.
                        val randomXOfParent =
                            (0..(binding.emojiGravityLayout.width - 56f.dp.toInt())).random()
                        val randomYOfParent =
                            (0..(binding.emojiGravityLayout.height - 56f.dp.toInt())).random()
                        mItemView.layoutParams =
                            FrameLayout.LayoutParams(56f.dp.toInt(), 56f.dp.toInt())
                        mItemView.x = randomXOfParent.toFloat()
                        mItemView.update(it.icon)
                        binding.emojiGravityLayout.addView(mItemView)
                    }

                }
            }
            // Logs the use, closes this fragment and opens EmojiFragment.
            binding.btnOk.singleClick {
                onClickUse(box)
                finish()
                navToFrag(EmojiFragment())
            }
        }
    }

    /**
     * Sticker prize. It picks the sticker group of type 2 whose group id equals awardId converted
     * to Long, falling back to the first entry. It adds one 56dp view per sticker at a random x,
     * and a null url becomes an empty string. Dropping starts when the layout is unpaused 500 ms
     * later.
     */
    fun initStick(box: TreasureBox) {
        binding.apply {
            viewStick.visibility = View.VISIBLE
            tvPrizeTitle.text = i18n("box_open_sticker")
            tvPrizeSubTitle.text = i18n("box_open_sticker_title") + expireTime(box)


            launch {
                delay(500)
                binding.stickGravityLayout.setPause(false)
            }
            // Runs after layout so the width and height used for random placement are measured
            // values.
            binding.stickGravityLayout.post {
                val stickerList = StickerDataManager.getStickerList()
                var obj =
                    stickerList?.firstOrNull { it.type == 2 && it.stickerGroupBody?.id == box.awardId.toLong() }
                if (obj == null) {
                    obj = StickerDataManager.getStickerList()?.first()
                }
                obj?.stickerGroupBody?.stickers?.forEach {
                    val mItemView =
                        ImageBodyView(requireContext())


                    val randomXOfParent =
                        (0..(binding.stickGravityLayout.width - 56f.dp.toInt())).random()
                    val randomYOfParent =
                        (0..(binding.stickGravityLayout.height - 56f.dp.toInt())).random()
                    mItemView.layoutParams =
                        FrameLayout.LayoutParams(56f.dp.toInt(), 56f.dp.toInt())
                    mItemView.x = randomXOfParent.toFloat()
                    mItemView.update(it.url ?: "")
                    binding.stickGravityLayout.addView(mItemView)
                }
            }
            // Unlike the other panels, this one navigates before finishing.
            binding.btnOk.singleClick {
                onClickUse(box)
                navToFrag(MineStickerFragment())
                finish()
            }
        }
    }

    /**
     * App-icon prize. awardId 2 to 5 pick their own preview image; any other value, 1 included,
     * uses the id1 image. The preview bobs endlessly, and confirm opens the mine page through
     * NavService.userNav.
     */
    fun initIcon(box: TreasureBox) {
        binding.apply {
            viewIcon.visibility = View.VISIBLE
            tvPrizeTitle.text = i18n("TELNONOR APP" + "icon")
            tvPrizeSubTitle.text = i18n("box_open_appicon_title") + expireTime(box)

            val res = when (box.awardId) {
                2 -> R.mipmap.ic_icon_desc_id2
                3 -> R.mipmap.ic_icon_desc_id3
                4 -> R.mipmap.ic_icon_desc_id4
                5 -> R.mipmap.ic_icon_desc_id5
                else -> R.mipmap.ic_icon_desc_id1
            }
            imgIcon.setImageResource(res)

            // Moves from +10dp to -10dp in one second and reverses forever; at density 3 that is
            // 30 px to -30 px. It is stored in iconAnimator for cancellation.
            ObjectAnimator.ofFloat(imgIcon, View.TRANSLATION_Y, 10f.dp, (-10f).dp).apply {
                duration = 1000
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
            }.also { iconAnimator = it }.start()
            binding.btnOk.singleClick {
                onClickUse(box)
                finish()
                NavService.userNav.openMineFr("")
            }
        }
    }

    /**
     * Super prize: box.code fills the subtitle's format argument and is passed to the VIP
     * redemption screen with the source "box".
     */
    fun initSuper(box: TreasureBox) {
        binding.apply {
            viewSuper.visibility = View.VISIBLE
            tvPrizeTitle.text = i18n("Super" + " Telnonor")
            tvPrizeSubTitle.text =
                i18nArgs("box_open_super_title", box.code) + expireTime(box)

            binding.btnOk.singleClick {
                onClickUse(box)
                finish()
                NavService.vipNav.openVipRedemption(box.code, "box")
            }
        }
    }

    /**
     * A null timeDurable gives the "forever" text. Otherwise timeUnit 1, 2 and 3 pick the minute,
     * hour and day string formatted with timeDurable, so unit 3 with duration 7 gives the day
     * string with 7. Any other unit gives an empty suffix.
     */
    private fun expireTime(box: TreasureBox): String {
        return if (box.timeDurable == null) {
            i18n("decorate_act_time_forever")
        } else {
            when (box.timeUnit) {
                1 -> i18nArgs("decorate_act_time_min", box.timeDurable)
                2 -> i18nArgs("decorate_act_time_hour", box.timeDurable)
                3 -> i18nArgs("decorate_act_time_day", box.timeDurable)
                else -> ""
            }
        }
    }

    /**
     * Resets all prize panels to GONE so reopening never shows two at once.
     */
    fun initPrizeUI() {
        binding.apply {
            viewTrailing.visibility = View.GONE

            viewEmoji.visibility = View.GONE

            viewStick.visibility = View.GONE

            viewIcon.visibility = View.GONE

            viewSuper.visibility = View.GONE
        }
    }

    /**
     * The accelerometer x value is negated and both axes are scaled by 10, and the same gravity
     * goes to both layouts; for example, values[0]=2 and values[1]=9.8 give gravity (-20, 98).
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event!!.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val gravityX = event.values[0] * -10f
            val gravityY = event.values[1] * 10f
            binding.emojiGravityLayout.setGravity(gravityX, gravityY)
            binding.stickGravityLayout.setGravity(gravityX, gravityY)
        }
    }

    /**
     * Accuracy changes are ignored; only the raw values matter.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * Plays the "plant_record" frame animation at 15 fps from frame 0 and hides it on finish
     * through post, so the visibility change runs on the view's queue. The prize content and the
     * moving box slide together from the box layout's height up to 120dp above rest in 250 ms.
     * Next the content settles back to 0 in 200 ms while the box flies off along a curve and
     * fades.
     */
    fun showAnim() {

        binding.frameAnimView.visibility = View.VISIBLE
        binding.frameAnimView.fps = 15
        binding.frameAnimView.setAnimName("plant_record")
        binding.frameAnimView.play(0)
        binding.frameAnimView.play()
        binding.frameAnimView.setFinishCallback {
            binding.frameAnimView.post {
                binding.frameAnimView.visibility = View.GONE
            }
        }
        binding.lytContent.visibility = View.VISIBLE
        binding.moveBox!!.viewBox.visibility = View.VISIBLE

        // Overshoot distance; the content first rises to -120dp, then settles down to 0 in
        // objectAnimator3.
        val offset = 120f.dp
        val duration: Long = 250
        val objectAnimator1 = ObjectAnimator.ofFloat(
            binding.lytContent,
            View.TRANSLATION_Y, binding.lytBox.height.toFloat(), -offset
        ).apply {
            this.duration = duration
        }
        val objectAnimator2 = ObjectAnimator.ofFloat(
            binding.moveBox!!.viewBox, View.TRANSLATION_Y,
            binding.lytBox.height.toFloat(), -offset
        ).apply {
            this.duration = duration
        }
        val animatorSet1 = AnimatorSet().apply {
            playTogether(objectAnimator1, objectAnimator2)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Starts only after both slide-ups finish, so the curve begins from the box's
                // final slid-up position.
                override fun onAnimationEnd(animation: Animator) {
                    val lineWidth = 294f.dp
                    val lineHeight = 400f.dp // 弧线高度
                    val startPointX = binding.moveBox!!.viewBox.getX()
                    val startPointY = binding.moveBox!!.viewBox.getY()
                    // Quadratic curve from the start point to 294dp to the right at the same
                    // height, with its control point at mid-width and 100dp up; at t=0.5 the box
                    // is y0 - 400/8 = 50dp above the start.
                    val pathRiseDown = Path().apply {
                        moveTo(startPointX, startPointY)
                        quadTo(
                            startPointX + lineWidth / 2, startPointY - lineHeight / 4, startPointX
                                    + lineWidth,
                            startPointY
                        )
                    }

                    // 路径动画
                    val pathRiseDownAnimator =
                        ObjectAnimator.ofFloat(
                            binding.moveBox!!.viewBox,
                            View.X, View.Y,
                            pathRiseDown
                        ).setDuration(300)

                    // 透明度动画
                    val scaleAnimator =
                        ObjectAnimator.ofFloat(binding.moveBox!!.viewBox, View.ALPHA, 1f, 0f)
                            .apply { this.duration = 300 }

                    // The path and the 1-to-0 alpha fade both run 300 ms, so the box vanishes as
                    // it lands.
                    val animatorSet2 = AnimatorSet().apply {
                        playTogether(pathRiseDownAnimator, scaleAnimator)
                        start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })

        }

        // Runs after animatorSet1, at the same time as the box's curve started in the listener
        // above.
        val objectAnimator3 = ObjectAnimator.ofFloat(
            binding.lytContent,
            View.TRANSLATION_Y, -offset, 0f
        ).apply {
            this.duration = 200
        }
        // playSequentially makes the settle wait for both slide-ups to end.
        AnimatorSet().apply {
            playSequentially(animatorSet1, objectAnimator3)
            start()
        }
    }

    /**
     * Logs the open click with the prize type name mapped from awardType 1 to 5, and the "from"
     * field falls back to empty.
     */
    fun onClickOpen(box: TreasureBox) {
        Analyze.clickBtn(
            "box_open",
            "box_open",
            mapOf(
                "from" to (autoFrom ?: ""),
                "button_name" to "box_open",
                "type" to when (box.awardType) {
                    1 -> "emoji"
                    2 -> "move"
                    3 -> "sticker"
                    4 -> "icon"
                    5 -> "vip"
                    else -> {}
                }
            )
        )
    }

    /**
     * Same event fields as onClickOpen but with the box_use name; each panel's confirm handler
     * calls it before leaving this screen.
     */
    fun onClickUse(box: TreasureBox) {
        Analyze.clickBtn(
            "box_use",
            "box_open",
            mapOf(
                "from" to (autoFrom ?: ""),
                "button_name" to "box_use",
                "type" to when (box.awardType) {
                    1 -> "emoji"
                    2 -> "move"
                    3 -> "sticker"
                    4 -> "icon"
                    5 -> "vip"
                    else -> {}
                }
            )
        )
    }

    /**
     * Stops accelerometer callbacks that would otherwise reach the binding after the view is gone,
     * and cancels the infinite icon animation before dropping its reference.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sensorManager?.unregisterListener(this)
        iconAnimator?.cancel()
        iconAnimator = null
    }

    override val mBaseModalStyle: Int = 5
}

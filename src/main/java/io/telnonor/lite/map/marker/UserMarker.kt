/*
 * Renders one friend's marker on the map: an avatar bubble with status badges for battery, sleep,
 * offline, speed, stay time, mood and location sharing, plus the animations around it. updateUI
 * copies the user fields of a MarkerDataNew into the inflated binding, then writes the speed or
 * standing-time text through moveAndStopUI. visibleUI separately decides which of those views are
 * shown, combining the base class's zoom-state checks with the user's flags. The ripple, dance,
 * rotation and frame-based tail animations are created in initAnim, driven by updateAnim on every
 * data or resume change, and released in stopAnim. A coroutine loop spawns shadow avatars while
 * the fuzzy circle is shown, and a non-null animData takes over the layout and pauses the normal
 * animations.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.InterPhoneAnimData
import io.telnonor.lite.map.data.MapType
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.WhatsUpState
import io.telnonor.lite.map.manager.UserFuzzyManager
import io.telnonor.lite.map.marker.anim.DanceAnim
import io.telnonor.lite.map.marker.anim.DanceAnimNew
import io.telnonor.lite.map.marker.anim.RippleAnim
import io.telnonor.lite.map.marker.anim.RotationAnim
import io.telnonor.lite.map.marker.utils.CircleHelper
import io.telnonor.lite.map.marker.view.ShadowAvatarView
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.modules.map.databinding.MarkerUserBinding
import io.telnonor.lite.resource.effect.EffectLoader
import io.telnonor.lite.utils.StandingTimeTools
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTFrameAnimView
import io.cybezo.utwidget.utils.toPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseMarkerNew(context, attrs, 0) {
    /**
     * A user counts as moving without isMove only when user.speed times 3.6, truncated to an int,
     * is strictly greater than minSpeed. A value at or above highSpeed switches to the bg_speed_2
     * background and the shorter tail margin.
     */
    private val minSpeed = 5
    private val highSpeed = 120

    lateinit var binding: MarkerUserBinding
    private var danceAnimNew: DanceAnimNew? = null
    private var rotationAnim: RotationAnim? = null
    private var emojiDanceAnim: DanceAnim? = null
    private var rippleAnim: RippleAnim? = null
    private val log = CTLog("Map_UserMarker：")
    /**
     * Effect id currently loaded into tailView. -1 means none, so the first moving update after
     * creation or stopAnim always loads an effect, because a null user effect id is treated as 1.
     */
    private var moveEffectId = -1

    private var tailView: UTFrameAnimView? = null

    /**
     * Guards startFuzzyAnim and cancelFuzzyAnim, so that repeated visibleUI passes neither start a
     * second loop nor cancel an idle one.
     */
    private var isFuzzyAnim = false
    private var shadowAvatarJob: Job? = null
    /**
     * Pool of three views, created once and then reused. A view is added to the circle again only
     * after its end callback has removed it, which leaves it with no parent.
     */
    private val shadowAvatars = arrayListOf<ShadowAvatarView>()

    private val screenWidth = ScreenUtils.getScreenWidth()
    /**
     * Example: if 32F.dp gives 96 px on a 1080 px screen, the result is (1080 - 96) / 1.3 = 756.9,
     * which is truncated to 756 and used as both the width and the height of the fuzzy circle.
     */
    private val circleWidth = ((screenWidth - 32F.dp) / 1.3F).toInt()
    /**
     * Width first, height second, each at 80% of the converted value. Both halves are used to
     * centre a shadow avatar on its random point, and the height also shrinks the first
     * CircleHelper argument.
     */
    private val markerSize =
        Pair(
            (48F.toPX * 0.8F).toInt(),
            (55F.toPX * 0.8F).toInt()
        )

    /**
     * Built lazily from half the circle width and that half less the marker height. Its
     * getRandomPoint supplies positions that are applied as translations inside fuzzyCircleLayout.
     */
    private val circleHelper: CircleHelper by lazy {
        CircleHelper(circleWidth / 2 - markerSize.second, circleWidth / 2, circleWidth / 2)
    }

    val day = 86400000L
    val gson: Gson = GsonBuilder().create()

    /**
     * Inflates the layout attached to this marker. Each tappable region passes its own type code
     * to onMarkerClick through the private singleClick extension at the end of the class.
     */
    override fun loadContentView() {
        binding = MarkerUserBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
        binding.markerBg.singleClick(2)
        binding.offlineLayout.singleClick(101)
        binding.sleepTv.singleClick(102)
        binding.fuzzyLayout.singleClick(8)
        binding.notLocationLayout.singleClick(20)
        binding.notShareLocationLayout.singleClick(21)
    }


    /**
     * updateAnim runs first and returns early while animData is set. Views are filled only when
     * userData is present, and only the collision layout's visibility is touched here; visibleUI
     * sets everything else. moveAndStopUI runs afterwards in every case and also does nothing
     * without userData.
     */
    override fun updateUI(markerData: MarkerDataNew) {

        with(binding) {
            updateAnim()
            val user = markerData.userData
            user?.let {
                val avatarImg =
                    user.getAvatar(markerData.mapType)
                avatarIv.url(avatarImg, radius = 17f, isFade = true)

                nicknameTv.text =
                    BusinessUtils.getUserName(user.nickname, user.remark)

                batteryLayout.setPower(
                    user.batteryValue, user.charging
                )

                // A null offline time is formatted as the current moment.
                offlineTv.text =
                    StandingTimeTools.formatCommonReleaseTime(user.offlineTime ?: System.currentTimeMillis())
                // Later checks override earlier ones, so the title icon beats the sleep icon,
                // which beats the "now" icon. For example, a sleeping user with an atlas title on
                // the planet map gets icon_marker_user_title.
                var iconMarker = R.drawable.icon_marker_user
                if ((inZoomLevelIII() || !user.shareLocationToMe) && user.hasUnReadImgNow == true
                    && user.whatsUpState != WhatsUpState.UNREAD
                ) {
                    iconMarker = R.drawable.icon_marker_user_now
                }
                if (user.isSleep) {
                    iconMarker = R.drawable.icon_marker_user_sleep
                }
                if (isPlanetMap() && user.hasAtlasTitle()) {
                    iconMarker = R.drawable.icon_marker_user_title
                }
                markerBg.setImageResource(iconMarker)

                val rippleIcon = if (user.isInApp) {
                    R.drawable.ic_in_app_anim
                } else {
                    R.drawable.ic_out_app_anim
                }
                rippleIv.setImageResource(rippleIcon)

                if (user.isSleep) {
                    markerFootprint.setImageResource(R.drawable.icon_marker_sleep)
                } else {
                    // The current action's icon wins when getCurrAction is non-null. Otherwise
                    // actionIcon is used when it is not blank, and the place icon when it is. A
                    // null placeInfo passes null to url.
                    val actionIcon =
                        if (user.placeInfo?.getCurrAction() == null) {
                            if (user.placeInfo?.actionIcon.isNullOrBlank()) {
                                user.placeInfo?.icon
                            } else {
                                user.placeInfo?.actionIcon
                            }
                        } else {
                            user.placeInfo?.getCurrAction()?.actionIcon
                        }
                    markerFootprint.url(actionIcon, isFade = true)
                }

                // && binds tighter than ||, so this means (awake and categoryType > 0) or (lodging
                // and awake). Places get a transparent background and everything else a white
                // rounded one.
                val isPlace = user.isSleep.not() && (user.placeInfo?.categoryType ?: 0) > 0 || (user.placeInfo?.lodging ?: false) && user.isSleep.not()
                markerFootprint.setBackgroundResource(
                    if (isPlace) CommonR.drawable.bg_trans else CommonR.drawable.bg_white_r6
                )

                // Capped for display: 100 shows as "99+", and 99 shows as "99".
                coverCountTv.text = if (markerData.coverCount > 99) {
                    "99+"
                } else {
                    markerData.coverCount.toString()
                }

                sleepTv.text = user.getSleepTime_2()

                // The layout params are reassigned rather than only mutated, so that the new
                // square size is applied to the view.
                fuzzyCircleLayout.layoutParams.apply {
                    width = circleWidth
                    height = circleWidth
                }.also { fuzzyCircleLayout.layoutParams = it }

                moodUI(user)

                wakeUpUI(user)

                setCollisionMineAvatar(user)
            }
        }
        moveAndStopUI(markerData)
    }

    /**
     * When the user collides with the logged-in user, fills the collision avatar with that user's
     * profile. A missing profile gives an empty name and a null avatar. Showing the layout is left
     * to visibleUI; this method only hides it.
     */
    private fun setCollisionMineAvatar(user: FriendLocationInfoResult) {
        if (user.isCollisionMine) {
            val userMine = UserCenter.getInstance(context).currUser
            with(binding) {
                imgCollisionAvatar.setNameTextSize(6f)
                imgCollisionAvatar.setAvatarStrokeWidth(0f)
                imgCollisionAvatar.showAvatar(
                    userMine?.profile?.nickname ?: "",
                    userMine?.profile?.imgData?.avatar,
                )
            }
        } else {
            if (binding.layoutCollisionUser.isVisible) {
                binding.layoutCollisionUser.isVisible = false
            }
        }
    }

    /**
     * Does nothing without currData. Many checks read isVisible of views set earlier in the same
     * pass, so the order is part of the logic. notShareLocation depends on notLocation, offline on
     * both, and runningIv on offline. markerFootprint depends on sleepShade and runningIv, timeTv
     * on stayTv, fuzzyLayout on speedTv and stayTv, and inAppTv on fuzzyLayout.
     */
    override fun visibleUI() {
        super.visibleUI()
        with(binding) {
            val data = currData ?: return
            val user = data.userData
            user?.let {
                layoutCollisionUser.updateViewVisibility(user.isCollisionMine && isClickZoomIn())
                val clickZoomIn = isClickZoomIn()
                rippleIv.updateViewVisibility((isZoomIn() || (!isSmall() && user.isInApp)) && !isPlanetMap())
                markerSmallIv.updateViewVisibility(isSmall())
                avatarLayout.updateViewVisibility(isSmall().not())
                val avatarImg = user.getAvatar(data.mapType)
                // Exactly one of nicknameTv and avatarIv is shown: the name only when there is no
                // avatar URL.
                nicknameTv.updateViewVisibility(avatarImg.isNullOrEmpty())
                avatarIv.updateViewVisibility(avatarImg.isNullOrEmpty().not())
                notLocationLayout.updateViewVisibility(isZoomIn() && !user.allowed)
                notShareLocationLayout.updateViewVisibility(
                    isZoomIn() && !user.shareLocationToMe && !notLocationLayout.isVisible
                )
                offlineLayout.updateViewVisibility(
                    !user.isInApp && user.offline48Hour() && isZoomIn()
                            && !isPlanetMap()
                            && notLocationLayout.isVisible.not() && notShareLocationLayout.isVisible.not()
                )
                batteryLayout.updateViewVisibility(isZoomIn() && user.allowed && !isPlanetMap())

                msgLayout.updateViewVisibility((user.hasNotWhatsUpUnreadMsg && (isZoomIn() || isStateZoomOut())) && !isPlanetMap())
                whatsUpIv.updateViewVisibility(!user.hasNotWhatsUpUnreadMsg && user.whatsUpState == WhatsUpState.UNREAD && !isSmall() && !isPlanetMap())

                sleepTv.updateViewVisibility(isZoomIn() && user.isSleep && !user.offline && !isPlanetMap())
                sleepLottie.updateViewVisibility(sleepTv.isVisible)
                sleepShadeIv.updateViewVisibility(user.isSleep && !user.offline && !isPlanetMap())
                runningIv.updateViewVisibility(isSmall().not() && user.isRunning() && !isPlanetMap() && notLocationLayout.isVisible.not() && notShareLocationLayout.isVisible.not() && offlineLayout.isVisible.not() && getFuzzyMine().not() && !user.freeze)
                // The || groups "zoomed out with a known place while not fuzzy to me" with "sleep
                // shade showing". All the following && conditions then apply to both branches.
                markerFootprint.updateViewVisibility(
                    (isStateZoomOut() && user.placeInfo != null && user.placeInfo?.unknown != true
                            && !UserFuzzyManager.get().isFuzzyMe(user.userId) || sleepShadeIv.isVisible)
                            && !user.freeze && user.allowed && isPlanetMap().not() && !runningIv.isVisible
                )

                // Example: with isMove false, a speed of 1.5 gives 5.4, truncated to 5, which is
                // not greater than 5, so the user is not moving. A speed of 1.7 gives 6, which
                // counts as moving. The planet map never counts as moving.
                val isMoving = (user.isMove == true || (user.speed * 3.6).toInt() > minSpeed) && !isPlanetMap()
                val needSpeedUI = (inZoomLevelIII() || isZoomIn()) && isMoving
                val showSpeedUI = needSpeedUI && (isStateZoomOut() || isZoomIn() && !user.isInApp) && user.allowed && !user.freeze && !isPlanetMap()
                speedTv.updateViewVisibility(showSpeedUI)
                tailLayout.updateViewVisibility(isSmall().not() && isMoving && user.freeze.not() && user.allowed)
                tailView?.updateViewVisibility(tailLayout.isVisible)
                loadingPb.updateViewVisibility(isZoomIn() && data.mapType != MapType.MAP_FOOTSTEP && data.loadingLocation && !isPlanetMap())
                // True only when zoomed in, not frozen, allowed and awake, and either online and
                // in the app, or with neither the speed badge nor the offline badge showing.
                val userStatus = isZoomIn() && !user.freeze && user.allowed && !user.isSleep && (user.offline.not() && user.isInApp || speedTv.isVisible.not() && offlineLayout.isVisible.not())
                stayTv.updateViewVisibility(userStatus && user.isShowStayTime && !user.isInApp && !isFootStepMap())
                timeTv.updateViewVisibility(userStatus && stayTv.isVisible.not() && isPlanetMap().not() && runningIv.isVisible.not())
                // The cover count is hidden while moving or while this marker sits in the focus
                // layer.
                coverCountTv.updateViewVisibility((isStateZoomOut() || isMid() || isAutoZoomIn()) && data.coverCount > 0 && !isInFocusMarkerLayer && !isMoving)

                // fuzzy ui
                fuzzyCircleLayout.updateViewVisibility(isZoomIn() && isAutoZoomIn().not() && getFuzzyMine() && user.allowed && inZoomLevelIII())
                fuzzyLayout.updateViewVisibility(
                    (speedTv.isVisible.not() && isZoomIn() && getFuzzyMine() && isFootStepMap().not() && user.allowed && user.isSleep.not() && user.offline.not() && stayTv.isVisible.not()) && !isPlanetMap()
                            && user.shareLocationToMe
                )
                // The shadow-avatar loop follows the circle's visibility on every pass;
                // isFuzzyAnim makes both calls idempotent.
                if (fuzzyCircleLayout.isVisible) {
                    startFuzzyAnim()
                } else {
                    cancelFuzzyAnim()
                }

                // The fuzzy badge takes priority over the offline badge. This runs after
                // offlineLayout was computed, so that decision is overridden here.
                if (fuzzyLayout.isVisible && offlineLayout.isVisible) {
                    offlineLayout.isVisible = false
                }

                val userInApp = isZoomIn() && user.isInApp
                        && user.allowed
                        && !user.isSleep
                        && fuzzyLayout.isVisible.not()
                        && isPlanetMap().not() && user.shareLocationToMe
                inAppTv.updateViewVisibility(userInApp)

                // 心情
                moodLottie.updateViewVisibility(clickZoomIn && user.moodMode > 0 && System.currentTimeMillis() < user.moodExpireTime)
                // While an inter-phone animation is started, this hides everything computed above
                // except the avatar and its lottie.
                if (animData?.isStart == true) {
                    showInterPhoneUI()
                }
            }
        }
    }

    /**
     * Creates the three shadow avatars on first use and clears the circle. Starting the loop is
     * deferred to the view's message queue with post.
     */
    private fun startFuzzyAnim() {
        if (isFuzzyAnim) {
            return
        }

        isFuzzyAnim = true

        if (shadowAvatars.isEmpty()) {
            for (i in 0..2) {
                val avatarView = ShadowAvatarView(context)
                shadowAvatars.add(avatarView)
            }
        }

        binding.fuzzyCircleLayout.removeAllViews()

        binding.fuzzyCircleLayout.post {
            startShadowAvatarAnim()
        }
    }

    /**
     * At most one job exists at a time. Every 1000 ms the loop visits the next pool slot in turn,
     * so with three views each slot is revisited every 3 s. A view whose previous animation has
     * not ended still has a parent and is skipped. The loop runs until cancelFuzzyAnim cancels the
     * job.
     */
    private fun startShadowAvatarAnim() {
        if (shadowAvatarJob == null) {
            shadowAvatarJob = lifecycleScope.launch {
                var i = 0
                while (true) {
                    val avatarView = shadowAvatars[i]
                    if (avatarView.parent == null) {
                        val point = circleHelper.getRandomPoint()
                        // Subtracting half the marker width and height centres the avatar on the
                        // random point rather than putting its corner there.
                        avatarView.translationX = (point.x - markerSize.first / 2).toFloat()
                        avatarView.translationY = (point.y - markerSize.second / 2).toFloat()
                        binding.fuzzyCircleLayout.addView(avatarView)

                        val data = currData
                        data?.let {
                            // The view is only animated if currData exists. Its end callback
                            // removes it, which frees the slot for a later pass.
                            avatarView.start(it) {
                                // animation end, remove view
                                binding.fuzzyCircleLayout.removeView(avatarView)
                            }
                        }
                    }

                    i++

                    if (i >= shadowAvatars.size) {
                        i = 0
                    }

                    delay(1000)
                }
            }
        }
    }

    /**
     * Cancels the loop, every shadow avatar and the views in the circle, and clears the job so
     * that startShadowAvatarAnim can launch a new one.
     */
    private fun cancelFuzzyAnim() {
        if (!isFuzzyAnim) {
            return
        }

        isFuzzyAnim = false

        shadowAvatarJob?.cancel()
        shadowAvatarJob = null

        shadowAvatars.forEach {
            it.cancel()
        }

        binding.fuzzyCircleLayout.removeAllViews()
    }

    /**
     * Called on destroy. stop runs on each pooled view even when no animation was active, because
     * only the body of cancelFuzzyAnim returns early.
     */
    private fun stopFuzzyAnim() {
        cancelFuzzyAnim()

        shadowAvatars.forEach {
            it.stop()
        }
    }

    /**
     * Uses the user's fuzzyMine when it is non-null and otherwise asks UserFuzzyManager. The
     * planet map always returns true, even without userData.
     */
    private fun getFuzzyMine(): Boolean {
        val isFuzzyMine =
            currData?.userData?.let { user ->
                user.fuzzyMine ?: (UserFuzzyManager.get()?.isFuzzyMe(user.userId) == true)
            } ?: false

        if (!isFuzzyMine && !isPlanetMap()) {
            return false
        }

        return true
    }

    /**
     * Speed mode here does not check isPlanetMap, unlike visibleUI. In speed mode, speedTv gets
     * single-line text and timeTv gets a value and unit on two lines. Otherwise timeTv gets the
     * standing time on a dark background and stayTv gets the stay text.
     */
    private fun moveAndStopUI(markerData: MarkerDataNew) {
        with(binding) {
            markerData.userData?.let { user ->
                val speed = (user.speed * 3.6).toInt()
                val needSpeedUI = user.isMove == true || (user.speed * 3.6).toInt() > minSpeed
                val isSpeedMode = (inZoomLevelIII() || isZoomIn()) && needSpeedUI

                val isHighSpeed = speed >= highSpeed
                if (isSpeedMode) {
                    // "/" is inserted only for metric units, so the speed text ends in "/H" in
                    // metric and in "H" otherwise.
                    val rate = if (MetersUnitUtils.isMetric()) "/" else ""
                    speedTv.background = context.getDrawable(
                        if (isHighSpeed) R.drawable.bg_speed_2 else R.drawable.bg_speed_1
                    )
                    speedTv.text = "${MetersUnitUtils.getKilometer(speed.toDouble(), 0, cap = true, speed = true)}${rate}H"
                    timeTv.background = context.getDrawable(
                        if (isHighSpeed) R.drawable.bg_speed_2 else R.drawable.bg_speed_1
                    )
                    val speedStr = "${MetersUnitUtils.getKilometerValue(speed.toDouble(), 0)}\n${MetersUnitUtils.getKilometerUnit(cap = true, speed = true)}${rate}H"
                    formatTv(speedStr)
                } else {
                    setRemainTime(markerData)
                    timeTv.background = context.getDrawable(R.drawable.shape_black_r8)
                    // Reads back the text setRemainTime has just written. When isMove is not
                    // false, setRemainTime writes nothing, and the previous text is restyled.
                    formatTv(timeTv.text.toString())
                    stayTv.text = user.getStayTimeStr()
                }

                // Clipping is turned off at high speed so the tail can draw outside its layout,
                // and the tail margin changes from -300dp to -180dp. This overrides the pixel
                // margin set in getTailView.
                tailLayout.clipToOutline = isHighSpeed.not()

                (tailView?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.leftMargin = (if (isHighSpeed) -180F else -300F).dp.toInt()
                    tailView?.layoutParams = it
                }
            }
        }
    }

    /**
     * Returns after stopping the mood animation when the mood mode is 0 or the mood has expired.
     * Otherwise it loads the mood bitmap inside launch.
     */
    private fun moodUI(user: FriendLocationInfoResult) {
        if (user.moodMode == 0) {
            stopMoodAnim()
            return
        }

        if (System.currentTimeMillis() >= user.moodExpireTime) {
            stopMoodAnim()
            return
        }

        launch {
            val bitmap = BusinessUtils.getMoodBitmapByAssets(context, user.moodMode)
            // Reads binding into a local before the bitmap is set on the main dispatcher.
            val binding = binding
            withContext(Dispatchers.Main) {
                binding.moodLottie.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Runs refreshWakeUpState in a coroutine, so updateUI does not wait for it.
     */
    private fun wakeUpUI(user: FriendLocationInfoResult) {
        launch {
            this@UserMarker.refreshWakeUpState(user)
        }
    }

    /**
     * With exactly two lines, the first gets 12 sp bold light_100 and the second 8 sp bold
     * light_60. Without a newline, the whole text gets 12 sp bold. Text with a newline but not
     * exactly two parts, such as "a\nb\nc", is left unchanged.
     */
    private fun formatTv(speedStr: String) {
        val enterIndex = speedStr.indexOf("\n")
        if (enterIndex != -1) {
            val list = speedStr.split("\n")
            if (list.size == 2) {
                val speedStr1 = list[0]
                val speedStr2 = list[1]
                SpanUtils.with(binding.timeTv)
                    .append(speedStr1)
                    .setForegroundColor(context.getColor(R.color.light_100))
                    .setFontSize(12, true)
                    .setBold()
                    .append("\n$speedStr2")
                    .setForegroundColor(context.getColor(R.color.light_60))
                    .setFontSize(8, true)
                    .setBold()
                    .create()
            }
        } else {
            SpanUtils.with(binding.timeTv)
                .append(speedStr)
                .setForegroundColor(context.getColor(R.color.light_100))
                .setFontSize(12, true)
                .setBold()
                .create()
        }
    }

    /**
     * Writes timeTv only when isMove is exactly false; null writes nothing. endTime is passed only
     * on the branch taken when it is non-zero or the marker is in footstep mode, and it may still
     * be null there.
     */
    private fun setRemainTime(markerData: MarkerDataNew) {
        markerData.userData?.let { user ->
            var timestamp = user.timestamp
            // A zero timestamp is treated as one second ago, so a standing time can still be
            // formatted.
            if (timestamp == 0L) {
                timestamp = System.currentTimeMillis() - 1000
            }
            val endTime = user.endTime
            val hasEndTime =
                (endTime != null && endTime != 0L) || markerData.isInFootstep
            if (hasEndTime) {
                if (user.isMove == false) {
                    StandingTimeTools.formatTime(
                        timestamp,
                        binding.timeTv,
                        false,
                        true,
                        endTime
                    )
                }
            } else {
                // 如果没有结束时间，则只显示站立时间
                if (user.isMove == false) {
                    StandingTimeTools.formatTime(
                        timestamp,
                        binding.timeTv,
                        false
                    )
                }
            }
        }
    }

    /**
     * In the focus layer, state 1 gives 24 and every other state gives 10. Outside it, 1 gives 24,
     * 2 and 3 give 10, and any other state gives 0. All values are run through toPX.
     */
    override fun getOffsetY(currState: Int): Int {
        return if (isInFocusMarkerLayer) {
            if (currState == 1) 24F.toPX else 10F.toPX
        } else {
            when (currState) {
                1 -> 24F.toPX
                2 -> 10F.toPX
                3 -> 10F.toPX
                else -> 0
            }
        }
    }

    override fun onCreated() {
        super.onCreated()
        with(binding) {
            // Puts the rotation pivot on the tail's left edge, halfway down 92dp, which is the
            // point RotationAnim turns the tail around.
            tailLayout.pivotY = 92F.dp / 2
            tailLayout.pivotX = 0F
        }
        initAnim()
    }

    override fun onResumeChanged() {
        super.onResumeChanged()
        updateAnim()
    }

    /**
     * Animations are stopped before the base teardown runs.
     */
    override fun onDestroy() {
        stopAnim()
        stopFuzzyAnim()
        super.onDestroy()
    }

    override fun getSmallView(): View = binding.markerSmallIv

    override fun getVisibleChangeViews(): Array<View> {
        return with(binding) {
            arrayOf<View>(avatarLayout)
        }
    }

    override val userView: View
        get() = binding.avatarLayout

    /**
     * Creates only the animations that are missing. The rotation is seeded with the current
     * bearing only at the moment it is created.
     */
    private fun initAnim() {
        with(binding) {
            if (rippleAnim == null) {
                rippleAnim = RippleAnim(rippleIv)
            }
            if (danceAnimNew == null) {
                danceAnimNew = DanceAnimNew(avatarLayout)
            }
            if (rotationAnim == null) {
                rotationAnim = RotationAnim(tailLayout)
                currData?.userData?.let {
                    rotationAnim?.setRotation(it.bearingValue)
                }
            }
        }
    }

    /**
     * Sets each animation field to null so that the next updateAnim recreates them through
     * initAnim. moveEffectId is reset so the tail effect reloads, and animData is cleared so
     * updateAnim no longer returns early.
     */
    private fun stopAnim() {
        rippleAnim?.stop()
        rippleAnim = null
        stopDanceAnim()
        emojiDanceAnim?.stop()
        emojiDanceAnim = null
        tailView?.stop()
        tailView = null
        // Forces the next moving update to load an effect, because any stored user id differs from
        // -1.
        moveEffectId = -1
        rotationAnim?.stop()
        rotationAnim = null
        with(binding) {
            sleepLottie.cancelAnimation()
            interPhoneLottie.cancelAnimation()
            interPhoneLottie.progress = 0f
            interPhoneLottie.updateViewVisibility(false)
            animData = null
            fuzzyLottie.cancelAnimation()
            fuzzyLottie.progress = 0f
            offlineLottie.cancelAnimation()
            offlineLottie.progress = 0f
            notLocationLottie.cancelAnimation()
            notLocationLottie.progress = 0f
            notShareLocationLottie.cancelAnimation()
            notShareLocationLottie.progress = 0f
        }

        stopMoodAnim()
    }

    private fun stopDanceAnim() {
        danceAnimNew?.stop()
        danceAnimNew = null
    }

    private fun stopMoodAnim() {
        binding.moodLottie.cancelAnimation()
        binding.moodLottie.progress = 0f
    }

    /**
     * Skipped entirely while animData is set. It recreates missing animations, then starts,
     * resumes, pauses or stops each one from the current zoom, resume and user state.
     */
    private fun updateAnim() {
        if (animData != null) {
            return
        }
        if (rippleAnim == null || danceAnimNew == null || rotationAnim == null) {
            initAnim()
        }
        with(binding) {
            // Plays from the start when the progress is 0 and resumes otherwise, so a paused sleep
            // animation continues where it stopped.
            if (sleepLottie.isVisible && isResume) {
                if (sleepLottie.isAnimating.not()) {
                    if (sleepLottie.progress == 0f) {
                        sleepLottie.playAnimation()
                    } else {
                        sleepLottie.resumeAnimation()
                    }
                }
            } else {
                sleepLottie.pauseAnimation()
            }
            currData?.let { data ->
                val isInApp = data.userData?.isInApp ?: true
                // isInApp defaults to true when userData is null.
                if (!isSmall() && isResume) {
                    rippleAnim?.start(isInApp)
                } else {
                    rippleAnim?.pause()
                }
                if(isZoomIn()){
                    if (isResume) {
                        danceAnimNew?.start(isInApp)
                    } else {
                        danceAnimNew?.pause()
                    }
                }else{
                    danceAnimNew?.stop()

                }
                data.userData?.let { user ->
                    if (!isSmall() && (user.isMove == true || (user.speed * 3.6).toInt() > minSpeed) && isResume) {
                        // A null user effect id counts as 1. The tail view is rebuilt only when
                        // the id changes; otherwise the existing view replays once.
                        if ((user.moveEffectId ?: 1) != this@UserMarker.moveEffectId) {
                            this@UserMarker.moveEffectId = user.moveEffectId ?: 1
                            tailView?.stop()
                            tailView = null
                            tailView = getTailView()
                            tailView?.apply {
                                this.fps = 15
                                // Observed with this marker as the lifecycle owner. Each emission
                                // stops the view, sets the folder (empty when the effect is null),
                                // shows it and plays once.
                                EffectLoader.loadEffectById(this@UserMarker.moveEffectId)
                                    .observe(this@UserMarker) {
                                        this@apply.stop()
                                        this@apply.setFolder(it?.effectDir ?: "")
                                        this@apply.visibility = View.VISIBLE
                                        this@apply.play(1)
                                    }
                            }
                        } else {
                            tailView?.play(1)
                        }
                    } else {
                        tailView?.stop()
                    }

                    rotationAnim?.setRotation(user.bearingValue)
                    if (isResume) {
                        rotationAnim?.start()
                    }
                }
            }
        }
    }

    /**
     * Clears tailLayout first so that it holds only one tail view. The -300 px margin set here is
     * replaced by a dp margin in moveAndStopUI.
     */
    private fun getTailView(): UTFrameAnimView {
        binding.tailLayout.removeAllViews()
        val context = context
        val utEffectView = UTFrameAnimView(context)
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {
            leftMargin = (-300).toPx
            startToStart = binding.tailLayout.id
            topToTop = binding.tailLayout.id
        }
        binding.tailLayout.addView(utEffectView, layoutParams)
        return utEffectView
    }

    /**
     * Stops the looping dance and plays a single short dance with 0 repeats and a duration of 50.
     * On its end it restarts danceAnimNew, which was stopped but not set to null.
     */
    override fun emojiDanceAnim() {
        super.emojiDanceAnim()
        danceAnimNew?.stop()
        with(binding) {
            emojiDanceAnim?.stop()
            emojiDanceAnim = DanceAnim(
                avatarLayout,
                repeatCount = 0
            ).apply { setDuration(50L) }
            emojiDanceAnim?.setAnimEnd {
                danceAnimNew?.let {
                    val isInApp = currData?.userData?.isInApp ?: true
                    it.start(isInApp)
                }
            }
            emojiDanceAnim?.start()
        }
    }

    override fun fuzzyAnim() {
        super.fuzzyAnim()
        binding.fuzzyLottie.playAnimation()
    }

    private var animData: InterPhoneAnimData? = null
    /**
     * Stores the new data and replaces any running non-voice animation when a non-voice start
     * arrives. The animation is shown only in the click-zoomed-in state.
     */
    override fun interPhonePlayAnim(animData: InterPhoneAnimData) {
        super.interPhonePlayAnim(animData)
        // Ignores a voice update that is not a start while a started non-voice animation is still
        // running, so that animation is not replaced.
        if (this.animData?.isPlayVoice == false && this.animData?.isStart == true && binding.interPhoneLottie.isAnimating && animData.isPlayVoice && animData.isStart == false) {
            return
        }
        this.animData = animData
        if (animData.isPlayVoice.not() && animData.isStart) {
            stopPlayAnim()
        }
        if (isClickZoomIn()) {
            showInterPhoneAnim()
        }
    }

    /**
     * In each direct ConstraintLayout child, shows only avatarLayout and interPhoneLottie and
     * hides every other view. whatsUpIv and timeTv are hidden explicitly as well.
     */
    private fun showInterPhoneUI() {
        children.forEach { view ->
            if (view is ConstraintLayout) {
                view.children.forEach {
                    val show = it == binding.avatarLayout || it == binding.interPhoneLottie
                    if (show != it.isVisible) {
                        it.isVisible = show
                    }
                }
            }
        }
        if (binding.whatsUpIv.isVisible) {
            binding.whatsUpIv.updateViewVisibility(false)
        }
        if (binding.timeTv.isVisible) {
            binding.timeTv.updateViewVisibility(false)
        }
    }

    /**
     * On start, picks the voice-play or transcribe lottie by isPlayVoice, plays it unless it is
     * already animating, and drops the dance animation. Otherwise it restores the normal marker.
     */
    private fun showInterPhoneAnim() {
        if (animData?.isStart == true) {
            showInterPhoneUI()
            if (binding.interPhoneLottie.isAnimating.not()) {
                val name = if (animData?.isPlayVoice == true) "lottie/marker_play.json" else "lottie/marker_transcribe.json"
                binding.interPhoneLottie.setAnimation(name)
                binding.interPhoneLottie.playAnimation()
                stopDanceAnim()
            }
        } else {
            stopPlayAnim()
            // animData must be null before visibleUI and updateAnim run, because both skip their
            // normal work while it is set.
            animData = null

            // 重置状态
            visibleUI()

            // 重启动画
            updateAnim()
        }
    }

    private fun stopPlayAnim() {
        binding.interPhoneLottie.cancelAnimation()
        binding.interPhoneLottie.updateViewVisibility(false)
    }

    /**
     * Blocks simulated clicks and forwards single taps to onMarkerClick with the given type code.
     */
    private fun View.singleClick(type: Int) {
        forbidSimulateClick()
        singleClick {
            onMarkerClick(type)
        }
    }
}

// Changes visibility (VISIBLE / GONE) only when it differs from the current state
private fun View.updateViewVisibility(visible: Boolean) {
    if (visible != isVisible) {
        isVisible = visible
    }
}

/*
 * Draws the current user's own marker on the map: it inflates a layout, fills in avatar, name,
 * battery, location-mode label, footprint icon, cover count and mood animation from the marker
 * data, and picks which child views show for the current zoom state and map type. updateUI runs
 * updateAnim first, binds the fields, and ends with moveAndStopUI, which fills the time bubble
 * with either the speed or the stay time. onCreated builds the orientation listener and the
 * animations, onResumeChanged starts or stops them, and onDestroy releases them. tailView and
 * moveEffectId are shared between updateAnim, moveAndStopUI and stopAnim so that the tail effect
 * is rebuilt only when its id changes.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SpanUtils
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LocMode
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.marker.anim.DanceAnimNew
import io.telnonor.lite.map.marker.anim.RippleAnim
import io.telnonor.lite.map.marker.anim.RotationAnim
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MarkerMineBinding
import io.telnonor.lite.resource.effect.EffectLoader
import io.telnonor.lite.utils.StandingTimeTools
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ext.getToPX
import io.cybezo.utils.location.OrientationListener
import io.cybezo.utwidget.UTFrameAnimView
import io.cybezo.utwidget.utils.getToPx
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineMarker(context: Context, attrs: AttributeSet? = null) :
    BaseMarkerNew(context, attrs, 0) {

    /**
     * Assigned in loadContentView; every other member reads it, so the layout must be inflated
     * before any of them runs.
     */
    private lateinit var binding: MarkerMineBinding
    /**
     * These animations are created lazily by initAnim and set back to null by stopAnim, so
     * updateAnim can tell when it has to recreate them.
     */
    private var rippleAnim: RippleAnim? = null
    private var danceAnim: DanceAnimNew? = null
    private var rotationAnim: RotationAnim? = null
    /**
     * Rotates directionIv to the device heading; it is started only while isResume is true.
     */
    private var orientationListener: OrientationListener? = null
    /**
     * Compared against speed * 3.6 truncated to Int. For example, a speed of 1.5 gives 5.4, which
     * truncates to 5 and is not above 5, so the marker counts as moving only if isMove is true.
     */
    private val minSpeed = 5//km/h
    /**
     * A speed of 33.4 gives 120.24, which truncates to 120 and is at least 120. That selects
     * bg_speed_2, a -180dp tail margin, and no outline clipping on the tail.
     */
    private val highSpeed = 120//km/h
    private val log = CTLog("Map_MineMarker：")

    /**
     * The frame-animation child placed inside tailLayout by getTailView. It is null until a tail
     * has been built or after stopAnim.
     */
    private var tailView: UTFrameAnimView? = null
    /**
     * The effect id the tail is currently playing. Because updateAnim maps a null id to 1, the
     * starting value of -1 never matches, so the first moving update always builds the tail.
     */
    private var moveEffectId = -1

    private val colorBatterySave by lazy {
        Color.parseColor("#00BF1F")
    }

    private val colorHighAccuracy by lazy {
        Color.parseColor("#00BF1F")
    }

    override fun loadContentView() {
        binding = MarkerMineBinding.inflate(LayoutInflater.from(context), this, true)
        binding.markerBg.forbidSimulateClick()
        //点击
        binding.markerBg.setOnClickListener {
            //防抖
            val timeNow = System.currentTimeMillis()
            // Debounce: a click counts only if more than 800 ms have passed since the time last
            // stored on the view. Taps at 0 ms and 500 ms keep only the first; a tap at 900 ms
            // passes. Views implementing Checkable skip this check.
            val setDebounce = timeNow - it.getLastClickTime() > 800
            if (setDebounce || it is Checkable) {
                it.setLastClickTime(timeNow)
                // If no data is bound yet, the click is ignored.
                currData?.let { currData ->
                    markerClickCallback?.invoke(currData, 1)
                }
            }
        }
    }

    override fun updateUI(markerData: MarkerDataNew) {
        // updateAnim reads currData, not the markerData argument, and recreates any animation that
        // stopAnim has cleared.
        updateAnim()
        markerData.mineData?.run {
            //头像
            val logoUrl = getAvatar(markerData.mapType)
            binding.avatarIv.url(logoUrl, radius = 17f, skipMemoryCache = true)
            //名字
            binding.nicknameTv.text = BusinessUtils.getUserName(nickname, remark)
            //电量
            binding.batteryLayout.setPower(batteryValue, charging)
            //精度模式
            var locModeColor = -1
            // If locMode matches neither case, for example Normal, the label keeps color -1 and
            // empty text; visibleUI also hides it in that case.
            var locModeTxt = ""
            when (locMode) {
                LocMode.Battery_Save.value -> {
                    locModeColor = colorBatterySave
                    locModeTxt = i18n("powersave_set_save2")
                }

                LocMode.High_Accuracy.value -> {
                    locModeColor = colorHighAccuracy
                    locModeTxt = i18n("powersave_set_precision2")
                }
            }
            binding.tvLocMode.setTextColor(locModeColor).also {
                binding.tvLocMode.text = locModeTxt
            }
            //足迹
            var needShowTrans = false
            // The title variant of the background is used only on the planet map when an atlas
            // title exists.
            val iconMarkerMine = if (isPlanetMap() && hasAtlasTitle())
                io.telnonor.lite.modules.map.R.drawable.icon_marker_mine_title
            else
                io.telnonor.lite.modules.map.R.drawable.icon_marker_mine
            binding.markerBg.setImageResource(iconMarkerMine)
            // The current action's icon wins when there is one. Otherwise actionIcon is used if it
            // is not blank, else icon. With no placeInfo, null is passed to url.
            if (placeInfo?.getCurrAction() == null) {
                if (placeInfo?.actionIcon.isNullOrBlank()) {
                    placeInfo?.icon
                } else {
                    placeInfo?.actionIcon
                }
            } else {
                placeInfo?.getCurrAction()?.actionIcon
            }.also {
                binding.markerFootprint.url(it, skipMemoryCache = true)
            }
            //足迹背景：有分类或住宿时透明
            if (placeInfo != null && placeInfo?.categoryType!! > 0 || placeInfo?.lodging == true) {
                needShowTrans = true
            }
            if (needShowTrans) {
                binding.markerFootprint.setBackgroundResource(io.telnonor.lite.modules.common.R.drawable.bg_trans)
            } else {
                binding.markerFootprint.setBackgroundResource(io.telnonor.lite.modules.common.R.drawable.bg_white_r6)
            }
            // 覆盖数
            binding.coverCountTv.text = if (markerData.coverCount > 99) {
                "99+"
            } else {
                markerData.coverCount.toString()
            }

            // 心情动画
            moodUI(this)
        }
        //速度和时间
        moveAndStopUI(markerData)
    }

    override fun visibleUI() {
        super.visibleUI()
        // Each visibility is derived from base-class zoom and map predicates plus mineData. When
        // currData or mineData is null, no child visibility is touched.
        currData?.run {
            mineData?.let {
                //朝向
                binding.directionIv.visibility =
                    if (isSmall()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                //涟漪
                binding.rippleIv.visibility =
                    if (isSmall() || !it.isInApp) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                //小图
                binding.markerSmallIv.visibility =
                    if (!isSmall()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                //头像
                binding.avatarLayout.visibility =
                    if (isSmall()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                //头像为空显示名字
                binding.nicknameTv.visibility =
                    if (TextUtils.isEmpty(it.getAvatar(mapType))) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                //电量
                binding.layoutBatteryAndLocMode.visibility =
                    when {
                        isZoomIn() && !isRankMap() -> {
                            View.VISIBLE
                        }

                        else -> {
                            View.GONE
                        }
                    }

                //精度
                binding.tvLocMode.visibility =
                    if (it.locMode != null && it.locMode != LocMode.Normal.value) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                //足迹
                binding.markerFootprint.visibility =
                    when {
                        isZoomOut() && it.placeInfo != null && it.placeInfo?.unknown == false && !isRankMap() -> {
                            View.VISIBLE
                        }

                        else -> {
                            View.GONE
                        }
                    }
                //时间
                binding.timeTv.visibility =
                    when {
                        isZoomIn() && !isRankMap() -> {
                            View.VISIBLE
                        }

                        else -> {
                            View.GONE
                        }
                    }
                //速度
                val isMoving = it.isMove == true || (it.speed * 3.6).toInt() > minSpeed
                val visibleMoveInfoView = isMoving && (inZoomLevelIII() || isZoomIn())
                binding.speedTv.visibility =
                    when {
                        // Requires moving, zoom level III or zoomed in, and also zoomed out, on a
                        // map that is not the rank map.
                        visibleMoveInfoView && isZoomOut() && !isRankMap() -> {
                            View.VISIBLE
                        }

                        else -> {
                            View.GONE
                        }
                    }
                //拖尾
                binding.tailLayout.visibility =
                    when {
                        isSmall() || !isMoving || isRankMap() -> {
                            View.GONE
                        }

                        else -> {
                            View.VISIBLE
                        }
                    }
                // Keeps the frame view's visibility in step with its container.
                tailView?.let {
                    it.visibility = if (binding.tailLayout.visibility == View.VISIBLE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                //在应用内
                binding.inAppTv.visibility =
                    if (!isZoomIn() || !it.isInApp || isRankMap()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                //覆盖数
                binding.coverCountTv.visibility =
                    if ((!(isZoomOut() || isMid() || isAutoZoomIn())
                            || coverCount <= 0
                            || isInFocusMarkerLayer || isMoving || isPlanetMap())
                    ) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                // 心情动画
                binding.moodLottie.visibility =
                    if (isClickZoomIn() && it.moodMode > 0 && System.currentTimeMillis() < it.moodExpireTime) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
    }

    /**
     * The time bubble shows the speed while moving at zoom level III or zoomed in, and the stay
     * time otherwise.
     */
    private fun moveAndStopUI(markerData: MarkerDataNew) {
        markerData.mineData?.run {
            //速度
            val speed = (this.speed * 3.6).toInt()
            val speedAboveValue = speed >= highSpeed//超过120
            val visibleMoveInfo =
                (this.isMove == true || (this.speed * 3.6).toInt() > minSpeed) && (inZoomLevelIII() || isZoomIn())
            if (visibleMoveInfo) {
                // For metric units the suffix becomes "/H", otherwise "H" is appended directly to
                // the unit text.
                val speedUnit = if (MetersUnitUtils.isMetric()) "/" else ""
                binding.speedTv.background = getContext().getDrawable(
                    if (speedAboveValue) {
                        R.drawable.bg_speed_2
                    } else {
                        R.drawable.bg_speed_1
                    }
                )
                binding.speedTv.text = MetersUnitUtils.getKilometer(
                    speed.toDouble(),
                    0,
                    true,
                    true
                ) + "${speedUnit}H"
                //时间栏显示速度
                binding.timeTv.background = getContext().getDrawable(
                    if (speedAboveValue) {
                        R.drawable.bg_speed_2
                    } else {
                        R.drawable.bg_speed_1
                    }
                )
                // The "\n" splits the value from the unit so that formatTv styles them as two
                // lines, at 12sp and 8sp.
                val timeStr = MetersUnitUtils.getKilometerValue(
                    speed.toDouble(),
                    0
                ) + "\n" + MetersUnitUtils.getKilometerUnit(true, true) + "${speedUnit}H"
                formatTv(
                    timeStr,
                    R.color.light_100,
                    R.color.light_60
                )
            } else {
                // setRemainTime passes timeTv to StandingTimeTools first, and formatTv then
                // restyles whatever text timeTv holds. When isMove is not false, the previous text
                // is restyled.
                setRemainTime(markerData)
                binding.timeTv.background =
                    getContext().getDrawable(io.telnonor.lite.modules.common.R.drawable.shape_white_r8)
                formatTv(
                    binding.timeTv.text.toString(),
                    R.color.dark_90,
                    R.color.dark_60
                )
            }
            //设置拖尾样式
            binding.tailLayout.clipToOutline = !speedAboveValue
            (tailView?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                leftMargin =
                    if (speedAboveValue) {
                        (-180f).dp.toInt()
                    } else {
                        (-300f).dp.toInt()
                    }
                tailView?.layoutParams = this
            }
        }
    }

    /**
     * 心情动画
     */
    private fun moodUI(mindData: FriendLocationInfoResult) {

        // A mode of 0 or a passed expiry time cancels the mood animation and resets it.
        if (mindData.moodMode == 0) {
            stopMoodAnim()
            return
        }

        if (System.currentTimeMillis() >= mindData.moodExpireTime) {
            stopMoodAnim()
            return
        }

        // The view updates are done on the main dispatcher after the bitmap is fetched.
        launch {
            val bitmap = BusinessUtils.getMoodBitmapByAssets(context, mindData.moodMode)
            withContext(Dispatchers.Main) {

                if (bitmap != null) {
                    // Replaces the "image_0" asset of the animation; a null bitmap leaves the
                    // current image in place.
                    binding.moodLottie.updateBitmap("image_0", bitmap)
                }

                // Starts only when the animation is not already running, so repeated updateUI
                // calls do not restart it. It plays from frame 150 to the last frame.
                if (!binding.moodLottie.isAnimating) {
                    binding.moodLottie.setMinAndMaxFrame(150, binding.moodLottie.maxFrame.toInt())
                    binding.moodLottie.playAnimation()
                }
            }
        }
    }

    /**
     * 旗帜style
     */
    private fun formatTv(content: String, c1: Int, c2: Int) {
        // Text with exactly one line break becomes two styled spans and text with none becomes one
        // span. With more than one line break, split yields more than two parts and timeTv is left
        // unchanged.
        val index = content.indexOf("\n")
        if (index != -1) {
            val splitValue = content.split("\n")
            val size = splitValue.size
            if (size == 2) {
                val value = splitValue[0]
                val unit = splitValue[1]
                //SpanUtils
                SpanUtils.with(binding.timeTv)
                    .append(value)
                    .setForegroundColor(getContext().getColor(c1))
                    .setFontSize(12, true)
                    .setBold()
                    .append("\n$unit")//单位
                    .setForegroundColor(getContext().getColor(c2))
                    .setFontSize(8, true)
                    .setBold()
                    .create()
            }
        } else {
            SpanUtils.with(binding.timeTv)
                .append(content)
                .setForegroundColor(getContext().getColor(c1))
                .setFontSize(12, true)
                .setBold()
                .create()
        }
    }

    /**
     * Writes to timeTv only when isMove is false. A null isMove leaves the text as it was.
     */
    private fun setRemainTime(markerData: MarkerDataNew) {
        markerData.mineData?.let {
            val currTime = System.currentTimeMillis()
            //开始时间ms，为0时取当前时间-1000
            var stayTimeMs = if (it.timestamp == 0L) currTime - 1000 else it.timestamp
            //停留点到期时间
            val expectTime = it.endTime
            // && binds tighter than ||. The expiry-aware format is used when endTime is set and
            // non-zero, or when the marker is in footstep mode.
            if (expectTime != null && expectTime != 0L || markerData.isInFootstep) {
                if (it.isMove == false) {
                    StandingTimeTools.formatTime(
                        stayTimeMs,
                        binding.timeTv,
                        true,
                        true,
                        expectTime
                    )
                }
            } else {
                if (it.isMove == false) {
                    StandingTimeTools.formatTime(stayTimeMs, binding.timeTv, true)
                }
            }
        }
    }

    override fun onCreated() {
        super.onCreated()
        orientationListener = OrientationListener(context)
        orientationListener?.setOffSet(5f)
        // Each heading callback sets directionIv's rotation directly.
        orientationListener?.setOnOrientationListener {
            binding.directionIv.rotation = it
        }
        if (isResume) {
            orientationListener?.start()
        }

        // directionIv rotates about a point 245dp down and half of 127.3dp across. tailLayout
        // rotates about its left edge at half of 92dp, which is 46dp.
        binding.directionIv.pivotY = 245f.dp
        binding.directionIv.pivotX = 127.3f.dp / 2

        binding.tailLayout.pivotY = 92f.dp / 2
        binding.tailLayout.pivotX = 0f

        // Runs after binding exists, because the animations wrap views from the layout.
        initAnim()
    }

    override fun onResumeChanged() {
        super.onResumeChanged()
        // Re-evaluates every animation against the new resume state before starting or stopping
        // the heading listener.
        updateAnim()
        if (isResume) {
            orientationListener?.start()
        } else {
            orientationListener?.stop()
        }
    }

    override fun onDestroy() {
        // The listener and animations are stopped before the base class finishes its teardown.
        orientationListener?.stop()
        stopAnim()
        super.onDestroy()
    }

    /**
     * Builds only the animations that are missing. The rotation animation starts from the current
     * bearing when data exists.
     */
    private fun initAnim() {
        if (rippleAnim == null) {
            rippleAnim = RippleAnim(binding.rippleIv)
        }
        if (danceAnim == null) {
            danceAnim = DanceAnimNew(binding.avatarLayout)
        }
        if (rotationAnim == null) {
            rotationAnim = RotationAnim(binding.tailLayout)
            currData?.run {
                mineData?.let {
                    rotationAnim?.setRotation(it.bearingValue)
                }
            }
        }
    }

    /**
     * Every field is reset, so the next updateAnim recreates the animations. Resetting
     * moveEffectId to -1 forces the tail to be rebuilt.
     */
    private fun stopAnim() {
        rippleAnim?.stop()
        rippleAnim = null
        danceAnim?.stop()
        danceAnim = null
        tailView?.stop()
        tailView = null
        moveEffectId = -1
        rotationAnim?.stop()
        rotationAnim = null

        stopMoodAnim()
    }

    private fun stopMoodAnim() {
        binding.moodLottie.cancelAnimation()
        // Returns the animation to its first frame so no stale pose stays visible.
        binding.moodLottie.progress = 0f
    }

    private fun updateAnim() {
        if (rippleAnim == null || danceAnim == null || rotationAnim == null) {
            initAnim()
        }
        currData?.run {
            //涟漪 头像显示时
            if (!isSmall() && isResume && (mineData == null || mineData!!.isInApp)) {
                rippleAnim?.start()
            } else {
                rippleAnim?.pause()
            }
            //头像跳动
            if (isZoomIn()) {
                if (isResume) {
                    danceAnim?.start()
                } else {
                    danceAnim?.pause()
                }
            } else {
                danceAnim?.stop()
            }
            //拖尾
            mineData?.let {
                //是否在移动或速度大于minSpeed
                val speed = (it.speed * 3.6).toInt()
                val visibleMoveInfo =
                    !isSmall() && (it.isMove == true || speed > minSpeed)
                if (visibleMoveInfo && isResume) {
                    // A null moveEffectId counts as 1. If the tail already plays effect 1, it is
                    // just replayed instead of being rebuilt.
                    if ((it.moveEffectId ?: 1) != moveEffectId) {
                        moveEffectId = it.moveEffectId ?: 1
                        tailView?.stop()
                        tailView = null
                        tailView = getTailView()?.apply {
                            this.fps = 15
                            // The loaded effect is observed with this marker as owner. Each
                            // emission restarts the frame view from the effect folder, or from an
                            // empty folder when the result is null.
                            EffectLoader.loadEffectById(moveEffectId)
                                .observe(this@MineMarker) { t ->
                                    this.stop()
                                    this.setFolder(t?.effectDir ?: "")
                                    this.visibility = View.VISIBLE
                                    this.play(1)
                                }
                        }
                    } else {
                        tailView?.play(1)
                    }
                } else {
                    tailView?.stop()
                }
                // The bearing is applied on every update, but the rotation starts only while the
                // view is resumed.
                rotationAnim?.setRotation(it.bearingValue)
                if (isResume) {
                    rotationAnim?.start()
                }
            }
        }
    }

    private fun getTailView(): UTFrameAnimView {
        // Clearing tailLayout first keeps at most one frame view in it. The -300 margin may later
        // be replaced by moveAndStopUI based on speed.
        binding.tailLayout.removeAllViews()
        return UTFrameAnimView(getContext()).also { frameView ->
            val lp = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                leftMargin = (-300).getToPx()
                startToStart = binding.tailLayout.id
                topToTop = binding.tailLayout.id
            }
            binding.tailLayout.addView(frameView, lp)
        }
    }

    /**
     * Base-class hooks: the small icon, the views whose visibility changes with state, and the
     * avatar that represents the user.
     */
    override fun getSmallView(): View {
        return binding.markerSmallIv
    }

    override fun getVisibleChangeViews(): Array<View> {
        return arrayOf(binding.avatarLayout)
    }

    override val userView: View?
        get() = binding.avatarLayout

    /**
     * Inside the focus layer every state gives 10 converted to pixels. Otherwise states 1 and 2
     * give 10, state 3 gives 7, and any other state gives 0.
     */
    override fun getOffsetY(currState: Int): Int {
        return if (isInFocusMarkerLayer) {
            if (currState == 1) {
                10f.getToPX()
            } else {
                10f.getToPX()
            }
        } else {
            when (currState) {
                1 -> {
                    10f.getToPX()
                }

                2 -> {
                    10f.getToPX()
                }

                3 -> {
                    7f.getToPX()
                }

                else -> {
                    0
                }
            }
        }
    }
}

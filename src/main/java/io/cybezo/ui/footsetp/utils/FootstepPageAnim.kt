/*
 * Plays a two-stage "flip open" transition between a small footstep card and a full page. Stage
 * one rotates a mock source view inside root from 0 to -90 degrees about Y while it grows and
 * moves from the tap point toward the screen centre. Stage two rotates destView from 90 back to 0
 * degrees while it scales up to full size. Builder gathers the inputs, and build resolves the tap
 * point for the black "new" style. start plays the set forward; createNew and rollback play it in
 * reverse while the alphaView views fade out. The animator, the current source view and the open
 * coordinates are state shared by all of these calls.
 */
package io.cybezo.ui.footsetp.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.SrcInfo
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.StandingTimeTools
import io.telnonor.lite.utils.ex.whiteTint
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.core.utils.ext.load
import io.cybezo.ui.footsetp.widget.NewFootstepButton
import io.cybezo.utwidget.utils.i18n

class FootstepPageAnim private constructor(builder: Builder) {

    companion object {
        /**
         * The NEW_* styles must stay the three lowest values, because adjustDstXAndView turns any
         * type up to NEW_COLORFUL into FOOTSTEP with a single <= comparison.
         */
        const val OPEN_VIEW_TYPE_NEW_WHITE = 0
        const val OPEN_VIEW_TYPE_NEW_BLACK = 1
        const val OPEN_VIEW_TYPE_NEW_COLORFUL = 2
        const val OPEN_VIEW_TYPE_MARKER = 3
        const val OPEN_VIEW_TYPE_FOOTSTEP = 4
        const val OPEN_VIEW_TYPE_FOOTSTEP_NOW = 5
        const val OPEN_VIEW_TYPE_FOOTSTEP_DARK = 6
        const val OPEN_VIEW_TYPE_FOOTSTEP_NOW_DARK = 7

        //第一个动画的实际时间，它是一个缩放动画，动画结束后才插入第二个动画
        const val ANIM_FIRST_TIME = 120L
        const val ANIM_SECOND_TIME = 120L
        /**
         * 240 ms in total; the alphaView fades use this duration so that they span both stages.
         */
        const val ANIM_TOTAL_TIME = ANIM_FIRST_TIME + ANIM_SECOND_TIME
        /**
         * Fraction of the vertical distance to the screen centre that the source view covers in
         * stage one.
         */
        const val ANIM_FIRST_TRANS_Y_RADIO = 0.8f
        /**
         * The source view grows to this fraction of finalWidth/finalHeight, and destView starts
         * from this scale, so the two stages meet at a similar size when destView fills those
         * bounds.
         */
        const val ANIM_FIRST_RADIO = 0.5f

        /**
         * Uses the centre of the view's global visible rect, e.g. left 100, top 300, size 200x80
         * gives (200, 340).
         */
        fun getViewCenterLocation(view: View): FloatArray {
            val viewRect = Rect()
            view.getGlobalVisibleRect(viewRect)
            return floatArrayOf(
                viewRect.left.toFloat() + viewRect.width() / 2f,
                viewRect.top.toFloat() + viewRect.height() / 2f
            )
        }
    }

    private var isReverse = false

    /**
     * Mock card that stands in for the tapped item during stage one. It is looked up inside root
     * by getViewByType and is replaced when createNew changes the type.
     */
    private var srcView: View
    /**
     * Real list item supplied by the opening fragment. It stays INVISIBLE while the mock card is
     * shown over it and can be null when no matching fragment exists.
     */
    private var itemView: View? = null
    private var destView: View
    private var mapView: View? = null

    /**
     * Views that fade out on reverse and fade in on start. Duplicates are kept because Builder
     * only appends to this list.
     */
    private var alphaView: ArrayList<View>
    var onAnimEnd: (() -> Unit)? = null

    private var root: ViewGroup
    /**
     * index and isSelf are only forwarded to IPageAnimView.getPageAnimView to pick the item.
     */
    private var index: Int = 0
    private var isSelf: Boolean = true
    private var openViewType = 0
    private var finalWidth = 0
    private var finalHeight = 0
    private var srcViewWidth = 0
    private var srcViewHeight = 0
    private var footstepInfo: FootstepInfo? = null
    /**
     * After initArgs these hold the source view's top-left offset, not the tap centre.
     */
    private var openX = 0f
    private var openY = 0f
    private var openFragmentName: String = ""

    /**
     * Rebuilt by initAnim. rollback reuses whatever set is stored here, so it does nothing before
     * start or createNew has built one.
     */
    private var anim: AnimatorSet? = null
    /**
     * The view with this id is excluded from the fades, and it stays null until start is first
     * called.
     */
    private var viewId: Int? = null

    /**
     * Calls made while the set is running are ignored, so repeated taps cannot restart it
     * mid-flight.
     */
    fun start(viewId: Int) {
        this.viewId = viewId
        anim?.let {
            if (it.isRunning) {
                return
            }
        }
        // Every other alphaView view is reset to transparent and then faded in alongside the flip.
        this.alphaView.forEach { view ->
            if (view.id != viewId) {
                view.alpha = 0f
                view.animate().alpha(1f).setDuration(ANIM_TOTAL_TIME).start()
            }
        }
        // The animators are recreated on each start, so they pick up the current openX/openY and
        // source view.
        initAnim()
        anim?.start()
    }

    /**
     * Plays the transition backwards toward the slot of a newly created footstep card.
     */
    fun createNew(footstepInfo: FootstepInfo?) {
        anim?.let {
            if (it.isRunning) {
                return
            }
        }
        this.footstepInfo = footstepInfo
        // This must run before initAnim, because the new source view and openX it sets are
        // captured by the animators that initAnim builds.
        adjustDstXAndView()
        hideView()
        isReverse = true
        initAnim()
        anim?.reverse()
    }

    /**
     * Reverses the existing set without rebuilding it, so the card returns to the position used by
     * the last start or createNew.
     */
    fun rollback() {
        anim?.let {
            if (it.isRunning) {
                return
            }
        }
        hideView()
        isReverse = true
        anim?.reverse()
    }

    fun showItem() {
        itemView?.visibility = View.VISIBLE
    }

    /**
     * A null viewId means start was never called, so every alphaView view fades out.
     */
    private fun hideView() {
        this.alphaView.forEach { view ->
            val id = view.id
            if (viewId == null || id != viewId) {
                view.alpha = 1f
                view.animate().alpha(0f).setDuration(ANIM_TOTAL_TIME).start()
            }
        }
    }

    /**
     * All builder values are copied before any lookup, because getViewByType and initArgs read
     * openViewType, footstepInfo and the fragment name.
     */
    init {
        root = builder.root
        openX = builder.openX
        openY = builder.openY
        openViewType = builder.openViewType
        footstepInfo = builder.footstepInfo
        index = builder.index
        isSelf = builder.isSelf
        openFragmentName = builder.openFragmentName
        destView = builder.destView
        mapView = builder.mapView
        alphaView = builder.alphaView
        onAnimEnd = builder.onAnimEnd

        srcView = getViewByType(openViewType)
        itemView = getItemViewByType(openViewType)
        // Hides the real item so that only the animated copy is visible at its place.
        itemView?.visibility = View.INVISIBLE
        initArgs()
    }

    /**
     * The final bounds are the screen width and the screen height minus 96dp. The source size is
     * 46x67.5dp for the marker type and 54x62dp for the other types.
     */
    private fun initArgs() {

        finalWidth = ScreenUtils.screenWidth
        finalHeight = ScreenUtils.screenHeight - 96f.toPX

        srcViewWidth = if (openViewType == OPEN_VIEW_TYPE_MARKER) {
            46.0f.toPX
        } else {
            54.0f.toPX
        }

        srcViewHeight = if (openViewType == OPEN_VIEW_TYPE_MARKER) {
            67.5f.toPX
        } else {
            62f.toPX
        }

        // Integer division turns the centre into a top-left offset, e.g. centre X 500 with a width
        // of 163px gives 500 - 81 = 419.
        openX -= (srcViewWidth / 2)
        openY -= (srcViewHeight / 2)

    }


    /**
     * Builds the sequence of stage one followed by stage two and attaches the listeners that swap
     * view visibility at the stage boundary.
     */
    private fun initAnim() {
        val animFirst = getAnimFirst()
        val animSecond = getAnimSecond()
        animFirst.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The mock card is shown and the page is hidden while the card flips. With Mapbox
                // in use, a visible mapView is set to GONE during this stage.
                srcView.visibility = View.VISIBLE
                destView.visibility = View.INVISIBLE
                if (MapConstVal.useMapbox) {
                    mapView?.let {
                        if (it.visibility == View.VISIBLE) {
                            it.visibility = View.GONE
                        }
                    }
                }

            }

            // At the boundary the page and the map come back and the mock card is removed from
            // layout.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                destView.visibility = View.VISIBLE
                if (MapConstVal.useMapbox) {
                    mapView?.let {
                        if (it.visibility != View.VISIBLE) {
                            it.visibility = View.VISIBLE
                        }
                    }
                }
                srcView.visibility = View.GONE
            }
        })
        animSecond.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Raises destView above its siblings so that the page is drawn over the mock card
                // while it flips in.
                destView.bringToFront()
            }
        })
        // The listener on the whole set fires onAnimEnd once both stages have finished.
        anim = AnimatorSet().apply {
            playSequentially(animFirst, animSecond)
        }

        anim?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onAnimEnd?.invoke()
            }
        })
    }

    /**
     * Switches the "new" styles to the regular footstep card. It re-shows the previous item and
     * hides the item for the new type, which is found through the same fragment lookup.
     */
    private fun adjustDstXAndView() {
        if (openViewType <= OPEN_VIEW_TYPE_NEW_COLORFUL)
            openViewType = OPEN_VIEW_TYPE_FOOTSTEP
        srcView = getViewByType(openViewType)
        itemView?.visibility = View.VISIBLE
        itemView = getItemViewByType(openViewType)
        itemView?.let {
            // Aligns the card so that its horizontal centre sits on the item's right edge. openY
            // is left unchanged.
            openX = it.right - srcViewWidth / 2f
            it.visibility = View.INVISIBLE
        }
    }

    private fun getAnimFirst(): AnimatorSet {

        // The scale is relative to the source size, e.g. a width of 1080 * 0.5 / 162 gives about
        // 3.33, which is half the screen width.
        val scaleXRadio: Float = finalWidth * ANIM_FIRST_RADIO / srcViewWidth
        val scaleYRadio: Float = finalHeight * ANIM_FIRST_RADIO / srcViewHeight

        val dstX = (finalWidth - srcViewWidth) / 2f
        // Moves 80% of the way from openY to the vertical centre, e.g. openY 100 with a centre of
        // (2000-200)/2 = 900 gives 100 + 800*0.8 = 740.
        val dstY = openY - (openY - (finalHeight - srcViewHeight) / 2f) * ANIM_FIRST_TRANS_Y_RADIO

        // The card ends edge-on at -90 degrees, which hides the hand-off to destView starting at
        // 90 degrees.
        val rotationYAnim = ObjectAnimator.ofFloat(
            srcView, "rotationY", 0f, -90f
        )
        val scaleXAnim =
            ObjectAnimator.ofFloat(srcView, "scaleX", 1f, scaleXRadio)
        val scaleYAnim =
            ObjectAnimator.ofFloat(srcView, "scaleY", 1f, scaleYRadio)
        val trans_X_anim =
            ObjectAnimator.ofFloat(srcView, "translationX", openX, dstX)
        val trans_Y_anim =
            ObjectAnimator.ofFloat(srcView, "translationY", openY, dstY)

        return AnimatorSet().apply {
            interpolator = LinearInterpolator()
            duration = ANIM_FIRST_TIME
            playTogether(
                rotationYAnim,
                scaleXAnim,
                scaleYAnim,
                trans_X_anim,
                trans_Y_anim
            )
        }
    }

    /**
     * Stage two animates destView only; its X position is not animated.
     */
    private fun getAnimSecond(): AnimatorSet {

        // The page starts 20% of openY below its rest position, e.g. openY 100 gives a start of 20
        // before it slides to 0.
        val dstY = openY - openY * ANIM_FIRST_TRANS_Y_RADIO

        val rotationYAnim = ObjectAnimator.ofFloat(
            destView, "rotationY", 90f, 0f
        )
        // The scale starts at ANIM_FIRST_RADIO so that it matches the size the source card
        // reached.
        val scaleXAnim =
            ObjectAnimator.ofFloat(destView, "scaleX", ANIM_FIRST_RADIO, 1f)
        val scaleYAnim =
            ObjectAnimator.ofFloat(destView, "scaleY", ANIM_FIRST_RADIO, 1f)
        val trans_Y_anim =
            ObjectAnimator.ofFloat(destView, "translationY", dstY, 0f)

        return AnimatorSet().apply {
            interpolator = LinearInterpolator()
            duration = ANIM_SECOND_TIME
            playTogether(rotationYAnim, scaleXAnim, scaleYAnim, trans_Y_anim)
        }
    }

    private fun cancelAnim() {
        anim?.cancel()
        anim = null
    }

    /**
     * The marker type uses the unknown-place card and the footstep types use the light or dark
     * info card. All other values, including NEW_*, use the new-footstep button.
     */
    private fun getViewByType(viewType: Int): View {
        return when (viewType) {
            OPEN_VIEW_TYPE_MARKER -> {
                getUnknownMarkerView()
            }
            OPEN_VIEW_TYPE_FOOTSTEP, OPEN_VIEW_TYPE_FOOTSTEP_NOW -> {
                getFootstepInfoView()
            }
            OPEN_VIEW_TYPE_FOOTSTEP_DARK, OPEN_VIEW_TYPE_FOOTSTEP_NOW_DARK -> {
                getFootstepInfoView(1)
            }
            else -> {
                getNewFootstepView()
            }
        }
    }

    /**
     * Returns null when no fragment matches openFragmentName or when that fragment has no view for
     * the given arguments.
     */
    private fun getItemViewByType(viewType: Int): View? {
        return getPageAnimFragment()?.getPageAnimView(viewType, index, isSelf)
    }

    /**
     * Implemented by fragments that can hand back the on-screen item for a type, index and owner
     * flag.
     */
    interface IPageAnimView {
        fun getPageAnimView(viewType: Int, index: Int, isSelf: Boolean): View?
    }

    /**
     * Each setter returns the builder for chaining. fromSrcInfo restores a saved SrcInfo, and
     * buildSrcInfo saves one.
     */
    class Builder {
        /**
         * root and destView must be set before build, or reading them throws because they are
         * lateinit.
         */
        lateinit var root: ViewGroup
            private set
        var index: Int = 0
            private set
        var isSelf: Boolean = true
            private set
        var openViewType = 0
            private set
        var footstepInfo: FootstepInfo? = null
            private set
        var openX = 0f
            private set
        var openY = 0f
            private set
        var openFragmentName: String = ""
            private set
        lateinit var destView: View
            private set
        var mapView: View? = null
            private set

        /**
         * Each call to alphaView appends to this list, so adding the same view twice keeps it
         * twice.
         */
        val alphaView = arrayListOf<View>()
        var onAnimEnd: (() -> Unit)? = null
            private set

        fun root(root: ViewGroup) = apply { this.root = root }
        fun destView(destView: View) = apply { this.destView = destView }
        fun mapView(mapView: View) = apply { this.mapView = mapView }
        fun alphaView(view: View) = apply {
            this.alphaView.add(view)
        }

        /**
         * isSelf is not part of SrcInfo and keeps its current value.
         */
        fun fromSrcInfo(srcInfo: SrcInfo) = apply {
            this.openX = srcInfo.openX
            this.openY = srcInfo.openY
            this.openViewType = srcInfo.openViewType
            this.footstepInfo = srcInfo.footstepInfo
            this.index = srcInfo.index
            this.openFragmentName = srcInfo.openFragmentName
        }

        fun openX(openX: Float) = apply {
            this.openX = openX
        }

        fun openY(openY: Float) = apply {
            this.openY = openY
        }

        fun openViewType(openViewType: Int) = apply {
            this.openViewType = openViewType
        }

        fun footstepInfo(footstepInfo: FootstepInfo) = apply {
            this.footstepInfo = footstepInfo
        }

        fun index(index: Int) = apply {
            this.index = index
        }

        fun isSelf(self: Boolean) = apply {
            this.isSelf = self
        }


        fun openFragmentName(fragmentName: String) = apply {
            this.openFragmentName = fragmentName
        }

        fun onAnimEnd(onAnimEnd: () -> Unit) = apply {
            this.onAnimEnd = onAnimEnd
        }

        /**
         * The open point is resolved before construction, because the constructor converts it to a
         * top-left offset.
         */
        fun build(): FootstepPageAnim {
            adjustOpenXY()
            return FootstepPageAnim(this)
        }

        /**
         * The snapshot is taken from the raw values and does not apply adjustOpenXY.
         */
        fun buildSrcInfo(): SrcInfo {
            return SrcInfo(
                this.openX,
                this.openY,
                this.openViewType,
                footstepInfo,
                index,
                this.openFragmentName
            )
        }

        /**
         * Only the black style is handled: it is rendered as white and anchored on the item's real
         * on-screen centre.
         */
        private fun adjustOpenXY() {
            if (openViewType == OPEN_VIEW_TYPE_NEW_BLACK) {
                openViewType = OPEN_VIEW_TYPE_NEW_WHITE
                // The type has already been switched before this early return, so a non-activity
                // context keeps the white style with the original coordinates.
                val fragmentManager =
                    (root.context as? BaseTelnonorActivity)?.supportFragmentManager ?: return
                // The labelled run lets the loop stop at the first matching fragment, even when
                // that fragment returns no view.
                run fragments@{
                    fragmentManager.fragments.forEach {
                        if (it.javaClass.name == openFragmentName && it is IPageAnimView) {
                            val v = it.getPageAnimView(openViewType, index, isSelf)
                            v?.let { item ->
                                val xy =
                                    getViewCenterLocation(item)
                                openX = xy[0]
                                openY = xy[1]
                            }
                            return@fragments
                        }
                    }
                }
            }

        }
    }

    /**
     * The mock button lives in root and receives the current type as its style.
     */
    private fun getNewFootstepView(): View {
        val layoutNew = root.findViewById<NewFootstepButton>(R.id.layout_mock_footstep_new)
        layoutNew.setStyle(openViewType)
        return layoutNew
    }

    @SuppressLint("SetTextI18n")
    private fun getFootstepInfoView(mod:Int=0): View {
        // mod 0 selects the light info card and any other value selects the dark one.
        val layoutNew = when (mod) {
            0 -> root.findViewById<View>(R.id.layout_mock_footstep_info)
            else -> root.findViewById<View>(R.id.layout_mock_footstep_info_dark)
        }

        val txvStartTime = layoutNew.findViewById<TextView>(R.id.tv_footstep_start_time)
        val imgFootStepIcon = layoutNew.findViewById<ImageView>(R.id.img_foot_step_icon)
        // The "now" types show a localized label instead of a time, painted with a horizontal
        // gradient that spans exactly the measured text width.
        if (openViewType == OPEN_VIEW_TYPE_FOOTSTEP_NOW || openViewType == OPEN_VIEW_TYPE_FOOTSTEP_NOW_DARK) {
            val icon = i18n("common_location_stay_note3")
            txvStartTime.text = icon
            val wid = txvStartTime.paint.measureText(icon)
            txvStartTime.paint.shader = LinearGradient(
                0f, 0f,
                wid, 0f, Color.parseColor("#55D1E5"),
                Color.parseColor("#B199F5"),
                Shader.TileMode.CLAMP
            )
        } else {
            // The start time is formatted as HH:mm, with 0 used when there is no footstepInfo.
            txvStartTime.text = TimeUtils.FormatTick(
                this.footstepInfo?.startTime ?: 0L, "HH:mm"
            )
        }
        setIconInfo(this.footstepInfo, imgFootStepIcon, mod)
        return layoutNew
    }

    /**
     * 设置图标信息
     */
    private fun setIconInfo(item: FootstepInfo?, imgFootstepIcon: ImageView, mode: Int) {
        // A null item also reaches this branch, because item?.icon is then null, so item is
        // non-null in the else branch.
        if (item?.unknown == true || item?.icon.isNullOrEmpty()) { //显示未知图标
            imgFootstepIcon.imageTintList = null
            when (mode) {
                0 -> {
                    imgFootstepIcon.setImageResource(R.drawable.ic_unknown_place_type_white)
                }
                else -> {
                    imgFootstepIcon.setImageResource(R.drawable.ic_unknown_place_type)
                }
            }

        } else {
            when (mode) {
                0 -> {
                    // The light card applies the item's discoloration flag, while the dark card
                    // always passes false.
                    imgFootstepIcon.whiteTint(item.discoloration)
                }
                else -> {
                    imgFootstepIcon.whiteTint(false)
                }
            }
            imgFootstepIcon.load(item.icon)
        }

    }

    /**
     * Fills the unknown-place card with the time spent at the place.
     */
    private fun getUnknownMarkerView(): View {
        val layoutUnknown =
            root.findViewById<View>(R.id.layout_mock_unknown_footstep_info)
        val txvRemainTime = layoutUnknown.findViewById<TextView>(R.id.tv_remain_time)
        // Without footstepInfo, the time runs from one second ago to now.
        val startTime = this.footstepInfo?.startTime ?: (System.currentTimeMillis() - 1000)
        val endTime = this.footstepInfo?.endTime ?: System.currentTimeMillis()
        val timeStr =
            StandingTimeTools.formatTime(startTime, true, endTime)
        val times = timeStr.split("\n")
        // When formatTime returns two or more lines, the first is shown in white and the second
        // below it in black, and any further lines are dropped.
        if (times.size >= 2) {
            val time = times[0]
            val unit = times[1]
            SpanUtils.with(txvRemainTime)
                .append(time)
                .setForegroundColor(root.context.getColor(R.color.white))
                .setFontSize(14, true)
                .setBold()
                .append("\n$unit")
                .setForegroundColor(root.context.getColor(R.color.black))
                .setFontSize(14, true)
                .setBold()
                .create()
        } else {
            val time = times[0]
            SpanUtils.with(txvRemainTime)
                .append(time)
                .setForegroundColor(root.context.getColor(R.color.white))
                .setFontSize(14, true)
                .setBold()
                .create()
        }
        return layoutUnknown
    }

    /**
     * The name is compared with the fragment's fully qualified class name, and the first fragment
     * that also implements IPageAnimView wins.
     */
    private fun getPageAnimFragment(): IPageAnimView? {
        // Returns null when root's context is not a BaseTelnonorActivity.
        val fragmentManager =
            (root.context as? BaseTelnonorActivity)?.supportFragmentManager ?: return null
        fragmentManager.fragments.forEach {
            if (it.javaClass.name == openFragmentName && it is IPageAnimView) {
                return it
            }
        }
        return null
    }
}

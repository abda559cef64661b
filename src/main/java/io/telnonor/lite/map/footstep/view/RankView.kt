/*
 * A ConstraintLayout that shows a three-slot rank panel, filled either with user rankings (up to
 * three users) or with place counts (mayorships, cities, and countries or night places). setData
 * is the entry point: visibleRank sets the background, separators and empty state from the active
 * list's size, then setUserRank or setPlaceRank fills the three reused slot bindings, and
 * startMarquee scrolls the update text. lastAnimType is shared state that lets the slot entry
 * animation replay only when the display type changes. animMap keeps one RankViewAnim per slot, so
 * a new animation cancels the old one and all of them are stopped on detach. setTitle, the click
 * setters and the exposed tvPlace and imgTips work apart from setData.
 */
package io.telnonor.lite.map.footstep.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.footstep.anim.RankViewAnim
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewRankBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.toColor
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.User
import io.cybezo.data.map.FootstepRankBean
import io.cybezo.data.map.UserRankResBean
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.toPX

/**
 * Shows or hides the view, only touching its visibility when it actually changes.
 */
private var View.visible: Boolean
    get() = isVisible
    set(value) {
        // Writes only on a real change, so refreshing with the same data leaves visibility
        // untouched.
        if (value != isVisible) {
            isVisible = value
        }
    }

class RankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Display type of the previous setData call: 0 before any call, 1 for users, 2 for places when
     * isShowWorld is false, 3 when it is true.
     */
    private var lastAnimType = 0
    /**
     * Read once in initUI; setUserRank matches rank entries against this user's id.
     */
    private var mineUser: User? = null
    private val log = CTLog("Map_FootStep_RankView：")
    /**
     * Captured at construction and used by setTitle to judge how close the title's right edge is
     * to the screen edge.
     */
    private val screenWidth = ScreenUtils.getScreenWidth()
    /**
     * Holds one animator per slot root view, so setRankAnim can cancel the previous one and
     * onDetachedFromWindow can stop them all.
     */
    private val animMap = mutableMapOf<View, RankViewAnim>()
    private lateinit var binding: ViewRankBinding

    init {
        // Inflates with attachToParent true, so the layout becomes this view's child before initUI
        // reads the binding.
        binding = ViewRankBinding.inflate(LayoutInflater.from(context), this, true)
        initUI()
    }

    private fun initUI() {
        // A zero status bar height falls back to 24dp so the title never sits flush at the
        // top.
        val navBarHeight =
            BarUtils.getStatusBarHeight().takeIf { it != 0 } ?: 24f.toPX
        // The title's top margin is set to the status bar height so it sits below the bar.
        val params = binding.placeTv.layoutParams as LayoutParams
        params.topMargin = navBarHeight
        binding.placeTv.layoutParams = params
        mineUser = UserCenter.getInstance(context).currUser
        binding.emptyTv.text = "map_empty_placeholder".i18n()
    }

    private fun setEmptySpan() {
        SpanUtils.with(binding.emptyTv)
            .appendImage(
                R.drawable.icon_rank_wenhao,
                SpanUtils.ALIGN_CENTER
            ).appendSpace(10f.toPX)
            .append("map_empty_placeholder".i18n())
            .create()
    }

    /**
     * TextView marquee scrolls only when it is single-line, ellipsized with MARQUEE, and selected
     * or focused, so all of these are set; a repeat limit of -1 scrolls without end.
     */
    private fun startMarquee() {
        val tv = binding.updateTv
        tv.ellipsize = TextUtils.TruncateAt.MARQUEE
        tv.marqueeRepeatLimit = -1
        tv.setSingleLine(true)
        tv.focusable = View.FOCUSABLE
        tv.isFocusableInTouchMode = true
        tv.isSelected = true
        tv.requestFocus()
    }

    /**
     * clickView is shown by visibleRank only when the active rank list is non-empty.
     */
    fun clickRank(click: (View) -> Unit) {
        binding.clickView.apply {
            forbidSimulateClick()
            setOnClickListener(SingleClickListener(this, onClickListener = click))
        }
    }

    fun clickIllustrate(click: (View) -> Unit) {
        binding.illustrateIv.apply {
            forbidSimulateClick()
            setOnClickListener(SingleClickListener(this, onClickListener = click))
        }
    }

    fun setData(rankBean: FootstepRankBean) {
        log.d(" rank showType ${rankBean.showType} ")
        // Visibility is decided first, then the slots are filled, and the marquee starts last on
        // the update text.
        visibleRank(rankBean)
        if (rankBean.isShowUser()) {
            setUserRank(rankBean)
        } else {
            setPlaceRank(rankBean)
        }
        startMarquee()
    }

    /**
     * Example: user mode with 2 entries shows the background, rankLayout, clickView and spDouble,
     * and hides both three-way separators. An empty or null list hides the background and shows
     * the empty icon and text. Place mode always shows both three-way separators.
     */
    private fun visibleRank(rankBean: FootstepRankBean) {
        val rankLayout = binding.rankLayout
        if (rankBean.isShowUser()) {
            val userRank = rankBean.userRankRes
            binding.bgIv.visible = (userRank?.size ?: 0) > 0
            rankLayout.visible = (userRank?.size ?: 0) > 0
            binding.clickView.visible = (userRank?.size ?: 0) > 0
            binding.spDouble.visible = (userRank?.size ?: 0) == 2
            binding.spThree1.visible = (userRank?.size ?: 0) >= 3
            binding.spThree2.visible = (userRank?.size ?: 0) >= 3
        } else {
            val placeRank = rankBean.placeRankRes
            binding.bgIv.visible = (placeRank?.size ?: 0) > 0
            rankLayout.visible = (placeRank?.size ?: 0) > 0
            binding.clickView.visible = (placeRank?.size ?: 0) > 0
            binding.spDouble.visible = false
            binding.spThree1.visible = true
            binding.spThree2.visible = true
        }
        // Update text and empty state both follow bgIv, so exactly one of them is shown.
        binding.updateTv.visible = binding.bgIv.isVisible
        binding.emptyIv.visible = !binding.bgIv.isVisible
        binding.emptyTv.visible = !binding.bgIv.isVisible
    }


    /**
     * Animates a slot only if it is visible and the type differs from lastAnimType. The work is
     * posted so it runs after layout. Example: two user refreshes in a row animate once; switching
     * to places (type 2) replays the animation.
     */
    private fun setRankAnim(view: View, currentType: Int) {
        if (view.isVisible) {
            if (lastAnimType == currentType) {
                return
            }
            view.post {
                val animator = animMap[view]
                animator?.cancel()
                val rankAnim = RankViewAnim(view)
                animMap[view] = rankAnim
                rankAnim.start()
            }
        }
    }

    private fun setUserRank(rankBean: FootstepRankBean) {
        log.d(" rank setUserRank userRank ${rankBean.userRankRes?.size} ")
        val firstLayout = binding.firstLayout.root
        firstLayout.visible =
            (rankBean.userRankRes?.size ?: 0) > 0

        val secondLayout = binding.secondLayout.root
        secondLayout.visible =
            (rankBean.userRankRes?.size ?: 0) > 1
        val threeLayout = binding.threeLayout.root
        threeLayout.visible =
            (rankBean.userRankRes?.size ?: 0) > 2
        setRankAnim(binding.firstLayout.root, 1)
        setRankAnim(binding.secondLayout.root, 1)
        setRankAnim(binding.threeLayout.root, 1)
        // Updated only after all three setRankAnim calls, so each of them compares against the
        // previous type.
        lastAnimType = 1
        // A null list returns here, after the slot visibility and animation have been applied.
        val userRank = rankBean.userRankRes ?: return
        var index = 0
        var hasMineRank = false
        // Once index reaches 3, the remaining items return early without incrementing it, so only
        // the first three entries fill slots.
        userRank.forEach { user ->
            if (index == 3) return@forEach
            if (user.userId == mineUser?.id) {
                hasMineRank = true
            }
            // Trace: list [A, B, C, …, me]. Slots 0 and 1 get A and B. At index 2 C is not the
            // current user and hasMineRank is false, so slot 2 shows "me" instead. If B were the
            // current user, slot 2 would show C.
            if (index != 2 || hasMineRank) {
                updateUserRankUI(index, user)
            } else {
                //在第三位展示自己的排名
                userRank.find { it.userId == mineUser?.id }?.let { minUser ->
                    updateUserRankUI(index, minUser)
                }
            }
            index++
        }
    }

    private fun updateUserRankUI(index: Int, item: UserRankResBean) {
        // Index 1 maps to the second slot, 2 to the third, and 0 or any other value to the first.
        val layoutBind = when (index) {
            1 -> {
                binding.secondLayout
            }
            2 -> {
                binding.threeLayout
            }
            else -> {
                binding.firstLayout
            }
        }
        val userName = BusinessUtils.getUserName(item.nickname, item.remark)
        layoutBind.avatarIv.url(item.avatar, radius = 12f)
        layoutBind.avatarNameTv.run {
            if (!isVisible) isVisible = true
        }
        // The name over the avatar is filled only when the avatar URL is null or empty; otherwise
        // it is cleared.
        layoutBind.avatarNameTv.text =
            if (item.avatar.isNullOrEmpty()) userName else ""
        layoutBind.nameTv.text = userName
        layoutBind.percentTv.text = "${item.explorationValue}%"
        // firstIv and the colours are reset on every call because the same slot bindings are
        // reused across modes and refreshes; only slot 0 gets firstIv and the rank_first colours.
        if (layoutBind.firstIv.isVisible) {
            layoutBind.firstIv.isVisible = false
        }
        var nameTextColor = context.toColor(R.color.light_100)
        var percentTextColor = context.toColor(R.color.light_80)
        if (index == 0) {
            if (!layoutBind.firstIv.isVisible) {
                layoutBind.firstIv.isVisible = true
            }
            nameTextColor = context.toColor(R.color.rank_first)
            percentTextColor = context.toColor(R.color.rank_first)
        }
        layoutBind.nameTv.setTextColor(nameTextColor)
        layoutBind.percentTv.setTextColor(percentTextColor)
    }

    /**
     * Place mode always shows all three slots, whatever the list size, and hides the avatar name
     * text that user mode may have shown.
     */
    private fun setPlaceRank(rankBean: FootstepRankBean) {
        val firstLayout = binding.firstLayout.root
        if (!firstLayout.isVisible) {
            firstLayout.isVisible = true
        }
        val secondLayout = binding.secondLayout.root
        if (!secondLayout.isVisible) {
            secondLayout.isVisible = true
        }
        val threeLayout = binding.threeLayout.root
        if (!threeLayout.isVisible) {
            threeLayout.isVisible = true
        }
        val isWorldRank =
            rankBean.isShowWorld()
        // All three slots share one type, 3 for world and 2 otherwise, so switching between world
        // and non-world replays the animation.
        setRankAnim(binding.firstLayout.root, if (isWorldRank) 3 else 2)
        setRankAnim(binding.secondLayout.root, if (isWorldRank) 3 else 2)
        setRankAnim(binding.threeLayout.root, if (isWorldRank) 3 else 2)
        lastAnimType = if (isWorldRank) 3 else 2

        val layoutBinds = arrayOf(binding.firstLayout, binding.secondLayout, binding.threeLayout)
        layoutBinds.forEachIndexed { index, layoutBind ->
            if (layoutBind.avatarNameTv.isVisible) {
                layoutBind.avatarNameTv.isVisible = false
            }
            // Example with isShowWorld true: slot 0 shows the country icon, the countries title
            // and countryCount; slot 1 shows mayorships; slot 2 shows cities.
            layoutBind.avatarIv.setImageResource(getImgResId(index, rankBean))
            layoutBind.nameTv.text = getTitle(index, rankBean)
            layoutBind.percentTv.text = getCount(index, rankBean)
            if (layoutBind.firstIv.isVisible) {
                layoutBind.firstIv.isVisible = false
            }
            // Colours are reset because user mode may have left slot 0 in rank_first.
            val nameTextColor = context.toColor(R.color.light_100)
            val percentTextColor = context.toColor(R.color.light_80)
            layoutBind.nameTv.setTextColor(nameTextColor)
            layoutBind.percentTv.setTextColor(percentTextColor)
        }
    }

    /**
     * Only slot 0 depends on isShowWorld; slots 1 and 2 are fixed.
     */
    private fun getImgResId(index: Int, rankBean: FootstepRankBean): Int {
        return when (index) {
            1 -> return R.drawable.icon_rank_mayorships
            2 -> return R.drawable.icon_rank_city
            else -> if (rankBean.isShowWorld()) R.drawable.icon_rank_country else R.drawable.icon_rank_night_place
        }
    }

    private fun getTitle(index: Int, rankBean: FootstepRankBean): String {
        return when (index) {
            1 -> return "map_mayorships_title".i18n()
            2 -> return "map_cities_title".i18n()
            else -> if (rankBean.isShowWorld()) "map_countries_title".i18n() else "map_location_nightplace".i18n()
        }
    }

    /**
     * The counts are shown as plain toString values, with no percent sign, unlike user mode.
     */
    private fun getCount(index: Int, item: FootstepRankBean): String {
        return when (index) {
            1 -> return item.mayorCount.toString()
            2 -> return item.cityCount.toString()
            else -> if (item.isShowWorld()) item.countryCount.toString() else item.nightCount.toString()
        }
    }

    fun setTitle(text: String) {
        binding.placeTv.text = text
        if (!binding.placeTv.isVisible) binding.placeTv.isVisible = true
        // Posted so the right edge is measured after layout with the new text. If it reaches
        // within 54f.toPX of the screen's right edge, the right padding becomes 60f.toPX,
        // otherwise 20f.toPX. Example: screen 1080 with a threshold of 162 gives 918, so a right
        // edge of 950 gets the larger padding.
        binding.placeTv.post {
            val padding =
                if (binding.placeTv.right >= screenWidth - 54f.toPX) {
                    60f
                } else {
                    20f
                }
            binding.placeTv.setPadding(20f.toPX, 0, padding.toPX, 0)
        }
    }

    /**
     * Exposes the title view so callers can act on it directly, beyond setTitle.
     */
    val tvPlace: UTTextView
        get() = binding.placeTv

    val imgTips: AppCompatImageView
        get() = binding.illustrateIv

    override fun onDetachedFromWindow() {
        // Stops each animator that setRankAnim created, before the view leaves the window; the map
        // entries stay in place.
        animMap.forEach {
            it.value.stop()
        }
        super.onDetachedFromWindow()
    }

}

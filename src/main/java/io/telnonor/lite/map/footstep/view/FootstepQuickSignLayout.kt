package io.telnonor.lite.map.footstep.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.cybezo.utwidget.utils.i18n
import io.cybezo.view.StrokeTextView
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.modules.map.databinding.MapLayoutFootstepQuickSignBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.StandingTimeTools
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url

/**
 * Quick signing of unknown footsteps over the map: one card per footstep in a pager above a
 * shade. Turning to a card centres the map on its footstep; a card can be ignored (and the ignore
 * undone) or opened for signing. The sign-success animation plays in layoutAnim and tvSignSuccess.
 */
class FootstepQuickSignLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = MapLayoutFootstepQuickSignBinding.inflate(LayoutInflater.from(context), this)

    val layoutAnim: FrameLayout
        get() = binding.layoutAnim

    val tvSignSuccess: StrokeTextView
        get() = binding.tvSignSuccess

    /**
     * The footsteps shown, in pager order.
     */
    val unknownFootstepList = ArrayList<FootstepInfo>()

    private val ignored = HashSet<FootstepInfo>()
    private var quickSign: IQuickSign? = null
    private var from: String = ""
    private val adapter = CardAdapter()

    init {
        visibility = GONE
        binding.pagerQuickSign.adapter = adapter
        binding.pagerQuickSign.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                unknownFootstepList.getOrNull(position)?.let { quickSign?.centerFootstep(it) }
            }
        })
        binding.shadowQuickSign.singleClick {
            quickSign?.closeQuickSign()
        }
    }

    fun showQuickSignFragment(quickSign: IQuickSign, list: List<FootstepInfo>, from: String = "myworld") {
        this.quickSign = quickSign
        this.from = from
        unknownFootstepList.clear()
        unknownFootstepList.addAll(list)
        ignored.clear()
        adapter.notifyDataSetChanged()
        visibility = VISIBLE
        if (unknownFootstepList.isNotEmpty()) {
            binding.pagerQuickSign.setCurrentItem(0, false)
            quickSign.centerFootstep(unknownFootstepList[0])
        }
    }

    /**
     * Marks a footstep ignored (or takes the mark back). Returns the footstep when it was just
     * ignored, so the caller deletes it; null otherwise.
     */
    fun ignoreItem(quickSign: IQuickSign, footstepInfo: FootstepInfo, isIgnore: Boolean): FootstepInfo? {
        this.quickSign = quickSign
        val index = unknownFootstepList.indexOf(footstepInfo)
        if (index < 0) {
            return null
        }
        val changed = if (isIgnore) ignored.add(footstepInfo) else ignored.remove(footstepInfo)
        adapter.notifyItemChanged(index)
        return if (isIgnore && changed) footstepInfo else null
    }

    fun closeQuickSign() {
        visibility = GONE
        quickSign = null
        unknownFootstepList.clear()
        ignored.clear()
        adapter.notifyDataSetChanged()
    }

    private fun openSign(footstepInfo: FootstepInfo) {
        val user = FootstepSimpleUserInfo.createSelf(context) ?: return
        NavService.mapNav.openFootstep(
            listData = arrayListOf(footstepInfo),
            data = user,
            unknownList = ArrayList(unknownFootstepList),
            from = from
        )
    }

    private inner class CardAdapter : RecyclerView.Adapter<CardHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder = CardHolder(parent.context)

        override fun getItemCount(): Int = unknownFootstepList.size

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            holder.bind(unknownFootstepList[position])
        }
    }

    /**
     * A footstep card: icon, place name, time, and the ignore / sign buttons.
     */
    private inner class CardHolder(context: Context) : RecyclerView.ViewHolder(LinearLayout(context)) {
        private val icon = ImageView(context)
        private val name = TextView(context)
        private val time = TextView(context)
        private val ignoreBtn = TextView(context)
        private val signBtn = TextView(context)

        init {
            (itemView as LinearLayout).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(16.dp, 16.dp, 16.dp, 16.dp)
                background = GradientDrawable().apply {
                    setColor(Color.WHITE)
                    cornerRadius = 16f.dp
                }
                addView(icon, LinearLayout.LayoutParams(48.dp, 48.dp))
                name.textSize = 16f
                name.setTextColor(Color.BLACK)
                addView(name)
                time.textSize = 12f
                time.setTextColor(Color.GRAY)
                addView(time)
                val buttons = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                    addView(ignoreBtn, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                    addView(signBtn, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                }
                addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            listOf(ignoreBtn, signBtn).forEach {
                it.gravity = Gravity.CENTER
                it.setPadding(0, 12.dp, 0, 12.dp)
            }
            signBtn.text = i18n("footprint_mark_button")
        }

        fun bind(info: FootstepInfo) {
            icon.url(info.icon)
            name.text = if (info.name != null) PlaceUtil.getNameByLanguage(info.name) else info.userPathName.orEmpty()
            time.text = info.startTime?.let { StandingTimeTools.formatCommonReleaseTime(it) } ?: ""
            val isIgnored = ignored.contains(info)
            ignoreBtn.text = if (isIgnored) i18n("common_undo") else i18n("common_ignore")
            signBtn.isEnabled = !isIgnored
            signBtn.alpha = if (isIgnored) 0.4f else 1f
            ignoreBtn.singleClick {
                quickSign?.ignoreItem(info, !ignored.contains(info))
            }
            signBtn.singleClick {
                openSign(info)
            }
        }
    }
}

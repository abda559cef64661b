/*
 * Binds a list of FootstepInfo records to one of four row layouts. The layout depends on whether
 * the row is the current, still-open stay and on a light or dark mode. getItemViewType picks the
 * layout, and convert works the same type out again to choose the "now" binder or the normal
 * binder. Both binders end in setIconInfo. The mode field is read by every binder, and the
 * gradient shader is cached across rows.
 */
package io.cybezo.ui.footsetp.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.whiteTint
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.ui.footsetp.widget.RippleLineView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

class FootstepAdapter : BaseMultiItemQuickAdapter<FootstepInfo, BaseViewHolder>(null) {
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_NOW = 1
        const val TYPE_NORMAL_DARK = 2
        const val TYPE_NOW_DARK = 3
        const val MODE_LIGHT = 0
        const val MODE_DARK = 1
    }

    /**
     * Either MODE_LIGHT or MODE_DARK; it drives layout choice, the ripple line and the icon
     * tinting.
     */
    private var mode = MODE_LIGHT
    /**
     * Built on the first "now" row using that label's measured width, then reused for every later
     * "now" row; changing the mode or the text does not rebuild it.
     */
    private var shader: LinearGradient? = null

    init {
        addItemType(TYPE_NORMAL, R.layout.item_foot_step)
        addItemType(TYPE_NOW, R.layout.item_foot_step_now)
        addItemType(TYPE_NORMAL_DARK, R.layout.item_foot_step_dark)
        addItemType(TYPE_NOW_DARK, R.layout.item_foot_step_now_dark)
    }

    fun changeMode(mode: Int) {
        this.mode = mode
        // A full refresh is needed because view types depend on mode; otherwise existing rows
        // would keep their old-mode layouts.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val endTime = getItem(position).endTime
        // Only the first row can be "now", and only when endTime is null or 0. For example, a row
        // at position 1 with endTime 0 still gets a normal layout.
        return if (position == 0 && (endTime == null || endTime == 0L)) {
            if (mode == MODE_LIGHT) {
                TYPE_NOW
            } else {
                TYPE_NOW_DARK
            }
        } else {
            if (mode == MODE_LIGHT) {
                TYPE_NORMAL
            } else {
                TYPE_NORMAL_DARK
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: FootstepInfo) {
        // The type is computed again from the holder's position rather than read from the holder,
        // so it follows the current mode.
        val viewtype = getItemViewType(holder.layoutPosition)
        if (viewtype == TYPE_NOW || viewtype == TYPE_NOW_DARK) {
            convertNow(holder, item)
        } else {
            convertNormal(holder, item)
        }
    }

    private fun convertNow(holder: BaseViewHolder, item: FootstepInfo) {
        holder.getView<RippleLineView>(R.id.rippleLine).setMode(mode)
        // The tag marks the "now" row; convertNormal sets it to false so a recycled view does not
        // keep a stale true.
        holder.itemView.tag = true
        holder.getView<UTTextView>(R.id.tv_footstep_start_time).apply {
            val name = i18n("common_location_stay_note3")
            text = name
            // The gradient runs horizontally from x 0 to the text width, so the two colours span
            // the label; CLAMP holds the end colour past it.
            if (shader == null) {
                val measureText = paint.measureText(name)
                shader = LinearGradient(
                    0f,
                    0f,
                    measureText,
                    0f,
                    Color.parseColor("#55D1E5"),
                    Color.parseColor("#B199F5"),
                    Shader.TileMode.CLAMP
                )
            }
            paint.shader = shader
        }
        setIconInfo(item, holder.getView(R.id.img_foot_step_icon))
    }

    private fun setIconInfo(item: FootstepInfo, imgFootstepIcon: ImageView) {
        // Fuzzy entries use the same drawable in both modes; only the tint differs, white in light
        // mode and black in dark mode.
        if (item.isFuzzy) {
            if (mode == MODE_LIGHT) {
                imgFootstepIcon.setImageResource(R.drawable.icon_fuzzy_white)
                imgFootstepIcon.imageTintList =
                    ColorStateList.valueOf(Color.parseColor("#ffffff"))
            } else {
                imgFootstepIcon.setImageResource(R.drawable.icon_fuzzy_white)
                imgFootstepIcon.imageTintList =
                    ColorStateList.valueOf(Color.parseColor("#000000"))
            }

        } else if (item.unknown == true || item.icon.isNullOrEmpty()) {
            // With no usable own icon, the latest public place's icon is used. Its discoloration
            // flag only affects tinting in light mode.
            if (item.latestPublicPlaceInfo != null) {
                if (mode == MODE_LIGHT) {
                    imgFootstepIcon.whiteTint(item.latestPublicPlaceInfo?.discoloration ?: false)
                } else {
                    imgFootstepIcon.whiteTint(false)
                }
                imgFootstepIcon.load(item.latestPublicPlaceInfo?.icon)
            } else {
                // The tint is cleared so the bundled unknown-place drawable shows its own colours.
                imgFootstepIcon.imageTintList = null
                //未知地点类型图标
                if (mode == MODE_LIGHT) {
                    imgFootstepIcon.setImageResource(R.drawable.ic_unknown_place_type_white)
                } else {
                    imgFootstepIcon.setImageResource(R.drawable.ic_unknown_place_type)
                }
            }
        } else {
            //显示足迹自身的icon
            if (mode == MODE_LIGHT) {
                imgFootstepIcon.whiteTint(getShowIconDisColoration(item))
            } else {
                imgFootstepIcon.whiteTint(false)
            }
            imgFootstepIcon.load(getShowIcon(item))
        }
    }

    //住宿的icon优先使用吸点图标，其他使用自身图标
    private fun getShowIcon(item: FootstepInfo): String? {
        // Lodging entries use the suck-point icon when one is present, and fall back to their own
        // icon otherwise.
        return if (item.lodging == true && item.suckPoiPlaceIcon != null) {
            item.suckPoiPlaceIcon
        } else {
            item.icon
        }
    }

    //住宿的discoloration优先使用吸点图标的，其他使用自身的
    private fun getShowIconDisColoration(item: FootstepInfo): Boolean {
        return if (item.lodging == true) {
            // A null suck-point flag falls back to the entry's own discoloration.
            item.suckPoiPlaceDiscoloration ?: item.discoloration
        } else {
            item.discoloration
        }
    }


    private fun convertNormal(holder: BaseViewHolder, item: FootstepInfo) {
        holder.itemView.tag = false
        // A null startTime is passed on as 0L.
        holder.setText(
            R.id.tv_footstep_start_time, TimeUtils.FormatTick(
                item.startTime ?: 0L, "HH:mm"
            )
        )
        setIconInfo(item, holder.getView(R.id.img_foot_step_icon))
    }
}

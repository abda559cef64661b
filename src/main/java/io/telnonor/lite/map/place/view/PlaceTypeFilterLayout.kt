/*
 * Shows a row of selectable place-type chips beside a filter button, and keeps the chips'
 * selection state in selectTypes. setPlaceTypeList merges each incoming list into the stored one
 * and rebuilds every chip. Tapping a chip flips its flag and passes the whole list to
 * typeSelectedCallback. Tapping the filter button calls typeFilterClickCallback. After any list
 * update other than the first, the row scrolls to its end.
 */
package io.telnonor.lite.map.place.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.map.data.place.PlaceTypeInfo
import io.telnonor.lite.modules.map.databinding.MapLayoutPlaceTypeFilterBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.utils.ext.toPX

/**
 * 地点分类控制UI
 */
class PlaceTypeFilterLayout : RelativeLayout {
    private lateinit var binding: MapLayoutPlaceTypeFilterBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // Inflates into this layout as parent, so the binding views become its children.
        binding = MapLayoutPlaceTypeFilterBinding.inflate(LayoutInflater.from(context), this)
        initListener()
    }

    private fun initListener() {
        binding.imgTypeFilter.forbidSimulateClick()
        binding.imgTypeFilter.singleClick {
            this@PlaceTypeFilterLayout.typeFilterClickCallback?.invoke(it)
        }
    }

    var selectTypes: ArrayList<PlaceTypeInfo>? = null
    fun setPlaceTypeList(placeTypeList: ArrayList<PlaceTypeInfo>) {
        // Only a null selectTypes counts as the first call. That decides whether the row scrolls
        // at the end.
        val isFirstTrigger = selectTypes == null
        this.savePlaceTypeList(placeTypeList)
        binding.layoutPlaceType.removeAllViews()

        val otherList = ArrayList<PlaceTypeInfo>()
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.rightMargin = 12f.toPX
        // Chips with showCategory come first, then the others, each group in list order, so the
        // child count always equals the list size.
        this.selectTypes?.forEach {
            if (it.showCategory) {
                binding.layoutPlaceType.addView(getPlaceTypeView(it), layoutParams)
            } else {
                otherList.add(it)
            }
        }
        for (type in otherList) {
            binding.layoutPlaceType.addView(getPlaceTypeView(type), layoutParams)
        }

        if (!isFirstTrigger) {
            scrollToEnd()
        }
    }

    private fun scrollToEnd() {
        val layout = binding.layoutScrollerPlaceType
        // Re-posts itself every 100 ms until the chip count matches the list. Scrolling to the
        // full width lands at the right-most reachable position.
        layout.postDelayed({
            val count = binding.layoutPlaceType.childCount
            if (this.selectTypes == null ||
                count != this.selectTypes?.size
            ) {
                scrollToEnd()
                return@postDelayed
            }
            layout.smoothScrollTo(layout.width, 0)
        }, 100)
    }

    var typeSelectedCallback: ((enableTypes: ArrayList<PlaceTypeInfo>) -> Unit)? = null
    var typeFilterClickCallback: ((view: View) -> Unit)? = null
    private fun savePlaceTypeList(placeTypeList: ArrayList<PlaceTypeInfo>) {
        // The first list is kept as the same instance, so later merges change the caller's list
        // too.
        if (this.selectTypes == null) {
            this.selectTypes = placeTypeList
        } else {
            val addList = ArrayList<PlaceTypeInfo>()
            // Clears every old flag first. Types missing from the new list stay listed but
            // unselected, matching ids take the incoming flag, and unknown ids are appended at the
            // end.
            this.selectTypes?.forEach {
                it.selected = false
            }
            placeTypeList.forEach { placeTypeInfo ->
                val oldTypeInfo: PlaceTypeInfo? =
                    this.selectTypes?.firstOrNull { placeTypeInfo.id == it.id }
                if (oldTypeInfo == null) {
                    addList.add(placeTypeInfo)
                } else {
                    oldTypeInfo.selected = placeTypeInfo.selected
                }
            }
            if (addList.isNotEmpty()) {
                this.selectTypes?.addAll(addList)
            }
        }
    }

    private fun getPlaceTypeView(placeTypeInfo: PlaceTypeInfo): PlaceTypeView {
        val placeTypeView = PlaceTypeView(context)
        placeTypeView.setPlaceType(placeTypeInfo)
        placeTypeView.forbidSimulateClick()
        // Toggles from the chip's current selected state. The callback gets the full list,
        // selected and unselected entries alike.
        placeTypeView.singleClick(100) {
            eventTypeUnSelected(placeTypeInfo)
            placeTypeInfo.selected = !placeTypeView.isSelected
            placeTypeView.setSelected(placeTypeInfo.selected)
            this@PlaceTypeFilterLayout.typeSelectedCallback?.invoke(this@PlaceTypeFilterLayout.selectTypes ?: arrayListOf())
        }
        return placeTypeView
    }

    private fun eventTypeUnSelected(placeTypeInfo: PlaceTypeInfo) {
        if (!isSelected && placeTypeInfo.showCategory) {
            Analyze.event("position_catagory_unselect", mapOf("location_sort" to placeTypeInfo.id))
        }
    }

    /**
     * Returns 0 when the list is null or empty.
     */
    internal fun getSelectCount(): Int {
        var count = 0
        this.selectTypes?.let {
            if (it.isNotEmpty()) {
                it.forEach { placeTypeInfo ->
                    if (placeTypeInfo.selected) {
                        count += 1
                    }
                }
            }
        }
        return count
    }
}

/*
 * Shows a horizontal strip of beauty presets and turns taps into selection changes that it reports
 * through two callbacks. initView fills the lazily built adapter with a fixed list of CameraBeauty
 * entries, then hands their beauty values to onBeautyInit. Each bound row draws a gradient frame
 * and a white title when selected. A tap runs upDateBeauty, which either folds or unfolds child
 * entries or moves the selection, and then calls onBeautyChang. The selection lives in the
 * isSelect and isUnfold flags of the adapter's own items, so the list and the callbacks read the
 * same objects.
 */
package io.cybezo.ui.camera.fragment

import android.graphics.Color
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentBeautyChildLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemBeautyLayoutBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRadiusColorsBg
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.data.CameraBeauty
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.utwidget.utils.i18n

class BeautyChildFragment : BaseBindFragment<FragmentBeautyChildLayoutBinding>() {

    /**
     * Called once at the end of initView with one beauty string per entry in list order, including
     * duplicates and the empty string of the first entry. It has to be assigned before initView
     * runs, or it is skipped.
     */
    var onBeautyInit: ((List<String>) -> Unit)? = null
    /**
     * Receives the tapped entry whenever upDateBeauty selects a leaf entry, and also when an
     * already-selected blank, childless entry is tapped again.
     */
    var onBeautyChang: ((CameraBeauty) -> Unit)? = null

    override fun getLayout(): Int = R.layout.fragment_beauty_child_layout

    override fun initView() {
        super.initView()
        mBinding.listView.adapter = adapter
        mBinding.listView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Entry order here is list order. None of these calls passes childBeauty, and the first
        // entry has a blank path, which upDateBeauty reports even when it is tapped while already
        // selected.
        adapter.addData(
            CameraBeauty(
                i18n("camera_beauty_none"),
                R.drawable.ic_sticker_none,
                false,
                path = "",
                beauty = ""
            )
        )
        adapter.addData(
            CameraBeauty(
                i18n("camera_beauty_name1"),
                R.drawable.ic_beauty_2,
                false,
                path = "whiten",
                beauty = "beauty_Android_lite",
                intensity = 0.4f
            )
        )
        adapter.addData(
            CameraBeauty(
                i18n("camera_beauty_name2"),
                R.drawable.ic_beauty_3,
                false,
                path = "whiten",
                beauty = "beauty_Android_lengbai_lite",
                intensity = 0.4f
            )
        )
        adapter.addData(
            CameraBeauty(
                i18n("camera_beauty_name3"),
                R.drawable.ic_beauty_4,
                false,
                path = "whiten",
                beauty = "beauty_Android_fenbai_lite",
                intensity = 0.4f
            )
        )
        adapter.addData(
            CameraBeauty(
                i18n("camera_beauty_name4"),
                R.drawable.ic_beauty_5,
                false,
                path = "smooth",
                beauty = "beauty_Android_lite",
                intensity = 0.45f
            )
        )
        adapter.addData(
            CameraBeauty(
                i18n("camera_beauty_name5"),
                R.drawable.ic_beauty_6,
                false,
                path = "Internal_Deform_Eye",
                beauty = "reshape_lite",
                intensity = 0.3f
            )
        )
        adapter.addData(
            CameraBeauty(
                i18n("camera_beauty_name6"),
                R.drawable.ic_beauty_7,
                false,
                path = "Internal_Deform_Overall",
                beauty = "reshape_lite",
                intensity = 0.25f
            )
        )
        adapter.addData(
            CameraBeauty(
                i18n("camera_beauty_name7"),
                R.drawable.ic_beauty_8,
                false,
                path = "Internal_Deform_Zoom_Cheekbone",
                beauty = "reshape_lite",
                intensity = 0.3f
            )
        )
        adapter.addData(
            CameraBeauty(
                i18n("camera_beauty_name8"),
                R.drawable.ic_beauty_9,
                false,
                path = "Internal_Deform_Nose",
                beauty = "reshape_lite",
                intensity = 0.15f
            )
        )
        adapter.addData(
            CameraBeauty(
                i18n("camera_beauty_name9"),
                R.drawable.ic_beauty_10,
                false,
                path = "BEF_BEAUTY_WHITEN_TEETH",
                beauty = "beauty_4Items",
                intensity = 0.4f
            )
        )
        adapter.addData(
            CameraBeauty(
                i18n("camera_beauty_name10"),
                R.drawable.ic_beauty_11,
                false,
                path = "Internal_Deform_ZoomMouth",
                beauty = "reshape_lite",
                intensity = 0.35f
            )
        )
        // With the entries above, the callback gets eleven strings starting "",
        // "beauty_Android_lite", "beauty_Android_lengbai_lite", and "reshape_lite" appears five
        // times.
        onBeautyInit?.let {
            it.invoke(adapter.data.map { item -> item.beauty })
        }
    }

    val adapter by lazy {
        BaseBindAdapter<CameraBeauty, ItemBeautyLayoutBinding>(
            R.layout.item_beauty_layout, arrayListOf()
        ).apply {
            onBind { binding, data ->
                binding.moreBnt.isVisible = data.childBeauty.isNotEmpty()
                binding.imageView.setImageResource(data.icon)
                binding.titleView.text = data.title
                // Selected entries get a three-color gradient frame with width value 4f, while the
                // else branch sets an all-zero color array with 2f, so a selection change needs
                // notifyItemChanged on the row to redraw it.
                if (data.isSelect) {
                    binding.imageRootView.setRadiusColorsBg(
                        intArrayOf(
                            Color.parseColor("#F205BC"),
                            Color.parseColor("#F2301C"),
                            Color.parseColor("#FCB206")
                        ),
                        getDp(10f), 4f
                    )
                } else {
                    binding.imageRootView.setRadiusColorsBg(
                        intArrayOf(0, 0, 0),
                        getDp(10f), 2f
                    )
                }
                binding.titleView.setTextColor(
                    requireContext().getColor(
                        if (data.isSelect) {
                            R.color.white
                        } else {
                            R.color.light_80
                        }
                    )
                )
                // The click handler is set again on every bind, so a recycled row acts on the
                // entry currently bound to it.
                binding.root.forbidSimulateClick()
                binding.root.singleClick {
                    upDateBeauty(binding, data)
                }
            }
        }
    }

    /**
     * Applies a tap on data: an entry with children is folded or unfolded, otherwise every
     * selection is cleared, each entry whose non-empty title equals the tapped one is selected,
     * and the tap is reported.
     */
    private fun upDateBeauty(binding: ItemBeautyLayoutBinding, data: CameraBeauty) {
        // Blank-path, childless items that are already selected report the change here, before the
        // already-selected check below can return.
        if (data.path.isNullOrBlank() && data.childBeauty.isEmpty() && data.isSelect) {
            onBeautyChang?.invoke(data)
        }
        // Matches by title, not identity, so a tap on any entry that shares the title of a
        // selected entry is ignored.
        val firstData = adapter.data.firstOrNull {
            it.title == data.title && it.isSelect
        }
        // Item is already selected, nothing to change
        if (firstData != null) return
        if (data.childBeauty.isNotEmpty()) {
            // Items with children fold or unfold them in the list
            if (data.isUnfold) {
                data.childBeauty.forEach { item ->
                    adapter.remove(item)
                }
                data.isUnfold = false
            } else {
                // Children are inserted from position 2 onward whatever the parent's position. For
                // example, three children land at positions 2, 3 and 4 and push later entries
                // right.
                data.childBeauty.forEachIndexed { index, item ->
                    adapter.addData(index + 2, item)
                }
                data.isUnfold = true
            }
        } else {
            adapter.data.forEachIndexed { index, beauty ->
                if (beauty.isSelect) {
                    beauty.isSelect = false
                    adapter.notifyItemChanged(index)
                }
                // Children of folded parents are not in adapter.data, so their flags are cleared
                // here so that a hidden child does not stay selected.
                if (beauty.childBeauty.isNotEmpty() && beauty.isUnfold.not()) {
                    beauty.childBeauty.forEach { item ->
                        item.isSelect = false
                    }
                }
            }
            // Runs after the clearing loop so the new selection is not undone. Entries with an
            // empty title are never selected, and several entries sharing one title would all be
            // selected.
            adapter.data.forEachIndexed { index, beauty ->
                if (beauty.title != "" && beauty.title == data.title) {
                    beauty.isSelect = true
                    adapter.notifyItemChanged(index)
                }
            }
            // Only this leaf branch reports; folding or unfolding a parent does not call
            // onBeautyChang.
            onBeautyChang?.invoke(data)
        }
    }
}

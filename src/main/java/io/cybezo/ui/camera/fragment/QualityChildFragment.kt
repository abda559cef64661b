/*
 * Shows a horizontal strip of image-quality presets and reports the picked preset through
 * callbacks. initView fills the lazily built adapter with eight fixed CameraBeauty entries, then
 * passes their beauty values to onBeautyInit. Each bound row draws a gradient frame and a white
 * title when selected. A tap runs upDateBeauty, which moves the selection by path and calls
 * onBeautyChang.
 */
package io.cybezo.ui.camera.fragment

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentQualityChildLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemStickerLayoutBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRadiusColorsBg
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.data.CameraBeauty
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.utwidget.utils.i18n

class QualityChildFragment : BaseBindFragment<FragmentQualityChildLayoutBinding>() {

    /**
     * Called once at the end of initView with eight strings in list order, for example "",
     * "beauty_Android_lite", "beauty_Android_lite", "palette/color", so duplicates reach the
     * receiver. It is skipped if assigned after initView.
     */
    var onBeautyInit: ((List<String>) -> Unit)? = null
    /**
     * Receives the tapped entry after a selection change. Tapping the entry that is already
     * selected, including the blank first one, does not call it.
     */
    var onBeautyChang: ((CameraBeauty) -> Unit)? = null

    override fun getLayout(): Int = R.layout.fragment_quality_child_layout

    override fun initView() {
        super.initView()
        mBinding.listView.adapter = adapter
        mBinding.listView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        // Each entry below has its own path, which upDateBeauty uses as the selection key, so the
        // paths must stay distinct for a tap to select only one entry.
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
                i18n("camera_Image_quality_name1"),
                R.drawable.ic_quality_1,
                false,
                path = "sharp",
                beauty = "beauty_Android_lite",
                intensity = 0.5f
            )
        )

        adapter.addData(
            CameraBeauty(
                i18n("camera_Image_quality_name2"),
                R.drawable.ic_quality_2,
                false,
                path = "clear",
                beauty = "beauty_Android_lite",
                intensity = 0.5f
            )
        )

        adapter.addData(
            CameraBeauty(
                i18n("camera_Image_quality_name3"),
                R.drawable.ic_quality_3,
                false,
                path = "Intensity_Temperature",
                beauty = "palette/color",
                intensity = 0.65f
            )
        )

        adapter.addData(
            CameraBeauty(
                i18n("camera_Image_quality_name4"),
                R.drawable.ic_quality_4,
                false,
                path = "Intensity_Hue",
                beauty = "palette/light",
                intensity = 0.65f
            )
        )

        adapter.addData(
            CameraBeauty(
                i18n("camera_Image_quality_name5"),
                R.drawable.ic_quality_5,
                false,
                path = "Intensity_Saturation",
                beauty = "palette/color",
                intensity = 0.65f
            )
        )

        adapter.addData(
            CameraBeauty(
                i18n("camera_Image_quality_name6"),
                R.drawable.ic_quality_6,
                false,
                path = "Intensity_Shadow",
                beauty = "palette/light",
                intensity = 0.6f
            )
        )

        adapter.addData(
            CameraBeauty(
                i18n("camera_Image_quality_name7"),
                R.drawable.ic_quality_7,
                false,
                path = "Intensity_Contrast",
                beauty = "palette/contrast",
                intensity = 0.4f
            )
        )

        onBeautyInit?.let {
            it.invoke(adapter.data.map { item -> item.beauty })
        }
    }

    /**
     * Adds nothing to the base setup; row taps are wired in the adapter's onBind instead.
     */
    override fun initListener() {
        super.initListener()
    }

    val adapter by lazy {
        BaseBindAdapter<CameraBeauty, ItemStickerLayoutBinding>(
            R.layout.item_sticker_layout, arrayListOf()
        ).apply {
            onBind { binding, data ->
                binding.imageView.setImageResource(data.icon)
                binding.titleView.text = data.title
                // Unlike the beauty list, this row layout has no more button. Selected and
                // unselected frames differ in color array and in width value, 4f against 2f.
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
                // The click handler is replaced on each bind, so it refers to the entry bound at
                // that time.
                binding.root.forbidSimulateClick()
                binding.root.singleClick {
                    upDateBeauty(binding, data)
                }
            }
        }
    }

    /**
     * Keys the selection on path rather than title. A tap on an already-selected path returns
     * early; otherwise selected entries are cleared and redrawn, entries with the tapped path are
     * selected and redrawn, and the entry is reported.
     */
    private fun upDateBeauty(binding: ItemStickerLayoutBinding, data: CameraBeauty) {
        val firstData = adapter.data.firstOrNull {
            it.path == data.path && it.isSelect
        }
        // Item is already selected, nothing to change
        if (firstData != null) return
        // Clearing runs before selecting so the new selection is not undone. For example, tapping
        // "clear" while "sharp" is selected redraws positions 1 and 2.
        adapter.data.forEachIndexed { index, beauty ->
            if (beauty.isSelect) {
                beauty.isSelect = false
                adapter.notifyItemChanged(index)
            }
        }
        adapter.data.forEachIndexed { index, beauty ->
            if (beauty.path == data.path) {
                beauty.isSelect = true
                adapter.notifyItemChanged(index)
            }
        }
        // Runs only after a real change, since the early return above skips already-selected taps.
        onBeautyChang?.invoke(data)
    }
}

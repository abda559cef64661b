/*
 * A bottom panel in the camera screen. It lets the user pick beauty and image-quality effects and
 * set how strong they are. Two child pages sit in a ViewPager tied to a tab layout: a beauty list
 * at index 0 and a quality list at index 1. Each page reports a picked item through onBeautyChang,
 * which stores it, drives the shared seek bar and forwards it to the registered
 * BeautyChangListener. After that, the seek bar rewrites the stored item's intensity and the
 * recover button rebuilds the current page's list. show and hide slide the panel in and out.
 */
package io.cybezo.ui.camera

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Checkable
import android.widget.SeekBar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentBeautyLayoutBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.logi
import io.cybezo.data.CameraBeauty
import io.cybezo.ui.camera.fragment.BeautyChildFragment
import io.cybezo.ui.camera.fragment.QualityChildFragment
import io.cybezo.ui.takePicture.widget.IMCameraTakePhotoWithVideoListener
import io.cybezo.utwidget.utils.i18n

class BeautyFragment : BaseBindFragment<FragmentBeautyLayoutBinding>(),
    IMCameraTakePhotoWithVideoListener {

    /**
     * The item most recently picked on either page. The seek bar writes its intensity here, so
     * both pages share this state. A page change does not reset it.
     */
    private var changBeauty: CameraBeauty? = null

    /**
     * Every callback reads this at call time, so picks made after setBeautyChangListener reach the
     * listener even though the child callbacks were set up earlier. While it is null, every
     * forward is skipped.
     */
    private var mBeautyChangListener: BeautyChangListener? = null
    var onFinish: (() -> Unit)? = null
    var isHiedCameraUI = false
    /**
     * The order matters. Each child's index must match the tab title order in initTabLayout and
     * the currentTab checks used by the recover button and updateSeek (0 for beauty, 1 for
     * quality).
     */
    private val fragments = arrayListOf<BaseBindFragment<out ViewDataBinding>>(
        BeautyChildFragment().apply {
            // Beauty picks are tagged type 2, so an empty-path pick clears beauty rather than
            // quality.
            onBeautyChang = {
                onBeautyChang(it, 2)
            }
            onBeautyInit = {
                mBeautyChangListener?.onBeautyInit(it)
            }
        },
        QualityChildFragment().apply {
            // Quality picks are tagged type 1, so an empty-path pick clears quality.
            onBeautyChang = {
                onBeautyChang(it, 1)
            }
            onBeautyInit = {
                mBeautyChangListener?.onBeautyInit(it)
            }
        }
    )

    private inner class PagerAdapter :
        FragmentPagerAdapter(
            childFragmentManager
        ) {

        override fun getCount(): Int {
            return fragments.size
        }

        // Returns the prebuilt instance from fragments at that position, so the callbacks set
        // above stay attached.
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * The common sink for picks from both pages. An empty path marks the None entry: it hides the
     * seek bar and asks the listener to clear the effect of the given type. Any other path shows
     * the bar and forwards the item. Example: a whiten item with intensity 0.4 sets the bar to 40
     * and is forwarded.
     */
    private fun onBeautyChang(it: CameraBeauty, type: Int) {
        changBeauty = it
        mBinding.beautySeek.visibility = if (it.path != "") View.VISIBLE else View.GONE
        // Intensity is stored as a 0 to 1 fraction, while the bar counts in hundredths. So 0.4
        // becomes 40, and toInt truncates any remainder. Setting the progress here also fires the
        // seek bar listener below, which forwards the item again.
        mBinding.beautySeek.progress = (it.intensity * 100).toInt()
        if (type == 1) {
            // Quality data
            if (it.path == "") {
                mBeautyChangListener?.onClearQuality()
            } else mBeautyChangListener?.onBeautyChang(it)
        } else {
            if (it.path == "") {
                mBeautyChangListener?.onClearBeauty()
            } else mBeautyChangListener?.onBeautyChang(it)
        }
    }

    override fun getLayout(): Int = R.layout.fragment_beauty_layout

    override fun initListener() {
        super.initListener()
        mBinding.closeBnt.apply {
            forbidSimulateClick()
            setOnClickListener {
                // 防抖动
                val currentTimeMillis = System.currentTimeMillis()
                // Debounce: a tap within 800 ms of the last accepted tap is ignored unless the
                // view is Checkable. The timestamp only moves forward on an accepted tap.
                if (currentTimeMillis - lastClickTime > 800
                    || this is Checkable
                ) {
                    lastClickTime = currentTimeMillis
                    hide()
                }
            }
        }

        // The recover flow has three steps. First it tells the listener to reset the current
        // page's effects. Then it unselects that page's selected empty-path entries. Finally
        // updateSeek rebuilds the list. The unselect must come first because updateSeek keeps
        // whichever index is still selected. If None was the only selected entry, nothing is
        // selected after the rebuild and no effect is re-sent.
        mBinding.recoverBnt.apply {
            forbidSimulateClick()
            setOnClickListener {
                // 防抖动
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 800
                    || this is Checkable
                ) {
                    lastClickTime = currentTimeMillis

                    // Tab 1 is the quality page. Any other tab index is treated as the beauty
                    // page.
                    if (mBinding.tabLayout.currentTab == 1) {
                        //颜色部分
                        mBeautyChangListener?.onRecoverQuality()
                        var qFragment =
                            fragments[mBinding.tabLayout.currentTab] as? QualityChildFragment
                        // The return leaves the click listener entirely, so updateSeek is skipped
                        // too.
                        if (qFragment == null) return@setOnClickListener
                        qFragment.adapter.data.forEachIndexed { index, cameraBeauty ->
                            cameraBeauty?.apply {
                                if (isSelect && path.isEmpty()) {
                                    isSelect = false
                                    qFragment.adapter.notifyItemChanged(index)
                                }
                            }
                        }
                    } else {
                        // 美颜部分
                        mBeautyChangListener?.onRecoverBeauty()
                        var qFragment =
                            fragments[mBinding.tabLayout.currentTab] as? BeautyChildFragment
                        if (qFragment == null) return@setOnClickListener
                        qFragment.adapter.data.forEachIndexed { index, cameraBeauty ->
                            cameraBeauty?.apply {
                                // Beauty entries are unselected only when both path and beauty are
                                // empty. This is stricter than the quality check above.
                                if (isSelect && path.isEmpty() && beauty.isEmpty()) {
                                    isSelect = false
                                    qFragment.adapter.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                    // The rebuild restores every entry's built-in default intensity. A strength
                    // the user tuned on the selected entry is replaced, and the default is
                    // re-sent.
                    updateSeek(mBinding.tabLayout.currentTab)
                }
            }
        }

        // Every progress change writes progress/100 back into the stored item and forwards it.
        // This covers both dragging and the assignment in onBeautyChang. For example, progress 65
        // gives intensity 0.65. While nothing has been picked yet, changes are ignored.
        mBinding.beautySeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, vle: Int, b: Boolean) {
                // 美颜属性 -  强度 - 0 - 1
                if (changBeauty != null) {
                    changBeauty!!.intensity = seek.progress / 100.0f
                    mBeautyChangListener?.onBeautyChang(changBeauty!!)
                }
            }

            override fun onStartTrackingTouch(seek: SeekBar) {
                // 用户开始拖动
            }

            override fun onStopTrackingTouch(seek: SeekBar) {
                // 用户停止拖动
            }
        })
    }

    /**
     * Rebuilds the list of the page shown in the tab layout with fixed entries and default
     * intensities, keeping the selected index. It finds the last selected index, clears the
     * adapter and adds entries in a fixed order, setting isSelect only at that index. It then
     * re-sends the selected entry so the effect matches the defaults. Example: if index 4 was
     * selected, the rebuilt beauty list selects index 4 again and re-sends it at 0.45.
     */
    private fun updateSeek(type: Int) {
        if (mBinding.tabLayout.currentTab == 0) {
            val qFragment =
                fragments[mBinding.tabLayout.currentTab] as? BeautyChildFragment
                ?: return
            // If several entries are selected, the last one wins. If none is, the value stays -1,
            // which matches no index, so the rebuilt list has nothing selected.
            var selectPosition = -1 // 选中
            qFragment.adapter.data.forEachIndexed { index, it ->
                if (it.isSelect) {
                    selectPosition = index
                }
            }
            qFragment.adapter.data.clear()
            qFragment.adapter.notifyDataSetChanged()
            // Index 0 is the None entry, built with empty strings. onBeautyChang and the recover
            // button therefore treat it as clear.
            qFragment.adapter.addData(
                CameraBeauty(
                    "None",
                    R.drawable.ic_sticker_none,
                    selectPosition == 0,
                    "",
                    ""
                )
            ) // 1
            // 美白
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_beauty_name1"),
                    R.drawable.ic_beauty_2,
                    selectPosition == 1,
                    "whiten",
                    "beauty_Android_lite",
                    0.4f
                )
            ) // 2
            // 冷白皮
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_beauty_name2"),
                    R.drawable.ic_beauty_3,
                    selectPosition == 2,
                    "whiten",
                    "beauty_Android_lengbai_lite",
                    0.4f
                )
            ) // 3
            // 粉白皮
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_beauty_name3"),
                    R.drawable.ic_beauty_4,
                    selectPosition == 3,
                    "whiten",
                    "beauty_Android_fenbai_lite",
                    0.4f
                )
            ) // 4

            // 磨皮
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_beauty_name4"),
                    R.drawable.ic_beauty_5,
                    selectPosition == 4,
                    "smooth",
                    "beauty_Android_lite",
                    0.45f
                )
            ) // 5
            // 眼睛
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_beauty_name5"),
                    R.drawable.ic_beauty_6,
                    selectPosition == 5,
                    "Internal_Deform_Eye",
                    "reshape_lite",
                    0.3f
                )
            ) // 6
            // 脸型
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_beauty_name6"),
                    R.drawable.ic_beauty_7,
                    selectPosition == 6,
                    "Internal_Deform_Overall",
                    "reshape_lite",
                    0.25f
                )
            ) // 7
            // 颧骨
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_beauty_name7"),
                    R.drawable.ic_beauty_8,
                    selectPosition == 7,
                    "Internal_Deform_Zoom_Cheekbone",
                    "reshape_lite",
                    0.3f
                )
            ) // 8
            // 鼻子
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_beauty_name8"),
                    R.drawable.ic_beauty_9,
                    selectPosition == 8,
                    "Internal_Deform_Nose",
                    "reshape_lite",
                    0.15f
                )
            ) // 9
            // 美牙
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_beauty_name9"),
                    R.drawable.ic_beauty_10,
                    selectPosition == 9,
                    "BEF_BEAUTY_WHITEN_TEETH",
                    "beauty_4Items",
                    0.4f
                )
            ) // 10
            // 嘴巴
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_beauty_name10"),
                    R.drawable.ic_beauty_11,
                    selectPosition == 10,
                    "Internal_Deform_ZoomMouth",
                    "reshape_lite",
                    0.35f
                )
            ) // 11

            // 更新魔术数据
            qFragment.adapter.data.forEachIndexed { index, cameraBeauty ->
                cameraBeauty?.apply {
                    // Only entries with non-blank paths are re-sent, so a selected None entry does
                    // not trigger a clear here.
                    if (isSelect && path.isNotBlank()) {
                        onBeautyChang(cameraBeauty, 2)
                    }
                }
            }
        } else {
            val qFragment =
                fragments[mBinding.tabLayout.currentTab] as? QualityChildFragment
                    ?: return
            var selectPosition = -1
            qFragment.adapter.data.forEachIndexed { index, it ->
                if (it.isSelect) {
                    selectPosition = index
                }
            }
            qFragment.adapter.data.clear()
            qFragment.adapter.notifyDataSetChanged()
            // The quality list rebuilds the same way, with index 0 again the None entry. Each
            // entry's position is what selectPosition is compared against.
            qFragment.adapter.addData(
                CameraBeauty(
                    "None",
                    R.drawable.ic_sticker_none,
                    selectPosition == 0,
                    "",
                    ""
                )
            )
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_Image_quality_name1"),
                    R.drawable.ic_quality_1,
                    selectPosition == 1,
                    "sharp",
                    "beauty_Android_lite",
                    0.5f
                )
            )
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_Image_quality_name2"),
                    R.drawable.ic_quality_2,
                    selectPosition == 2,
                    "clear",
                    "beauty_Android_lite",
                    0.5f
                )
            )
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_Image_quality_name3"),
                    R.drawable.ic_quality_3,
                    selectPosition == 3,
                    "Intensity_Temperature",
                    "palette/color",
                    0.65f
                )
            ) // 色温
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_Image_quality_name4"),
                    R.drawable.ic_quality_4,
                    selectPosition == 4,
                    "Intensity_Hue",
                    "palette/light",
                    0.65f
                )
            ) // 色调
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_Image_quality_name5"),
                    R.drawable.ic_quality_5,
                    selectPosition == 5,
                    "Intensity_Saturation",
                    "palette/color",
                    0.65f
                )
            ) // 饱和度
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_Image_quality_name6"),
                    R.drawable.ic_quality_6,
                    selectPosition == 6,
                    "Intensity_Shadow",
                    "palette/light",
                    0.6f
                )
            ) // 阴影
            qFragment.adapter.addData(
                CameraBeauty(
                    i18n("camera_Image_quality_name7"),
                    R.drawable.ic_quality_7,
                    selectPosition == 7,
                    "Intensity_Contrast",
                    "palette/contrast",
                    0.4f
                )
            ) // 对比度

            // 更新魔术数据
            qFragment.adapter.data.forEachIndexed { index, cameraBeauty ->
                cameraBeauty?.apply {
                    // The type tag 2 has no effect here. onBeautyChang forwards any non-empty path
                    // the same way for either type, and blank paths were filtered out above.
                    if (isSelect && path.isNotBlank()) {
                        onBeautyChang(cameraBeauty, 2)
                    }
                }
            }
        }
    }

    /**
     * These camera listener callbacks do nothing of their own. The ones that call super defer to
     * the interface defaults.
     */
    override fun onRecordVideoStart() {
    }

    override fun onPasterClick() {
        super.onPasterClick()
    }

    override fun onRecordVideoStop() {
    }

    override fun onRecordVideoResume() {
    }

    override fun onTakePhoto() {
    }

    override fun selectPhoto() {
        super.selectPhoto()
    }

    override fun switchCamera() {
        super.switchCamera()
    }

    override fun switchScale() {
        super.switchScale()
    }

    override fun initView() {
        super.initView()
        // The panel starts hidden, and show must be called to reveal it.
        mBinding.rootView.visibility = View.GONE

        initTabLayout()


    }

    private fun initTabLayout() {
        // The two titles follow the same order as fragments: beauty first, then quality.
        mBinding.viewPager.adapter = PagerAdapter()

        mBinding.tabLayout.let {
            it.setViewPager(
                mBinding.viewPager,
                arrayOf(
                    i18n("camera_beauty_title"),
                    i18n("camera_Image_quality_title")
                )
            )
        }


        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // On each page change, the selected entries of the newly shown page are re-sent, so
            // the active effect and the seek bar follow the visible page. Page 1 also logs an
            // analytics event. With nothing selected on the new page, the bar is hidden but
            // changBeauty still holds the item from the other page.
            override fun onPageSelected(p0: Int) {
                if (p0 == 1) {
                    Analyze.event("camera_quality_click")
                }
                // 更新滤镜默认值
                fragments[p0].apply {
                    if (this is BeautyChildFragment) {
                        var path = ""
                        this.adapter.data.filter {
                            it.isSelect
                        }.apply {
                            forEach {
                                // Selected beauty entries are re-sent as type 2, so a selected
                                // None entry here clears beauty.
                                onBeautyChang(it, 2)


                                // path ends up as the last selected entry's path. That entry alone
                                // decides whether the bar is visible, overriding what
                                // onBeautyChang set.
                                path = it.path
                                logi(
                                    "美颜 数值 ${(it.intensity * 100).toInt()}", "onPageSelected"
                                )
                            }
                        }
                        this@BeautyFragment.mBinding.beautySeek.visibility = if (path == "") {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    } else if (this is QualityChildFragment) {
                        var path = ""
                        this.adapter.data.filter {
                            it.isSelect
                        }.apply {
                            forEach {
                                // Selected quality entries are re-sent as type 1, so a selected
                                // None entry here clears quality.
                                onBeautyChang(it, 1)


                                path = it.path

                                logi(
                                    "画质 数值 ${(it.intensity * 100).toInt()}", "onPageSelected"
                                )
                            }
                        }
                        this@BeautyFragment.mBinding.beautySeek.visibility = if (path == "") {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                }
            }
        })
    }

    /**
     * This must be called before picks or seek changes can reach the listener.
     */
    fun setBeautyChangListener(beautyChangListener: BeautyChangListener) {
        mBeautyChangListener = beautyChangListener
    }

    /**
     * The root is made visible before the slide-in starts, so the animation is actually drawn.
     */
    fun show() {
        mBinding.rootView.visibility = View.VISIBLE
        AnimationUtils.loadAnimation(
            requireContext(),
            io.telnonor.lite.modules.common.R.anim.anim_bottom_fragmen_in
        )
            .apply {
                mBinding.rootView.startAnimation(this)
            }
    }

    /**
     * Does nothing when the panel is already hidden. Otherwise it plays the slide-out and hides
     * the root only when the animation ends, so the panel stays drawn while it moves.
     */
    fun hide() {
        if (mBinding.rootView.visibility == View.VISIBLE) {
            AnimationUtils.loadAnimation(
                requireContext(),
                io.telnonor.lite.modules.common.R.anim.anim_bottom_fragmen_out
            ).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        mBinding.rootView.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                    }

                })
                mBinding.rootView.startAnimation(this)
            }
        }
    }

}

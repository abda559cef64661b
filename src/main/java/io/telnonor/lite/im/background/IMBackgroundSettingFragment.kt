/*
 * Shows a modal grid of chat background choices for one user: a default entry first, then pictures
 * from the server, plus a way to pick one image from the device gallery once media permission is
 * granted. initView sets up a three-column grid and the title margin. handleData fills the adapter
 * and checks the entry whose originalUrl equals lastSelectPic. Grid taps and gallery results both
 * go through preView, which opens the preview screen. The fragment finishes when either of two
 * event-bus events arrives.
 */
package io.telnonor.lite.im.background

import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.adapter.IMBackgroundSettingAdapter
import io.telnonor.lite.media.select.MediaSelectListener
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImBackgroundSettingBinding
import io.telnonor.lite.nav.IMNavInterface
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.toPX

@FragmentProvider(link = ["im/background-setting"])
class IMBackgroundSettingFragment :
    BaseBindModalFragment<FragmentImBackgroundSettingBinding>() {

    override fun getLayout(): Int = R.layout.fragment_im_background_setting

    override var isShowRainbowView: Boolean = true

    override val mBaseModalStyle: Int = 5
    private val adapter = IMBackgroundSettingAdapter()

    @Param(name = "user_id")
    var userId: Long = 0

    @Param(name = "lastSelectPic")
    var lastSelectPic: String? = null

    override fun initView() {
        super.initView()
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = adapter
        Analyze.openPage("im_background_set")
        binding.llTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The top margin is the status bar height while a context is attached; otherwise it
            // falls back to 48 converted to pixels.
            topMargin = context?.let {
                ImmersionBar.getStatusBarHeight(it)
            } ?: 48f.toPX
        }
    }

    override suspend fun handleData() {
        super.handleData()

        val api = TelnonorRepo.imApi
        // If the call does not succeed, only the default entry is listed and no error is shown.
        val result = api.getImBackgroundConfig()
        val list = mutableListOf<IMNavInterface.Companion.ImBackgroundPicData>()
        list.add(getDefaultData())
        if (result is ApiResult.Success) {
            list.addAll(result.data)
        }

        list.forEach {
            // Matching is by exact string equality, so every entry whose originalUrl equals
            // lastSelectPic is checked, including several if more than one matches.
            if (it.originalUrl == lastSelectPic) {
                it.isCheck = true
            }
        }
        adapter.setList(list)

    }

    /**
     * The default entry has null for its first two fields and 0 for its third, and its fourth flag
     * is true only when no previous picture was passed in.
     */
    private fun getDefaultData(): IMNavInterface.Companion.ImBackgroundPicData {
        return IMNavInterface.Companion.ImBackgroundPicData(
            null,
            null,
            0,
            lastSelectPic.isNullOrEmpty(),
            true,
            false
        )
    }

    override fun initListener() {
        super.initListener()
        binding.imgBack.apply {
            forbidSimulateClick()
            // ignore repeated clicks within 800 ms
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Views that implement Checkable skip the time check and always run the action.
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    closeModalFragment()
                }
            }
        }
        binding.llOpenGallery.apply {
            forbidSimulateClick()
            // ignore repeated clicks within 800 ms
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    Analyze.clickBtn("im_background_from_photo", "")
                    // selectPicture runs only from onComplete, so nothing happens here if the
                    // permission request does not complete.
                    MediaPermissionManage.requestPermission(this@IMBackgroundSettingFragment,
                        arrayListOf(MediaPermissionManage.PermissionType.MEDIA),
                        object : PermissionCallBack {
                            override fun onComplete() {
                                selectPicture()
                            }
                        })
                }
            }
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            (adapter.data[position] as? IMNavInterface.Companion.ImBackgroundPicData)?.let {
                preView(it)
            }
        }

        // The event payload is ignored; any background change closes this picker. Observing with
        // the fragment as owner ties the subscription to its lifecycle.
        LiveEventBus.get<Pair<Long, IMNavInterface.Companion.ImBackgroundPicData?>>("event_set_background_change")
            .observe(this) {
                finish()
            }

        LiveEventBus.get<Boolean>("event_set_background_not_friend").observe(this) {
            finish()
        }
    }

    private fun preView(background: IMNavInterface.Companion.ImBackgroundPicData) {
        // A null autoFrom is passed on as an empty string.
        NavService.imNav.openIMBackgroundPreviewFragment(
            userId,
            background,
            autoFrom ?: ""
        )
    }


    private fun selectPicture() {
        // The picker is limited to one image, and onResult reads only the first result.
        MediaSelectManger.create(requireActivity())
            .setMaxCount(1)
            .setSelectType(SelectMimeType.ofImage())
            .isShowDefSubTitle(false)
            .isShowDefBnt(false)
            .beginSelect(object : MediaSelectListener {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.isNotEmpty()) {
                        // A gallery pick carries the local file path in its second field, -1 as
                        // its third and true as its last flag, unlike server entries and the
                        // default entry, which uses 0.
                        preView(
                            IMNavInterface.Companion.ImBackgroundPicData(
                                null,
                                result[0].path,
                                -1,
                                false,
                                false,
                                true
                            )
                        )
                    }
                }
            })
    }
}

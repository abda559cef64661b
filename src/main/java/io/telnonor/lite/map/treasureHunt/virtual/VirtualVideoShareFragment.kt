/*
 * Shows a modal for a reviewed virtual coin whose cover comes from a locally built video. The user
 * can play the video or save it to the gallery. The route supplies reviewData, and initUI uses its
 * coin id to find the local video file. Only if the file exists is videoPath set and the cover
 * loaded. Saving first requests media permission and does nothing while videoPath is still empty.
 */
package io.telnonor.lite.map.treasureHunt.virtual

import com.blankj.utilcode.util.FileUtils
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.data.IMPreviewInfo
import io.telnonor.lite.map.data.result.CashReviewResult
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.map.treasureHunt.video.THVirtualUtils
import io.telnonor.lite.map.treasureHunt.video.VideoUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentVirtualVideoShareBinding
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.picture.PicturePreviewManager
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.cybezo.utwidget.utils.i18n

@FragmentProvider(link = ["map/link_th_virtual_video_share"])
class VirtualVideoShareFragment : BaseBindModalFragment<FragmentVirtualVideoShareBinding>() {

    /**
     * Filled from the route parameter "data". If it is null, initUI returns and no cover or path
     * is set.
     */
    @Param(name = "data")
    var reviewData: CashReviewResult? = null

    // 下载的视频路径
    private var videoPath = ""

    override var isShowRainbowView = true

    override fun getLayout(): Int = R.layout.fragment_virtual_video_share

    override fun initView() {
        super.initView()

        initUI()
    }

    private fun initUI() {
        context ?: return

        val data = reviewData ?: return

        // THVirtualUtils is set up with this coin's id before the video path is read from it.
        THVirtualUtils.initKey(data.coinId)

        // 初始化视频本地路径，下载的视频地址
        val localPath = THVirtualUtils.getBuildVideoPath()

        // When the file is missing, videoPath stays empty and the cover is not loaded.
        if (!FileUtils.isFileExists(localPath)) return

        videoPath = localPath

        // 加载视频封面
        binding.ivCover.url(corner = 16f, url = localPath)
    }

    override fun initListener() {
        super.initListener()

        // 播放视频
        binding.ivCover.singleClick {
            playVideo()
        }

        // 保存本地
        binding.btn.singleClick {
            checkPermission()
        }
    }

    private fun playVideo() {
        // Builds a preview list with a single entry pointing at videoPath. The preview opens at
        // index 0, can be closed by sliding and shows no title.
        val list = arrayListOf(
            IMPreviewInfo("", 1004, videoPath)
        )

        PicturePreviewManager.Builder(imageList = list)
            .setImageIndex(0)
            .setSlideClose(true)
            .setShowTitle(false)
            .setShowType(PicturePreviewManager.ShowType.DEFAULT)
            .build()
    }

    /**
     * Requests only the MEDIA permission type. Saving happens only in onComplete; onFault just
     * defers to the default handling.
     */
    private fun checkPermission() =
        MediaPermissionManage.requestPermission(this,
            -1,
            arrayListOf(MediaPermissionManage.PermissionType.MEDIA),
            object : PermissionCallBack {

                override fun onFault() {
                    super.onFault()
                }

                override fun onComplete() {
                    // With no video found, saving is skipped and no toast is shown.
                    if (videoPath.isBlank()) return

                    context?.let { ctx ->
                        VideoUtils.saveVideoToGallery(ctx, videoPath, {
                            toast(i18n("common_saved_toast"))
                            THAnalyzeUtils.videoSaveSucceed()
                        }, {
                            toast(i18n("treasure_hunting_generate_video5"))
                        })
                    }
                }
            })

    override val mBaseModalStyle: Int
        get() = 1
}

/*
 * Full-screen preview page for one image message, built through getInstance, which stores the
 * preview info, a show-type code and a close flag in the fragment arguments. initView reads them
 * back, sets the delete and download buttons from the show type, and loads the url into the photo
 * view. The download button saves the image through ImageDownloadManage and toasts the outcome.
 * The delete button hands the preview info to the callback the host registered with
 * setPicturePreviewCallBack.
 */
package io.cybezo.ui.im

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.UriUtils
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.im.data.IMPreviewInfo
import io.telnonor.lite.picture.PicturePreviewManager
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPhotoviewBinding
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.cybezo.utils.ImageDownloadManage
import io.cybezo.utwidget.utils.i18n
import java.io.File

class PhotoViewFragment : BaseBindFragment<FragmentPhotoviewBinding>() {

    /**
     * Set only in initView, and only when the arguments carry an "info" entry; the delete handler
     * reads it.
     */
    internal lateinit var mIMPreviewInfo: IMPreviewInfo
    private var url = ""
    private var showType = PicturePreviewManager.ShowType.DEFAULT.type
    private var isClose: Boolean = false
    private val layoutId: Int = R.layout.fragment_photoview

    override fun getLayout(): Int {
        return layoutId
    }

    override fun initView() {
        super.initView()
        arguments?.getSerializable("info")?.let {
            mIMPreviewInfo = it as IMPreviewInfo
            url = mIMPreviewInfo.url
            showType = arguments?.getInt("showType") ?: PicturePreviewManager.ShowType.DOWN.type
            isClose = arguments?.getBoolean("video_is_close") ?: false
            // Must run after showType is read from the arguments, since it sets button visibility
            // from that field.
            showType()

            context?.apply {
                // Remote and content URIs are loaded as-is; anything else is treated as a local file path
                when (Uri.parse(url).scheme) {
                    "content","https","http" -> mBinding.previewView.mPhotoView.showImage(Uri.parse(url))
                    else -> mBinding.previewView.mPhotoView.showImage(UriUtils.file2Uri(File(url)))
                }

            }
            mBinding.previewView.initView(true, isClose)
        }
    }

    /**
     * DELETE shows only the delete button, DOWN shows only the download button, and any other code
     * hides both; each visibility is written only when it differs from the current one.
     */
    private fun showType() {
        if (showType == PicturePreviewManager.ShowType.DELETE.type) {
            mBinding.btnDelete.apply {
                if (visibility != View.VISIBLE) visibility = View.VISIBLE
            }
            mBinding.btnDownload.apply {
                if (visibility == View.VISIBLE) visibility = View.GONE
            }
        } else if (showType == PicturePreviewManager.ShowType.DOWN.type) {
            mBinding.btnDelete.apply {
                if (visibility == View.VISIBLE) visibility = View.GONE
            }
            mBinding.btnDownload.apply {
                if (visibility != View.VISIBLE) visibility = View.VISIBLE
            }
        } else {
            mBinding.btnDelete.apply {
                if (visibility == View.VISIBLE) visibility = View.GONE
            }
            mBinding.btnDownload.apply {
                if (visibility == View.VISIBLE) visibility = View.GONE
            }
        }
    }

    override fun initListener() {
        super.initListener()

        mBinding.btnDownload.setOnClickListener {
            downloadImage()
        }
        mBinding.btnDelete.singleClick { callBack?.onDelete(mIMPreviewInfo) }
    }

    private fun downloadImage() {
        ImageDownloadManage.downloadImageWithSave(requireContext(), url) {
            // The callback receives a string, and a blank one is taken as a failed save.
            if (it.isNotBlank()) {
                toast(i18n("im_image_saved_toast"))
            } else {
                toast("save error")
            }
        }
    }

    /**
     * This is lateinit, so setPicturePreviewCallBack has to be called before the delete button is
     * tapped, or reading it there throws.
     */
    internal lateinit var callBack: PicturePreviewManager.PicturePreviewCallBack

    fun setPicturePreviewCallBack(callBack: PicturePreviewManager.PicturePreviewCallBack) {
        this.callBack = callBack
    }

    companion object {

        /**
         * Builds the fragment with its arguments; the keys used here must match the ones initView
         * reads.
         */
        fun getInstance(
            info: IMPreviewInfo,
            isClose:Boolean,
            showType: Int
        ): PhotoViewFragment {
            val fragment = PhotoViewFragment()
            val bundle = Bundle()
            bundle.putSerializable("info", info)
            bundle.putInt("showType", showType)
            bundle.putBoolean("video_is_close",isClose)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Shows one captured photo or video from the IM camera, with close and send buttons. The caller
 * puts the LocalMedia in the arguments under the companion key and sets mIMMediaSelectListener and
 * onComplete before the fragment starts. Send hands the item to the listener, runs onComplete,
 * then finishes. Video playback follows the fragment's pause, resume and destroy through
 * GSYVideoManager.
 */
package io.cybezo.ui.takePicture.im

import android.view.View
import android.widget.Checkable

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.media.select.IMMediaSelectListener
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentImTakePhotoPreviewLayoutBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.glide.ImageScaleType

/**
 * @Description  im 相机拍照 预览界面（用于IM相机拍照）
 */
class IMTakePhotoPreviewFragment : BaseTelnonorFragment<FragmentImTakePhotoPreviewLayoutBinding>() {
    /**
     * Read lazily on first access, so the arguments must be in place before initView; a missing
     * entry gives null.
     */
    private val data by lazy {
        requireArguments().getParcelable(IMTakePhotoPreviewFragment_tag_data) as LocalMedia?
    }


    var mIMMediaSelectListener: IMMediaSelectListener? = null

    override fun getLayout(): Int {
        return R.layout.fragment_im_take_photo_preview_layout
    }

    override fun initListener() {
        super.initListener()
        mBinding.closeBnt.forbidSimulateClick()
        mBinding.closeBnt.setOnClickListener {
            // 800ms 内的重复点击忽略（Checkable 控件除外）
            val currentTimeMillis = System.currentTimeMillis()
            // For example, taps at 1000 ms and 1500 ms are 500 ms apart, which is not over 800, so
            // the second tap is ignored.
            if (currentTimeMillis - mBinding.closeBnt.lastClickTime > 800L || mBinding.closeBnt is Checkable) {
                mBinding.closeBnt.lastClickTime = currentTimeMillis
                finish()
            }
        }
        mBinding.sendBnt.forbidSimulateClick()
        mBinding.sendBnt.setOnClickListener {
            // 800ms 内的重复点击忽略（Checkable 控件除外）
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - mBinding.sendBnt.lastClickTime > 800L || mBinding.sendBnt is Checkable) {
                mBinding.sendBnt.lastClickTime = currentTimeMillis
                // The non-null assertion relies on initView having already finished the screen
                // when data was null.
                mIMMediaSelectListener?.onResult(arrayListOf(data!!))
                onComplete?.invoke()
                finish()
            }
        }
    }

    override fun initView() {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        super.initView()
        // With no media, the caller is told the pick was cancelled and the screen closes before
        // any view is filled.
        if (data == null) {
            mIMMediaSelectListener?.onCancel()
            finish()
            return
        }
        // The value 2 selects the branch the code marks as video; every other value is shown as an
        // image.
        if (PictureMimeType.getMimeType(data?.mimeType) == 2) {
            //视频
            initVideoUI()
        } else {
            //图片
            initImageUI()
        }

    }

    private fun initImageUI() {
        mBinding.mUTBasicPlayer.visibility = View.GONE
        mBinding.imageView.visibility = View.VISIBLE
        mBinding.imageView.url(data?.path, scaleType = ImageScaleType.FitCenter)
    }

    private fun initVideoUI() {
        mBinding.imageView.visibility = View.GONE
        mBinding.mUTBasicPlayer.visibility = View.VISIBLE
        // Sets the player up with the media path and starts playback at once; rounded corners are
        // applied 500 ms later.
        mBinding.mUTBasicPlayer.setUpLazy(
            data?.path, false, null, null, ""
        )
        mBinding.mUTBasicPlayer.play()
        mBinding.mUTBasicPlayer.postDelayed({
            mBinding.mUTBasicPlayer.showRadius()

        }, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases this player and every video GSYVideoManager still holds.
        mBinding.mUTBasicPlayer?.release()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    /**
     * 点击发送后的回调
     */
    var onComplete: (() -> Unit)? = null

    companion object {
        const val IMTakePhotoPreviewFragment_tag_data = "IMTakePhotoPreviewFragment_tag_data"
    }
}

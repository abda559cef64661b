/*
 * Shows one report photo with rounded corners and lets the user close it, re-upload it or delete
 * it. initView builds a PictureItem from either the routed "data" parameter or a serialized
 * "PictureItem" argument. It then loads the item's local file path or remote URL and wires three
 * throttled click handlers. Re-upload and delete post the item's id on the LiveEventBus keys in
 * the companion object and then close the fragment.
 */
package io.cybezo.ui.mine.user

import android.view.View
import android.widget.Checkable
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.bbs.ImgCommentData
import io.telnonor.lite.data.PictureItem
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentReportPhotoBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.utils.ext.load

@FragmentProvider(link = ["app/report_review"])
class ReportPreviewFragment : BaseBindFragment<FragmentReportPhotoBinding>() {
    override fun getLayout(): Int = R.layout.fragment_report_photo

    /**
     * Filled by the router from the "data" link parameter; when it stays null, initView falls back
     * to the serialized argument instead.
     */
    @Param(name = "data")
    var pictureData: ImgCommentData? = null

    /**
     * Assigned at the start of initView and read later by the button handlers, so nothing may read
     * it before initView runs.
     */
    lateinit var pictureItem: PictureItem

    override fun initView() {
        super.initView()
        if (pictureData == null) {
            // A "PictureItem" argument is required on this branch: if the value is missing or of
            // another type, the cast throws.
            pictureItem = arguments?.getSerializable("PictureItem") as PictureItem
        } else {
            // Only localMedia is carried over from the routed data, so every other field keeps
            // PictureItem's constructor defaults.
            pictureItem = PictureItem(
                localMedia = pictureData?.localMedia
            )
        }
        // Without an attached context the image is skipped, but the click handlers below are still
        // installed.
        if (context != null) {
            // The same rounded-corner transform is applied to both the URL load and the local path
            // load.
            val options = RequestOptions.bitmapTransform(
                RoundedCorners(16f.getDp().toInt())
            )

            // A local file takes priority over the URL; if localMedia exists but its path is null,
            // nothing is loaded.
            if (pictureItem.localMedia == null) {
                mBinding.photoView.load(pictureItem.url) {
                    apply(options)
                }
            } else {
                pictureItem.localMedia?.let {
                    it.path?.let { path ->
                        mBinding.photoView.load(path) {
                            apply(options)
                        }
                    }
                }
            }
        }
        mBinding.photoView.apply {
            forbidSimulateClick()
            setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                // A Checkable view bypasses the throttle; otherwise the tap counts only if more
                // than 800 ms have passed since the last recorded click time.
                if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                    setLastClickTime(currentTimeMillis)
                    finish()
                }
            }
        }

        mBinding.btnReUpload.setRoundRect(12f.getDp())
        mBinding.btnDelete.setRoundRect(12f.getDp())
        // State -1 is the only value that shows re-upload; INVISIBLE keeps the button's layout
        // space, so the delete button does not move.
        if (pictureItem.state == -1) {
            mBinding.btnReUpload.visibility = View.VISIBLE
        } else {
            mBinding.btnReUpload.visibility = View.INVISIBLE
        }

        mBinding.btnReUpload.apply {
            forbidSimulateClick()
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                    setLastClickTime(currentTimeMillis)
                    // Subscribers on the REUPLOAD key receive the item's id before this fragment
                    // closes.
                    LiveEventBus.get<Any>(REUPLOAD).post(pictureItem.id)
                    finish()
                }
            }
        }

        mBinding.btnDelete.apply {
            forbidSimulateClick()
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                    setLastClickTime(currentTimeMillis)
                    // Same flow as re-upload, but the id goes out on the DELETE key.
                    LiveEventBus.get<Any>(DELETE).post(pictureItem.id)
                    finish()
                }
            }
        }

    }

    /**
     * Listeners must subscribe with exactly these strings to receive the delete and re-upload
     * events.
     */
    companion object {
        const val DELETE = "KEY_PREVIEW_IMAGE_DELETE"
        const val REUPLOAD = "reupload"
    }

}

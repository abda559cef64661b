/*
 * Builds a tag bitmap from an inflated layout that holds the decoded location image. It then burns
 * that tag and the watermark drawable into the model's video through VideoSaveWatermarkManger,
 * bound to the top activity. The tag is placed near the bottom and the drawable near the top, both
 * at the same horizontal offset. When the job finishes, the output file is passed to the media
 * scanner; on error, the cause is printed.
 */
package io.cybezo.ui.now.uoload

import android.graphics.BitmapFactory
import android.graphics.PointF
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.linkedin.android.litr.analytics.TrackTransformationInfo
import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.sinkmodule.R
import io.cybezo.ui.takePicture.video.VideoAddWatermarkListener
import io.cybezo.ui.takePicture.video.VideoSaveWatermarkManger

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CoroutineScope.saveVideoOnMain(model: NowUploadTaskModel) {
    val inflate = LayoutInflater.from(ActivityUtils.getTopActivity())
        .inflate(R.layout.save_now_video_tag_layout, null)
    val locationView = inflate.findViewById<AppCompatImageView>(R.id.locationView)
    launch(Dispatchers.IO) {
    }
    locationView.setImageBitmap(
        BitmapFactory.decodeFile(model.dynamicLocation)
    )
    val bitmap =
        ImageUtils.view2Bitmap(inflate)
    val telnonorIcon =
        BitmapFactory.decodeResource(ActivityUtils.getTopActivity().resources, R.drawable.ic_jaget_watermark)
    // The top activity must be a FragmentActivity; otherwise this cast throws a
    // ClassCastException.
    VideoSaveWatermarkManger.create((ActivityUtils.getTopActivity() as FragmentActivity))
        .setVideo(model.video!!)
        .addWatermark(
            bitmap,
            PointF(
                0.1f / (model.video!!.width.toFloat() / model.video!!.height),
                0.9f
            )
        ).addWatermark(
            telnonorIcon,
            PointF(
                0.1f / (model.video!!.width.toFloat() / model.video!!.height),
                0.1f
            )
        ).startWatermark(object : VideoAddWatermarkListener {
            override fun onCompleted(media: LocalMedia) {
                FileUtils.notifySystemToScan(File(media.path))
            }

            override fun onError(
                id: String,
                cause: Throwable?,
                trackTransformationInfos: List<TrackTransformationInfo>?
            ) {
                cause?.printStackTrace()
            }
        })

}

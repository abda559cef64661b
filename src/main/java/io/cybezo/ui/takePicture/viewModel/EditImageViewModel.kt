/*
 * Builds the planet-label list for the image/video edit screen and saves the edited result. The
 * three label methods fill a SelectPlanetLabelAdapter with PlanetLabel entries and keep
 * currentSelectPlanetLabel pointing at the style marked selected. In selected mode they add only
 * that entry, followed by a PlanetLabel(-1, null) entry. Each save method composes an inflated
 * layout over the edited image or video. The image goes to the album as a JPEG; the video gets two
 * bitmap watermarks, and its output file is passed to the media scanner.
 */
package io.cybezo.ui.takePicture.viewModel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.linkedin.android.litr.analytics.TrackTransformationInfo
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.base.BaseFragment
import io.cybezo.data.PlanetLabel
import io.cybezo.ui.takePicture.adapter.SelectPlanetLabelAdapter
import io.cybezo.ui.takePicture.video.VideoAddWatermarkListener
import io.cybezo.ui.takePicture.video.VideoSaveWatermarkManger
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.File

class EditImageViewModel : BaseViewModel() {

    //当前选中的星球
    var currentSelectPlanetLabel: MapStyleInfo? = null
        private set

    /**
     * Only ever appended to, so repeated requestPlanetLabel calls keep adding to it.
     */
    val allStyleList = ArrayList<MapStyleInfo>()

    /**
     * The first pass only looks for a style whose plantId equals selectPlanetId, and a null id
     * never matches. The result picks the branch: with nothing selected, every style is added and
     * only a matching one is marked selected; otherwise only the matching style is added selected,
     * then the -1 entry.
     */
    fun requestPlanetLabel(
        mSelectPlanetLabelAdapter: SelectPlanetLabelAdapter, selectPlanetId: Long?,
    ) {

        var styles = ArrayList<MapStyleInfo>()
        allStyleList.addAll(styles)
        styles.forEach { style ->
            val plantId = style.plantId
            if (selectPlanetId != null && selectPlanetId == plantId) {
                currentSelectPlanetLabel = style
            }
        }
        if (currentSelectPlanetLabel == null) {
            //列表添加所有值
            styles.forEach { style ->
                val plantId = style.plantId
                if (selectPlanetId == null || selectPlanetId != plantId) {
                    mSelectPlanetLabelAdapter.addData(PlanetLabel(1, style))
                } else {
                    val publishPlanetLabel = PlanetLabel(1, style)
                    publishPlanetLabel.isSelect = true
                    mSelectPlanetLabelAdapter.addData(publishPlanetLabel)
                    currentSelectPlanetLabel = style
                }
            }
        } else {
            styles.forEach { style ->
                val plantId = style.plantId
                if (selectPlanetId != null && selectPlanetId == plantId) {
                    val publishPlanetLabel = PlanetLabel(1, style)
                    publishPlanetLabel.isSelect = true
                    mSelectPlanetLabelAdapter.addData(publishPlanetLabel)
                    currentSelectPlanetLabel = style
                }
            }
            mSelectPlanetLabelAdapter.addData(PlanetLabel(-1, null))
        }
    }

    /**
     * Acts as a toggle. Tapping the label that is already selected clears the selection and lists
     * every style unselected; tapping any other label keeps only that style, selected, then the -1
     * entry.
     */
    fun changSelectPlanetLabelData(
        mSelectPlanetLabelAdapter: SelectPlanetLabelAdapter,
        planetLabel1: PlanetLabel,
    ) {
        // This must be read before setList empties the adapter, or the previous selection would be
        // lost.
        val firstOrNull = mSelectPlanetLabelAdapter.data.firstOrNull { it.isSelect }
        mSelectPlanetLabelAdapter.setList(arrayListOf())
        var styles = ArrayList<MapStyleInfo>()
        // Null ids compare equal. With no current selection and a tapped label whose info is null,
        // both sides are null, so the deselect branch runs.
        if (firstOrNull?.info?.plantId == planetLabel1.info?.plantId) {
            //目的是新的不选中了
            currentSelectPlanetLabel = null
            //列表添加所有值
            styles.forEach { style ->
                mSelectPlanetLabelAdapter.addData(PlanetLabel(1, style))
            }
        } else {
            //选择新的planet
            styles.forEach { style ->
                val newInfo = planetLabel1.info
                if (newInfo != null && newInfo.plantId == style.plantId) {
                    val publishPlanetLabel = PlanetLabel(1, style)
                    publishPlanetLabel.isSelect = true
                    mSelectPlanetLabelAdapter.addData(publishPlanetLabel)
                    currentSelectPlanetLabel = style
                }
            }
            mSelectPlanetLabelAdapter.addData(PlanetLabel(-1, null))
        }
    }

    /**
     * Picks by position. For example, index 2 keeps the third style, selected, then the -1 entry;
     * an index past the end leaves only the -1 entry.
     */
    fun changSelectPlanetLabelByIndex(index :Int,mSelectPlanetLabelAdapter: SelectPlanetLabelAdapter){
        // A negative index rebuilds the list unselected but leaves currentSelectPlanetLabel as it
        // was.
        if(index < 0){
            //没有选中的标签
            mSelectPlanetLabelAdapter.setList(arrayListOf())
            var styles = ArrayList<MapStyleInfo>()
            styles.forEach {
                val planetLabel = PlanetLabel(1, it)
                planetLabel.isSelect =false
                mSelectPlanetLabelAdapter.addData(
                    planetLabel
                )
            }
        }else{
            mSelectPlanetLabelAdapter.setList(arrayListOf())
            var styles = ArrayList<MapStyleInfo>()
            styles.forEachIndexed { eachIndex, it ->
                if(eachIndex == index){
                    val publishPlanetLabel = PlanetLabel(1, it)
                    publishPlanetLabel.isSelect = true
                    mSelectPlanetLabelAdapter.addData(
                        publishPlanetLabel
                    )
                    currentSelectPlanetLabel = it
                }
            }
            mSelectPlanetLabelAdapter.addData(PlanetLabel(-1, null))

        }
    }


    /**
     * Draws the edited bitmap, a snapshot of dynamicLocation and the localized reply note into one
     * inflated layout, then renders that layout to a bitmap and saves it to the album.
     */
    fun saveWhatsup(view2Bitmap: Bitmap?, dynamicLocation: LinearLayout, friendName: String?) {
        val inflate = LayoutInflater.from(dynamicLocation.context)
            .inflate(R.layout.whats_up_download_image_layout, null)

        val imageView: AppCompatImageView = inflate.findViewById(R.id.imageView)
        imageView.setImageBitmap(view2Bitmap)

        //local info
        val dynamicLocationView: AppCompatImageView = inflate.findViewById(R.id.dynamicLocation)
        dynamicLocationView.setImageBitmap(ImageUtils.view2Bitmap(dynamicLocation))

        val tvFromMessage: UTTextView = inflate.findViewById(R.id.tvFromMessage)
        // A null friendName becomes an empty argument.
        tvFromMessage.text = i18nArgs("wu_reply_note", friendName ?: "")

        val createBitmap = ImageUtils.view2Bitmap(inflate)
        ImageUtils.save2Album(createBitmap, Bitmap.CompressFormat.JPEG)
    }


    fun saveWhatsup(
        video: LocalMedia,
        dynamicLocation: LinearLayout,
        friendName: String?,
        baseFragment: BaseFragment,
    ) {
        // Runs on the main dispatcher in a scope created fresh for each call, because the view
        // inflation and bitmap rendering below are view work.
        MainScope().launch {
            val view = LayoutInflater.from(dynamicLocation.context)
                .inflate(R.layout.save_whatsup_video_tag_layout, null)
            val textView: UTTextView = view.findViewById(R.id.textView)
            val locationView: AppCompatImageView = view.findViewById(R.id.locationView)
            textView.text = i18nArgs("wu_reply_note", friendName ?: "")
            locationView.setImageBitmap(ImageUtils.view2Bitmap(dynamicLocation))

            var imageTextBitmap = ImageUtils.view2Bitmap(view)
            var addWaBitmap = BitmapFactory.decodeResource(
                dynamicLocation.context.getResources(),
                R.drawable.ic_jaget_watermark
            )

            // Positions are fractions of the video size. The /2 divides Int values before the
            // float scale: a 90-pixel-wide logo gives 90/2=45, 45*0.6666667≈30, 30+30=60, and
            // 60/1080≈0.056 for a 1080-wide video.
            val posX =
                (30 + addWaBitmap.width / 2 * 0.6666667f) / video.width
            val poxy =
                (61 + addWaBitmap.height / 2 * 0.6666667f) / video.height

            val imageText_x =
                (0 + imageTextBitmap.width / 2 * 0.6666667f) / video.width
            // This uses the same formula as the logo, with a 0 horizontal offset and a 1060
            // vertical offset, both in pixels before the division.
            val imageText_y =
                (1060 + imageTextBitmap.height / 2 * 0.6666667f) / video.height

            var videoSaveWatermarkManger = VideoSaveWatermarkManger.create(baseFragment.requireActivity())
                .setVideo(video)
                .addWatermark(
                    imageTextBitmap, PointF(imageText_x, imageText_y)
                )
                //jaget logo
                .addWatermark(
                    addWaBitmap, PointF(posX, poxy)
                )
            // Errors are only printed, so a failed watermark leaves no saved video and nothing
            // tells the caller.
            videoSaveWatermarkManger.startWatermark(object : VideoAddWatermarkListener {
                override fun onCompleted(media: LocalMedia) {
                    // The scan makes the new file visible in the gallery.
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

    }
}

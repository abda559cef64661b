/*
 * Publishes a "now" post, either an edited picture or a video, and reports the outcome through
 * isSendComplete. Each send runs in launchOnIoTryCatch. It uploads an image through updateImg (the
 * rendered picture, or the video's first frame), and the video path also uploads the video file.
 * It then builds a request map of visibility, planet and location fields, calls releaseDynamic,
 * and on success posts bus events, analytics events and the new emotionDataId. Failures post -1,
 * -2 or -3 instead. When isPublic is set, a copy with location and planet overlays is also sent to
 * the system gallery.
 */
package io.cybezo.ui.takePicture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.linkedin.android.litr.analytics.TrackTransformationInfo
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.camera.core.CameraXHelper
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.address.Address
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.now.data.SelectPlaceResult
import io.telnonor.lite.now.data.SelectPlaceResultType
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.isUri
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.takePicture.edit.EditImageLayout
import io.cybezo.ui.takePicture.video.VideoAddWatermarkListener
import io.cybezo.ui.takePicture.video.VideoSaveWatermarkManger
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Holds no send state of its own apart from isSendComplete; views, selections and flags arrive as
 * arguments on each call, and camera details are read from EditImageFragment's companion values.
 */
class SendNowViewModel : BaseViewModel() {

    /**
     * A positive value is the emotionDataId of a released post; -1 means an upload, a missing id,
     * a non-API failure or a thrown exception, -2 means API error code 10010, and -3 means any
     * other API error. Values go through postValue, so observers receive them on the main thread.
     */
    val isSendComplete by lazy {
        MutableLiveData<Long>()
    }

    /**
     * Writes the bitmap as a PNG named after the current millisecond, e.g.
     * cacheDir/temp/<millis>.png, and returns that path; the result of ImageUtils.save is not
     * checked, so the path comes back even if the write did not happen.
     */
    fun saveFile(bitmap: Bitmap): String {
        val dir = BaseApplication.appContext.cacheDir.absolutePath + "/temp"
        val file = File(dir)
        // mkdirs also creates any missing parents; its return value is ignored.
        if (!file.exists()) file.mkdirs()

        var path = dir
        path += "/" + System.currentTimeMillis() + ".png"
        ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG)
        return path
    }

    /**
     * size is reported only to analytics as text_no; the post itself always carries empty text.
     */
    fun sendNowForVideo(
        location: Location,
        nearBySearch: Address,
        locationInfo: SelectPlaceResult?,
        video: LocalMedia,
        dynamicPermissionIsDiscovery: Boolean,
        currentSelectPlanetLabel: MapStyleInfo?,
        isPublic: Boolean,
        dynamicLocation: LinearLayout,
        editImageFragment: EditImageFragment,
        size: Int
    ) {
        launchOnIoTryCatch({
            // The watermarked gallery copy is requested before any upload, so a later failed post
            // does not undo it.
            if(isPublic)switchMainThread {
                saveVideo(video,dynamicLocation,currentSelectPlanetLabel,editImageFragment)
            }
            // A missing first frame falls back to an empty path instead of ending the send here.
            val path = CameraXHelper.getFirstFrameFromVideo(video.path) ?: ""
            // A value that is already a URI string passes through unchanged; a plain file path is
            // turned into a URI with UriUtils.file2Uri.
            val imgUri = if (path.isUri()) {
                path
            } else {
                UriUtils.file2Uri(File(path)).toString()
            }
            // firstPicture is the server image id used as the video cover, or an empty string when
            // the upload failed or returned no id.
            val firstPicture = updateImg(imgUri)
            if (firstPicture.isBlank()) {
                withContext(Dispatchers.Main) {
                    i18n("now_post_failed_toast").toast()
                    isSendComplete.postValue(-1)
                }
                return@launchOnIoTryCatch
            }

            // The original video file is uploaded with the size and duration from LocalMedia, not
            // the watermarked gallery copy.
            val uploadResult = UploadRepo.uploadVideo(video.path, video.size, video.duration)
            if (uploadResult !is ApiResult.Success) {
                withContext(Dispatchers.Main) {
                    i18n("now_post_failed_toast").toast()
                    isSendComplete.postValue(-1)
                }
                return@launchOnIoTryCatch
            }

            // A successful upload that returns no video id is treated the same as a failed upload.
            val videoId = uploadResult.data.video?.videoId
            if (videoId.isNullOrBlank()) {
                withContext(Dispatchers.Main) {
                    i18n("now_post_failed_toast").toast()
                    isSendComplete.postValue(-1)
                }
                return@launchOnIoTryCatch
            }

            val dataMap = mutableMapOf<String, Any>()
            // For example, dynamicPermissionIsDiscovery = true sends visibleType 0 and later
            // reports visible_range "only_friend"; false sends 1 and "everyone".
            val visibleType = if (dynamicPermissionIsDiscovery) 0 else 1
            dataMap["text"] = ""

            dataMap["videoId"] = videoId
            dataMap["visibleType"] = visibleType
            dataMap["videoCoverImageId"] = firstPicture
            /**
             * 发布 Dynamic
             */
            currentSelectPlanetLabel?.let {
                dataMap["plantId"] = it.plantId
            }

            // With no selected place, the device coordinates and the nearby address are sent with
            // placeType 0, and the address's smallestUnit becomes formattedAddress.
            if (locationInfo == null) {
                dataMap["longitude"] = location.longitude
                dataMap["latitude"] = location.latitude
                val addressData = mutableMapOf<String, Any?>()
                addressData["country"] = nearBySearch.country
                addressData["province"] = nearBySearch.province
                addressData["city"] = nearBySearch.city
                addressData["district"] = nearBySearch.district
                addressData["street"] = nearBySearch.street
                addressData["plusCode"] = nearBySearch.plusCode
                addressData["formattedAddress"] = nearBySearch.smallestUnit
                dataMap["addressData"] = addressData
                dataMap["placeType"] = 0
            } else {
                // With a selected place, the country-to-plusCode fields still come from
                // nearBySearch; only formattedAddress, the coordinates and the place fields depend
                // on the selection type.
                val addressData = mutableMapOf<String, Any?>()
                addressData["country"] = nearBySearch.country
                addressData["province"] = nearBySearch.province
                addressData["city"] = nearBySearch.city
                addressData["district"] = nearBySearch.district
                addressData["street"] = nearBySearch.street
                addressData["plusCode"] = nearBySearch.plusCode
                when (locationInfo.type) {
                    SelectPlaceResultType.NEARBY_PLACE -> {
                        // If nearbyPlace is null, neither coordinates nor formattedAddress are set
                        // and only placeType 0 is sent; a nearby place without geometry sends 0.0
                        // for both coordinates.
                        if (locationInfo.nearbyPlace != null) {
                            addressData["formattedAddress"] = locationInfo.placeName ?: ""
                            dataMap["longitude"] =
                                locationInfo.nearbyPlace?.geometry?.location?.lng
                                    ?: 0.0
                            dataMap["latitude"] =
                                locationInfo.nearbyPlace?.geometry?.location?.lat
                                    ?: 0.0
                        }
                        dataMap["placeType"] = 0
                    }

                    // The coordinates fall back to 0.0 when minePlace is null, and placeId and
                    // placeType are then left out of the request entirely.
                    SelectPlaceResultType.MINE_PLACE -> {
                        addressData["formattedAddress"] = nearBySearch.smallestUnit
                        dataMap["longitude"] = locationInfo.minePlace?.longitude ?: 0.0
                        dataMap["latitude"] = locationInfo.minePlace?.latitude ?: 0.0
                        locationInfo.minePlace?.let {
                            dataMap["placeId"] = it.id
                            dataMap["placeType"] = it.placeType
                        }
                    }

                    // A new place uses the device coordinates and placeType 2; name and nameId are
                    // sent as empty strings when the check result has none, and category is added
                    // only when newPlace exists.
                    SelectPlaceResultType.NEW_PLACE -> {
                        addressData["formattedAddress"] = nearBySearch.smallestUnit
                        dataMap["longitude"] = location.longitude
                        dataMap["latitude"] = location.latitude
                        dataMap["placeType"] = 2
                        locationInfo.mPlaceNameCheckResult?.let {
                            dataMap["name"] = it.name ?: ""
                            dataMap["nameId"] = it.nameId ?: ""
                        }

                        locationInfo.newPlace?.let {
                            dataMap["category"] = it.id
                        }
                    }
                    else -> {}
                }
                // Stored after the when block so that each branch can still add formattedAddress
                // first.
                dataMap["addressData"] = addressData
            }
            logi(dataMap, "NOW发布")
            val releaseDynamic = TelnonorRepo.imApi.releaseDynamic(
                dataMap
            )

            // Error code 10010 posts -2 with no toast here, other API errors post -3 with a toast,
            // and any other non-success posts -1 with a toast.
            if (releaseDynamic !is ApiResult.Success) {
                if (releaseDynamic is ApiResult.ApiError) {
                    val code = releaseDynamic.code
                    if (code == 10010) {
                        isSendComplete.postValue(-2)
                        return@launchOnIoTryCatch
                    }
                    isSendComplete.postValue(-3)
                    i18n("now_post_failed_toast").toast()
                    return@launchOnIoTryCatch
                }
                i18n("now_post_failed_toast").toast()
                isSendComplete.postValue(-1)
                return@launchOnIoTryCatch
            }
            val emotionDataId = releaseDynamic.data.emotionDataId
            // path here is the first-frame path on the device, not the uploaded cover id, and it
            // becomes the background of the posted event.
            sendNowReleaseSucceedEvent(emotionDataId, currentSelectPlanetLabel, path)

            currentSelectPlanetLabel?.let {
                // Posted only when a planet was selected; the payload is its plantId.
                LiveEventBus.get<Long>("RELEASE_DYNAMIC_SUCCEED_BY_PLANET")
                    .post(it.plantId)
            }
            val visibleRange = if (dynamicPermissionIsDiscovery) "only_friend" else "everyone"
            //放大倍率
            val magnification = EditImageFragment.cameraInfo?.scale ?: 1.0f
            //是否是后置摄像头
            val ifFront =
                if (EditImageFragment.cameraInfo?.cameraType?.isFront == true) "no" else "yes"
            //是否保存到系统相册
            val saveWhenSend = if (isPublic) "yes" else "no"
            //星球ID
            val planetId = currentSelectPlanetLabel?.plantId ?: -1L
            // planet_id is added only for a positive id, so a missing planet label (-1) leaves the
            // key out.
            val walletId = HashMap<String, Any>().apply {
                put("visible_range", visibleRange)
                put("magnification", magnification.toString())
                put("if_front", ifFront)
                put("text_no", size)
                put("save_when_send", saveWhenSend)
                put("from", EditImageFragment.form)
                if (planetId > 0) {
                    put("planet_id", planetId)
                }
            }
            Analyze.event("post_now",walletId)
            // Reported in addition to post_now, and only when the selection created a new place.
            if(locationInfo?.type == SelectPlaceResultType.NEW_PLACE){
                Analyze.event("location_create_success",
                    mapOf("from" to "now")
                )
            }
            // Posted last, after the bus and analytics events, so an observer that reacts to
            // success runs after those events have been sent.
            isSendComplete.postValue(releaseDynamic.data.emotionDataId)
        }, {
            // Any exception thrown in the block above ends here and is reported as -1 with the
            // failure toast.
            it.printStackTrace()
            isSendComplete.postValue(-1)
            i18n("now_post_failed_toast").toast()
        })
    }

    /**
     * Renders an overlay from save_now_video_tag_layout, filled with a snapshot of dynamicLocation
     * and the planet label. It hands that overlay and the app watermark drawable to
     * VideoSaveWatermarkManger for the video, then asks the media scanner to index the finished
     * file. Errors are only printed and do not change isSendComplete.
     */
    private fun saveVideo(video: LocalMedia, dynamicLocation: LinearLayout, currentSelectPlanetLabel: MapStyleInfo?, editImageFragment: EditImageFragment) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied before view2Bitmap renders it.
        val save_now_image = LayoutInflater.from(dynamicLocation.context).inflate(R.layout.save_now_video_tag_layout,null)
        val planetLabelRootView = save_now_image.findViewById<View>(R.id.planetLabelRootView)
        val imageView = save_now_image.findViewById<AppCompatImageView>(R.id.locationView)
        val planetLabelTvView = save_now_image.findViewById<UTTextView>(R.id.planetLabelTvView)
        if(currentSelectPlanetLabel  == null){
            // Alpha 0 hides the label but keeps its space, so the overlay has the same size with
            // or without a planet.
            planetLabelRootView.alpha = 0f
        }else{
            planetLabelRootView.alpha = 1f
            planetLabelTvView.text = currentSelectPlanetLabel.name.toString()
        }
        imageView.setImageBitmap(ImageUtils.view2Bitmap(dynamicLocation))
        val view2Bitmap = ImageUtils.view2Bitmap(save_now_image)
        val telnonorWatermark =  BitmapFactory.decodeResource(dynamicLocation.context.resources, R.drawable.ic_jaget_watermark)
        // Both marks share x = 0.1 divided by the width/height ratio; for a 1080x1920 video the
        // ratio is 0.5625 and x is about 0.178. The tag uses y 0.9 and the watermark uses y 0.1.
        VideoSaveWatermarkManger
                .create(editImageFragment.requireActivity())
            .setVideo(video)
            .addWatermark(view2Bitmap, PointF(0.1f / (video.width.toFloat() / video.height), 0.9f))
            .addWatermark(telnonorWatermark, PointF(0.1f / (video.width.toFloat() / video.height), 0.1f))
            .startWatermark(object : VideoAddWatermarkListener {
                // Scanning the new file lets the gallery list the watermarked video.
                override fun onCompleted(media: LocalMedia) {
                    FileUtils.notifySystemToScan(File(media.path))
                }

                override fun onError(id: String, cause: Throwable?,
                                     trackTransformationInfos: List<TrackTransformationInfo>?
                ) {
                    // Watermark failures are printed only; the post that is running continues.
                    cause?.printStackTrace()
                }
            })
    }

    /**
     * Builds a NowLocationResult from the user id, the emotion id, bgImg, the planet id and the
     * planet label, with defaults everywhere else, and posts it on "release_dynamic_succeed". The
     * arguments are positional, so any change to the constructor's parameter order must be checked
     * against this call. bgImg is a path on the device, not an uploaded image id.
     */
    private suspend fun sendNowReleaseSucceedEvent(emotionDataId: Long, currentSelectPlanetLabel: MapStyleInfo?,bgImg: String) {
        //发布成功后，生成一个 NowLocationResult 并通过事件总线发出
        val uId = KVUser.getUserId()
        val userId =  uId
        val emotId = emotionDataId
        val planetId = currentSelectPlanetLabel?.plantId
        val planetLabel = currentSelectPlanetLabel?.name ?: ""
        val bgImgKey = bgImg
        // run only returns the constructed object; the argument order has to match
        // NowLocationResult exactly.
        val result = run {
            NowLocationResult(
                false, userId, false, emotId, "", bgImgKey, null,
                "",  "", 0, null,
                0.0, 0.0, 0, null, null,
                false, false, false,  false, 0,
                0, "",  "", false, null,
                false, planetId, planetLabel, 0,
                 0, 0, 0, false,
                 null, null,null,ArrayList(),  0,0, "",0, 0,false,
                 false, "",  false,0, false, null,
                 0,null,null,null)

        }

        LiveEventBus.get<NowLocationResult>("release_dynamic_succeed").post(result)
    }

    /**
     * The picture path: the edited layout is rendered to a bitmap, saved and uploaded, and then it
     * follows the same request, result-code and analytics steps as sendNowForVideo.
     */
    fun sendNow(
        location: Location,
        nearBySearch: Address,
        locationInfo: SelectPlaceResult?,
        mEditImageLayout: EditImageLayout,
        dynamicPermissionIsDiscovery: Boolean,
        isPublic: Boolean,
        currentSelectPlanetLabel: MapStyleInfo?,
        dynamicLocation: View,
    ) {

        launchOnIoTryCatch({
            mEditImageLayout.save()
            // The extra views are hidden before the capture and shown again after it, with a 200
            // ms pause before the capture, so they are not meant to appear in b.
            switchMainThread {
                mEditImageLayout.hideOtherView()
            }
            delay(200)
            val b = ImageUtils.view2Bitmap(mEditImageLayout)
            withContext(Dispatchers.Main) {
                mEditImageLayout.showOtherView()
            }
            // path serves twice: it is the source of the upload URI and, after release, the
            // background path in the success event.
            val path = CameraXHelper.saveFile(b, false)
            val firstPicture = updateImg(UriUtils.file2Uri(File(path)).toString())
            if (firstPicture.isBlank()) {
                withContext(Dispatchers.Main) {
                    i18n("now_post_failed_toast").toast()
                    isSendComplete.postValue(-1)
                }
                return@launchOnIoTryCatch
            }
            // Unlike the video flow, the gallery copy here is made only after the image upload
            // succeeds. It combines the captured picture, a snapshot of dynamicLocation and the
            // planet label, and is saved to the album as a JPEG.
            if (isPublic) switchMainThread {
                val save_now_image = LayoutInflater.from(dynamicLocation.context).inflate(
                    R.layout.send_now_image_save_layout,
                    null
                )
                val planetLabelRootView = save_now_image.findViewById<View>(R.id.planetLabelRootView)
                val imageView = save_now_image.findViewById<AppCompatImageView>(R.id.imageView)
                val planetLabelTvView = save_now_image.findViewById<UTTextView>(R.id.planetLabelTvView)
                val locationImage = save_now_image.findViewById<AppCompatImageView>(R.id.locationImage)
                imageView.setImageBitmap(b)
                locationImage.setImageBitmap(ImageUtils.view2Bitmap(dynamicLocation))
                if(currentSelectPlanetLabel  == null){
                    // Alpha 0 keeps the label's space in the saved image while hiding it.
                    planetLabelRootView.alpha = 0f
                }else{
                    planetLabelRootView.alpha = 1f
                    planetLabelTvView.text = currentSelectPlanetLabel.name.toString()
                }
                ImageUtils.save2Album(ImageUtils.view2Bitmap(save_now_image), Bitmap.CompressFormat.JPEG)
            }

            val dataMap = mutableMapOf<String, Any>()
            val visibleType = if (dynamicPermissionIsDiscovery) 0 else 1
            dataMap["text"] = ""
            // Picture posts send the uploaded image as bgImgId, where video posts send videoId and
            // videoCoverImageId.
            dataMap["bgImgId"] = firstPicture
            dataMap["visibleType"] = visibleType
            /**
             * 发布 Dynamic
             */
            currentSelectPlanetLabel?.let {
                dataMap["plantId"] = it.plantId
            }

            // The location fields follow the same rules as in sendNowForVideo; a change to one
            // copy must be repeated in the other for the two kinds of post to match.
            if (locationInfo == null) {
                dataMap["longitude"] = location.longitude
                dataMap["latitude"] = location.latitude
                val addressData = mutableMapOf<String, Any?>()
                addressData["country"] = nearBySearch.country
                addressData["province"] = nearBySearch.province
                addressData["city"] = nearBySearch.city
                addressData["district"] = nearBySearch.district
                addressData["street"] = nearBySearch.street
                addressData["plusCode"] = nearBySearch.plusCode
                addressData["formattedAddress"] = nearBySearch.smallestUnit
                dataMap["addressData"] = addressData
                dataMap["placeType"] = 0
            } else {
                val addressData = mutableMapOf<String, Any?>()
                addressData["country"] = nearBySearch.country
                addressData["province"] = nearBySearch.province
                addressData["city"] = nearBySearch.city
                addressData["district"] = nearBySearch.district
                addressData["street"] = nearBySearch.street
                addressData["plusCode"] = nearBySearch.plusCode
                when (locationInfo.type) {
                    SelectPlaceResultType.NEARBY_PLACE -> {
                        // If nearbyPlace is null, no coordinates or formattedAddress are sent,
                        // only placeType 0.
                        if (locationInfo.nearbyPlace != null) {
                            addressData["formattedAddress"] = locationInfo.placeName ?: ""
                            dataMap["longitude"] = locationInfo.nearbyPlace?.geometry?.location?.lng ?: 0.0
                            dataMap["latitude"] = locationInfo.nearbyPlace?.geometry?.location?.lat ?: 0.0
                        }
                        dataMap["placeType"] = 0
                    }

                    SelectPlaceResultType.MINE_PLACE -> {
                        addressData["formattedAddress"] = nearBySearch.smallestUnit
                        dataMap["longitude"] = locationInfo.minePlace?.longitude ?: 0.0
                        dataMap["latitude"] = locationInfo.minePlace?.latitude ?: 0.0
                        // A null minePlace leaves placeId and placeType out and sends 0.0
                        // coordinates.
                        locationInfo.minePlace?.let {
                            dataMap["placeId"] = it.id
                            dataMap["placeType"] = it.placeType
                        }
                    }

                    SelectPlaceResultType.NEW_PLACE -> {
                        addressData["formattedAddress"] = nearBySearch.smallestUnit
                        dataMap["longitude"] = location.longitude
                        dataMap["latitude"] = location.latitude
                        dataMap["placeType"] = 2
                        locationInfo.mPlaceNameCheckResult?.let {
                            dataMap["name"] = it.name ?: ""
                            dataMap["nameId"] = it.nameId ?: ""
                        }
                        locationInfo.newPlace?.let {
                            dataMap["category"] = it.id
                        }
                    }
                    else -> {}
                }
                dataMap["addressData"] = addressData
            }
            logi(dataMap, "NOW发布")
            val releaseDynamic = TelnonorRepo.imApi.releaseDynamic(
                dataMap
            )

            // Same result codes as the video flow: 10010 posts -2, other API errors post -3, and
            // everything else posts -1.
            if (releaseDynamic !is ApiResult.Success) {
                if (releaseDynamic is ApiResult.ApiError) {
                    val code = releaseDynamic.code
                    if (code == 10010) {
                        isSendComplete.postValue(-2)
                        return@launchOnIoTryCatch
                    }
                    isSendComplete.postValue(-3)
                    i18n("now_post_failed_toast").toast()
                    return@launchOnIoTryCatch
                }
                i18n("now_post_failed_toast").toast()
                isSendComplete.postValue(-1)
                return@launchOnIoTryCatch
            }
            val emotionDataId = releaseDynamic.data.emotionDataId
            sendNowReleaseSucceedEvent(emotionDataId, currentSelectPlanetLabel, path)

            currentSelectPlanetLabel?.let {
                LiveEventBus.get<Long>("RELEASE_DYNAMIC_SUCCEED_BY_PLANET")
                    .post(it.plantId)
            }

            val visibleRange = if (dynamicPermissionIsDiscovery) "only_friend" else "everyone"
            //放大倍率
            val magnification = EditImageFragment.cameraInfo?.scale ?: 1.0f
            //是否是后置摄像头
            val ifFront =
                if (EditImageFragment.cameraInfo?.cameraType?.isFront == true) "no" else "yes"
            //当前页面输入的文字数量
            val textCount = mEditImageLayout.getTextCount()
            //是否保存到系统相册
            val saveWhenSend = if (isPublic) "yes" else "no"
            //星球ID
            val planetId = currentSelectPlanetLabel?.plantId  ?:-1L
            // text_no comes from the layout's own text count here, where the video flow uses its
            // size argument.
            val walletId = HashMap<String, Any>().apply {
                put("visible_range", visibleRange)
                put("magnification", magnification.toString())
                put("if_front", ifFront)
                put("text_no", textCount)
                put("save_when_send", saveWhenSend)
                put("from", EditImageFragment.form)
                if ( planetId > 0) {
                    put("planet_id",planetId)
                }
            }
            Analyze.event("post_now",walletId)
            if(locationInfo?.type == SelectPlaceResultType.NEW_PLACE){
                Analyze.event("location_create_success",
                    mapOf("from" to "now")
                )
            }
            // Only reached when every step above succeeded; the value is the new post's
            // emotionDataId.
            isSendComplete.postValue(releaseDynamic.data.emotionDataId)
        }, {
            it.printStackTrace()
            isSendComplete.postValue(-1)
            i18n("now_post_failed_toast").toast()
        })

    }

    /**
     * Uploads one image from a URI string and returns its server imgId, or an empty string when
     * the call fails or returns no id; both send flows treat a blank result as failure. The upload
     * runs in viewModelScope and is awaited at once, so the caller waits for it before going on.
     */
    private suspend fun updateImg(firstPicture: String): String {
        val async = viewModelScope.async {
            UploadRepo.uploadImg(firstPicture)
        }
        val result = async.await()
        if (result !is ApiResult.Success) {
            return ""
        }

        return result.data.img?.imgId ?: ""
    }

}

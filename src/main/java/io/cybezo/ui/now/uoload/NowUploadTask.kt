/*
 * Publishes one image or video post and tracks its progress. sendNow stores the model, saves a
 * draft marked as uploading, then runs start() on an IO coroutine. start() prepares and uploads
 * the media, builds the release map with creationParam, releases the post, sends bus and analytics
 * events, then fetches the released item and reports onComplete. Callbacks in callBackList are
 * always called on the UI thread; the built-in one registered in init changes currState, clears
 * the shared model and deletes the draft. start() and both onStart overloads read
 * currNowUploadTaskModel with !!, so sendNow must set it before they run.
 */
package io.cybezo.ui.now.uoload

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.camera.core.CameraXHelper
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.address.AddressData
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.now.data.SelectPlaceResultType
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.ImageDownloadLocalTools
import io.cybezo.ui.now.draft.NowDraft
import io.cybezo.ui.now.draft.NowDraftLocation
import io.cybezo.ui.now.draft.NowDraftManage
import io.cybezo.ui.takePicture.EditImageFragment
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NowUploadTask {

    /**
     * Read-only view of the current model. It is null before the first sendNow and after
     * onComplete.
     */
    val uploadModel: NowUploadTaskModel? get() = currNowUploadTaskModel

    /**
     * Shared by sendNow, start, onStart and the built-in callback. Only onComplete sets it back to
     * null, so after an error the failed model stays here.
     */
    private var currNowUploadTaskModel: NowUploadTaskModel? = null

    /**
     * Only the built-in callback changes this: UPLOAD on start or progress, ERROR on failure, and
     * back to DEF on completion.
     */
    var currState = NowUploadState.DEF
        private set

    /**
     * Local preview built by onStart before the server answers, so its emotionDataId is -1. It is
     * cleared on completion.
     */
    var currUploadNow: NowLocationResult? = null
        private set

    /**
     * Callbacks run in the order they were added. Every call into them from this class is posted
     * to the UI thread, so listeners may touch views.
     */
    internal val callBackList = ArrayList<NowUploadCallBack>()

    /**
     * Registered first, so on every event this callback runs before any listener added from
     * outside.
     */
    init {
        addCallBack(object : NowUploadCallBack {
            // Each error dispatch loops over callBackList and reaches this callback first. Here it
            // calls onErrorBefore on every listener with the current model, so all listeners get
            // onErrorBefore before any later listener gets onError. Error codes: -1 for an
            // exception out of start, 2 for a failed media upload, 0 for a failed release.
            override fun onError(e: Exception, errorState: Int) {
                callBackList?.forEach {
                    currNowUploadTaskModel?.apply {
                        it.onErrorBefore(this)
                    }
                }
                logi("onError code=${errorState}", "NowUploadTask")
                currState = NowUploadState.ERROR
                toast(i18n("now_post_save_toast"))
                val eventMap = LinkedHashMap<String, Any>()
                eventMap["failure_cause"] = "network_fail"
                // Only VIDEO gives "video"; IMAGE, or a null model, gives "picture".
                eventMap["type"] = if (currNowUploadTaskModel?.type == NowUploadTaskModelType.VIDEO) "video" else "picture"
                Analyze.event("now_post_failure", eventMap)
            }

            override fun onStart(nowData: NowLocationResult) {
                logi("onStart nowData=${nowData}", "NowUploadTask")
                currState = NowUploadState.UPLOAD
            }

            override fun onProgress(progress: Float) {
                logi("onProgress progress=${progress}", "NowUploadTask")
                currState = NowUploadState.UPLOAD
            }

            // This also runs with a null result when the post was released but fetching it back
            // failed. The draft is found by originFile and deleted either way, because the post
            // already exists on the server.
            override fun onComplete(formatNowData: NowLocationResult?) {
                NowDraftManage.delNowDraft(currNowUploadTaskModel!!.originFile)
                currNowUploadTaskModel = null
                currUploadNow = null
                logi("onComplete nowData=${formatNowData}", "NowUploadTask")
                currState = NowUploadState.DEF
                toast(i18n("now_posted_toast"))
            }

        })
    }

    /**
     * Duplicates are found by list index lookup, which uses equals, so a listener added twice is
     * still called once per event.
     */
    fun addCallBack(mNowUploadCallBack: NowUploadCallBack) {
        if (callBackList?.indexOf(mNowUploadCallBack) == -1) {
            callBackList?.add(mNowUploadCallBack)
        }
    }

    fun removeCallBack(mNowUploadCallBack: NowUploadCallBack) {
        callBackList.remove(mNowUploadCallBack)
    }

    /**
     * This also removes the built-in callback. After that, nothing updates currState, deletes
     * drafts or shows toasts.
     */
    fun clearCallback() {
        callBackList.clear()
    }

    /**
     * The draft is saved before any network work, with isUploading true and category
     * "network_fail". It therefore stays behind if the upload fails or the process dies; only
     * onComplete deletes it.
     */
    fun sendNow(nowUploadTaskModel: NowUploadTaskModel) {

        currNowUploadTaskModel = nowUploadTaskModel

        val location = NowDraftLocation(
            latitude = currNowUploadTaskModel!!.location.latitude,
            longitude = currNowUploadTaskModel!!.location.longitude,
            nearBySearch = currNowUploadTaskModel!!.nearBySearch,
            locationInfo = currNowUploadTaskModel!!.locationInfo
        )

        NowDraftManage.putNowUploadDraft(
            NowDraft(
                id = currNowUploadTaskModel!!.id,
                file = currNowUploadTaskModel!!.originFile,
                text = currNowUploadTaskModel!!.text,
                currentSelectPlanetLabel = currNowUploadTaskModel!!.currentSelectPlanetLabel,
                location = location,
                shareFriend = currNowUploadTaskModel!!.shareFriend,
                visibleType = currNowUploadTaskModel!!.dynamicPermissionIsDiscovery,
                isSave = currNowUploadTaskModel!!.isPublic,
                isUploading = true,
                categroy = "network_fail",
                lastSaveTime = System.currentTimeMillis(),
                orientation = currNowUploadTaskModel!!.orientation,
                form = currNowUploadTaskModel!!.from,
                origin = currNowUploadTaskModel!!.origin,
                isFromAlbum = currNowUploadTaskModel!!.isFromAlbum
            )
        )

        // A new MainScope is created for each call and its Job is not kept. Any exception thrown
        // inside start() is reported to listeners as onError with code -1.
        MainScope().launch(Dispatchers.IO) {
            try {
                start()
            } catch (e: Exception) {
                e.printStackTrace()
                ThreadUtils.runOnUiThread {
                    callBackList?.forEach {
                        it.onError(e, -1)
                    }
                }
            }
        }
    }

    /**
     * Progress can be reported from the IO coroutine or from the upload listener, so it is sent
     * through the UI thread like every other callback.
     */
    private fun setProgress(progress: Float) {
        ThreadUtils.runOnUiThread {
            callBackList?.forEach {
                it.onProgress(progress)
            }
        }
    }

    /**
     * Steps run in a fixed order: media upload, release, success bus events, analytics, then
     * fetching the post back. A failure at a step reports an error and returns, so later steps do
     * not run. The result of the first API call is not checked.
     */
    private suspend fun start() {
        TelnonorRepo.imApi.uPalEmotionEntry()

        val model = currNowUploadTaskModel!!

        val creationParam = when (model.type) {
            NowUploadTaskModelType.IMAGE -> {
                // The bitmap is loaded on IO, and the preview is sent through onStart before
                // uploading, so listeners can show the post while the image is still uploading.
                val imageCompress = getImage(model)
                onStart(imageCompress)
                val upImgId = uploadImage(imageCompress)
                // A null or blank image id stops the upload with error code 2, and the draft
                // stays.
                if (upImgId.isNullOrBlank()) {
                    ThreadUtils.runOnUiThread {
                        callBackList?.forEach {
                            it.onError(RuntimeException("图片上传失败"),2)
                        }
                    }
                    return
                }
                if (model.isPublic) {
                    savaImage(model, imageCompress)
                }
                creationParam(model, upImgId)
            }

            NowUploadTaskModelType.VIDEO -> {
                // A public video is saved before the upload starts. The first frame is uploaded
                // separately, and its id becomes the cover image id in the release map.
                if (model.isPublic) saveVideo(model)
                val upImgId = uploadFirstFrame(model)
                // These calls switch to Main and back again because the upload itself runs on the
                // IO coroutine.
                val paramLive = withContext(Dispatchers.Main) {
                    prepareVideoRef(this@NowUploadTask)
                }
                val mVideoEntity = model.video!!
                val vidResult = UploadRepo.uploadVideo(
                    mVideoEntity.path,
                    mVideoEntity.size,
                    mVideoEntity.duration,
                    UploadVideoProgressListener(this@NowUploadTask)
                )
                withContext(Dispatchers.Main) {
                    finishVideoRef(paramLive)
                }
                // Progress is set to 0.99 whether or not the video upload worked; the failure
                // check comes right after.
                setProgress(0.99f)
                if (vidResult !is ApiResult.Success) {
                    ThreadUtils.runOnUiThread {
                        callBackList?.forEach {
                            it.onError(RuntimeException("视频上传失败"),2)
                        }
                    }
                    return
                }
                // The video id can be null here. creationParam then throws at videoId!!, and
                // sendNow's catch reports that as onError with -1.
                val upVideoImgId = vidResult.data.video?.videoId
                creationParam(model, upImgId, upVideoImgId)
            }
        }

        // This replaces the "origin" value that creationParam copied from model.origin: the server
        // gets 1 for album media and 0 for camera media.
        if (model.isFromAlbum) {
            creationParam["origin"] = 1
        } else {
            creationParam["origin"] = 0
        }

        // A failed release reports error code 0. Media ids already uploaded are not removed.
        val dynamicData = TelnonorRepo.imApi.releaseDynamic(creationParam)
        if (dynamicData !is ApiResult.Success) {
            ThreadUtils.runOnUiThread {
                callBackList?.forEach {
                    it.onError(RuntimeException("发布失败"),0)
                }
            }
            return
        }
        // The success bus event goes out before the post is fetched back. It carries only the id,
        // the user and the planet.
        sendNowReleaseSucceedEvent(dynamicData.data.emotionDataId, model.currentSelectPlanetLabel)
        model.currentSelectPlanetLabel?.let {
            LiveEventBus.get<Long>("RELEASE_DYNAMIC_SUCCEED_BY_PLANET").post(it.plantId)
        }
        // Maps visibleType for analytics: 0 is "only_friend", 1 is "everyone", 2 is "myself", and
        // any other value gives an empty string.
        val visibleRange = when (model.dynamicPermissionIsDiscovery) {
            0 -> "only_friend"
            1 -> "everyone"
            2 -> "myself"
            else -> ""
        }
        // With no planet this is -1, so planet_id is left out of the event; the key is added only
        // for ids above 0.
        val currentPid = model.currentSelectPlanetLabel?.plantId ?: -1L

        val cameraInfo = EditImageFragment.cameraInfo
        val scale = cameraInfo?.scale ?: 1f
        val isFrontCamera = if (cameraInfo?.cameraType?.isFront == true) "no" else "yes"
        // Both the video size and the edit layout are unwrapped with !!. An exception here happens
        // after the release has succeeded, and it still reaches onError with -1.
        val textCount = if (model.type == NowUploadTaskModelType.VIDEO) model.size!! else model.mEditImageLayout!!.getTextCount()
        val choice = if (!model.isFromAlbum) "camera" else "photo_album"
        val isInsertText = if (model.text.isBlank()) "no" else "yes"
        val categoryId = model.locationInfo?.minePlace?.categoryId ?: 0L
        val source = model.locationInfo?.locationSource ?: ""
        val params = mutableMapOf<String, Any>(
            "visible_range" to visibleRange,
            "magnification" to scale.toString(),
            "if_front" to isFrontCamera,
            "text_no" to textCount,
            "save_when_send" to if (model.isPublic) "yes" else "no",
            "from" to model.from,
            "text" to isInsertText,
            "orientation" to model.orientation,
            "location_sort" to categoryId,
            "location_source" to source,
            "to" to "friends_${model.shareFriend.size}",
            "type" to if (model.type == NowUploadTaskModelType.VIDEO) "video" else "picture",
            "choice" to choice
        )
        if (currentPid > 0) {
            params["planet_id"] = currentPid
        }
        Analyze.event("post_now", params)

        // For a NEW_PLACE location, one more event is logged on top of post_now.
        if(model.locationInfo?.type == SelectPlaceResultType.NEW_PLACE){
            Analyze.event("location_create_success", mapOf("from" to "now",))
        }

        delay(200)

        // Suspends on the IO coroutine, then returns to the UI thread to call the listeners. On
        // success they get the server's copy, and public images are also saved on the device. On
        // failure they get onComplete(null), so the upload still counts as finished.
        val nowResult = TelnonorRepo.api.requestNowInfoById(dynamicData.data.emotionDataId)
        ThreadUtils.runOnUiThread {
            if (nowResult is ApiResult.Success) {
                callBackList?.forEach {
                    it.onComplete(nowResult.data)
                }

                if (model.isPublic && model.type == NowUploadTaskModelType.IMAGE) {
                    ImageDownloadLocalTools.saveNow(ActivityUtils.getTopActivity() as FragmentActivity,nowResult.data)
                }
            } else {
                callBackList?.forEach {
                    it.onComplete(null)
                }
            }
        }
    }

    /**
     * Builds the preview for a video: image becomes bgImg, the video path becomes videoUrl, and
     * emotionType is 2. Example with no locationInfo: the else branch runs, so the preview uses
     * the model's own coordinates, nearBySearch.smallestUnit as its place name and placeType 1.
     */
    internal fun onStart(image: String) {
        val model = currNowUploadTaskModel!!
        var lon = model.location.longitude
        var lat = model.location.latitude
        var placeType = 1
        var placeName = ""
        // let runs even when locationInfo is null. In that case `it` is null and the else branch
        // is taken.
        model.locationInfo?.type.let {
            val curSelectLoc = model.locationInfo
            when (it) {
                SelectPlaceResultType.NEW_PLACE -> {
                    placeName = model.nearBySearch?.smallestUnit ?: ""
                    lon = model.location!!.longitude
                    lat = model.location!!.latitude
                    placeType = 2
                }

                // Coordinates come from the saved place, or 0.0 when it is missing. If minePlace
                // is null, placeType keeps its default of 1.
                SelectPlaceResultType.MINE_PLACE -> {
                    placeName = model.nearBySearch?.smallestUnit ?: ""
                    val curMinePlace = curSelectLoc?.minePlace
                    lon = curMinePlace?.longitude ?: 0.0
                    lat = curMinePlace?.latitude ?: 0.0
                    curMinePlace?.let { place ->
                        placeType = place.placeType
                    }
                }

                // If nearbyPlace is null, the model's coordinates and an empty name are kept, but
                // placeType is still set to 0.
                SelectPlaceResultType.NEARBY_PLACE -> {
                    curSelectLoc?.nearbyPlace?.let { it2 ->
                        placeName = curSelectLoc?.placeName ?: ""
                        lon = it2.geometry?.location?.lng ?: 0.0
                        lat = it2.geometry?.location?.lat ?: 0.0
                    }
                    placeType = 0
                }

                else -> {
                    placeName = model.nearBySearch?.smallestUnit ?: ""
                    placeType = 1
                }
            }
        }

        val curAccountId = KVUser.getUserId()
        val inputPath: String = model.video!!.path
        val userName = KVUser.getNikeName()
        val iconUrl = KVUser.getAvatar()
        val time = System.currentTimeMillis()
        val addressData = AddressData(formattedAddress = placeName)
        val planetId = model.currentSelectPlanetLabel?.plantId
        val planetName = model.currentSelectPlanetLabel?.name
        val visibleRange = model.dynamicPermissionIsDiscovery
        val nowLocationEntity = NowLocationResult(
            userId = curAccountId,
            videoUrl = inputPath,
            bgImg = image,
            nickname = userName,
            avatar = iconUrl,
            timestamp = time,
            addressData = addressData,
            longitude = lon,
            latitude = lat,
            placeType = placeType,
            emotionType = 2,
            text = model.text,
            emotionDataId = -1L,

            plantId = planetId,
            plantName = planetName,
            visibleType = visibleRange,
            origin = model.origin
        )
        // locationInfo is assigned after construction because it is not passed to the constructor
        // here.
        nowLocationEntity.locationInfo = model.locationInfo
        currUploadNow = nowLocationEntity
        // Every listener gets onStart before any listener gets onStartData.
        ThreadUtils.runOnUiThread {
            callBackList?.forEach {
                it.onStart(nowLocationEntity)
            }
            callBackList?.forEach {
                it.onStartData(nowLocationEntity, model.currentSelectPlanetLabel)
            }
        }
    }

    /**
     * Image version of the preview: the bitmap is written to a file on the calling IO coroutine,
     * that file path becomes bgImg, there is no videoUrl, and emotionType is 0. Place name,
     * coordinates and placeType are chosen the same way as in the video version.
     */
    private fun onStart(image: Bitmap) {
        val bgImgPath = CameraXHelper.saveFile(image, false)

        val model = currNowUploadTaskModel!!
        var lon = model.location.longitude
        var lat = model.location.latitude
        var placeType = 1
        var placeName = ""
        model.locationInfo?.type.let {
            val curSelectLoc = model.locationInfo
            when (it) {
                SelectPlaceResultType.NEW_PLACE -> {
                    placeName = model.nearBySearch?.smallestUnit ?: ""
                    lon = model.location!!.longitude
                    lat = model.location!!.latitude
                    placeType = 2
                }

                SelectPlaceResultType.MINE_PLACE -> {
                    placeName = model.nearBySearch?.smallestUnit ?: ""
                    val curMinePlace = curSelectLoc?.minePlace
                    lon = curMinePlace?.longitude ?: 0.0
                    lat = curMinePlace?.latitude ?: 0.0
                    curMinePlace?.let { place ->
                        placeType = place.placeType
                    }
                }

                SelectPlaceResultType.NEARBY_PLACE -> {
                    curSelectLoc?.nearbyPlace?.let { it2 ->
                        placeName = curSelectLoc?.placeName ?: ""
                        lon = it2.geometry?.location?.lng ?: 0.0
                        lat = it2.geometry?.location?.lat ?: 0.0
                    }
                    placeType = 0
                }

                else -> {
                    placeName = model.nearBySearch?.smallestUnit ?: ""
                    placeType = 1
                }
            }
        }


        val curAccountId = KVUser.getUserId()
        val userName = KVUser.getNikeName()
        val iconUrl = KVUser.getAvatar()
        val time = System.currentTimeMillis()
        val addressData = AddressData(formattedAddress = placeName)
        val planetId = model.currentSelectPlanetLabel?.plantId
        val planetName = model.currentSelectPlanetLabel?.name
        val visibleRange = model.dynamicPermissionIsDiscovery

        val nowLocationEntity = NowLocationResult(
            userId = curAccountId,
            bgImg = bgImgPath,
            nickname = userName,
            avatar = iconUrl,
            timestamp = time,
            addressData = addressData,
            longitude = lon,
            latitude = lat,
            placeType = placeType,
            emotionType = 0,
            text = model.text,
            emotionDataId = -1L,

            plantId = planetId,
            plantName = planetName,
            visibleType = visibleRange,
            origin = model.origin
        )

        nowLocationEntity.locationInfo = model.locationInfo
        currUploadNow = nowLocationEntity
        ThreadUtils.runOnUiThread {
            callBackList?.forEach {
                it.onStart(nowLocationEntity)
            }
            callBackList?.forEach {
                it.onStartData(nowLocationEntity, model.currentSelectPlanetLabel)
            }
        }
    }

    /**
     * Sends only the new post's id, the user id and the planet: plantId is null and plantName is
     * empty when no planet was chosen.
     */
    private fun sendNowReleaseSucceedEvent(emotionDataId: Long, selectPlanet: MapStyleInfo?) {
        val nowLocationResult = NowLocationResult(
            emotionDataId = emotionDataId,
            userId = KVUser.getUserId(),
            plantId = selectPlanet?.plantId,
            plantName = selectPlanet?.name ?: ""
        )
        LiveEventBus.get<NowLocationResult>("release_dynamic_succeed").post(nowLocationResult)
    }

    /**
     * Builds the body for releaseDynamic. Example for an IMAGE with no locationInfo: text,
     * visibleType, origin, bgImgId, longitude and latitude from model.location, an address map
     * with formattedAddress set to smallestUnit, and placeType 0. plantId and shareFriendIds are
     * added only when a planet was chosen or the friend list is not empty.
     */
    private fun creationParam(
        model: NowUploadTaskModel,
        bgImgId: String,
        videoId: String? = ""
    ): MutableMap<String, Any> {

        val textContent = model.text

        val params = mutableMapOf<String, Any>(
            "text" to textContent,
            "visibleType" to model.dynamicPermissionIsDiscovery,
        )

        params["origin"] = model.origin
        when (model.type) {
            NowUploadTaskModelType.IMAGE -> {
                params["bgImgId"] = bgImgId
            }

            NowUploadTaskModelType.VIDEO -> {
                // For VIDEO, the image id is sent as the cover, and a null videoId throws here.
                params["videoId"] = videoId!!
                params["videoCoverImageId"] = bgImgId
            }
        }

        model.currentSelectPlanetLabel?.apply {
            params["plantId"] = plantId
        }
        if (model.shareFriend.isNotEmpty()) {
            params["shareFriendIds"] = model.shareFriend
        }
        val locationData = model.locationInfo

        // With no selected place, the model's location and the nearby search address are used, and
        // the map is returned early with placeType 0.
        if (locationData == null) {
            params["longitude"] = model.location.longitude
            params["latitude"] = model.location.latitude

            params["addressData"] = mutableMapOf<String, Any?>(
                "country" to model.nearBySearch?.country,
                "province" to model.nearBySearch?.province,
                "city" to model.nearBySearch?.city,
                "district" to model.nearBySearch?.district,
                "street" to model.nearBySearch?.street,
                "plusCode" to model.nearBySearch?.plusCode,
                "formattedAddress" to model.nearBySearch?.smallestUnit
            )
            params["placeType"] = 0
            return params
        }

        // formattedAddress is left out here so that each branch below can set it from its own
        // source.
        val addressData = mutableMapOf<String, Any?>(
            "country" to model.nearBySearch?.country,
            "province" to model.nearBySearch?.province,
            "city" to model.nearBySearch?.city,
            "district" to model.nearBySearch?.district,
            "street" to model.nearBySearch?.street,
            "plusCode" to model.nearBySearch?.plusCode
        )

        // Each place type writes its own keys. NEW_PLACE sends placeType 2 plus name, nameId and
        // category when they exist. For MINE_PLACE at longitude 1.5 and latitude 2.5 with
        // placeType 3, the map gets 1.5, 2.5, placeId and 3. The else branch adds no coordinates
        // and no placeType.
        when (locationData.type) {
            SelectPlaceResultType.NEW_PLACE -> {
                addressData["formattedAddress"] = model.nearBySearch?.smallestUnit
                params["longitude"] = model.location!!.longitude
                params["latitude"] = model.location!!.latitude
                params["placeType"] = 2

                locationData.mPlaceNameCheckResult?.apply {
                    params["name"] = name ?: ""
                    params["nameId"] = nameId ?: ""
                }
                locationData.newPlace?.apply {
                    params["category"] = id
                }
            }

            SelectPlaceResultType.MINE_PLACE -> {
                // If minePlace is null, the coordinates are sent as 0.0 and neither placeId nor
                // placeType is added.
                locationData.minePlace.let {
                    addressData["formattedAddress"] = model.nearBySearch?.smallestUnit
                    params["longitude"] = it?.longitude ?: 0.0
                    params["latitude"] = it?.latitude ?: 0.0
                    it?.let { data ->
                        params["placeId"] = data.id
                        params["placeType"] = data.placeType
                    }
                }
            }

            SelectPlaceResultType.NEARBY_PLACE -> {
                // Coordinates and the formatted address are added only when nearbyPlace exists;
                // placeType 0 is always added.
                locationData.nearbyPlace?.also { data ->
                    addressData["formattedAddress"] = locationData.placeName ?: ""
                    params["longitude"] = data.geometry?.location?.lng ?: 0.0
                    params["latitude"] = data.geometry?.location?.lat ?: 0.0
                }
                params["placeType"] = 0
            }
            else -> {

            }
        }
        params["addressData"] = addressData
        return params
    }

    /**
     * Saving the video runs on Main, and start() waits for it before the upload begins.
     */
    private suspend fun saveVideo(model: NowUploadTaskModel) {
        withContext(Dispatchers.Main) {
            saveVideoOnMain(model)
        }
    }

    /**
     * start() already runs on IO, so this keeps the same dispatcher and simply waits for the cover
     * upload and its id.
     */
    private suspend fun uploadFirstFrame(model: NowUploadTaskModel): String = withContext(Dispatchers.IO) {
        uploadFirstFrameOnIo(model, this@NowUploadTask)
    }

    /**
     * Loads the bitmap for the IMAGE branch on the IO dispatcher.
     */
    private suspend fun getImage(model: NowUploadTaskModel): Bitmap = withContext(Dispatchers.IO) {
        getImageOnIo(model)
    }

    // Nothing to do here: public images are saved from the release result in start().
    private suspend fun savaImage(model: NowUploadTaskModel, bitmap: Bitmap) {
    }


    /**
     * Returns the uploaded image id; start() treats null or blank as a failure.
     */
    private suspend fun uploadImage(bitmap: Bitmap): String? = withContext(Dispatchers.IO) {
        uploadImageOnIo(bitmap, this@NowUploadTask)
    }

}

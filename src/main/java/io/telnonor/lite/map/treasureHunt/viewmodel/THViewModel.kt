/*
 * Holds the request state for the treasure-hunt map screens. Each public method launches a
 * coroutine that calls MapRepo or UploadRepo, or passes this view model to a helper action, and
 * the outcome is posted to one of the MutableLiveData fields the UI observes. Failures become
 * string keys built from a companion prefix plus the server code, such as "cash-40009", and go to
 * errorData, errorMapData or catchError. Calls that need a position read UserLocationManager first
 * and post an empty result instead of sending a request when no location is known.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.common.data.ImageRet
import io.telnonor.lite.map.data.result.CashCoinResult
import io.telnonor.lite.map.data.result.CashReviewResult
import io.telnonor.lite.map.data.result.CatchVirtualCoinResult
import io.telnonor.lite.map.data.result.ClueContent
import io.telnonor.lite.map.data.result.CommonResult
import io.telnonor.lite.map.data.result.IntegralCashReviewResult
import io.telnonor.lite.map.data.result.PlatformReview
import io.telnonor.lite.map.data.treasureHunt.CashRecord
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.data.treasureHunt.ErrorData
import io.telnonor.lite.map.data.treasureHunt.VirtualImageData
import io.telnonor.lite.map.data.treasureHunt.VirtualPropData
import io.telnonor.lite.map.data.treasureHunt.WithdrawalAccountData
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.task.FileUploadTask
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.getFile
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.SuccessIntimacyRet
import io.cybezo.ui.mine.intimacy.RelationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.telnonor.lite.map.treasureHunt.viewmodel.shrinkCircle as shrinkCircleBlock
import io.telnonor.lite.map.treasureHunt.viewmodel.submitMedia as submitMediaBlock

class THViewModel : BaseViewModel() {
    /**
     * Read once from ConfigUtil when the view model is built and never reassigned afterwards.
     */
    val thId: Long = ConfigUtil.getTreasureActivityId()

    /**
     * Prefixes joined with a numeric code to form error keys; for example, CATCH with code 403
     * gives "catch-403".
     */
    companion object {
        const val SUBSCRIBE = "subscribe-"
        const val CLUE = "clue-"
        const val CASH = "cash-"
        const val CARD = "card-"

        const val INTI = "intimacy-"

        const val REVIEW = "review-"

        const val CATCH = "catch-"
    }

    /**
     * Gets prefixed error keys, or an empty string when there is no code to report (non-API
     * failures, a missing video cover, caught exceptions).
     */
    val errorData = MutableLiveData<String>()
    val errorMapData = MutableLiveData<ErrorData>()
    val coinData = MutableLiveData<CoinData>()
    val cashData = MutableLiveData<CashCoinResult>()
    val clueData = MutableLiveData<ClueContent>()
    val shrinkData = MutableLiveData<Boolean>()
    val recordList = MutableLiveData<ArrayList<CashRecord>>()
    val uploadVideo = MutableLiveData<ImageRet>()
    val uploadImage = MutableLiveData<ImageRet>()
    val submitData = MutableLiveData<Boolean>()
    val integralSubmitData = MutableLiveData<IntegralCashReviewResult>()
    val reviewData = MutableLiveData<CashReviewResult>()
    val reviewPlatformData = MutableLiveData<PlatformReview>()
    val marqueeData = MutableLiveData<ArrayList<String>>()
    val intimacyData = MutableLiveData<SuccessIntimacyRet>()

    val withdrawalAccountList = MutableLiveData<ArrayList<WithdrawalAccountData>>()

    val catchResult = MutableLiveData<CatchVirtualCoinResult>()
    val catchError = MutableLiveData<ErrorData>()
    val subscribeData = MutableLiveData<CommonResult>()
    val virtualImage = MutableLiveData<VirtualImageData>()

    fun getCoinDetail(coinId: Long) { launch { GetCoinDetailAction(coinId, this@THViewModel)() } }

    /**
     * A Success posts its data to cashData. ApiError 40009 goes to errorMapData together with
     * coinNo, and any other ApiError goes to errorData as "cash-<code>". All other results post an
     * empty key.
     */
    fun cashCoin(coinNo: String, code: String) {
        launch {
            val location = UserLocationManager.get()?.currentLocation
            if (location == null) {
                // Observers of cashData must handle null, because a missing location is reported
                // this way.
                cashData.postValue(null)
                return@launch
            }
            val body = mutableMapOf<String, Any?>(
                "coinNo" to coinNo,
                "redeemCode" to code
            )
            // The user's coordinates are sent as read from the location manager, with no
            // conversion, unlike the mark coordinates in catchVirtualCoin.
            body["latitude"] = location.latitude
            body["longitude"] = location.longitude

            when (val r = MapRepo.api.cashCoin(body)) {
                is ApiResult.Success -> {
                    cashData.postValue(r.data)
                }
                is ApiResult.ApiError -> {
                    // Only code 40009 carries the coin number along, so the screen can tell which
                    // coin the error belongs to.
                    if (r.code != 40009) {
                        errorData.postValue("$CASH${r.code}")
                    }else{
                        errorMapData.postValue(ErrorData("$CASH${r.code}",coinNo))

                    }
                }
                else -> {
                    errorData.postValue("")
                }
            }

        }
    }

    fun getClueByMember(coinId: Long) { launch { GetClueByMemberAction(coinId, this@THViewModel)() } }

    /**
     * The alias is needed because a plain call to shrinkCircle here would resolve to this member
     * and recurse, since members win over extensions of the same name.
     */
    fun shrinkCircle(coinId: Long) { shrinkCircleBlock(coinId) }

    /**
     * Any non-Success result posts null, so observers get null instead of keeping the previous
     * list.
     */
    fun getRecordList_2(){
        launch {
            when (val r = MapRepo.api.cashRecords()) {
                is ApiResult.Success -> {
                    recordList.postValue(r.data)
                }
                else -> {
                    recordList.postValue(null)
                }
            }
        }
    }

    /**
     * Steps run in order. The first frame is extracted on IO and uploaded as an image. A non-blank
     * cover URL is required, then the video itself is uploaded, and uploadVideoResult is called on
     * Main with that cover URL. If the cover upload fails, the video is never uploaded.
     */
    fun uploadVideo(media: LocalMedia){
        val f = media.getFile()
        val uploadTask = FileUploadTask(f, FileUploadTask.FileType.VIDEO, emptyMap())
        launchOnIoTryCatch {
            try {
                val videoPath = f.path
                val fainal = getFirstFrameFromVideo(videoPath)
                // Upload the first frame as the video cover
                val job = async {
                    // async is awaited right away, so the cover upload finishes before the video
                    // upload starts.
                    UploadRepo.uploadImg(fainal)
                }
                val frameResult = job.await()
                val img = if (frameResult is ApiResult.Success) frameResult.data.img?.url else null
                if (img.isNullOrBlank()) {
                    errorData.postValue("")
                    return@launchOnIoTryCatch
                }
                val uploadResult = uploadTask.execute()
                withContext(Dispatchers.Main){
                    uploadVideoResult(uploadResult,img, this@THViewModel)
                }

            } catch (e: Exception) {
                errorData.postValue("")
            }
        }
    }

    /**
     * Builds an image upload task and hands it to the uploadImage overload that takes a
     * FileUploadTask.
     */
    fun uploadImage(media: LocalMedia) {
        val f =  media.getFile()
        val uploadTask = FileUploadTask(f, FileUploadTask.FileType.IMG, emptyMap())
        uploadImage(uploadTask)

    }

    fun submitMedia(
        coinId: Long,
        imgUrl: String?,
        videoUrl: String?,
        videoCoverUrl: String?,
        videoTime: Long,
        integral: Boolean = false
    ) {
        // Null URLs become empty strings, so an absent image or video reaches the block as "". The
        // alias avoids recursing into this member.
        submitMediaBlock(coinId,imgUrl.orEmpty(),videoUrl.orEmpty(),videoCoverUrl.orEmpty(),videoTime,integral)
    }


    fun reviewDetail(coinId: Long, integral: Boolean = false) {
        launch { ReviewDetailAction(coinId, integral, this@THViewModel)() }
    }

    fun reviewDetailByIntegralPlatform(groupCreditsId: Long) {
        launch { ReviewDetailByIntegralPlatformAction(groupCreditsId, this@THViewModel)() }
    }

    /**
     * The extraction runs on the IO dispatcher, and the returned string is used as the path given
     * to UploadRepo.uploadImg.
     */
    private suspend fun getFirstFrameFromVideo(videoPath: String): String {
        return withContext(Dispatchers.IO) {
            GetFirstFrameFromVideoAction(videoPath)()
        }
    }

    fun getMarquee(coinId: Long){ launch { GetMarqueeAction(coinId, this@THViewModel)() } }

    /**
     * The swapped argument order selects the saveIntimacy overload taking (ChoiceRelationInfo,
     * Int) rather than calling this one again.
     */
    fun saveIntimacy(relationship: Int, relationInfo: RelationFragment.ChoiceRelationInfo){
        saveIntimacy(relationInfo, relationship)
    }

    /**
     * Only Success posts, so a failed request leaves the earlier account list in place.
     */
    fun getWithdrawalAccount(){
        launch {
            val result = MapRepo.api.getWithdrawalAccount()
            if (result is ApiResult.Success){
                withdrawalAccountList.postValue(result.data)
            }
        }
    }

    fun catchVirtualCoin(coinNo: String,  virtualPropData: VirtualPropData){
        launch {
            val location = UserLocationManager.get()?.currentLocation
            // Without a current location no request is sent, and an ErrorData with no key is
            // posted to catchError.
            if (location == null) {
                catchError.postValue(ErrorData())
                return@launch
            }

            // The mark position comes from the prop's centre, converted by getGcj2Wsg, while the
            // user's own latitude and longitude are sent unchanged.
            val coodriante = MapUtils.getGcj2Wsg(virtualPropData.centerLat, virtualPropData.centerLng)


            val body = mutableMapOf<String, Any?>(
                "coinNo" to coinNo,
                "latitude" to location.latitude,
                "longitude" to location.longitude,
                "virtualItemId" to virtualPropData.id,
                "markLatitude" to coodriante.lat,
                "markLongitude" to coodriante.lng
            )
            when (val r = MapRepo.api.catchVirtualCoin(body)) {
                is ApiResult.Success -> {
                    // A Success can still be a refusal. A result code other than 200 posts
                    // catchError with key "catch-<code>" and the result data, so a code of 403
                    // gives "catch-403".
                    if (r.data.getResultCodeValue() == 200) {
                        catchResult.postValue(r.data)
                    }else{
                        catchError.postValue(ErrorData("$CATCH${r.data.getResultCodeValue()}",r.data))
                    }
                }
                is ApiResult.ApiError -> {
                    // API errors carry only the key, with no result data attached.
                    catchError.postValue(ErrorData("$CATCH${r.code}"))
                }
                else -> {
                    // Non-API failures post an ErrorData with no key, the same as a missing
                    // location.
                    catchError.postValue(ErrorData())
                }
            }
        }
    }

    /**
     * The reversed arguments select the subscribeCoin overload taking (Boolean, Long), which
     * avoids recursion into this member.
     */
    fun subscribeCoin(coinId: Long, subscribed: Boolean){
        subscribeCoin(subscribed, coinId)
    }

    fun getVirtualImage(creditsId: Long){
        launch { GetVirtualImageAction(creditsId, this@THViewModel)() }
    }

}

/*
 * Submits one image URL and one video for a coin, and the integral flag picks which endpoint is
 * called. Success goes to integralSubmitData or submitData. Failures post a "review-" tag to
 * errorData, and exceptions post an empty string.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import androidx.lifecycle.viewModelScope
import io.telnonor.lite.map.nets.MapRepo
import io.cybezo.core.net.http.ApiResult
import kotlinx.coroutines.launch

fun THViewModel.submitMedia(
    coinId: Long,
    imgUrl: String,
    videoUrl: String,
    videoCoverUrl: String,
    videoTime: Long,
    integral: Boolean
) = viewModelScope.launch {
    try {
        // The video fields are grouped in one map and wrapped in a one-element list, as is the
        // image URL, so the body holds lists of one item each.
        val request = mutableMapOf<String, Any>("videoUrl" to videoUrl)
        request["coverUrl"] = videoCoverUrl
        request["videoTime"] = videoTime
        val videoList = arrayListOf<Map<String, Any>>(request)

        val photoList = arrayListOf<String>(imgUrl)
        val body = hashMapOf<String, Any>(
            "coinId" to coinId,
            "imageUrls" to photoList,
            "videos" to videoList
        )
        if (integral) {
            val response = MapRepo.api.integralSubmitMedia(body)
            if (response is ApiResult.Success) {
                integralSubmitData.postValue(response.data)
            } else if (response is ApiResult.ApiError) {
                // An API error carries the server code, so code 500 gives "review-500". Other
                // failures use -1, which gives "review--1".
                errorData.postValue("review-${response.code}")
            } else {
                errorData.postValue("review--1")
            }
        } else {
            val response = MapRepo.api.submitMedia(body)
            if (response is ApiResult.Success) {
                submitData.postValue(response.data)
            } else if (response is ApiResult.ApiError) {
                errorData.postValue("review-${response.code}")
            } else {
                errorData.postValue("review--1")
            }
        }
    } catch (e: Exception) {
        errorData.postValue("")
    }
}

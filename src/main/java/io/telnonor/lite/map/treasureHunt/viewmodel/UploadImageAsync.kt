/*
 * Declares a suspending helper that uploads an image by its thumbnail string and returns the API
 * result.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import io.telnonor.lite.common.data.ImageRet
import io.telnonor.lite.net.UploadRepo
import io.cybezo.core.net.http.ApiResult

private suspend inline fun uploadImageAsync(thumbnail: String): ApiResult<ImageRet> {
    return UploadRepo.uploadImg(thumbnail)
}

/*
 * A Retrofit API that declares one suspend POST, which sends a free-form map body and returns a
 * SharePath wrapped in ApiResult.
 */
package io.telnonor.lite.share.base

import androidx.annotation.Keep
import io.cybezo.core.net.http.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

@Keep
interface ShareService {

    @POST("/app/service-biz/share/get-share-path")
    suspend fun getSharePath(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SharePath>

}

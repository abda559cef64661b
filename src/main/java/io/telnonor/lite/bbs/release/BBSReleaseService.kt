/*
 * Retrofit endpoints for publishing a post from a request body and fetching one post's details by
 * id as a query parameter. Both are suspend calls that return ApiResult wrappers, so they must run
 * inside a coroutine.
 */
package io.telnonor.lite.bbs.release

import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.PostRequest
import io.telnonor.lite.bbs.PostResult
import io.cybezo.core.net.http.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BBSReleaseService {

    @POST("/app/bbs/content/post/publish")
    suspend fun releasePost(@Body release: PostRequest): ApiResult<PostResult>

    @GET("/app/bbs/content/post/info")
    suspend fun chatBoardDetails(@Query("postId") postId: Long): ApiResult<ChatBoardData>
}

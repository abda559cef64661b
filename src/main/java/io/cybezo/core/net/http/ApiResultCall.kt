/*
 * Turns every outcome of an asynchronous Retrofit call into an ApiResult delivered through the
 * callback's onResponse, never onFailure. A 2xx reply with a body becomes Success, a non-2xx reply
 * becomes an ApiError built from the error body, and a transport failure becomes NetworkError or
 * UnKnowError. The optional errorHandler also sees failures built from responses.
 */
package io.cybezo.core.net.http

import java.io.IOException
import okhttp3.Request
import okio.Timeout
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps every outcome of the delegate call into an [ApiResult] delivered as a successful response.
 */
@Suppress("UNCHECKED_CAST")
class ApiResultCall<T>(
    private val delegate: Call<T>,
    private val errorHandler: ((ApiResult<*>) -> Unit)?,
) : Call<ApiResult<T>> {

    /**
     * Results are wrapped in Response.success, so callers tell outcomes apart by ApiResult
     * subtype, not HTTP status.
     */
    override fun enqueue(callback: retrofit2.Callback<ApiResult<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                val httpCode = response.code()
                val errorBody = response.errorBody()
                if (response.isSuccessful) {
                    if (body != null) {
                        callback.onResponse(this@ApiResultCall, Response.success<ApiResult<T>>(ApiResult.Success(body)))
                    } else {
                        //如果为空包也会走到这里
                        errorHandler?.invoke(ApiResult.UnKnowError(null))
                        callback.onResponse(
                            this@ApiResultCall,
                            Response.success<ApiResult<T>>(ApiResult.UnKnowError(null))
                        )
                    }
                } else {
                    // string() reads and consumes the error body, so the raw text is kept in
                    // bodyStr for later ApiError.body() parsing.
                    errorBody?.also { error ->
                        val bodyStr = error.string()
                        var jsonObject: JSONObject? = null
                        try {
                            // Text that is not a JSON object makes this throw into the catch, and
                            // missing keys become 0 or an empty string. For example, HTTP 400 with
                            // {"code":1001,"message":"x"} gives ApiError(1001, "x", "", 400,
                            // bodyStr).
                            jsonObject = JSONObject(bodyStr)
                            val code: Int = jsonObject.optInt("code")
                            val msg: String = jsonObject.optString("message")
                            val debug: String = jsonObject.optString("debug")
                            val apiError = ApiResult.ApiError(code, msg, debug, httpCode, bodyStr)
                            callback.onResponse(this@ApiResultCall, Response.success<ApiResult<T>>(apiError))
                            errorHandler?.invoke(apiError)

                        } catch (ex: Exception) {
                            // An error body that cannot be parsed becomes UnKnowError carrying the
                            // exception, and the HTTP code is dropped.
                            errorHandler?.invoke(ApiResult.UnKnowError(ex))
                            callback.onResponse(this@ApiResultCall, Response.success<ApiResult<T>>(ApiResult.UnKnowError(ex)))
                        }
                    } ?: run {
                        // error body is missing
                        val apiError = ApiResult.ApiError(0, null, null, httpCode, null)
                        // Without an error body, code is 0 and only the HTTP status is kept.
                        errorHandler?.invoke(apiError)
                        callback.onResponse(this@ApiResultCall, Response.success<ApiResult<T>>(apiError))
                    }
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // These failures happen before any response. IOException maps to NetworkError and
                // anything else to UnKnowError, and errorHandler is not called.
                val result = when (t) {
                    is IOException -> {
                        ApiResult.NetworkError(t)
                    }
                    else -> {
                        ApiResult.UnKnowError(t)
                    }
                }
                callback.onResponse(this@ApiResultCall, Response.success<ApiResult<T>>(result))
            }

        })
    }

    override fun isExecuted() = delegate.isExecuted

    /**
     * Clones the delegate so the copy can be enqueued anew, keeping the same errorHandler.
     */
    override fun clone() = ApiResultCall(delegate.clone(), errorHandler)

    override fun isCanceled() = delegate.isCanceled

    override fun cancel() = delegate.cancel()

    override fun execute(): Response<ApiResult<T>> {
        // Only enqueue is supported, so synchronous callers get this exception.
        throw UnsupportedOperationException("ApiResultCall doesn't support execute")
    }

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout {
        return delegate.timeout()
    }
}

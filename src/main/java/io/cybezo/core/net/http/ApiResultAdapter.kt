/*
 * Retrofit adapter that asks converters for successType and wraps each call in an ApiResultCall
 * sharing the optional errorHandler.
 */
package io.cybezo.core.net.http

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class ApiResultAdapter<T>(
    private val successType: Type,
    private val errorHandler: ((ApiResult<*>) -> Unit)?,
) : CallAdapter<T, Call<ApiResult<T>>> {

    override fun responseType() = successType

    override fun adapt(call: Call<T>): Call<ApiResult<T>> {
        return ApiResultCall(call, errorHandler)
    }
}

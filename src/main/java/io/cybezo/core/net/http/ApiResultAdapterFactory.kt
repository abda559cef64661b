package io.cybezo.core.net.http

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets service methods return ApiResult<T> (as suspend functions, Call<ApiResult<T>>): the body is
 * converted to T and every outcome is wrapped by ApiResultCall, which also hands failures to
 * errorHandler.
 */
class ApiResultAdapterFactory(
    private val errorHandler: ((ApiResult<*>) -> Unit)?,
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != ApiResult::class.java || callType !is ParameterizedType) {
            return null
        }
        val successType = getParameterUpperBound(0, callType)
        return ApiResultAdapter<Any>(successType, errorHandler)
    }
}

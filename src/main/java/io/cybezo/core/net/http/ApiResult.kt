package io.cybezo.core.net.http

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.IOException

/**
 * Declared out so the error cases, typed ApiResult<Nothing>, fit any ApiResult<T>.
 */
sealed class ApiResult<out T> {

    data class Success<out T: Any>(val data: T) : ApiResult<T>()


    data class ApiError(val code: Int?, val msg: String?, val debug: String?, val httpCode: Int?, val bodyStr: String?, ) : Failure() {
        // Parses the "data" field of the error body into K
        inline fun <reified K> body(): K {
            // Expects bodyStr to hold a JSON object.
            val json = Gson().fromJson<JsonObject>(bodyStr, JsonObject::class.java)
            val data = json.get("data")
            // The anonymous subclass keeps K's generic arguments, such as List<Foo>.
            val type = object : TypeToken<K>() {}.type
            return Gson().fromJson(data, type)
        }
    }

    /**
     * A call that did not succeed: the API answered with an error, the network failed, or something
     * unknown went wrong.
     */
    sealed class Failure : ApiResult<Nothing>()

    data class NetworkError(val throwable: IOException) : Failure()

    data class UnKnowError(val throwable: Throwable?) : Failure()
}

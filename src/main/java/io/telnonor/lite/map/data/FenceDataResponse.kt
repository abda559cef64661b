/*
 * Response wrapper that leaves the fence payload as an unparsed Gson JsonElement.
 */
package io.telnonor.lite.map.data

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class FenceDataResponse(
    val data: JsonElement
)

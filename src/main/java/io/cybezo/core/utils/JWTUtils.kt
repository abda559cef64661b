package io.cybezo.core.utils

import android.util.Base64
import org.json.JSONObject

/**
 * Reads claims from a JSON Web Token without checking its signature.
 */
object JWTUtils {

    /**
     * The token's "exp" claim in epoch seconds; 0 when the payload has none.
     */
    fun getExp(token: String): Long {
        val payload = token.split(".")[1]
        val json = String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
        return JSONObject(json).optLong("exp")
    }
}

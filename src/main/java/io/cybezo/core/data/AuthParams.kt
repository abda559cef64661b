package io.cybezo.core.data

/**
 * A third-party or one-key authorisation sent to the authorize-login endpoint.
 */
data class AuthParams(
    var identityType: String? = null,
    var authCode: String? = null,
    var shareCode: String = "",
    var shareSource: String = "",
) {
    /**
     * The request body; unset identity type or auth code is left out.
     */
    fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        identityType?.let { map["identityType"] = it }
        authCode?.let { map["authCode"] = it }
        map["shareCode"] = shareCode
        map["shareSource"] = shareSource
        return map
    }
}

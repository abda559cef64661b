/*
 * Holds the login credentials and the user profile as one serializable value. All fields are
 * mutable and non-null, so every value must be supplied when it is built.
 */
package io.cybezo.core.user.data

import java.io.Serializable

data class Token(

    var accessToken: String,

    /**
     * 新登录返回的accessToken
     */
    var thirdAccessToken: String,

    /**
     * 新登录返回的openid
     */
    var openId: String,

    /**
     * 新登录返回的token type
     */
    var tokenType: String,

    /**
     *  新登录返回 refreshToken
     */
    var refreshToken: String,

    /**
     * BFF  user profile
     */
    var userInfo: UserProfile,

    var shareFriendId: Long,

    var idToken: String,

    var defaultRegion: String,

    var check: Boolean

) : Serializable {


}

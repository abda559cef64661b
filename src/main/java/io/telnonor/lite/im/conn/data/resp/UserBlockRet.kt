/*
 * Mutable block-request result whose nullable fields default to false and 0.
 */
package io.telnonor.lite.im.conn.data.resp

/**
 * 拉黑请求返回
 */
class UserBlockRet {

    var success: Boolean? = false

    /**
     * {@link UserBlockType}
     */
    var userBlockType: Int? = 0

}

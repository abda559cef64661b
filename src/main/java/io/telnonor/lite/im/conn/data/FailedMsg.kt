/*
 * Carries the failure type a ChatData can hold in its failedMsg field.
 */
package io.telnonor.lite.im.conn.data

data class FailedMsg(
    // 失败类型
    val businessType: Int
)

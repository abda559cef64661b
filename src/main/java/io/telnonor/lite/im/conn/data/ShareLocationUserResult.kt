/*
 * Groups share-location user entries into two nullable lists, notSharedMe and notSharedTo.
 */
package io.telnonor.lite.im.conn.data

data class ShareLocationUserResult(
    val notSharedMe: List<ShareLocationUserInfo>?,
    val notSharedTo: List<ShareLocationUserInfo>?
)

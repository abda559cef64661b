/*
 * Wraps a list of RetConvenerGroupList entries with an oriSize count.
 */
package io.telnonor.lite.im.conn.data.resp

data class RetConvenerGroupListObj(
    val data: ArrayList<RetConvenerGroupList>,
    val oriSize: Int)

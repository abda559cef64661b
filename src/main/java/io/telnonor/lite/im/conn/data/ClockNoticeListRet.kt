/*
 * Wraps a nullable map from string keys to integer lists, null by default.
 */
package io.telnonor.lite.im.conn.data

import java.util.HashMap

data class ClockNoticeListRet(
    var noticeMap: HashMap<String, List<Int>>? = null
)

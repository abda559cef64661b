/*
 * Sorts notification data by descending timestamp; comparing timestamps 5 and 9 returns a positive
 * value, so 9 comes first.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.conn.data.NotifyData

class HandNoticeDataComparator : Comparator<NotifyData> {

    // Newest timestamp first
    override fun compare(first: NotifyData, second: NotifyData): Int {
        return second.timestamp.compareTo(first.timestamp)
    }
}

/*
 * Holds one attached media item with non-null fallbacks; a positive duration marks it as video.
 */
package io.telnonor.lite.map.treasureHunt.adapter

data class CashMediaData(var cover: String? = null,
                         var duration: Long? = null,
                         var state: Int = -1) {

    val isVideo: Boolean
        get() = durationValue > 0

    val durationValue: Long
        get() = duration ?: 0

    val coverValue: String
            get() = cover ?: ""

    val durationStr: String
        get() {
            if (durationValue == 0L) return ""
            // Milliseconds to seconds: 125000 gives 125, so s = 5 and 2 minutes, producing
            // "02:05"; minutes never wrap into hours.
            var d = durationValue / 1000
            val s = d % 60
            d /= 60
            return "${if (d < 10) "0$d" else d}:${if (s < 10) "0$s" else s}"
        }
}

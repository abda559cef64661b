/*
 * Serializable sticker record. Data-class equality and copy cover only the four constructor
 * fields, not groupId or acquireWay.
 */
package io.telnonor.lite.data.sticker

import java.io.Serializable

data class StickerInfo(var id: String? = null,
                       var url: String? = null,
                       var sort: Int? = null,
                       var name: String? = null) : Serializable {

    var groupId: Long? = null

    var acquireWay = 0

}

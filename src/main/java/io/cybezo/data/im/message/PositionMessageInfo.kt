package io.cybezo.data.im.message

import io.telnonor.lite.im.data.msg.BaseMessageInfo

/**
 * Content of a position message (content type 1008): the place (id, type, name, icon, address,
 * coordinates) and the uploaded map screenshot with its size.
 */
class PositionMessageInfo : BaseMessageInfo() {
    var id: Long = 0
    var type: Int = 0
    var name: String? = null
    var showTier: Int? = null
    var icon: String? = null
    var categoryType: Int? = null
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    var addressDetail: String? = null
    var width: Int? = null
    var height: Int? = null
    var screenshotId: String? = null
    var screenshotUrl: String? = null
}

/*
 * Carries the event being created to the next screen as a Serializable bundle value; this screen
 * sets only title, and the other fields keep their defaults.
 */
package io.cybezo.ui.mine.active

import io.telnonor.lite.map.data.MapStyleInfo
import java.io.Serializable

class ActiveParam: Serializable {
    var endTime: Long = 0
    var startTime: Long = 0
    var plantId:Long = 0
    var title: String = ""
    var address: String = ""
    var lon: Double = 0.0
    var lat: Double = 0.0
    var mapStyleInfo: MapStyleInfo? = null
    var visibleType: Int = 1
    var eventsImg: String = ""
    var eventsImgId: String = ""
}

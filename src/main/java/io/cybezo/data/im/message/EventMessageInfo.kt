/*
 * Carries an event's details and its creator's profile as a chat message payload. The companion
 * factory creates a new instance and copies fields from an EventDetail onto it. User fields are
 * read through a nullable user, so without a user the sex, name and icon stay null and the user
 * coordinates fall back to 0.0. Fields the factory never sets, such as eventsPlaceId, keep their
 * declared defaults.
 */
package io.cybezo.data.im.message

import io.telnonor.lite.im.data.msg.BaseMessageInfo
import io.telnonor.lite.mine.event.EventDetail

class EventMessageInfo : BaseMessageInfo() {

    var avatar: String? = null
    var eventsAddress: String? = null

    var eventsEndTime: Long = 0L
    var eventsId: Long = 0L
    var eventsImg: String? = null
    var eventsLat: Double = 0.0
    var eventsLon: Double = 0.0
    var eventsPlaceId: Int = 0
    var eventsStartTime: Long = 0L
    var eventsTitle: String? = null
    var nickName: String? = null
    var plantId: Int = 0
    var userLat: Double = 0.0
    var userLon: Double = 0.0
    var userSex: String? = null
    var plantName: String = ""

    companion object {
        fun eventDetailToEventMessage(mEventDetail: EventDetail): EventMessageInfo {
            val data = EventMessageInfo()

            data.apply {

                eventsId = mEventDetail.id
                userSex = mEventDetail.user?.sex
                nickName = mEventDetail.user?.name
                avatar = mEventDetail.user?.icon
                eventsImg = mEventDetail.eventsImg

                eventsTitle = mEventDetail.title
                // The Elvis fallback gives these non-null Double fields 0.0 whenever the user or
                // its coordinate is null.
                userLon = mEventDetail.user?.lon ?: 0.0
                userLat = mEventDetail.user?.lat ?: 0.0
                eventsLat = mEventDetail.lat
                eventsLon = mEventDetail.lon

                eventsEndTime = mEventDetail.endTime
                eventsStartTime = mEventDetail.startTime
                eventsAddress = mEventDetail.address

                plantId = mEventDetail.plantId
                plantName = mEventDetail.plantName
            }

            return data
        }
    }
}

/*
 * Carries the inputs for one share card: cardType picks which card layout to use, and the many
 * nullable vars hold whatever that card type needs. Callers fill the vars after construction. A
 * parcel round trip keeps only the type, so a rebuilt instance starts with every var at its
 * default: null, nowMute true and title "".
 */
package io.cybezo.ui.mine.social.view

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.data.PlanetAlbum
import io.telnonor.lite.data.Pops
import io.telnonor.lite.im.conn.data.resp.ConvenerGroup
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.mine.event.EventDetail
import io.telnonor.lite.now.data.NowLocationResult
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.data.PlantClockRecord

// Only cardType is part of equality and parceling; the other fields are runtime-only
data class CardData(
    val cardType: String
) : Parcelable {
    var latAndLng: LatAndLng? = null
    var userBean: FriendLocationInfoResult? = null
    var lifeBean: LifeFootstepMsgBean? = null
    var nowData: NowLocationResult? = null
    /**
     * Starts as true, and stays true on instances created from a parcel.
     */
    var nowMute = true
    var mConvenerGroup: ConvenerGroup? = null
    var planetAlbum: PlanetAlbum? = null
    var plantClockRecord: PlantClockRecord? = null
    var eventDetail: EventDetail? = null
    /**
     * Nullable, but it starts as an empty string rather than null.
     */
    var title: String? = ""
    var groupInfo: GroupRet.GroupInfoResult? = null
    var friendInfo: FriendInfo? = null
    var popsList: ArrayList<Pops>? = null

    var content: String? = null
    var imagePath: String? = null
    var bitmap: Bitmap? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads back exactly one string, so the writes here must stay matched to
        // it in count and order.
        parcel.writeString(cardType)
    }

    override fun describeContents(): Int {
        // 0 means the flattened content holds no special objects such as file descriptors.
        return 0
    }

    companion object {
        const val KEY_DATA = "key_card_data"

        @JvmField
        val CREATOR: Parcelable.Creator<CardData> = object : Parcelable.Creator<CardData> {
            override fun createFromParcel(parcel: Parcel): CardData {
                // The `!!` throws if the string at this position is null. writeToParcel always
                // writes the non-null cardType, so parcels made by it read back fine.
                return CardData(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CardData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

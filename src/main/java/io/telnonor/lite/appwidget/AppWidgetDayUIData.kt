/*
 * Carries an optional relation record and an optional day record as one Parcelable. writeToParcel
 * puts a 0/1 presence flag before each value, and createFromParcel reads the flags back in the
 * same order, so the two methods must change together.
 */
package io.telnonor.lite.appwidget

import android.os.Parcel
import android.os.Parcelable

data class AppWidgetDayUIData(
    val relation: AppWidgetRelationData?,
    val eventDayInfo: AppWidgetDayData?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppWidgetDayUIData> {
            override fun createFromParcel(parcel: Parcel): AppWidgetDayUIData {
                // For each field, a flag of 0 gives null and nothing more is read; any other flag
                // means the record follows directly in the parcel.
                return AppWidgetDayUIData(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        AppWidgetRelationData.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The day record is rebuilt through kotlinx.parcelize's generated creator,
                        // while the relation uses its own CREATOR.
                        kotlinx.parcelize.parcelableCreator<AppWidgetDayData>().createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<AppWidgetDayUIData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes only the 0 flag, so the reader must not read a record body in that case.
        if (relation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            relation.writeToParcel(parcel, flags)
        }
        if (eventDayInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            eventDayInfo.writeToParcel(parcel, flags)
        }
    }
}

/*
 * Carries a place's display and category data, plus an optional list of Action objects, between
 * Android components through a hand-written Parcel format, and also supports kotlinx and Java
 * serialization. writeToParcel writes the fields in a fixed order and Creator.createFromParcel
 * reads them back in exactly that order, so adding, removing or reordering a field means changing
 * both sides together. getCurrAction picks the current action from the list through ActionUtils.
 */
package io.telnonor.lite.im.location

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.im.utils.ActionUtils
import kotlinx.serialization.Serializable
import java.util.ArrayList

@Serializable
data class PlaceInfoForUser(
  val icon: String = "",
  val actionIcon: String? = null,
  val placeId: Long = 0L,
  val placeType: Int = 0,
  val lodging: Boolean = false,
  val categoryType: Int = 0,
  val discoloration: Boolean = false,
  val actionDiscoloration: Boolean = false,
  var actions: List<Action>? = null,
  val unknown: Boolean = false,
  var name: String? = null,
  var actionName: String? = null,
  var categoryName: String? = null,
  var poiPlaceName: String? = null
) : Parcelable, java.io.Serializable {

  /**
   * Passes the actions list, which may be null, straight to ActionUtils.
   */
  fun getCurrAction(): Action? {
    return ActionUtils.getCurrAction(actions)
  }

  override fun describeContents() = 0

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    parcel.writeString(icon)
    parcel.writeString(actionIcon)
    parcel.writeLong(placeId)
    parcel.writeInt(placeType)
    // Booleans are written as ints, 1 for true and 0 for false; the reader treats any nonzero
    // value as true.
    parcel.writeInt(if (lodging) 1 else 0)
    parcel.writeInt(categoryType)
    parcel.writeInt(if (discoloration) 1 else 0)
    parcel.writeInt(if (actionDiscoloration) 1 else 0)
    val dtoList = actions
    // A null list writes only a 0 flag and no size. An empty list writes flag 1 and then size 0,
    // so null and empty stay distinct after a round trip.
    if (dtoList == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(dtoList.size)
      for (action in dtoList) {
        // Each Action is written inline, so Action.CREATOR must read back exactly what it writes,
        // or every later field shifts.
        action.writeToParcel(parcel, flags)
      }
    }
    parcel.writeInt(if (unknown) 1 else 0)
    parcel.writeString(name)
    parcel.writeString(actionName)
    parcel.writeString(categoryName)
    parcel.writeString(poiPlaceName)
  }

  class Creator : Parcelable.Creator<PlaceInfoForUser> {
    override fun createFromParcel(parcel: Parcel): PlaceInfoForUser {
      // icon is non-null, so the !! throws if the parcel holds a null string at this position.
      val icon = parcel.readString()!!
      val actionIcon = parcel.readString()
      val placeId = parcel.readLong()
      val placeType = parcel.readInt()
      val lodging = parcel.readInt() != 0
      val categoryType = parcel.readInt()
      val discoloration = parcel.readInt() != 0
      val actionDiscoloration = parcel.readInt() != 0
      val actions = if (parcel
          .readInt() == 0
      ) {
        null
      } else {
        val dtoLength = parcel.readInt()
        val actions = ArrayList<Action>(dtoLength)
        for (i in 0..<dtoLength) {
          actions.add(Action.CREATOR.createFromParcel(parcel))
        }
        actions
      }
      return PlaceInfoForUser(
        icon = icon,
        actionIcon = actionIcon,
        placeId = placeId,
        placeType = placeType,
        lodging = lodging,
        categoryType = categoryType,
        discoloration = discoloration,
        actionDiscoloration = actionDiscoloration,
        actions = actions,
        unknown = parcel.readInt() != 0,
        name = parcel.readString(),
        actionName = parcel.readString(),
        categoryName = parcel.readString(),
        poiPlaceName = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<PlaceInfoForUser?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PlaceInfoForUser> = Creator()
  }
}

/*
 * Reverse-geocodes a chat user's coordinates and fills the status card of IMChatUserStatusView
 * with address, distance, stay time, sleep or place details. The user's address is resolved first.
 * If it is missing, the card is reset through userNoStatus. Otherwise the viewer's own location is
 * fetched, and both points are geocoded through callbacks. When either point lacks a country or
 * city, a plain time status is shown instead. When both are complete, the distance is shown along
 * with one of three layouts (sleep, place info, or fuzzy-aware time status), after which the time
 * and avatar animations start.
 */
package io.cybezo.ui.im.view

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import io.telnonor.lite.im.location.PlaceInfoForUser
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.address.LocationAddressBean
import io.telnonor.lite.map.manager.UserFuzzyManager
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.whiteTint
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.utwidget.utils.i18n

internal suspend fun IMChatUserStatusView.userRemainCoroutine(
    latitude: Double,
    longitude: Double,
    time: Long,
    sleepState: Int?,
    sleepTime: Long?,
    placeInfoForUser: PlaceInfoForUser?
) {
    val manager: UserLocationManager? = UserLocationManager.getInstance()
    val addressObject: LocationAddressBean? = manager?.locationAddress(latitude, longitude)
    val address = addressObject?.address
    // A user address is needed to build any status. A null address or an empty smallestUnit skips
    // every view change below and falls through to userNoStatus.
    if (address != null && address.smallestUnit.isNotEmpty()) {
        getMyUserLocation { myLatLng ->
            mAvatar.visibility = View.VISIBLE
            mAvatarStatus.visibility = View.GONE
            mTvOtherTime.visibility = View.GONE
            // Without the viewer's own location no distance can be computed, so only the basic
            // time status is shown, with no fuzzy flag and no fuzzy address.
            if (myLatLng == null) {
                showUserStatusTime(address, time, false, false, null)
            } else {
                val userLatLng = LatAndLng(latitude, longitude)
                getUserLocationAddress(myLatLng, userLatLng) { pair ->
                    val my = pair.first
                    val user = pair.second
                    // Both points must have a non-empty country and city before the distance
                    // layout is used. Otherwise the same fallback as a missing own location
                    // applies, after logging.
                    if (user == null || my == null || user.address.country.isEmpty() || user.address.city.isEmpty() || my.address.country.isEmpty() || my.address.city.isEmpty()) {
                        CTLog.e(
                            "IMChatUserStatusView",
                            "IMChatUserStatusView getUserLocationAddress address is null "
                        )
                        showUserStatusTime(address, time, false, false, null)
                    } else {
                        mTvStatusMore.visibility = View.VISIBLE
                        val tvTime = mTvOtherTime as TextView
                        showUserDistance(userLatLng, myLatLng, my, user, tvTime)
                        // A sleepState of 3 takes precedence over place info and fuzzy handling,
                        // and hides the fuzzy marker.
                        if (sleepState == 3) {
                            mTvAddress.text = "map_sleep_txt".i18n()
                            mAvatarStatus.setImageResource(R.mipmap.ic_im_chat_user_status_sleep)
                            mTvTime.setCompoundDrawablesWithIntrinsicBounds(
                                AppCompatResources.getDrawable(
                                    context, R.mipmap.ic_im_chat_user_remain
                                ), null, null, null
                            )
                            mTvOtherTime.setCompoundDrawablesWithIntrinsicBounds(
                                AppCompatResources.getDrawable(
                                    context, R.mipmap.ic_im_user_address
                                ), null, null, null
                            )
                            mIvUserFuzzy.visibility = View.GONE
                            mTvTime.setTextViewColor(
                                Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF")
                            )
                            // A sleepTime of null or 0 is replaced by the current time. For
                            // example, sleepTime = 0 formats the remain time from now rather than
                            // from epoch 0.
                            val renewTime =
                                if (sleepTime == null || sleepTime == 0L) System.currentTimeMillis() else sleepTime
                            mTvTime.text = TimeUtils.userRemainTimeV100(renewTime)
                            // The list is cleared before the two time views are added, so
                            // rebinding does not leave duplicate entries for startTimeAnimation to
                            // cycle through.
                            timeViewList.clear()
                            timeViewList.add(mTvTime)
                            timeViewList.add(mTvOtherTime)
                            startTimeAnimation()
                        } else {
                            // The fuzzy state is looked up by the bound userInfo's userId and
                            // decides both the marker icon and which address text is used.
                            val isFuzzyUser = UserFuzzyManager.get().isFuzzyMe(userInfo!!.userId)
                            var showAddress = ""
                            if (isFuzzyUser) {
                                // For fuzzy users, the district is shown when present and the city
                                // otherwise. For example, district "" with city "X" gives "X". For
                                // non-fuzzy users, showAddress stays "".
                                showAddress =
                                    if (user.address.district.isEmpty()) user.address.city else user.address.district
                            }
                            // Place info is only used when it exists and has a name or an
                            // actionName. Otherwise the generic time status is shown with the
                            // fuzzy flag and address computed above.
                            if (placeInfoForUser != null && (!placeInfoForUser.name.isNullOrEmpty() || !placeInfoForUser.actionName.isNullOrEmpty())) {
                                mIvUserFuzzy.visibility = if (isFuzzyUser) View.VISIBLE else View.GONE
                                if (isFuzzyUser) {
                                    mTvAddress.text = showAddress
                                    mAvatarStatus.setImageResource(R.mipmap.ic_im_user_status_location)
                                    mTvTime.setTextViewColor(
                                        Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF")
                                    )
                                    mTvTime.text = TimeUtils.userRemainTimeV100(time)
                                    mTvTime.setCompoundDrawablesWithIntrinsicBounds(
                                        AppCompatResources.getDrawable(
                                            context, R.mipmap.ic_im_chat_user_remain
                                        ), null, null, null
                                    )
                                } else {
                                    // actionName wins over name when both are set.
                                    mTvAddress.text =
                                        if (!placeInfoForUser.actionName.isNullOrEmpty()) placeInfoForUser.actionName else placeInfoForUser.name

                                    // The tint from discoloration is applied before the icon
                                    // loads. If the load fails, the default location icon is used.
                                    mAvatarStatus.whiteTint(placeInfoForUser.discoloration)
                                    mAvatarStatus.load(placeInfoForUser.icon) {
                                        error(R.mipmap.ic_im_user_status_location)
                                    }
                                    mTvTime.setCompoundDrawablesWithIntrinsicBounds(
                                        AppCompatResources.getDrawable(
                                            context, R.mipmap.ic_im_user_address
                                        ), null, null, null
                                    )
                                    mTvTime.setTextViewColor(
                                        Color.parseColor("#66FFFFFF"), Color.parseColor("#66FFFFFF")
                                    )
                                    // In this branch, mTvTime shows the smallest address unit
                                    // rather than a time.
                                    mTvTime.text = address.smallestUnit
                                }
                                mTvOtherTime.setCompoundDrawablesWithIntrinsicBounds(
                                    AppCompatResources.getDrawable(
                                        context, R.mipmap.ic_im_user_address
                                    ), null, null, null
                                )
                                timeViewList.clear()
                                timeViewList.add(mTvTime)
                                timeViewList.add(mTvOtherTime)
                                startTimeAnimation()
                            } else {
                                userInfo?.let {
                                    showUserStatusTime(
                                        address, time, true, isFuzzyUser, showAddress
                                    )
                                }
                            }
                        }
                        // The avatar animation runs only on the complete-address path, after
                        // whichever of the three layouts was applied.
                        startAvatarImageAnimation()
                    }
                }
            }
        }
    } else {
        // Reached when reverse geocoding gave no usable address.
        userNoStatus()

    }

}

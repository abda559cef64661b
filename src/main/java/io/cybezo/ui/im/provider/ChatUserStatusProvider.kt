/*
 * Draws one chat-list row for a user-status message, built on a BaseItemProvider adapter. convert
 * first sets the timestamp, then reads the message content JSON with Gson according to msgType.
 * The two codes labelled below go to their own binders and return early; any other code is read as
 * a UserHistoryStatusBean, and showData picks the text and icon from its eventType and then calls
 * showTips. The binders set icon visibility, tint and the tips view themselves, because row views
 * are recycled. Taps are passed to the IChatItemActions given to the constructor.
 */
package io.cybezo.ui.im.provider

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.telnonor.lite.im.data.msg.ArrivedCountryOrCityInfo
import io.telnonor.lite.im.data.msg.ArrivedDangerCityInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.map.utils.ActionAppUtils
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.whiteTint
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.EmojiUtil
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.data.UserHistoryStatusBean
import io.cybezo.data.UserStatusEventType
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

/**
 * itemActions receives the map and wifi navigation requests from the click handlers in
 * bindArrivedDangerInfo, bindArrivedInfo and showTips.
 */
class ChatUserStatusProvider(private val itemActions: IChatItemActions) : BaseItemProvider<Message>() {

    /**
     * layoutId and itemViewType use the same resource id, so the adapter must report that id as
     * the item type for messages it wants drawn by this provider.
     */
    override val layoutId = R.layout.item_chat_user_status
    override val itemViewType = R.layout.item_chat_user_status

    override fun convert(helper: BaseViewHolder, item: Message) {
        val tvTime = helper.getView<UTTextView>(R.id.tvTime)
        // A null timeStr becomes an empty string, so a recycled row has its old time replaced
        // rather than kept.
        setTime(item.isShowTime, item.timeStr ?: "", tvTime)
        try {
            // Only the else branch yields statusBean. The two coded branches bind and then return
            // from convert itself, so they skip showData and the debug log.
            val statusBean = when (item.message.msgType) {
                // arrived in a country or city
                1069 -> {
                    val cityOrCountry =
                        Gson().fromJson(
                            item.message.content,
                            ArrivedCountryOrCityInfo::class.java
                        )
                    bindArrivedInfo(cityOrCountry, item, helper)
                    return
                }

                // arrived in a danger city
                1070 -> {
                    val info = Gson().fromJson(
                        item.message.content,
                        ArrivedDangerCityInfo::class.java
                    )
                    bindArrivedDangerInfo(info, item, helper)
                    return
                }

                else -> Gson().fromJson(item.message.content, UserHistoryStatusBean::class.java)
            }

            showData(statusBean, item, helper)
            // The raw content is logged only after showData has finished without throwing.
            CTLog.d("ChatUserStatusProvider", item.message.content)
        } catch (e: Exception) {
            e.printStackTrace()
            CTLog.e("ChatUserStatusProvider", e.message.toString())
        }
    }

    /**
     * Puts both the arrival sentence and the click prompt into tvUserType, then colours the two
     * parts separately. The whole line is one clickable span target, and the tips view stays
     * hidden.
     */
    private fun bindArrivedDangerInfo(
        arrivedDangerCityInfo: ArrivedDangerCityInfo,
        item: Message,
        helper: BaseViewHolder
    ) {
        val iconImage = helper.getView<ImageView>(R.id.ivUserTypeIcon)
        val tvUserType = helper.getView<UTTextView>(R.id.tvUserType)
        val tipsTextView = helper.getView<UTTextView>(R.id.tvUserTypeTips)

        // The tips view is hidden here because the prompt lives inside tvUserType on this path,
        // while other paths may have left it visible on a recycled row.
        tipsTextView.visibility = View.GONE
        val arrivedFormat = i18nArgs(
            "map_arrived_danger_areas_im",
            arrivedDangerCityInfo.cityName ?: ""
        )

        val tipsValue = i18n("status_im_click_go")
        // The displayed text is a plain concatenation, so the two pieces added to textBoldMap
        // below can be found inside it as substrings.
        tvUserType.text = "$arrivedFormat$tipsValue"

        iconImage.isVisible = true
        iconImage.whiteTint(false)
        iconImage.setImageResource(R.mipmap.ic_im_chat_danger_message)

        // Maps a colour resource to the spans painted in it: light_80 for the arrival sentence and
        // color_a989ff for the prompt.
        val textBoldMap = mutableMapOf<Int, MutableList<TextViewUtils.SpannableText>>()
        val keyWorldList = arrayListOf<TextViewUtils.SpannableText>()

        // arrivedText is built from the same key and argument as arrivedFormat, so it matches the
        // start of the text exactly.
        val arrivedText = i18nArgs(
            "map_arrived_danger_areas_im",
            arrivedDangerCityInfo.cityName ?: ""
        )
        keyWorldList.add(TextViewUtils.SpannableText(arrivedText))
        textBoldMap.put(R.color.light_80, keyWorldList)

        val tipWorldList = arrayListOf<TextViewUtils.SpannableText>()
        val value = i18n("status_im_click_go")
        tipWorldList.add(TextViewUtils.SpannableText(value))
        textBoldMap.put(R.color.color_a989ff, tipWorldList)
        // The callback opens the map for the message's user and does nothing when item.user is
        // null.
        TextViewUtils.setHighLightKeyWord(context, tvUserType, tvUserType.text.toString(), false, {
            item.user?.let { itemActions.openMap("im", it.uid) }
        }, textBoldMap)

    }

    /**
     * Shows the arrival sentence in tvUserType and the click prompt in the separate tips view. The
     * sentence uses the key from getStayPlaceTypeKey, formatted with a flag emoji from countryCode
     * and the localized place name.
     */
    private fun bindArrivedInfo(
        data: ArrivedCountryOrCityInfo,
        item: Message,
        helper: BaseViewHolder
    ) {
        val arrivedFormat = i18nArgs(
            data.getStayPlaceTypeKey(),
            EmojiUtil.getCountryFlagEmoji(data?.countryCode),
            PlaceUtil.getNameByLanguage(data?.countryOrCityName)
        )

        val tipsValue = i18n("status_im_click_go")

        val iconImage = helper.getView<ImageView>(R.id.ivUserTypeIcon)
        val tvUserType = helper.getView<UTTextView>(R.id.tvUserType)
        val tvUserTypeTip = helper.getView<UTTextView>(R.id.tvUserTypeTips)
        // The tip colour is reset on every bind, because the DEVICE_NET branch of showData can
        // change this same view's colour.
        tvUserTypeTip.setTextColor(context.getColor(R.color.color_a989ff))
        tvUserType.text = arrivedFormat
        tvUserTypeTip.text = tipsValue
        tvUserTypeTip.isVisible = true

        iconImage.isVisible = true
        iconImage.whiteTint(false)
        // A type of 1 selects the city icon. Any other value, including null, selects the country
        // icon.
        when (data?.type) {
            1 -> {
                iconImage.setImageResource(R.mipmap.ic_im_user_status_arrive_city)
            }
            else -> {
                iconImage.setImageResource(R.mipmap.ic_im_user_status_arrive_country)
            }
        }
        // Only the tips view is clickable here; a tap opens the map for the message's user when
        // there is one.
        tvUserTypeTip.singleClick {
            item.user?.let { itemActions.openMap("im", it.uid) }
        }
    }

    /**
     * Chooses tvUserType text and icon per eventType. Branches that find no place call
     * showUnknownLocation and return, skipping showTips; all other branches end at the shared
     * showTips call.
     */
    private fun showData(info: UserHistoryStatusBean, message: Message, helper: BaseViewHolder) {
        val iconImage = helper.getView<ImageView>(R.id.ivUserTypeIcon)
        val tvUserType = helper.getView<UTTextView>(R.id.tvUserType)
        val tipsTextView = helper.getView<UTTextView>(R.id.tvUserTypeTips)
        // The default tips colour is restored first, because the DEVICE_NET wifi branch overrides
        // it.
        tipsTextView.setTextColor(context.getColor(R.color.color_a989ff))

        // isSpecialPlace and iconUrl are scratch values set inside each branch before use. The
        // battery branch reuses isSpecialPlace to mean "no device name".
        var isSpecialPlace: Boolean
        var iconUrl: String?
        iconImage.isVisible = true
        iconImage.whiteTint(false)
        when (info.eventType) {
            UserStatusEventType.NOW.action -> {
                // A server-provided statusLangKey is translated when present; otherwise a fixed
                // key is used.
                tvUserType.text = info.statusLangKey?.run {
                    i18n(this)
                } ?: i18n("status_new_now")
                iconImage.setImageResource(R.mipmap.ic_im_user_status_now)
            }

            UserStatusEventType.NEW_FOOTSTEP_POINT.action -> {
                // With no placeInfo there is nothing to name, so the row shows the
                // unknown-location state and skips showTips.
                if (info.placeInfo == null) {
                    showUnknownLocation(iconImage, tvUserType, tipsTextView)
                    return
                }
                tvUserType.text = info.statusLangKey?.run {
                    i18n(this)
                } ?: PlaceUtil.getNameByLanguage(info.placeInfo?.cateGoryNameMap)
                // discoloration decides whether showIcon tints the icon white; null counts as
                // false.
                isSpecialPlace = info.placeInfo?.discoloration ?: false
                iconUrl = info.placeInfo?.icon ?: ""
                showIcon(iconUrl, isSpecialPlace, iconImage)
            }

            // Order of precedence: poiPlaceInfo first, then the unknown-location fallback when
            // placeInfo is null, then an action or category taken from placeInfo.
            UserStatusEventType.STAY_FOOTSTEP_POINT.action -> {
                if (info.poiPlaceInfo != null) {
                    val poiTypeName = PlaceUtil.getNameByLanguage(info.poiPlaceInfo?.name)
                    var placeName = PlaceUtil.getNameByLanguage(info.placeInfo?.cateGoryNameMap)
                    // The place's own name is the fallback when its category name is null or
                    // empty.
                    if (placeName.isNullOrEmpty()) {
                        placeName = PlaceUtil.getNameByLanguage(info.placeInfo?.name)
                    }
                    // The combined text needs lodging true and both names non-empty. For example,
                    // placeName "Hotel" and poiTypeName "Mall" give status_stay filled with Hotel,
                    // followed directly by status_around_sp_poi filled with Mall. The icon comes
                    // from placeInfo, not the POI.
                    if (info.placeInfo?.lodging == true && poiTypeName.isNullOrEmpty().not() && placeName.isNullOrEmpty().not()) {
                        val stayKey = i18nArgs(
                            "status_stay",
                            placeName
                        )
                        val aroundKey = i18nArgs("status_around_sp_poi", poiTypeName)
                        tvUserType.text = "$stayKey$aroundKey"
                        isSpecialPlace = info.placeInfo?.discoloration ?: false
                        iconUrl = info.placeInfo?.icon ?: ""
                        showIcon(iconUrl, isSpecialPlace, iconImage)
                        // showTips is called here because the return skips the shared call at the
                        // end of showData.
                        showTips(info, message, tipsTextView)
                        return
                    } else if (info.poiPlaceInfo?.cateGoryNameMap != null) {
                        tvUserType.text = i18nArgs(
                            "status_stay_unknown",
                            PlaceUtil.getNameByLanguage(info.poiPlaceInfo?.cateGoryNameMap)
                        )
                        isSpecialPlace = info.poiPlaceInfo?.discoloration ?: false
                        iconUrl = info.poiPlaceInfo?.icon ?: ""
                        showIcon(iconUrl, isSpecialPlace, iconImage)
                    } else {
                        tvUserType.text = i18nArgs(
                            "status_stay_unknown",
                            PlaceUtil.getNameByLanguage(info.poiPlaceInfo?.name)
                        )
                        isSpecialPlace = info.poiPlaceInfo?.discoloration ?: false
                        iconUrl = info.poiPlaceInfo?.icon ?: ""
                        showIcon(iconUrl, isSpecialPlace, iconImage)
                    }
                } else if (info.placeInfo == null) {
                    showUnknownLocation(iconImage, tvUserType, tipsTextView)
                    return
                } else {
                    val actionInfo =
                        ActionAppUtils.getCurrAction(info.placeInfo?.actions, info.createTime ?: 0L)
                    if (actionInfo != null) {
                        tvUserType.text = PlaceUtil.getNameByLanguage(actionInfo.actionName)
                        iconUrl = actionInfo.actionIcon
                        showIcon(iconUrl, false, iconImage)
                    } else if (info.placeInfo?.cateGoryNameMap != null) {
                        tvUserType.text = i18nArgs(
                            "status_stay", PlaceUtil.getNameByLanguage(info.placeInfo?.cateGoryNameMap)
                        )
                        isSpecialPlace = info.placeInfo?.discoloration ?: false
                        iconUrl = info.placeInfo?.icon ?: ""
                        showIcon(iconUrl, isSpecialPlace, iconImage)
                    } else {
                        tvUserType.text = i18nArgs(
                            "status_stay", PlaceUtil.getNameByLanguage(info.placeInfo?.name)
                        )
                        isSpecialPlace = info.placeInfo?.discoloration ?: false
                        iconUrl = info.placeInfo?.icon ?: ""
                        showIcon(iconUrl, isSpecialPlace, iconImage)
                    }
                }
            }

            UserStatusEventType.STOP_FOOTSTEP_POINT.action -> {
                // Same structure as NEW_FOOTSTEP_POINT: no placeInfo gives the unknown state;
                // otherwise the lang key or category name is shown with the place icon.
                if (info.placeInfo == null) {
                    showUnknownLocation(iconImage, tvUserType, tipsTextView)
                    return
                }
                tvUserType.text = info.statusLangKey?.run {
                    i18n(this)
                } ?: PlaceUtil.getNameByLanguage(info.placeInfo?.cateGoryNameMap)
                isSpecialPlace = info.placeInfo?.discoloration ?: false
                iconUrl = info.placeInfo?.icon ?: ""
                showIcon(iconUrl, isSpecialPlace, iconImage)
            }

            UserStatusEventType.SLEEP.action -> {
                tvUserType.text = i18n("map_sleep_txt")
                iconImage.setImageResource(R.mipmap.ic_im_user_status_sleep)
            }

            UserStatusEventType.WAKE_UP.action -> {
                tvUserType.text = i18n("status_sleeping_end")
                // WAKE_UP shares the sleep icon and differs only in text.
                iconImage.setImageResource(R.mipmap.ic_im_user_status_sleep)
            }
            UserStatusEventType.DEVICE_BATTERY_LOW.action -> {
                // A null deviceInfo, batteryLowInfo or deviceName, or an empty name, selects the
                // text without a device name.
                isSpecialPlace = info.deviceInfo?.batteryLowInfo?.deviceName.isNullOrEmpty()

                if (isSpecialPlace) {
                    tvUserType.text = i18n("monitor_battery_low_empty_im")
                } else {
                    val deviceName = info.deviceInfo?.batteryLowInfo?.deviceName ?: ""
                    tvUserType.text = i18nArgs(
                        "monitor_battery_low_im",
                        deviceName
                    )
                }
                iconImage.setImageResource(R.mipmap.ic_im_chat_power_low)
            }
            UserStatusEventType.DEVICE_NET.action -> {
                // netType 0 takes the wifi branch. Any other value, including a null deviceInfo or
                // netInfo, takes the mobile branch, which shows netName exactly as received.
                if (info.deviceInfo?.netInfo?.netType == 0) {
                    // When message.wifiStatus is true, the wifi name is appended, or a translated
                    // placeholder if it is null or empty.
                    if (message.wifiStatus) {
                        tipsTextView.setTextColor(context.getColor(R.color.light_100))
                        val wifiName = info.deviceInfo?.netInfo?.netName
                        val unknownName =
                            if (wifiName.isNullOrEmpty()) i18n("status_wifi_name_unknown") else info.deviceInfo?.netInfo?.netName
                        val wifiOn = i18n("monitor_wifi_on_im")
                        tvUserType.text = "$wifiOn$unknownName"
                    } else {
                        tvUserType.text = i18n("monitor_wifi_on_im")
                    }
                    iconImage.setImageResource(io.telnonor.lite.modules.common.R.mipmap.ic_net_wifi)
                } else {
                    tvUserType.text = info.deviceInfo?.netInfo?.netName
                    iconImage.setImageResource(io.telnonor.lite.modules.common.R.mipmap.ic_net_mobile)
                }
            }
            UserStatusEventType.DEVICE_LOGIN.action -> {
                tvUserType.text = i18n("monitor_account_login_im")
                // Four outcomes, from newDevice (null counts as false) and whether deviceName is
                // present. With a name, a second line holds common_device formatted with it. For
                // example, a new device named "Pixel" gives the new-login text, a newline, then
                // the device line.
                if (info.deviceInfo?.loginOutInfo?.newDevice == true) {
                    if (!info.deviceInfo?.loginOutInfo?.deviceName.isNullOrEmpty()) {
                        val newDeviceTip = i18n("monitor_account_login_new_im")
                        val deviceName = info.deviceInfo?.loginOutInfo?.deviceName ?: ""
                        tvUserType.text = "$newDeviceTip\n${
                            i18nArgs(
                                "common_device",
                                deviceName
                            )
                        }"
                    } else {
                        tvUserType.text = i18n("monitor_account_login_new_im")
                    }
                } else {
                    if (!info.deviceInfo?.loginOutInfo?.deviceName.isNullOrEmpty()) {
                        val deviceTip = i18n("monitor_account_login_im")
                        val deviceName = info.deviceInfo?.loginOutInfo?.deviceName ?: ""
                        tvUserType.text = "$deviceTip\n${
                            i18nArgs(
                                "common_device",
                                deviceName
                            )
                        }"
                    } else {
                        tvUserType.text = i18n("monitor_account_login_im")
                    }
                }
                iconImage.setImageResource(R.mipmap.ic_im_chat_msg_login)
            }
            UserStatusEventType.DEVICE_LOGOUT.action -> {
                tvUserType.text = i18n("monitor_account_logout_im")
                iconImage.setImageResource(R.mipmap.ic_im_chat_msg_logout)
            }
            else -> {
                showUnknownLocation(iconImage, tvUserType, tipsTextView)
            }
        }
        showTips(info, message, tipsTextView)
    }

    /**
     * Visibility is set on every bind because rows are recycled. The text is assigned even when
     * the view is hidden.
     */
    fun setTime(showTime: Boolean = false, time: String, tvTime: UTTextView) {
        if (showTime) {
            tvTime.visibility = View.VISIBLE
        } else {
            tvTime.visibility = View.GONE
        }
        tvTime.text = time
    }

    private fun showUnknownLocation(
        iconImage: ImageView,
        tvUserType: UTTextView,
        tipsTextView: UTTextView
    ) {

        // The unknown-location text reuses the status_stay pattern, with the translated
        // unknown-location string as its argument.
        tvUserType.text = i18nArgs("status_stay", i18n("status_location_unknown"))
        iconImage.setImageResource(R.mipmap.ic_im_location_unknown)
        tipsTextView.isVisible = false
    }


    private fun showIcon(url: String?, isSpecialPlace: Boolean = false, iconImage: ImageView) {
        // The tint is applied before loading, and for every call, so a recycled white tint is
        // cleared when isSpecialPlace is false.
        iconImage.whiteTint(isSpecialPlace)
        iconImage.load(url)
    }

    private fun showTips(info: UserHistoryStatusBean, message: Message, tipsTextView: UTTextView) {
        // The tip is hidden when locationLangKey is null or empty, or when message.wifiStatus is
        // true; otherwise it shows the translated key.
        if (info?.locationLangKey.isNullOrEmpty() || message.wifiStatus) {
            tipsTextView.isVisible = false
        } else {
            tipsTextView.isVisible = true
            tipsTextView.text = info?.locationLangKey?.run {
                i18n(this)
            }
        }
        // The click handler is attached even when the tip is hidden. For netType 0 it asks for
        // wifi details, passing a lambda that yields the user's uid; otherwise it opens the map
        // for the user, if any.
        tipsTextView.singleClick {
            if (info.deviceInfo?.netInfo?.netType == 0) {
                itemActions.openWifiDetail { message.user?.uid }
            } else {
                message.user?.let { itemActions.openMap("im", it.uid) }
            }
        }

    }


}

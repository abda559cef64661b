/*
 * Renders a user's status history as a multi-type RecyclerView list: date headers, a "now" row,
 * place and activity rows, an animated temporary row, phone-state rows, and one registered layout
 * that convert never binds. convert picks a bind method from the item's itemType. Every bind
 * except the header first asks checkFirstAndLastIsTimeType whether its neighbours are headers, and
 * uses the answer to choose which parts of the vertical timeline to draw. It then posts
 * addBottomLine so the dashed segment fits the row's measured height. Place rows share helpers
 * that choose a label and icon from place, POI and action data in a fixed priority. Phone rows can
 * expand into a nested instance of this same adapter, and some binds write state back into the
 * item itself.
 */
package io.telnonor.lite.im.adapter

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.ext.getOffSetHours
import io.telnonor.lite.ext.toUTCime
import io.telnonor.lite.im.userStatus.UserStatusHistoryFragment
import io.telnonor.lite.map.data.LocMode
import io.telnonor.lite.map.data.OsType
import io.telnonor.lite.map.utils.ActionAppUtils
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.utils.StandingTimeTools
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.whiteTint
import io.telnonor.lite.utils.glide.GlideRoundTransform
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.UserHistoryStatusBean
import io.cybezo.data.UserStatusEventType
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.util.TimeZone

/**
 * Rows are told apart only by the item's itemType value. LoadMoreModule adds the base library's
 * load-more support on top of the plain multi-type binding.
 */
class UserHistoryStatusAdapter : BaseMultiItemQuickAdapter<UserHistoryStatusBean, BaseViewHolder>(),
    LoadMoreModule {

    init {
        // Each itemType value maps to one layout. An item whose itemType is not registered here
        // has no layout to inflate, so data must only use 0 to 5. Type 3 is inflated but has no
        // branch in convert, so it shows the layout as it is.
        addItemType(
            0,
            R.layout.item_user_history_status_time_layout
        )
        addItemType(
            1,
            R.layout.item_user_history_status_now_layout
        )
        addItemType(
            2,
            R.layout.item_user_history_status_layout
        )
        addItemType(
            3,
            R.layout.item_user_history_status_holder
        )
        addItemType(
            4,
            R.layout.item_user_history_status_temp_layout
        )
        addItemType(
            5,
            R.layout.item_user_history_status_phone_state_layout
        )
        // Taps on these views go to the adapter's item-child click listener. The listener can only
        // receive taps from views that exist in the inflated layout.
        addChildClickViewIds(
            R.id.imgAmend,
            R.id.imgItemNotice,
            R.id.llItem2,
            R.id.llItem1,
            R.id.imgLocationCollect,
            R.id.flMovingTrack,
        )
    }

    /**
     * Types 1, 2, 4 and 5 also receive the neighbour flags from checkFirstAndLastIsTimeType. These
     * flags decide which timeline segments around the row are visible. Type 0 is a header and
     * draws no timeline.
     */
    override fun convert(holder: BaseViewHolder, item: UserHistoryStatusBean) {
        when (item.itemType) {
            0 -> {
                bindTime(holder, item)
            }

            1 -> {
                bindNow(
                    holder,
                    item,
                    checkFirstAndLastIsTimeType(item)
                )
            }

            2 -> {
                bindOther(
                    holder,
                    item,
                    checkFirstAndLastIsTimeType(item)
                )
            }

            4 -> {
                bindTemp(
                    holder,
                    item,
                    checkFirstAndLastIsTimeType(item)
                )
            }

            5 -> {
                bindPhoneState(
                    holder,
                    item,
                    checkFirstAndLastIsTimeType(item)
                )
            }
        }
    }

    /**
     * Fills the vertical container with short dash views, so the dashed line is as long as the
     * given height. It is called from a posted runnable, after the row has been laid out and its
     * height is known.
     */
    private fun addBottomLine(parent: LinearLayout, height: Int) {
        // Rows are recycled. Without clearing, each rebind would append another set of dashes to
        // the ones already there.
        parent.removeAllViews()
        // One dash plus its gap takes 8 units. For example, if 8f.toPX is 24 px, a height of 100
        // px gives 100 / 24 = 4, and the inclusive loop below adds 5 dashes. A height of 0 still
        // yields one dash.
        val lineNum: Int = height / (8.0f.toPX)
        for (i in 0..lineNum) {
            val lineView = View(context)
            lineView.background =
                ContextCompat.getDrawable(context, io.telnonor.lite.sinkmodule.R.drawable.bg_user_stauts_line)
            val lp = LinearLayout.LayoutParams(1.0f.toPX, 4.0f.toPX)
            lineView.layoutParams = lp
            // The first dash sits flush at the top. Each later dash is pushed down by a 4-unit
            // gap, matching the 4-unit dash height.
            val marginTop = if (i == 0) 0 else 4.0f.toPX
            val marginLayoutParams = lineView.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = marginTop
            lineView.layoutParams = marginLayoutParams
            parent.addView(lineView)
        }
    }

    /**
     * Binds one device event, such as phone use, login, network, battery or mode change. Each
     * branch turns on only the rows it needs, after a shared reset has hidden them all.
     */
    private fun bindPhoneState(
        holder: BaseViewHolder,
        item: UserHistoryStatusBean,
        lineVisible: Pair<Boolean, Boolean>
    ) {
        val root = holder.getView<View>(R.id.root)
        val tvItem1: UTTextView = holder.getView(R.id.tvItem1)
        val tvItem2: UTTextView = holder.getView(R.id.tvItem2)
        val tvItem3: UTTextView = holder.getView(R.id.tvItem3)
        val tvItem4: UTTextView = holder.getView(R.id.tvItem4)
        val tvHiddenCount: UTTextView = holder.getView(R.id.tvHiddenCount)
        val imgItem1: ImageView = holder.getView(R.id.imgItem1)
        val imgItemNotice: ImageView = holder.getView(R.id.imgItemNotice)
        val imgItem2: ImageView = holder.getView(R.id.imgItem2)
        val imgItem22: ImageView = holder.getView(R.id.imgItem22)
        val imgItem3: ImageView = holder.getView(R.id.imgItem3)
        holder.getView<ImageView>(R.id.imgItem4)
        val llItem1: View = holder.getView(R.id.llItem1)
        val llItem2: View = holder.getView(R.id.llItem2)
        val llItem3: View = holder.getView(R.id.llItem3)
        val llItem4: View = holder.getView(R.id.llItem4)
        val tvTime: UTTextView = holder.getView(R.id.tvTime)
        holder.getView<ImageView>(R.id.imgBackground)
        val imgArrow = holder.getView<ImageView>(R.id.imgArrow)
        val recyclerItem: RecyclerView = holder.getView(R.id.recyclerItem)
        val line1: View = holder.getView(R.id.line1)
        val line2: LinearLayout = holder.getView(R.id.line2)
        val llLine: View = holder.getView(R.id.llLine)
        val loadingView: View = holder.getView(R.id.loadingView)
        // first means the previous row is a header or there is none, so the upper segment is
        // hidden. second means the next row is a header or the list ends, so the dashed lower
        // segment is hidden. llLine is hidden only when both are true.
        line1.isInvisible = lineVisible.first
        line2.isVisible = !lineVisible.second
        val lineShow = lineVisible.first && lineVisible.second
        llLine.isInvisible = lineShow
        // The holder may still show a different event type from an earlier bind. Hiding every
        // optional row here lets each branch below assume a blank layout.
        llItem1.isVisible = false
        llItem2.isVisible = false
        llItem3.isVisible = false
        llItem4.isVisible = false
        imgArrow.isVisible = false
        recyclerItem.isVisible = false
        imgItem22.isVisible = false
        tvHiddenCount.isVisible = false
        imgItemNotice.isVisible = false
        // Shown independently of the event type, so a loading overlay can appear over any event.
        loadingView.isVisible = item.isLoadingItem
        // Formatted in the item's own timezone, not the device's. A null createTime leaves the
        // text null.
        tvTime.text = item.createTime?.toUTCime(item.timezone, "HH:mm")
        when (item.eventType) {
            UserStatusEventType.DEVICE_USE_PHONE.action -> {
                llItem1.isVisible = true
                imgItem1.setImageResource(R.mipmap.ic_im_user_status_device_phone)
                tvItem1.text = i18n("monitor_phone_using")
                // The notice icon is only shown when revised is exactly true. Null counts as not
                // revised.
                imgItemNotice.isVisible = item.revised == true
                item.deviceInfo?.let { info ->
                    info.usePhoneInfo?.let { useInfo ->
                        llItem2.isVisible = true
                        imgItem2.setImageResource(R.mipmap.icon_user_status_time)
                        tvItem2.text =
                            StandingTimeTools.formatTime(useInfo.duration ?: 0)
                        // Only counts above 1 show the fold count and arrow. For example, num = 3
                        // shows the fold text with 3. num = 1 or null hides both, because there is
                        // nothing to expand.
                        if ((useInfo.num ?: 0) > 1) {
                            tvHiddenCount.text =
                                i18nArgs("monitor_phone_using_fold", useInfo.num ?: 0)
                            tvHiddenCount.isVisible = true
                            imgArrow.isVisible = true
                            // When expanded, the summary duration row is swapped for the nested
                            // list of folded records. When collapsed, the summary row returns. The
                            // arrow image reflects the state.
                            if (item.hasShowItem) {
                                recyclerItem.isVisible = true
                                llItem2.isVisible = false
                                imgArrow.setImageResource(R.mipmap.ic_im_user_status_arrow_up)
                                showHideUserPhoneList(
                                    holder.itemView.context,
                                    recyclerItem,
                                    item.itemList
                                )
                            } else {
                                recyclerItem.isVisible = false
                                llItem2.isVisible = true
                                imgArrow.setImageResource(R.mipmap.ic_im_user_status_arrow_down)
                            }
                        } else {
                            tvHiddenCount.isVisible = false
                            imgArrow.isVisible = false
                        }
                        // The background depends on whether the item belongs to a nested folded
                        // list. It is only set inside this branch.
                        if (item.isItemList) {
                            root.background = ContextCompat.getDrawable(
                                context,
                                io.telnonor.lite.sinkmodule.R.drawable.bg_272727_r8
                            )
                        } else {
                            root.background = ContextCompat.getDrawable(
                                context,
                                io.telnonor.lite.sinkmodule.R.drawable.bg_141414_rr8
                            )
                        }
                    }
                }
            }

            UserStatusEventType.DEVICE_LOGIN.action -> {
                llItem1.isVisible = true
                imgItem1.setImageResource(R.mipmap.ic_im_user_status_device_login)
                tvItem1.text = i18n("monitor_account_login")
                item.deviceInfo?.let { info ->
                    info.loginOutInfo?.let { loginInfo ->
                        if (loginInfo.deviceName.isNullOrEmpty()) {
                            llItem2.isVisible = false
                        } else {
                            llItem2.isVisible = true
                            imgItem2.setImageResource(R.mipmap.ic_im_user_status_device_phone_gray)
                            tvItem2.text = loginInfo.deviceName ?: ""
                        }
                        // The new-device tag is added only when newDevice is exactly true.
                        // Otherwise it stays hidden from the reset.
                        if (loginInfo.newDevice == true) {
                            llItem4.isVisible = true
                            tvItem4.text = i18n("common_new_device")
                        }
                    }
                }
            }

            UserStatusEventType.DEVICE_LOGOUT.action -> {
                llItem1.isVisible = true
                imgItem1.setImageResource(R.mipmap.ic_im_user_status_device_logout)
                tvItem1.text = i18n("monitor_account_logout")
                item.deviceInfo?.let { info ->
                    info.loginOutInfo?.let { loginInfo ->
                        if (!loginInfo.deviceName.isNullOrEmpty()) {
                            llItem2.isVisible = true
                            imgItem2.setImageResource(R.mipmap.ic_im_user_status_device_phone_gray)
                            tvItem2.text = loginInfo.deviceName ?: ""
                        }
                        if (loginInfo.newDevice == true) {
                            llItem4.isVisible = true
                            tvItem4.text = i18n("common_new_device")
                        }
                    }
                }
            }

            UserStatusEventType.DEVICE_NET.action -> {
                item.deviceInfo?.let { info ->
                    info.netInfo?.let { netInfo ->
                        when (netInfo.netType) {
                            1 -> {
                                llItem1.isVisible = true
                                imgItem1.setImageResource(R.mipmap.ic_im_user_status_device_4g)
                                // The name is upper-cased before matching, so "4g" and "4G" both
                                // map to the 4G text. Unmatched names such as "LTE" are shown raw,
                                // and a null name shows no text.
                                tvItem1.text = when (netInfo.netName?.uppercase()) {
                                    "2G" -> i18n("monitor_net_2g")
                                    "3G" -> i18n("monitor_net_3g")
                                    "4G" -> i18n("monitor_net_4g")
                                    "5G" -> i18n("monitor_net_5g")
                                    else -> {
                                        netInfo.netName
                                    }
                                }
                            }

                            0 -> {
                                llItem1.isVisible = true
                                imgItem1.setImageResource(R.mipmap.ic_im_user_status_device_wifi)
                                tvItem1.text = i18n("monitor_wifi_on")
                                llItem2.isVisible = true
                                imgItem22.isVisible = true
                                imgItem2.setImageResource(R.mipmap.ic_im_user_status_device_wifi_name)
                                val wifiName = i18n("monitor_wifi_name")
                                // When names are hidden, a fixed run of asterisks replaces the
                                // network name, and the eye icon switches to its closed image.
                                if (item.isShowWifiName) {
                                    // Both a missing name and the literal text "null" are shown as
                                    // the unknown-name label.
                                    tvItem2.text = if (netInfo.netName.isNullOrEmpty() || netInfo.netName == "null") {
                                        "$wifiName${i18n("status_wifi_name_unknown")}"
                                    } else {
                                        wifiName + netInfo.netName
                                    }
                                    imgItem22.setImageResource(R.mipmap.ic_im_user_status_device_wifi_look)
                                } else {
                                    tvItem2.text = "$wifiName*******"
                                    imgItem22.setImageResource(R.mipmap.ic_im_user_status_device_wifi_unlook)
                                }
                                if (netInfo.newWifi == true) {
                                    llItem4.isVisible = true
                                    tvItem4.text = i18n("monitor_wifi_new")
                                }
                            }
                        }
                    }
                }
            }

            UserStatusEventType.DEVICE_BATTERY.action -> {
                llItem1.isVisible = true
                imgItem1.setImageResource(R.mipmap.ic_im_user_status_device_charging)
                tvItem1.text = i18n("monitor_battery_charging")
                item.deviceInfo?.let { info ->
                    info.batteryInfo?.let { batteryInfo ->
                        llItem2.isVisible = true
                        imgItem2.setImageResource(R.mipmap.ic_im_user_status_device_charging_duration)
                        // Shows a start-to-end percentage range. A missing end falls back to
                        // start, then to 0. For example, start 20 and end null gives "20%-20%",
                        // and both missing gives "0%-0%".
                        tvItem2.text =
                            "${(batteryInfo.start?.toInt() ?: 0)}%-${(batteryInfo.end ?: batteryInfo.start ?: 0).toInt()}%"
                        // The third row appears only when a duration exists, so a charge record
                        // without a duration shows just the range.
                        if (batteryInfo.duration != null) {
                            llItem3.isVisible = true
                            imgItem3.setImageResource(R.mipmap.icon_user_status_time)
                            tvItem3.text =
                                StandingTimeTools.formatTime(batteryInfo.duration ?: 0)
                        }
                    }
                }
            }

            UserStatusEventType.DEVICE_BATTERY_LOW.action -> {
                llItem1.isVisible = true
                imgItem1.setImageResource(R.mipmap.ic_im_user_status_device_low_battery)
                tvItem1.text = i18n("monitor_battery_low")
            }

            UserStatusEventType.DEVICE_DATA_STOP.action -> {
                llItem1.isVisible = true
                llItem2.isVisible = true
                imgItem1.setImageResource(R.mipmap.ic_im_user_status_device_system_stop)
                tvItem1.text = i18n("monitor_telnonor_closed")
                imgItem2.setImageResource(R.mipmap.ic_im_user_status_device_system_stop_describe)
                tvItem2.text = i18n("monitor_telnonor_closed_note")
            }

            UserStatusEventType.DEVICE_BATTERY_MODE.action -> {
                llItem1.isVisible = true
                llItem2.isVisible = true
                imgItem1.setImageResource(R.mipmap.ic_im_user_status_device_chage_mode)
                // Both the current and the previous mode default to 0 when missing before being
                // turned into names.
                tvItem1.text = i18nArgs("status_usage_changed_android",
                    LocMode.getName(item.deviceInfo?.statusModeInfo?.current ?: 0))
                imgItem2.setImageResource(R.mipmap.ic_im_user_status_device_change_mode_gray)
                tvItem2.text = i18nArgs("status_usage_changed_before_android",
                    LocMode.getName(item.deviceInfo?.statusModeInfo?.before ?: 0))
            }

            UserStatusEventType.DEVICE_USE_PHONE_RECORD.action -> {
                llItem1.isVisible = true
                llItem2.isVisible = false
                imgItem1.setImageResource(R.mipmap.ic_im_user_status_device_chage_mode)
                // The label comes from OsType for the current value, defaulting to 0. The second
                // row is hidden explicitly, although the reset already hid it.
                tvItem1.text = OsType.getStatusName(
                    item.deviceInfo?.usePhoneRecordInfo?.current ?: 0
                )
            }
        }
        // root.height is still 0 during the bind. Posting defers the dash drawing until after
        // layout, when the real height exists.
        root.post {
            addBottomLine(line2, root.height)
        }
    }

    /**
     * Fills the nested RecyclerView with the folded records, using a fresh adapter of this same
     * class. Inside it, neighbour checks and bindings run against the nested list only.
     */
    private fun showHideUserPhoneList(
        context: Context?,
        recyclerItem: RecyclerView,
        itemList: List<UserHistoryStatusBean>?
    ) {
        // With no context or no records, the method returns without touching the nested view. It
        // then keeps whatever adapter it had before.
        if (context == null) return
        if (itemList.isNullOrEmpty()) return
        recyclerItem.layoutManager = LinearLayoutManager(context)
        // A new adapter is created on every bind of an expanded row, so the nested list's items
        // and listeners are rebuilt each time.
        val adapter = UserHistoryStatusAdapter()
        recyclerItem.adapter = adapter
        adapter.setList(itemList)
        // Only taps on the notice icon are handled. They post true on the
        // "key_click_user_status_notice" LiveEventBus channel, so observers outside this adapter
        // can react. Other registered ids are ignored in the nested list.
        adapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.imgItemNotice -> {
                    LiveEventBus.get<Boolean>("key_click_user_status_notice").post(true)
                }
            }
        }
    }


    /**
     * Temporary "now" item for MOVING or STAY_FOOTSTEP_POINT events.
     */
    private fun bindTemp(
        holder: BaseViewHolder,
        item: UserHistoryStatusBean,
        lineVisible: Pair<Boolean, Boolean>
    ) {
        val tvTime: UTTextView = holder.getView(R.id.tvTime)
        val imgStatus: ImageView = holder.getView(R.id.imgStatus)
        holder.getView<ImageView>(R.id.imgAnim)
        val tvStatusName: UTTextView = holder.getView(R.id.tvStatusName)
        val imgBackground: ImageView = holder.getView(R.id.imgBackground)
        val llContent1: View = holder.getView(R.id.llContent1)
        val line1: View = holder.getView(R.id.line1)
        val line2: LinearLayout = holder.getView(R.id.line2)
        val llLine: View = holder.getView(R.id.llLine)
        val imgTemp: View = holder.getView(R.id.imgTemp)
        // Same timeline rules as the other row types: the upper segment follows the first flag,
        // the dashed lower segment follows the second, and llLine hides only when both are true.
        line1.isInvisible = lineVisible.first
        line2.isVisible = !lineVisible.second
        val lineShow = lineVisible.first && lineVisible.second
        llLine.isInvisible = lineShow
        // Tint is reset before the event branch, because a recycled holder may carry tint from a
        // place icon.
        imgStatus.whiteTint(false)
        tvTime.text = i18n("common_time_now")
        // The flag is cleared before the animation starts. Rebinding the same item, for example
        // after scrolling, then shows the row without replaying the slide.
        if (item.isShowTempAnimation) {
            item.isShowTempAnimation = false
            imgTemp.isVisible = true
            // The animator drives marginStart from -200 to 1000 px, so the image slides from left
            // of its start position across the row. The listener reapplies layoutParams on each
            // frame so the new margin takes effect.
            val animator = ValueAnimator.ofInt((-200), 1000)
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener { animation ->
                val currentValue = animation.animatedValue as Int
                val marginLayoutParams = imgTemp.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.marginStart = currentValue
                imgTemp.layoutParams = marginLayoutParams
            }
            val set = AnimatorSet()
            // The set's duration also applies to its child animations, so the slide takes 500 ms.
            set.duration = 500
            set.playTogether(animator)
            set.start()
        } else {
            imgTemp.isVisible = false
        }
        when (item.eventType) {
            "MOVING" -> {
                val statusName = i18n("status_moving")
                imgStatus.setImageResource(R.mipmap.icon_user_status_moving)
                tvStatusName.text = statusName
                imgBackground.setImageResource(R.mipmap.bg_user_status_type1)
            }

            "STAY_FOOTSTEP_POINT" -> {
                // A stay row takes its name, icon and tint flag from placeInfo. Missing values
                // become false or empty strings, and a failed load falls back to the location
                // icon.
                val discoloration = item.placeInfo?.discoloration ?: false
                val icon = item.placeInfo?.icon ?: ""
                val name = item.placeInfo?.suckPoiPlaceName ?: ""
                tvStatusName.text = i18nArgs("status_stay", name)
                imgStatus.whiteTint(discoloration)
                imgStatus.load(icon) {
                    error(io.telnonor.lite.sinkmodule.R.mipmap.ic_user_status_location)
                }
            }
        }
        // Measured on the content block rather than the whole row, so the dashed line's length
        // follows the content's height.
        llContent1.post {
            addBottomLine(line2, llContent1.height)
        }
    }

    /**
     * Returns (isFirst, isLast) for the item's position in data. A missing neighbour, or a
     * neighbour of type 0 (header), counts as an edge. For example, in [header, now, other,
     * header], "other" at index 2 gives (false, true).
     */
    private fun checkFirstAndLastIsTimeType(item: UserHistoryStatusBean): Pair<Boolean, Boolean> {
        // indexOf finds the first element equal to the item. If two entries compare equal, both
        // get the flags of the first. If the item is absent, pos is -1, so isFirst is true and
        // data[0] is tested for isLast.
        val pos = data.indexOf(item)
        val pre = pos - 1
        val next = pos + 1
        val isFirst = pre < 0 || data[pre].itemType == 0
        // The size check comes first, so the last item never reads past the end of the list.
        val isLast = next > data.size - 1 || data[next].itemType == 0
        return Pair(isFirst, isLast)
    }

    /**
     * The header text comes from getShowTime in the item's timezone. A null createTime is passed
     * as 0.
     */
    private fun bindTime(holder: BaseViewHolder, item: UserHistoryStatusBean) {
        holder.getView<UTTextView>(R.id.tvSelectDate).text =
            UserStatusHistoryFragment.getShowTime(item.timezone, item.createTime ?: 0)
        // A null timezone means the device default. In that case the comparison below is always
        // equal and no offset label appears.
        val tzRealTimeZone =
            if (item.timezone == null) TimeZone.getDefault() else TimeZone.getTimeZone(item.timezone)
        // The UTC offset label is shown only when the item's zone differs from the device's. This
        // keeps headers uncluttered for local records.
        if (TimeZone.getDefault() != tzRealTimeZone) {
            item.timezone?.let {
                val offsetInHours = it.getOffSetHours()
                // A negative offset already carries its minus sign, so only non-negative values
                // get an explicit plus. For example, 8 gives "(UTC+8)", -5 gives "(UTC-5)" and 0
                // gives "(UTC+0)".
                if (offsetInHours >= 0) {
                    holder.getView<UTTextView>(R.id.tvTimeZone).text = "(UTC+$offsetInHours)"
                } else {
                    holder.getView<UTTextView>(R.id.tvTimeZone).text = "(UTC$offsetInHours)"
                }
                holder.getView<View>(R.id.tvTimeZone).isVisible = true
            }
        } else {
            holder.getView<View>(R.id.tvTimeZone).isVisible = false
        }
    }

    /**
     * Binds the live "now" row: a fixed title, the time in the item's zone, the revised marker and
     * the optional picture and text from nowInfo.
     */
    private fun bindNow(
        holder: BaseViewHolder,
        item: UserHistoryStatusBean,
        lineVisible: Pair<Boolean, Boolean>
    ) {
        val tvTime: UTTextView = holder.getView(R.id.tvTime)
        val tvStatusName: UTTextView = holder.getView(R.id.tvStatusName)
        val tvNowInfo: UTTextView = holder.getView(R.id.tvNowInfo)
        val imgNow: ImageView = holder.getView(R.id.imgNow)
        val imgAmend: ImageView = holder.getView(R.id.imgAmend)
        val content: View = holder.getView(R.id.content)
        val line1: View = holder.getView(R.id.line1)
        val line2: LinearLayout = holder.getView(R.id.line2)
        val llLine: View = holder.getView(R.id.llLine)
        tvStatusName.text = i18n("status_new_now")
        imgAmend.isVisible = item.revised == true
        tvTime.text = item.createTime?.toUTCime(item.timezone, "HH:mm")
        val nowInfo = item.nowInfo
        // When nowInfo is null, the picture and text are left as they were.
        if (nowInfo != null) {
            // Visible content loads the background image with 3-unit rounded corners and shows its
            // text. Otherwise the picture is hidden and a not-found message replaces the text.
            if (nowInfo.isVisible()) {
                imgNow.isVisible = true
                Glide.with(context)
                    .load(nowInfo.bgImg)
                    .apply(RequestOptions().transform(GlideRoundTransform(3.0f.toPX)))
                    .into(imgNow)
                tvNowInfo.text = nowInfo.text
            } else {
                imgNow.isVisible = false
                tvNowInfo.text = i18n("now_content_notfound_toast")
            }
        }
        // Same timeline flags as the other row types. The lower segment is dropped when the next
        // row is a header or the list ends.
        line1.isInvisible = lineVisible.first
        line2.isVisible = !lineVisible.second
        val lineShow = lineVisible.first && lineVisible.second
        llLine.isInvisible = lineShow
        // Posted so content.height is measured before the dashes are counted.
        content.post {
            addBottomLine(line2, content.height)
        }
    }

    /**
     * Tint is applied before loading, so the tint choice holds whether the URL loads or the error
     * image is used. An empty URL falls to the error image.
     */
    private fun showIcon(url: String, isSpecialPlace: Boolean = false, iconImage: ImageView) {
        iconImage.whiteTint(isSpecialPlace)
        iconImage.load(url) {
            error(R.mipmap.ic_im_location_unknown1)
        }
    }

    /**
     * Chooses the status label and icon in a fixed order. First comes the translated
     * statusLangKey. Next is the name of the place action active at createTime. Last is the
     * place's category name, then its plain name. The first non-empty value wins.
     */
    private fun setStatusData(
        imgStatus: ImageView,
        tvStatusName: UTTextView,
        llStatus: View,
        data: UserHistoryStatusBean
    ) {
        val actions = data.placeInfo?.actions
        // getCurrAction is given createTime, or 0 when missing, to pick which of the place's
        // actions applies at that moment.
        val action = ActionAppUtils.getCurrAction(actions, data.createTime ?: 0)
        // A missing key gives null, and an empty translation counts as absent below. Either way
        // the action name is tried next.
        val activityName = data.statusLangKey?.let { i18n(it) }
        val statusName = PlaceUtil.getNameByLanguage(action?.actionName)
        val placeName = PlaceUtil.getNameByLanguage(data.placeInfo?.cateGoryNameMap)
        // The category name is preferred. The place's own name is the fallback when the category
        // is empty.
        val name = if (placeName.isNullOrEmpty())  PlaceUtil.getNameByLanguage(data.placeInfo?.name) else  placeName
        // The translated key uses the place icon with the place's tint flag. The action branch
        // uses the action's icon and never tints.
        if (!activityName.isNullOrEmpty()) {
            tvStatusName.text = activityName
            val discoloration = data.placeInfo?.discoloration ?: false
            showIcon(data.placeInfo?.icon ?: "", discoloration, imgStatus)
            // Stay events wrap the translated label in the "stay" phrase. The plain label set just
            // above is replaced.
            if (data.eventType == "STAY_FOOTSTEP_POINT") {
                tvStatusName.text = i18nArgs("status_stay", activityName)
            }
        } else if (!statusName.isNullOrEmpty()) {
            tvStatusName.text = statusName
            showIcon(action?.actionIcon ?: "", false, imgStatus)
        } else if (!name.isNullOrEmpty()) {
            // Only stay events use the "stay" phrase. Entering and leaving events show the bare
            // place name.
            if (data.eventType == "STAY_FOOTSTEP_POINT") {
                tvStatusName.text = i18nArgs("status_stay", name)
            } else {
                tvStatusName.text = name
            }
            val discoloration = data.placeInfo?.discoloration ?: false
            showIcon(data.placeInfo?.icon ?: "", discoloration, imgStatus)
        } else {
            tvStatusName.text = ""
        }
        // The status row is hidden when no label was produced. This checks the view's text, which
        // is cleared when no choice applies.
        llStatus.isVisible = !tvStatusName.text.isNullOrEmpty()
    }

    /**
     * Shows the place row and picks its text. Lodging with a POI name becomes "around POI" and
     * reveals the system notice. If no name is found, the address is shown, then the unknown
     * label. imgPlace is not touched here.
     */
    private fun setPlaceInfoData(
        imgPlace: ImageView,
        tvPlaceName: UTTextView,
        llPlaceInfo: View,
        data: UserHistoryStatusBean,
        llSystemNotice: View,
        imgLocationCollect: View
    ) {
        llPlaceInfo.isVisible = true
        var placeName = PlaceUtil.getNameByLanguage(data.placeInfo?.name)
        // The around-POI text applies only when lodging is exactly true and a POI exists. A POI
        // with an empty name keeps the place name.
        if (data.placeInfo?.lodging == true && data.poiPlaceInfo != null) {
            val spPoiName = PlaceUtil.getNameByLanguage(data.poiPlaceInfo?.name)
            if (!spPoiName.isNullOrEmpty()) {
                placeName = i18nArgs("common_around_sp_poi", spPoiName)
                // This may make the notice visible. bindOther decides afterwards whether it stays,
                // depending on call order.
                if (llSystemNotice.visibility != View.VISIBLE) {
                    llSystemNotice.isVisible = true
                }
                // Collect button only for the user's own records
                if (data.isSelf) {
                    // The collect button is only revealed for the user's own records and only when
                    // the POI's placeType is 1. bindOther hides it at the start of every bind.
                    if (data.poiPlaceInfo?.placeType == 1 && imgLocationCollect.visibility != View.VISIBLE) {
                        imgLocationCollect.isVisible = true
                    }
                }

            }
        }
        // The fallback order is place or POI name, then address, then the unknown label. A null
        // address is treated like an empty one.
        if (placeName.isNullOrEmpty()) {
            placeName = data.address ?: ""
            if (placeName.isEmpty()) {
                tvPlaceName.text = i18n("status_location_unknown")
            } else {
                tvPlaceName.text = placeName
            }
        } else {
            tvPlaceName.text = placeName
        }
    }

    /**
     * Shows a duration built from start and end times on one line. The row is visible only when
     * startTime is not null.
     */
    private fun setStayTimeData(
        tvTimeStay: UTTextView,
        llTimeInfo: View,
        startTime: Long?,
        endTime: Long?
    ) {
        // Passing null start and end is how callers hide the row. The text below is still computed
        // with 0 as the start.
        llTimeInfo.isVisible = startTime != null
        // Line breaks from formatTime are removed so the duration fits the single-line view.
        tvTimeStay.text = StandingTimeTools.formatTime(startTime ?: 0, true, endTime)
            .replace("\n", "")
    }

    /**
     * Binds place, sleep, moving and unknown events. It resets shared views first, then each event
     * branch sets its own label, icon, background and track state. Checks such as "if visible then
     * hide" only skip redundant calls. The end state is the same as an unconditional assignment.
     */
    private fun bindOther(
        holder: BaseViewHolder,
        item: UserHistoryStatusBean,
        lineVisible: Pair<Boolean, Boolean>
    ) {
        val tvTime: UTTextView = holder.getView(R.id.tvTime)
        val tvStatusName: UTTextView = holder.getView(R.id.tvStatusName)
        val tvPlaceName: UTTextView = holder.getView(R.id.tvPlaceName)
        val tvTimeStay: UTTextView = holder.getView(R.id.tvTimeStay)
        val imgStatus: ImageView = holder.getView(R.id.imgStatus)
        val llPlaceInfo: LinearLayout = holder.getView(R.id.llPlaceInfo)
        val llSystemNotice: LinearLayout = holder.getView(R.id.llSystemNotice)
        val llTimeInfo: LinearLayout = holder.getView(R.id.llTimeInfo)
        val llStatus: LinearLayout = holder.getView(R.id.llStatus)
        val imgAmend: ImageView = holder.getView(R.id.imgAmend)
        val imgPlace: ImageView = holder.getView(R.id.imgPlace)
        val imgBackground: ImageView = holder.getView(R.id.imgBackground)
        val llContent: View = holder.getView(R.id.llContent)
        val line1: View = holder.getView(R.id.line1)
        val line2: LinearLayout = holder.getView(R.id.line2)
        val llLine: View = holder.getView(R.id.llLine)
        val imgLocationCollect: ImageView = holder.getView(R.id.imgLocationCollect)
        val flMovingTrack: View = holder.getView(R.id.flMovingTrack)
        val imgMovingTrack: ImageView = holder.getView(R.id.imgMovingTrack)
        val tvMovingTrackNotice: UTTextView = holder.getView(R.id.tvMovingTrackNotice)
        // Same timeline flags as the other row types: the upper segment hides at a list start or
        // after a header, the lower one before a header or at the end.
        line1.isInvisible = lineVisible.first
        line2.isVisible = !lineVisible.second
        val lineShow = lineVisible.first && lineVisible.second
        llLine.isInvisible = lineShow
        val revised = item.revised ?: false
        imgAmend.isVisible = revised
        // The collect button starts hidden on every bind. Only the place helpers may turn it on,
        // for the user's own records with a placeType 1 POI.
        if (imgLocationCollect.visibility == View.VISIBLE) {
            imgLocationCollect.isVisible = false
        }
        imgStatus.whiteTint(false)
        // The collection icon is chosen before the branch, even when the button stays hidden.
        if (item.favoritePoi) {
            imgLocationCollect.setImageResource(R.mipmap.ic_im_user_status_place_collection_yes)
        } else {
            imgLocationCollect.setImageResource(R.mipmap.ic_im_user_status_place_collection_no)
        }
        // The event type string selects the branch. Any unmatched type falls to the
        // unknown-location branch at the end.
        when (item.eventType) {
            // When entering the area, there are two possibilities
            UserStatusEventType.NEW_FOOTSTEP_POINT.action -> {
                // There is no concept of tracks
                if (flMovingTrack.visibility == View.VISIBLE) {
                    flMovingTrack.isVisible = false
                }
                tvTime.text = item.createTime?.toUTCime(item.timezone, "HH:mm")
                // When only a POI is known, setPoiInfo labels the row from the POI. Otherwise the
                // status and place helpers run, and the system notice they may show is hidden
                // right after.
                if (item.placeInfo == null && item.poiPlaceInfo != null) {
                    setPoiInfo(
                        item,
                        this,
                        imgStatus,
                        tvStatusName,
                        llSystemNotice,
                        imgLocationCollect,
                        tvPlaceName,
                        llStatus,
                        llPlaceInfo
                    )
                } else {
                    setStatusData(imgStatus, tvStatusName, llStatus, item)
                    setPlaceInfoData(
                        imgPlace,
                        tvPlaceName,
                        llPlaceInfo,
                        item,
                        llSystemNotice,
                        imgLocationCollect
                    )
                    // For entering events, any around-POI notice shown by setPlaceInfoData is
                    // hidden again. Only the POI-only path keeps a notice.
                    if (llSystemNotice.visibility == View.VISIBLE) {
                        llSystemNotice.isVisible = false
                    }
                }
                // Entering and leaving events have no stay duration, so null hides the time row.
                setStayTimeData(tvTimeStay, llTimeInfo, null, null)
                imgBackground.setImageResource(R.mipmap.bg_user_status_type3)
            }

            // When leaving the area
            UserStatusEventType.STOP_FOOTSTEP_POINT.action -> {
                // There is no concept of tracks
                if (flMovingTrack.visibility == View.VISIBLE) {
                    flMovingTrack.isVisible = false
                }
                tvTime.text = item.createTime?.toUTCime(item.timezone, "HH:mm")
                if (item.placeInfo == null && item.poiPlaceInfo != null) {
                    setPoiInfo(
                        item,
                        this,
                        imgStatus,
                        tvStatusName,
                        llSystemNotice,
                        imgLocationCollect,
                        tvPlaceName,
                        llStatus,
                        llPlaceInfo
                    )
                } else {
                    setStatusData(imgStatus, tvStatusName, llStatus, item)
                    setPlaceInfoData(
                        imgPlace,
                        tvPlaceName,
                        llPlaceInfo,
                        item,
                        llSystemNotice,
                        imgLocationCollect
                    )
                    if (llSystemNotice.visibility == View.VISIBLE) {
                        llSystemNotice.isVisible = false
                    }
                }
                setStayTimeData(tvTimeStay, llTimeInfo, null, null)
                imgBackground.setImageResource(R.mipmap.bg_user_status_type3)
            }

            // Staying in the area
            UserStatusEventType.STAY_FOOTSTEP_POINT.action -> {
                // There is no concept of tracks
                if (flMovingTrack.visibility == View.VISIBLE) {
                    flMovingTrack.isVisible = false
                }
                tvTime.text = item.createTime?.toUTCime(item.timezone, "HH:mm")
                if (item.placeInfo == null && item.poiPlaceInfo != null) {
                    setPoiInfo(
                        item,
                        this,
                        imgStatus,
                        tvStatusName,
                        llSystemNotice,
                        imgLocationCollect,
                        tvPlaceName,
                        llStatus,
                        llPlaceInfo
                    )
                } else {
                    setStatusData(imgStatus, tvStatusName, llStatus, item)
                    // Here the notice is hidden before setPlaceInfoData runs. Unlike entering and
                    // leaving, a stay row keeps the around-POI notice that the helper may show.
                    if (llSystemNotice.visibility == View.VISIBLE) {
                        llSystemNotice.isVisible = false
                    }
                    setPlaceInfoData(
                        imgPlace,
                        tvPlaceName,
                        llPlaceInfo,
                        item,
                        llSystemNotice,
                        imgLocationCollect
                    )
                }
                // Stay rows show how long the user stayed, using the item's start and end times.
                // The row hides when startTime is null.
                setStayTimeData(tvTimeStay, llTimeInfo, item.startTime, item.endTime)
                imgBackground.setImageResource(R.mipmap.bg_user_status_type3)
            }

            // Sleep
            UserStatusEventType.SLEEP.action -> {
                // There is no concept of tracks
                if (flMovingTrack.visibility == View.VISIBLE) {
                    flMovingTrack.isVisible = false
                }
                tvTime.text = item.createTime?.toUTCime(item.timezone, "HH:mm")
                // Sleep rows show no place. The status row is forced visible because a recycled
                // holder may have hidden it.
                tvStatusName.text = i18n("status_sleeping_start")
                if (llPlaceInfo.visibility == View.VISIBLE) {
                    llPlaceInfo.isVisible = false
                }
                if (llStatus.visibility != View.VISIBLE) {
                    llStatus.isVisible = true
                }
                if (llSystemNotice.visibility == View.VISIBLE) {
                    llSystemNotice.isVisible = false
                }
                if (flMovingTrack.visibility == View.VISIBLE) {
                    flMovingTrack.isVisible = false
                }
                // A sleep start has no duration yet, so the time row is hidden.
                setStayTimeData(tvTimeStay, llTimeInfo, null, null)
                imgStatus.setImageResource(R.mipmap.icon_user_status_seelp)
                imgBackground.setImageResource(R.mipmap.bg_user_status_type2)
            }

            // Wake up
            UserStatusEventType.WAKE_UP.action -> {
                // There is no concept of tracks
                if (flMovingTrack.visibility == View.VISIBLE) {
                    flMovingTrack.isVisible = false
                }
                tvTime.text = item.createTime?.toUTCime(item.timezone, "HH:mm")
                tvStatusName.text = i18n("status_sleeping_end")
                if (llPlaceInfo.visibility == View.VISIBLE) {
                    llPlaceInfo.isVisible = false
                }
                if (llStatus.visibility != View.VISIBLE) {
                    llStatus.isVisible = true
                }
                if (llSystemNotice.visibility == View.VISIBLE) {
                    llSystemNotice.isVisible = false
                }
                // Wake-up rows show the sleep span from startTime to endTime, using the same icon
                // as the sleep start.
                setStayTimeData(tvTimeStay, llTimeInfo, item.startTime, item.endTime)
                imgStatus.setImageResource(R.mipmap.icon_user_status_seelp)
                imgBackground.setImageResource(R.mipmap.bg_user_status_type2)
            }

            // Moving
            UserStatusEventType.MOVING.action -> {
                // Moving rows hide the place, time and notice rows, and fold the duration into the
                // status text.
                var movingText = i18n("status_moving")
                if (llPlaceInfo.visibility == View.VISIBLE) {
                    llPlaceInfo.isVisible = false
                }
                if (llStatus.visibility != View.VISIBLE) {
                    llStatus.isVisible = true
                }
                if (llTimeInfo.visibility == View.VISIBLE) {
                    llTimeInfo.isVisible = false
                }
                if (llSystemNotice.visibility == View.VISIBLE) {
                    llSystemNotice.isVisible = false
                }
                imgStatus.setImageResource(R.mipmap.icon_user_status_moving)
                // Moving rows are timed by startTime, not createTime.
                tvTime.text = item.startTime?.toUTCime(item.timezone, "HH:mm")
                // With an end time, the duration is appended in parentheses, for example "<moving
                // text>(<duration>)". Without one, only the plain moving text is shown.
                if (item.endTime != null) {
                    val timeStay = StandingTimeTools.formatTime(
                        item.startTime ?: 0,
                        true,
                        item.endTime
                    ).replace("\n", "")
                    movingText = "${movingText}(${timeStay})"
                }
                tvStatusName.text = movingText
                // Track handling sets movingTrackSkipType on the item: 1 when the row shows the
                // unlock prompt, 2 for the apply prompt, 3 when the track image is shown. Branches
                // without a track picture leave the value as it was.
                val isSelf = item.isSelf
                if (isSelf) { // Own record
                    if (item.selfIsVip) {
                        if (tvMovingTrackNotice.visibility == View.VISIBLE) {
                            tvMovingTrackNotice.isVisible = false
                        }
                        val trackInfo = item.trackInfo
                        if (trackInfo != null && trackInfo.hasTracks) { // No locks, with tracks
                            if (flMovingTrack.visibility != View.VISIBLE) {
                                flMovingTrack.isVisible = true
                            }
                            imgBackground.setImageResource(R.mipmap.bg_user_status_type1_large)
                            // An empty track URL uses a default track picture instead of loading.
                            if (item.trackInfo?.trackUrl.isNullOrEmpty()) {
                                imgMovingTrack.setImageResource(io.telnonor.lite.sinkmodule.R.mipmap.img_moving_track_default_user_status)
                            } else {
                                imgMovingTrack.load(item.trackInfo?.trackUrl)
                            }
                            // For the user's own record, VIP status alone decides: VIP with tracks
                            // shows the track.
                            item.movingTrackSkipType = 3
                        } else {  // No lock, no track
                            if (flMovingTrack.visibility == View.VISIBLE) {
                                flMovingTrack.isVisible = false
                            }
                            imgBackground.setImageResource(R.mipmap.bg_user_status_type1)
                        }
                    } else { // Not VIP: prompt to unlock tracks
                        if (flMovingTrack.visibility != View.VISIBLE) {
                            flMovingTrack.isVisible = true
                        }
                        imgBackground.setImageResource(R.mipmap.bg_user_status_type1_large)
                        if (tvMovingTrackNotice.visibility != View.VISIBLE) {
                            tvMovingTrackNotice.isVisible = true
                        }
                        tvMovingTrackNotice.textId = "track_unlock"
                        imgMovingTrack.setImageResource(R.mipmap.img_moving_track_default_no_permission)
                        item.movingTrackSkipType = 1
                    }
                } else { // Someone else's record
                    val trackInfo = item.trackInfo
                    if (trackInfo != null && trackInfo.hasTracks) {
                        // For someone else's record, a track must exist before any prompt appears.
                        // Without VIP the user is asked to unlock. VIP with hasPermission sees the
                        // track. VIP without permission is asked to apply.
                        if (item.selfIsVip.not()) { // Not VIP: prompt to unlock tracks
                            if (flMovingTrack.visibility != View.VISIBLE) {
                                flMovingTrack.isVisible = true
                            }
                            imgBackground.setImageResource(R.mipmap.bg_user_status_type1_large)
                            if (tvMovingTrackNotice.visibility != View.VISIBLE) {
                                tvMovingTrackNotice.isVisible = true
                            }
                            tvMovingTrackNotice.textId = "track_unlock"
                            imgMovingTrack.setImageResource(R.mipmap.img_moving_track_default_no_permission)
                            item.movingTrackSkipType = 1
                        } else if (item.hasPermission) { // VIP with permission: show the track
                            if (flMovingTrack.visibility != View.VISIBLE) {
                                flMovingTrack.isVisible = true
                            }
                            imgBackground.setImageResource(R.mipmap.bg_user_status_type1_large)
                            if (tvMovingTrackNotice.visibility == View.VISIBLE) {
                                tvMovingTrackNotice.isVisible = false
                            }
                            if (item.trackInfo?.trackUrl.isNullOrEmpty()) {
                                imgMovingTrack.setImageResource(io.telnonor.lite.sinkmodule.R.mipmap.img_moving_track_default_user_status)
                            } else {
                                imgMovingTrack.load(item.trackInfo?.trackUrl)
                            }
                            item.movingTrackSkipType = 3
                        } else { // VIP without permission: prompt to apply
                            if (flMovingTrack.visibility != View.VISIBLE) {
                                flMovingTrack.isVisible = true
                            }
                            imgBackground.setImageResource(R.mipmap.bg_user_status_type1_large)
                            if (tvMovingTrackNotice.visibility != View.VISIBLE) {
                                tvMovingTrackNotice.isVisible = true
                            }
                            tvMovingTrackNotice.textId = "track_apply"
                            imgMovingTrack.setImageResource(R.mipmap.img_moving_track_default_no_permission)
                            item.movingTrackSkipType = 2
                        }
                    } else { // No track
                        // With no track, the large track area is removed and the standard-size
                        // background is used.
                        if (flMovingTrack.visibility == View.VISIBLE) {
                            flMovingTrack.isVisible = false
                        }
                        imgBackground.setImageResource(R.mipmap.bg_user_status_type1)
                    }
                }
            }

            // Unknown event: show an unknown location
            else -> {
                // Unknown events show the unknown-location icon and label and hide every optional
                // row, so nothing from a recycled holder stays on screen.
                tvTime.text = item.createTime?.toUTCime(item.timezone, "HH:mm")
                imgStatus.setImageResource(R.mipmap.ic_im_location_unknown1)
                tvStatusName.text = i18n("status_location_unknown")
                if (llPlaceInfo.visibility == View.VISIBLE) {
                    llPlaceInfo.isVisible = false
                }
                if (llTimeInfo.visibility == View.VISIBLE) {
                    llTimeInfo.isVisible = false
                }
                if (llStatus.visibility != View.VISIBLE) {
                    llStatus.isVisible = true
                }
                if (llSystemNotice.visibility == View.VISIBLE) {
                    llSystemNotice.isVisible = false
                }
                if (flMovingTrack.visibility == View.VISIBLE) {
                    flMovingTrack.isVisible = false
                }
                // The background goes through Glide with center crop and 8-unit rounded corners,
                // rather than being set from a fixed resource as in the other branches.
                Glide.with(context).load("null").transform(
                    CenterCrop(),
                    RoundedCorners(8.0f.toPX)
                ).into(imgBackground)
            }
        }
        // The content and background are rounded after every branch, so all event types share the
        // 8-unit corner radius.
        llContent.setRoundRect(8.0f.toPX.toFloat())
        imgBackground.setRoundRect(8.0f.toPX.toFloat())
        // Posted so llContent.height reflects the row as bound above, and the dashed line matches
        // each event's content height.
        llContent.post {
            addBottomLine(line2, llContent.height)
        }
    }

    /**
     * Labels a row that has a POI but no place. It takes the adapter so it can call showIcon. The
     * status text comes from the category name, then the POI name, then the unknown label. The
     * place text comes from the POI name.
     */
    private fun setPoiInfo(
        bean: UserHistoryStatusBean,
        adapter: UserHistoryStatusAdapter,
        imgStatus: ImageView,
        tvStatusName: UTTextView,
        llSystemNotice: LinearLayout,
        imgLocationCollect: ImageView,
        tvPlaceName: UTTextView,
        llStatus: LinearLayout,
        llPlaceInfo: LinearLayout
    ) {
        if (bean.poiPlaceInfo != null) {
            val cateName = PlaceUtil.getNameByLanguage(bean.poiPlaceInfo?.cateGoryNameMap)
            val poiName = PlaceUtil.getNameByLanguage(bean.poiPlaceInfo?.name)
            // The variable named icon holds label text. It starts as the unknown-location label,
            // which is used when no name is found.
            var icon = i18n("status_location_unknown")
            // The POI icon is loaded with its tint flag when present. Otherwise a fixed location
            // image is used. The unknown-name branch below replaces it again through showIcon with
            // an empty URL.
            if (!bean.poiPlaceInfo?.icon.isNullOrEmpty()) {
                adapter.showIcon(
                    bean.poiPlaceInfo?.icon ?: "",
                    bean.poiPlaceInfo?.discoloration ?: false,
                    imgStatus
                )
            } else {
                imgStatus.setImageResource(R.mipmap.ic_im_chat_whatsup_location1)
            }
            // A named category or POI name produces the "stay unknown" phrase and shows the system
            // notice. The collect button appears only for own records with placeType 1.
            if (!cateName.isNullOrEmpty()) {
                icon = i18nArgs("status_stay_unknown", cateName)
                tvStatusName.text = icon
                if (llSystemNotice.visibility != View.VISIBLE) {
                    llSystemNotice.isVisible = true
                }
                if (bean.isSelf) {
                    if (bean.poiPlaceInfo?.placeType == 1 && imgLocationCollect.visibility != View.VISIBLE) {
                        imgLocationCollect.isVisible = true
                    }
                }
            } else if (!poiName.isNullOrEmpty()) {
                icon = i18nArgs("status_stay_unknown", poiName)
                tvStatusName.text = icon
                if (llSystemNotice.visibility != View.VISIBLE) {
                    llSystemNotice.isVisible = true
                }
                if (bean.isSelf) {
                    if (bean.poiPlaceInfo?.placeType == 1 && imgLocationCollect.visibility != View.VISIBLE) {
                        imgLocationCollect.isVisible = true
                    }
                }
            } else {
                tvStatusName.text = icon
                adapter.showIcon("", false, imgStatus)
                if (llSystemNotice.visibility == View.VISIBLE) {
                    llSystemNotice.isVisible = false
                }
            }
            // The place row uses its own phrase around the POI name, independent of which name
            // supplied the status text.
            if (!poiName.isNullOrEmpty()) {
                tvPlaceName.text =
                    i18nArgs("status_stay_unknown2", poiName)
            } else {
                tvPlaceName.text = i18n("status_location_unknown")
            }
        } else {
            tvStatusName.text = i18n("status_location_unknown")
            adapter.showIcon("", false, imgStatus)
            if (llSystemNotice.visibility == View.VISIBLE) {
                llSystemNotice.isVisible = false
            }
        }
        // Row visibility follows the final text, so a row whose label ended up empty is hidden.
        llStatus.isVisible = !tvStatusName.text.isNullOrEmpty()
        llPlaceInfo.isVisible = !tvPlaceName.text.isNullOrEmpty()
    }
}

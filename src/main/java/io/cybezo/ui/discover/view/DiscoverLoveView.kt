/*
 * Shows one card for the user's partner: battery, distance between the two of them, days together,
 * current status and name. Data arrives in steps: fillLoveInfo or setIntimacyInfo stores an
 * IntimacyData and fillLoveInfo paints the avatar and name. Then fillLoveSuc runs dataInput, which
 * reads intimacyData.couple and the cached locations from UserLocationManager to fill every other
 * field and install the click handler. dataInput relies on intimacyData being set first; without
 * it every user id lookup falls back to 0L.
 */
package io.cybezo.ui.discover.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.data.intimacy.Couple
import io.telnonor.lite.data.intimacy.IntimacyData
import io.telnonor.lite.data.intimacy.IntimacyUser
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.LottieTextView
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.ui.im.UserStatusManager
import io.cybezo.ui.im.view.UserStatusItemView
import io.cybezo.ui.mine.intimacy.RelationUtil
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.nav.ex.findMapMain

class DiscoverLoveView : ConstraintLayout {
    private var loveState: UserStatusItemView? = null
    private var batteryTxt: UTTextView? = null
    private var distanceTxt: UTTextView? = null
    private var loveDayTxt: UTTextView? = null
    private var loveAvatar: RelationItemView? = null
    private var love_name: LottieTextView? = null
    private var loveStateLay: FrameLayout? = null
    private var moodLay: FrameLayout? = null
    private var mood: ImageView? = null

    /**
     * Shared state between the fill methods: written by setIntimacyInfo and read only by
     * dataInput.
     */
    private var intimacyData: IntimacyData? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr,
        0
    ) {
        initView()
    }

    fun setIntimacyInfo(data: IntimacyData?) {
        intimacyData = data
    }

    /**
     * True while the view sits in a layout.
     */
    val isValid: Boolean
        get() = parent != null

    fun removeFromLayout(viewGroup: ViewGroup) {
        viewGroup.removeView(this)
    }

    /**
     * Stores the couple and shows the partner's avatar and name; the rest of the card waits for
     * fillLoveSuc().
     */
    fun fillLoveInfo(
        avatar: String?, name: String?, isShowEmotion: Boolean, lover: IntimacyUser?, data: IntimacyData
    ) {
        setIntimacyInfo(data)
        lover?.let {
            loveAvatar?.setHeaderSize()
            loveAvatar?.fillLoverData(it, isShowEmotion)
        }
        love_name?.text = BusinessUtils.getUserName(lover?.nickName ?: name ?: "", lover?.remark)
    }

    /**
     * Fills the confirmed couple's card: battery, distance, days together, status and the click
     * to the partner on the map.
     */
    fun fillLoveSuc() {
        dataInput()
    }

    private fun initView() {
        // Inflating with this view as root attaches the layout's children directly to it, which is
        // why the lookups below call findViewById on this.
        LayoutInflater.from(context).inflate(R.layout.discover_love_view, this)
        clipChildren = false
        setBackgroundResource(R.drawable.bg_discover_love)
        loveState = findViewById(R.id.loveState)
        batteryTxt = findViewById(R.id.batteryTxt)
        distanceTxt = findViewById(R.id.distanceTxt)
        loveDayTxt = findViewById(R.id.loveDayTxt)
        loveAvatar = findViewById(R.id.loveAvatar)
        love_name = findViewById(R.id.love_name)
        loveStateLay = findViewById(R.id.loveStateLay)
        moodLay = findViewById(R.id.moodImBk)
        mood = findViewById(R.id.moodIm)
        loveStateLay?.setRoundRect(8f.dp)
    }

    /**
     * Public, so callers may call it directly instead of fillLoveSuc; each call redraws every
     * field from the current intimacyData and replaces the click listener.
     */
    fun dataInput() {
        val couple = intimacyData?.couple
        // The partner's location comes from the local cache, keyed by her userId; a null couple,
        // partner or cache entry leaves location null.
        val location =
            UserLocationManager.get()?.getLocalCacheUserData(couple?.her?.userId ?: 0L)
        batteryTxt?.text = "${location?.batteryValue}%"
        // The charging icon goes at the start of the text and is cleared with all zeros otherwise,
        // so a later call does not keep an icon from an earlier one.
        if (location?.charging == true) {
            batteryTxt?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_discover_charging, 0, 0, 0
            )
        } else {
            batteryTxt?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        val userLocation =
            UserLocationManager.get()?.getLocalCacheUserData(KVUser.getUserId())
        // Each missing coordinate is replaced by 0.0 before the great-circle distance between the
        // user and the partner is computed; MetersUnitUtils formats the result for display.
        val distance = LocationTools.getGreatCircleDistance(
            userLocation?.longitude ?: 0.0,
            userLocation?.latitude ?: 0.0,
            location?.longitude ?: 0.0,
            location?.latitude ?: 0.0,
        )
        distanceTxt?.text = MetersUnitUtils.getShowDistance(distance)
        val day = RelationUtil.getDays(intimacyData?.couple?.me?.createTime ?: 0)
        // The day count and the localized suffix are joined with no space, e.g. a day value of 12
        // gives "12" directly followed by the cp_date_love_day text.
        loveDayTxt?.text = "$day${"cp_date_love_day".i18n()}"

        couple?.let {
            showStatus(couple)
        }

        // 情侣头像和名称
        if (couple?.her != null) {
            loveAvatar?.setHeaderSize()
            loveAvatar?.fillLoverData(couple.her)
        }
        love_name?.text = BusinessUtils.getUserName(couple?.her?.nickName ?: "", couple?.her?.remark)

        // 点击查看好友位置信息
        forbidSimulateClick()
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click counts only if more than 800 ms passed since lastClickTime, e.g. clicks at
            // 1000 and 1500 ms open the map once, since 1500 − 1000 = 500 is not above 800.
            if (currentTimeMillis - lastClickTime > 800 || this is Checkable) {
                lastClickTime = currentTimeMillis
                // Nothing happens when findMapMain returns null; a missing partner sends userId
                // 0L.
                findMapMain()?.showFriendMarker(
                    couple?.her?.userId ?: 0L, "friends_relation"
                )
            }
        }
    }

    private fun showStatus(lover: Couple) {

        // 情侣状态
        loveState?.isShowMore(false)
        val userStatue = UserStatusManager.getInstance().getStatusByUserId(
            lover.her?.userId ?: 0L
        ).filter { it.userStatus != 100 } // 不展示屏幕关闭状态(100)
        // With no status left after the filter, a placeholder is shown, built from the no-status
        // icon's resource id as a string and the common_status_others text filled with the
        // partner's name.
        if (userStatue.isEmpty()) {
            val bean = UserStatusManager.StatusInfo(
                0,
                R.mipmap.ic_user_status_no.toString(),
                false,
                "common_status_others".i18nArgs(
                    BusinessUtils.getUserName(lover.her?.nickName ?: "", lover.her?.remark)
                )
            )
            loveState?.showData(bean)
            loveState?.post { loveState?.setVer() }
            return
        } else {
            // Statuses 21 and 31 take priority, first one in list order; otherwise the first
            // filtered entry is shown, e.g. statuses [5, 31, 21] show 31 and [5, 7] show 5.
            val statueBean: UserStatusManager.StatusInfo? = userStatue.find {
                it.userStatus == 21 || it.userStatus == 31
            }

            if (statueBean != null) {
                loveState?.showData(statueBean)
            } else {
                loveState?.showData(userStatue[0])
            }
            // Posting runs setVer on a later pass of the UI thread's queue rather than inside this
            // call.
            loveState?.post { loveState?.setVer() }
        }

    }
}

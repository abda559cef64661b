/*
 * Modal share card for a relation between a friend and the current user. It shows both avatars and
 * names, a count of days since the friend's crateTime, and a date range from that day to today.
 * The router fills friendInfo through @Param, and initView reads it, so it must be set before
 * initView runs.
 */
package io.telnonor.lite.usercenter

import android.widget.TextView

import io.telnonor.lite.base.BaseModalFragment
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.ui.mine.view.TineAvatar
import io.cybezo.utwidget.UTTextView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@FragmentProvider(link = ["share_relation_fr"])
class RelationShareFragment : BaseModalFragment() {
    @Param(name = "friendInfo")
    private lateinit var friendInfo: FriendInfo

    private val tvDate by lazy { findViewById<UTTextView>(R.id.tv_date) }
    private val tvDay by lazy { findViewById<TextView>(R.id.tv_days) }
    private val tvName1 by lazy { findViewById<UTTextView>(R.id.tvName1) }
    private val tvName2 by lazy { findViewById<UTTextView>(R.id.tvName2) }
    private val ivAvatar1 by lazy { findViewById<TineAvatar>(R.id.avatar1) }
    private val ivAvatar2 by lazy { findViewById<TineAvatar>(R.id.avatar2) }

    override fun getLayout(): Int {
        return R.layout.fragment_relation_share1
    }

    override fun initView() {
        super.initView()
        ivAvatar1.setAvatar(friendInfo.avatar, friendInfo.showName())
        tvName1.text = friendInfo.showName()

        val user = UserCenter.getInstance(requireContext()).currUser
        // With no current user the second avatar and name keep their layout defaults.
        user?.let {
            ivAvatar2.setAvatar(user.profile.imgData?.avatar, user.profile.nickname)
            tvName2.text = user.profile.nickname
        }

        val currentTimeMillis = System.currentTimeMillis()
        val diff = currentTimeMillis - friendInfo.crateTime
        // Under one day shows 1; otherwise the day count gets 0.5 added before rounding, e.g. 25
        // hours gives 1.04 + 0.5 = 1.54, which rounds to 2.
        val durationDate = if (diff < (24 * 60 * 60 * 1000L)) {
            1
        } else {
            Math.round(diff / (24 * 60 * 60 * 1000f) + 0.5f)
        }
        // Pads to three digits, e.g. 7 becomes 007; counts above 999 show every digit.
        tvDay.text = "%03d".format(durationDate.toInt())

        // Both dates use the device locale and default time zone.
        val startTime = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(friendInfo.crateTime))
        val endTime = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date())
        tvDate.text = "$startTime ~ $endTime"
    }

    override val mBaseModalStyle: Int get() {
        return 5
    }
}

/*
 * Fills a footer with a start date and the number of days since it. setData takes the date from
 * the current user's profile signTime and falls back to 0 when there is no user or profile.
 * setFriendsTxt takes an explicit timestamp and uses friend-specific strings. Both write the same
 * two text views, so whichever call runs last decides what is shown.
 */
package io.telnonor.lite.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import io.telnonor.lite.sinkmodule.databinding.ViewUserCenterFootBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18nArgs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FootView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {

    private val binding = ViewUserCenterFootBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(
        fragment: BaseFragment
    ) {
        forbidSimulateClick(this)
        setOnClickListener(FootClickListener(this))
        val currUser = UserCenter.getInstance(context).currUser
        val userProfile = currUser?.profile
        // The 0L fallback formats as the epoch date in the device time zone.
        val time = if (currUser != null && userProfile != null) {
            userProfile.signTime
        } else {
            0L
        }
        binding.tvStartTime.text = i18nArgs(
            "set_duration_note1",
            SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(time))
        )

        // Integer division floors to whole elapsed days, and +1 counts the start day as day one;
        // for example, 36 hours elapsed gives 1 + 1 = 2.
        val time1 = (System.currentTimeMillis() - time) / (24 * 60 * 60 * 1000)
        binding.tvDurationTime.text = i18nArgs("set_duration_note2", time1 + 1)
    }

    fun setFriendsTxt(date: Long) {
        binding.tvStartTime.text = i18nArgs("im_friends_duration_title", SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(
            Date(date)))

        // Same day count as setData. A timestamp up to a day in the future truncates toward zero,
        // so it still shows 1.
        val time1 = (System.currentTimeMillis() - date) / (24 * 60 * 60 * 1000)
        binding.tvDurationTime.text = i18nArgs("im_friends_duration_note", time1 + 1)
    }
}

/*
 * Shows a phone-usage notice inside a chat by parsing the message's JSON content into
 * PhoneUsageStatusInfo and matching its notifyType against five UsageNotifyType values. Each
 * matched type sets localized text, filling in a formatted time, a count or a device name where it
 * has one, and picks its own icon. The icon always ends up as the leading compound drawable of the
 * same text view.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import com.google.gson.Gson
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewCheckStatusMessageBinding
import io.telnonor.lite.utils.StandingTimeTools
import io.cybezo.data.im.message.PhoneUsageStatusInfo
import io.cybezo.data.im.message.UsageNotifyType
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

class ChatCheckStatusMessageView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) :
    LinearLayout(context, attr) {

    private var mBinding: ViewCheckStatusMessageBinding

    init {
        mBinding = ViewCheckStatusMessageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showMessage(message: Message) {
        // A new Gson instance parses the content on every call; content that is not valid JSON
        // makes fromJson throw out of this method.
        val messageInfo =
            Gson().fromJson(message.message.content, PhoneUsageStatusInfo::class.java)
        // For a notifyType that matches no branch, only this default icon is applied and the text
        // is left as it was.
        var drawable: Drawable? = AppCompatResources.getDrawable(context, R.mipmap.ic_im_chat_check_noti)
        if (messageInfo.notifyType == UsageNotifyType.SINGLE_USE_PHONE_TIME.type) {
            // A missing time is formatted as 0 rather than skipped.
            mBinding.tvCheckMessage.text =
                i18nArgs(
                    key = "status_usage_once_max_im",
                    StandingTimeTools.formatTime(messageInfo.time ?: 0)
                )
            drawable = AppCompatResources.getDrawable(context, R.mipmap.ic_im_chat_check_noti)
        } else if (messageInfo.notifyType == UsageNotifyType.PER_DAY_USE_PHONE_TIME.type) {
            mBinding.tvCheckMessage.text =
                i18nArgs(
                    key = "status_usage_day_max_im",
                    StandingTimeTools.formatTime(messageInfo.time ?: 0)
                )
            drawable = AppCompatResources.getDrawable(context, R.mipmap.ic_im_chat_check_day_use)
        } else if (messageInfo.notifyType == UsageNotifyType.PER_DAY_USE_PHONE_NUM.type) {
            // A missing count is shown as 0.
            mBinding.tvCheckMessage.text =
                i18nArgs(key = "status_unlock_time_max_im", messageInfo.num ?: 0)
            drawable =
                AppCompatResources.getDrawable(context, R.mipmap.ic_im_chat_check_use_phone_num)
        } else if (messageInfo.notifyType == UsageNotifyType.NIGHT_USE_PHONE.type) {
            mBinding.tvCheckMessage.text = i18n(key = "status_using_phone_sleeping_im")
            drawable = AppCompatResources.getDrawable(context, R.mipmap.ic_im_chat_check_night_use)
        } else if (messageInfo.notifyType == UsageNotifyType.CHANGE_DEVICE.type) {
            // The device line is added on a second line only when a device name is present;
            // otherwise only the base sentence is shown.
            mBinding.tvCheckMessage.text = if (messageInfo.deviceName.isNullOrEmpty()) {
                i18n(key = "monitor_account_login_new_im")
            } else {
                i18n(key = "monitor_account_login_new_im") + "\n" + i18nArgs(
                    "common_device",
                    messageInfo.deviceName ?: ""
                )
            }
            drawable =
                AppCompatResources.getDrawable(context, R.mipmap.ic_im_chat_check_chang_device)
        }
        // Places the chosen icon at the start side at its intrinsic size and clears the other
        // three sides.
        mBinding.tvCheckMessage.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }
}

/*
 * Shows a card with a user's place summary and handles taps on it. setData fills the card from a
 * UserPlace: a count line, a place label with a fallback for an empty name, an arrival time, and a
 * mark that appears only on the top card. onClick takes a FriendInfo and either opens a countdown
 * dialog while worldUnlockTime is positive or posts 2 on the "key_world_card_banner" LiveEventBus
 * channel. The countdown dialog can lead to a notice dialog, whose OK posts 4 on that same
 * channel.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.databinding.ViewPlacesCardBinding
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.UserPlace
import io.cybezo.ui.dialog.CountdownDialog
import io.cybezo.ui.dialog.NoticeDialog
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class PlacesCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseView(context, attrs) {
    private val binding = ViewPlacesCardBinding.inflate(LayoutInflater.from(context), this, true)

    private var isTop: Boolean = false

    /**
     * The page showing this card. WorldCardBanner opens another user's world from this card only
     * while it is set.
     */
    var fragment: BaseFragment? = null

    init {
        // Turning off clipping lets child views draw outside this view's bounds.
        clipChildren = false
    }

    fun setData(friendInfo: FriendInfo, userPlace: UserPlace?, isTop: Boolean) {
        // A null place returns at once and leaves every field, including the mark visibility, as
        // an earlier call set it.
        userPlace ?: return
        this.isTop = isTop
        userPlace.let {
            with(binding.cardView) {
                setRoundRect(16f.dp)
            }
            binding.tvNewLocations.text = i18nArgs("map_world_mark", it.unknownPlaceCount)
            // With more than one place, the name goes into the world_place_etc template. An empty
            // name is first replaced by the sos_message_nonloc text, so the label always has a
            // place part.
            if (it.unknownPlaceCount > 1) {
                binding.tvPlaces.text = it.unknownPlaceName + i18n("world_place_etc")
                if (it.unknownPlaceName.isEmpty()) {
                    binding.tvPlaces.text = i18nArgs("world_place_etc", i18n("sos_message_nonloc"))
                } else {
                    binding.tvPlaces.text = i18nArgs("world_place_etc", it.unknownPlaceName)
                }
            } else {
                // With one place or none, the name is shown as it is, and the sos_message_nonloc
                // text is used when the name is empty.
                binding.tvPlaces.text = it.unknownPlaceName
                if (it.unknownPlaceName.isEmpty()) {
                    i18n("sos_message_nonloc")
                    binding.tvPlaces.text = i18n("sos_message_nonloc")
                }
            }
            // The epoch-millisecond create time is converted in the device's default zone, so the
            // same value can read differently in another zone.
            val time = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(it.unknownPlaceCreateTime),
                ZoneId.systemDefault()
            )
            // A time from today shows only hours and minutes, such as 14:30. Older times also show
            // the month and day in front.
            if (TimeUtils.isToday(it.unknownPlaceCreateTime)) {
                binding.tvTime.text = i18nArgs("world_today_arrive", time.format(DateTimeFormatter.ofPattern("HH:mm")))
            } else {
                binding.tvTime.text = i18nArgs("world_history_arrive", time.format(DateTimeFormatter.ofPattern("MM-dd HH:mm")))
            }

            if (isTop) {
                binding.imgMark.visibility = VISIBLE
            } else {
                binding.imgMark.visibility = GONE
            }
        }
    }

    fun onClick(friendInfo: FriendInfo) {
        // A positive worldUnlockTime takes priority: the countdown dialog opens, and nothing is
        // posted until its notice dialog is confirmed.
        if (friendInfo.worldUnlockTime > 0) {
            showCountdownDialog(friendInfo)
        } else {
            // Either branch posts 2 on key_world_card_banner, whatever worldLock holds.
            if (friendInfo.worldLock != 1) {
                LiveEventBus.get<Int>("key_world_card_banner").post(2)
            } else {
                LiveEventBus.get<Int>("key_world_card_banner").post(2)
            }
        }
    }

    private fun showCountdownDialog(friendInfo: FriendInfo) {
        val dialogCountdown = CountdownDialog(context, this)
        // worldUnlockTime is passed to the dialog, and the callback given with it closes this
        // dialog and opens the notice dialog.
        dialogCountdown.setNumber(friendInfo.worldUnlockTime) {
            dialogCountdown.dismiss()
            showCountdownFinishDialog()
        }
        // OK only closes the countdown dialog and posts nothing.
        dialogCountdown.setOkClick {
            dialogCountdown.dismiss()
        }
        dialogCountdown.showPopupWindow()
    }

    private fun showCountdownFinishDialog() {
        val dialogNotice = NoticeDialog(context, this)
        dialogNotice.setOkClick {
            dialogNotice.dismiss()
            // Confirming the notice posts 4 on the same channel that onClick uses for 2.
            LiveEventBus.get<Int>("key_world_card_banner").post(4)
        }
        dialogNotice.showPopupWindow()
    }

}

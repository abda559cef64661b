package io.cybezo.ui.bonus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.cybezo.data.CouplesBonusItem
import io.cybezo.data.CouplesUser
import io.cybezo.data.DailyTask
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

/**
 * The couple's daily bonus once the day's tasks are done: the partner, how many tasks are done
 * and the button that opens the day's treasure box (the box page claims it).
 */
class CouplesBonusReplysDiailog : DialogFragment() {

    companion object {
        fun create(
            user: CouplesUser,
            dailyTask: DailyTask,
            coupleUserId: Long,
            listData: List<CouplesBonusItem>
        ) = CouplesBonusReplysDiailog().apply {
            this.user = user
            this.dailyTask = dailyTask
            this.coupleUserId = coupleUserId
            this.listData = listData
        }
    }

    private var user: CouplesUser? = null
    private var dailyTask: DailyTask? = null
    private var coupleUserId = 0L
    private var listData: List<CouplesBonusItem> = emptyList()

    fun show(manager: FragmentManager) {
        show(manager, "CouplesBonusReplysDiailog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_couples_bonus_replys, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created without create() (e.g. restored by the system): nothing to show.
        val task = dailyTask ?: run {
            dismissAllowingStateLoss()
            return
        }
        view.findViewById<AppCompatImageView>(R.id.iv_couple_avatar).url(user?.avatar)
        view.findViewById<UTTextView>(R.id.tv_couple_name).text =
            i18nArgs("Bonus_7", user?.showName() ?: "")
        view.findViewById<UTTextView>(R.id.tv_couple_tasks).text =
            "${listData.count { it.isComplete }}/${listData.size}"
        val button = view.findViewById<UTButton>(R.id.btn_couple_box)
        button.textView.text = i18n("box_open")
        button.singleClick {
            NavService.commonNav.openTreasureBox(task.awardBoxId.toInt(), "telnonor_bonus")
            dismissAllowingStateLoss()
        }
    }
}

/*
 * Renders one SOS request message row for a chat list built on BaseItemProvider. convert first
 * shows or hides the time label, then parses the message's JSON content into IMSosMessageInfo. It
 * may rewrite the parsed status to 3, then passes the status to setData, which sets the title,
 * notices, avatars and button visibility for statuses 0 to 3. Last, convert attaches click
 * listeners to the row and to the recall button. Both listeners throttle taps against a stored
 * per-view last click time, and only the recall button acts: it logs an analytics event and posts
 * the message on the "im_recall_message" bus channel.
 */
package io.cybezo.ui.im.provider

import android.view.View
import android.widget.Checkable
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.data.msg.IMSosMessageInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserRelation
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

class SosRightProvider(
    private val itemActions: IChatItemActions,
) : BaseItemProvider<Message>() {
    override val layoutId: Int = R.layout.item_im_chat_sos_right_layout
    /**
     * The layout resource ID is reused as the adapter view type, so it has to differ from the type
     * of every other provider registered in the same adapter.
     */
    override val itemViewType: Int = R.layout.item_im_chat_sos_right_layout

    /**
     * Runs on every bind, including rebinds of recycled holders. The time label is set before
     * parsing, so it is updated even when parsing stops the bind; in that case the rest of the row
     * keeps whatever state it had from its previous bind.
     */
    override fun convert(holder: BaseViewHolder, item: Message) {
        setTime(item.isShowTime, item.timeStr ?: "", holder.getView(R.id.tvTime))

        // An exception while parsing and a null result both end the bind early through the elvis
        // return.
        val msgContent = runCatching {
            Gson().fromJson(item.message.content, IMSosMessageInfo::class.java)
        }.getOrNull() ?: return
        // Requests from non-friends or pending requests past their expiry are shown as expired
        if (item.user?.relation != UserRelation.Friend.value || (msgContent!!.status == 0 && (System.currentTimeMillis() - msgContent.expireTime) >= 0)) {
            // Only this freshly parsed object changes; item.message.content keeps its stored
            // status, so the check runs again on every bind. A missing user or a non-friend
            // relation forces 3 even when the stored status is 1 or 2. Example: status 0,
            // expireTime 1,000,000 and now 1,000,000 give a difference of 0, which already counts
            // as expired.
            msgContent!!.status = 3
        }
        // A missing user gives an empty name inside the formatted title.
        val name = item.user?.showUserName.orEmpty()
        // setData uses title for statuses 0, 2 and 3, and title1 only for status 1.
        setData(
            helper = holder,
            data = item,
            title = i18nArgs("sosnew_add_title1", name),
            title1 = i18n("sosnew_add_title2"),
            requestStatus = msgContent!!.status,
        )
        val llRoot = holder.getView<View>(R.id.llRoot)
        llRoot.forbidSimulateClick()
        llRoot.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // A click counts only when more than 800 ms have passed since the stored time, or
                // when the view is Checkable. Example: a last time of 10,000 and a click at 10,500
                // gives 500, so the click is ignored. For the row, an accepted click only records
                // its time and does nothing else.
                if (currentTimeMillis - llRoot.getLastClickTime() > 800 || (llRoot is Checkable)) {
                    llRoot.setLastClickTime(currentTimeMillis)
                }
            }
        })

        val recallButton = holder.getView<View>(R.id.btnRecall)
        recallButton.forbidSimulateClick()
        recallButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // The same 800 ms throttle as the row. An accepted click stores its time before
                // logging, so a second tap within 800 ms neither logs nor posts again.
                if (currentTimeMillis - recallButton.getLastClickTime() > 800 || (recallButton is Checkable)) {
                    recallButton.setLastClickTime(currentTimeMillis)
                    val param = mutableMapOf<String, Any>()
                    param["action"] = "recall"
                    param["upal_id"] = item.message.receiverId
                    Analyze.event("sos_request_apply", param)
                    // The whole Message is posted; any handling of the recall is left to whatever
                    // observes the "im_recall_message" channel.
                    LiveEventBus.get<Message>("im_recall_message").post(
                        item,
                    )
                }
            }
        })
    }

    /**
     * Chooses the row's layout state from requestStatus alone; convert computes the title strings.
     * Holders are recycled, so each branch sets every view it relies on, whether shown or hidden.
     * A status outside 0 to 3 matches no branch, and the row then keeps the views and texts from
     * its previous bind.
     */
    private fun setData(
        helper: BaseViewHolder,
        data: Message,
        title: String,
        title1: String,
        requestStatus: Int,
    ) {
        // The rounded corners are applied again on every bind, whatever the status.
        helper.getView<View>(R.id.btnRecall).setRoundRect(8f.getDp())
        when (requestStatus) {
            // Status 0 is the only state that shows tvNotice1 and hides btnInvalid, so the recall
            // button is the only button shown.
            0 ->
                {
                    helper.getView<UTTextView>(R.id.tvTitle).text = title
                    helper.getView<View>(R.id.tvNotice).apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    helper.getView<UTTextView>(R.id.tvNotice).text =
                        i18n("sosnew_add_title1_exp")
                    helper.getView<View>(R.id.flAvatar).apply {
                        if (visibility == View.VISIBLE) {
                            visibility = View.GONE
                        }
                    }
                    helper.getView<View>(R.id.llBtn).apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    helper.getView<View>(R.id.btnRecall).apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    helper.getView<View>(R.id.btnInvalid).apply {
                        if (visibility == View.VISIBLE) {
                            visibility = View.GONE
                        }
                    }
                    helper.getView<View>(R.id.tvNotice1).apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                }

            // Status 1 is the only state that shows flAvatar and uses title1. It hides the notice,
            // the recall button and llBtn.
            1 ->
                {
                    helper.getView<View>(R.id.tvNotice).apply {
                        if (visibility == View.VISIBLE) {
                            visibility = View.GONE
                        }
                    }
                    helper.getView<View>(R.id.btnRecall).apply {
                        if (visibility == View.VISIBLE) {
                            visibility = View.GONE
                        }
                    }
                    helper.getView<View>(R.id.llBtn).apply {
                        if (visibility == View.VISIBLE) {
                            visibility = View.GONE
                        }
                    }
                    helper.getView<View>(R.id.flAvatar).apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    helper.getView<UTTextView>(R.id.tvTitle).text = title1
                    // The self avatar comes from the current user in UserCenter. A missing user
                    // gives an empty nickname and a null avatar value.
                    helper.getView<AvatarImageView>(R.id.imgAvatarSelf).setAvatarStrokeColor(
                        context.resources.getColor(
                            R.color.light_100,
                            null,
                        ),
                    )
                    helper.getView<AvatarImageView>(R.id.imgAvatarSelf).showAvatar(
                        UserCenter.getInstance(context).currUser?.profile?.nickname ?: "",
                        UserCenter.getInstance(context).currUser?.profile?.imgData?.avatar,
                    )
                    helper.getView<AvatarImageView>(R.id.imgAvatarOther).setAvatarStrokeColor(
                        context.resources.getColor(
                            R.color.light_100,
                            null,
                        ),
                    )
                    // The other avatar comes from data.user, with empty strings when that user is
                    // missing.
                    helper.getView<AvatarImageView>(R.id.imgAvatarOther).showAvatar(
                        data.user?.showUserName ?: "",
                        data.user?.avatar ?: "",
                    )
                    helper.getView<View>(R.id.tvNotice1).apply {
                        if (visibility == View.VISIBLE) {
                            visibility = View.GONE
                        }
                    }
                }

            // Status 2 shows the recall button and btnInvalid together, labels btnInvalid with the
            // rejection text, and hides tvNotice.
            2 ->
                {
                    helper.getView<UTTextView>(R.id.tvTitle).text = title
                    helper.getView<View>(R.id.tvNotice).apply {
                        if (visibility == View.VISIBLE) {
                            visibility = View.GONE
                        }
                    }
                    helper.getView<View>(R.id.btnRecall).apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    helper.getView<View>(R.id.llBtn).apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    helper.getView<View>(R.id.flAvatar).apply {
                        if (visibility == View.VISIBLE) {
                            visibility = View.GONE
                        }
                    }
                    helper.getView<View>(R.id.btnInvalid).apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    helper.getView<UTTextView>(R.id.btnInvalid).text =
                        i18n("common_others_rejected")
                    helper.getView<View>(R.id.tvNotice1).apply {
                        if (visibility == View.VISIBLE) {
                            visibility = View.GONE
                        }
                    }
                }

            // Status 3 is also the state convert forces for non-friends and for expired pending
            // requests. It differs from status 2 only in showing tvNotice with its own text and in
            // labelling btnInvalid as expired.
            3 ->
                {
                    helper.getView<UTTextView>(R.id.tvTitle).text = title
                    helper.getView<View>(R.id.btnRecall).apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    helper.getView<View>(R.id.tvNotice).apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    helper.getView<UTTextView>(R.id.tvNotice).text =
                        i18n("status_apply_others_off")
                    helper.getView<View>(R.id.llBtn).apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    helper.getView<View>(R.id.flAvatar).apply {
                        if (visibility == View.VISIBLE) {
                            visibility = View.GONE
                        }
                    }
                    helper.getView<View>(R.id.btnInvalid).apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    helper.getView<UTTextView>(R.id.btnInvalid).text =
                        i18n("im_request_expired")
                    helper.getView<View>(R.id.tvNotice1).apply {
                        if (visibility == View.VISIBLE) {
                            visibility = View.GONE
                        }
                    }
                }
        }
    }

    /**
     * show has a default, but time after it has none, so callers still pass time positionally or
     * by name. The text is assigned even when the label is hidden, so a recycled label never keeps
     * text from an earlier bind.
     */
    fun setTime(show: Boolean = false, time: String, tvTime: UTTextView) {
        if (show) {
            tvTime.visibility = View.VISIBLE
        } else {
            tvTime.visibility = View.GONE
        }
        tvTime.text = time
    }
}

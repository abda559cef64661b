/*
 * Renders a chat row that asks the user to accept a location request, with a button that stays
 * active for 24 hours after the message was created and a live countdown of the time left. convert
 * fills the texts, cancels any timer left on the reused holder, then shows one of three states:
 * already allowed, counting down, or expired. ReqLocViewHolder keeps the running timer and its
 * message, so the attach listener can stop the countdown on detach and rebuild it through convert
 * on reattach. A successful accept posts a GhostChange on LiveEventBus.
 */
package io.cybezo.ui.im.provider

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.mine.setting.GhostChange
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.TimeUtils
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.utwidget.utils.toPX

class LocationReqProvider(private val itemActions: IChatItemActions) :
    BaseItemProvider<Message>() {
    override val layoutId: Int = R.layout.item_chat_location_req
    private val log = CTLog("LocationReqProvider")
    private val handler = Handler(Looper.getMainLooper())
    override val itemViewType: Int = R.layout.item_chat_now_share_left

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // IMChatAdapter passes no attach or detach to its providers, so the row's own view stops
        // the countdown when it leaves the window (the chat closed) and starts it again on return.
        return ReqLocViewHolder(parent.getItemView(layoutId)).apply {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // This runs only when a countdown was live at detach, because message is set
                    // only while a timer runs. Allowed, expired and accepted rows are not rebound
                    // here. convert works out the remaining time again from the clock.
                    if (timer == null) message?.let { convert(this@apply, it) }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    timer?.cancel()
                    // Clearing the timer is what tells the attach listener that the countdown must
                    // be rebuilt.
                    timer = null
                }
            })
        }
    }

    override fun convert(baseViewHolder: BaseViewHolder, messageEntity: Message) {
        try {
            if (messageEntity.user != null) {
                // A non-blank remark name wins over the nickname. If the chosen value is null, the
                // title and tips use an empty name.
                var remarkName =
                    if (messageEntity.user!!.remarkName.isNullOrBlank()) messageEntity.user!!.nickname else messageEntity.user!!.remarkName
                if (remarkName == null) {
                    remarkName = ""
                }
                baseViewHolder.setText(
                    R.id.tv_loc_req_title,
                    "lbs_ghost_accept_title".i18nArgs(remarkName)
                )
                baseViewHolder.setText(
                    R.id.tv_loc_req_tips,
                    "lbs_ghost_accept_text".i18nArgs(remarkName)
                )
            }
            val view = baseViewHolder.getView<UTButton>(R.id.btn_loc_req)
            baseViewHolder.setText(R.id.tv_loc_req_time, messageEntity.timeStr)
            // A recycled holder may still be running the previous message's timer. Cancelling it
            // and clearing message stops that timer from writing into this row.
            val timer = (baseViewHolder as ReqLocViewHolder).timer
            timer?.cancel()
            baseViewHolder.timer = null
            baseViewHolder.message = null
            view.setRoundRect(12f.toPX)
            baseViewHolder.setVisible(R.id.tv_loc_req_timeout, true)

            // State 12 is shown as already allowed: the button is disabled and there is no
            // countdown text.
            if (messageEntity.message.state == 12) {
                view.textId = "common_authorize_allow_button"
                view.isEnabled = false
                baseViewHolder.setVisible(R.id.tv_loc_req_timeout, false)
            } else {
                view.textId = "lbs_ghost_accept_button"
                // A request stays open for 24 hours after it was created
                val time =
                    messageEntity.message.createAt + 24 * 60 * 60 * 1000 - System.currentTimeMillis()
                // For a message created 20 hours ago, time is 86,400,000 − 72,000,000 = 14,400,000
                // ms, so a 4-hour countdown starts. A message created 25 hours ago gives a
                // negative value and takes the expired branch.
                if (time > 0) {
                    view.isEnabled = true
                    baseViewHolder.setVisible(R.id.tv_loc_req_timeout, true)
                    view.setOnClickListener {
                        // The callback reports success. Only then is the button locked, the
                        // countdown dropped and message cleared so reattaching does not restart
                        // it, and the sender's uid posted with type 1.
                        itemActions.acceptLocation(messageEntity) {
                            if (it) {
                                view.textId = "lbs_ghost_request_deal"
                                view.isEnabled = false
                                baseViewHolder.timer?.cancel()
                                baseViewHolder.timer = null
                                baseViewHolder.message = null
                                LiveEventBus.get<Any>("update_ghost_user")
                                    .post(GhostChange(1, mutableListOf(messageEntity.user!!.uid)))
                            }
                        }
                    }
                    // Ticks once a second until the deadline. millisUntilFinished is ignored
                    // because updateTimer works out the time left from createAt and the clock.
                    baseViewHolder.timer = object : CountDownTimer(time, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            updateTimer(baseViewHolder, messageEntity)
                        }

                        // At the deadline the row switches to the same expired state as the branch
                        // where time is not positive.
                        override fun onFinish() {
                            baseViewHolder.setVisible(R.id.tv_loc_req_timeout, false)
                            view.isEnabled = false
                            view.textId = "lbs_ghost_request_pass"
                        }
                    }
                    // Setting message only here marks the row as having a live countdown for the
                    // attach listener.
                    baseViewHolder.message = messageEntity
                    baseViewHolder.timer?.start()
                } else {
                    baseViewHolder.setVisible(R.id.tv_loc_req_timeout, false)
                    view.isEnabled = false
                    view.textId = "lbs_ghost_request_pass"
                }
            }

        } catch (e: Exception) {
            // Any exception while binding is printed, and the row stays as far as it was filled.
            e.printStackTrace()
        }
    }

    /**
     * Formats the time left as hours, minutes and seconds. It repeats convert's 24-hour deadline
     * formula, so both must change together.
     */
    private fun updateTimer(baseViewHolder: BaseViewHolder, messageEntity: Message) {
        val time =
            messageEntity.message.createAt + 24 * 60 * 60 * 1000 - System.currentTimeMillis()
        baseViewHolder.setText(R.id.tv_loc_req_timeout, TimeUtils.getTimeDifferenceFormatHMS(time))
    }

    /**
     * Holder that owns the row's countdown. timer and message are both null whenever no countdown
     * is running.
     */
    class ReqLocViewHolder(v: View) : BaseViewHolder(v) {
        var timer: CountDownTimer? = null
        var message: Message? = null
    }

}

/*
 * Renders a chat row for a planet invite: the peer's name goes into the title and tips, and the
 * button and countdown follow the message state and a deadline of the invite time plus 24 hours.
 * `convert` sets up each binding, and a live invite gets a per-row `CountDownTimer` that ticks
 * once a second through `updateTimer` and disables the button when it finishes.
 * `PlanetInviteHolder` keeps that timer and the parsed info. The attach and detach hooks use them
 * to stop and rebuild the countdown as the row leaves and re-enters the window. Accepting the
 * invite cancels the timer and clears it, so it is not rebuilt.
 */
package io.cybezo.ui.im.provider

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.TimeUtils
import io.cybezo.data.im.message.PlanetInviteMessageInfo
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.utwidget.utils.toPX

class PlanetInviteProvider(private val itemActions: IChatItemActions): BaseItemProvider<Message>() {
    private val log = CTLog("LocationReqProvider")

    /**
     * The layout resource id also serves as the view type, so this row type is distinct from
     * providers that use other layouts.
     */
    override val itemViewType = R.layout.item_chat_planet_invite
    override val layoutId = R.layout.item_chat_planet_invite

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return PlanetInviteHolder(parent.getItemView(layoutId))
    }

    /**
     * Stops the ticking once the row is off screen, so the timer no longer writes into a view that
     * is not shown.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? PlanetInviteHolder)?.timer?.cancel()
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val inviteHolder = holder as? PlanetInviteHolder ?: return
        val info = inviteHolder.info ?: return
        // A null timer means the last binding had no countdown: state 14, expired, or accepted.
        // Such rows stay as bound and are not restarted here.
        if (inviteHolder.timer == null) return
        inviteHolder.timer?.cancel()
        val btnShare = holder.getView<UTButton>(R.id.btn_planet_invite)
        // The remaining time is recomputed from the clock rather than resumed from the old timer.
        // For example, an invite sent one hour ago gives 86,400,000 − 3,600,000 = 82,800,000 ms
        // left.
        inviteHolder.timer = object : CountDownTimer(info.inviteTime + 24 * 60 * 60 * 1000 - System.currentTimeMillis(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateTimer(holder, info)
            }

            override fun onFinish() {
                holder.setVisible(R.id.tv_planet_invite_timeout, false)
                btnShare.isEnabled = false
                btnShare.textId = "lbs_ghost_request_pass"
            }
        }
        inviteHolder.timer?.start()
    }

    /**
     * Any exception in the body, such as unparseable content, is printed and leaves the row as far
     * as it had been bound.
     */
    override fun convert(baseViewHolder: BaseViewHolder, messageEntity: Message) {
        try {
            val peer = messageEntity.user
            if (peer != null) {
                // A remark name that is blank counts as missing, so the nickname is shown instead.
                // A null result becomes an empty string in the text below.
                val address = if (peer.remarkName == null || peer.remarkName!!.isBlank()) {
                    peer.nickname
                } else {
                    peer.remarkName
                }

                baseViewHolder.setText(
                    R.id.tv_planet_invite_title,
                    i18nArgs("lbs_sb_request_your_location", address ?: "")
                )

                baseViewHolder.setText(
                    R.id.tv_planet_invite_tips,
                    i18nArgs("lbs_request_location_note", address ?: "")
                )
            }

            val btnShare = baseViewHolder.getView<UTButton>(R.id.btn_planet_invite)

            baseViewHolder.setText(
                R.id.tv_planet_invite_time,
                messageEntity.timeStr
            )

            (baseViewHolder as PlanetInviteHolder).timer?.cancel()
            // Holders are reused, so the previous message's timer is cancelled and dropped before
            // rebinding. The null also tells `onViewAttachedToWindow` not to restart a countdown
            // unless the live branch below sets a new one.
            baseViewHolder.timer = null

            btnShare.setRoundRect(12f.toPX)
            // The timeout label is visible by default, and each branch that has no countdown hides
            // it again.
            baseViewHolder.setVisible(R.id.tv_planet_invite_timeout, true)

            // Messages in state 14 get a disabled allow label without parsing the content at all.
            if (messageEntity.message.state == 14) {
                btnShare.textId = "common_authorize_allow_button"
                btnShare.isEnabled = false
                baseViewHolder.setVisible(R.id.tv_planet_invite_timeout, false)
            } else {
                btnShare.textId = "lbs_ghost_accept_button"

                // A parse failure here throws into the outer catch, before any button state below
                // is set.
                val info = Gson().fromJson(messageEntity.message.content, PlanetInviteMessageInfo::class.java)

                // The deadline is `inviteTime` plus 86,400,000 ms. A result of zero or less counts
                // as expired and goes to the else branch.
                val milliSecondsInFuture = info.inviteTime + 24 * 60 * 60 * 1000 - System.currentTimeMillis()
                if (milliSecondsInFuture > 0) {
                    btnShare.isEnabled = true

                    baseViewHolder.setVisible(R.id.tv_planet_invite_timeout, true)
                    btnShare.setOnClickListener{
                        // When the callback reports true, the button turns into a disabled label
                        // and the timer is cancelled and nulled. This stops `onFinish` from later
                        // replacing the label and keeps the reattach hook from rebuilding the
                        // timer.
                        itemActions.acceptPlanetInvite(messageEntity) { isAccept ->
                            if (isAccept) {
                                btnShare.textId = "lbs_ghost_request_deal"
                                btnShare.isEnabled = false

                                val provider = baseViewHolder as PlanetInviteHolder
                                provider.timer?.cancel()
                                provider.timer = null
                            }
                        }
                    }


                    // The info is stored so that `onViewAttachedToWindow` can rebuild the timer
                    // from the same `inviteTime`.
                    baseViewHolder.info = info
                    baseViewHolder.timer = object : CountDownTimer(milliSecondsInFuture, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            updateTimer(baseViewHolder, info)
                        }

                        override fun onFinish() {
                            baseViewHolder.setVisible(R.id.tv_planet_invite_timeout, false)
                            btnShare.isEnabled = false
                            btnShare.textId = "lbs_ghost_request_pass"
                        }

                    }

                    baseViewHolder.timer?.start()
                } else {
                    baseViewHolder.setVisible(R.id.tv_planet_invite_timeout, false)
                    btnShare.isEnabled = false
                    btnShare.textId = "lbs_ghost_request_pass"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The text is derived from the current time rather than from `millisUntilFinished`. A rebuilt
     * timer therefore shows the same deadline as the original one.
     */
    private fun updateTimer(baseViewHolder: BaseViewHolder, messageEntity: PlanetInviteMessageInfo) {
        val string = TimeUtils.getTimeDifferenceFormatHMS(messageEntity.inviteTime + 24 * 60 * 60 * 1000 - System.currentTimeMillis())
        baseViewHolder.setText(R.id.tv_planet_invite_timeout, string)
    }

    /**
     * Each holder owns at most one countdown at a time. Every path that replaces `timer` cancels
     * the old one first.
     */
    class PlanetInviteHolder(v: View): BaseViewHolder(v) {
        var timer: CountDownTimer? = null

        var info: PlanetInviteMessageInfo? = null
    }
}

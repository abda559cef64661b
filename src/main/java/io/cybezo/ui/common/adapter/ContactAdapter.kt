/*
 * Binds phone-contact rows in a list and drives two actions from them: sending a friend request
 * and inviting by SMS. convert picks a layout state from each ContactPhoneInfo, nickname versus
 * plain name and applied versus not. It wires the add icon to a throttled, logged friend request
 * and the invite button to shareContent. shareContent builds an invite link, logs it, marks the
 * item applied, sets jumpSms and opens the SMS composer. checkSuccess then animates the row saved
 * in clickItem, only while jumpSms is set, and clears both when the animation ends.
 */
package io.cybezo.ui.common.adapter

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getHighlightRemark
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.core.utils.ext.load
import io.cybezo.data.ContactPhoneInfo
import io.cybezo.ui.mine.social.ShareUtils
import io.cybezo.ui.mine.user.RequestSettingFragment
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTFrameAnimView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import kotlinx.coroutines.runBlocking

/**
 * fr is optional; without it the add icon still logs its analytics event but sends no friend
 * request.
 */
class ContactAdapter constructor(val fr: BaseFragment? = null) :
    BaseQuickAdapter<ContactPhoneInfo, BaseViewHolder>(R.layout.phone_contact_item) {
    /**
     * Root view of the row whose invite was last started, kept so checkSuccess can find that row's
     * button, animation and label later.
     */
    private var clickItem: ConstraintLayout? = null
    /**
     * Set only after an SMS intent is launched; checkSuccess does nothing while it is false and
     * resets it when the animation finishes.
     */
    private var jumpSms: Boolean = false
    /**
     * Campaign tag used in analytics events and as the share source; replaced through
     * setCampaignStr.
     */
    private var campaignAn = "invite_friend"
    /**
     * Search text whose matching part of each name is highlighted.
     */
    var key: String = ""

    override fun convert(holder: BaseViewHolder, item: ContactPhoneInfo) {
        // Index letter is the first character of matchName, for example "Bob" gives "B"; a null or
        // empty matchName gives "#".
        val keyName = if (item.matchName.isNullOrEmpty()) "#" else item.matchName!![0].toString()
        val rootVi = holder.getView<ConstraintLayout>(R.id.rootVi)
        holder.setText(R.id.contact_im, keyName)
        // Falls back to the phone number when the contact has no name.
        holder.setText(
            R.id.name,
            (if (item.name.isNullOrEmpty()) item.phoneNumber else item.name).getHighlightRemark(
                key,
                Color.parseColor("#4EE9CA")
            )
        )

        // Rows are recycled, so each branch sets the visibility of every action view explicitly
        // rather than relying on the defaults.
        val invitedTxt = holder.getView<UTTextView>(R.id.invitedTxt)
        val operate = holder.getView<UTButton>(R.id.btn_operate)
        val addOperate = holder.getView<ImageView>(R.id.add_operate)
        val finishAnimate = holder.getView<UTFrameAnimView>(R.id.finishAnimate)
        val contactHeader = holder.getView<ImageView>(R.id.contact_header)

        operate.setRoundRect(SizeUtils.dp2px(8f))
        contactHeader.setRoundRect(SizeUtils.dp2px(8f))

        val nickLay = holder.getView<LinearLayout>(R.id.nickLay)
        // Rows with a nickname show the nickname layout and avatar and hide the raw name and
        // number; rows without one show the name, number and an invite button instead.
        if (item.nickName.isNotEmpty()) {
            nickLay.visibility = View.VISIBLE
            contactHeader.visibility = View.VISIBLE
            val nicknameTxt = holder.getView<UTTextView>(R.id.nickName)
            val contactName = holder.getView<UTTextView>(R.id.contactName)
            nicknameTxt.text = item.nickName
            contactName.text = "guide_contact_7".i18nArgs((item.name))
            // The avatar is loaded only for a non-empty header; otherwise the recycled ImageView
            // keeps whatever it showed before.
            if (item.header.isNotEmpty()) {
                contactHeader.load(item.header)
            }

            holder.getView<UTTextView>(R.id.name).visibility = View.INVISIBLE
            holder.getView<UTTextView>(R.id.phoneNumber).visibility = View.INVISIBLE

            // An applied row shows the requested label and hides every action; otherwise only the
            // add icon is offered.
            if (item.whetherToApply) {
                invitedTxt?.visibility = View.VISIBLE
                invitedTxt.text = "common_requested_title".i18n()
                operate?.visibility = View.INVISIBLE
                finishAnimate?.visibility = View.INVISIBLE
                addOperate.visibility = View.INVISIBLE
                operate.visibility = View.INVISIBLE
            } else {
                operate.visibility = View.GONE
                addOperate.visibility = View.VISIBLE
                invitedTxt?.visibility = View.INVISIBLE
            }
        } else {
            operate.visibility = View.VISIBLE
            invitedTxt?.text = "common_invite_sent".i18n()
            contactHeader.visibility = View.INVISIBLE
            addOperate.visibility = View.GONE
            nickLay.visibility = View.INVISIBLE

            holder.getView<UTTextView>(R.id.name).visibility = View.VISIBLE
            holder.getView<UTTextView>(R.id.phoneNumber).visibility = View.VISIBLE

            // For an applied row the friend count is written into phoneNumber, but that view is
            // then hidden and the invited label is shown; otherwise the invite button is
            // re-enabled and labelled.
            if (item.whetherToApply) {
                holder.setText(R.id.phoneNumber, "common_contacts_upal_count".i18nArgs(item.friendCount))
                holder.setGone(R.id.phoneNumber, true)
                invitedTxt?.visibility = View.VISIBLE
                operate?.visibility = View.INVISIBLE
                finishAnimate?.visibility = View.INVISIBLE
            } else {
                operate.isEnabled = true
                operate.textView.text = "common_invite_title".i18n()
                operate?.visibility = View.VISIBLE
                holder.setGone(R.id.phoneNumber, false)
                invitedTxt?.visibility = View.INVISIBLE
                finishAnimate?.visibility = View.INVISIBLE
            }
        }
        addOperate.forbidSimulateClick()
        addOperate.setOnClickListener {
            // Ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks within 800 ms of the previous one are dropped, as long as the view is not
            // Checkable; lastClickTime is stored on the view itself.
            if (currentTimeMillis - addOperate.lastClickTime <= 800L && addOperate !is Checkable) {
                return@setOnClickListener
            }
            addOperate.lastClickTime = currentTimeMillis
            val user = UserCenter.getInstance(context).currUser
            Analyze.event(
                "share_invite", mapOf(
                    "utm_term" to (user?.id ?: ""),
                    "utm_content" to "contact",
                    "utm_source" to "app_invited",
                    "utm_medium" to "app_invited",
                    "utm_campaign" to campaignAn,
                )
            )
            val friendInfo = FriendInfo()
            friendInfo.userId = item.userId
            friendInfo.nickname = item.nickName
            // The request uses only the contact's userId and nickname, tagged with the
            // phone-contact request source.
            if (fr != null) {
                RequestSettingFragment.applyRequest(
                    fr, friendInfo, "", "",
                    FriendRequestSource("FRIEND_PHONE", null)
                )
            }
        }
        // Waits 500 ms after the button's click animation before recording this row as clickItem
        // and starting the share.
        operate.performClickWithAnimator = {
            operate.postDelayed({
                clickItem = rootVi
                shareContent(item.phoneNumber, item)
            }, 500)
        }
    }

    fun setCampaignStr(campaign: String) {
        campaignAn = campaign
    }

    fun checkSuccess() {
        if (jumpSms) {
            val operate =
                clickItem?.findViewById<UTButton?>(R.id.btn_operate)
            val finishAnimate =
                clickItem?.findViewById<UTFrameAnimView?>(R.id.finishAnimate)
            val invitedTxt =
                clickItem?.findViewById<UTTextView?>(R.id.invitedTxt)
            operate?.visibility = View.INVISIBLE
            finishAnimate?.visibility = View.VISIBLE
            finishAnimate?.fps = 15
            finishAnimate?.setAnimName("invite_success", true)
            finishAnimate?.play()
            finishAnimate?.setFinishCallback {
                finishAnimate?.postDelayed({
                    invitedTxt?.visibility = View.VISIBLE
                    operate?.visibility = View.INVISIBLE
                    operate?.loadingFinish()
                    operate?.restoreState()
                    finishAnimate?.visibility = View.INVISIBLE
                    clickItem = null
                    jumpSms = false
                }, 300)
            }
        }
    }

    private fun composeUrl(sharePath: String, uId: String, content: String, source: String) =
        if (sharePath.contains("?")) {
            "$sharePath&utm_term=$uId&utm_content=$source&utm_source=app_invited&utm_medium=app_invited&utm_campaign=$campaignAn"
        } else "$sharePath?utm_term=$uId&utm_content=$source&utm_source=app_invited&utm_medium=app_invited&utm_campaign=$campaignAn"

    private var mShareContent: String = ""
    private var shareContent: String? = ""

    private fun shareContent(phone: String, item: ContactPhoneInfo) {
        runBlocking {
            // The campaign "friend_contact_list" maps to source "friends_invite_contact" with type
            // 20; any other campaign, such as the default "invite_friend", is used as the source
            // itself with type 17.
            val source = if (campaignAn == "friend_contact_list") {
                "friends_invite_contact"
            } else campaignAn
            val type = if (campaignAn == "friend_contact_list") {
                20
            } else 17
            // runBlocking makes the caller wait for the share URL before anything below runs.
            val invite = ShareUtils.buildShareUrl(context, source, "contact", type)
            // With a null or empty URL nothing further happens: no event, no flag, no SMS, and the
            // item stays unapplied.
            if (!invite.isNullOrEmpty()) {
                val user = UserCenter.getInstance(context).currUser
                Analyze.event(
                    "share_invite", mapOf(
                        "utm_term" to (user?.id ?: ""),
                        "utm_content" to "contact",
                        "utm_source" to "app_invited",
                        "utm_medium" to "app_invited",
                        "utm_campaign" to source,
                    )
                )
                // The item is marked applied and jumpSms set before the SMS app opens, so a later
                // checkSuccess and the next bind of this row show the requested state.
                item.whetherToApply = true
                jumpSms = true
                shareContent = ShareUtils.buildShareContent(context, invite)
                sendMsg(phone, shareContent)
            }
        }
    }

    /**
     * Opens the SMS composer addressed to the given number, with the share text passed in the
     * "sms_body" extra.
     */
    private fun sendMsg(phone: String, s: String?) {
        val uri: Uri = Uri.parse("smsto:$phone")
        val it = Intent()
        it.action = Intent.ACTION_SENDTO
        it.putExtra("sms_body", s)
        it.type = "vnd.android-dir/mms-sms"
        it.data = uri
        // context is the adapter's RecyclerView context, so the activity is started from the
        // list's host screen.
        context?.startActivity(it)
    }

}

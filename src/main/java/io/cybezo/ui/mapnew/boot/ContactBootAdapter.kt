package io.cybezo.ui.mapnew.boot

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.getHighlightRemark
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.SizeUtils
import io.cybezo.data.ContactPhoneInfo
import io.cybezo.ui.mine.social.ShareUtils
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTFrameAnimView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.runBlocking

class ContactBootAdapter: BaseQuickAdapter<ContactPhoneInfo, BaseViewHolder>(R.layout.phone_contact_item) {

    private var campaignAn = "invite_friend"
    var key = ""
    private var mShareContent = ""

    private var jumpSms = false

    private var shareContent = ""

    private var clickItem: ConstraintLayout? = null

    fun setCampaignStr(campaign: String){
        campaignAn = campaign
    }
    override fun convert(holder: BaseViewHolder, item: ContactPhoneInfo) {
        // The avatar letter is the first character of the name, or "#" when the name is null or
        // empty.
        val startName = if(item.name.isNullOrEmpty()) "#" else item.name!![0].toString()
        val rootVi = holder.getView<ConstraintLayout>(R.id.rootVi)
        holder.setText(R.id.contact_im,startName)
        // With no name, the phone number becomes the title, so phoneNumber must be non-null then.
        // The part matching key is highlighted.
        holder.setText(R.id.name,(if(item.name.isNullOrEmpty()) item.phoneNumber else item.name)!!.getHighlightRemark( key,
            Color.parseColor("#4EE9CA")))
        val invitedTxt = holder.getView<UTTextView>(R.id.invitedTxt)
        val btnOperate = holder.getView<UTButton>(R.id.btn_operate)
        val finishAnimate = holder.getView<UTFrameAnimView>(R.id.finishAnimate)
        btnOperate.setRoundRect(SizeUtils.dp2px(8f))
        // Both branches set every view's visibility because row views are recycled between items.
        if(item.whetherToApply){
            holder.setText(R.id.phoneNumber, i18nArgs("common_contacts_upal_count",item.friendCount))
            holder.setVisible(R.id.phoneNumber,true)
            invitedTxt?.visibility = View.VISIBLE
            invitedTxt?.visibility = View.VISIBLE
            btnOperate?.visibility = View.INVISIBLE
            finishAnimate?.visibility = View.INVISIBLE
        }else{
            btnOperate.isEnabled = true
            btnOperate.textView.text = i18n("common_invite_title")
            btnOperate?.visibility = View.VISIBLE
            holder.setVisible(R.id.phoneNumber,false)
            invitedTxt?.visibility = View.INVISIBLE
            finishAnimate?.visibility = View.INVISIBLE
        }
        // The 500 ms delay lets the button animation run. clickItem keeps this row's root so
        // checkSuccess can find its views later.
        btnOperate.performClickWithAnimator = {
            btnOperate.postDelayed({
                clickItem = rootVi
                shareContent(item.phoneNumber,item)
            },500)

        }
    }

    /**
     * This acts only after shareContent has set jumpSms. The success animation plays at 15 fps.
     * 300 ms after it ends, the row switches to invited text and the state is cleared, so later
     * calls do nothing until the next share.
     */
    fun checkSuccess(){
        if(jumpSms){
            Log.e("xwb","jinlaile")
            val btnOperate = clickItem?.findViewById<UTButton>(R.id.btn_operate)
            val finishAnimate = clickItem?.findViewById<UTFrameAnimView>(R.id.finishAnimate)
            val invitedTxt = clickItem?.findViewById<UTTextView>(R.id.invitedTxt)
            btnOperate?.visibility = View.INVISIBLE
            finishAnimate?.visibility = View.VISIBLE
            finishAnimate?.fps = 15
            finishAnimate?.setAnimName("invite_success",true)
            finishAnimate?.play()
            finishAnimate?.setFinishCallback {
                finishAnimate?.postDelayed({
                    invitedTxt?.visibility = View.VISIBLE
                    btnOperate?.visibility = View.INVISIBLE
                    btnOperate?.loadingFinish()
                    btnOperate?.restoreState()
                    finishAnimate?.visibility = View.INVISIBLE
                    clickItem = null
                    jumpSms = false
                },300)
            }
        }
    }
    private fun composeUrl(basePath: String, uid: String, content: String, source: String): String {
        var url = basePath
        url = if (basePath.contains("?")) {
            "$basePath&utm_term=$uid&utm_content=$source&utm_source=app_invited&utm_medium=app_invited&utm_campaign=$campaignAn"
        } else {
            "$basePath?utm_term=$uid&utm_content=$source&utm_source=app_invited&utm_medium=app_invited&utm_campaign=$campaignAn"
        }
        return url
    }

    private fun shareContent(phone: String,item: ContactPhoneInfo) {
        // runBlocking holds the calling thread until the share URL is built.
        runBlocking {
            val url =  ShareUtils.buildShareUrl(context,campaignAn,"contact")
            // For a null or empty URL nothing is logged, the item is not marked and no SMS is
            // opened.
            if (!url.isNullOrEmpty()) {
                val uid = UserCenter.getInstance(context).currUser?.id
                Analyze.event(
                    "share_invite", mapOf(
                        "utm_term" to if (uid == null) "" else uid,
                        "utm_content" to "contact",
                        "utm_source" to "app_invited",
                        "utm_medium" to "app_invited",
                        "utm_campaign" to campaignAn
                    )
                )
                // The item is marked as applied before the SMS screen opens, so the next bind
                // shows the invited state whether or not a message is sent.
                item.whetherToApply = true
                jumpSms = true
                // buildShareContent must return non-null here, or `!!` throws.
                shareContent = ShareUtils.buildShareContent(context,url)!!
                sendMsg(phone, shareContent)
            }
        }
    }

    private fun sendMsg(phone: String, msg: String?) {
        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to phone. "sms_body"
        // prefills the text.
        val smsToUri = Uri.parse("smsto:$phone")
        val intent = Intent()
        intent.action = Intent.ACTION_SENDTO
        intent.putExtra("sms_body",msg)
        intent.type = "vnd.android-dir/mms-sms"
        intent.data = smsToUri
        context?.startActivity(intent)
    }

}

/*
 * Renders a chat bubble for a shared link, such as a group, friend card, room, group call,
 * personal page, Ocat, planet or mini app. The constructor inflates one fixed layout. showData is
 * then called for each bind. It recolors the bubble for the side the message is on, then
 * dispatches on linkData.type to one renderer. That renderer uses Gson to parse linkData.data into
 * a payload class, fills in the name, ID and gender views, highlights the link text and wires
 * clicks to IChatItemActions callbacks. The view is reused across messages, and each renderer sets
 * only the views it touches. So any view whose state differs between link types must be reset in
 * showData, initView or every renderer.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.resp.ConvenerGroup
import io.telnonor.lite.im.conn.data.resp.ShareBusinessType
import io.telnonor.lite.im.conn.data.resp.ShareGroupRet
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserSex
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.core.utils.ext.jsonObject
import io.cybezo.ui.im.provider.IChatItemActions
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

/**
 * The JvmOverloads constructor produces the one-, two- and three-argument forms, so the view can
 * be built from code or inflated from XML.
 */
class BaseChatLinkView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) :
    FrameLayout(context, attrs, def) {
    /**
     * Looked up from IMMgr.moduleMap by class on first use. If the module is not registered, this
     * logs and throws a RuntimeException. Kotlin's lazy does not cache a failed initializer, so
     * the lookup runs again on the next access. Only showGroup and showJoinRoom read it, and both
     * catch the exception.
     */
    private val contactModule: ContactModule by lazy {
        val clazz = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(clazz)) {
            CTLog.e("GETModule", "no module:$clazz")
            throw RuntimeException("no module:$clazz reg")
        }
        IMMgr.moduleMap[clazz] as ContactModule
    }
    private val mTvUrl: UTTextView
    private val mTvName: UTTextView
    private val mTvAction: UTTextView
    private val mTvAction2: UTTextView
    private val mViewLine: View
    private val mTvShareMessage: UTTextView
    private val mIvSex: ImageView
    private val root: View
    private val mLlUserInfo:LinearLayout
    /**
     * The message from the most recent showData call. Click lambdas in showAddFriend and
     * showPersonalWorld check that it is non-null before acting. Since showData sets it before any
     * listener is installed, that check passes once a bind has happened.
     */
    private var mMessage: Message? = null

    /**
     * inflate with attachToRoot set to true adds the layout as a child of this FrameLayout and
     * returns this view. The findViewById calls below therefore search this view's own children.
     */
    init {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.view_chat_base_link, this, true)
        mTvUrl = view.findViewById(R.id.tv_content_url)
        // Assigning the flags outright replaces every paint flag, so any underline or
        // strike-through flag from the layout is cleared and only anti-aliasing is left.
        mTvUrl.paintFlags = Paint.ANTI_ALIAS_FLAG
        mTvName = view.findViewById(R.id.tv_share_name)
        mTvAction = view.findViewById(R.id.tv_share_action)
        mTvAction2 = view.findViewById(R.id.tv_share_action2)
        mViewLine = view.findViewById(R.id.v_share_line)
        mTvShareMessage = view.findViewById(R.id.tv_share_id)
        mIvSex = view.findViewById(R.id.img_sex)
        root = view.findViewById(R.id.root)
        mLlUserInfo = view.findViewById(R.id.llUserInfo)
    }
    /**
     * isRight set to true applies the dark_ color and outline set, and false applies the light_
     * set. mTvAction2 is hidden on every bind because showOcatGroup is the only renderer that
     * shows it. The visibility of the sex icon is not reset here.
     */
    private fun initView(isRight: Boolean) {
        if (mTvAction2.visibility == View.VISIBLE) {
            mTvAction2.visibility = View.GONE
        }
        if (isRight) {
            mTvShareMessage.setTextColor(context.getColor(R.color.dark_60))
            mTvName.setTextColor(context.getColor(R.color.dark_100))
            mTvAction.setBackgroundResource(R.drawable.bg_black_line_r8)
            mTvAction2.setBackgroundResource(R.drawable.bg_black_line_r8)
            mViewLine.setBackgroundResource(R.color.dark_100)
            mTvAction.setTextColor(context.getColor(R.color.dark_100))
            mTvAction2.setTextColor(context.getColor(R.color.dark_100))
            mTvUrl.setTextColor(context.getColor(R.color.dark_100))
        } else {
            mTvShareMessage.setTextColor(context.getColor(R.color.light_60))
            mTvName.setTextColor(context.getColor(R.color.light_100))
            mTvAction.setBackgroundResource(R.drawable.bg_white_line_r8)
            mTvAction2.setBackgroundResource(R.drawable.bg_white_line_r8)
            mViewLine.setBackgroundResource(R.color.light_100)
            mTvAction.setTextColor(context.getColor(R.color.light_100))
            mTvAction2.setTextColor(context.getColor(R.color.light_100))
            mTvUrl.setTextColor(context.getColor(R.color.light_100))
        }
    }

    // 1 = male, 2 = female, anything else = other
    private fun showGender(gender: Int?) {
        when (gender) {
            2 -> {
                mIvSex.setImageResource(R.mipmap.ic_user_gender_girl)

            }
            1 -> {
                mIvSex.setImageResource(R.mipmap.ic_user_gender_boy)
            }
            else -> {
                mIvSex.setImageResource(R.mipmap.ic_user_gender_other)
            }
        }
    }

    /**
     * The order matters. The message is stored, colors are reset, and the user-info row and share
     * text are shown again, because showPlanet hides the row and showOcatGroup hides the share
     * text on earlier binds. Only then does the call dispatch. linkData must be non-null: the !!
     * throws here, outside any renderer's try/catch.
     */
    fun showData(message: Message, isRight: Boolean, itemActions: IChatItemActions?) {
        mMessage = message
        initView(isRight)
        mLlUserInfo.visibility = View.VISIBLE
        mTvShareMessage.visibility = View.VISIBLE
        // Types 5, 9, 10 or any other unlisted value fall to the else branch and are drawn as a
        // group share.
        when (message.linkData!!.type) {
            1 -> {
                showGroup(message, itemActions)
            }
            2 -> {
                showAddFriend(message, itemActions)
            }
            3 -> {
                showJoinRoom(message, itemActions)
            }
            6 -> {
                showConvenerGroup(message, itemActions)
            }
            4 -> {
                showPersonalWorld(message, itemActions)
            }
            7 ->{//分享OCAT
                showOcatGroup(message, itemActions)
            }
            8 ->{
                showPlanet(message, itemActions)
            }
            11 -> {
                showMiniApp(message, itemActions)
            }
            else -> {
                //默认都显示群聊的样式
                showGroup(message, itemActions)
            }
        }
        // Both the root and the link text report a long press to onLongClickView with this view.
        // Returning true consumes the event, so no click follows the long press.
        root.setOnLongClickListener {
            itemActions?.onLongClickView(message, this)
            true
        }
        mTvUrl.setOnLongClickListener {
            itemActions?.onLongClickView(message, this)
            true
        }
    }

    /**
     * Both action buttons are hidden, so the highlighted link is the only tap target, and it opens
     * the mini app only when appId is non-null. This renderer has no try/catch, so a Gson parse
     * failure propagates out of showData.
     */
    private fun showMiniApp(message: Message, itemActions: IChatItemActions?) {
        if (mTvAction.visibility == View.VISIBLE) {
            mTvAction.visibility = View.GONE
        }
        if (mTvAction2.visibility == View.VISIBLE) {
            mTvAction2.visibility = View.GONE
        }
        // The map goes from a color resource to the spans drawn in that color. Here the link
        // string is painted tag_blue inside the message text that setHighLightKeyWord receives.
        val map = mutableMapOf<Int, List<TextViewUtils.SpannableText>>()
        map[R.color.tag_blue] = listOf(
            TextViewUtils.SpannableText(
                message.linkData?.link ?: ""
            )
        )
        val gson = Gson()
        // An anonymous TypeToken subclass passes the full ShareBusinessType type to Gson.
        val shareInfo = gson.fromJson<ShareBusinessType>(
            message.linkData?.data,
            object : TypeToken<ShareBusinessType>() {}.type
        )
        TextViewUtils.setHighLightKeyWord(context, mTvUrl,
            message.message.content.jsonObject?.optString("text") ?: "", true, {
                shareInfo.appId?.let {
                    itemActions?.openMiniApp(
                        it,
                        shareInfo.mini_page,
                        shareInfo.query.toString(),
                        "im"
                    )
                }
            }, map)

        mTvName.text = shareInfo?.nickname ?: ""
        // A missing userId renders as the bare prefix "ID:".
        mTvShareMessage.text = "ID:${shareInfo?.userId ?: ""}"
        // Maps the payload's UserSex value onto the integer codes that showGender expects. A
        // female value gives 2, a male value gives 1, and anything else gives 0, which shows the
        // "other" icon.
        showGender(
            when (shareInfo.gender) {
                UserSex.FEMALE.sex -> 2
                UserSex.MALE.sex -> {
                    1
                }
                else -> {
                    0
                }
            }
        )
    }


    /**
     * Hides the user-info row, which showData restores on the next bind, and shows one action
     * button. Both the link and the button call openToMap with planetId, and nothing happens when
     * planetId is null.
     */
    private fun showPlanet(message: Message, itemActions: IChatItemActions?){
        mLlUserInfo.visibility = View.GONE
        mTvAction.visibility = View.VISIBLE
        mTvAction.textId = "planet_click_view"
        try {
            val map = mutableMapOf<Int, List<TextViewUtils.SpannableText>>()
            map[R.color.tag_blue] = listOf(
                TextViewUtils.SpannableText(
                    message.linkData?.link ?: ""
                )
            )
            val json = Gson()
            val share = json.fromJson<ShareBusinessType>(
                message.linkData?.data,
                object : TypeToken<ShareBusinessType>() {}.type
            )
            TextViewUtils.setHighLightKeyWord(
                context,
                mTvUrl,
                message.message.content.jsonObject?.optString("text") ?: "",
                true,
                {
                    share.planetId?.let {
                        itemActions?.openToMap(it)
                    }
                },
                map
            )

            mTvAction.forbidSimulateClick()
            mTvAction.setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                // Worked case: with lastClickTime at 1000, a tap at 1500 gives a gap of 500, which
                // is at most 800, so it is ignored. Because the ignored tap does not update
                // lastClickTime, a tap at 1900 gives a gap of 900 and is accepted. If the view is
                // Checkable, the throttle is skipped entirely.
                if (currentTimeMillis - mTvAction.lastClickTime > 800L || mTvAction is Checkable) {
                    mTvAction.lastClickTime = currentTimeMillis
                    share.planetId?.let {
                        itemActions?.openToMap(it)
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * The title is always "Ocat", and the ID text and sex icon are hidden. mTvAction2 is always
     * shown, while mTvAction is shown only for a positive plantId. Both buttons call openOCat with
     * plantId. The link opens analysis_url through skipToH5.
     */
    private fun showOcatGroup(message: Message, itemActions: IChatItemActions?){
        try {
            mTvName.text = "Ocat"
            if (mTvShareMessage.visibility == View.VISIBLE) {
                mTvShareMessage.visibility = View.GONE
            }
            if (mIvSex.visibility == View.VISIBLE) {
                mIvSex.visibility = View.GONE
            }
            val json = Gson()
            val share = json.fromJson<ShareBusinessType>(
                message.linkData?.data,
                object : TypeToken<ShareBusinessType>() {}.type
            )
            if (mTvAction2.visibility != View.VISIBLE) {
                mTvAction2.visibility = View.VISIBLE
            }
            mTvAction.visibility = View.VISIBLE
            if ((mTvAction.visibility == View.VISIBLE) != ((share.plantId?:0L) > 0)){
                mTvAction.visibility = if ((share.plantId?:0L) > 0) View.VISIBLE else View.GONE
            }
            mTvAction.text = i18n("im_ocat_join_button")
            mTvAction2.text = i18n("ocat_invite_try_now")
            mTvAction2.forbidSimulateClick()
            mTvAction2.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mTvAction2.lastClickTime > 800L || mTvAction2 is Checkable) {
                    mTvAction2.lastClickTime = currentTimeMillis
                    share.plantId?.let {
                        itemActions?.openOCat(it)
                    }
                }
            }
            mTvAction.forbidSimulateClick()
            mTvAction.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mTvAction.lastClickTime > 800L || mTvAction is Checkable) {
                    mTvAction.lastClickTime = currentTimeMillis
                    share.plantId?.let {
                        itemActions?.openOCat(it)
                    }
                    // Logged on every throttle-passing tap of this button, including taps where
                    // plantId is null and nothing opens. mTvAction2 taps are not logged.
                    Analyze.event("ocat_im_go_ocat")
                }
            }

            val map = mutableMapOf<Int, List<TextViewUtils.SpannableText>>()
            map[R.color.tag_blue] = listOf(
                TextViewUtils.SpannableText(
                    message.linkData?.link ?: ""
                )
            )
            TextViewUtils.setHighLightKeyWord(context, mTvUrl,
                message.message.content.jsonObject?.optString("text") ?: "", true, {
                    share.analysis_url?.let {
                        itemActions?.skipToH5(it)
                    }
                }, map)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    /**
     * linkData.data is parsed as a ContactEntity. For the current user's own uid, the action
     * button is hidden and both click paths do nothing. Relation 2 labels the button with the
     * message text and opens a chat. Any other relation labels it with the add text and goes to
     * skipToAddFriend.
     */
    private fun showAddFriend(message: Message, itemActions: IChatItemActions?) {
        try {
            mIvSex.visibility = View.VISIBLE
            val json = Gson()
            val addFriend = json.fromJson(message.linkData!!.data, ContactEntity::class.java)
            mTvName.text = addFriend.shortUserName
            mTvShareMessage.text = "ID:${addFriend.uid}"
            if (addFriend.uid == UserCenter.currUid) {
                if (mTvAction.visibility == View.VISIBLE) {
                    mTvAction.visibility = View.GONE
                }
                mTvAction.visibility = View.GONE
            } else {
                mTvAction.visibility = View.VISIBLE
                if (addFriend.relation == 2) {
                    mTvAction.text = i18n("circle_message_button")
                } else {
                    mTvAction.text = i18n("common_upal_add")
                }
            }
            mTvAction.forbidSimulateClick()
            mTvAction.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mTvAction.lastClickTime > 800L || mTvAction is Checkable) {
                    mTvAction.lastClickTime = currentTimeMillis
                    // Relation 99 blocks both outcomes even though the button still shows the add
                    // label. For example, relation 2 with another user's uid calls openChat, and a
                    // missing nickname or avatar is passed as "".
                    if (this.mMessage != null && addFriend.relation != 99 && addFriend.uid != UserCenter.currUid) {
                        if (addFriend.relation == 2) {
                            itemActions?.openChat(
                                uid = addFriend.uid,
                                userName = addFriend.nickname ?: "",
                                avatar = addFriend.avatar ?: ""
                            )
                        } else {
                            itemActions?.skipToAddFriend(addFriend.uid)
                        }
                    }
                }
            }
            val map = mutableMapOf<Int, List<TextViewUtils.SpannableText>>()
            map[R.color.tag_blue] = listOf(
                TextViewUtils.SpannableText(
                    message.linkData?.link ?: ""
                )
            )
            TextViewUtils.setHighLightKeyWord(
                context,
                mTvUrl,
                message.message.content.jsonObject?.optString("text") ?: "",
                true,
                {
                    // Repeats the button's rules for taps on the highlighted link, without the
                    // throttle.
                    this.mMessage?.let { message ->
                        if (addFriend.relation != 99) {
                            val uid = addFriend.uid
                            if (uid != UserCenter.currUid) {
                                if (addFriend.relation == 2) {
                                    itemActions?.openChat(
                                        uid = uid,
                                        userName = addFriend.nickname ?: "",
                                        avatar = addFriend.avatar ?: ""
                                    )
                                } else {
                                    itemActions?.skipToAddFriend(uid)
                                }
                            }
                        }
                    }

                },
                map
            )
            // The ContactEntity gender value is passed straight through, so values other than 1
            // and 2 show the "other" icon.
            showGender(addFriend.gender)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses a ShareGroupRet and shows the group name. The share line names the sharer by the
     * local remark, or falls back to their nickname when no remark is set. The link calls
     * shareLinkAction, and the button calls openGroupChat.
     */
    private fun showGroup(message: Message, itemActions: IChatItemActions?) {
        try {
            mIvSex.visibility = View.GONE
            val json = Gson()
            val share = json.fromJson(message.linkData!!.data, ShareGroupRet::class.java)
            //获取自己昵称设置的备注
            val remark = contactModule.getRemarkByUid(share.shareUserInfo.userId)
            if (!remark.isNullOrEmpty()) {
                mTvShareMessage.text = i18nArgs("circle_share_link", remark)
            } else {
                mTvShareMessage.text = i18nArgs("circle_share_link", share.shareUserInfo.nickname)
            }
            mTvName.text = share.groupInfo.groupName
            val map = mutableMapOf<Int, List<TextViewUtils.SpannableText>>()
            map[R.color.tag_blue] = listOf(
                TextViewUtils.SpannableText(
                    message.linkData?.link ?: ""
                )
            )
            TextViewUtils.setHighLightKeyWord(context, mTvUrl,
                message.message.content.jsonObject?.optString("text") ?: "", true, {
                    itemActions?.shareLinkAction(message)
                }, map)
            //设置处理点击事件
            mTvAction.visibility = View.VISIBLE
            mTvAction.forbidSimulateClick()
            mTvAction.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mTvAction.lastClickTime > 800L || mTvAction is Checkable) {
                    mTvAction.lastClickTime = currentTimeMillis
                    itemActions?.openGroupChat(message)
                }
            }
            mTvAction.textId = "circle_view_group"
        } catch (e: Exception) {
            // Clears the name and share text, shows the raw link, and removes and hides the
            // button. This way a failed parse does not leave the previous bind's content or click
            // target on a reused view.
            e.printStackTrace()
            mTvName.text = ""
            mTvShareMessage.text = ""
            mTvUrl.text = message.linkData?.link
            mTvAction.setOnClickListener(null)
            mTvAction.visibility = View.GONE
        }
    }

    /**
     * Both the link and the button call skipToPersonal only when the payload's userId, read as a
     * Long, differs from the current user's uid. A null userId does nothing.
     */
    private fun showPersonalWorld(message: Message, itemActions: IChatItemActions?) {
        try {
            mIvSex.visibility = View.GONE
            val json = Gson()
            val shareInfo = json.fromJson(message.linkData!!.data, ShareBusinessType::class.java)
            val map = mutableMapOf<Int, List<TextViewUtils.SpannableText>>()
            map[R.color.tag_blue] = listOf(
                TextViewUtils.SpannableText(
                    message.linkData?.link ?: ""
                )
            )
            TextViewUtils.setHighLightKeyWord(context, mTvUrl,
                message.message.content.jsonObject?.optString("text") ?: "", true, {
                    mMessage?.let {
                        shareInfo.userId?.let { userId ->
                            if (userId.toLong() != UserCenter.currUid) {
                                itemActions?.skipToPersonal(userId.toLong())
                            }
                        }
                    }
                }, map)
            mTvAction.visibility = View.VISIBLE
            mTvAction.forbidSimulateClick()
            mTvAction.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mTvAction.lastClickTime > 800L || mTvAction is Checkable) {
                    mTvAction.lastClickTime = currentTimeMillis
                    shareInfo.userId?.let { userId ->
                        if (userId.toLong() != UserCenter.currUid) {
                            itemActions?.skipToPersonal(userId.toLong())
                        }
                    }
                }
            }
            // Newlines are removed from the title so the name line stays on one line. A null title
            // becomes "". The nickname is shortened by showShortName and joined to the title with
            // two spaces.
            val title = (shareInfo.getTitleValue(true) ?: "").replace("\n", "")
            mTvName.text = "${showShortName(shareInfo.nickname)}  ${title}"
            // percentValue is substituted into the localized "lifetime_footprints_over" string.
            mTvShareMessage.text =
                io.cybezo.utwidget.utils.i18nArgs("lifetime_footprints_over", shareInfo.percentValue)
            mTvAction.textId = "common_view_title"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the link as plain text with no highlight or click target, and hides the sex icon and
     * button. The share line and group name follow the same remark-or-nickname rule as showGroup.
     * itemActions is not used.
     */
    private fun showJoinRoom(message: Message, itemActions: IChatItemActions?) {
        try {
            // Set before parsing so the link text stays visible if fromJson or the remark lookup
            // throws.
            mTvUrl.text = message.linkData?.link
            mIvSex.visibility = View.GONE
            mTvAction.visibility = View.GONE
            val json = Gson()
            val share = json.fromJson(message.linkData!!.data, ShareGroupRet::class.java)
            //获取自己昵称设置的备注
            val remark = contactModule.getRemarkByUid(share.shareUserInfo.userId)
            if (!remark.isNullOrEmpty()) {
                mTvShareMessage.text = i18nArgs("circle_share_link", remark)
            } else {
                mTvShareMessage.text = i18nArgs("circle_share_link", share.shareUserInfo.nickname)
            }
            mTvName.text = share.groupInfo.groupName
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Parses a ConvenerGroup. The link calls openGroupCall(message, true). The nickname is
     * shortened and the payload title becomes the share line. The sex value is mapped to 2, 1 or 0
     * as in showMiniApp. The action button is set to GONE, and its label and listener are assigned
     * afterwards.
     */
    private fun showConvenerGroup(message: Message, itemActions: IChatItemActions?) {
        try {
            // Set before parsing so the plain link remains if fromJson throws.
            mTvUrl.text = message.linkData?.link
            mIvSex.visibility = View.VISIBLE
            val json = Gson()
            val share = json.fromJson(message.linkData!!.data, ConvenerGroup::class.java)
            val map = mutableMapOf<Int, List<TextViewUtils.SpannableText>>()
            map[R.color.tag_blue] = listOf(
                TextViewUtils.SpannableText(
                    message.linkData?.link ?: ""
                )
            )
            TextViewUtils.setHighLightKeyWord(context, mTvUrl,
                message.message.content.jsonObject?.optString("text") ?: "", true, {
                    itemActions?.openGroupCall(message, true)
                }, map)
            mTvName.text = showShortName(share.nickName)
            mTvShareMessage.text = share.title
            mTvAction.visibility = View.GONE
            mTvAction.textId = "common_planet_button_join"
            val gender = when (share.sex) {
                UserSex.FEMALE.sex -> 2
                UserSex.MALE.sex -> 1
                else -> 0
            }
            showGender(gender)
            mTvAction.forbidSimulateClick()
            mTvAction.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mTvAction.lastClickTime > 800L || mTvAction is Checkable) {
                    mTvAction.lastClickTime = currentTimeMillis
                    itemActions?.openGroupCallShareLink(message.toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Names longer than 10 characters are cut to their first 10 characters plus "...". For
     * example, "abcdefghijkl" has 12 characters and becomes "abcdefghij...". A name of exactly 10
     * characters is returned unchanged, and null gives "".
     */
    private fun showShortName(nickName: String?): String {
        val name = nickName ?: ""
        if (name.length > 10) {
            return name.substring(0, 10) + "..."
        }
        return nickName ?: ""
    }
}

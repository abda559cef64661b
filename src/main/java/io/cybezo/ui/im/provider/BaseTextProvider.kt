/*
 * Binds the text-bubble part of a chat row. showData stores the message, callbacks and container
 * on the provider, shows or hides the reply strip, picks the body text by msgType (parsing JSON
 * content with Gson where needed), highlights URLs and @-names, then sets long-press listeners,
 * state, background and text colours. The reply preview is filled by showReplyMessage, which is
 * reached only from the 1001 branch when a reply message is attached. data, itemActions and
 * container are overwritten on every showData call, so they always hold the row bound last. A
 * separate chain grows a collapsed bubble: showMessageAnimation starts the width stage and calls
 * showHeightAnimation, whose final frame calls showEndAnimation.
 */
package io.cybezo.ui.im.provider

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson

import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.data.msg.CardContentMessageInfo
import io.telnonor.lite.im.data.msg.MissYouMessageInfo
import io.telnonor.lite.im.data.msg.SosMessageInfo
import io.telnonor.lite.im.data.msg.TextMessageInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.msg.VoiceMessageInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.getUrl
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.data.im.message.StickerMessageInfo
import io.cybezo.data.im.message.VideoMessageInfo
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.utils.TextMessageHelper
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.ShrinkViewGroup

import java.util.Locale

abstract class BaseTextProvider<T> : BaseItemProvider<T>() {
    /**
     * Set on each showData call; the click listeners built in showData receive the same instance.
     */
    var itemActions: IChatItemActions? = null
    /**
     * lateinit: reading data or container before the first showData call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: Message
    lateinit var container: BaseChatItem

    /**
     * isRight defaults to true and chooses the right-side backgrounds and, for non-VIP rows, dark
     * text.
     */
    fun showData(
        helper: BaseViewHolder,
        data: Message,
        itemActions: IChatItemActions?,
        isRight: Boolean = true
    ) {
        this.data = data
        this.itemActions = itemActions
        this.container = helper.getView(R.id.container)

        val llMessage = helper.getView<LinearLayout>(R.id.ll_message)
        val flMessage = helper.getView<RelativeLayout>(R.id.fl_message)

        val mTvContent = helper.getView<UTTextView>(R.id.tv_content)

        val kdReplyRoot = helper.getView<LinearLayout>(R.id.cl_reply_root)
        val kdReplyUserName = helper.getView<UTTextView>(R.id.tv_reply_user_name)
        val kdReplyLine = helper.getView<TextView>(R.id.tv_reply_line)

        // The reply strip is visible exactly when replyClientMsgId is non-empty; the divider line
        // copies that visibility on the next line.
        kdReplyRoot.visibility =
            if (data.message.replyClientMsgId.isEmpty()) GONE else VISIBLE
        kdReplyLine.visibility = if (kdReplyRoot.visibility == GONE) GONE else VISIBLE

        container.setBaseData(data, itemActions)

        when (data.message.msgType) {
            300 -> mTvContent.text = i18n("im_rcp_replace_text")
            301 -> mTvContent.text = i18n("im_mes_expired")
            // text message
            1001 -> {
                // Both views are cleared first so that, if parsing below throws, a reused view
                // holder does not keep the previous row's text.
                mTvContent.text = ""
                kdReplyUserName.text = ""
                try {
                    val textMessageInfo =
                        Gson().fromJson(data.message.content, TextMessageInfo::class.java)
                    // The placeholder token is replaced by its localized string, then the whole
                    // text is passed through i18n once more. A null text leaves the view empty.
                    mTvContent.text = textMessageInfo?.text?.replace(
                        "im_member_all_title",
                        i18n("im_member_all_title")
                    )?.let { i18n(it) }

                    val listLink = ArrayList<TextViewUtils.SpannableText>()
                    // URLs are taken from the text as displayed, that is after localization, so
                    // the spans match what is on screen.
                    for (string in mTvContent.text.toString().getUrl()) {
                        listLink.add(TextViewUtils.SpannableText(string))
                    }

                    val listAt = ArrayList<TextViewUtils.SpannableText>()
                    // If Gson returns null (for example for empty content), the `!!` throws into
                    // the catch below, which leaves both views empty.
                    TextMessageHelper.getAtUserNameList(textMessageInfo!!)?.let {
                        for (user in it) {
                            listAt.add(TextViewUtils.SpannableText(user))
                        }
                    }

                    // Keys are colour resources: each list of spans is painted in its key's
                    // colour, links in blue and @-names in the at-user colour.
                    val map = mutableMapOf<Int, List<TextViewUtils.SpannableText>>()
                    map[R.color.tag_blue] = listLink
                    map[R.color.chat_at_user_color] = listAt


                    // The click callback searches only listLink, so a clicked span that equals no
                    // link, such as an @-name, does nothing.
                    TextViewUtils.setHighLightKeyWord(
                        context,
                        mTvContent,
                        mTvContent.text.toString(),
                        isUnderLine = false,
                        action = { content ->
                            val clicked = content.lowercase(Locale.getDefault())
                            for (link in listLink) {
                                // The match ignores case. Only the first equal link in the list
                                // fires, so a URL that appears twice opens once.
                                if (link.text.lowercase(Locale.getDefault()) == clicked) {
                                    itemActions?.skipToH5(link.text)
                                    break
                                }
                            }
                        },
                        keyMap = map
                    )


                    // This sits inside the same try, so an exception earlier in the branch also
                    // skips the reply text; exceptions thrown by showReplyMessage are caught here
                    // as well.
                    if (data.message.replyClientMsgId.isNotEmpty()) {
                        if (data.replyMessage != null) {
                            showReplyMessage(data, helper)
                        } else {
                            kdReplyUserName.text = i18n("im_reply_none")
                        }
                    }
                } catch (e: Exception) {

                }
            }

            // card message
            1014 -> {
                // Malformed JSON gives null through runCatching, and the body is then set to null,
                // showing nothing.
                val card = runCatching {
                    Gson().fromJson(
                        data.message.content,
                        CardContentMessageInfo::class.java
                    ).content
                }.getOrNull()

                mTvContent.text = card?.let { i18n(it) }
            }

            1047 -> mTvContent.text = i18n("event_creat_txt")

            //想你了
            1057 -> {
                try {
                    // The parsed text is formatted into the bbs_miss_message template; a null text
                    // is formatted as "".
                    val missYouMessageInfo = Gson().fromJson(
                        data.message.content,
                        MissYouMessageInfo::class.java
                    ).text

                    mTvContent.text = i18nArgs(
                        "bbs_miss_message",
                        missYouMessageInfo ?: ""
                    )
                } catch (e: Exception) {
                    mTvContent.text = ""
                }
            }

            //SOS
            1060 -> {
                try {
                    // Unlike 1057, the SOS text is shown as parsed, without passing through i18n.
                    val missYouMessageInfo = Gson().fromJson(
                        data.message.content,
                        SosMessageInfo::class.java
                    ).text

                    mTvContent.text = missYouMessageInfo ?: ""
                } catch (e: Exception) {
                    mTvContent.text = ""
                }
            }

            else -> {
                // Any type not listed shows the raw content string as-is.
                mTvContent.text = data.message.content
            }
        }

        // All three long-press targets report the same message and flMessage as the anchor.
        // Returning true consumes the event, so no click follows the long press.
        llMessage.setOnLongClickListener {
            itemActions?.onLongClickView(data, flMessage)
            true
        }

        mTvContent.setOnLongClickListener {
            itemActions?.onLongClickView(data, flMessage)
            true
        }
        kdReplyUserName.setOnLongClickListener {
            itemActions?.onLongClickView(data, flMessage)
            true
        }

        // The play icon's listener gets the view, 800L, the callbacks and the message, the same
        // pattern as the reply listeners.
        container.ivMissPlay.apply {
            forbidSimulateClick()
            setOnClickListener(MissPlayClickListener(this, 800L, itemActions, data))
        }

        // Only type 1057 passes true to setState.
        val isMissYou = data.message.msgType == 1057
        container.showNotice(data.message.state)
        container.setState(data.message.state, isMissYou)
        // Type 1060 always gets the SOS drawable, even when isVipMessage is true; the VIP text
        // colours below still apply to it.
        if (data.message.msgType != 1060) {
            setVipTextBackGroundNew(llMessage, data.message.isVipMessage, isRight)
        } else {
            setSosBackground(llMessage, isRight)
        }
        // Colour table: VIP gives light text whichever the side. Non-VIP gives dark text on the
        // right and light text on the left, e.g. a non-VIP left bubble gets light_100 content with
        // a dark_10 divider.
        if (data.message.isVipMessage) {
            kdReplyLine.setBackgroundColor(context.resources.getColor(R.color.light_10, null))
            kdReplyUserName.setTextColor(context.resources.getColor(R.color.light_100, null))
            mTvContent.setTextColor(context.resources.getColor(R.color.light_100, null))
        } else {
            kdReplyLine.setBackgroundColor(context.resources.getColor(R.color.dark_10, null))

            if (isRight) {
                mTvContent.setTextColor(context.resources.getColor(R.color.dark_100, null))
                kdReplyUserName.setTextColor(context.resources.getColor(R.color.dark_100, null))
            } else {
                mTvContent.setTextColor(context.resources.getColor(R.color.light_100, null))
                kdReplyUserName.setTextColor(context.resources.getColor(R.color.light_100, null))
            }
        }
    }

    @SuppressLint("ResourceType")
    private fun setSosBackground(targetView: View, isRight: Boolean) {
        if (isRight) {
            targetView.setBackgroundResource(R.drawable.shape_item_chat_sos_right_padding)
        } else {
            targetView.setBackgroundResource(R.drawable.shape_item_chat_sos_left_padding)
        }
    }

    /**
     * Walks up the parent chain setting clipChildren = false on each parent. The walk stops after
     * handling a RecyclerView parent, or when a view has no parent.
     */
    private fun setViewClipChildren(view: View) {
        if (view.parent != null) {
            if (view.parent is RecyclerView) {
                val parent = view.parent as ViewGroup
                parent.clipChildren = false
            } else {
                val parent = view.parent as ViewGroup
                parent.clipChildren = false
                setViewClipChildren(parent)
            }
        }
    }

    /**
     * Records the bubble's laid-out size, then collapses it to a 20dp square that is pushed down
     * by its full height, right by half its width, and tilted 15° (or -15° on the left). It then
     * grows the width from 20dp back to oldWidth and calls the height stage right after
     * startOpenWidth.
     */
    private fun showMessageAnimation(
        textView: UTTextView,
        flMessage: ShrinkViewGroup,
        isRight: Boolean = true
    ) {
        val oldWidth = flMessage.width
        val oldHeight = flMessage.height

        val defaultSize = 20f.dp.toInt()
        flMessage.pivotX = defaultSize.toFloat()
        flMessage.setRoundRect(30f.dp)
        flMessage.translationY = oldHeight.toFloat()
        flMessage.translationX = oldWidth.toFloat() / 2
        flMessage.rotation = if (isRight) 15f else -15f
        val layoutParams = flMessage.layoutParams
        layoutParams.width = defaultSize
        layoutParams.height = defaultSize
        flMessage.layoutParams = layoutParams

        flMessage.animate().setInterpolator(AccelerateDecelerateInterpolator())
        flMessage.visibility = VISIBLE

        flMessage.setStartWidth(defaultSize)
        flMessage.setEndWidth(oldWidth)
        flMessage.startOpenWidth {
            // Once the growing width passes the 20dp start size, right bubbles move their pivot to
            // the current edge, e.g. oldWidth 300 at it 0.5 puts pivotX at 150.
            if (oldWidth.toFloat() * it > defaultSize && isRight) {
                flMessage.pivotX = it * oldWidth.toFloat()
            }
            // The horizontal offset eases from oldWidth/2 to 0, e.g. oldWidth 200 at it 0.5 gives
            // 50.
            flMessage.translationX = oldWidth.toFloat() * (1 - it) / 2
        }
        showHeightAnimation(textView, flMessage, oldHeight)
    }


    /**
     * Grows the height from 20dp to oldHeight while removing the offset, tilt and corner rounding
     * in step with progress.
     */
    private fun showHeightAnimation(
        textView: UTTextView,
        flMessage: ShrinkViewGroup,
        oldHeight: Int
    ) {
        val defaultSize = 20f.dp.toInt()
        flMessage.setStartHeight(defaultSize)
        flMessage.setEndHeight(oldHeight)
        flMessage.startOpenHeight {
            // oldHeight / 2 is integer division, e.g. oldHeight 101 gives 50, and at it 0.5
            // translationY is 25.
            flMessage.translationY = (1 - it) * (oldHeight / 2)
            // The tilt goes from 15° to 0 whichever the side.
            flMessage.rotation = 15f * (1 - it)
            flMessage.setRoundRect(defaultSize * (1 - it))
            // The end stage starts only on a callback whose progress equals exactly 1f.
            if (it == 1f)//显示文本
            {
                showEndAnimation(textView, flMessage)
            }
        }
    }

    /**
     * Over 100 ms, moves the bubble from translationY 0 to 6dp while fading the text from alpha 0
     * to 1.
     */
    private fun showEndAnimation(textView: UTTextView, flMessage: ShrinkViewGroup) {
        val animatorSet = AnimatorSet()
        val translateAnim = ObjectAnimator.ofFloat(flMessage, "translationY", 0f, 6f.dp)
        val alphaAnim = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f)
        animatorSet.duration = 100
        animatorSet.play(translateAnim).with(alphaAnim)
        animatorSet.start()

        // The listener is added after start(), so it misses the start callback but still receives
        // the end one; it gets the bubble and this provider.
        animatorSet.addListener(EndAnimatorListener(flMessage, this))
    }


    /**
     * The caller ensures replyMessage is non-null before calling, which the `!!` below relies on.
     */
    private fun showReplyMessage(
        message: Message,
        helper: BaseViewHolder
    ) {
        val mTvReplyUser = helper.getView<UTTextView>(R.id.tv_reply_user_name)
        val mReplyImage = helper.getView<ShapeableImageView>(R.id.iv_reply_image)
        val mReplyVideo = helper.getView<ImageView>(R.id.iv_reply_video)
        // Both media views are hidden first so a reused row does not keep a previous thumbnail;
        // each media branch turns its own views back on.
        mReplyVideo.visibility = GONE
        mReplyImage.visibility = GONE

        val replyMessage = message.replyMessage!!
        //点击显示原图
        mTvReplyUser.forbidSimulateClick()
        // The three listeners are installed before the recall check, so they exist even when the
        // reply shows the recalled text.
        mTvReplyUser.setOnClickListener(
            ReplyUserNameClickListener(
                mTvReplyUser,
                800L,
                this,
                message,
                helper
            )
        )
        mReplyImage.forbidSimulateClick()
        mReplyImage.setOnClickListener(
            ReplyImageClickListener(
                mReplyImage,
                800L,
                this,
                message,
                helper
            )
        )
        mReplyVideo.forbidSimulateClick()
        mReplyVideo.setOnClickListener(
            ReplyVideoClickListener(
                mReplyVideo,
                800L,
                this,
                message,
                helper
            )
        )

        //判断此引用消息是否被撤回
        if (replyMessageIsRecall(replyMessage, mTvReplyUser)) return
        // Each known type writes "shortUserName:" followed by a type label or content; a null user
        // leaves the name empty. Unknown types show only im_type_unknown, with no name.
        when (replyMessage.message.msgType) {
            // If user is null, the name before the colon is left empty.
            1008, 1041 -> mTvReplyUser.text =
                replyMessage.user?.shortUserName.orEmpty() + ":" + i18n("im_location_type")

            1049 -> mTvReplyUser.text =
                replyMessage.user?.shortUserName.orEmpty() + ":[" + i18n("gather_per_title") + "]"

            1046 -> mTvReplyUser.text =
                replyMessage.user?.shortUserName.orEmpty() + ":[" + i18n("event_per_title") + "]"

            1047 -> mTvReplyUser.text =
                replyMessage.user?.shortUserName.orEmpty() + ":" + i18n("event_creat_txt")

            // text and SOS messages are both read as text
            1001, 1060 -> {
                // There is no try here; a parse error propagates to the try in showData's 1001
                // branch.
                val textMessageInfo =
                    Gson().fromJson(replyMessage.message.content, TextMessageInfo::class.java)
                mTvReplyUser.text = replyMessage.user?.shortUserName.orEmpty() + ":" + textMessageInfo.text?.replace(
                    "im_member_all_title",
                    i18n("im_member_all_title")
                )
            }
            //想你了
            1057 -> {
                try {
                    val missYouMessageInfo = Gson().fromJson(
                        replyMessage.message.content,
                        MissYouMessageInfo::class.java
                    ).text

                    val missPersonText = i18nArgs(
                        "bbs_miss_message",
                        missYouMessageInfo ?: ""
                    )
                    mTvReplyUser.text = replyMessage.user?.shortUserName.orEmpty() + ":" + missPersonText
                } catch (e: Exception) {

                }
            }
            // audio
            1003 -> {
                // Also without a try, so a parse error is caught by showData's 1001 branch.
                val voiceMessageInfo =
                    Gson().fromJson(replyMessage.message.content, VoiceMessageInfo::class.java)

                // The transcript is shown only when voiceIsShowText is set and the text is
                // non-empty; otherwise the duration is shown.
                if (replyMessage.message.voiceIsShowText && !voiceMessageInfo.text.isNullOrEmpty()) {
                    mTvReplyUser.text =
                        replyMessage.user?.shortUserName.orEmpty() + ":" + i18n("im_audio_type") + (voiceMessageInfo.text
                            ?: i18n("im_transcribe_failed_text"))
                } else {
                    // A null duration counts as 0; the value is multiplied by 1000 before
                    // formatting, e.g. 65 becomes 65000.
                    val audioTime = (voiceMessageInfo.duration ?: 0L) * 1000
                    mTvReplyUser.text =
                        replyMessage.user?.shortUserName.orEmpty() + ":" + i18n("im_audio_type") + TimeUtils.getFormatMSTime(
                            audioTime
                        )
                }

            }
            //图片
            1002 -> {
                // The image view is made visible only if the load call returns; the finally block
                // writes the name prefix either way.
                try {
                    mReplyImage.load(IMChatItemOperate.getImageUrl(replyMessage)) {
                        error(R.mipmap.ic_emoji_default)
                        placeholder(R.mipmap.ic_emoji_default)
                    }
                    mReplyImage.visibility = VISIBLE
                } catch (e: Exception) {

                } finally {
                    mTvReplyUser.text = replyMessage.user?.shortUserName.orEmpty() + ":"
                }
            }
            // 视频
            1004 -> {
                // A video shows its thumbnail plus the play overlay, and both views are made
                // visible together.
                try {
                    val messageInfo = Gson().fromJson(
                        replyMessage.message.content,
                        VideoMessageInfo::class.java
                    )

                    mReplyImage.load(IMChatItemOperate.getVideoThumbnailImage(replyMessage, messageInfo)) {
                        error(R.mipmap.ic_emoji_default)
                        placeholder(R.mipmap.ic_emoji_default)
                    }
                    mReplyVideo.visibility = VISIBLE
                    mReplyImage.visibility = VISIBLE

                } catch (e: Exception) {

                } finally {
                    mTvReplyUser.text = replyMessage.user?.shortUserName.orEmpty() + ":"
                }
            }

            // sticker
            1012 -> {
                // A sticker shows its url in the image view; as with images, the finally block
                // always writes the name prefix.
                try {
                    val textMessageInfo =
                        Gson().fromJson(replyMessage.message.content, StickerMessageInfo::class.java)
                    mReplyImage.load(textMessageInfo.url) {
                        error(R.mipmap.ic_emoji_default)
                        placeholder(R.mipmap.ic_emoji_default)
                    }
                    mReplyImage.visibility = VISIBLE
                } catch (e: Exception) {

                } finally {
                    mTvReplyUser.text = replyMessage.user?.shortUserName.orEmpty() + ":"
                }
            }

            else -> mTvReplyUser.text = i18n("im_type_unknown")
        }
    }

    /**
     * Returns true and writes im_reply_recall when the reply's state is 11; showReplyMessage then
     * returns before any type branch can overwrite that text.
     */
    private fun replyMessageIsRecall(replyMessage: Message, mTvReplyUser: UTTextView): Boolean {
        // state 11: the message was recalled
        if (replyMessage.message.state == 11) {
            mTvReplyUser.text = i18n("im_reply_recall")
            return true
        }
        return false
    }

    /**
     * Four cases: VIP rows use the mipmap backgrounds and others use the drawable shapes, each
     * with a right and a left variant chosen by isRight.
     */
    private fun setVipTextBackGroundNew(
        targetView: View, isVip: Boolean, isRight: Boolean
    ) {
        if (isVip) {
            if (isRight) {
                targetView.setBackgroundResource(R.mipmap.bg_im_vip_message_right)
            } else {
                targetView.setBackgroundResource(R.mipmap.bg_im_vip_message_left)
            }
        } else {
            if (isRight) {
                targetView.setBackgroundResource(R.drawable.shape_item_chat_text_right_padding)
            } else {
                targetView.setBackgroundResource(R.drawable.shape_item_chat_text_left_padding)
            }
        }
    }

}

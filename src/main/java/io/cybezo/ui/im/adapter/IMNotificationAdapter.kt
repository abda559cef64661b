/*
 * Turns a list of IM notification records into RecyclerView rows. Each NotificationMultiItemInfo
 * carries an item type, and that type picks two things: the row layout registered in init, and the
 * binding method that convert calls. Most binding methods then branch on the NotifyData
 * contentType. They read its JSON content either directly from the JsonObject or by parsing it
 * with Gson into a bean, and they fill the row's views with localized text built by i18n or
 * i18nArgs. Rows are recycled, so each binding method sets the visibility of the views it owns
 * during every bind. The constructor's businessType only chooses the default notice icon, and
 * isGroupHeader with getGroupName lets callers place date headers by comparing an item's timeStr
 * with the one before it.
 */
package io.cybezo.ui.im.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.im.conn.data.BbsCommentNotification
import io.telnonor.lite.im.conn.data.BbsLikeCommentNotification
import io.telnonor.lite.im.conn.data.BoxNotice
import io.telnonor.lite.im.conn.data.FriendSosNotification
import io.telnonor.lite.im.conn.data.LoversTrack
import io.telnonor.lite.im.conn.data.NotifyData
import io.telnonor.lite.im.conn.data.NotifyExtGeneralMessages
import io.telnonor.lite.im.conn.data.NotifyExtGroupAuditNotification
import io.telnonor.lite.im.conn.data.NotifyExtReportResult
import io.telnonor.lite.im.conn.data.NotifyExtRewardReviewed
import io.telnonor.lite.im.conn.data.NotifyExtSpringRewardNow
import io.telnonor.lite.im.conn.data.NotifyExtSpringWechatCover
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.PositionSharedContent
import io.telnonor.lite.im.conn.data.PostInteractionContent
import io.telnonor.lite.im.conn.data.SchoolEmailAuthResult
import io.telnonor.lite.im.conn.data.UserVisitNotification
import io.telnonor.lite.im.conn.data.body.FriendsRoomBody
import io.telnonor.lite.im.data.notice.NowCommentNoticeInfo
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ex.getValue
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.common.EnvUtil
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.im.IMNoticeFragment
import io.cybezo.ui.im.view.GroupAvatarView
import io.cybezo.ui.im.view.IMConversationNoticeView
import io.cybezo.utils.CompatCodeUtils
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

/**
 * businessType is read only by showNoticeIcon: 1 and 2 pick specific icons and every other value
 * gets the general notice icon. Passing null to the base adapter starts the list empty, so items
 * arrive later through the base class's data methods. LoadMoreModule adds the library's load-more
 * footer support to this adapter.
 */
class IMNotificationAdapter(
    private val businessType: Int
) : BaseMultiItemQuickAdapter<NotificationMultiItemInfo, BaseViewHolder>(null), LoadMoreModule {

    /**
     * Each item type has to be paired with a layout here before convert can bind it. The view ids
     * that each binding method looks up with getView must exist in the layout registered for its
     * type; for example, type 10000 uses item_notification, which showNotification reads.
     */
    init {
        addItemType(10, R.layout.item_notification_info_pg_like)
        addItemType(11, R.layout.item_notification_info_now_comment)
        addItemType(100001, R.layout.item_notification_info_plant_gallery)
        addItemType(12, R.layout.item_notification_plant_permission_shared)
        addItemType(20, R.layout.item_notification_world)
        addItemType(10000, R.layout.item_notification)
        addItemType(100002, R.layout.item_notification_info_bbs_comment)
        // Clicks on these three ids are passed to the adapter's child click listener, which the
        // owner sets. Here that means the more-action icon of world rows, the avatar of the
        // interaction rows, and the action button of generic rows. The binding methods only change
        // the visibility and text of these views, never their listeners.
        addChildClickViewIds(R.id.iv_more_action, R.id.item_notification_pg_like_avatar, R.id.btn_action)
    }

    /**
     * Dispatches on itemType. Types 10, 11 and 100002 pass the whole NotificationMultiItemInfo,
     * while 12, 100001 and 20 pass only its NotifyData. Every type that is not listed, including
     * 10000, goes to the generic showNotification. For example, itemType 100001 reaches
     * showPlantGalleryNotification, which then branches again on the notification's contentType.
     */
    override fun convert(holder: BaseViewHolder, item: NotificationMultiItemInfo) {
        when (item.itemType) {
            10 -> {
                showNowNotification(holder, item)
            }
            11 -> {
                showNowCommentNotification(holder, item)
            }
            12 -> {
                showPlantPermissionShared(holder, item.notification)
            }
            100001 -> {
                showPlantGalleryNotification(holder, item.notification)
            }
            20 -> { //世界
                showWorldNotification(holder, item.notification)
            }
            100002 -> {
                showBbsCommentNotification(holder, item)
            }
            else -> {
                showNotification(holder, item.notification)
            }
        }
    }

    /**
     * Binds forum-post interaction rows. The notification's contentType picks one of three payload
     * shapes, parsed with Gson: a post was liked, a comment or reply arrived, or a comment was
     * liked. Each branch stores a display name, a status line and an avatar resource in locals,
     * which are written to the views once at the end. The branch also toggles the four preview
     * views imgVote, image, tvBbs and imgVideo, so that a text, image, video or vote preview
     * appears. The whole body sits in a try block, so a parse failure is printed and the views
     * keep whatever was set before the exception.
     */
    private fun showBbsCommentNotification(holder: BaseViewHolder, item: NotificationMultiItemInfo) {
        val nickname = holder.getView<UTTextView>(R.id.item_notification_pg_like_name)
        val userContent = holder.getView<UTTextView>(R.id.item_notification_now_content)
        val headPic = holder.getView<AppCompatImageView>(R.id.item_notification_pg_like_avatar)
        val image = holder.getView<ShapeableImageView>(R.id.item_notification_pg_like_now_cover)
        val imgVote = holder.getView<AppCompatImageView>(R.id.imgVote)
        val tvBbs = holder.getView<UTTextView>(R.id.tvBbs)
        val imgVideo = holder.getView<AppCompatImageView>(R.id.imgVideo)
        try {
            //点赞
            var name = ""
            // These defaults survive when contentType matches none of the three branches: the name
            // and status stay blank and the avatar resource stays 0.
            var status = ""
            var resource = 0
            // A post like uses a fixed "liked" status. The avatar is an anonymous image chosen by
            // BusinessUtils from the liker's sex, not the liker's own photo, and the same holds in
            // the other two branches.
            if (item.notification.contentType == NotifyType.BBS_DIAN_ZAN.type) {
                val bean = Gson().fromJson(
                    item.notification.content,
                    PostInteractionContent::class.java
                )
                status = i18n("bbs_notice_liked")
                resource = BusinessUtils.getAnonymAvatarImg(bean.sex)
                name = bean.getUserShowName()
                // The liked post's contentType chooses the preview, and bean.content holds either
                // text or an image URL to match. 1 shows the text in tvBbs. 2 shows the cover
                // image. 3 shows the cover image with the video badge. 4 shows the vote icon. For
                // example, "3" converts to 3, so image and imgVideo become visible while tvBbs and
                // imgVote go away. A null or unlisted value changes none of the four views, so
                // they keep the state of the row's previous bind.
                when (bean.contentType?.toInt()) {
                    1 -> {
                        // Visibility is assigned only when it differs from the wanted value. The
                        // same pattern is repeated for every preview case in this method.
                        if (imgVote.visibility == View.VISIBLE)
                            imgVote.visibility = View.GONE
                        if (image.visibility == View.VISIBLE)
                            image.visibility = View.GONE
                        if (tvBbs.visibility != View.VISIBLE)
                            tvBbs.visibility = View.VISIBLE
                        if (imgVideo.visibility == View.VISIBLE)
                            imgVideo.visibility = View.GONE
                        tvBbs.text = bean.content
                    }
                    2 -> {
                        if (imgVote.visibility == View.VISIBLE)
                            imgVote.visibility = View.GONE
                        if (image.visibility != View.VISIBLE)
                            image.visibility = View.VISIBLE
                        if (tvBbs.visibility == View.VISIBLE)
                            tvBbs.visibility = View.GONE
                        if (imgVideo.visibility == View.VISIBLE)
                            imgVideo.visibility = View.GONE
                        image.load(bean.content)
                    }
                    3 -> {
                        if (imgVote.visibility == View.VISIBLE)
                            imgVote.visibility = View.GONE
                        if (image.visibility != View.VISIBLE)
                            image.visibility = View.VISIBLE
                        if (tvBbs.visibility == View.VISIBLE)
                            tvBbs.visibility = View.GONE
                        if (imgVideo.visibility != View.VISIBLE)
                            imgVideo.visibility = View.VISIBLE
                        image.load(bean.content)
                    }
                    4 -> {
                        if (imgVote.visibility != View.VISIBLE)
                            imgVote.visibility = View.VISIBLE
                        if (image.visibility == View.VISIBLE)
                            image.visibility = View.GONE
                        if (tvBbs.visibility == View.VISIBLE)
                            tvBbs.visibility = View.GONE
                        if (imgVideo.visibility == View.VISIBLE)
                            imgVideo.visibility = View.GONE
                        image.setImageResource(R.mipmap.icon_vote)
                    }
                }
            } else if (item.notification.contentType == NotifyType.BBS_REPLAY.type) {
                //回复
                val bean = Gson().fromJson(
                    item.notification.content,
                    BbsCommentNotification::class.java
                )
                // A reply notification also uses the anonymous avatar from sex. The name comes
                // from the bean's userShowName, and the status line embeds the comment text, with
                // null text replaced by an empty string.
                resource = BusinessUtils.getAnonymAvatarImg(bean.sex)
                name = bean.userShowName
                // commentType 0 marks a direct comment on the post. Any other value, including
                // null, is treated as a reply. A reply with sendAuthor true uses the plain reply
                // wording when the parent comment belongs to the signed-in user
                // (UserCenter.currUid). When the parent belongs to someone else, the wording also
                // names that person through parentShowName. For example, commentType 1 with
                // sendAuthor true and a parentUserId different from currUid gives
                // "bbs_notice_reply_others".
                if (bean.commentType?.toInt() == 0) {
                    status = i18nArgs("bbs_notice_comment", bean.content ?: "")
                } else {
                    if (bean.sendAuthor == true) {
                        status = if (bean.parentUserId == UserCenter.currUid) {
                            i18nArgs("bbs_notice_reply", bean.content ?: "")
                        } else {
                            i18nArgs(
                                "bbs_notice_reply_others",
                                bean.parentShowName,
                                bean.content ?: ""
                            )
                        }
                    } else {
                        status = i18nArgs("bbs_notice_reply", bean.content ?: "")
                    }
                }

                // componentRelation 1 forces the vote preview no matter what bean.type says.
                // Otherwise bean.type decides, with data holding the URL or text: 0 is an image, 1
                // is an image with the video badge, and 2 is text. This numbering differs from the
                // post-like branch above, where 1 meant text.
                when (bean.componentRelation?.toInt()) {
                    1 -> {
                        if (imgVote.visibility != View.VISIBLE)
                            imgVote.visibility = View.VISIBLE
                        if (image.visibility == View.VISIBLE)
                            image.visibility = View.GONE
                        if (tvBbs.visibility == View.VISIBLE)
                            tvBbs.visibility = View.GONE
                        if (imgVideo.visibility == View.VISIBLE)
                            imgVideo.visibility = View.GONE
                        image.setImageResource(R.mipmap.icon_vote)
                    }
                    else -> {
                        // When bean.type is null or outside 0 to 2, none of the four preview views
                        // are touched in this branch.
                        when (bean.type?.toInt()) {
                            0 -> {
                                if (imgVote.visibility == View.VISIBLE)
                                    imgVote.visibility = View.GONE
                                if (image.visibility != View.VISIBLE)
                                    image.visibility = View.VISIBLE
                                if (tvBbs.visibility == View.VISIBLE)
                                    tvBbs.visibility = View.GONE
                                if (imgVideo.visibility == View.VISIBLE)
                                    imgVideo.visibility = View.GONE
                                image.load(bean.data)
                            }
                            1 -> {
                                if (imgVote.visibility == View.VISIBLE)
                                    imgVote.visibility = View.GONE
                                if (image.visibility != View.VISIBLE)
                                    image.visibility = View.VISIBLE
                                if (tvBbs.visibility == View.VISIBLE)
                                    tvBbs.visibility = View.GONE
                                if (imgVideo.visibility != View.VISIBLE)
                                    imgVideo.visibility = View.VISIBLE
                                image.load(bean.data)
                            }
                            2 -> {
                                if (imgVote.visibility == View.VISIBLE)
                                    imgVote.visibility = View.GONE
                                if (image.visibility == View.VISIBLE)
                                    image.visibility = View.GONE
                                if (tvBbs.visibility != View.VISIBLE)
                                    tvBbs.visibility = View.VISIBLE
                                if (imgVideo.visibility == View.VISIBLE)
                                    imgVideo.visibility = View.GONE
                                tvBbs.text = bean.data
                            }
                        }
                    }
                }
            } else if (item.notification.contentType == NotifyType.BBS_REVIEW_DIAN_ZAN.type) {
                //点赞
                val bean = Gson().fromJson(
                    item.notification.content,
                    BbsLikeCommentNotification::class.java
                )
                // When a comment is liked, the status line embeds the liked comment's text. The
                // preview rules that follow are the same as in the reply branch.
                status = i18nArgs("bbs_notice_liked_comment", bean.content ?: "")
                resource = BusinessUtils.getAnonymAvatarImg(bean.sex)
                name = bean.getUserShowName()
                // All four preview views are hidden first. In this branch, an unmatched
                // componentRelation or type therefore leaves no preview, instead of keeping a
                // recycled one.
                if (imgVote.visibility == View.VISIBLE)
                    imgVote.visibility = View.GONE
                if (image.visibility == View.VISIBLE)
                    image.visibility = View.GONE
                if (tvBbs.visibility == View.VISIBLE)
                    tvBbs.visibility = View.GONE
                if (imgVideo.visibility == View.VISIBLE)
                    imgVideo.visibility = View.GONE
                when (bean.componentRelation?.toInt()) {
                    1 -> {
                        if (imgVote.visibility != View.VISIBLE)
                            imgVote.visibility = View.VISIBLE
                        if (image.visibility == View.VISIBLE)
                            image.visibility = View.GONE
                        if (tvBbs.visibility == View.VISIBLE)
                            tvBbs.visibility = View.GONE
                        if (imgVideo.visibility == View.VISIBLE)
                            imgVideo.visibility = View.GONE
                        image.setImageResource(R.mipmap.icon_vote)
                    }
                    else -> {
                        when (bean.type?.toInt()) {
                            0 -> {
                                if (imgVote.visibility == View.VISIBLE)
                                    imgVote.visibility = View.GONE
                                if (image.visibility != View.VISIBLE)
                                    image.visibility = View.VISIBLE
                                if (tvBbs.visibility == View.VISIBLE)
                                    tvBbs.visibility = View.GONE
                                if (imgVideo.visibility == View.VISIBLE)
                                    imgVideo.visibility = View.GONE
                                image.load(bean.data)
                            }
                            1 -> {
                                if (imgVote.visibility == View.VISIBLE)
                                    imgVote.visibility = View.GONE
                                if (image.visibility != View.VISIBLE)
                                    image.visibility = View.VISIBLE
                                if (tvBbs.visibility == View.VISIBLE)
                                    tvBbs.visibility = View.GONE
                                if (imgVideo.visibility != View.VISIBLE)
                                    imgVideo.visibility = View.VISIBLE
                                image.load(bean.data)
                            }
                            2 -> {
                                if (imgVote.visibility == View.VISIBLE)
                                    imgVote.visibility = View.GONE
                                if (image.visibility == View.VISIBLE)
                                    image.visibility = View.GONE
                                if (tvBbs.visibility != View.VISIBLE)
                                    tvBbs.visibility = View.VISIBLE
                                if (imgVideo.visibility == View.VISIBLE)
                                    imgVideo.visibility = View.GONE
                                tvBbs.text = bean.data
                            }
                        }
                    }
                }
            }
            // Applied after the branches, so these values reflect whichever branch ran. If none
            // ran, the name and status are blank and the resource is 0.
            userContent.text = status
            nickname.text = name
            headPic.setImageResource(resource)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds the shared-position rows of item type 12 from a PositionSharedContent payload. The
     * bean's content field is used as an i18n key, not as display text. The name shown prefers a
     * remark through BusinessUtils.getUserName, and the cover is always the fixed join icon. Parse
     * or lookup failures are caught and printed.
     */
    private fun showPlantPermissionShared(holder: BaseViewHolder, item: NotifyData) {
        val nickname = holder.getView<UTTextView>(R.id.item_notification_pg_like_name)
        val userContent = holder.getView<UTTextView>(R.id.item_notification_now_content)
        val headPic = holder.getView<AvatarOnlineImageView>(R.id.item_notification_pg_like_avatar)
        val image = holder.getView<ShapeableImageView>(R.id.item_notification_pg_like_now_cover)
        try {
            val bean = Gson().fromJson(
                item.content,
                PositionSharedContent::class.java
            )

            val status = bean.content
            val userName = bean.nickname ?: ""
            // The nickname defaults to an empty string before being combined with the remark. The
            // result labels both the name view and the avatar.
            val nick = BusinessUtils.getUserName(userName, bean.remark)

            userContent.text = i18n(status)
            nickname.text = nick

            image.setImageResource(R.mipmap.icon_plant_join_notice)
            // The avatar gets the same arguments as in the other interaction rows (a 0L id, the
            // URL, the label and 8F), followed by the same 8F name size.
            headPic.setData(0L, bean.avatar, nick, false, false, 8F)
            headPic.setNameTextSize(8F)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds photo-gallery reactions and comments for item type 100001 by reading fields straight
     * from the content JsonObject with getValue. A missing field yields null and falls back to an
     * empty string where an elvis default is given. The name, avatar and cover are set for every
     * content type. The reaction icon and the text line are set only for the emoji and comment
     * types, so other types leave them as the row's previous bind had them.
     */
    private fun showPlantGalleryNotification(holder: BaseViewHolder, item: NotifyData) {
        val nickname = holder.getView<UTTextView>(R.id.item_notification_pg_like_name)
        val userContent = holder.getView<UTTextView>(R.id.item_notification_now_content)
        val headPic = holder.getView<AvatarOnlineImageView>(R.id.item_notification_pg_like_avatar)
        val image = holder.getView<ShapeableImageView>(R.id.item_notification_pg_like_now_cover)
        val reactIcon = holder.getView<ShapeableImageView>(R.id.iv_smile)
        try {
            val userName = item.content.getValue("nickname")?.asString ?: ""
            val remark = item.content.getValue("remark")?.asString
            val nick = BusinessUtils.getUserName(userName, remark)

            nickname.text = nick
            val avatar = item.content.getValue("avatar")
                ?.asString
            headPic.setData(0L, avatar, nick, false, false, 8F)
            headPic.setNameTextSize(8F)
            // The cover image loads only when a url field exists. Without it, the
            // ShapeableImageView keeps its previous picture.
            item.content.getValue("url")?.asString?.let { image.load(it) }
            // An emoji reaction shows the reaction icon loaded from emojiIcon and passes emojiCode
            // into the "planet_reacts_push" text.
            if (item.contentType == NotifyType.PLANT_PIC_GALLERY_EMOJI.type) {
                val emojiCode = item.content.getValue("emojiCode")?.asString ?: ""
                userContent.text = i18nArgs("planet_reacts_push", "", emojiCode)

                reactIcon.visibility = View.VISIBLE
                reactIcon.load(item.content.getValue("emojiIcon")?.asString)
            } else if (item.contentType == NotifyType.PLANT_PIC_GALLERY_COMMENT.type) {
                reactIcon.visibility = View.GONE
                val comment = item.content.getValue("content")?.asString ?: ""
                // commentType is read with asInt, so a missing value is null and counts as "not
                // 0", which means reply wording. For example, when commentType is missing,
                // sendAuthor is true and parentUserId equals currUid, the text is
                // "album_comments_interactive_reply" with the comment. Only an explicit 0 gives
                // the "album_comments_interactive_comment" wording.
                val commentType = item.content.getValue("commentType")?.asInt
                val sendAuthor = item.content.getValue("sendAuthor")?.asBoolean
                val parentUserId = item.content.getValue("parentUserId")?.asLong
                val parentNickname = item.content.getValue("parentNickname")?.asString ?: ""
                val reaction: String
                if (commentType != 0) {
                    if (sendAuthor == true) {
                        reaction = if (parentUserId == UserCenter.currUid) {
                            i18nArgs(
                                "album_comments_interactive_reply",
                                comment
                            )
                        } else {
                            i18nArgs(
                                "album_comments_interactive_author",
                                parentNickname,
                                comment
                            )
                        }
                    } else {
                        reaction = i18nArgs("album_comments_interactive_reply", comment)
                    }
                } else {
                    reaction = i18nArgs("album_comments_interactive_comment", comment)
                }
                userContent.text = reaction
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds the simple Now-like rows of item type 10. It sets only the name, the cover from url
     * and the avatar. This binder has no status text, and a missing userName puts null into the
     * name view and the avatar label.
     */
    private fun showNowNotification(holder: BaseViewHolder, item: NotificationMultiItemInfo) {
        val nickname = holder.getView<UTTextView>(R.id.item_notification_pg_like_name)
        val headPic = holder.getView<AvatarOnlineImageView>(R.id.item_notification_pg_like_avatar)
        val image = holder.getView<ShapeableImageView>(R.id.item_notification_pg_like_now_cover)
        try {
            val userName = item.notification.content.getValue("userName")?.asString
            nickname.text = userName
            item.notification.content.getValue("url")?.asString?.let { image.load(it) }
            headPic.setData(
                0L,
                item.notification.content.getValue("avatar")?.asString,
                userName,
                false,
                false,
                8F
            )
            headPic.setNameTextSize(8F)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds Now reactions and comments for item type 11. The payload is parsed into
     * NowCommentNoticeInfo, and status is one if/else expression whose branches also set the
     * reaction icon's visibility. An emoji gives a fixed text plus the emoji icon. A comment
     * follows the same reply or comment decision as the forum and gallery rows, except that the
     * other person's name comes from getParentShowUserName. Any other content type hides the icon
     * and shows a blank line.
     */
    private fun showNowCommentNotification(holder: BaseViewHolder, item: NotificationMultiItemInfo) {
        val nickname = holder.getView<UTTextView>(R.id.item_notification_pg_like_name)
        val userContent = holder.getView<UTTextView>(R.id.item_notification_now_content)
        val headPic = holder.getView<AvatarOnlineImageView>(R.id.item_notification_pg_like_avatar)
        val image = holder.getView<ShapeableImageView>(R.id.item_notification_pg_like_now_cover)
        val reactIcon = holder.getView<ShapeableImageView>(R.id.iv_smile)
        try {
            val bean =
                Gson().fromJson(item.notification.content, NowCommentNoticeInfo::class.java)
            val status = if (item.notification.contentType == NotifyType.NOW_EMOJI.type) {
                reactIcon.visibility = View.VISIBLE
                reactIcon.load(bean.emojiIcon)
                i18n("now_reacts_notice")
            } else if (item.notification.contentType == NotifyType.NOW_COMMENT.type) {
                reactIcon.visibility = View.GONE
                val reaction: String
                // A null commentType is not 0, so it takes the reply path, the same as in the
                // gallery binder.
                if (bean.commentType != 0) {
                    if (bean.sendAuthor == true) {
                        reaction = if (bean.parentUserId == UserCenter.currUid) {
                            i18nArgs(
                                "now_comments_interactive_reply",
                                bean.content ?: ""
                            )
                        } else {
                            i18nArgs(
                                "now_comments_interactive_author",
                                bean.getParentShowUserName(),
                                bean.content ?: ""
                            )
                        }
                    } else {
                        reaction = i18nArgs(
                            "now_comments_interactive_reply",
                            bean.content ?: ""
                        )
                    }
                } else {
                    reaction = i18nArgs(
                        "now_comments_interactive_comment",
                        bean.content ?: ""
                    )
                }
                reaction
            } else {
                reactIcon.visibility = View.GONE
                ""
            }
            userContent.text = status
            // The name view uses the bean's getShowUserName. The avatar label is built separately
            // from nickname and remark through BusinessUtils.getUserName.
            nickname.text = bean.getShowUserName()
            image.load(bean.url)
            val nick = BusinessUtils.getUserName(bean.nickname ?: "", bean.remark)
            headPic.setData(0L, bean.avatar, nick, false, false, 8F)
            headPic.setNameTextSize(8F)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the string stored under content.multiLang for the language code from
     * CompatCodeUtils.joinLanguage(). It returns an empty string when multiLang or that language
     * entry is missing. If multiLang exists but is not a JSON object, Gson's asJsonObject throws.
     */
    private fun getMultiLang(content: JsonObject): String {
        val lang = CompatCodeUtils.joinLanguage()
        return if (content.has("multiLang") && content["multiLang"].asJsonObject.has(lang)) {
            content["multiLang"].asJsonObject[lang].asString
        } else {
            ""
        }
    }

    /**
     * Binds the generic notice layout (item type 10000 and every unlisted type). It first resets
     * the views that other branches change: avatar visible, group avatar gone, action button gone,
     * title and content visible, image gone. Then a chain of contentType checks sets the title,
     * the content, and sometimes a button label before showing the button. This method has no
     * try/catch. A required field read as get(...).asString or asInt on a missing key throws an
     * exception that propagates out of convert.
     */
    private fun showNotification(holder: BaseViewHolder, item: NotifyData) {
        val notificationTitle = holder.getView<UTTextView>(R.id.tv_notification_title)
        val notificationContent = holder.getView<UTTextView>(R.id.tv_notification_content)
        val notificationImage = holder.getView<ShapeableImageView>(R.id.iv_notification_image)
        val avatar = holder.getView<ShapeableImageView>(R.id.iv_notification_avatar)
        val groupAvatar = holder.getView<GroupAvatarView>(R.id.groupAvatar)
        // This reset must happen before the branches, because the group-audit branch leaves the
        // avatar INVISIBLE and the group avatar VISIBLE on a row that may be reused.
        avatar.visibility = View.VISIBLE
        groupAvatar.visibility = View.GONE
        showNoticeIcon(avatar)

        val actionButton = holder.getView<UTButton>(R.id.btn_action)
        // Rounds the button's corners to 8, converted with toPX, on every bind.
        actionButton.setRoundRect(8F.toPX)
        actionButton.visibility = View.GONE

        notificationTitle.visibility = View.VISIBLE
        notificationContent.visibility = View.VISIBLE
        notificationImage.visibility = View.GONE
        // An admin comment deletion carries a reason that is itself an i18n key. It is translated
        // first and then inserted into the note text.
        if (item.contentType == NotifyType.ADMIN_DEL_COMMENT.type) {
            val title = i18n("now_comments_notice_delete_title")
            notificationTitle.text = title
            val reason = item.content.get("reason")
                .asString
            val content = i18nArgs("now_comments_notice_delete_note", i18n(reason))
            notificationContent.text = content
            actionButton.textId = "rcp_notification_button"
            actionButton.visibility = View.VISIBLE
        } else if (item.contentType == NotifyType.RISK_IMG_REPLACE.type) {
            notificationTitle.text = i18n("rcp_pic_violation_messagetitle")
            notificationContent.text = i18n("rcp_pic_violation_message")
            actionButton.textId = "rcp_notification_button"
            actionButton.visibility = View.VISIBLE
        } else if (item.contentType == 2203) {
            notificationTitle.text = i18n("rcp_pic_violation_messagetitle")
            notificationContent.text = i18n("rcp_profile_pic_violation_msg")
            actionButton.textId = "rcp_notification_button"
            actionButton.visibility = View.VISIBLE
        } else if (item.contentType == NotifyType.RISK_WARN.type) { //风险等级预警
            notificationTitle.text = i18n("rcp_warn_messagetitle")
            // A customReason is shown as-is when present. Otherwise the required reason field is
            // treated as a key and translated.
            val reason = item.content.get("customReason")?.asString
                ?: i18n(item.content.get("reason").asString)
            notificationContent.text = i18nArgs("rcp_warn_message", reason)
            actionButton.textId = "rcp_notification_button"
            actionButton.visibility = View.VISIBLE
        } else if (item.contentType == NotifyType.NOTIFY_SYSTEM_MSG.type) { //系统消息结构
            // System messages show title, content and image straight from the payload without
            // translation, and each part is hidden when absent.
            showSysNotification(notificationTitle, notificationContent, notificationImage, item)
        } else if (item.contentType == NotifyType.NOTIFY_GENERAL_SYSTEM_MESSAGES.type) {
            showGeneralSystemMessages(
                actionButton,
                notificationTitle,
                notificationContent,
                notificationImage,
                item
            )
        } else if (item.contentType == NotifyType.USER_STEPS.type) {
            // USER_STEPS payloads go through the same general-message path as
            // NOTIFY_GENERAL_SYSTEM_MESSAGES.
            showGeneralSystemMessages(
                actionButton,
                notificationTitle,
                notificationContent,
                notificationImage,
                item
            )
        } else if (item.contentType == NotifyType.CONSOLE_NOW_DELETE.type) {
            notificationTitle.text = i18n("rcp_pic_violation_messagetitle")
            notificationContent.text = i18n("rcp_pic_violation_message")
            actionButton.textId = "rcp_notification_button"
            actionButton.visibility = View.VISIBLE
        } else if (item.contentType == NotifyType.RECOVER.type) {
            notificationTitle.text = i18n("common_notification_title")
            // The recover text is a key from the payload. When the field is missing, the content
            // view receives null.
            val content = item.content.getValue("content")?.asString?.let { i18n(it) }
            notificationContent.text = content
        } else if (item.contentType == NotifyType.ANNUAL_REPORT.type) {
            notificationTitle.text = i18n("common_notification_title")
            val content = item.content.getValue("key")?.asString?.let { i18n(it) }
            notificationContent.text = content
            actionButton.visibility = View.VISIBLE
            actionButton.textId = "common_check_button"
        } else if (item.contentType == NotifyType.FOOTPRINT_UPLOAD_NOTICE.type) {
            // The number of footprint points added defaults to 0 when absent, then fills the
            // upload notice.
            val value = item.content.getValue("addFootStepPoints")?.asInt ?: 0
            notificationTitle.text = i18n("common_notification_title")
            notificationContent.text = i18nArgs("footprint_upload_notice", value)
            actionButton.visibility = View.VISIBLE
            actionButton.textId = "common_check_button"
        } else if (item.contentType == NotifyType.FOOTPRINT_SUCCESS_NOTICE.type) {
            notificationTitle.text = i18n("common_notification_title")
            val value = item.content.getValue("addFootStepPoints")?.asInt ?: 0
            item.content.getValue("personalityTitle")?.asInt
            val cityCount = item.content.getValue("cityCount")?.asInt ?: 0
            item.content.getValue("percent")?.asString
            // The title and percent arguments come from a LifeFootstepMsgBean built with only
            // cityCount filled in and the other fields at 0. They are not taken from the payload.
            val footstepBean = LifeFootstepMsgBean(0, 0, 0, 0, cityCount)
            notificationContent.text =
                i18nArgs(
                    "footprint_success_notice",
                    value,
                    cityCount,
                    footstepBean.getTitleValue(),
                    footstepBean.percentValue
                )
            actionButton.visibility = View.VISIBLE
            actionButton.textId = "common_check_button"
        } else if (item.contentType == NotifyType.SIGN_TAG.type) {
            notificationTitle.text = i18n("common_notification_title")
            val nikeName = item.content.getValue("nikeName")?.asString ?: ""
            val remark = item.content.getValue("remark")?.asString ?: ""
            // A non-empty remark takes priority over the nickname. For example, remark "" and
            // nikeName "A" give "A". The payload's content field is a format key filled with that
            // name and placeName.
            val name = if (remark.isNotEmpty()) {
                remark
            } else {
                nikeName
            }
            val placeName = item.content.getValue("placeName")?.asString ?: ""
            val content =
                item.content.getValue("content")?.asString?.let { i18nArgs(it, name, placeName) }
            notificationContent.text = content
            actionButton.visibility = View.VISIBLE
            actionButton.textId = "common_check_button"
        } else if (item.contentType == NotifyType.RANK_MAYOR.type) {
            actionButton.visibility = View.VISIBLE
            val title = item.content.getValue("title")?.asString?.let { i18n(it) }
            notificationTitle.text = title
            // Joins the cityNames array with commas and no trailing separator. For example,
            // ["a","b","c"] builds "a," then "a,b," then "a,b,c", and a single entry is used
            // alone. A missing or empty array leaves "". The title and content both come from keys
            // in the payload.
            var cityNames = ""
            val asJsonArray = item.content.getValue("cityNames")?.asJsonArray
            asJsonArray?.forEachIndexed { index, jsonElement ->
                if (asJsonArray.size() == 1) {
                    cityNames = jsonElement.asString
                } else if (asJsonArray.size() - 1 == index) {
                    cityNames += jsonElement.asString
                } else {
                    cityNames += jsonElement.asString + ","
                }
            }
            actionButton.textId = "common_check_button"
            val content = item.content.getValue("content")?.asString?.let { i18nArgs(it, cityNames) }
            notificationContent.text = content
        } else if (item.contentType == NotifyType.RISK_FORBIDDEN_CHAT.type) {
            // The title set here stays unless showRiskForbidden replaces it, which only happens
            // for a Now-comment ban. AIType must be present, because get(...).asInt on a missing
            // key throws.
            notificationTitle.text = i18n("rcp_im_limit_messagetitle")
            actionButton.textId = "rcp_notification_button"
            actionButton.visibility = View.VISIBLE
            val aiType = item.content
                .get("AIType")
                .asInt
            if (aiType == 1) {
                showRiskForbidden(notificationContent, notificationTitle, item)
            } else {
                showRiskForbidden(notificationContent, notificationTitle, item)
            }
        } else if (item.contentType == NotifyType.PLANT_PIC_GALLERY_BANNED.type) {
            notificationTitle.text = i18n("planet_delete_notice_title")

            notificationContent.text = i18n("planet_delete_notice_note")
        } else if (item.contentType == NotifyType.NEW_DRAGON_YEAR.type) {
            // The title, content and button text all come from keys carried in the
            // NotifyExtSpringRewardNow payload.
            val bean =
                Gson().fromJson(item.content, NotifyExtSpringRewardNow::class.java)
            notificationTitle.text = i18n(bean.titleKey)
            notificationContent.text = i18n(bean.contentKey)
            actionButton.visibility = View.VISIBLE
            actionButton.textId = i18n(bean.buttonKey)
        } else if (item.contentType == NotifyType.RED_PACKAGE_SEND.type) {
            val bean =
                Gson().fromJson(item.content, NotifyExtSpringWechatCover::class.java)
            notificationTitle.text = i18n("red_inform_title")
            actionButton.visibility = View.VISIBLE
            actionButton.textId = i18n("red_inform_copy")
            // Two lines: a fixed message, then a line that embeds bean.key. setGradientLink then
            // colors the occurrences of bean.key with a two-stop gradient whose stops are the same
            // color, and passes an empty click callback.
            notificationContent.text = "${i18n("red_inform_word")}\n${i18nArgs("red_inform_num", bean.key)}"
            GradientUtil.setGradientLink(
                notificationContent,
                intArrayOf(Color.parseColor("#68CAFF"), Color.parseColor("#68CAFF")),
                arrayOf(bean.key)
            ) { }
        } else if (item.contentType == NotifyType.GROUP_CREATE_EXAMINE.type) { //发群审核结果通知 1成功，2失败
            val bean = Gson().fromJson(
                item.content,
                NotifyExtGroupAuditNotification::class.java
            )
            // auditResult 1 and 2 set both texts. Any other value or null sets neither, so the
            // title and content keep their text from the row's previous bind.
            if (bean.auditResult?.toInt() == 1) {
                //成功
                notificationTitle.text = i18n("group_approval_success")
                notificationContent.text =
                    i18nArgs("group_approval_success_note", bean.groupName ?: "")
            } else if (bean.auditResult?.toInt() == 2) {
                //失败
                notificationTitle.text = i18n("group_approval_failed")
                // A non-empty otherDesc is shown raw. Otherwise the reason field is translated as
                // a key, with null becoming an empty key.
                if (bean.otherDesc.isNullOrEmpty()) {
                    notificationContent.text = i18nArgs(
                        "group_approval_failed_note",
                        bean.groupName ?: "",
                        i18n(bean.reason ?: "")
                    )
                } else {
                    notificationContent.text = i18nArgs(
                        "group_approval_failed_note",
                        bean.groupName ?: "",
                        bean.otherDesc ?: ""
                    )
                }
            }
            actionButton.visibility = View.GONE
            if (avatar.visibility == View.VISIBLE)
                // INVISIBLE, unlike GONE, keeps the avatar's space in the layout while the group
                // avatar is shown. The VISIBLE reset at the top of this method restores the avatar
                // on the next bind.
                avatar.visibility = View.INVISIBLE
            groupAvatar.visibility = View.VISIBLE
            groupAvatar.setGroupPadding(2)
            groupAvatar.setGroupAvatarStrokeWidth(1F)
            // -1 is the ARGB int for opaque white.
            groupAvatar.setAvatarStrokeColor(-1)
            groupAvatar.setGroupAvatarRound(8F)
            groupAvatar.setMembersAvatarRound(4F)
            groupAvatar.setGroupAvatarSize(40)
            // The group avatar is drawn from the audited group's avatar fields.
            groupAvatar.showGroupAvatar(bean.groupAvatar, bean.customAvatar)
        } else if (item.contentType == NotifyType.BBS_DELETE.type) {
            notificationTitle.text = i18n("common_notification_title")
            notificationContent.text = i18n("rcp_notice_bbs")
            actionButton.textId = "rcp_notification_button"
            actionButton.visibility = View.VISIBLE
        } else if (item.contentType == NotifyType.LOVER_TACK_INVITE.type) {
            // The lover-track notices parse the same LoversTrack bean. The invite and not-shared
            // variants put its nickname in the title, and the renew variant puts it in the
            // content.
            val bean = Gson().fromJson(item.content, LoversTrack::class.java)
            notificationTitle.text = i18nArgs("lovetrack_push_invite_title", bean.nickname ?: "")
            notificationContent.text = i18n("lovetrack_push_invite_txt")
            actionButton.textId = "lovetrack_push_add"
            actionButton.visibility = View.VISIBLE
        } else if (item.contentType == NotifyType.LOVER_TACK_NOT_SHARE.type) {
            val bean = Gson().fromJson(item.content, LoversTrack::class.java)
            notificationTitle.text = i18nArgs("lovetrack_push_location_title", bean.nickname ?: "")
            notificationContent.text = i18n("lovetrack_push_location_txt")
            actionButton.textId = "lbs_set_button"
            actionButton.visibility = View.VISIBLE
        } else if (item.contentType == NotifyType.LOVER_TACK_PARSE_SUCCESS.type) {
            notificationTitle.text = i18n("lovetrack_push_success_title")
            notificationContent.text = i18n("lovetrack_push_success_txt")
            actionButton.textId = "common_check_button"
            actionButton.visibility = View.VISIBLE
        } else if (item.contentType == NotifyType.LOVER_TACK_UPDATE.type) {
            val bean = Gson().fromJson(item.content, LoversTrack::class.java)
            notificationTitle.text = i18n("lovetrack_push_renew_title")
            notificationContent.text = i18nArgs("lovetrack_push_renew_txt", bean.nickname ?: "")
            actionButton.textId = "common_check_button"
            actionButton.visibility = View.VISIBLE
        } else if (item.contentType == NotifyType.COUPLE_TRAILING.type) {
            notificationTitle.text = i18n("notice_tail_title")
            notificationContent.text = i18n("notice_tail_note")
            actionButton.textId = "common_check_button"
            actionButton.visibility = View.VISIBLE
        } else if (item.contentType == NotifyType.VISITOR_LOG.type) {
            val bean = Gson().fromJson(item.content, UserVisitNotification::class.java)
            // The friend wording needs both member and friend to be true. Any other combination
            // uses the stranger wording.
            if (bean.member && bean.friend) {
                notificationTitle.text = i18n("view_friend_push_title")
                notificationContent.text = i18n("view_friend_notice_note")

            } else {
                notificationTitle.text = i18n("view_stranger_push_title")
                notificationContent.text = i18n("view_stranger_notice_note")
            }
            actionButton.textId = "common_check_button"
            actionButton.visibility = View.VISIBLE
        } else if (item.contentType == NotifyType.SOS_NOTICE.type) {
            val bean = Gson().fromJson(item.content, FriendSosNotification::class.java)
            notificationTitle.text = i18n("sos_push_title")
            notificationContent.text = i18nArgs("sos_push_txt", bean.userName ?: "")
            actionButton.textId = "common_check_button"
            actionButton.visibility = View.VISIBLE
        } else if (item.contentType == NotifyType.TACIT_Q_A_NOTICE.type) {
            notificationTitle.text = i18n("qa_set_question_title")
            notificationContent.text = i18n("qa_push_txt")
            actionButton.textId = "common_check_button"
            actionButton.visibility = View.VISIBLE
        } else if (item.contentType == NotifyType.REVIEW_REPORT_RESULT.type) {
            var contentTxt = ""
            val reviewReportResult =
                Gson().fromJson(item.content, NotifyExtReportResult::class.java)
            // riskType 0 and unlisted values format contentKey with the report date, nickname and
            // userId. Values 1, 2 and 3 add a fifth argument, the formatted ban end time. A
            // missing reportTime or endTime falls back to the current time. For example, riskType
            // 2 with endTime null shows the ban ending "now". A missing titleKey gives an empty
            // title.
            when (reviewReportResult.riskType) {
                0 -> {
                    contentTxt = i18nArgs(
                        reviewReportResult.contentKey ?: "",
                        TimeUtils.FormatYMDTime(reviewReportResult.reportTime?.toLong() ?: System.currentTimeMillis()),
                        reviewReportResult.nickname ?: "",
                        reviewReportResult.userId,
                    )
                }

                1, 2, 3 -> {
                    // 附带封禁截止时间
                    contentTxt = i18nArgs(
                        reviewReportResult.contentKey ?: "",
                        TimeUtils.FormatYMDTime(reviewReportResult.reportTime?.toLong() ?: System.currentTimeMillis()),
                        reviewReportResult.nickname ?: "",
                        reviewReportResult.userId,
                        TimeUtils.FormatBanTime(reviewReportResult.endTime?.toLong() ?: System.currentTimeMillis()),
                    )
                }

                else -> {
                    contentTxt = i18nArgs(
                        reviewReportResult.contentKey ?: "",
                        TimeUtils.FormatYMDTime(reviewReportResult.reportTime?.toLong() ?: System.currentTimeMillis()),
                        reviewReportResult.nickname ?: "",
                        reviewReportResult.userId,
                    )
                }
            }
            notificationTitle.text = reviewReportResult.titleKey?.let { i18n(it) } ?: ""
            notificationContent.text = contentTxt
        } else {
            // Any content type not matched above gets the general title and the unknown-type text,
            // with the button still hidden.
            notificationTitle.text = i18n("common_notification_title")
            notificationContent.text = i18n("im_type_unknown")
        }
    }

    /**
     * Fills the ban message for RISK_FORBIDDEN_CHAT according to tabooType, compared against
     * IMNoticeFragment.TabooType values. Mic and video bans need only endTime. Private-message and
     * Now-comment bans also need a reason, which the custom text overrides when present. Only the
     * Now-comment ban replaces the title. Every field read with get(...) must exist, or the
     * following asInt, asLong or asString throws.
     */
    private fun showRiskForbidden(
        notificationContent: UTTextView,
        notificationTitle: UTTextView,
        item: NotifyData
    ) {
        val type = item.content
            .get("tabooType")
            .asInt
        if (type == IMNoticeFragment.TabooType.MIC.type) { //禁麦
            val endTime = item.content
                .get("endTime")
                .asLong
            // TimeUtils.FormatBanTime turns the end timestamp into the display string that the
            // message embeds.
            val time = TimeUtils.FormatBanTime(endTime)
            val content = i18nArgs(
                "rcp_mic_autolimit_message",
                time
            )
            notificationContent.text = content
        } else if (type == IMNoticeFragment.TabooType.VIDEO.type) { //禁视频
            val endTime = item.content
                .get("endTime")
                .asLong
            val time = TimeUtils.FormatBanTime(endTime)
            val content = i18nArgs(
                "rcp_camera_autolimit_message",
                time
            )
            notificationContent.text = content
        } else if (type == IMNoticeFragment.TabooType.PRIVATE_IM.type) { //禁私信
            val cRes = item.content.get("customReason")
            // When customReason is missing, the reason field is translated as a key. When
            // customReason is present, it is shown raw, and the translated reason is used only if
            // its asString yields null.
            val reason = if (cRes == null) {
                i18n(
                    item.content
                        .get("reason")
                        .asString
                )
            } else {
                cRes.asString ?: i18n(
                    item.content
                        .get("reason")
                        .asString
                )
            }
            val endTime = item.content
                .get("endTime")
                .asLong
            val time = TimeUtils.FormatBanTime(endTime)
            val content = i18nArgs(
                "rcp_im_limit_message",
                reason,
                time
            )
            notificationContent.text = content
        } else if (type == IMNoticeFragment.TabooType.NOW_COMMENT.type) { //禁NOW评论
            // This is the only ban type that changes the title set by showNotification.
            notificationTitle.text = i18n("now_comments_notice_restriction_title")
            val cRes = item.content.get("customReason")
            val reason = if (cRes == null) {
                i18n(
                    item.content
                        .get("reason")
                        .asString
                )
            } else {
                cRes.asString ?: i18n(
                    item.content
                        .get("reason")
                        .asString
                )
            }
            val endTime = item.content
                .get("endTime")
                .asLong
            val time = TimeUtils.FormatBanTime(endTime)
            val content = i18nArgs(
                "now_comments_notice_restriction_note",
                reason,
                time
            )
            notificationContent.text = content
        } else {
            // An unknown tabooType changes only the content. The title stays as the message-limit
            // title set by the caller.
            notificationContent.text = i18n("im_type_unknown")
        }
    }

    /**
     * Binds world-layout rows for item type 20. It shows the more-action icon and the content
     * view, sets the default notice icon, and then branches on contentType. The title view is not
     * reset up front, so each branch sets the title itself. Branches for events and non-auth
     * school notices hide the more-action icon again, and the personal-world and join-planet
     * branches replace the icon with the world image.
     */
    private fun showWorldNotification(holder: BaseViewHolder, item: NotifyData) {
        val notificationTitle = holder.getView<UTTextView>(R.id.tv_notification_title)
        val notificationContent = holder.getView<UTTextView>(R.id.tv_notification_content)
        val worldImgView = holder.getView<ImageView>(R.id.iv_notification_world)
        val moreAction = holder.getView<ImageView>(R.id.iv_more_action)
        moreAction.visibility = View.VISIBLE
        notificationContent.visibility = View.VISIBLE
        showNoticeIcon(worldImgView)
        // The personal-world and planet-PK notices set the title and content only when titleKey or
        // contentKey exists. A missing key leaves that view's previous text.
        if (item.contentType == NotifyType.PERSONAL_WORLD.type) {
            worldImgView.setImageResource(R.mipmap.ic_im_notification_world)
            if (item.content.has("titleKey")) {
                notificationTitle.textId = i18n(item.content["titleKey"].asString)
            }
            if (item.content.has("contentKey")) {
                notificationContent.textId = i18n(item.content["contentKey"].asString)
            }
        } else if (item.contentType == NotifyType.PLANT_PK.type) {
            if (item.content.has("titleKey")) {
                notificationTitle.textId = i18n(item.content["titleKey"].asString)
            }
            if (item.content.has("contentKey")) {
                notificationContent.textId = (
                    i18n(
                        item.content["contentKey"].asString
                    )
                )
            }
        } else if (item.contentType == NotifyType.AVATAR_ROOM_REQUEST.type) { //邀请房间
            // The room invite, unlock, accept and medal notices all parse FriendsRoomBody and
            // insert the user, room or medal name into fixed texts.
            val body = Gson().fromJson(item.content, FriendsRoomBody::class.java)
            notificationTitle.textId = i18n("3d_room_invite_notice_title")
            notificationContent.textId = i18nArgs("3d_room_invite_notice_txt", body.userName, body.roomName)
        } else if (item.contentType == NotifyType.UNLOCK_AVATAR_ROOM.type) { //解锁房间
            val body = Gson().fromJson(item.content, FriendsRoomBody::class.java)
            notificationTitle.textId = i18n("3d_room_unlock_notice_title")
            notificationContent.textId = i18nArgs("3d_room_unlock_notice_txt", body.roomName ?: "")
        } else if (item.contentType == NotifyType.ACCEPT_ROOM_REQUEST.type) {//同意开门
            val body = Gson().fromJson(item.content, FriendsRoomBody::class.java)
            notificationTitle.textId = i18n("3d_room_agree_notice_title")
            notificationContent.textId = i18nArgs("3d_room_agree_notice_txt", body.userName, body.roomName)
        } else if (item.contentType == NotifyType.GET_AVATAR_MEDAL.type) {
            val body = Gson().fromJson(item.content, FriendsRoomBody::class.java)
            notificationTitle.textId = i18n("3d_room_getpin_notice_title")
            notificationContent.textId = i18nArgs("3d_room_getpin_notice_txt", body.medalName ?: "")
        } else if (item.contentType == NotifyType.EVENTS.type) {
            notificationTitle.text = i18n("common_notification_title")
            // A missing type defaults to 0, which gives the sign-up text. Values 1 and 2 have
            // their own texts, and every other value shows the cancel text. This branch also hides
            // the more-action icon.
            val type = item.content.getValue("type")?.asInt ?: 0
            val nickName = item.content.getValue("attendNickName")?.asString ?: ""
            notificationContent.text = when (type) {
                0 -> i18nArgs("event_sign_toast", nickName)
                1 -> i18nArgs("event_sus_toast", nickName)
                2 -> i18nArgs("event_start_toast", nickName)
                else -> i18nArgs("event_cancel_toast", nickName)
            }
            moreAction.visibility = View.GONE
        } else if (item.contentType == NotifyType.SCHOOL.type) {
            val type = item.content.getValue("type")?.asInt ?: 0
            val authResult = item.content.getValue("authResult")?.asInt ?: 0
            val schoolName = item.content.getValue("schoolName")?.asString ?: ""
            // The planet name field is chosen by region through EnvUtil.isCN(context), and it is
            // used only in the success text.
            val plantNameCn = if (EnvUtil.isCN(context)) {
                item.content.getValue("plantNameCn")?.asString ?: 0
            } else {
                item.content.getValue("plantNameOther")?.asString ?: 0
            }
            // For type 0, authResult 0 gives the failure wording and any other value gives the
            // success wording with the school and planet names. For example, type 0 with
            // authResult 1 and schoolName "X" shows the success text for "X". Any non-zero type
            // uses a second failure wording and hides the more-action icon.
            if (type == 0) {//auth
                if (authResult == 0) {
                    notificationTitle.text = i18n("campus_certification_failed_title")
                    notificationContent.text = i18nArgs("campus_certification_failed_txt", schoolName)
                } else {
                    notificationTitle.text = i18n("campus_certification_successed_title")
                    notificationContent.text =
                        i18nArgs("campus_certification_successed_txt", schoolName, plantNameCn)
                }
            } else {
                notificationTitle.text = i18n("campus_certification_failed2_title")
                notificationContent.text = i18nArgs("campus_certification_failed2_txt", schoolName)
                moreAction.visibility = View.GONE
            }
        } else if (item.contentType == NotifyType.SCHOOL_EMAIL_AUTH.type) {
            // The data field holds a JSON string that is parsed a second time. An absent field
            // becomes "", which Gson turns into null, so result?.schoolName falls back to an empty
            // name.
            val data = item.content.getValue("data")?.asString ?: ""
            val result = Gson().fromJson(data, SchoolEmailAuthResult::class.java)
            notificationTitle.text = i18n("campus_certification_email_timeout_notic_title")
            notificationContent.text =
                i18nArgs("campus_certification_email_timeout_notic_txt", result?.schoolName ?: "")
            moreAction.visibility = View.VISIBLE
        } else if (item.contentType == NotifyType.JOIN_PLANT.type) {
            //自动入星系
            worldImgView.setImageResource(R.mipmap.ic_im_notification_world)
            val schoolName = item.content.getValue("schoolName")?.asString ?: ""
            notificationTitle.text = i18n("common_notification_title")
            notificationContent.text = i18nArgs("register_school_guide_notic_txt", schoolName)
        } else if (item.contentType == NotifyType.BOX_NOTICE.type) {
            //宝箱通知
            val bean = Gson().fromJson(item.content, BoxNotice::class.java)
            notificationTitle.text = i18n("box_open_notic_title")
            // awardType 1 to 5 chooses the reward text, with 5 also embedding bean.code. Any other
            // value gives "". A null timeDurable means a permanent award. Otherwise timeUnit 1, 2
            // or 3 formats minutes, hours or days, and any other unit leaves date "".
            val title = when (bean.awardType) {
                1 -> i18n("box_open_emojis_notic_txt")
                2 -> i18n("box_open_animation_notic_txt")
                3 -> i18n("box_open_sticker_notic_txt")
                4 -> i18n("box_open_appicon_txt")
                5 -> i18nArgs("box_open_super_notic_txt", bean.code ?: "")
                else -> ""
            }
            var date = ""
            if (bean.timeDurable != null) {
                when (bean.timeUnit?.toInt()) {
                    1 -> date = i18nArgs("decorate_act_time_min", bean.timeDurable?.toLong() ?: 0L)
                    2 -> date = i18nArgs("decorate_act_time_hour", bean.timeDurable?.toLong() ?: 0L)
                    3 -> date = i18nArgs("decorate_act_time_day", bean.timeDurable?.toLong() ?: 0L)
                }
            } else {
                date = i18n("decorate_act_time_forever")
            }
            // The two parts are joined with no separator. For example, awardType 3, timeDurable 7
            // and timeUnit 3 give the sticker text followed by the day text for 7.
            notificationContent.text = "${title}$date"
            moreAction.visibility = View.VISIBLE

        } else if (item.contentType == NotifyType.PLATFORM_TOPIC_REWARD_REVIEWED.type) {
            moreAction.visibility = View.VISIBLE
            notificationTitle.text = i18n("free_push_title")
            val bean = Gson().fromJson(item.content, NotifyExtRewardReviewed::class.java)
            // reviewState 0 is the passed text. State 1 is the rejected text, with reasonCode 0
            // picking cause 1 and any other code picking cause 2. Other states leave the content
            // view's text unchanged.
            when (bean.reviewState) {
                0 -> notificationContent.text = i18n("free_push_passed1")
                1 -> {
                    notificationContent.text = if (bean.reasonCode == 0) {
                        i18nArgs("free_push_not_passed1", i18n("free_reward_cause_1"))
                    } else {
                        i18nArgs("free_push_not_passed1", i18n("free_reward_cause_2"))
                    }
                }
            }
        } else {
            // Unknown world types show the unknown-type text in both the title and the content.
            notificationTitle.textId = i18n("im_type_unknown")
            notificationContent.textId = i18n("im_type_unknown")
        }
    }

    /**
     * Chooses the row's leading icon from the adapter-wide businessType. 1 and 2 have their own
     * icons, and every other value gets the general notice icon.
     */
    private fun showNoticeIcon(view: ImageView) {
        when (businessType) {
            1 -> view.setImageResource(R.mipmap.ic_im_conversation_event)
            2 -> view.setImageResource(R.mipmap.ic_im_conversation_interactive)
            else -> view.setImageResource(R.mipmap.ic_im_conversation_notice)
        }
    }

    //系统消息结构
    private fun showSysNotification(
        notificationTitle: UTTextView,
        notificationContent: UTTextView,
        notificationImage: ShapeableImageView,
        item: NotifyData
    ) {
        // Each of content, title and img is optional, and a missing one hides its view. Because
        // showNotification sets the title and content VISIBLE before calling this, the hiding
        // lasts only for the current bind.
        if (item.content.has("content")) {
            notificationContent.text = item.content["content"].asString
        } else {
            notificationContent.visibility = View.GONE
        }
        if (item.content.has("title")) {
            notificationTitle.text = item.content["title"].asString
        } else {
            notificationTitle.visibility = View.GONE
        }
        if (item.content.has("img")) {
            notificationImage.visibility = View.VISIBLE
            notificationImage.load(item.content["img"].asString)
        } else {
            notificationImage.visibility = View.GONE
        }
    }

    /**
     * Parses NotifyExtGeneralMessages and builds the title and content through
     * IMConversationNoticeView's static helpers, hiding each view when its result is null or
     * empty. The image and action button depend on the img and buttonKey fields. buttonKey is
     * given to the button's textId, and an empty key hides the button.
     */
    private fun showGeneralSystemMessages(
        actionButton: UTButton,
        notificationTitle: UTTextView,
        notificationContent: UTTextView,
        notificationImage: ShapeableImageView,
        item: NotifyData
    ) {
        val bean = Gson().fromJson(item.content, NotifyExtGeneralMessages::class.java)
        val generalSystemMessagesTitle = IMConversationNoticeView.getGeneralSystemMessagesTitle(bean)
        if (generalSystemMessagesTitle.isNullOrEmpty()) {
            notificationTitle.visibility = View.GONE
        } else {
            notificationTitle.text = generalSystemMessagesTitle
        }
        val generalSystemMessagesContent = IMConversationNoticeView.getGeneralSystemMessagesContent(bean)
        if (generalSystemMessagesContent.isNullOrEmpty()) {
            notificationContent.visibility = View.GONE
        } else {
            notificationContent.text = generalSystemMessagesContent
        }

        if (bean.img.isNullOrEmpty()) {
            notificationImage.visibility = View.GONE
        } else {
            notificationImage.visibility = View.VISIBLE
            notificationImage.load(bean.img)
        }
        if (bean.buttonKey.isNullOrEmpty()) {
            if (actionButton.visibility == View.VISIBLE) {
                actionButton.visibility = View.GONE
            }
        } else {
            actionButton.textId = bean.buttonKey
            if (actionButton.visibility != View.VISIBLE) {
                actionButton.visibility = View.VISIBLE
            }
        }
    }

    //判断当前这个item是不是一个重的group中的头(第一个),是的话需要显示这个header
    fun isGroupHeader(position: Int): Boolean {
        // Position 0 always starts a group. Any later position starts one when its timeStr differs
        // from the previous item's. For example, timeStr values ["Today","Today","Yesterday"] make
        // positions 0 and 2 headers.
        return if (position == 0) {
            true
        } else {
            getGroupName(position) != getGroupName(position - 1)
        }
    }

    //某个item所在group的名字
    fun getGroupName(position: Int): String {
        // Positions outside the list, and items or notifications with a null timeStr, all return
        // "". As a result, two such positions next to each other compare as the same group.
        return if (data.size>0&&position<data.size){
            data[position]?.notification?.timeStr ?:""
        }else{
            ""
        }
    }
}

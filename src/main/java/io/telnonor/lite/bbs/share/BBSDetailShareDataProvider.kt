/*
 * Supplies the sharing framework with content for one board post: every share way, a URL built
 * from a JSON of the post id and campaign tags, and a localized note carrying the current user's
 * nickname. buildAnalyzeData fills an analytics map with the post id, its source type and the
 * author's relation to the viewer, found through the contact module registered in IMMgr. share
 * returns false, and no snapshot bitmap is offered.
 */
package io.telnonor.lite.bbs.share

import android.content.Context
import android.graphics.Bitmap
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18nArgs
import org.json.JSONObject

class BBSDetailShareDataProvider(val context: Context, val shareData: ChatBoardData) :
    IShareDataProvider<String> {
    override fun getShareWay(): List<ShareWaySource> {
        return ShareWaySource.allWay()
    }

    override suspend fun getShareData(way: IShareWay, from: String): ShareData<String> {
        val loJson = JSONObject()
        loJson.put("postId", shareData.postId)
        loJson.put("shareType", "bbs")
        loJson.put("page_url", "share/post")
        // The caller's from value becomes the campaign tag, so each entry point yields a distinct
        // link.
        loJson.put("utm_campaign", from)
        loJson.put("utm_medium", "app_invited")
        val url = buildShareUrl(context, loJson)
        // A missing user, profile or nickname falls back to an empty string rather than failing.
        val currentUser = UserCenter.getInstance(context).currUser?.profile?.nickname ?: ""
        val link = i18nArgs("user_share_link_note", currentUser)
        return ShareData(url, link, ShareMsg(link), null)
    }

    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {
        data["id"] = shareData.postId
        // Source types other than 0 or 1 leave "type" unset in the map.
        when (shareData.sourceType) {
            0 -> data["type"] = "user"
            1 -> data["type"] = "operation"
        }
        // When the viewer wrote the post, friend_type is "self" and the contact lookup is skipped.
        if (shareData.userId == UserCenter.currUid) {
            data["friend_type"] = "self"
            return
        }
        // the contact module has to be registered before it can be looked up
        val moduleClass = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            // This throws rather than returning, so the exception reaches the caller of
            // buildAnalyzeData.
            throw RuntimeException("no module:$moduleClass reg")
        }
        val module = IMMgr.moduleMap[moduleClass] as ContactModule
        val contact = module.getContact(shareData.userId)
        // A contact with star 1 is "star_friend", any other contact is "friend", and an unknown
        // author is "stranger".
        if (contact != null) {
            if (contact.star == 1) {
                data["friend_type"] =
                    "star_friend"
            } else {
                data["friend_type"] =
                    "friend"
            }
        } else {
            data["friend_type"] =
                "stranger"
        }
    }

    override suspend fun share(
        fragment: BaseFragment,
        way: IShareWay,
        data: ShareData<String>,
        from: String
    ): Boolean {
        return false
    }

    /**
     * Matches hasSnapshot returning false, so this method never yields a bitmap.
     */
    override suspend fun getSnapshotBitmap(): Bitmap? {
        return null
    }

    override fun hasSnapshot(): Boolean {
        return false
    }
}

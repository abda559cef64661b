/*
 * Supplies share content for one feed item, building either an album link or a single-item link
 * depending on whether the item has a positive tagId. getShareData puts tracking parameters into a
 * JSON object and turns them into a URL with buildShareUrl. It then packs that URL together with a
 * localized note and an avatar image URI. No snapshot is offered: hasSnapshot is false and the
 * bitmap is null. share acts only for the friends channel, sending an IM message to the chosen
 * groups and contacts and showing a toast. It returns false for every other way.
 */
package io.cybezo.ui.now.share

import android.content.Context
import android.graphics.Bitmap
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import org.json.JSONObject

class NowDetailShareDataProvider(
    val context: Context,
    val shareData: NowLocationResult
) : IShareDataProvider<String> {

    override fun getShareWay(): List<ShareWaySource> = ShareWaySource.allWay()

    override fun hasSnapshot(): Boolean = false

    override suspend fun getSnapshotBitmap(): Bitmap? = null

    override suspend fun getShareData(way: IShareWay, from: String): ShareData<String> {
        val params = JSONObject()
        // tagId > 0 selects the album link, with page /share/atlas and albumId. Otherwise the page
        // is share/now with nowId. Both branches carry the same source, userId and utm fields, and
        // both use emotionDataId as the id.
        if (shareData.tagId > 0) {
            params.put("source", "3")
            params.put("userId", KVUser.getUserId().toString())
            params.put("page_url", "/share/atlas")
            params.put("shareType", "album")
            params.put("utm_term", KVUser.getUserId().toString())
            params.put("utm_source", "app_invited")
            params.put("utm_content", "album")
            params.put("albumId", shareData.emotionDataId)
            params.put("utm_medium", "app_invited")
            params.put("utm_campaign", "personal_center")
        } else {
            params.put("source", "3")
            params.put("userId", KVUser.getUserId().toString())
            params.put("page_url", "share/now")
            params.put("shareType", "now")
            params.put("utm_term", KVUser.getUserId().toString())
            params.put("utm_source", "app_invited")
            params.put("utm_content", "now")
            params.put("nowId", shareData.emotionDataId)
            params.put("utm_medium", "app_invited")
            params.put("utm_campaign", "personal_center")
        }
        val shareUrl = buildShareUrl(context, params)
        // The same localized note, filled with the item's nickname, serves as both the share text
        // and the IM message text. The avatar URI is built from the nickname and avatar.
        return ShareData(
            shareUrl,
            i18nArgs("now_share_link_note", shareData.nickname),
            ShareMsg(i18nArgs("now_share_link_note", shareData.nickname), null),
            null,
            getAvatarImageUri(context, shareData.nickname, shareData.avatar),
        )
    }

    override suspend fun share(
        fragment: BaseFragment,
        way: IShareWay,
        data: ShareData<String>,
        from: String
    ): Boolean {
        // Any way other than the friends channel returns false without sending anything.
        if (way.shareWayInfo().source != ShareWaySource.FRIENDS.sourceName) {
            return false
        }
        // IM message type: album share or now share
        val nowType = if (shareData.tagId > 0) 1048 else 1021
        // A missing msgData, or a missing list inside it, is replaced by an empty list, so the
        // helper always gets non-null group and contact lists. The toast follows the send call.
        IMSendMessageHelper.sendShareNowWithAlbumMessage(context, shareData, nowType, data.msgData?.groupList ?: ArrayList<GroupEntity>(),  data.msgData?.contactList ?: ArrayList<ContactEntity>())
        ToastUtils.showAppToast(i18n("common_shared_toast"))
        return true
    }

    /**
     * Adds no analytics fields; the map is left as passed.
     */
    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {
    }

}

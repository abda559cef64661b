package io.cybezo.ui.event

import android.content.Context
import android.graphics.Bitmap
import io.telnonor.lite.im.conn.data.resp.ConvenerGroup
import io.telnonor.lite.im.msghub.db.entity.LinkDataEntity
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.cybezo.core.base.BaseFragment
import org.json.JSONObject

/**
 * The share sheet for an event page. setType says what is shared; showPopupWindow opens the
 * app's share popup for it: friends and groups when shareInternally, outside apps always.
 */
class ShareMainPopup(private val context: Context) {

    companion object {
        const val TYPE_CONVENER_GROUP = LinkDataEntity.TYPE_SHARE_CONVENER_GROUP
    }

    private var type = TYPE_CONVENER_GROUP
    private var data: Any? = null
    private var shareInternally = true
    private var from = ""

    fun setType(type: Int, data: Any?, shareInternally: Boolean, from: String) {
        this.type = type
        this.data = data
        this.shareInternally = shareInternally
        this.from = from
    }

    /**
     * Nothing opens while there is no convener group to share.
     */
    fun showPopupWindow() {
        val group = data as? ConvenerGroup ?: return
        // Choice type 2: friends and groups, 3: outside apps only (ShareFragmentPopup's SHARE_TO_TYPE_*).
        NavService.shareNav.openShareFragmentPopup(
            if (shareInternally) 2 else 3,
            ConvenerGroupShareDataProvider(context, type, group, shareInternally),
            from
        )
    }

    /**
     * Shares a link to the convener group (business type [type], id the convener group's id) with
     * the group's title as its text.
     */
    class ConvenerGroupShareDataProvider(
        val context: Context,
        val type: Int,
        val group: ConvenerGroup,
        val shareInternally: Boolean
    ) : IShareDataProvider<String> {

        override fun getShareWay(): List<ShareWaySource> {
            return if (shareInternally) {
                ShareWaySource.allWay()
            } else {
                ShareWaySource.allWayBut(ShareWaySource.FRIENDS)
            }
        }

        override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {
            data["group_id"] = group.groupId
        }

        override suspend fun getShareData(way: IShareWay, from: String): ShareData<String> {
            val content = JSONObject().apply {
                put("id", group.id)
                put("groupId", group.groupId)
            }
            val shareUrl = buildShareUrl(context, content, type, group.id)
            return ShareData(
                sharePath = shareUrl,
                content = group.title,
                msgData = ShareMsg(group.title)
            )
        }

        override suspend fun getSnapshotBitmap(): Bitmap? = null

        override fun hasSnapshot(): Boolean = false

        override suspend fun share(
            fragment: BaseFragment,
            way: IShareWay,
            data: ShareData<String>,
            from: String
        ): Boolean {
            return false
        }
    }
}

/*
 * Supplies a web page's share content from a WebViewShareInfo. getShareWay picks the allowed
 * destinations. buildAnalyzeData copies the page's JSON fields into the given map. getShareData
 * builds the share url from the same JSON and pairs it with the share text and image uri. That uri
 * is fixed at construction and also feeds getSnapshotBitmap.
 */
package io.telnonor.lite.webloader.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.cybezo.core.base.BaseFragment
import java.util.HashMap
import org.json.JSONObject

class WebViewShareDataProvider(
    val context: Context,
    val shareData: WebViewShareInfo
) : IShareDataProvider<String> {

    /**
     * Copied once at construction, so later changes to shareData.picUri are not seen here.
     */
    private var imgUri: Uri? = shareData.picUri

    override fun getShareWay(): List<ShareWaySource> {
        return if (shareData.canShareInternally){
            ShareWaySource.allWay()
        }else{
            ShareWaySource.allWayBut(ShareWaySource.FRIENDS)
        }
    }

    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {
        shareData.data?.let {
            val jsonData = JSONObject(it)
            val keyIt = jsonData.keys()
            while (keyIt.hasNext()) {
                val k = keyIt.next()
                // Each top-level value is stored as its string, e.g. {"a":1,"b":{"c":2}} gives "1"
                // and "{"c":2}"; existing keys are overwritten, and malformed text throws
                // JSONException.
                data[k] = jsonData.get(k).toString()
            }
        }
    }

    override suspend fun getShareData(way: IShareWay, from: String): ShareData<String> {
        val data = shareData.data?.let { JSONObject(it) }
        val shareUrl = buildShareUrl(
            context = context,
            contentJSON = data,
            bizType = shareData.bitType,
            bizId = shareData.bizId
        )
        val title = shareData.shareTxt
        // The decoded bitmap is not used; the share carries the image uri
        getSnapshotBitmap()
        return ShareData(
            sharePath = shareUrl,
            content = title,
            msgData = ShareMsg(title),
            image = imgUri
        )
    }

    override suspend fun getSnapshotBitmap(): Bitmap? {
        // Null when there is no uri or the stream cannot be opened; use closes the stream after
        // decoding.
        return imgUri?.run {
            context.contentResolver.openInputStream(this)?.use { BitmapFactory.decodeStream(it) }
        }
    }

    override fun hasSnapshot(): Boolean {
        // Follows the showSave flag, not whether an image uri exists.
        return shareData.showSave
    }

    override suspend fun share(
        fragment: BaseFragment,
        way: IShareWay,
        data: ShareData<String>,
        from: String
    ): Boolean {
        return false
    }
}

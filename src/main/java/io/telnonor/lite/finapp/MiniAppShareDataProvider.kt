/*
 * Supplies the share sheet for a mini app from a MiniAppShareInfo. It chooses which share ways are
 * offered, builds the jump URL, text and image for a chosen way, and copies the info's JSON
 * parameters into analytics data. The snapshot is loaded through Glide from picUri on first use,
 * saved with saveImage, and its Uri kept in imgUri, so later calls decode the saved file instead
 * of loading again. getShareData relies on this order: it calls getSnapshotBitmap before it reads
 * imgUri.
 */
package io.telnonor.lite.finapp

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.telnonor.lite.utils.glide.ImageScaleType
import io.telnonor.lite.utils.glide.TransformationManager
import io.cybezo.core.base.BaseFragment
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * 小程序分享
 */
class MiniAppShareDataProvider(val context: Context, val shareData: MiniAppShareInfo) :
    IShareDataProvider<String> {

    override fun getShareWay(): List<ShareWaySource> {
        // FRIENDS is offered only when internal sharing is allowed; otherwise every other way is
        // returned.
        if (shareData.canShareInternally) {
            return ShareWaySource.allWay()
        } else {
            return ShareWaySource.allWayBut(ShareWaySource.FRIENDS)
        }
    }

    override suspend fun getShareData(way: IShareWay, from: String): ShareData<String> {
        // A null data gives null params, and malformed JSON text throws from the JSONObject
        // constructor.
        val params = shareData.data?.let { JSONObject(it) }

        val jumpUrl = buildShareUrl(
            context,
            params,
            shareData.bitType,
            shareData.bizId
        )

        val shareMsg = shareData.shareTxt
        // Loads the snapshot so that imgUri is set before the share data is built
        getSnapshotBitmap()

        // imgUri is still null if picUri was empty or the load failed, so the share then carries
        // no image.
        return ShareData(jumpUrl, shareMsg, ShareMsg(shareMsg), imgUri)
    }

    /**
     * Cached Uri of the saved snapshot, set when Glide delivers the bitmap and reused by later
     * getSnapshotBitmap calls on this instance.
     */
    private var imgUri: Uri? = null

    /**
     * Suspends until a bitmap is ready or known to be missing: it decodes the cached file when
     * imgUri is set, otherwise it loads picUri through Glide.
     */
    override suspend fun getSnapshotBitmap(): Bitmap? = suspendCancellableCoroutine { continuation ->
        imgUri?.let { uri ->
            val sd = context.contentResolver.openInputStream(uri)
            // A null stream gives a null bitmap; use closes the stream after decoding.
            continuation.resume(sd?.use { BitmapFactory.decodeStream(it) })
        } ?: run {

            val picUri = shareData.picUri
            // With a null or empty picUri there is nothing to load, so the result is null and
            // Glide is not called.
            if (!picUri.isNullOrEmpty()) {
                // The bitmap is delivered after a transformation built with radius 24f and
                // ImageScaleType.NONE.
                Glide.with(context).asBitmap().load(picUri)
                    .optionalTransform(
                        MultiTransformation(
                            TransformationManager.createTransformation(
                                radius = 24f, imageScaleType = ImageScaleType.NONE
                            )
                        )
                    )
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The Uri is stored before resuming, so getShareData can read it as
                            // soon as this call returns.
                            imgUri = saveImage(context, resource)
                            continuation.resume(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // A failed load leaves imgUri null and yields a null bitmap.
                            continuation.resume(null)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
            } else {
                continuation.resume(null)
            }

        }
    }


    /**
     * Depends only on the showSave flag, not on whether picUri is set.
     */
    override fun hasSnapshot(): Boolean = shareData.showSave

    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {
        shareData.data?.run {
            val jsonObject = JSONObject(this)
            // Each top-level key is stored as its string form and overwrites any entry with the
            // same key; for example {"id":5} puts "5" under id, and a nested object becomes its
            // JSON text.
            jsonObject.keys().forEach { key ->
                data[key] = jsonObject.get(key).toString()
            }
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

}

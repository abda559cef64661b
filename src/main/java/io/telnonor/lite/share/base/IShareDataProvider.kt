/*
 * Defines the contract for share sources, generic over the message payload type, with default
 * helpers for images and links. An avatar is either loaded through Glide or drawn from a
 * placeholder view, then saved as a PNG in the external cache. The file is turned into a
 * FileProvider content URI, with read access granted to the com.tencent.mm package. buildShareUrl
 * asks the backend for a share path and appends it under a "u" segment of the share base URL.
 * Implementers supply the share data, available share ways, snapshot and share action.
 */
package io.telnonor.lite.share.base

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.utils.ex.toBitmap
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream

interface IShareDataProvider<R> {
    /**
     * Loads the avatar image when one is set, otherwise renders a placeholder avatar view
     * from the nickname; the result is saved to a shareable file uri.
     */
    suspend fun getAvatarImageUri(context: Context, nickName: String?, avatar: String?): Uri {
        // A null or blank avatar falls through to the placeholder branch.
        return if (!avatar.isNullOrBlank()) {
            withContext(Dispatchers.IO) {
                // submit().get() blocks until Glide finishes, which is why this runs on the IO
                // dispatcher; the corner radius is 12 converted to pixels by toPX.
                val bitmap = Glide.with(context).asBitmap()
                    .load(avatar.getSizeUrl())
                    .transform(RoundedCorners(12f.toPX))
                    .submit()
                    .get()
                saveImage(context, bitmap)
            }
        } else {
            // The placeholder view is built and drawn on the main thread.
            withContext(Dispatchers.Main) {
                val view = AvatarOnlineImageView.getViewForUser(context, avatar, nickName ?: "", 60f.toPX)
                // Give the view time to lay out before it is drawn into a bitmap
                delay(200L)
                saveImage(context, view.toBitmap())
            }
        }
    }

    fun saveImage(context: Context, saveBitmap: Bitmap): Uri {
        // Each image gets a millisecond timestamp name under share/img in the external cache; the
        // !! throws when externalCacheDir is null.
        val path = context.externalCacheDir!!.absolutePath + "/share/img/" + System.currentTimeMillis() + ".png"
        val file = File(path)
        file.parentFile?.mkdirs()
        file.createNewFile()
        // use closes the stream even if compression throws; PNG is lossless, so the quality value
        // 95 does not change the output.
        FileOutputStream(file).use { stream ->
            saveBitmap.compress(Bitmap.CompressFormat.PNG, 95, stream)
        }
        return shareFile2Uri(context, file)
    }

    suspend fun getShareData(way: IShareWay, from: String): ShareData<R>

    fun getShareWay(): List<ShareWaySource>

    suspend fun getSnapshotBitmap(): Bitmap?

    fun hasSnapshot(): Boolean

    suspend fun share(fragment: BaseFragment, way: IShareWay, data: ShareData<R>, from: String): Boolean

    suspend fun buildAnalyzeData(data: HashMap<String, Any>)

    fun shareFile2Uri(context: Context, file: File): Uri {
        val providerUri =
            if (BuildConfig.isNotCN) {
                FileProvider.getUriForFile(
                    context,
                    "io.telnonor.lite.file_provider",
                    file
                )
            } else {
                FileProvider.getUriForFile(
                    context,
                    "cn.telnonor.main.file_provider",
                    file
                )
            }
        // Read permission is granted so the com.tencent.mm package can open the content URI.
        context.grantUriPermission("com.tencent.mm", providerUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return providerUri
    }

    suspend fun buildShareUrl(
        context: Context,
        contentJSON: JSONObject? = null,
        bizType: Int = 1,
        bizId: Long = UserCenter.currUid
    ):String {
        val params = hashMapOf<String, Any>()
        params["businessType"] = bizType
        params["businessId"] = bizId
        // A null contentJSON sends the literal string "null", since toString on a null receiver
        // returns "null".
        params["content"] = contentJSON.toString()
        val result = ShareRepo.api.getSharePath(params)
        return if (result is ApiResult.Success) {
            // A base URL B and returned path P yield B/u/P.
            val builder = ShareRepo.getShareUrl().toUri().buildUpon()
            builder.appendPath("u")
            val invitePath = (result.data).path
            builder.appendPath(invitePath)
            val inviteUrl = builder.build()
            CTLog.d("ShareUtils", inviteUrl.toString())
            inviteUrl.toString()
        }else {
            // On failure the user sees a network error toast and the caller receives an empty
            // string, which it has to check for.
            i18n("common_network_errorMsg").toast()
            ""
        }
    }
}

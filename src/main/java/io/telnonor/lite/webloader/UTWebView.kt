/*
 * Registers handlers on a web view so that a page can call commands by name and get answers
 * through a callback. Each callback gets a success flag and an optional map of values. The
 * handlers return the current user, token, device id, app version, api host, region flag, location
 * and localized text. They can also open an in-app link, or decode an image and save it to the
 * album. All handlers are registered once in init, while apiHost is read only when its command
 * arrives, so setting it after construction still takes effect.
 */
package io.telnonor.lite.webloader

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import io.telnonor.lite.map.location.LocationManage
import io.cybezo.core.BuildConfig
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.lifecycleOwner
import io.cybezo.utwidget.utils.TextResMgr
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UTWebView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : UTThirdPartWebView(context, attributeSet) {

    /**
     * Empty until the owner sets it; the GETAPIHOST handler returns whatever this holds at the
     * moment of the call.
     */
    var apiHost = ""

    init {

        // Replies false with no data when no user is logged in; otherwise it sends the user's
        // profile under "userInfo".
        setCmdHandler(T2N_ASYNC_CMD.GETUSERINFO.cmd) { params, callback ->
            UserCenter.getInstance(context).currUser?.also { user ->
                callback.invoke(true, mapOf("userInfo" to user.profile))
            } ?: callback.invoke(false, null)
        }

        setCmdHandler(T2N_ASYNC_CMD.GETACCESSTOKEN.cmd) { params, callback ->
            UserCenter.getInstance(context).let { user ->
                //check token validate
                if (user.currUser != null) {
                    // Runs before the token is read, so the reply carries whatever token the
                    // current user holds after this call.
                    user.checkAndGetToken()
                    callback.invoke(
                        true, mapOf("accessToken" to user.currUser!!.token.accessToken)
                    )
                } else {
                    callback.invoke(false, null)
                }
            }

        }

        setCmdHandler(T2N_ASYNC_CMD.GETAPIHOST.cmd) { params, callback ->
            callback.invoke(true, mapOf("apiHost" to apiHost))
        }

        // Either fine or coarse permission is enough; the page gets false only when both are
        // missing.
        setCmdHandler(T2N_ASYNC_CMD.GETGEOLOCATION.cmd) { params, callback ->
            if (ActivityCompat.checkSelfPermission(
                    context, ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    context, ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                callback.invoke(false, null)
            } else {
                // The location lookup runs in a coroutine tied to the view's lifecycle owner; with
                // no owner, nothing is launched and the callback is never invoked.
                this@UTWebView.lifecycleOwner?.lifecycleScope?.launch {
                    val loc = LocationManage.getInstance(context).getCurrentLoc()
                    loc?.also {
                        callback.invoke(
                            true, mapOf("latitude" to it.latitude, "longitude" to it.longitude)
                        )
                    } ?: callback.invoke(false, null)

                }
            }
        }

        // With null params, the success reply carries no data; a key with no text falls back to an
        // empty string.
        setCmdHandler(T2N_SYNC_CMD.GETLANGTEXT.cmd) { params, callback ->
            callback.invoke(true, params?.let { mapOf("text" to (TextResMgr.getText(it.optString("key")) ?: "")) });
        }

        setCmdHandler(T2N_SYNC_CMD.GETAPPVER.cmd) { params, callback ->
            callback.invoke(true, mapOf("ver" to UTThirdPartWebView.appV))
        }

        // The build flag is inverted, so a build with isNotCN false reports isChina true.
        setCmdHandler(T2N_ASYNC_CMD.ISCHINAAPP.cmd) { params, callback ->
            callback.invoke(true, mapOf("isChina" to !BuildConfig.isNotCN))
        }

        setCmdHandler(
            T2N_ASYNC_CMD.OPENUNIVERSALLINK.cmd
        ) { params, callback ->
            params?.optString("uri")?.also { uri ->
                inAppLinkHandler?.invoke(uri)
            }
            // Replies true whether or not a uri was given and whether or not a link handler is
            // set.
            callback.invoke(true, null)
        }

        setCmdHandler(
            T2N_ASYNC_CMD.SAVEIMAGETOALBUM.cmd
        ) { params, callback ->
            MainScope().launch(Dispatchers.Default) {
                val picBase64 = params?.optString("picData")
                if (picBase64.isNullOrBlank()) {
                    withContext(Dispatchers.Main) {
                        callback.invoke(false, mapOf("isSuccess" to false))
                    }
                    return@launch
                }
                try {
                    // The standard Base64 decoder throws on malformed input, and that exception
                    // lands in the catch below as a false reply.
                    val bytes = Base64.getDecoder().decode(picBase64)
                    val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    val file = ImageUtils.save2Album(bmp, Bitmap.CompressFormat.JPEG)
                    withContext(Dispatchers.Main) {
                        // Success means the album save returned a file; the same flag goes into
                        // the success argument and under "isSuccess".
                        callback.invoke(file != null, mapOf("isSuccess" to (file != null)))
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        callback.invoke(false, mapOf("isSuccess" to false))
                    }
                }
            }
        }

        setCmdHandler(
            T2N_ASYNC_CMD.GETUUID.cmd
        ) { params, callback ->
            callback.invoke(true, mapOf("uuid" to UserCenter.deviceId));
        }

        // Appended once per instance in init, so pages see the existing user agent followed by "
        // telnonor-app".
        settings.userAgentString += " telnonor-app"
    }


    override fun destroy() {
        super.destroy()
    }
}

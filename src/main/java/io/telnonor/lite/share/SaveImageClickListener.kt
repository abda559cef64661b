/*
 * Handles taps on the save-image control of the share popup. It filters repeated taps with a
 * last-click time stored on the view, then requests media permission. Once permission completes,
 * it saves the provider's snapshot bitmap to the album as a PNG in the popup's coroutine scope.
 * The share_invite analytics event is sent even when there is no snapshot or saving fails.
 */
package io.telnonor.lite.share

import android.graphics.Bitmap
import android.view.View
import android.widget.Checkable
import com.blankj.utilcode.util.ImageUtils
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveImageClickListener(
    private val view: View,
    private val time: Long,
    private val popup: ShareFragmentPopup,
) : View.OnClickListener, CoroutineScope by popup {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = view.lastClickTime
        // For example, with time 500, a last tap at 1000 and now 1700, the gap is 700, so the tap
        // counts; Checkable views always count.
        val shouldCountClick = (currentClickTime - lastClickTime > time) || (view is Checkable)
        if (shouldCountClick) {
            // The time is recorded before the permission request, so taps made within the window
            // while the request is pending are dropped.
            view.lastClickTime = currentClickTime

            MediaPermissionManage.requestPermission(
                popup,
                arrayListOf(MediaPermissionManage.PermissionType.MEDIA),
                object : PermissionCallBack {
                    override fun onComplete() {
                        launch {
                            popup.shareProvider?.getSnapshotBitmap()?.let {
                                // The saved toast appears only when save2Album returns a non-null
                                // result.
                                if (ImageUtils.save2Album(it, Bitmap.CompressFormat.PNG) != null) {
                                    i18n("common_saved_toast").toast()
                                }
                            }
                            val params = hashMapOf<String, Any>()
                            // When there is no current user, the term is an empty string.
                            params["utm_term"] = UserCenter.getInstance(BaseApplication.appContext).currUser?.id ?: ""
                            params["utm_content"] = "save"
                            params["utm_medium"] = "app_invited"
                            params["utm_source"] = "app_invited"
                            params["utm_campaign"] = popup.autoFrom ?: ""
                            // The provider receives the mutable map before the event is sent, so
                            // any entries it adds are logged too.
                            popup.shareProvider?.buildAnalyzeData(params)
                            Analyze.event("share_invite", params)
                        }
                    }
                })
        }
    }
}

/*
 * Sends a new visibility value for one feed item to the server and, on success, updates the item's
 * model and its bound views to match. The suspend extension first awaits the API call. Only a
 * Success result whose payload reports success goes further; anything else shows a network-error
 * toast. The old value is read from data before data.visibleType is overwritten, so the analytics
 * string can hold both the old and the new range. The view changes and the event are then issued
 * inside the block passed to switchMainThread.
 */
package io.cybezo.ui.now.feed

import android.view.View
import androidx.core.view.isVisible
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.UpdateNowPermission
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n

suspend fun NowFeedViewModel.sendUpdateNowPermission(
    data: NowLocationResult,
    visibleType: Int,
    it: ItemNowFeedLayoutBinding
) {
    val resp = TelnonorRepo.api.updateNowPermission(
        UpdateNowPermission(
            data.emotionDataId,
            visibleType
        )
    )
    // Both checks are needed: a Success wrapper can still carry a payload whose success flag is
    // false, and that case also falls through to the toast.
    if (resp is ApiResult.Success && resp.data.success) {
        val visibleTypeNew = visibleType
        // visible_range is reported as "previous;new"
        val sb = StringBuilder()
        // This must run before data.visibleType is overwritten below, because it records the
        // previous range. For example, old 0 and new 2 give "only_friend;myself". An unknown old
        // value adds nothing, which leaves only the new part.
        when (data.visibleType) {
            0 -> {
                sb.append("only_friend;")
            }

            1 -> {
                sb.append("everyone;")

            }

            2 -> {
                sb.append("myself;")
            }

            else -> {}
        }
        // This changes the shared model object, so later binds of this item see the new value.
        data.visibleType = visibleTypeNew
        switchMainThread {
            it.lookCountRoot.apply {
                // The look-count row shows only on the viewer's own item, and only when the range
                // is not 2 ("myself").
                val vis = data.userId == KVUser.getUserId() && data.visibleType != 2
                // Visibility is assigned only when it differs from the current state.
                if (vis != isVisible) {
                    visibility = if (vis) View.VISIBLE else View.GONE

                }
            }

            // Value 1 ("everyone") hides the visibility badge. Values 0 and 2 show it with their
            // own background, icon and title. Any other value changes no badge and appends nothing
            // to the event string.
            when (data.visibleType) {
                0 -> {
                    it.visibleRootView.apply {
                        if (!isVisible) {
                            visibility = View.VISIBLE
                        }
                    }
                    it.visibleRootView.setBackgroundResource(io.telnonor.lite.sinkmodule.R.drawable.bg_l_30_r4)
                    it.visibleImage.url(io.telnonor.lite.sinkmodule.R.drawable.ic_now_perview_friend)
                    it.visibleTitle.text = i18n("now_feed_visible_friends")
                    sb.append("only_friend")
                }
                1 -> {
                    it.visibleRootView.apply {
                        if (isVisible) {
                            visibility = View.GONE
                        }
                    }
                    sb.append("everyone")
                }
                2 -> {
                    it.visibleRootView.apply {
                        if (!isVisible) {
                            visibility = View.VISIBLE
                        }
                    }
                    it.visibleRootView.setBackgroundResource(io.telnonor.lite.sinkmodule.R.drawable.bg_e_30_r4)
                    it.visibleImage.url(io.telnonor.lite.sinkmodule.R.drawable.ic_now_perview_myself)
                    it.visibleTitle.text = i18n("now_feed_visible_me")
                    sb.append("myself")
                }
            }
            // The event is sent only after a successful update and carries the "previous;new"
            // string built above.
            Analyze.event(
                "now_edit_visible_range",
                mutableMapOf(
                    Pair("visible_range", sb.toString())
                )
            )

        }
    } else {
        ToastUtils.showNetWorkError()
    }
}

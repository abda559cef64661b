package io.cybezo.ui.now.feed

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.getBaseFragment
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.KVUser
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.ui.now.v110.PreViewType

/**
 * The pages a now feed row opens, grouped by the part of the app that owns them. Each one goes
 * through the app's navigation services or the page's own start function, with "now_feed" as
 * the page it was opened from.
 */
object RoutePath {
    private const val FROM = "now_feed"

    object User {
        /**
         * The user's own posts open the self page; anyone else's open their profile.
         */
        fun homePage(context: Context, userId: Long) {
            if (userId == KVUser.getUserId()) {
                NavService.appNav.startMe(FROM)
            } else {
                NavService.userNav.openUserInfo(FROM, userId, "", FROM)
            }
        }
    }

    object IM {
        fun member(): MemberPage = MemberPage(FROM)
    }

    /**
     * The membership page, opened from the page named by from.
     */
    class MemberPage(private val from: String) {
        fun underVersion(context: Context) {
            NavService.vipNav.openVipIntroduction(from, "")
        }
    }

    object Text {
        /**
         * Opens the one-to-one chat with the poster of data.
         */
        fun messagePage(context: Context, data: NowLocationResult) {
            val sessionId = ReqChatData.getSessionId(0, UserCenter.currUid, data.userId)
            IMChatFragment.startChatFragment(sessionId, from = FROM)
        }

        /**
         * Opens the detail preview of the now in data over the top page of context's activity.
         */
        fun statusDetails(context: Context, data: NowLocationResult) {
            val activity = context as? FragmentActivity
                ?: ActivityUtils.getTopActivity() as? FragmentActivity ?: return
            NowPreviewFragmentV110.preview(
                activity.supportFragmentManager.getBaseFragment(),
                PreViewType.SINGLE,
                arrayListOf(data.emotionDataId),
                form = FROM
            )
        }
    }

    object Map {
        /**
         * Shows on the map the place the history entry points at.
         */
        fun frequencyHistory(context: Context, data: FrequencyHistoryData) {
            NavService.mapNav.openShareLocation(data.latAndLng, FROM)
        }
    }
}

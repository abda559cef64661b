/*
 * Builds share links and share text for the current user. Each suspend builder packs tracking
 * fields into a map, serializes it with Gson as the content of a getSharePath request, and on
 * success appends the returned path to TelnonorRepo.shareUrl under a one-letter segment. On
 * failure it shows a localized network error toast and returns an empty string.
 * getSourceTypeFromUtmCampaign supplies the source number for buildShareUrl, and buildShareContent
 * puts a localized invitation line above a URL the caller passes in.
 */
package io.cybezo.ui.mine.social

import android.content.Context
import android.net.Uri

import com.google.gson.Gson

import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

object ShareUtils {

    /**
     * Only the constant's name is sent, as the shareType field, so renaming a constant changes the
     * value the server receives; the default nil sends the text nil.
     */
    enum class ShareType {
        personalInfo, groupInfo, starFriend, becomFriend, pops, userMap, footermark, now, album, event_pk, activity,
        planetCheckIn, convene, album_medal,relationsheep,
        treasureHunt, nil
    }

    suspend fun buildIntimacyShareUrl(
        context: Context,
        campaign : String,
        content: String ="",
        source :Int = 3,
        relationship :Int = 0,
        businessId: Long = 0L,
        shareType: ShareType = ShareType.nil,
        isLoading : Boolean = true
    ): String {
        val uCenter = UserCenter.getInstance(context)
        val currUserId = uCenter.currUser?.id ?: 0L
        val params = HashMap<String, Any>()
        // The source value comes from relationship, not from the source parameter: 0 gives 11, 1
        // gives 12 and any other value, such as 2 or -1, gives 13.
        params["source"] = when (relationship) {
            0 -> 11
            1 -> 12
            else ->13
        }
        params["page_url"] = "share/relation"
        params["utm_term"] = currUserId.toString()
        params["utm_source"] = "app_invited"
        params["utm_content"] = content
        params["utm_medium"] = "app_invited"
        params["utm_campaign"] = campaign
        params["shareType"] = shareType.name
        params["userId"] = KVUser.getUserId()
        params["relationship"] = relationship
        val sendPathParams = HashMap<String, Any>()
        sendPathParams["businessType"] = 4
        // The business id is taken from KVUser, the same value sent as userId inside content.
        sendPathParams["businessId"] = KVUser.getUserId() // 自己的ID
        sendPathParams["content"] = Gson().toJson(params)

        // The loading view is shown around the network call only when isLoading is true, so
        // callers that already show progress can pass false.
        if (isLoading) {
            ViewLoading.show(context)
        }
        val res = TelnonorRepo.userApi.getSharePath(sendPathParams)
        if (isLoading) {
            ViewLoading.dismiss(context)
        }
        // Success yields shareUrl/r/<path>; any other result falls through to the toast and the
        // empty return, so callers must treat an empty string as failure.
        if (res is ApiResult.Success) {
            var str = Uri.parse(TelnonorRepo.shareUrl).buildUpon()
                .appendPath("r")
                .appendPath(res.data.path)
                .build().toString()

            CTLog.d("ShareUtils", str)
            return str
        }
        i18n("common_network_errorMsg").toast()
        return ""
    }

    suspend fun buildShareUrl(
        context: Context,
        campaign: String,
        content: String = "",
        source: Int = 3,
        businessType: Int = 1,
        businessId: Long = 0L,
        shareType: ShareType = ShareType.nil,
        isLoading: Boolean = true
    ): String {
        val uCenter = UserCenter.getInstance(context)
        val currUserId = uCenter.currUser?.id ?: 0L
        val params = HashMap<String, Any>()

        // A known campaign overrides the source argument: qr_code gives 21 even if source is 3,
        // while an unknown campaign keeps source.
        params["source"] = getSourceTypeFromUtmCampaign(campaign) ?: source
        params["userId"] = currUserId.toString()

        // Only businessType 1 counts as a friend link; every other value, including 4, gets the
        // group page here and the g path segment below, so businessType 2 returns
        // shareUrl/g/<path>.
        if (businessType == 1) { // 生成好友二维码/群组二维码
            params["page_url"] = "share/qrFriend" // 表示好友
        } else {
            params["page_url"] = "share/group2"
        }
        params["utm_term"] = currUserId.toString()
        params["utm_source"] = "app_invited"
        params["utm_content"] = content
        params["utm_medium"] = "app_invited"
        params["utm_campaign"] = campaign
        params["shareType"] = shareType.name

        val sendPathParams = HashMap<String, Any>()
        sendPathParams["businessType"] = businessType // 生成好友二维码/群组二维码
        sendPathParams["businessId"] = businessId
        sendPathParams["content"] = Gson().toJson(params)

        if (isLoading) {
            ViewLoading.show(context)
        }
        val res = TelnonorRepo.userApi.getSharePath(sendPathParams)
        if (isLoading) {
            ViewLoading.dismiss(context)
        }
        if (res is ApiResult.Success) {
            var path = "u"
            if (businessType == 1) {
                path = "u"
            } else {
                path = "g"
            }
            var str = Uri.parse(TelnonorRepo.shareUrl).buildUpon()
                .appendPath(path)
                .appendPath(res.data.path)
                .build().toString()

            CTLog.d("ShareUtils", str)
            return str
        }
        i18n("common_network_errorMsg").toast()
        return ""
    }

    fun buildShareContent(
        context: Context,
        url: String,
        bizType: Int = 0,
        content: String = ""
    ): String {
        val uCenter = UserCenter.getInstance(context)
        val userName = uCenter.currUser?.profile?.nickname ?: ""
        // All six texts are formatted on every call, though only one is returned; the now text is
        // filled with content, the others with the nickname, which is empty when there is no
        // current user.
        var personalInfo = i18nArgs("user_share_link_note" ,userName)
        var groupInfo = i18nArgs("circle_share_link" ,userName)
        var now = i18nArgs("now_share_link_note" ,content)
        var event_pk = i18nArgs("event_invit_txt" ,userName)
        var convene = i18nArgs("gather_invit_txt" ,userName)
        var planetCheckIn = i18nArgs("planet_share_link_note" ,userName)

        // bizType picks the text, which is followed by a newline and the URL; 0, the default, and
        // any value outside 1 to 6 fall back to the personal text, as 1 does.
        return when (bizType) {
            1 -> {
                personalInfo + "\n" + url
            }

            2 -> {
                groupInfo + "\n" + url
            }

            3 -> {
                now + "\n" + url
            }
            4 -> { // 活动
                event_pk + "\n" + url
            }
            5 -> {
                convene + "\n" + url
            }
            6 -> {
                planetCheckIn + "\n" + url
            }
            else -> {
                personalInfo + "\n" + url
            }
        }
    }
    // 根据 Utm_Campaign 参数返回对应的 SourceType，若未匹配到则返回 null
    fun getSourceTypeFromUtmCampaign(campaign: String): Int? {
        // Matching is exact and case-sensitive; annual_report and annual_report_h5 both map to 10,
        // and a null result lets buildShareUrl use its source argument.
        return when (campaign) {
            "contact_add_friend" -> 18
            "mainpage_invite" -> 16
            "friends_invite_contact" -> 20
            "annual_report", "annual_report_h5" -> 10
            "unlock_emoji" -> 24
            "move_customize" -> 25
            "pops" -> 23
            "roof" -> 14
            "footsteps_rank" -> 27
            "coin_treasure_card" -> 29
            "qr_code" -> 21
            "contact_friends" -> 15
            "add_friends" -> 17
            "run_data" -> 30
            "contact_list" -> 28
            "myworld" -> 26
            "location" -> 19
            else -> null
        }
    }
}

/*
 * Routes in-app jump links, usually from taps on cards, notices or pushes, to the matching screen,
 * map action, chat or external app. handleJumpPageData first drops null input and taps that come
 * too quickly, and rewrites the link for the CN build. It then either opens the raw link in the
 * built-in WebView, launches it as an Android intent, or parses it and switches on the last path
 * segment that is not "app" or "appLite". Each branch reads its own query parameters and hands off
 * to NavService, fragment starters, the map main interface or coroutine helpers. Segments that no
 * branch handles fall back to NavManager's link table, or to an update prompt.
 */
package io.cybezo.manager

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.common.MarketUtil
import io.telnonor.lite.finapp.FinAppMgr
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.manager.NavManager
import io.telnonor.lite.net.ConfigRepo
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.RouteMainUtils
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.CommonHintPopup
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.findMapMainByActivity
import io.telnonor.lite.nav.ex.getBaseFragment
import io.telnonor.lite.nav.ex.navToFrag
import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.data.LaunchData
import io.cybezo.ui.event.ConvenerGroupDetailFragment
import io.cybezo.ui.event.EventDetailFragment
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.ui.im.IMNoticeFragment
import io.cybezo.ui.im.IMUserRequestFragment
import io.cybezo.ui.mine.dress.DressFragment
import io.cybezo.ui.mine.social.JoinGroupFragment
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.ui.now.v110.PreViewType
import io.cybezo.ui.planet.PlantRankFragment
import io.cybezo.utwidget.utils.i18n
import io.cybezo.webview.WebViewFragment
import java.net.URLDecoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Singleton, so lastClickTime is one debounce timestamp shared by every caller in the process.
 */
object JumpPageManager {

    /**
     * 处理跳转
     *
     * 0 用内置 WebView 打开，2 以 Intent 拉起，其他按链接路径分发
     */
    fun handleJumpPageData(jumpUrl: String?, jumpType: Int = 1) {
        // The raw jumpUrl is logged before any checks, so dropped and debounced calls still leave
        // a trace.
        log.d("handleJumpPageData launch uri==:${jumpUrl}")
        // Besides a real null, the literal text "null" is rejected too, so a null value turned
        // into a string upstream is caught here.
        if (jumpUrl == null || jumpUrl == "null") {
            log.e("handleJumpPageData jumpUri is null")
            return
        }
        // 防止用户快速点击的控制
        val now = System.currentTimeMillis()
        // Debounce: a call within 300 ms of the last accepted call is dropped. lastClickTime only
        // moves forward on accepted calls. With accepts at t=1000, a call at t=1250 is dropped,
        // and one at t=1310 is accepted and becomes the new reference.
        if (now - lastClickTime < 300) return
        lastClickTime = now

        // jumpLink feeds only the path dispatch below. Jump types 0 and 2 still use the unmodified
        // jumpUrl.
        var jumpLink = jumpUrl
        // 是否是cn版本的app
        if (!BuildConfig.isNotCN) {
            // For the CN build, the host and the "/appLite/" segment are rewritten by replaceCnUrl
            // before parsing.
            jumpLink = replaceCnUrl(jumpUrl)
        }

        // Every branch needs a BaseTelnonorActivity on top. If the top activity is anything else,
        // the call returns silently, but the debounce timestamp has already been updated.
        val topActivity: BaseTelnonorActivity =
            ActivityUtils.getTopActivity() as? BaseTelnonorActivity ?: return
        val supportFragmentManager = topActivity.supportFragmentManager
        // Only 0 and 2 are special. The default of 1, and any other value, falls through to
        // path-based dispatch.
        when (jumpType) {
            0 -> {
                // The WebView is pushed from the fragment that getBaseFragment returns. When the
                // manager holds no fragments, type 0 does nothing.
                if (supportFragmentManager.fragments.size > 0) {
                    supportFragmentManager.getBaseFragment().navToFrag(WebViewFragment()) {
                        putString("url", jumpUrl)
                        putBoolean("autoTitle", true)
                    }
                }
                // Returns here so a type-0 link is never also dispatched by path.
                return
            }

            2 -> {
                try {
                // URI_INTENT_SCHEME parses "intent:" style links, including extras, into an
                // Intent. A malformed link throws, and the catch below logs it.
                val intent = Intent.parseUri(jumpUrl, Intent.URI_INTENT_SCHEME)
                // Marks the intent as browsable, so only activities whose filters accept the
                // BROWSABLE category can resolve it.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing the component and the selector means the parsed link cannot target a
                // specific class. Resolution goes through intent filters only.
                intent.component = null
                intent.selector = null
                // Masks out the four URI-grant flags that the parsed link may carry. All other
                // flags are kept.
                intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                // NEW_TASK lets the target start in its own task when it belongs to another app.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // ActivityNotFoundException, raised when nothing matches, is also caught and
                // logged by the handler below.
                topActivity.startActivity(intent)
                } catch (e: Exception) {
                    log.e("handleJumpPageData open intent error: ${e.message}")
                }
                return
            }

            else -> {}
        }
        val jumpUri = Uri.parse(jumpLink)
        // from defaults to an empty string and is passed on to many of the targets below as the
        // source tag.
        val from = jumpUri.getQueryParameter("from") ?: ""

        // Picks the last segment that is neither "app" nor "appLite". For example, /app/planet-map
        // yields "planet-map", and /x/app yields "x". A path made only of those words, or with no
        // segments, yields null, and then nothing happens.
        val topAppPath = jumpUri.pathSegments.lastOrNull { it ->
            return@lastOrNull it != "appLite" && it != "app"
        }
        if (topAppPath != null) {
            when (topAppPath) {
                "planet-map" -> {
                    val planetId = jumpUri.getQueryParameter("planetId") ?: ""
                    // A missing planetId stops here. A non-numeric value reaches toLong below and
                    // throws, and nothing in this branch catches it.
                    if (planetId.isEmpty()) {
                        CTLog.e("planetId is null")
                        return
                    }

                    // Map actions run only when MainActivity is on top. Otherwise goMainActivity
                    // restarts main with the original jumpUrl and finishes the current activity.
                    if (isMainActivity(topActivity)) {
                        val isShowAlert =
                            jumpUri.getQueryParameter("isShowAlert")?.toBoolean() ?: false
                        if (!isShowAlert) {
                            val main = findMapMainFragment(topActivity)
                            main?.showMapPlanetById(
                                planetId.toLong(),
                                from
                            ) { info ->
                                if (info != null) {
                                    // The top map window is closed only when the planet lookup
                                    // returned info.
                                    main.closeTopWin(false, false)
                                }
                            }
                        } else {
                            // With isShowAlert=true, the planet is joined and shown, with the
                            // third argument set to true, instead of only being focused.
                            findMapMainFragment(topActivity)?.joinAndShowPlanet(
                                planetId.toLong(),
                                from,
                                true
                            )
                        }

                    } else {
                        goMainActivity(topActivity, jumpUrl)
                    }
                }

                "vip-product-list" -> {
                    // Looks at the current top activity again, this time as a FragmentActivity.
                    val currActivity: FragmentActivity? =
                        ActivityUtils.getTopActivity() as? FragmentActivity
                    var findVipIntroduction = false
                    var findFragment: BaseFragment? = null
                    currActivity?.supportFragmentManager?.let { fragmentManager ->
                        for (i in fragmentManager.fragments.indices) {
                            // Matching is by simple class name. The loop breaks on the first
                            // match, so the flag stays true and findFragment holds that fragment.
                            findVipIntroduction =
                                fragmentManager.fragments[i].javaClass.simpleName == "VipIntroductionFra"
                            if (findVipIntroduction) {
                                findFragment = (fragmentManager.fragments[i] as? BaseFragment)
                                break
                            }
                        }
                    }
                    // Acts as a toggle: an open VipIntroductionFra fragment is finished, and
                    // otherwise the VIP introduction is opened.
                    if (!findVipIntroduction) {
                        jumpUri.getQueryParameter("vip_status_function_intro")
                        NavService.vipNav.openVipIntroduction(from, "")
                    } else findFragment?.finish()
                }

                "user-info" -> {
                    // A missing userId skips the branch. A non-numeric one throws in toLong.
                    val userId = jumpUri.getQueryParameter("userId")?.toLong()
                    if (userId != null) {
                        val sourceArray =
                            arrayOf(14, 15, 16, 17, 18, 19, 20, 21, 23, 24, 25, 26, 27, 28, 29)
                        // A missing source becomes null, and contains(null) is false, so the user
                        // page opens directly. For example, source=16 goes through
                        // autoRelateAndOpenUserInfo in the activity's scope, while source=22 opens
                        // the page directly.
                        val source = jumpUri.getQueryParameter("source")?.toInt()
                        if (sourceArray.contains(source))
                            topActivity.launch { autoRelateAndOpenUserInfo(from, userId) }
                        else
                            NavService.userNav.openUserInfo(from, userId, "", from)
                    }
                }

                "account-center" -> {
                    NavService.userNav.openAccountFr(from)
                }

                "post-detail" -> {
                    val eventsId = jumpUri.getQueryParameter("postId") ?: ""
                    if (eventsId.isEmpty()) {
                        CTLog.e("eventsId is null")
                        return
                    }
                    // Without a known location, latitude and longitude fall back to 0.0.
                    NavService.nowNav.startChatBoardDetails(
                        eventsId.toLong(),
                        UserLocationManager.get()?.currentLocation?.latitude ?: 0.0,
                        UserLocationManager.get()?.currentLocation?.longitude ?: 0.0,
                        autoFrom = from
                    )
                }

                "add-friends" -> {
                    NavService.appNav.startAddFriends(1, from)
                }

                "event-detail" -> {
                    // Both the eventsId check and the start only run when the manager has
                    // fragments. With no fragments, the branch is silent.
                    if (supportFragmentManager.fragments.size > 0) {
                        val eventsId = jumpUri.getQueryParameter("eventsId") ?: ""
                        if (eventsId.isEmpty()) {
                            CTLog.e("eventsId is null")
                            return
                        }
                        EventDetailFragment.start(
                            supportFragmentManager.getBaseFragment(),
                            eventsId.toLong(), from
                        )
                    }
                }

                "convene-detail" -> {
                    val eventsId = jumpUri.getQueryParameter("conveneId")?.toLong()
                    if (eventsId != null) {
                        // Unlike event-detail, this start takes no host fragment, only the id and
                        // from.
                        ConvenerGroupDetailFragment.start(eventsId, from)
                    }
                }

                "room-invite" -> {
                    val shareRoomCode = jumpUri.getQueryParameter("shareRoomCode") ?: ""
                    if (shareRoomCode.isNotEmpty()) {
                        // The room code is handled in a coroutine tied to the top activity, and
                        // only when it is non-empty.
                        topActivity.launch {
                            shareRequestNotice(shareRoomCode, supportFragmentManager)
                        }
                    }
                }

                "treasure-hunt-detail" -> {
                    // Query parameters are ignored. The activity id comes from ConfigUtil, and the
                    // source is fixed as "im".
                    NavService.mapNav.openTreasureHuntActivityNaim(
                        ConfigUtil.getTreasureActivityId(), "im"
                    )
                }

                "treasure-hunt-invite" -> {
                    // Two independent coroutines: the first runs in the top activity's scope.
                    topActivity.launch {
                        autoRelationAndClearLaunchData()
                    }
                    val userId = jumpUri.getQueryParameter("userId") ?: ""
                    val activityId = jumpUri.getQueryParameter("activityId") ?: ""
                    // MainScope is not tied to the activity's lifecycle, so helpTreasureHuntTask
                    // keeps running if the activity is destroyed. userId and activityId may be
                    // empty strings.
                    MainScope().launch {
                        helpTreasureHuntTask(userId, activityId, topActivity)
                    }
                }

                "campus-planet-list" -> {
                    NavService.appNav.startCampusPlanetList()
                }

                "planet-rank-list" -> {
                    val planetId = jumpUri.getQueryParameter("planetId")
                    // Only a present planetId opens the rank list. Unlike other fragment starts
                    // here, this one does not check the fragment count first.
                    if (planetId != null) {
                        PlantRankFragment.start(
                            supportFragmentManager.getBaseFragment(),
                            planetId.toLong(), from
                        )
                    }
                }

                "visitor-log" -> {
                    NavService.commonNav.openVisitorList(from)
                }

                "unknow-footsteps-mark" -> {
                    val footstepId = jumpUri.getQueryParameter("footStepId") ?: ""
                    // An empty footStepId is logged and ignored. Without a map main interface, the
                    // call below is skipped.
                    if (footstepId.isEmpty()) {
                        log.d("footstepId is empty")
                        return
                    }
                    findMapMainFragment(topActivity)?.showQuickSignFootstep(footstepId.toLong())
                }

                "user-marker" -> {
                    if (isMainActivity(topActivity)) {
                        // A missing userId defaults to "0". The catch covers the toLong parse,
                        // while work inside the coroutine that showUserMarker launches is outside
                        // it.
                        val userId = jumpUri.getQueryParameter("userId") ?: "0"
                        try {
                            showUserMarker(userId.toLong(), from, topActivity)
                        } catch (ed: Exception) {
                        }
                    } else {
                        goMainActivity(topActivity, jumpUrl)
                    }
                }

                "user-map" -> {
                    val userId = jumpUri.getQueryParameter("userId")
                    if (userId != null) {
                        // With a userId, the personal world is opened through personalWorldNavTask
                        // on MainScope. Without one, it opens with only the source.
                        MainScope().launch {
                            personalWorldNavTask(userId, from)
                        }
                    } else {
                        NavService.mapNav.openPersonalWorld(from = from)
                    }
                }

                "coin-marker" -> {
                    if (isMainActivity(topActivity)) {
                        // A missing coinId defaults to "0". As with user-marker, a
                        // non-MainActivity top restarts main with the link.
                        val coinId = jumpUri.getQueryParameter("coinId") ?: "0"
                        try {
                            showCoinMarker(coinId.toLong(), topActivity)
                        } catch (ed: Exception) {
                        }
                    } else {
                        goMainActivity(topActivity, jumpUrl)
                    }
                }

                "open-main-map" -> {
                    // Closes every map window, which leaves the main map showing. This is a no-op
                    // when no map main interface is found.
                    findMapMainFragment(topActivity)?.closeAllWin(false, false)
                }

                "open-app" -> {}

                "create-group" -> {
                    NavService.imNav.openGroupCreateFragment(from)
                }

                "group" -> {
                    // Unlike group-join, pathUrl may be empty here and is passed on as is.
                    val pathUrl = jumpUri.getQueryParameter("pathUrl") ?: ""
                    if (supportFragmentManager.fragments.size > 0) {
                        JoinGroupFragment.startJoinCircleFragment(
                            supportFragmentManager.getBaseFragment(),
                            pathUrl,
                            from = from
                        )
                    }
                }

                "group-join" -> {
                    val pathUrl = jumpUri.getQueryParameter("pathUrl")
                    // pathUrl wins when present. Otherwise the group is identified by groupId,
                    // with shareUserId defaulting to 0L. A blank groupId does nothing.
                    if (pathUrl != null) {
                        if (supportFragmentManager.fragments.size > 0) {
                            JoinGroupFragment.startJoinCircleFragment(
                                supportFragmentManager.getBaseFragment(),
                                pathUrl,
                                from = from
                            )
                        }
                    } else {
                        val groupId = jumpUri.getQueryParameter("groupId")
                        val shareUserId = jumpUri.getQueryParameter("shareUserId")
                        if (!groupId.isNullOrBlank()) {
                            if (supportFragmentManager.fragments.size > 0) {
                                JoinGroupFragment.startJoinCircleFragment(
                                    supportFragmentManager.getBaseFragment(),
                                    groupId.toLong(),
                                    shareUserId?.toLong() ?: 0L,
                                    from = from
                                )
                            }
                        }
                    }
                }

                "notify-list" -> {
                    if (supportFragmentManager.fragments.size > 0) {
                        // A missing businessType becomes 0. A non-numeric value throws in toInt.
                        val businessType =
                            jumpUri.getQueryParameter("businessType")?.toInt() ?: 0
                        IMNoticeFragment.startNoticeFragment(
                            supportFragmentManager.getBaseFragment(),
                            businessType
                        )
                    }
                }

                "group-chat" -> {
                    if (supportFragmentManager.fragments.size > 0) {
                        var sessionId = jumpUri.getQueryParameter("sessionId") ?: ""
                        if (sessionId.isNotEmpty()) {
                            // The local close_all_bottom_dialog broadcast is sent before the chat
                            // opens, in both the sessionId and the groupId paths.
                            LocalBroadcastManager.getInstance(topActivity)
                                .sendBroadcast(Intent("close_all_bottom_dialog"))
                            IMGroupChatFragment.startGroupChatFragment(sessionId, from)
                        } else {
                            val groupId = jumpUri.getQueryParameter("groupId") ?: ""
                            if (groupId.isNotEmpty()) {
                                // With no sessionId, one is derived from the group id and the
                                // current user's uid through ReqChatData.getSessionId.
                                sessionId = groupId.toLong().let {
                                    ReqChatData.getSessionId(
                                        1, it,
                                        UserCenter.currUid
                                    )
                                }
                                LocalBroadcastManager.getInstance(topActivity)
                                    .sendBroadcast(Intent("close_all_bottom_dialog"))
                                IMGroupChatFragment.startGroupChatFragment(sessionId, from)
                            }
                        }
                    }
                }

                "private-chat" -> {
                    if (supportFragmentManager.fragments.size > 0) {
                        var sessionId = jumpUri.getQueryParameter("sessionId") ?: ""
                        val source = jumpUri.getQueryParameter("source") ?: ""
                        if (sessionId.isNotEmpty()) {
                            LocalBroadcastManager.getInstance(topActivity)
                                .sendBroadcast(Intent("close_all_bottom_dialog"))
                            // For source 3 or 1, a localized draft is written to the conversation
                            // first: "im_love_you" for 3 and "im_happy_birthday" for 1. The chat
                            // opens only after updateConvDraft returns. Other sources open the
                            // chat directly.
                            if (source == "3" || source == "1") {
                                // 取出已注册的会话模块，未注册时直接报错
                                val moduleClass = SessionModule::class
                                // The module check runs outside the coroutine. A missing
                                // SessionModule registration throws a RuntimeException out of
                                // handleJumpPageData itself.
                                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                                    CTLog.e("GETModule", "no module:$moduleClass")
                                    throw RuntimeException("no module:$moduleClass reg")
                                }
                                topActivity.launch {
                                (IMMgr.moduleMap[moduleClass] as SessionModule)
                                    .updateConvDraft(
                                        sessionId,
                                        i18n(if (source == "3") "im_love_you" else "im_happy_birthday")
                                    )
                                IMChatFragment.startChatFragment(sessionId)
                                }
                            } else IMChatFragment.startChatFragment(sessionId)
                        } else {
                            // In this path sessionId is still empty. It is passed boxed in a
                            // mutable reference holder together with senderId, and the lookup runs
                            // on MainScope.
                            val senderId = jumpUri.getQueryParameter("senderId") ?: ""
                            if (senderId.isNotEmpty()) {
                                MainScope().launch {
                                    querySessionAndOpenChat(senderId, Ref.ObjectRef<String>().also { it.element = sessionId }, topActivity, source)
                                }
                            }
                        }
                    }
                }

                "session-list" -> {
                    // Opens the message list through the map main interface, if one is found.
                    findMapMainFragment(topActivity)?.chooseChatMsg()
                }

                "treasure-credit-rank" -> {
                    MainScope().launch {
                        treasureHuntJump(from)
                    }
                }

                "intimacy-invite" -> {
                    try {
                        // The LaunchData fields are written before the expiry check, so they stay
                        // set even when the invite has expired.
                        LaunchData.expireTime =
                            jumpUri.getQueryParameter("expireTime")?.toLong() ?: 0
                        LaunchData.shareCode = jumpUri.getQueryParameter("shareCode") ?: ""
                        LaunchData.source = jumpUri.getQueryParameter("source") ?: "-1"
                        val utmTerm = jumpUri.getQueryParameter("utmTerm")?.toLong() ?: -1
                        val nickName = jumpUri.getQueryParameter("nickName") ?: ""
                        // expireTime is compared to the current time in milliseconds. A missing
                        // expireTime becomes 0 and always counts as expired. For example,
                        // expireTime=1000 is earlier than now, so the expired toast shows.
                        if ((LaunchData.expireTime ?: 0) < System.currentTimeMillis()) {
                            i18n("common_invite_expired_toast").toast()
                            return
                        }
                        topActivity.launch {
                            autoRelateAndOpenChat(utmTerm, nickName)
                        }
                    } catch (ed: Exception) {
                    }
                    return
                }

                "love_track" -> {
                    topActivity.launch {
                        intimacyRelationJump(from, topActivity)
                    }
                    return
                }

                "bind_day", "bind_lovers" -> {
                    // Both path names share one handler, which receives the parsed Uri and reads
                    // its own parameters.
                    topActivity.launch {
                        relationNavTask(jumpUri, supportFragmentManager, from)
                    }
                    return
                }

                "friends", "qrfriend" -> {
                    // The shareCode is stored in LaunchData before the coroutine starts, so
                    // shareCodeAutoRelation can read it.
                    LaunchData.shareCode = jumpUri.getQueryParameter("shareCode") ?: ""
                    topActivity.launch {
                        shareCodeAutoRelation()
                    }
                    return
                }

                "status-apply-show-pop" -> {
                    // Posts an empty string on the LiveEventBus channel named
                    // "status-apply-show-pop". Observers of that key react to the post.
                    LiveEventBus.get<String>("status-apply-show-pop").post("")
                    return
                }

                "friend-cheers" -> {
                    val userIds = jumpUri.getQueryParameter("userIds")
                    LogUtils.e("userIds===$userIds")
                    // Brackets are stripped and the rest is split on commas. For example,
                    // "[12,34]" gives ["12","34"]. Only a list of exactly two ids is used, and the
                    // map moves to the cached location of the first one. With no cached data,
                    // nothing happens.
                    val userIdList = userIds?.replace("[", "")?.replace("]", "")?.split(",")
                    if ((userIdList?.size ?: 0) == 2) {
                        val userId = userIdList!![0].toLong()
                        UserLocationManager.get()?.getLocalCacheUserData(userId)?.let { userData ->
                            val main = findMapMainFragment(topActivity)
                            main?.closeAllWin(false, false)
                            main?.move(LatAndLng(userData.latitude, userData.longitude))
                        }
                    }
                }

                "chat-emoji_to_map" -> {
                    // Same as user-marker, except that the top activity is not checked and there
                    // is no fallback to MainActivity.
                    val userId = jumpUri.getQueryParameter("userId") ?: "0"
                    try {
                        showUserMarker(userId.toLong(), from, topActivity)
                    } catch (ed: Exception) {
                    }
                }

                "now-details" -> {

                    // A missing nowId previews id 0. The preview shows a single item.
                    val nowId = jumpUri.getQueryParameter("nowId")?.toLong() ?: 0
                    NowPreviewFragmentV110.preview(
                        supportFragmentManager.getBaseFragment(),
                        type = PreViewType.SINGLE, ids = arrayListOf(nowId),
                        form = from
                    )
                }

                "marker-move-effect" -> {
                    if (supportFragmentManager.fragments.size > 0) {
                        supportFragmentManager.getBaseFragment().navToFrag(
                            DressFragment()
                        ) {
                            putString("key_from", from)
                        }
                    }
                }

                "upal-apply" -> {
                    // A missing userId becomes 0, and a missing friendRequestId becomes an empty
                    // string.
                    val userId = jumpUri.getQueryParameter("userId")?.toLong() ?: 0
                    val friendApplyId = jumpUri.getQueryParameter("friendRequestId") ?: ""
                    val source =
                        try { // 适解析失败bug
                            val sourceStr = jumpUri.getQueryParameter("source") ?: ""
                            Gson().fromJson(
                                sourceStr,
                                FriendRequestSource::class.java
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    if (supportFragmentManager.fragments.size > 0) {
                        IMUserRequestFragment.startIMUserRequestFragment(
                            supportFragmentManager.getBaseFragment(),
                            userId,
                            friendApplyId, source
                        )
                    }
                }

                "pops" -> {
                    // Launch data is cleared in a coroutine, while the URL below is handled at
                    // once.
                    topActivity.launch {
                        clearLaunchDataAfterAutoRelation()
                    }
                    val url = jumpUri.getQueryParameter("url")
                    if (url != null) {
                        val decodedString = URLDecoder.decode(url, "UTF-8")
                        if (supportFragmentManager.fragments.size > 0) {
                            supportFragmentManager.getBaseFragment().navToFrag(WebViewFragment()) {
                                putString("url", decodedString)
                                putBoolean("autoTitle", true)
                            }
                        }
                    }

                }

                "internal-web" -> { // 内建webView 跳转专用
                    val url = jumpUri.getQueryParameter("url")
                    if (url != null) {
                        // Same double decoding as in "pops", but without clearing launch data.
                        val decodedString = URLDecoder.decode(url, "UTF-8")
                        if (supportFragmentManager.fragments.size > 0) {
                            supportFragmentManager.getBaseFragment().navToFrag(WebViewFragment()) {
                                putString("url", decodedString)
                                putBoolean("autoTitle", true)
                            }
                        }
                    }
                }

                "open-ocat" -> {
                    dealOCatInvite(jumpUri, topActivity)
                }

                "publish-now" -> {
                    // planetId may be null and is passed through as is.
                    val planetId = jumpUri.getQueryParameter("planetId")
                    topActivity.launch {
                        jumpPageEmotionEntry(planetId, topActivity, from)
                    }
                }

                "post-publish" -> {
                    NavService.appNav.startBBSPost(true, from)
                }

                "setting" -> {
                    if (supportFragmentManager.fragments.size > 0) {
                        // The from value is not passed on. An empty string is sent instead.
                        NavService.userNav.openMineFr("")
                    }
                }
                "mini" -> {
                    val appId = jumpUri.getQueryParameter("appletId")
                    val pagePath = jumpUri.getQueryParameter("path")
                    val params = jumpUri.getQueryParameter("query")
                    // Only appletId is required. path and query may be null.
                    if (appId != null) {
                        FinAppMgr.startApp(topActivity, appId, pagePath, params)
                    }
                }
                "power_setting_link" -> {
                    val type = jumpUri.getQueryParameter("type")
                    // The analytics map may carry a null type when the parameter is absent.
                    Analyze.event("power_saving_click", mapOf("type" to type))
                    NavService.commonNav.openPowerMode(from)
                }

                else -> {
                    // Fallback for any other segment: NavManager maps the segment to a fragment.
                    // The fragment receives every query parameter as a string argument, plus
                    // autoFrom when from is not blank.
                    val jumpFragment =
                        NavManager.getFragmentByLink(topAppPath)
                    if (jumpFragment != null) {
                        val bundle = arrayListOf<Pair<String, String>>()
                        for (param in jumpUri.queryParameterNames) {
                            // For example, /app/foo?x=1&from=push gives x="1", from="push" and
                            // autoFrom="push".
                            bundle.add(param to jumpUri.getQueryParameter(param)!!)
                        }
                        if (from.isNotBlank())
                            bundle.add("autoFrom" to from)
                        jumpFragment.arguments = bundleOf(* bundle.toTypedArray())
                        NavService.navFragment(jumpFragment)
                    } else {
                        // 不支持的链接，提示去应用市场更新
                        CommonHintPopup(topActivity, topActivity)
                            .setTitleTxt(i18n("jump_update_title"))
                            .setContentTxt(i18n("jump_update_txt"))
                            .setRightTxt(i18n("jump_update_button"))
                            .setLeftTxt(i18n("common_cancel_button"))    //CANCEL
                            .setRightClick {
                                // The popup offers a market update, and each button records its
                                // choice under version_update_click.
                                MarketUtil.openMarket(topActivity)
                                it.dismiss()
                                Analyze.event(
                                    "version_update_click", mapOf(
                                        "action" to "update"
                                    )
                                )
                            }
                            .setLeftClick {
                                it.dismiss()
                                Analyze.event(
                                    "version_update_click", mapOf(
                                        "action" to "cancel"
                                    )
                                )
                            }
                            .showPopupWindow()
                        // The popup-shown event is sent right after the popup is shown, whichever
                        // button is pressed later.
                        Analyze.event("version_update_popup")
                    }
                }
            }
        }
    }

    /**
     * Shows the planet on the map and then opens the invite. Fallbacks go to the web link from
     * ConfigRepo.
     */
    private fun dealOCatInvite(jumpUri: Uri, activity: BaseTelnonorActivity) {
        // A missing or non-numeric planetId goes straight to the web link. toLongOrNull does not
        // throw.
        val planetId = jumpUri.getQueryParameter("planetId")?.toLongOrNull()
        if (planetId == null) {
            NavService.commonNav.openWebView(ConfigRepo.getOCatLink())
            return
        }
        // inviterId is optional and may reach the invite flow as null.
        val inviterId = jumpUri.getQueryParameter("inviterId")?.toLongOrNull()
        val main = findMapMainFragment(activity)
        // Without a map main interface, the method does nothing, not even the web fallback.
        if (main != null) {
            main.showMapPlanetById(planetId, "ocat_invite_pop") { info ->
                if (info == null) {
                    // Planet lookup failed, so the web link is opened instead.
                    NavService.commonNav.openWebView(ConfigRepo.getOCatLink())
                } else {
                    main.closeTopWin(false, false)
                    // The invite coroutine needs a lifecycle scope, so it runs only when the map
                    // main is also a BaseFragment. Otherwise only the top window closes.
                    if (main is BaseFragment) {
                        main.launch {
                            awaitMapReadyAndOpenOCatInvite(
                                main,
                                inviterId,
                                info
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Time in milliseconds of the last accepted jump. It starts at 0, so the first call always
     * passes the debounce.
     */
    private var lastClickTime = 0L
    val log = CTLog("JumpPageManager")
    private var tryNum = 0
    /**
     * Thin wrapper so every branch looks up the map main interface the same way. It may return
     * null.
     */
    fun findMapMainFragment(activity: BaseTelnonorActivity): IMapMain? {
        return activity.findMapMainByActivity()
    }

    private fun showUserMarker(
        userId: Long,
        from: String,
        activity: BaseTelnonorActivity
    ) {
        // Runs in the activity's scope, so the marker task is cancelled if the activity's scope is
        // cancelled.
        activity.launch {
            showUserMarkerTask(userId, activity, from)
        }
    }

    private fun showCoinMarker(
        coinId: Long,
        activity: BaseTelnonorActivity
    ) {
        // A no-op when no map main interface is found.
        findMapMainFragment(activity)?.showCoinMarkerById(coinId)
    }

    private fun isMainActivity(activity: BaseTelnonorActivity): Boolean {
        // Compared by simple class name. A subclass or a class with a different name counts as
        // false.
        return activity.javaClass.simpleName == "MainActivity"
    }

    private fun goMainActivity(activity: BaseTelnonorActivity, jumpUrl: String) {
        // An empty URL becomes a null Uri, so main starts with no link.
        val jumpUri = if (jumpUrl.isEmpty()) null else Uri.parse(jumpUrl)
        RouteMainUtils.startMainActivity(activity, jumpUri)
        // The current activity is finished after main is started, which leaves main on top.
        activity.finish()
    }

    fun replaceCnUrl(url: String): String {
        var jumpUri = url
        val recIndex = jumpUri.indexOf("main-host.example")
        if (recIndex != -1) {
            jumpUri = jumpUri.replace("main-host.example", "cn-host.example")
        }
        val appIndex = jumpUri.indexOf("/appLite/")
        if (appIndex != -1) {
            jumpUri = jumpUri.replace("/appLite/", "/app/")
        }
        return jumpUri
    }
}

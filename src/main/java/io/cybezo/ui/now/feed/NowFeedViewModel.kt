/*
 * Loads a paged feed of "now" items through TelnonorRepo and hands each result to adapter helpers
 * that run on the main thread; it also caches a quick-reaction emoji, sends likes, views, comments
 * and visibility changes, and loads planet and main-map variants of the feed. The userId,
 * clickNowId and maxId fields feed the request builders, so callers set them before loading. A
 * first page anchors on clickNowId with maxId null, while loadMoreNow sends maxId with clickNowId
 * null, so maxId must already hold the cursor from an earlier page. Network work runs under
 * launchOnIoTryCatch with a separate handler for thrown errors.
 */
package io.cybezo.ui.now.feed

import kotlinx.coroutines.launch
import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.data.emoji.EmojiMgr
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.nav.ex.getBaseFragment
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.FragmentNowFeedLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.NowFeedRequest
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.now.comment.CommentFragment
import io.cybezo.ui.mine.view.NowDraftView
import io.cybezo.utwidget.utils.i18n
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class NowFeedViewModel : BaseViewModel() {
    var userId: Long = 0
    var maxId: Long = 0
    var clickNowId: Long = 0
    var topNowId: Long = 0 //头部的Now
    var lastNowIdForMainMap: Long = 0
    var maxTime: Long = 0
    /**
     * Stays -1 until loadFirstEmoji finds a non-empty list; only this class can set it, and
     * sendEmoji treats -1 as "not cached yet".
     */
    var firstEmoji: Int = -1
        private set
    var lastNowDistance = -1.0;

    /**
     * Requests the first 20 items around clickNowId. A success is passed to feedNowOnMain on the
     * main thread, any other ApiResult shows the connection-failed toast, and thrown errors go to
     * loadFeedNowError.
     */
    fun loadFeedNow(
        context: Context,
        adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>,
        playHandle: Handler
    ) {
        launchOnIoTryCatch({
            val request = NowFeedRequest(
                userId = userId,
                clickNowId = clickNowId,
                maxId = null,
                size = 20
            )
            when (val response = TelnonorRepo.api.getNowFeed(request)) {
                is ApiResult.Success -> switchMainThread {
                    feedNowOnMain(response, adapter, context, this@NowFeedViewModel, playHandle)
                }
                else -> toast(i18n("common_connection_failed_toast"))
            }
        }, loadFeedNowError())
    }

    /**
     * Kotlin picks this overload for a null head, because null fits NowDraftView? but not View.
     * The head is reset on the main thread before the request goes out, so it updates without
     * waiting for the network.
     */
    fun loadFeedNow(
        context: Context,
        adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>,
        playHandle: Handler,
        headView: NowDraftView?
    ) {
        launchOnIoTryCatch({
            switchMainThread {
                feedNowHeadOnMain(headView, adapter)
            }
            val request = NowFeedRequest(
                userId = userId,
                clickNowId = clickNowId,
                maxId = null,
                size = 20
            )
            when (val response = TelnonorRepo.api.getNowFeed(request)) {
                is ApiResult.Success -> switchMainThread {
                    feedNowHeadResultOnMain(
                        response,
                        adapter,
                        this@NowFeedViewModel,
                        playHandle
                    )
                }
                else -> toast(i18n("common_connection_failed_toast"))
            }
        }, loadFeedNowHeadError())
    }

    /**
     * Same first-page request as the other overloads, but it resets the head through
     * feedNowViewHeadReset and reports through the feedNowView handlers.
     */
    fun loadFeedNow(
        context: Context,
        adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>,
        playHandle: Handler,
        headView: View
    ) {
        launchOnIoTryCatch({
            switchMainThread {
                feedNowViewHeadReset()
            }
            val request = NowFeedRequest(
                userId = userId,
                clickNowId = clickNowId,
                maxId = null,
                size = 20
            )
            when (val response = TelnonorRepo.api.getNowFeed(request)) {
                is ApiResult.Success -> switchMainThread {
                    feedNowViewHeadResultOnMain(
                        response,
                        adapter,
                        this@NowFeedViewModel,
                        playHandle
                    )
                }
                else -> toast(i18n("common_connection_failed_toast"))
            }
        }, feedNowViewError())
    }

    /**
     * Pages forward from maxId with clickNowId left null. Both an error result and a thrown error
     * notify the adapter on the main thread before showing the same toast.
     */
    fun loadMoreNow(adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>) {
        launchOnIoTryCatch({
            val request = NowFeedRequest(
                userId = userId,
                clickNowId = null,
                maxId = maxId,
                size = 20
            )
            when (val response = TelnonorRepo.api.getNowFeed(request)) {
                is ApiResult.Success -> {
                    switchMainThread {
                        loadMoreOnMain(response, adapter, this@NowFeedViewModel)
                    }
                }
                else -> {
                    switchMainThread {
                        loadMoreFailOnMain(adapter)
                    }
                    toast(i18n("common_connection_failed_toast"))
                }
            }
        }, {
            switchMainThread {
                loadMoreErrorOnMain(adapter)
            }
            toast(i18n("common_connection_failed_toast"))
            it.printStackTrace()
        })
    }

    /**
     * Runs with plain launch rather than the IO try-catch wrapper, so errors get no handler here.
     */
    fun analyze(from: String, uid: Long) {
        launch {
            analyzeFrom(from, uid)
        }
    }

    /**
     * Only a thrown error reaches onResult here, through downloadFailOnMain on the main thread.
     */
    fun downloadVideo(
        context: FragmentActivity,
        data: NowLocationResult,
        locationView: View,
        onResult: (Boolean) -> Unit
    ) {
        launchOnIoTryCatch({
            downloadVideoTask(data, context, this@NowFeedViewModel, locationView, onResult)
        }, {
            switchMainThread {
                downloadFailOnMain(onResult)
            }
            it.printStackTrace()
        })
    }

    fun loadFirstEmoji() {
        launch {
            // Parses response.data as a JSON int array and caches its first entry, so "[12,5]"
            // sets firstEmoji to 12. An empty array or a non-success result leaves the cached
            // value as it was.
            when (val response = TelnonorRepo.discoverApi.getFastEmoji()) {
                is ApiResult.Success -> {
                    val array = Gson().fromJson(response.data, IntArray::class.java)!!
                    if (array.isNotEmpty()) {
                        firstEmoji = array[0]
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * On a cache miss it fetches the list again and likes with its first id, but it does not store
     * that id in firstEmoji, so every call before loadFirstEmoji succeeds fetches again. An empty
     * list sends no like.
     */
    fun sendEmoji(data: NowLocationResult) {
        if (firstEmoji == -1) {
            launch {
                when (val response = TelnonorRepo.discoverApi.getFastEmoji()) {
                    is ApiResult.Success -> {
                        val array = Gson().fromJson(response.data, IntArray::class.java)!!
                        if (array.isNotEmpty()) {
                            // Calls EmojiMgr for the emoji id before the like is sent.
                            EmojiMgr.createByEmojiId(array[0])
                            like(array[0], data)
                        }
                    }
                    else -> {}
                }
            }
        } else {
            like(firstEmoji, data)
        }
    }

    fun like(emojiId: Int, data: NowLocationResult) {
        launch {
            likeNow(data, emojiId)
        }
    }

    fun loadPlanetNowFeed(
        context: Context,
        nowData: NowLocationResult,
        plantId: Long,
        osmId: Long,
        level: Int,
        adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>,
        playHandle: Handler
    ) {
        launchOnIoTryCatch({
            loadPlanetNowFeedTask(
                plantId,
                osmId,
                level,
                this@NowFeedViewModel,
                nowData,
                adapter,
                context,
                playHandle
            )
        }, loadPlanetNowFeedError())
    }

    fun loadPlanetNowFeedLoadMore(
        plantId: Long,
        osmId: Long,
        level: Int,
        adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>
    ) {
        launchOnIoTryCatch({
            loadPlanetMoreTask(plantId, osmId, level, this@NowFeedViewModel, adapter)
        }, loadPlanetMoreError())
    }

    /**
     * Hides the title synchronously before any loading starts, so this must be called on the main
     * thread.
     */
    fun loadPlanetHead(
        markerData: MarkerDataNew?,
        zoom: Float,
        binding: FragmentNowFeedLayoutBinding
    ) {
        binding.titleView.visibility = View.GONE
        launchOnIoTryCatch({
            loadPlanetHeadData(markerData, zoom, this@NowFeedViewModel, binding)
        }, { loadPlanetHeadError(it) })
    }

    /**
     * Returns the wall-clock "HH:mm" in UTC for now shifted by diff milliseconds. For example, a
     * diff of 3_600_000 gives the UTC time one hour ahead.
     */
    fun getPlaceZoneTime(diff: Long): String {
        val timeZone = TimeZone.getTimeZone("UTC")
        // The result is an epoch-millisecond Long, which SimpleDateFormat formats directly as a
        // Number.
        val time = Date().time + diff
        //设置日期格式
        val str = SimpleDateFormat("HH:mm")
        //注意这里是关键
        str.timeZone = timeZone
        return str.format(time)
    }

    /**
     * The reply the user is writing from a feed row.
     */
    val nowPlayerViewModel = NowPlayerViewModel()

    /**
     * A reply asked for from a feed row, with the now in msg.obj: what 1 opens its comments with
     * the keyboard up, what 2 (a picture reply) opens them without it.
     */
    fun sendCommentFeed(msg: Message) {
        // A message whose obj is missing or is another type ends here without effect.
        val data = msg.obj as? NowLocationResult ?: return
        // Uses whatever activity is on top rather than one passed in. If that activity is not a
        // FragmentActivity, no comment screen opens.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        CommentFragment.start(
            activity.supportFragmentManager.getBaseFragment(),
            data.emotionDataId,
            "now_feed",
            isComment = true,
            isShowKeyBoard = msg.what == 1
        )
    }

    fun sendLook(emotionDataId: Long) {
        launch {
            sendLookTask(emotionDataId)
        }
    }

    /**
     * The item binding is handed along so that sendUpdateNowPermission can update the row. Thrown
     * errors are only printed.
     */
    fun updateNowPermission(
        visibleType: Int,
        data: NowLocationResult,
        itemBinding: ItemNowFeedLayoutBinding
    ) {
        launchOnIoTryCatch({
            sendUpdateNowPermission(data, visibleType, itemBinding)
        }, { printUpdateNowPermissionError(it) })
    }

    /**
     * The clickNowId parameter shadows the field of the same name, so this load uses the caller's
     * value and leaves the field unchanged.
     */
    fun loadFeedNowByMainMap(
        radar: Boolean,
        lat: Double,
        lon: Double,
        clickNowId: Long,
        context: Context,
        adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>,
        playHandle: Handler,
        onEnd: () -> Unit
    ) {
        launchOnIoTryCatch({
            loadMainMapTask(
                radar,
                lat,
                lon,
                clickNowId,
                this@NowFeedViewModel,
                adapter,
                context,
                playHandle,
                onEnd
            )
        }, loadMainMapError())
    }

    /**
     * A thrown error ends the adapter's load-more on the main thread and shows the
     * connection-failed toast. Error results are left to loadMoreNowByMainMapRequest.
     */
    fun loadMoreNowByMainMap(
        radar: Boolean,
        lat: Double,
        lon: Double,
        clickNowId: Long,
        adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>
    ) {
        launchOnIoTryCatch({
            loadMoreNowByMainMapRequest(radar, lat, lon, clickNowId, this@NowFeedViewModel, adapter)
        }, {
            switchMainThread {
                loadMoreNowByMainMapEnd(adapter)
            }
            toast(i18n("common_connection_failed_toast"))
            it.printStackTrace()
        })
    }
}

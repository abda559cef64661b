/*
 * Backs a full-screen preview of "now" posts. It loads a list of posts for a preview type, records
 * the load outcome against a message row in the local database, reports views, saves videos, turns
 * touches on a photo overlay into taps, holds and pinches, sends a quick emoji reaction and
 * changes a post's visibility. Requests run in coroutines started by launch or launchOnIoTryCatch,
 * whose second lambda handles errors, and UI work is moved back with switchMainThread. The touch
 * flags are shared by every event of one gesture in setEvent, while firstEmoji is filled by
 * loadFirstEmoji or lazily by like.
 */
package io.cybezo.ui.now.v110

import kotlinx.coroutines.launch
import android.graphics.Color
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.github.chrisbanes.photoview.PhotoView
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.telnonor.lite.utils.ex.loga
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.AckNow
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.EmoteData
import io.cybezo.utwidget.utils.i18n
import kotlin.math.abs

class NowPreviewViewModelV110 : BaseViewModel() {
    /**
     * Time of the last single-finger ACTION_DOWN, used to tell a hold from a tap; reset to 0 when
     * the gesture ends.
     */
    private var currentTime = 0L
    /**
     * Set once a second finger touches during a gesture, so the gesture's end fires neither a tap
     * nor a resume; cleared on UP or CANCEL.
     */
    private var isDouble = false

    /**
     * True once a hold has paused playback, so lifting the finger resumes instead of counting as a
     * tap.
     */
    private var isPause = false

    /**
     * Posted true after a visibility change succeeds, so observers can react to the updated post.
     */
    val currNowLocationResult by lazy { MediatorLiveData<Boolean>() }
    /**
     * First quick-reaction emoji id, or -1 while it is unknown or the server list was empty.
     */
    private var firstEmoji = -1

    /**
     * Each of the three listed types calls its own endpoint and handles the result the same way;
     * any other type is passed to requestNowInfo together with this view model. On success the
     * list goes to onResult and the message is marked with code 0. On failure the code is -1 and
     * the error's code goes into the nowUserId column, or -1 when the result is not an ApiError. A
     * thrown exception reaches the handler below, which calls onError on the main thread.
     */
    fun loadNowInfo(msgId: String? = null, preViewType: PreViewType, data: Long, onResult: (ArrayList<NowLocationResult>) -> Unit, onError: () -> Unit) {
        launchOnIoTryCatch({
            when (preViewType) {
                PreViewType.TAG -> {
                    val result = TelnonorRepo.mapApi.getPointsNowsV2(data)
                    if (result is ApiResult.Success) {
                        onResult.invoke(result.data!!)
                        updateMessage(msgId, 0)
                    } else {
                        updateMessage(
                            msgId = msgId,
                            code = -1,
                            nowUserId = if (result is ApiResult.ApiError) result.code?.toLong() else -1L,
                        )
                        onError.invoke()
                    }
                }

                PreViewType.PLANET -> {
                    val result = TelnonorRepo.mapApi.getTagNowsV2(data)
                    if (result is ApiResult.Success) {
                        onResult.invoke(result.data!!)
                        updateMessage(msgId, 0)
                    } else {
                        updateMessage(
                            msgId = msgId,
                            code = -1,
                            nowUserId = if (result is ApiResult.ApiError) result.code?.toLong() else -1L,
                        )
                        onError.invoke()
                    }
                }

                PreViewType.NEARBY -> {
                    val result = TelnonorRepo.api.getNow4User(data)
                    if (result is ApiResult.Success) {
                        onResult.invoke(result.data!!)
                        updateMessage(msgId, 0)
                    } else {
                        updateMessage(
                            msgId = msgId,
                            code = -1,
                            nowUserId = if (result is ApiResult.ApiError) result.code?.toLong() else -1L,
                        )
                        onError.invoke()
                    }
                }

                else -> requestNowInfo(preViewType, data, this@NowPreviewViewModelV110, onResult, msgId, onError)
            }
        }) { _ ->
            switchMainThread { onError.invoke() }
        }
    }

    /**
     * Writes the outcome of a preview load to the message's database row.
     */
    internal fun updateMessage(msgId: String?, code: Int? = null, nowUserId: Long? = null, visibleType: Int? = null) {
        launch {
            // A null msgId is skipped. A null visibleType is stored as -1.
            TelnonorRepo.db.now().updateMessageReadResult(msgId ?: return@launch, code, nowUserId, visibleType ?: -1)
        }
    }

    /**
     * Sends the ack for one user, then records a view of the post; if the first call throws, the
     * view is not recorded, and errors are dropped.
     */
    fun ackNow(userId: Long, nowId: Long) {
        launchOnIoTryCatch({
            TelnonorRepo.api.ackNow(AckNow(userIds = arrayListOf(userId)))
            TelnonorRepo.api.addNowLook(nowId)
        }) { _ ->

        }
    }

    /**
     * Records views one id at a time in list order; an exception stops the remaining ids, and
     * errors are dropped.
     */
    fun ackNow(list: ArrayList<Long>) {
        launchOnIoTryCatch({
            list.forEach {
                TelnonorRepo.api.addNowLook(it)
            }
        }) { _ ->

        }
    }

    /**
     * Logs a "now_move" analytics event with the poster's friend type and where the move came
     * from.
     */
    fun analyze(data: NowLocationResult, from: String) {
        launch {
            Analyze.event("now_move", Analyze.getParams {
                set("page_name", "now_detail")
                set("friend_type", Analyze.getAnalyzeFriendType(data.userId))
                set("from", from)
            })
        }
    }

    /**
     * The download result goes to onResult on the main thread, and only a successful save passes
     * the localized save tip to locationView.location; any exception gives onResult false.
     */
    fun downloadVideo(context: FragmentActivity, data: NowLocationResult, locationView: View, onResult: (Boolean) -> Unit) {
        launchOnIoTryCatch({
            // The file is named after the now's id.
            val result = TelnonorRepo.downloadCacheFile(data.videoUrl, context, "${data.emotionDataId}.mp4")
            switchMainThread {
                onResult.invoke(result)
                if (result) {
                    locationView.location(i18n("now_save_tip"))
                }
            }
        }) { e ->
            switchMainThread {
                onResult.invoke(false)
            }
            e.printStackTrace()
        }
    }

    fun setEvent(rightBtn: View, mPhotoView: PhotoView, viewPager: ViewPager2, onLeftClick: () -> Unit, onRightClick: () -> Unit, onPlay: () -> Unit, onPause: () -> Unit) {
        // Every touch on the button is also passed to PhotoView's attacher, so pinch-zoom works
        // through the overlay. The double-tap listener that returns false for everything is set
        // again on each event, replacing PhotoView's own double-tap handling.
        rightBtn.setOnTouchListener { view, event ->
            mPhotoView.attacher.onTouch(mPhotoView, event)
            mPhotoView.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
                override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                    return false
                }

                override fun onDoubleTap(event: MotionEvent): Boolean {
                    return false
                }

                override fun onDoubleTapEvent(event: MotionEvent): Boolean {
                    return false
                }

            })
            when (event.pointerCount) {
                1 -> {
                    // The pager can only be swiped while the photo is at scale 1, so a zoomed
                    // photo can be panned without changing pages.
                    viewPager.isUserInputEnabled = mPhotoView.scale == 1f
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        currentTime = System.currentTimeMillis()
                    } else if (event.action == MotionEvent.ACTION_MOVE) {
                        // Held for more than 200 ms with one finger: pause playback
                        val duration: Long = abs(System.currentTimeMillis() - currentTime)
                        // onPause may fire on every move event after the threshold, not once per
                        // hold.
                        if (duration > 200L) {
                            if (!isDouble) {
                                onPause.invoke()
                                loga("onPause", "NowPreviewViewModelV110")
                                isPause = true
                            }
                        }
                    } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                        if (!isDouble) {
                            if (isPause) {
                                loga("onPlay", "NowPreviewViewModelV110")
                                onPlay.invoke()
                            } else {
                                // A tap in the left third of the screen goes back and anything
                                // else goes forward; with a width of 1080, width / 3 is 360, so x
                                // = 300 calls onLeftClick and x = 500 calls onRightClick.
                                val width = ScreenUtils.getAppScreenWidth()
                                if (event.x < width / 3) {
                                    onLeftClick.invoke()
                                    loga("onLeftClick", "NowPreviewViewModelV110")
                                } else {
                                    onRightClick.invoke()
                                    loga("onRightClick", "NowPreviewViewModelV110")
                                }
                            }
                        }
                        // Resetting all three flags here starts the next gesture clean, whether it
                        // ended as a tap, a hold or a pinch.
                        currentTime = 0L
                        isPause = false
                        isDouble = false
                    }
                    return@setOnTouchListener true
                }

                else -> {
                    // With two or more fingers the gesture is marked as a pinch and false is
                    // returned, so this listener does not consume those events.
                    viewPager.isUserInputEnabled = mPhotoView.scale == 1f
                    isDouble = true
                    return@setOnTouchListener false
                }
            }
        }
    }

    fun loadFirstEmoji() {
        launch {
            TelnonorRepo.discoverApi.getFastEmoji().let {
                when (it) {
                    is ApiResult.Success -> {
                        // The response body is a JSON array of ints, and only its first entry is
                        // kept; other results leave firstEmoji as it was.
                        val data = Gson().fromJson(it.data as String, IntArray::class.java)!!
                        if (data.isNotEmpty()) {
                            firstEmoji = data[0]
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    fun like(nowData: NowLocationResult, itemBinding: ItemNowPerviewLayoutBinding, form: String, type: Int = 1) {
        launch {
            // Fetches the emoji list again when loadFirstEmoji has not filled it yet.
            if (firstEmoji == -1) {
                val emojiResult = TelnonorRepo.discoverApi.getFastEmoji()
                if (emojiResult is ApiResult.Success) {
                    val emojis = Gson().fromJson(emojiResult.data as String, IntArray::class.java)!!
                    if (emojis.isNotEmpty()) {
                        firstEmoji = emojis.first()
                    }
                }
            }
            val emoji = HashMap<String, Any>()
            emoji["emotionId"] = nowData.emotionDataId
            emoji["emojiId"] = firstEmoji
            // Type 1 reacts to the post's emotionDataId; any other type is sent as type 2 and uses
            // nowData.id as the emotionId.
            if (type == 1) {
                emoji["type"] = 1
            } else {
                emoji["type"] = 2
                emoji["emotionId"] = nowData.id
            }
            val result = TelnonorRepo.discoverApi.replyEmoji(emoji)
            when (result) {
                is ApiResult.Success -> {
                    // firstLike is true only when the post was not liked before, and the count is
                    // raised only in that case, so reacting again does not inflate likedCount.
                    val data = EmoteData(
                        nowData.emotionDataId, 1, firstEmoji,
                        firstLike = !nowData.liked
                    )
                    LiveEventBus.get<EmoteData>("now_reply_emote_data_1").post(data)
                    if (!nowData.liked) {
                        nowData.likedCount = nowData.likedCount.plus(1)
                    }
                    nowData.lastEmojiId = data.emojiId.toLong()
                    nowData.liked = true
                    val friendType = Analyze.getAnalyzeFriendType(nowData.userId)
                    if (type == 1) {
                        // Type 1 logs "now_emoji" and other types log "picture_emoji"; planet_id
                        // is added only when plantId is set and above 0.
                        Analyze.event("now_emoji", hashMapOf("friend_type" to friendType, "from" to form, "page_name" to "now_detail", "emoji_id" to data.emojiId).apply {
                            nowData.plantId?.let {
                                if (it > 0) {
                                    put("planet_id", it)
                                }
                            }
                        })
                    } else {
                        Analyze.event("picture_emoji", hashMapOf("friend_type" to friendType, "tag_id" to nowData.tagId, "emoji_id" to data.emojiId).apply {
                            nowData.plantId?.let {
                                if (it > 0) {
                                    put("planet_id", it)
                                }
                            }
                        })
                    }
                    // Posts the changed post so other screens can pick up its new liked state,
                    // count and last emoji.
                    LiveEventBus.get<NowLocationResult>("NOW_DATA_INFO_UPDATE").post(nowData)
                    switchMainThread {
                        // Shows the sent emoji on the button and refreshes the right-hand list,
                        // which holds only the last emoji when the post is liked.
                        itemBinding.ivEmote.text = data.emojiId.getFastEmoji()
                        itemBinding.ivEmote.setBackgroundResource(R.drawable.bg_discover_fill_black_bottom_ripple)
                        val videoMonologueBinder = itemBinding.rvRight.adapter
                        if (videoMonologueBinder is VideoMonologueBinder) {
                            nowData.let {
                                if (it.liked) {
                                    videoMonologueBinder.setData(listOf(io.cybezo.ui.now.EmoteData(it.emotionDataId, null, it.lastEmojiId.toInt())))
                                } else {
                                    videoMonologueBinder.setData(emptyList())
                                }
                            }
                        }
                    }
                }

                is ApiResult.ApiError -> {
                    // A server-side error and any other failure show different messages.
                    toast(i18n("now_send_fail_delete"))
                }

                else -> {
                    toast(i18n("common_connection_failed_toast"))
                }
            }
        }
    }

    /**
     * Only a successful change touches the UI or the post, and failures are dropped silently.
     */
    fun updateNowPermission(visibleType: Int, data: NowLocationResult, itemBinding: ItemNowPerviewLayoutBinding) {
        launchOnIoTryCatch({
            val result = TelnonorRepo.discoverApi.emotionPrivacy(data.id, visibleType)
            if (result is ApiResult.Success) {
                switchMainThread {
                    when (visibleType) {
                        // A visibleType of 0 hides the tip bar; any other value shows it with the
                        // audience name.
                        0 -> itemBinding.llTips.gone()
                        else -> {
                            itemBinding.llTips.visible()
                            itemBinding.llTips.findViewById<TextView>(R.id.tv_context).let {
                                // The offset passed to frontText is the length of the "Just
                                // visible to " prefix, 16.
                                it.text = "Just visible to ${visibleType.getType()}".frontText(700, color = Color.WHITE, offset = "Just visible to ".length)
                            }
                            itemBinding.llTips.findViewById<TextView>(R.id.tv_update).let {
                                it.visible()
                                it.setOnClickNoRepeat {
                                    // The picker reads data.visibleType when it is clicked, so it
                                    // sees the value saved below; choosing a type calls this
                                    // method again, so the user can change visibility repeatedly.
                                    NowPermissionTypeActivity.open((it.context as FragmentActivity), data.visibleType, data) { visibleType, data ->
                                        updateNowPermission(visibleType, data, itemBinding)
                                    }
                                }
                            }
                            itemBinding.llTips.setOnClickNoRepeat {
                                NowPermissionTypeActivity.open((it.context as FragmentActivity), data.visibleType, data) { visibleType, data ->
                                    updateNowPermission(visibleType, data, itemBinding)
                                }
                            }
                        }
                    }
                    // The new type is stored on the post only after the server has accepted it.
                    data.visibleType = visibleType
                    currNowLocationResult.removeSource(currNowLocationResult)
                    currNowLocationResult.postValue(true)
                }
            }
        }) { _ ->

        }
    }
}

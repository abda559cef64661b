/*
 * Sends an emoji reaction for a post and, when the request succeeds, spreads the result to
 * listeners, analytics and the on-screen reaction list. The server call comes first, and all side
 * effects follow only on ApiResult.Success. An EmoteData is then posted to event-bus channels, an
 * analytics event named by the type is logged, and on the main thread the view model's shared
 * emojiAdapter, emojiCount and header view are updated. Failures only show a toast, chosen by the
 * kind of failure.
 */
package io.cybezo.ui.now.comment

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.NowCommentEmojiReplyUsers
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.EmoteData
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

suspend fun CommentFragmentViewModel.like(
    nowData: NowLocationResult?,
    emojiId: Int,
    onResult: ((EmoteData) -> Unit)?,
    type: Int,
    from: String?,
    baseFragment: BaseFragment
) {
    // A null nowData still sends the request, with dataId 0.
    val params = hashMapOf<String, Any>(
        "dataId" to (nowData?.emotionDataId ?: 0L),
        "emojiId" to emojiId,
        "type" to type
    )
    val resultApi = TelnonorRepo.discoverApi.replyEmoji(params)
    if (resultApi is ApiResult.Success) {
        // like is true only when nowData exists and was not already liked, so a null nowData
        // always yields false.
        val like = nowData != null && !nowData.liked
        val emoteData = EmoteData((nowData?.emotionDataId
            ?: 0L), 1, emojiId, like)
        // With a callback, the "_1" channel is posted before the callback runs; without one, only
        // the plain channel is used. The details channel below is posted in both cases.
        if (onResult != null) {
            LiveEventBus.get<EmoteData>("now_reply_emote_data_1")
                .post(emoteData)
            onResult.invoke(emoteData)
        } else {
            LiveEventBus.get<EmoteData>("now_reply_emote_data")
                .post(emoteData)
        }
        LiveEventBus.get<EmoteData>("SHOW_EMOJI_ON_NOW_DETAILS").post(emoteData)
        // The friend type comes from nowInfo, not from nowData, and falls back to user id 0 when
        // nowInfo is null.
        val friendType = Analyze.getAnalyzeFriendType(nowInfo?.userId ?: 0L)
        if (type == 1) {
            val params = mutableMapOf<String, Any>().apply {
                this["friend_type"] = friendType
                this["from"] = from ?: ""
                this["page_name"] = "now_timeline_detail"
                this["emoji_id"] = emojiId
                // planet_id is added only for a positive plantId, so 0 or a missing nowInfo leaves
                // the key out.
                if (nowInfo?.plantId ?: 0L > 0) {
                    this["planet_id"] = nowInfo?.plantId ?: 0L
                }
            }
            Analyze.event("now_emoji", params)
        } else {
            val params = mutableMapOf<String, Any>().apply {
                this["friend_type"] = friendType
                // For any type other than 1, nowData must be non-null, or the !! throws here after
                // the reaction was already sent.
                this["tag_id"] = nowData!!.tagId
                this["emoji_id"] = emojiId
                if (nowInfo?.plantId ?: 0L > 0) {
                    this["planet_id"] = nowInfo?.plantId ?: 0L
                }
            }
            Analyze.event("picture_emoji", params)
        }
        // All adapter and header-view changes run on the main thread.
        switchMainThread {
            // Same user repeating the same emoji at the head of the list: merge into that entry
            if (emojiAdapter.data.size > 0 && emojiAdapter.data.first().userId == KVUser.getUserId() && emojiAdapter.data.first().emojiId == emojiId) {
                // A merge only bumps mergeCount and redraws row 0; emojiCount and the header title
                // are left unchanged.
                emojiAdapter.data.first().mergeCount += 1
                emojiAdapter.notifyItemChanged(0, 1)
            } else {
                val emoji =
                    NowCommentEmojiReplyUsers(emojiId, KVUser.getUserId(), KVUser.getAvatar(), KVUser.getNikeName(), 1)
                emojiAdapter.addData(0, emoji)
                // After addData the list holds at least one entry, so in effect the footer is
                // added once, on the first new entry.
                if (!emojiAdapter.hasFooterLayout() && emojiAdapter.data.size >= 1) {
                    emojiAdapter.addFooterView(
                        getEmojiFooterView(baseFragment.requireContext(), baseFragment),
                        orientation = LinearLayout.HORIZONTAL
                    )
                }
                // Keep at most 7 entries
                if (emojiAdapter.data.size > 7) {
                    // Prepending to a full list of 7 gives 8 entries; dropping the last entry
                    // trims it back to 7.
                    emojiAdapter.removeAt(emojiAdapter.data.size - 1)
                }

                // nowInfo must be non-null here. The count grows only while lastEmojiId is 0 or
                // below.
                if (nowInfo!!.lastEmojiId <= 0L) {
                    emojiCount += 1
                }
                addHeadView?.let { addHeadView ->
                    val emojiTitle = addHeadView.findViewById<UTTextView>(R.id.emojiTitle)
                    val emojiList = addHeadView.findViewById<RecyclerView>(R.id.mEmojiList)
                    val emojiDefRootView = addHeadView.findViewById<View>(R.id.emojiDefRootView)
                    emojiList.visibility = View.VISIBLE
                    emojiDefRootView.visibility = View.GONE
                    // Zero shows the plain title. A count of 3 fills the "now_reacts_title1" text
                    // with 3.
                    if (emojiCount == 0) {
                        emojiTitle.text = i18n("now_reacts_title")
                    } else {
                        emojiTitle.text = i18nArgs("now_reacts_title1", emojiCount)
                    }
                }
            }
        }
    } else if (resultApi is ApiResult.ApiError) {
        // A server-side error and any other failure show different messages.
        i18n("now_send_fail_delete").toast()
    } else {
        i18n("common_connection_failed_toast").toast()
    }
}

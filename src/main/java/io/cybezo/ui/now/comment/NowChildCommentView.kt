/*
 * Renders one child comment row and wires its interactions. setData fills in the avatar, name,
 * badge, content, reply target, time and distance, then installs click handlers that post events
 * on the LiveEventBus or open a profile or an action sheet. The sheet's choice comes back through
 * doAction, which copies, reports or deletes the comment. initDistance runs in a coroutine and
 * compares the commenter's cached location with the device's last known location. setData must run
 * before any interaction, because data, type and every listener are set only there.
 */
package io.cybezo.ui.now.comment

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.core.graphics.toColorInt
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setNowBntStyle
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.LottieTextView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.nav.NavService
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.TimeUtils
import io.cybezo.data.Comment
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.view.LinearLayoutBaseView
import io.cybezo.ui.now.comment.CommentMorePop.ClickType
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch
import com.jeremyliao.liveeventbus.LiveEventBus as LiveBus

class NowChildCommentView: LinearLayoutBaseView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0) : super(
            context,
            attrs,
            defStyleAttr
    )

    /**
     * All these views are bound once in init from the inflated layout, so they are usable as soon
     * as the constructor returns.
     */
    private lateinit var rootView: View
    internal lateinit var avatarImage: AvatarOnlineImageView
    private lateinit var nameTv: LottieTextView
    private lateinit var userTypeTv: UTTextView
    private lateinit var replyRootView: View
    internal lateinit var contentTv: UTTextView
    private lateinit var replyUserName: UTTextView
    private lateinit var timeTv: UTTextView
    private lateinit var replyBnt: UTTextView
    private lateinit var distanceTv: UTTextView

    init {
        // With a parent given, inflate attaches the layout to this view and returns that parent,
        // so rootView is this row itself and background changes tint the whole row.
        rootView = LayoutInflater.from(context).inflate(R.layout.now_child_comment_layout, this)
        avatarImage = rootView.findViewById(R.id.avatarImage)
        nameTv = rootView.findViewById(R.id.nameTv)
        userTypeTv = rootView.findViewById(R.id.userTypeTv)
        replyRootView = rootView.findViewById(R.id.replyRootView)
        contentTv = rootView.findViewById(R.id.contentTv)
        replyUserName = rootView.findViewById(R.id.replyUserName)
        timeTv = rootView.findViewById(R.id.timeTv)
        replyBnt = rootView.findViewById(R.id.replyBnt)
        distanceTv = rootView.findViewById(R.id.distanceTv)
    }

    /**
     * Null until the first setData call.
     */
    internal var data: Comment? = null
    fun getData(): Comment? {
        return data
    }

    /**
     * Sent as the "type" field of the delete request; setData overwrites the default of 1.
     */
    internal var type = 1

    /**
     * Each call replaces all listeners, so a reused row always acts on the comment, rootId and
     * fragment from its latest bind.
     */
    fun setData(data: Comment, nowUserId: Long, rootId: Long, commentFragment: BaseFragment, type: Int) {
        this.type = type
        this.data = data
        distanceTv.initDistance(data)

        // The highlight is one-shot: the flag is cleared on the model so a later rebind does not
        // flash again, and the tint is removed after 3000 ms.
        if (this.data?.isHighlight == true) {
            this.data?.isHighlight = false
            rootView.setBackgroundColor(context.getColor(R.color.light_10))
            rootView.postDelayed(
                {
                    rootView.setBackgroundColor(context.getColor(R.color.transparent))
                },
                3000
            )
        }
        avatarImage.setData(data.avatar, data.getShowName(), 4F)

        nameTv.setText(data.getShowName())
        nameTv.showLottie(data.userMember?.isMember() ?: false)

        // Badge choice: if the commenter equals nowUserId the three-colour author badge wins, even
        // when that is also the logged-in user; else the logged-in user gets the two-colour "me"
        // badge; anyone else gets no badge.
        if (data.userId == nowUserId) {
            userTypeTv.setNowBntStyle(
                    intArrayOf(
                            "#FFD600".toColorInt(),
                            "#F1201F".toColorInt(),
                            "#F302D0".toColorInt()
                    ),
                    radius = getDp(3).toFloat()
            )
            userTypeTv.visibility = View.VISIBLE
            userTypeTv.textId = "now_comments_author"
        } else if (data.userId == io.telnonor.lite.utils.KVUser.getUserId()) {
            userTypeTv.setNowBntStyle(
                    intArrayOf("#4EE9CA".toColorInt(), "#A989FF".toColorInt()),
                    radius = getDp(3).toFloat(),
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM,
            )
            userTypeTv.visibility = View.VISIBLE
            userTypeTv.textId = "now_comments_me"
        } else {
            userTypeTv.visibility = View.GONE
        }
        // The reply-target line shows only for commentType 2.
        replyRootView.visibility = if (data.commentType == 2) View.VISIBLE else View.GONE
        contentTv.text = data.content
        replyUserName.text = data.getReplyShowName()
        timeTv.text = TimeUtils.formatNowCommentTime(data.createTime)
        // A comment with id -1 gets no reply button, and its content tap and long press do nothing
        // either.
        replyBnt.visibility = if (data.id == -1L) View.GONE else View.VISIBLE
        replyBnt.forbidSimulateClick()
        replyBnt.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            // Clicks within 800 ms of the last accepted one are dropped, for example a second tap
            // 300 ms later; a view that implements Checkable skips this check.
            if (nowTime - replyBnt.lastClickTime > 800 || replyBnt is Checkable) {
                replyBnt.lastClickTime = nowTime
                val click = ClickChildCommentReply(rootId, data.id, contentTv, data)
                // Listeners on "CLICK_CHILD_REPLY" receive the root id, this comment's id, the
                // content view and the comment.
                LiveBus.get<ClickChildCommentReply>("CLICK_CHILD_REPLY").post(click)
            }
        }
        contentTv.forbidSimulateClick()
        contentTv.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            if (nowTime - contentTv.lastClickTime > 800 || contentTv is Checkable) {
                contentTv.lastClickTime = nowTime
                if (data.id != -1L) {
                    val click = ClickChildCommentReply(rootId, data.id, contentTv, data)
                    LiveBus.get<ClickChildCommentReply>("CLICK_CHILD_REPLY").post(click)
                }
            }
        }
        avatarImage.forbidSimulateClick()
        avatarImage.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            if (nowTime - avatarImage.lastClickTime > 800 || avatarImage is Checkable) {
                avatarImage.lastClickTime = nowTime
                // The keyboard is hidden first and the profile opens 500 ms later.
                KeyboardUtils.hideSoftInput(commentFragment.requireActivity())
                avatarImage.postDelayed(
                    {
                        NavService.userNav.openUserInfo("now_comment_list", data.userId, "", "now_comment_list")
                    },
                    500
                )
            }
        }

        // Returning false for id -1 leaves the long press unconsumed; otherwise the sheet opens,
        // told whether nowUserId is the logged-in user, and its choice is handled by doAction.
        contentTv.setOnLongClickListener {
            if (data.id == -1L) {
                return@setOnLongClickListener false
            }
            CommentMoreFragment.start(
                    commentFragment,
                    data,
                    nowUserId == io.telnonor.lite.utils.KVUser.getUserId(),
            ) {
                doAction(it, data, rootId)
            }
            return@setOnLongClickListener true
        }
    }

    /**
     * Logs and throws a RuntimeException if ContactModule is not registered. With no cached
     * location for the commenter, showDistance gets null and visibility is left as it was. That
     * check runs before the own-comment check, so the user's own comment also takes this path when
     * nothing is cached.
     */
    private fun UTTextView.initDistance(data: Comment) {
        launch {
            // Look up the registered contact module
            val moduleClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as ContactModule
            val d =
                    module.getLocalLocationData(data.userId) ?: kotlin.run {
                        MetersUnitUtils.showDistance(this@initDistance, null)
                        return@launch
                    }
            LocationManage.getInstance(
                    this@NowChildCommentView.context
            )
                    .getLastLoc()
                    ?.let { myLocation ->
                        if (data.userId == io.telnonor.lite.utils.KVUser.getUserId()) {
                            visibility = View.GONE
                            return@launch
                        }
                        val gps1 = LatAndLng(d.latitude, d.longitude)
                        val m = MapUtil.getGreatCircleDistance(
                                gps1,
                                LatAndLng(myLocation.latitude, myLocation.longitude)
                        )
                        MetersUnitUtils.showDistance(this@initDistance, m)
                        visibility = View.VISIBLE
                    }
                    ?: kotlin.run {
                        visibility = View.GONE
                    }
        }
    }

    /**
     * Runs the action picked in the long-press sheet for this comment.
     */
    private fun doAction(it: ClickType, data: Comment, rootId: Long) {
        when (it) {
            ClickType.COPY -> {
                ClipboardUtils.copyText(data.content)
                i18n("common_copied_notice").toast()
            }

            // Reporting is handed off as an event carrying the whole comment.
            ClickType.REPORT -> {
                LiveBus.get<Comment>("GOTO_REPORT_COMMNET").post(data)
            }

            // Sends a delete request with this comment's id and the type stored by setData.
            ClickType.EDL -> {
                launch {
                    val netRes =
                        TelnonorRepo.api.delNowComment(
                            mapOf(
                                "id" to data.id,
                                "type" to type
                            )
                        )

                    // Deletion counts only when the call returns ApiResult.Success and its body's
                    // success flag is true; any other outcome shows the network error toast.
                    if (netRes is ApiResult.Success && netRes.data.success) {
                        // Listeners get the pair (rootId, comment id) so they can find the row
                        // under its root comment.
                        LiveBus.get<Pair<Long, Long>>("DEL_CHILD_COMMENT").post(Pair(rootId, data.id))
                        // commentType 0 shows the comment-deleted text; any other type shows the
                        // reply-deleted text.
                        if (data.commentType == 0) {
                            i18n("now_comments_delete_comment").toast()
                        } else {
                            i18n("now_comments_delete_reply").toast()
                        }
                    } else {
                        ToastUtils.showNetWorkError()
                    }
                }
            }
        }
    }
}

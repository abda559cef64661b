/*
 * Shows a card for a pending love-relation request and lets the user withdraw it. Construction
 * inflates the layout and caches its child views; showPendingView then fills in the text, shows
 * the pending area and wires the button to revocationLove. revocationLove opens a TipsPopup
 * confirmation, and its right-hand button calls revocationLoveLoveByNet in a coroutine. On success
 * the pending area is hidden and "init_lover_no_add" is posted to LiveEventBus; the failure paths
 * in the network method post the same event so that subscribers refresh.
 */
package io.cybezo.ui.discover.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.data.intimacy.IntimacyData
import io.telnonor.lite.data.intimacy.IntimacyUser
import io.telnonor.lite.ext.dp
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.BaseConstraintLayoutView
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscoverLoveNoAddView : BaseConstraintLayoutView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The one- and two-argument constructors delegate here, so each way of constructing
        // inflates the layout exactly once.
        initView()
    }

    internal var pendingView: FrameLayout? = null
    private var txt: UTTextView? = null

    // 解除绑定 or 确定,消除关系
    private var btn: UTButton? = null

    // 用户数据
    private var pendingPeopleView: RelationItemView? = null


    /**
     * The child lookups are nullable fields and stay null if the inflated layout lacks those ids;
     * every later use goes through ?. for that reason.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.discover_no_add_love_view, this)
        setBackgroundResource(R.drawable.bg_discover_love)
        pendingView = findViewById(R.id.cancelApply)
        txt = findViewById(R.id.sendTv)
        btn = findViewById(R.id.unBindBtn)
        pendingPeopleView = findViewById(R.id.pendingPeople)
    }

    // 申请待处理情况
    fun showPendingView(name: String, intimacyData: IntimacyData) {
        txt?.text = i18nArgs("user_relation_cp_sent", name)
        pendingView?.visibility = View.VISIBLE


        // The corner radius is converted from 12 dp to pixels with the dp extension.
        btn?.setRoundRect(12f.dp)
        btn?.singleClick {
            // The popup is built from the intimacyData passed to this showPendingView call.
            revocationLove(intimacyData)
        }

    }


    /**
     * True while the view sits in a layout.
     */
    val isValid: Boolean
        get() = parent != null

    fun removeFromLayout(viewGroup: ViewGroup) {
        viewGroup.removeView(this)
    }

    fun setPendingData(info: IntimacyUser) {
        pendingPeopleView?.fillLoverData(info, false)
    }


    /**
     * 撤销绑定
     */
    internal fun revocationLove(intimacyData: IntimacyData) {
        val popup = TipsPopup(context, this)
        popup.setType(2)

        popup.setLeftText(i18n("user_relation_recall_no"))
        popup.setLeftClick {
            popup.dismiss()
        }

        // The partner's checkFriendStatus is passed in as the selection value, and popup.select is
        // what the right-hand click later sends as checkFriendStatus.
        popup.showSelect(
            i18n("relation_cancel_note"),
            intimacyData.couple.her.checkFriendStatus
        )
        popup.setRightText(i18n("user_relation_cp_recall"))

        popup.setRightClick {
            // The loading indicator is tied to the popup's context so it can be dismissed with the
            // same context.
            ViewLoading.show(popup.context)
            launch {
                val isSuccess = revocationLoveLoveByNet(
                    intimacyData.couple.her.userId,
                    popup.select
                )
                // The loading indicator and the popup are closed on Main whatever the result, so
                // they also close after a failure.
                withContext(Dispatchers.Main) {
                    // 关闭popup，隐藏弹窗
                    ViewLoading.dismiss(popup.context)
                    popup.dismiss()
                }
                // Only a true result hides the pending area; on failure the card stays, and the
                // network method has already posted the refresh.
                if (isSuccess) {
                    pendingView?.visibility = View.GONE
                    LiveEventBus.get<Boolean>("init_lover_no_add").post(true)
                }
            }
        }

        // 设置弹讯消息
        popup.setContent(
            i18nArgs(
                "user_relation_recall_note",
                BusinessUtils.getUserName(
                    intimacyData.couple.her.nickName,
                    intimacyData.couple.her.remark
                ),
                i18n("user_relation_cp")
            )
        )
        popup.setTitle(i18n("user_relation_recall"))
        popup.showPopupWindow()
    }

    /**
     * 取消恋爱
     */
    internal suspend fun revocationLoveLoveByNet(userId: Long, checkFriendStatus: Boolean): Boolean {
        // The request, the result check and the toasts all run inside this IO block.
        val result = withContext(Dispatchers.IO) {
            // This starts false, so only ApiResult.Success whose data.success is true returns
            // true.
            var isSuccess = false
            val revocationResult = TelnonorRepo.api.revocationLoveLove(mutableMapOf("userId" to userId, "checkFriendStatus" to checkFriendStatus))
            when (revocationResult) {
                is ApiResult.Success -> {
                    isSuccess = revocationResult.data.success
                }
                is ApiResult.ApiError -> {
                    // Error code 40014 chooses a different toast string key; both error branches
                    // then post the refresh event.
                    if (revocationResult.code == 40014) {
                        toast(i18n("common_operationFailed_toast"))
                    } else {
                        toast(i18n("common_operation_failed_toast"))
                    }
                    //如果该关系已被解除，则需要刷新界面
                    LiveEventBus.get<Boolean>("init_lover_no_add").post(true)
                }
                else -> {
                    // Results that are neither Success nor ApiError also trigger a refresh and a
                    // generic failure toast.
                    LiveEventBus.get<Boolean>("init_lover_no_add").post(true)
                    toast(i18n("common_operation_failed_toast"))
                }
            }
            isSuccess
        }
        return result
    }


}

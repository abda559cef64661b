package io.telnonor.lite.map.main.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.main.view.MapBottomFuncLayout
import io.telnonor.lite.map.views.InviteFriendToTelnonorView
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.data.FriendInfo
import io.cybezo.core.utils.UTSPStore
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.launch

/**
 * The invite block of the main map: friends who joined through my invites, the invite panel
 * that opens from its button, and the app score check that follows new invites.
 */
class ShareViewModel : BaseViewModel() {

    companion object {
        private const val KEY_FIRST_INVITE = "map_main_first_invite"
        private const val KEY_INVITE_NUM = "map_main_invite_num"
        private const val ANIM_TIME = 300L

        /** The invite count grew since the last check: score check right away. */
        const val CHECK_NEW_INVITE = 1

        /** A plain refresh: score check only when the count meets the condition. */
        const val CHECK_REFRESH = 2
    }

    /** What the score check needs: which kind of check and the current invite count. */
    data class ScoreCheck(val checkType: Int, val count: Int)

    val showInviteBlock = MutableLiveData<List<FriendInfo>?>()
    val hideInviteBlock = MutableLiveData<Boolean>()
    val showTyro = MutableLiveData<Boolean>()
    val showInviteDialog = MutableLiveData<Boolean>()
    val showScore = MutableLiveData<ScoreCheck>()

    /** Whether the invite panel is open and so has to be closed again. */
    var mNeedHideInvite = false
        private set

    /** True until the invite panel has opened once by itself. */
    var firstInvite: Boolean
        get() = UTSPStore.getBoolean(userKey(KEY_FIRST_INVITE), true)
        set(value) {
            UTSPStore.saveObject(userKey(KEY_FIRST_INVITE), value)
        }

    /** The server asked for the invite dialog while it could not be shown. */
    private var pendingInviteDialog = false

    private fun userKey(key: String) = "${key}_${UserCenter.currUid}"

    fun refresh() {
        launch {
            val ret = TelnonorRepo.api.inviteNums()
            if (ret !is ApiResult.Success) return@launch
            val info = ret.data
            if (info.show) {
                showInviteBlock.value = info.friends
            } else {
                hideInviteBlock.value = true
            }
            pendingInviteDialog = info.forceInvitePop
            if (info.forceInvitePop) {
                showInviteDialog.value = true
            }
            val lastNum = UTSPStore.getInt(userKey(KEY_INVITE_NUM), 0)
            UTSPStore.saveObject(userKey(KEY_INVITE_NUM), info.num)
            showScore.value = ScoreCheck(
                if (info.num > lastNum) CHECK_NEW_INVITE else CHECK_REFRESH,
                info.num
            )
        }
    }

    fun retryShowInviteDialog() {
        if (pendingInviteDialog) {
            pendingInviteDialog = false
            showInviteDialog.value = true
        }
    }

    /** Opens the invite panel above the bottom tools, hiding the invite button meanwhile. */
    fun showInviteAnim(
        bottomLayout: MapBottomFuncLayout,
        inviteBtn: View,
        inviteLay: InviteFriendToTelnonorView
    ) {
        mNeedHideInvite = true
        inviteBtn.animate().alpha(0f).setDuration(ANIM_TIME).withEndAction {
            inviteBtn.visibility = View.INVISIBLE
        }.start()
        inviteLay.alpha = 0f
        inviteLay.visibility = View.VISIBLE
        inviteLay.animate().alpha(1f).setDuration(ANIM_TIME).start()
        bottomLayout.animate().alpha(0f).setDuration(ANIM_TIME).start()
    }

    /** Closes the invite panel and brings back the invite button and the bottom tools. */
    fun hideInviteAnim(
        bottomLayout: MapBottomFuncLayout,
        inviteBtn: View,
        inviteLay: InviteFriendToTelnonorView
    ) {
        mNeedHideInvite = false
        inviteLay.animate().alpha(0f).setDuration(ANIM_TIME).withEndAction {
            inviteLay.visibility = View.GONE
        }.start()
        inviteBtn.visibility = View.VISIBLE
        inviteBtn.animate().alpha(1f).setDuration(ANIM_TIME).start()
        bottomLayout.animate().alpha(1f).setDuration(ANIM_TIME).start()
    }
}

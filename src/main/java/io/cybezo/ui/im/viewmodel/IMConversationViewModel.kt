package io.cybezo.ui.im.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.Session
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.mmkv.MMKVPreference
import io.cybezo.data.ActionInfoType
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.data.im.ConvEntity
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The conversation list: every stored conversation as a row, pinned ones first, then the most
 * recent. The list follows the session table; the pinned set is kept per user.
 */
class IMConversationViewModel : ViewModel() {

    val conversationLiveData = MutableLiveData<MutableList<ConvEntity>>()

    // Group ids (the partner's uid in a single chat) of the pinned conversations, comma separated.
    private var topSessions: String by MMKVPreference(KEY_TOP_SESSIONS, "")

    private var listenJob: Job? = null

    private fun sessionModule(): SessionModule? {
        val kClass = SessionModule::class
        if (!IMMgr.moduleMap.containsKey(kClass)) {
            CTLog.e("GETModule", "no module:$kClass")
            return null
        }
        return IMMgr.moduleMap[kClass] as SessionModule
    }

    /**
     * Rebuilds the list each time the session table changes.
     */
    fun addConversationListener() {
        if (listenJob != null) return
        listenJob = viewModelScope.launch {
            IMMgr.db.sessionDao().getAllSession().collect {
                loadConversations()
            }
        }
    }

    fun getConversationByDB(ret: () -> Unit) {
        viewModelScope.launch {
            loadConversations()
            ret()
        }
    }

    /**
     * The long-press menu of a row: pin or unpin, mute or unmute, delete.
     */
    fun getMoreActionMenu(convEntity: ConvEntity, ret: (MutableList<MenuSelectorInfo>) -> Unit) {
        val session = convEntity.conversation.session
        val menu = mutableListOf<MenuSelectorInfo>()
        menu.add(
            MenuSelectorInfo(
                ActionInfoType.CONV_MOVE_TOP,
                if (session.top) i18n("common_im_cancel_top") else i18n("common_im_top")
            )
        )
        menu.add(
            if (session.isMute) {
                MenuSelectorInfo(ActionInfoType.CONV_UN_MUTE, i18n("common_im_cancel_dns"))
            } else {
                MenuSelectorInfo(ActionInfoType.CONV_MUTE, i18n("common_im_dns"))
            }
        )
        menu.add(MenuSelectorInfo(ActionInfoType.DELETE, i18n("common_delete_title")))
        ret(menu)
    }

    /**
     * Pins ([top] true) or unpins the conversation of [groupId], then reorders the list.
     */
    fun updateTopState(groupId: Long, top: Boolean, ret: () -> Unit) {
        val ids = topIds()
        if (top) ids.add(groupId) else ids.remove(groupId)
        topSessions = ids.joinToString(",")
        viewModelScope.launch {
            loadConversations()
            ret()
        }
    }

    private fun topIds(): MutableSet<Long> =
        topSessions.split(",").mapNotNull { it.toLongOrNull() }.toMutableSet()

    private suspend fun loadConversations() {
        val module = sessionModule() ?: return
        val top = topIds()
        val list = module.getAllConversationByDB().map { conv ->
            conv.session.top = conv.session.groupId in top
            ConvEntity(conv)
        }.sortedWith(
            compareByDescending<ConvEntity> { it.conversation.session.top }
                .thenByDescending { lastTime(it.conversation) }
        ).toMutableList()
        conversationLiveData.postValue(list)
    }

    private fun lastTime(conv: Session): Long =
        conv.lastMessage?.message?.createAt ?: conv.session.updateAt

    companion object {
        private const val KEY_TOP_SESSIONS = "IM_TOP_SESSIONS"
    }
}

/*
 * Backs a chat-history cleanup screen: it keeps the per-session message lists passed to
 * fetchChatHistory, filters them by a whole-day time window, sorts them by disk size into
 * ChatHistoryState items and exposes them through a StateFlow. Each filter change re-runs
 * applyFilters, which rebuilds the items from the stored map and then recomputes the selected
 * count and size. Selection calls flip isSelected on items. After a confirm popup, cleanupSelected
 * deletes the local media of every message in the selected items, removes those messages through
 * MessageModule and drops the items from state. The video cache from StorageSpaceChatDataHelper is
 * released after a cleanup and again in onCleared.
 */
package io.telnonor.lite.mine

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.datasource.cache.SimpleCache
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.ext.toTime
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.io.File
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ChatHistoryManageViewModel: ViewModel() {
    
    private val _state = MutableStateFlow(ChatHistoryState())
    val state: StateFlow<ChatHistoryState> = _state

    
    /**
     * Source map kept between filter runs; getInitItem rereads it on every applyFilters, so
     * changing a filter needs no refetch, and the Message objects here are the same ones the items
     * hold.
     */
    private var chatHistoryDataList: Map<SessionEntity, List<Message>> = mutableMapOf()
    
    // 最小的排序时间
    private var minSortTime: Long = System.currentTimeMillis()
        /**
         * Lowered only inside getInitItem and never reset, so it is the earliest createAt among
         * all messages scanned since this ViewModel was created.
         */
        private set
    
    // 最大的排序时间
    private var maxSortTime: Long = 0L
        private set
    
    /**
     * Time ids pick the window in applyFilters; any size id other than SIZE_FILTER_BIG_TO_SMALL
     * sorts ascending.
     */
    companion object {
        const val TIME_FILTER_ALL = 0           // 全部
        const val TIME_FILTER_THREE_MONTHS = 1  // 最近3个月
        const val TIME_FILTER_ONE_YEAR = 2      // 最近一年
        const val TIME_FILTER_CUSTOM = 3        // 自定义时间范围
    
        const val SIZE_FILTER_BIG_TO_SMALL = 0  // 从大到小
        const val SIZE_FILTER_SMALL_TO_BIG = 1  // 由小到大
    }
    
    
    
    
    
    /**
     * Rebuilds the items from the stored map; messages whose cacheIsDelete is set are skipped by
     * getInitItem.
     */
    fun clearImMsg(deletedMsg: List<String>) {
        applyFilters()
    }
    
    /**
     * Only as current as the last getInitItem pass.
     */
    fun getMinSortTime() = minSortTime
    fun getMaxSortTime() = maxSortTime
    
    /**
     * isLoading is set and cleared in the same coroutine with no suspension between, so a
     * StateFlow collector may never see true. applyFilters runs updateSelectionState again after
     * it rebuilds the items.
     */
    fun fetchChatHistory(chatHistoryDataList: Map<SessionEntity, List<Message>>) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            this@ChatHistoryManageViewModel.chatHistoryDataList = chatHistoryDataList.toMutableMap()
            _state.update { it.copy(isLoading = false) }
            
            updateSelectionState()
            applyFilters()
        }
    }
    
    /**
     * Days are compared, not instants: each time is formatted with yyyyMMdd and parsed to Int,
     * e.g. start 20240301, end 20240331 and a message at 20240315 passes. Both ends are inclusive
     * by whole day. A session's size is the sum of resDiskSize plus textDiskSize over its kept
     * messages only.
     */
    private fun getInitItem(sortStartTime: Long, sortEndTime: Long): List<ChatHistoryItem> {
        val temp = mutableListOf<ChatHistoryItem>()
        chatHistoryDataList.forEach { (entity, list) ->
            var size: Long = 0
            val mMsgList = mutableListOf<Message>()
            list.forEach { item ->
                // 找到最小的排序时间及最大的排序时间
                if (item.message.createAt <= minSortTime) {
                    minSortTime = item.message.createAt
                }
                if (item.message.createAt >= maxSortTime) {
                    maxSortTime = item.message.createAt
                }
                // 转换成yyyyMMdd 筛选
                val startTime = sortStartTime.toTime("yyyyMMdd").toInt()
                val endTime = sortEndTime.toTime("yyyyMMdd").toInt()
                val createAt = item.message.createAt.toTime("yyyyMMdd").toInt()
                
                // Skipping cacheIsDelete keeps already cleaned messages out of later rebuilds.
                if (startTime <= createAt && createAt <= endTime && !item.cacheIsDelete) {
                    val itemSize = item.resDiskSize + item.textDiskSize
                    size += itemSize
                    mMsgList.add(item)
                    
                }
            }
            // Sessions with no message in the window produce no item at all.
            if (mMsgList.isNotEmpty()) {
                val avatarUrl = entity.avatarUrl ?: ""
                // isGroup is true only when sessionType equals 1. Every rebuilt item starts
                // unselected, so any filter change clears the selection.
                val mData = ChatHistoryItem(
                    id = entity.sessionId,
                    avatar = avatarUrl,
                    name = entity.name,
                    size = size,
                    isSelected = false,
                    isGroup = entity.sessionType == 1,
                    avatarList = entity.groupAvatar,
                    messages = mMsgList,
                )
                temp.add(mData)
            }
        }
        
        return temp
    }
    
    /**
     * The start and end values are stored for every id, but applyFilters reads them only for
     * TIME_FILTER_CUSTOM.
     */
    fun updateTimeFilter(id: Int, text: String, sortStartTime: Long? = null, sortEndTime: Long? = null) {
        _state.update {
            it.copy(
                timeFilterId = id,
                timeFilterText = text,
                sortStartTime = sortStartTime,
                sortEndTime = sortEndTime
            )
        }
        applyFilters()
    }

    fun updateSizeFilter(id: Int, text: String) {
        _state.update { it.copy(sizeFilterId = id, sizeFilterText = text) }
        applyFilters()
    }

    /**
     * Start stays -1 unless a custom start is given. The else branch, for an unknown id, sets both
     * start and end to 0. For THREE_MONTHS the end is now minus 3*30*24*60*60*1000L =
     * 7,776,000,000 ms, so kept messages are those dated up to 90 days ago. The Int product
     * 7,776,000 fits in Int before the Long multiply widens it.
     */
    private fun applyFilters() {
        val filteredItems = state.value.let { st ->
            var sortStartTime = -1L
            val sortEndTime = when (st.timeFilterId) {
                TIME_FILTER_THREE_MONTHS -> {
                    System.currentTimeMillis() - 3 * 30 * 24 * 60 * 60 * 1000L
                }
                TIME_FILTER_ONE_YEAR -> {
                    // 365*24*60*60 = 31,536,000 as Int, times 1000L gives 31,536,000,000 ms.
                    System.currentTimeMillis() - 365 * 24 * 60 * 60 * 1000L
                }
                TIME_FILTER_CUSTOM -> {
                    if (st.sortStartTime != null) {
                        sortStartTime = st.sortStartTime
                    }
                    val endTime = st.sortEndTime
                    if (endTime != null) {
                        endTime
                    } else {
                        System.currentTimeMillis()
                    }
                }
                TIME_FILTER_ALL -> {
                    System.currentTimeMillis()
                }
                else -> {
                    sortStartTime = 0
                    0L
                }
            }
            
            val list = getInitItem(sortStartTime, sortEndTime)
            // 排序
            if (st.sizeFilterId == SIZE_FILTER_BIG_TO_SMALL) {
                list.sortedByDescending { it.size }
            } else {
                list.sortedBy { it.size }
            }
        }
        _state.update { it.copy(items = filteredItems) }
        // Must follow the items update because it reads state.value.items.
        updateSelectionState()
    }
    
    fun selectAll(selected: Boolean) {
        viewModelScope.launch {
            _state.update { st ->
                val newItems = st.items.map { it.copy(isSelected = selected) }
                st.copy(items = newItems)
            }
            updateSelectionState()
        }
    }
    
    /**
     * Matches on sessionId, so every item with that id changes.
     */
    fun toggleItemSelection(id: String, selected: Boolean) {
        viewModelScope.launch {
            _state.update { st ->
                val newItems = st.items.map { item ->
                    if (item.id == id) item.copy(isSelected = selected) else item
                }
                st.copy(items = newItems)
            }
            updateSelectionState()
        }
    }
    
    /**
     * totalSize holds the size of the selected items only, not of all items.
     */
    private fun updateSelectionState() {
        val currentItems = state.value.items
        val selectedItems = currentItems.filter { it.isSelected }
        
        val selectedCount = selectedItems.size
        val selectedSize = selectedItems.sumOf { it.size }
        
        _state.update { st ->
            st.copy(
                selectedCount = selectedCount,
                totalSize = selectedSize
            )
        }
    }
    
    /**
     * Nothing is deleted unless the right button is pressed.
     */
    fun cleanupSelected(context: Context, lifecycleOwner: LifecycleOwner) {
        TipsPopup(context, lifecycleOwner)
            .setCancelable(true)
            .setType(2)
            .setTitle(i18n("cache_record_hint1"))
            .setContent(i18n("cache_record_hint2"))
            .setLeftText(i18n("common_popup_cancel_button"))
            .setRightText(i18n("common_confirm_title"))
            .setLeftClick {
                it.dismiss()
            }
            .setRightClick {
                it.dismiss()
                // File and database work runs on IO. The loading view and the toast switch to
                // Main.
                viewModelScope.launch(Dispatchers.IO) {
                    Analyze.clickBtn("clean", "storage_space", mapOf("status" to "chat_record"))
                    withContext(Dispatchers.Main) {
                        ViewLoading.show(context, i18n("cache_clean_word1"))
                    }
                    val videoCache = StorageSpaceChatDataHelper.getVideoSimpleCache()
                    val deleteMsg = arrayListOf<String>()
                    var deleteSize: Long = 0
                    // Selected items are read once here. Selection changes after this point do not
                    // affect which messages are deleted.
                    val mItems = _state.value.items.filter { it.isSelected }
                    mItems.forEach { item ->
                        item.messages.forEach { msg ->
                            deleteSize += (msg.resDiskSize + msg.textDiskSize)
                            // Files go first; the size is counted even for types whose files
                            // deleteMsg does not touch.
                            deleteMsg(context, msg, videoCache)
                            // Mutates the shared Message, so later applyFilters passes drop it
                            // without a refetch.
                            msg.cacheIsDelete = true
                            deleteMsg.add(msg.message.clientMsgId)
                        }
                    }
                    // Ids are sent in batches of at most 1000, e.g. 2,500 ids give calls of 1000,
                    // 1000 and 500.
                    val chunks = deleteMsg.chunked(1000)
                    chunks.forEach { chunk ->
                        val moduleClass = MessageModule::class
                        // An unregistered MessageModule throws here, ending the coroutine before
                        // the event, the cache release and the loading dismissal.
                        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                            CTLog.e("GETModule", "no module:$moduleClass")
                            throw RuntimeException("no module:$moduleClass reg")
                        }
                        val module = IMMgr.moduleMap[moduleClass] as MessageModule
                        module.deleteMsgByIds(chunk)
                    }
                    // Other listeners get the deleted clientMsgIds only when at least one was
                    // collected.
                    if (deleteMsg.isNotEmpty()) {
                        LiveEventBus.get<ArrayList<String>>("key_storage_space_clear_msg")
                            .post(deleteMsg)
                    }
                    StorageSpaceChatDataHelper.releaseVideoSimpleCache()
                    // Removes the items that are selected at this moment and zeroes both counters,
                    // so no applyFilters call is needed.
                    _state.update { st ->
                        val newItems = st.items.filter { !it.isSelected }
                        st.copy(
                            items = newItems,
                            selectedCount = 0,
                            totalSize = 0
                        )
                    }
                    
                    withContext(Dispatchers.Main) {
                        ViewLoading.dismiss(context)
                        ToastUtils.showImageCenterToast(
                            context,
                            i18nArgs(
                                "cache_clean_word2",
                                StorageSpaceChatDataHelper.formatFileSize(deleteSize)
                            ),
                            R.drawable.icon_clean_success,
                            true
                        )
                    }
                }
            }.showPopupWindow()
    }
    
    /**
     * Runs only when a time filter other than ALL left the list empty. It restores ALL and
     * big-to-small with their labels, then re-filters.
     */
    private fun resetFilter() {
        val state = state.value
        if (state.timeFilterId != TIME_FILTER_ALL && state.items.isEmpty()) {
            _state.update { st ->
                st.copy(
                    timeFilterId = TIME_FILTER_ALL,
                    sizeFilterId = SIZE_FILTER_BIG_TO_SMALL,
                    timeFilterText = i18n("cache_record_choose1"),
                    sizeFilterText = i18n("cache_record_choose5")
                )
            }
            applyFilters()
        }
    }
    
    /**
     * Accepts three forms: a content URI is removed through ContentResolver, a file URI is turned
     * into a File through java.net.URI, and anything else is treated as a plain path. Missing
     * files are skipped, and delete results are ignored.
     */
    private suspend fun deleteRes(res: String, context: Context) {
        withContext(Dispatchers.IO) {
            if (res.startsWith("content://")) {
                val uri = Uri.parse(res)
                context.contentResolver.delete(uri, null, null)
            } else if (res.startsWith("file://")) {
                val file = File(URI(res))
                if (file.exists()) {
                    file.delete()
                }
            } else {
                val file = File(res)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }
    
    private suspend fun deletePic(context: Context, msg: Message) {
        withContext(Dispatchers.IO) {
            // 删除图片
            msg.resCachePath.forEach { res ->
                deleteRes(res, context)
            }
        }
    }
    
    /**
     * http entries are treated as cache keys of the media3 SimpleCache, and each cached span's
     * file is deleted. With a null cache those entries are skipped. Local entries go through
     * deleteRes.
     */
    private suspend fun deleteVideo(context: Context, msg: Message, videoCache: SimpleCache?) {
        withContext(Dispatchers.IO) {
            // 删除视频，网络地址则删除其缓存文件
            msg.resCachePath.forEach { res ->
                if (res.startsWith("http")) {
                    videoCache?.getCachedSpans(res)?.forEach {
                        deleteRes(it.file?.absolutePath?:"", context)
                    }
                } else {
                    deleteRes(res, context)
                }
            }
        }
    }
    
    private suspend fun deleteVoice(context: Context, msg: Message) {
        withContext(Dispatchers.IO) {
            // 删除语音
            msg.resCachePath.forEach { res ->
                deleteRes(res, context)
            }
        }
    }
    
    /**
     * Types other than picture, voice and video have no files removed here, though the caller
     * still deletes them from the database.
     */
    private suspend fun deleteMsg(context: Context, msg: Message, videoCache: SimpleCache?) {
        when (msg.message.msgType) {
            // 图片
            ChatContentType.PICTURE -> {
                deletePic(context, msg)
            }
            // 语音
            ChatContentType.VOICE -> {
                deleteVoice(context, msg)
            }
            // 视频
            ChatContentType.VIDEO -> {
                deleteVideo(context, msg, videoCache)
            }
        }
    }
    
    override fun onCleared() {
        super.onCleared()
        // Releases the shared video cache even if no cleanup ran.
        StorageSpaceChatDataHelper.releaseVideoSimpleCache()
    }
    
}

/*
 * Shows one chat session's cached pictures and videos, grouped by month, and lets the user select
 * and delete them. init filters the session's cached records and groups them into a state map. The
 * selection methods each rebuild that map with updated check flags, then recount the selection.
 * cleanupSelected asks for confirmation, then deletes the selected files and their database rows,
 * announces the removed ids and prunes them from the state. The video SimpleCache is fetched for
 * each cleanup and released after it and again in onCleared.
 */
package io.telnonor.lite.mine

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.datasource.cache.SimpleCache
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.ext.toTime
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.data.im.message.VideoMessageInfo
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.io.File
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ChatHistoryDetailManageViewModel : ViewModel() {

    /**
     * One selectable row. Data-class copy() is shallow, so every copy shares the same Message, and
     * setting cacheIsDelete on it during cleanup is visible through all copies.
     */
    data class Item(
        var isCheck: Boolean,
        var message: Message,
    )

    /**
     * Single source of UI state; every method here replaces the items map rather than editing it
     * in place.
     */
    private val _state = MutableStateFlow(ChatHistoryDetailState())
    val state = _state.asStateFlow()

    private var sessionId = ""
    fun init(sessionId: String, sortStartTime: Long, sortEndTime: Long) {
        // Keeps only records that are not marked deleted, still use disk space, and are pictures
        // or videos.
        val datas = StorageSpaceChatDataHelper.getChatHistoryDataListBySessionId(sessionId)
            .filter {
                !it.cacheIsDelete && it.resDiskSize > 0 &&
                        (it.message.msgType == ChatContentType.PICTURE || it.message.msgType == ChatContentType.VIDEO)
            }.filter {
                // Compares the yyyyMMdd renderings as integers, so only the calendar day counts
                // and both ends of the range are inclusive.
                sortStartTime.toTime("yyyyMMdd").toInt() <=
                        it.message.createAt.toTime("yyyyMMdd").toInt() &&
                        it.message.createAt.toTime("yyyyMMdd").toInt() <=
                        sortEndTime.toTime("yyyyMMdd").toInt()
            }
        this.sessionId = sessionId
        // Loading is raised before grouping and cleared in the same update that publishes the
        // items.
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            // Insertion-ordered, so month groups appear in the order their first record occurs in
            // the helper's list.
            val items = linkedMapOf<String, List<Item>>()
            var totalCount = 0
            datas.forEach {
                val item = Item(
                    isCheck = false,
                    message = it
                )
                // Month key used for grouping and for the per-month toggle in allCheck.
                val date = it.message.createAt.toTime("yyyy-MM")
                if (item.message.message.msgType == ChatContentType.VIDEO) {
                    // Video duration comes from the JSON content; a null parse result leaves a
                    // duration of 0.
                    val content: VideoMessageInfo? = Gson().fromJson(
                        it.message.content,
                        VideoMessageInfo::class.java
                    )
                    it.videoDuration = content?.duration ?: 0
                }
                if (items.containsKey(date)) {
                    // Every value stored here is created as an ArrayList, so the cast holds for
                    // existing keys.
                    val value: ArrayList<Item> = (items[date] as? ArrayList<Item>)!!
                    value.add(item)
                    items[date] = value
                    totalCount++
                } else {
                    val value = arrayListOf(item)
                    items[date] = value
                    // Each new month starts with its toggle off, so the first updateCheckedByDate
                    // call on it selects the whole month.
                    allCheck[date] = false
                    totalCount++
                }
            }
            _state.update {
                it.copy(
                    isLoading = false,
                    items = items,
                    checkedCount = 0,
                    totalCount = totalCount,
                    selectedSize = 0L
                )
            }
            // Runs after the items are published because it reads counts from state.value.
            updateSelectionState()
        }
    }

    /**
     * Flattens all groups in month order, including checked and unchecked items.
     */
    fun getImageAndVideoList(): List<Message> {
        val current = state.value
        val list = arrayListOf<Message>()
        current.items.forEach { entry ->
            entry.value.forEach {
                list.add(it.message)
            }
        }
        return list
    }

    fun updateEditModel(isEdit: Boolean) {
        viewModelScope.launch {
            _state.update { it.copy(isEdit = isEdit) }
            // Leaving edit mode clears every check.
            if (!isEdit) {
                selectAll(false)
            }
        }
    }

    /**
     * Items are matched by clientMsgId, not by object identity, so a copy from an older state
     * still finds its row.
     */
    fun updateChecked(isCheck: Boolean, item: Item) {
        val current = state.value
        val items = linkedMapOf<String, List<Item>>()
        current.items.forEach { entry ->
            val newList = arrayListOf<Item>()
            entry.value.forEach {
                if (it.message.message.clientMsgId == item.message.message.clientMsgId) {
                    newList.add(it.copy(isCheck = isCheck))
                } else {
                    newList.add(it.copy())
                }
            }
            items[entry.key] = newList
        }
        viewModelScope.launch {
            _state.update {
                it.copy(items = items)
            }
            updateSelectionState()
        }
    }

    /**
     * Per-month toggle memory, kept apart from the item flags; it flips on each call regardless of
     * how many items in that month are currently checked.
     */
    private val allCheck = linkedMapOf<String, Boolean>()
    fun updateCheckedByDate(time: String) {
        val current = state.value
        val items = linkedMapOf<String, List<Item>>()
        // An unknown month counts as unchecked, so the first call checks it.
        val check = !(allCheck[time] ?: false)
        allCheck[time] = check
        current.items.forEach { entry ->
            val newList = arrayListOf<Item>()
            entry.value.forEach {
                // Only the tapped month's items get the new flag; the others are copied unchanged.
                if (entry.key == time) {
                    newList.add(it.copy(isCheck = check))
                } else {
                    newList.add(it.copy())
                }
            }
            items[entry.key] = newList
        }
        viewModelScope.launch {
            _state.update {
                it.copy(items = items)
            }
        }
        updateSelectionState()
    }

    /**
     * Selecting everything also switches edit mode on; clearing leaves edit mode as it is.
     */
    fun selectAll(shouldSelectAll: Boolean) {
        val current = state.value
        val items = linkedMapOf<String, List<Item>>()
        current.items.forEach { entry ->
            val newList = arrayListOf<Item>()
            entry.value.forEach {
                newList.add(it.copy(isCheck = shouldSelectAll))
            }
            items[entry.key] = newList
        }
        viewModelScope.launch {
            if (shouldSelectAll) {
                _state.update {
                    it.copy(items = items, isEdit = true)
                }
            } else {
                _state.update {
                    it.copy(items = items)
                }
            }
            updateSelectionState()
        }
    }

    /**
     * Drops items whose message was marked deleted during cleanup; a month key remains even if its
     * list becomes empty.
     */
    private fun updateByDelete() {
        val current = state.value
        val items = linkedMapOf<String, List<Item>>()
        current.items.forEach { entry ->
            val newList = arrayListOf<Item>()
            entry.value.forEach {
                if (!it.message.cacheIsDelete) {
                    newList.add(it.copy())
                }
            }
            items[entry.key] = newList
        }
        viewModelScope.launch {
            _state.update {
                it.copy(items = items)
            }
            updateSelectionState()
        }
    }

    /**
     * Deleted items are not counted even while still checked; the size adds resource and text disk
     * usage, e.g. 2 checked items of 3000+100 and 5000+0 bytes give a count of 2 and 8100.
     */
    private fun updateSelectionState() {
        var count = 0
        var selectedSize = 0L
        state.value.items.values.forEach {
            it.forEach { item ->
                if (item.isCheck && !item.message.cacheIsDelete) {
                    count++
                    selectedSize += (item.message.resDiskSize + item.message.textDiskSize)
                }
            }
        }
        _state.update {
            it.copy(
                checkedCount = count,
                selectedSize = selectedSize
            )
        }
    }


    /**
     * Nothing is deleted until the confirm button is pressed; cancel only dismisses the popup.
     */
    fun cleanupSelected(context: Context, lifecycleOwner: LifecycleOwner) {
        TipsPopup(context, lifecycleOwner)
            .setCancelable(true)
            .setTitle(i18n("cache_record_hint3"))
            .setType(2)
            .hiedContent()
            .setLeftText(i18n("common_popup_cancel_button"))
            .setRightText(i18n("common_confirm_title"))
            .setLeftClick {
                it.dismiss()
            }
            .setRightClick {
                it.dismiss()
                // Work runs on IO; the loading view and toast switch to Main because they touch
                // UI.
                viewModelScope.launch(Dispatchers.IO) {
                    Analyze.clickBtn(
                        "clean",
                        "storage_space",
                        mapOf("status" to "chat_record")
                    )
                    withContext(Dispatchers.Main) {
                        ViewLoading.show(
                            context,
                            i18n("cache_clean_word1")
                        )
                    }
                    val simpleCache = StorageSpaceChatDataHelper.getVideoSimpleCache()
                    val clientMsgIds = arrayListOf<String>()
                    var cleanSize = 0L
                    // Iterates state.value as captured at this point, so checks changed during
                    // cleanup are not seen.
                    state.value.items.forEach {
                        it.value.forEach { item ->
                            if (item.isCheck) {
                                // Raised on the first checked item; if none are checked it stays
                                // false.
                                _state.update {
                                    it.copy(isCleaning = true)
                                }
                                cleanSize += (item.message.textDiskSize + item.message.resDiskSize)
                                deleteMsg(context, item.message, simpleCache)
                                // Marking the shared Message lets updateByDelete and
                                // updateSelectionState skip it afterwards.
                                item.message.cacheIsDelete = true
                                clientMsgIds.add(item.message.message.clientMsgId)
                            }
                        }
                        //删除对应数据库
                        val moduleClass = MessageModule::class
                        // A missing MessageModule registration throws, which ends this coroutine
                        // before the event post and the loading dismissal.
                        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                            CTLog.e("GETModule", "no module:$moduleClass")
                            throw RuntimeException("no module:$moduleClass reg")
                        }
                        val module = IMMgr.moduleMap[moduleClass] as MessageModule
                        // Receives every id collected so far, including ids from earlier month
                        // groups.
                        module.deleteMsgByIds(clientMsgIds)
                    }
                    // delete again in batches of 1000 ids
                    clientMsgIds.chunked(1000).forEach {
                        val moduleClass = MessageModule::class
                        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                            CTLog.e("GETModule", "no module:$moduleClass")
                            throw RuntimeException("no module:$moduleClass reg")
                        }
                        val module = IMMgr.moduleMap[moduleClass] as MessageModule
                        module.deleteMsgByIds(it)
                    }
                    // Observers are notified only when something was actually removed.
                    if (clientMsgIds.isNotEmpty()) {
                        LiveEventBus.get<ArrayList<String>>("key_storage_space_clear_msg").post(clientMsgIds)
                    }
                    // Released after all file deletions have finished reading spans from it.
                    StorageSpaceChatDataHelper.releaseVideoSimpleCache()
                    // Launches its own state update, so the pruning may land after isCleaning is
                    // reset below.
                    updateByDelete()
                    _state.update {
                        it.copy(isCleaning = false)
                    }
                    withContext(Dispatchers.Main) {
                        ViewLoading.dismiss(context)
                        ToastUtils.showImageCenterToast(
                            context,
                            i18nArgs(
                                "cache_clean_word2",
                                StorageSpaceChatDataHelper.formatFileSize(cleanSize)
                            ),
                            R.drawable.icon_clean_success,
                            true
                        )
                    }
                }
            }
            .showPopupWindow()
    }

    /**
     * Accepts a content URI, a file URI, or a plain filesystem path, and deletes through
     * ContentResolver or File accordingly.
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
            msg.resCachePath.forEach {
                deleteRes(it, context)
            }
        }
    }

    private suspend fun deleteVideo(context: Context, msg: Message, simpleCache: SimpleCache?) {
        withContext(Dispatchers.IO) {
            msg.resCachePath.forEach {
                // Remote video URLs are cache keys; each cached span file is deleted directly, and
                // a null cache skips them.
                if (it.startsWith("http")) {
                    simpleCache?.getCachedSpans(it)?.forEach { span ->
                        val file = span.file
                        // A span without a file yields an empty path here.
                        val path = file?.absolutePath ?: ""
                        deleteRes(path, context)
                    }
                } else {
                    deleteRes(it, context)
                }
            }
        }
    }

    private suspend fun deleteVoice(context: Context, msg: Message) {
        withContext(Dispatchers.IO) {
            msg.resCachePath.forEach {
                deleteRes(it, context)
            }
        }
    }

    /**
     * Types other than picture, voice and video fall through and nothing is deleted for them.
     */
    private suspend fun deleteMsg(context: Context, msg: Message, simpleCache: SimpleCache?) {
        when (msg.message.msgType) {
            ChatContentType.PICTURE -> deletePic(context, msg)
            ChatContentType.VOICE -> deleteVoice(context, msg)
            ChatContentType.VIDEO -> deleteVideo(context, msg, simpleCache)
        }
    }

    /**
     * Releases the video cache if the screen goes away without finishing a cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        StorageSpaceChatDataHelper.releaseVideoSimpleCache()
    }
}

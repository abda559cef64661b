/*
 * Builds and filters the rows of a screen for choosing friends, groups and recent chats. loadData
 * runs off the main thread and reads intimate contacts, recent sessions, all contacts and saved
 * groups from the IMMgr modules. Each becomes a SelectFiendData row with a select state, and the
 * rows are then handed to the adapters on the main thread. dataList feeds the main adapter and
 * dataRelationList feeds the horizontal header list; both are only added to here. search narrows
 * dataList by keyWord and hides the header, clearSearch restores the full list, and
 * addFriend/removeFriend keep the selected-items adapter free of duplicates.
 */
package io.telnonor.lite.friend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.promeg.pinyinhelper.Pinyin
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.SelectFiendData
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.CommonFragmentUtFriendSelectLayoutBinding
import io.telnonor.lite.nav.data.FriendSelect
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.matching
import io.telnonor.lite.utils.matchingFirstHasNoPinYin
import io.telnonor.lite.utils.matchingHasNoPinYin
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.data.RelationShip
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.user.data.UserType
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class CommonSelectFriendViewModel : BaseViewModel() {

    /**
     * Rows for the horizontal intimate-contacts list inside the header view, filled once by
     * loadData; each row carries -1 as its section type, so the per-section select-all checks in
     * loadData never count it.
     */
    val dataRelationList = arrayListOf<SelectFiendData>()

    /**
     * Main list: each section is a HEAD row followed by its ITEM rows, with section type 0 for
     * recent, 1 for contacts and 2 for groups. search and clearSearch read it but never add or
     * remove rows.
     */
    val dataList = arrayListOf<SelectFiendData>()
    /**
     * Set by search before its job starts so searchFriend reads the new term; clearSearch resets
     * it to empty.
     */
    var keyWord: String = ""
        private set

    /**
     * Last search coroutine, kept so a newer search can cancel it before starting.
     */
    private var searchJob: Job? = null
    private var isSearching: Boolean = false

    /**
     * Leaves search mode: it rebuilds the select states of dataList from data, the items currently
     * chosen, then shows the full list again.
     */
    fun clearSearch(adapter: SelectDataAdapter, data: List<SelectFiendData>) {
        // Only state 1 is cleared, so rows in state 2 or 3, set from the FriendSelect lists, keep
        // that state.
        dataList.forEach {
            if (it.selectState == 1) {
                it.selectState = 0
            }
        }
        // Groups are matched by group id and other rows by session id. For example, a chosen group
        // with id g1 marks every dataList row whose group has id g1 as selected.
        data.forEach { selectData ->
            if (selectData.group != null) {
                dataList.forEach {
                    if (it.group?.groupId == selectData.group?.groupId) {
                        it.selectState = 1
                    }
                }
            } else {
                dataList.forEach {
                    if (it.sessionId == selectData.sessionId) {
                        it.selectState = 1
                    }
                }
            }
        }
        // The adapter shows the whole list again, so the stored term is dropped to match.
        keyWord = ""
        adapter.setList(dataList)
        // setList is called first with the list and then with null, so an empty dataList ends with
        // the empty layout and no rows.
        if (dataList.isEmpty()) {
            adapter.setEmptyView(R.layout.item_null_select_friend_layout)
            adapter.setList(null)
        }
        // Undoes the zero height that search gives the header, so the intimate-contacts header
        // appears again.
        adapter.headerLayout?.apply {
            val layoutParams = this.layoutParams.apply {
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            this.layoutParams = layoutParams
        }
    }

    /**
     * Starts an asynchronous filter of dataList. Calls can come on every keystroke, so any running
     * search is cancelled first and only the newest one gets to update the adapter.
     */
    fun search(keyWord: String, adapter: SelectDataAdapter) {
        if (isSearching || searchJob?.isActive == true) {
            cancelSearchTask()
        }
        // Cleared by the block on success and by the error handler on failure, so an exception
        // does not leave it stuck at true.
        isSearching = true
        this.keyWord = keyWord
        searchJob = launchOnIoTryCatch(block = {
            searchFriend(adapter)
            isSearching = false
        }, error = {
            isSearching = false
            it.printStackTrace()
        })
        // The header's height is set to 0 so the intimate-contacts header is hidden while results
        // are shown; clearSearch sets it back to WRAP_CONTENT.
        adapter.headerLayout?.apply {
            val layoutParams = this.layoutParams.apply {
                this.height = 0
            }
            this.layoutParams = layoutParams
        }
    }

    /**
     * searchJob is set to null in finally, so the next search never sees the cancelled job, even
     * if cancel throws.
     */
    private fun cancelSearchTask() {
        try {
            searchJob?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            searchJob = null
        }
    }

    /**
     * Runs three matching passes over dataList with keyWord and merges them in order: the first
     * two use getName and the third uses getShowName. Rows found by an earlier pass come first,
     * and a row already added is skipped by comparing getIdByUserWithGroup.
     */
    private suspend fun searchFriend(adapter: SelectDataAdapter) {
        // Result list in display order, with no repeated id.
        val setList = arrayListOf<SelectFiendData>()
        val searchListName1 = dataList.matching(keyWord,
            { t, w ->
                t.getName().matchingFirstHasNoPinYin(w)
            }, { t, w ->
                t.getName().matchingHasNoPinYin(w)
            }, { t, w ->
                false
            }
        )
        val searchListName = dataList.matching(keyWord,
            { t, w ->
                t.getName().matchingFirstHasNoPinYin(w)
            }, { t, w ->
                t.getName().matchingHasNoPinYin(w)
            }, { t, w ->
                false
            }
        )
        val searchListShowName = dataList.matching(keyWord,
            { t, w ->
                t.getShowName().matchingFirstHasNoPinYin(w)
            }, { t, w ->
                t.getShowName().matchingHasNoPinYin(w)
            }, { t, w ->
                false
            }
        )
        // Over the whole list, 0..size-1 is every index; for an empty result it is the empty range
        // 0..-1, so nothing is added.
        searchListName1.slice(0..searchListName1.size - 1).forEach {
            // The id list is rebuilt for every candidate, so merging costs time proportional to
            // the result size squared.
            if (setList.map { data -> data.getIdByUserWithGroup() }
                    .indexOf(it.getIdByUserWithGroup()) == -1) {
                setList.add(
                    it
                )
            }
        }
        // Rows whose id came from the previous pass are skipped here, so each row appears once.
        searchListName.slice(0..searchListName.size - 1).forEach {
            if (setList.map { data -> data.getIdByUserWithGroup() }
                    .indexOf(it.getIdByUserWithGroup()) == -1) {
                setList.add(
                    it
                )
            }
        }
        // Show-name matches are added last, after the name matches, so they come below them.
        searchListShowName.slice(0..searchListShowName.size - 1).forEach {
            if (setList.map { data -> data.getIdByUserWithGroup() }
                    .indexOf(it.getIdByUserWithGroup()) == -1) {
                setList.add(
                    it
                )
            }
        }
        // Adapter changes must run on the main thread, while this function runs in the search
        // coroutine.
        switchMainThread {
            if (setList.isNotEmpty()) {
                adapter.setList(setList)
            } else {
                // A search with no match shows the search-specific empty layout, not the one used
                // for an empty contact list.
                adapter.setEmptyView(R.layout.item_null_select_friend_search_layout)
                adapter.setList(null)
            }
        }
    }

    /**
     * Fills dataRelationList and dataList from the IM modules according to the FriendSelect flags,
     * works out the select-all flag of each section, drops system-status-1 and robot owners, then
     * binds adapters on the main thread and calls onEnd.
     */
    fun loadData(
        binding: CommonFragmentUtFriendSelectLayoutBinding,
        adapter: SelectDataAdapter,
        data: FriendSelect?,
        mRelationFriendAdapter: RelationFriendAdapter,
        selectedFriendAdapter: SelectedFriendAdapter,
        onHeadSelectAll: () -> Unit,
        onEnd: () -> Unit
    ) {
        // If a module is missing, RuntimeException is thrown. The error handler only prints it, so
        // nothing is bound and onEnd is not called.
        launchOnIoTryCatch(block = {
            if (data?.hasAffinity == true && data.isHintFriend.not()) {
                // 有亲密好友
                val contactModuleClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                    CTLog.e("GETModule", "no module:$contactModuleClass")
                    throw RuntimeException("no module:$contactModuleClass reg")
                }
                val list =
                    (IMMgr.moduleMap[contactModuleClass] as ContactModule).getRelationShipList()?.toMutableList()
                // The first Couple relation is moved to index 0 so it is shown first; the other
                // entries keep their order.
                list?.firstOrNull {
                    it.relationShip == RelationShip.Couple.value
                }?.run {
                    list.remove(this)
                    list.add(0, this)
                }
                if (!list.isNullOrEmpty()) {
                    val newList = arrayListOf<Session>()
                    list.forEach {
                        // Contacts have no stored session here, so a SessionEntity is built with
                        // placeholder fields and a session id from ReqChatData.getSessionId for
                        // this contact and the current user.
                        newList.add(
                            Session(
                                SessionEntity(
                                    -1,
                                    ReqChatData.getSessionId(0, it.uid, KVUser.getUserId()),
                                    0, -1L, "", -1L, "", "", -1, -1L, -1, null, false, 0
                                ), it
                            )
                        )
                    }
                    withContext(Dispatchers.Main) {
                        // Views must be inflated and attached on the main thread. The head view is
                        // created only when intimate contacts exist.
                        val headView = LayoutInflater.from(binding.mRecyclerView.context).inflate(
                            R.layout.common_select_friend_head_layout, null
                        )
                        headView.findViewById<View>(R.id.selectAll).apply {
                            // The selectAll button is visible only for multi-selection. Visibility
                            // is written only when it differs from the wanted value.
                            if (data.isSingleSelection.not() != (this.visibility == View.VISIBLE)) {
                                this.visibility =
                                    if (data.isSingleSelection.not()) View.VISIBLE else View.GONE
                            }
                            forbidSimulateClick()
                            singleClick {
                                onHeadSelectAll()
                            }
                        }
                        adapter.addHeaderView(headView)
                        val recycler = headView.findViewById<RecyclerView>(R.id.mRecyclerView)
                        recycler.adapter = mRelationFriendAdapter
                        recycler.layoutManager = LinearLayoutManager(
                            binding.mRecyclerView.context, LinearLayoutManager.HORIZONTAL, false
                        )
                        // Select state is chosen in a fixed order: selected 1, not optional 2,
                        // uncancellable 3, otherwise 0. An id in both selectedFriendList and
                        // notOptionalList therefore gets 1.
                        newList.forEach {
                            dataRelationList.add(SelectFiendData(
                                it.session.sessionId,
                                SelectFiendData.ITEM,
                                "",
                                it,
                                when {
                                    data.selectedFriendList.indexOf(
                                        it.getId()
                                    ) != -1 -> 1
                                    data.notOptionalList.indexOf(
                                        it.getId()
                                    ) != -1 -> 2
                                    data.selectedFriendListUnCancel.indexOf(
                                        it.getId()
                                    ) != -1 -> 3
                                    else -> 0
                                },
                                -1
                            ))
                        }
                        // Drop entries whose owner has system status 1 or is a robot
                        val iterator = dataRelationList.iterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if (item.session?.owner?.userSysStatus == 1
                                || item.session?.owner?.userType == UserType.ROBOT.value
                            ) {
                                iterator.remove()
                            }
                        }
                        // The list is set after filtering, so removed owners never reach the
                        // header adapter.
                        mRelationFriendAdapter.setList(dataRelationList)
                        // True unless some row has state 0; states 2 and 3 count as selected. If
                        // filtering left the list empty, the flag stays true.
                        var isAllSelect = true
                        dataRelationList.forEach { itf ->
                            if (itf.selectState == 0) {
                                isAllSelect = false
                            }
                        }
                        // The button text reads as "deselect" when every row counts as selected,
                        // and as "select all" otherwise.
                        headView.findViewById<UTTextView>(R.id.selectAll).apply {
                            if (isAllSelect) {
                                this.text = "common_notchoose_button".i18n()
                            } else {
                                this.text = "common_button_selectall".i18n()
                            }
                        }
                    }
                }
            }
            if (data?.hasConversation == true) {
                // 会话列表
                val newList = arrayListOf<Session>()
                val sessionModuleClass = SessionModule::class
                if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
                    CTLog.e("GETModule", "no module:$sessionModuleClass")
                    throw RuntimeException("no module:$sessionModuleClass reg")
                }
                // Reads the 15 most recent sessions. Single chats with a stranger are removed
                // before the hide flags are applied.
                var list =
                    (IMMgr.moduleMap[sessionModuleClass] as SessionModule).getRecentSession(15).toMutableList()
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val session = iterator.next()
                    if (session.isSingle()) {
                        if (session.owner?.relation == UserRelation.Stranger.value) {
                            iterator.remove()
                        }
                    }
                }
                newList.addAll(list)
                // isHintGroup removes group sessions and isHintFriend removes single sessions.
                // With both set, the recent section is empty and its head row is not added.
                if (data.isHintGroup) {
                    val iteratorGroup = newList.iterator()
                    while (iteratorGroup.hasNext()) {
                        val session = iteratorGroup.next()
                        if (session.isGroup()) {
                            iteratorGroup.remove()
                        }
                    }
                }
                if (data.isHintFriend) {
                    val iteratorGroup = newList.iterator()
                    while (iteratorGroup.hasNext()) {
                        val session = iteratorGroup.next()
                        if (session.isSingle()) {
                            iteratorGroup.remove()
                        }
                    }
                }
                if (newList.isNotEmpty()) {
                    // The head row's last argument, 0, is the section type that the select-all
                    // pass later looks up.
                    dataList.add(
                        SelectFiendData(
                            "", SelectFiendData.HEAD, "common_recent".i18n(), null, 2, 0
                        )
                    )
                    dataList.addAll(with(arrayListOf<SelectFiendData>()) {
                        newList.forEach {
                            if (it.isSingle()) {
                                this.add(
                                    SelectFiendData(
                                        it.session.sessionId,
                                        SelectFiendData.ITEM,
                                        "",
                                        it,
                                        when {
                                            data.selectedFriendList.indexOf(
                                                it.getId()
                                            ) != -1 -> 1
                                            data.notOptionalList.indexOf(
                                                it.getId()
                                            ) != -1 -> 2
                                            data.selectedFriendListUnCancel.indexOf(
                                                it.getId()
                                            ) != -1 -> 3
                                            else -> 0
                                        },
                                        0
                                    )
                                )
                            } else {
                                // Each group session is looked up by id in GroupModule, so the
                                // module check runs for every group row.
                                val groupModuleClass = GroupModule::class
                                if (!IMMgr.moduleMap.containsKey(groupModuleClass)) {
                                    CTLog.e("GETModule", "no module:$groupModuleClass")
                                    throw RuntimeException("no module:$groupModuleClass reg")
                                }
                                val group =
                                    (IMMgr.moduleMap[groupModuleClass] as GroupModule).getGroupById(it.getId())
                                this.add(
                                    SelectFiendData(
                                        it.session.sessionId, SelectFiendData.ITEM, "", it,
                                        when {
                                            data.selectedFriendList.indexOf(
                                                it.getId()
                                            ) != -1 -> 1
                                            data.notOptionalList.indexOf(
                                                it.getId()
                                            ) != -1 -> 2
                                            data.selectedFriendListUnCancel.indexOf(
                                                it.getId()
                                            ) != -1 -> 3
                                            else -> 0
                                        },
                                        0,
                                        group
                                    )
                                )
                            }
                        }
                        this
                    })
                }
            }
            if (data?.hasFriend == true) {
                // 所有好友
                var list = arrayListOf<Session>()
                val contactModuleClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                    CTLog.e("GETModule", "no module:$contactModuleClass")
                    throw RuntimeException("no module:$contactModuleClass reg")
                }
                (IMMgr.moduleMap[contactModuleClass] as ContactModule).getAllByDB(false).forEach {
                    list.add(
                        Session(
                            SessionEntity(
                                -1,
                                ReqChatData.getSessionId(0, it.uid, KVUser.getUserId()),
                                0, -1L, "", -1L, "", "", -1, -1L, -1, null, false, 0
                            ), it
                        )
                    )
                }
                // isHintFriend hides the whole contacts section even when contacts exist.
                if (list.isNotEmpty() && !data.isHintFriend) {
                    dataList.add(
                        SelectFiendData(
                            "", SelectFiendData.HEAD, "common_upal_title".i18n(), null, 2, 1
                        )
                    )
                    dataList.addAll(with(arrayListOf<SelectFiendData>()) {
                        // Rows are ordered by the first letter of their show name; see
                        // sortContacts.
                        sortContacts(list).forEach {
                            this.add(
                                SelectFiendData(
                                    it.session.sessionId,
                                    SelectFiendData.ITEM,
                                    "",
                                    it,
                                    when {
                                        data.selectedFriendList.indexOf(
                                            it.getId()
                                        ) != -1 -> 1
                                        data.notOptionalList.indexOf(
                                            it.getId()
                                        ) != -1 -> 2
                                        data.selectedFriendListUnCancel.indexOf(
                                            it.getId()
                                        ) != -1 -> 3
                                        else -> 0
                                    },
                                    1
                                )
                            )
                        }
                        this
                    })
                }
            }
            if (data?.hasGroup == true) {
                // 所有群聊
                if (data.isHintGroup.not()) {
                    // Group rows have no session, so their select state is matched on groupId and
                    // their session id falls back to an empty string.
                    val groupModuleClass = GroupModule::class
                    if (!IMMgr.moduleMap.containsKey(groupModuleClass)) {
                        CTLog.e("GETModule", "no module:$groupModuleClass")
                        throw RuntimeException("no module:$groupModuleClass reg")
                    }
                    var list = (IMMgr.moduleMap[groupModuleClass] as GroupModule).getSavedGroupList()
                    if (!list.isNullOrEmpty()) {
                        dataList.add(
                            SelectFiendData(
                                "",
                                SelectFiendData.HEAD,
                                "circle_group_chats_title".i18n(),
                                null,
                                2,
                                2
                            )
                        )
                        dataList.addAll(with(arrayListOf<SelectFiendData>()) {
                            list.forEach {
                                this.add(
                                    SelectFiendData(
                                        it.sessionId ?: "", SelectFiendData.ITEM, "", null,
                                        when {
                                            data.selectedFriendList.indexOf(
                                                it.groupId
                                            ) != -1 -> 1
                                            data.notOptionalList.indexOf(
                                                it.groupId
                                            ) != -1 -> 2
                                            data.selectedFriendListUnCancel.indexOf(
                                                it.groupId
                                            ) != -1 -> 3
                                            else -> 0
                                        },
                                        2, it
                                    )
                                )
                            }
                            this
                        })
                    }
                }
            }
            val selectFirstDataRecent =
                dataList.firstOrNull { itData -> itData.itemType == SelectFiendData.HEAD && itData.type == 0 }
            val selectFirstDataContacts =
                dataList.firstOrNull { itData -> itData.itemType == SelectFiendData.HEAD && itData.type == 1 }
            val selectFirstDataGroup =
                dataList.firstOrNull { itData -> itData.itemType == SelectFiendData.HEAD && itData.type == 2 }
            var isSelectAllRecent = true
            var isSelectAllContacts = true
            var isSelectAllGroup = true
            dataList.forEach {
                // A section's flag turns false as soon as one of its ITEM rows has state 0. For
                // example, recent rows with states 1 and 2 leave isSelectAllRecent true, and
                // adding one row with state 0 makes it false.
                if (it.itemType == SelectFiendData.ITEM && it.type == 0 && it.selectState == 0) {
                    isSelectAllRecent = false
                }
                if (it.itemType == SelectFiendData.ITEM && it.type == 1 && it.selectState == 0) {
                    isSelectAllContacts = false
                }
                if (it.itemType == SelectFiendData.ITEM && it.type == 2 && it.selectState == 0) {
                    isSelectAllGroup = false
                }
            }
            selectFirstDataRecent?.isSelectAll = isSelectAllRecent
            selectFirstDataContacts?.isSelectAll = isSelectAllContacts
            selectFirstDataGroup?.isSelectAll = isSelectAllGroup
            // Drop entries whose owner has system status 1 or is a robot
            val iterator = dataList.iterator()
            while (iterator.hasNext()) {
                // The select-all flags above are computed before this filter, so they include rows
                // removed here.
                val item = iterator.next()
                if (item.session?.owner?.userSysStatus == 1
                    || item.session?.owner?.userType == UserType.ROBOT.value
                ) {
                    iterator.remove()
                }
            }
            withContext(Dispatchers.Main) {
                // The adapter and layout manager are attached only after loading, so the list is
                // first shown with its data.
                binding.mRecyclerView.adapter = adapter
                binding.mRecyclerView.layoutManager = LinearLayoutManager(binding.mRecyclerView.context)
                // The empty layout is shown only when both the main list and the intimate-contacts
                // header have no rows.
                if (dataList.isEmpty() && mRelationFriendAdapter.data.isEmpty()) {
                    adapter.setEmptyView(R.layout.item_null_select_friend_layout)
                    adapter.setList(null)
                } else {
                    adapter.setList(dataList)
                }
                // data must be non-null here. With null data every section is skipped, and this
                // assertion throws before onEnd. Pre-selected ids are looked up only in dataList,
                // in the order of selectedFriendList.
                data!!.selectedFriendList.forEach { id ->
                    val selected = dataList.firstOrNull {
                        it.getId() == id
                    }
                    if (selected != null) {
                        selectedFriendAdapter.addData(selected)
                    }
                }
                onEnd()
            }
        }, error = {
            it.printStackTrace()
        })
    }

    /**
     * Sorts by one key per session taken from the first character of getShowName. A Chinese
     * character gives the first letter of its pinyin in upper case, and a Latin letter gives
     * itself in upper case. A null or empty name, or any other first character, gives
     * Char.MAX_VALUE, which sorts last. For example, 张三 gives Z, alice gives A and 1abc sorts
     * last. sortedWith is stable, so equal keys keep the input order.
     */
    internal fun sortContacts(contactList: List<Session>): List<Session> =
        contactList.sortedWith(kotlin.Comparator<Session> { o1, o2 ->
            compareValues(
                o1.getShowName()?.let {
                    if (it.isNotEmpty()) {
                        val first = it.first().toString()
                        if (isChinese(first)) {
                            // For a single character, toPinyin returns its pinyin syllable, for
                            // example ZHANG, and the first letter is taken from it.
                            Pinyin.toPinyin(first, "")[0].uppercaseChar()
                        } else if (isEnglish(first)) {
                            it[0].uppercaseChar()
                        } else {
                            Char.MAX_VALUE
                        }
                    } else Char.MAX_VALUE
                } ?: Char.MAX_VALUE,
                o2.getShowName()?.let {
                    if (it.isNotEmpty()) {
                        val first = it.first().toString()
                        if (isChinese(first)) {
                            Pinyin.toPinyin(first, "")[0].uppercaseChar()
                        } else if (isEnglish(first)) {
                            it[0].uppercaseChar()
                        } else {
                            Char.MAX_VALUE
                        }
                    } else Char.MAX_VALUE
                } ?: Char.MAX_VALUE)
        })

    /**
     * matches tests the whole string, so only strings made entirely of characters in U+4E00–U+9FA5
     * pass; callers pass one character.
     */
    private fun isChinese(text: String): Boolean {
        val pattern = "[\\u4E00-\\u9FA5]+".toRegex()
        return pattern.matches(text)
    }

    /**
     * The whole string must be ASCII letters; digits, symbols and accented letters fail and sort
     * last.
     */
    private fun isEnglish(text: String): Boolean {
        val pattern = "[a-zA-Z]+".toRegex()
        return pattern.matches(text)
    }

    /**
     * Adds data to the selected-items adapter unless an entry with the same group id (for groups)
     * or the same session id (for other rows) is already there. Calling it twice with the same row
     * adds the row once.
     */
    fun addFriend(
        data: SelectFiendData,
        mRelationFriendAdapter: RelationFriendAdapter,
        adapter: SelectDataAdapter,
        selectedFriendAdapter: SelectedFriendAdapter
    ) {
        if (data.group != null) {
            var findGroup = selectedFriendAdapter.data.firstOrNull {
                it.group?.groupId == data.group?.groupId
            }
            if (findGroup == null) {
                selectedFriendAdapter.addData(data)
            }
        } else {
            var findFriend = selectedFriendAdapter.data.firstOrNull {
                it.sessionId == data.sessionId
            }
            if (findFriend == null) {
                selectedFriendAdapter.addData(data)
            }
        }
    }

    /**
     * Removes the first selected entry matching data, by group id for groups and by session id
     * otherwise; if nothing matches, nothing changes.
     */
    fun removeFriend(
        data: SelectFiendData,
        mRelationFriendAdapter: RelationFriendAdapter,
        adapter: SelectDataAdapter,
        selectedFriendAdapter: SelectedFriendAdapter
    ) {
        if (data.group != null) {
            selectedFriendAdapter.data.firstOrNull {
                it.group?.groupId == data.group?.groupId
            }?.run {
                selectedFriendAdapter.remove(this)
            }
        } else {
            selectedFriendAdapter.data.firstOrNull { it.sessionId == data.sessionId }?.run {
                selectedFriendAdapter.remove(this)
            }
        }
    }

    fun updateHeadViewState(isSelectAll: Boolean) {

    }
}

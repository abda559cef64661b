/*
 * Builds the rows for a friend picker. A background load pulls recent sessions or contacts, plus
 * the full contact list, from the IM modules. It splits starred friends out, sorts each group by
 * the initial letter of the display name (pinyin for Chinese) and feeds rows into
 * SelectFriendAdapter on the main thread, marking each row selectable, preselected or locked from
 * the caller's id lists. Preselected rows are also copied into a second adapter, whose
 * non-emptiness controls a selected-items view. After loading, the adapter's rows are copied into
 * allFriendList, which search and clearSearch use as their source; search also records keyWord,
 * which isShowRemark reads.
 */
package io.cybezo.ui.im.selectFriend

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.promeg.pinyinhelper.Pinyin
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.sinkmodule.databinding.ItemSelectSelectedFirendLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.toArrayList
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.data.UserRelation
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.utils.matching
import io.cybezo.utils.matchingEnd
import io.cybezo.utils.matchingFirst
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Job

class CommonSelectFriendViewModel : BaseViewModel() {

    /**
     * Set true when search launches a job and back to false when that job finishes or fails; a new
     * search that sees it true cancels the running job first.
     */
    private var isSearching = false
    /**
     * Handle of the latest search coroutine, kept so cancelSearchTask can stop it;
     * cancelSearchTask resets it to null.
     */
    private var searchJob: Job? = null

    /**
     * Rows captured after loadData fills the adapter; search matches against it and clearSearch
     * puts it back into the adapter. loadData only appends, so a second call adds its rows after
     * the earlier ones.
     */
    val allFriendList = ArrayList<SelectFriendBean>()


    /**
     * Last search term, readable from outside but changed only by search (set) and clearSearch
     * (emptied); searchFriend and isShowRemark read it.
     */
    var keyWord = ""
        private set

    /**
     * 初始化列表
     * @param showLately Int
     * @param unSelectFriendList List<Long>
     * @param selectedFriendList List<Long>
     * @param adapter SelectFriendAdapter
     * @param selectedFriendAdapter BaseBindAdapter<Session, ItemSelectSelectedFirendLayoutBinding>
     * @param selectedView ConstraintLayout?
     * @param onEnd Function0<Unit>?
     */
    fun loadData(
        showLately: Int,
        unSelectFriendList: List<Long>,
        selectedFriendList: List<Long>,
        adapter: SelectFriendAdapter,
        selectedFriendAdapter: BaseBindAdapter<Session, ItemSelectSelectedFirendLayoutBinding>,
        selectedView: ConstraintLayout?,
        isNeedGroup: Boolean = false,
        isShowStranger: Boolean = true,
        onEnd: (() -> Unit)? = null,
    ) {
        // All the work below runs inside launchOnIoTryCatch, with adapter changes wrapped in
        // switchMainThread. Any exception, including the missing-module ones thrown below, goes to
        // the second lambda, which prints it.
        launchOnIoTryCatch({
            // A positive showLately is passed as the count to getRecentSession or getRecentContact
            // and turns on the recent section with headers. Zero or a negative value skips recent
            // rows and headers and shows only starred friends, then all friends.
            if (showLately > 0) {
                //不为0时 显示最近联系人
                val contactList = ArrayList<Session>()

                // With isNeedGroup the recent rows come from real sessions, so group sessions can
                // appear; otherwise they come from recent contacts wrapped in one-to-one sessions.
                if (isNeedGroup) {
                    val sessionModuleClass = SessionModule::class
                    // Module lookups fail hard: an unregistered module is logged and thrown, which
                    // ends the load before this branch adds any row.
                    if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
                        CTLog.e("GETModule", "no module:$sessionModuleClass")
                        throw RuntimeException("no module:$sessionModuleClass reg")
                    }
                    val sessionModule = IMMgr.moduleMap[sessionModuleClass] as SessionModule
                    contactList.addAll(sessionModule.getRecentSession(showLately))
                } else {
                    val contactModuleClass = ContactModule::class
                    if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                        CTLog.e("GETModule", "no module:$contactModuleClass")
                        throw RuntimeException("no module:$contactModuleClass reg")
                    }
                    val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
                    // A null result from getRecentContact is treated as having no recent contacts.
                    val contacts = contactModule.getRecentContact(showLately) ?: ArrayList()
                    val sessions = ArrayList<Session>()
                    contacts.forEach {
                        // Each contact becomes a Session whose entity carries only the session id,
                        // derived from type 0, the contact uid and the current user id. The other
                        // constructor arguments are fixed values, so these rows should be relied
                        // on only for the id and the owner.
                        val sessionId = ReqChatData.getSessionId(
                            0,
                            it.uid,
                            KVUser.getUserId(),
                        )
                        val sessionEntity = SessionEntity(
                            -1, sessionId, 0, -1L, "", -1L, "", "", -1, -1L, -1, null, false, 0
                        )
                        sessions.add(Session(sessionEntity, it))
                    }
                    contactList.addAll(sessions)
                }

                // 存放星标好友
                val storeContactList = ArrayList<Session>()
                val iterator = contactList.iterator()
                // An explicit iterator lets rows be removed while walking the list: strangers are
                // dropped, starred rows move to storeContactList, and the rest stay in
                // contactList.
                while (iterator.hasNext()) {
                    val contact = iterator.next()
                    // This check runs before the star check, so when isShowStranger is false a
                    // starred stranger is dropped rather than listed. Rows without an owner are
                    // kept.
                    if (contact.isSingle() && !isShowStranger) {
                        val contactOwner: ContactEntity? = contact.owner
                        if (contactOwner != null && contactOwner.relation == UserRelation.Stranger.value) {
                            iterator.remove()
                            continue
                        }
                    }
                    // Starred detection here keys on sessionType 0, whereas the all-friends pass
                    // below uses isSingle().
                    if (contact.session.sessionType == 0) {
                        val contactOwner: ContactEntity? = contact.owner
                        if (contactOwner != null && contactOwner.star == 1) {//星标
                            storeContactList.add(contact)
                            iterator.remove()
                        }
                    }
                }
                // Despite its name, this holds the starred recent rows, sorted.
                val sortedStrangerList = sortContacts(storeContactList)

                // toArrayList copies what remains in contactList after the stranger and starred
                // rows were removed.
                val sortedContactList = sortContacts(contactList.toArrayList())

                val contactModuleClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                    CTLog.e("GETModule", "no module:$contactModuleClass")
                    throw RuntimeException("no module:$contactModuleClass reg")
                }
                val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
                // The full contact list is loaded independently of the recent list, so a friend
                // shown under recent is listed again in the lower sections.
                val storeContactList2 = contactModule.getAllByDB(false)
                val sessions2 = ArrayList<Session>()
                storeContactList2.forEach {
                    val sessionId = ReqChatData.getSessionId(
                        0,
                        it.uid,
                        KVUser.getUserId(),
                    )
                    val sessionEntity = SessionEntity(
                        -1, sessionId, 0, -1L, "", -1L, "", "", -1, -1L, -1, null, false, 0
                    )
                    sessions2.add(Session(sessionEntity, it))
                }

                val sortStoreContactList = ArrayList<Session>() // 存放星标好友
                // Same split as above, applied to all contacts: starred single rows move out and
                // the rest remain in sessions2.
                val iterator1 = sessions2.iterator()
                while (iterator1.hasNext()) {
                    val storeContact = iterator1.next()
                    if (storeContact.isSingle()) {
                        val contactOwner: ContactEntity? = storeContact.owner
                        if (contactOwner != null && contactOwner.star == 1) {//星标
                            sortStoreContactList.add(storeContact)
                            iterator1.remove()
                        }
                    }
                }
                val sortedStoreContactList = sortContacts(sortStoreContactList)

                val sortedContactList2 = sortContacts(sessions2)

                // The recent header is added only when at least one recent row survived filtering;
                // otherwise the list starts with the friends header.
                if (sortedContactList.isNotEmpty() || sortedStrangerList.isNotEmpty()) {
                    switchMainThread {
                        //添加最近联系人 title
                        adapter.addData(
                            SelectFriendBean(
                                sessionId = "",
                                itemType = 2,
                                titleString = i18n("mark_friend_recent"),
                            )
                        )

                        // 显示最近联系人列表
                        sortedStrangerList.forEach { session ->

                            val isUnSelect = unSelectFriendList.indexOf(session.getId()) != -1
                            val isSelected = selectedFriendList.indexOf(session.getId()) != -1
                            // A locked status of 2 wins over a preselected status of 1. For
                            // example, an id in both unSelectFriendList and selectedFriendList
                            // gives 2, an id only in selectedFriendList gives 1, and an id in
                            // neither gives 0.
                            var itemStatus = 0
                            if (isUnSelect) {//不可选
                                itemStatus = 2
                            } else {
                                if (isSelected) {
                                    itemStatus = 1
                                }
                            }

                            // Recent rows carry isLately = true, which tells them apart from the
                            // same friend's row in the lower sections; both rows share one
                            // sessionId.
                            adapter.addData(
                                SelectFriendBean(
                                    sessionId = session.session.sessionId,
                                    itemType = 1,
                                    session = session,
                                    selectState = itemStatus,
                                    isLately = true
                                )
                            )
                        }

                        //显示最近联系列表
                        sortedContactList.forEach { session ->

                            val isUnSelect = unSelectFriendList.indexOf(session.getId()) != -1
                            val isSelected = selectedFriendList.indexOf(session.getId()) != -1
                            var itemStatus = 0
                            if (isUnSelect) {//不可选
                                itemStatus = 2
                            } else {
                                if (isSelected) {
                                    itemStatus = 1
                                }
                            }

                            adapter.addData(
                                SelectFriendBean(
                                    sessionId = session.session.sessionId,
                                    itemType = 1,
                                    session = session,
                                    selectState = itemStatus,
                                    isLately = true
                                )
                            )
                        }
                    }
                }

                // In this branch the friends header is added even when there are no contacts;
                // starred rows follow it, then the remaining friends.
                switchMainThread {
                    adapter.addData(
                        SelectFriendBean(
                            sessionId = "",
                            itemType = 2,
                            titleString = i18n("common_upal_title"),
                        )
                    )
                    // 显示星标好友列表
                    sortedStoreContactList.forEach { session ->

                        val isUnSelect = unSelectFriendList.indexOf(session.getId()) != -1
                        val isSelected = selectedFriendList.indexOf(session.getId()) != -1
                        var itemStatus = 0
                        if (isUnSelect) {//不可选
                            itemStatus = 2
                        } else {
                            if (isSelected) {
                                itemStatus = 1
                            }
                        }

                        adapter.addData(
                            SelectFriendBean(
                                sessionId = session.session.sessionId,
                                itemType = 1,
                                session = session,
                                selectState = itemStatus,
                            )
                        )
                    }

                    // 显示全部好友列表
                    sortedContactList2.forEach { session ->

                        val isUnSelect = unSelectFriendList.indexOf(session.getId()) != -1
                        val isSelected = selectedFriendList.indexOf(session.getId()) != -1
                        var itemStatus = 0
                        if (isUnSelect) {//不可选
                            itemStatus = 2
                        } else {
                            if (isSelected) {
                                itemStatus = 1
                            }
                        }

                        // Rows in the lower sections keep the default isLately value.
                        adapter.addData(
                            SelectFriendBean(
                                sessionId = session.session.sessionId,
                                itemType = 1,
                                session = session,
                                selectState = itemStatus,
                            )
                        )
                    }
                }

                // Each preselected row that has a session is pushed into selectedFriendAdapter
                // unless that sessionId is already there, so a friend preselected in both the
                // recent and all-friends sections is added once. The id list is rebuilt for every
                // row, so the check also sees rows added earlier in this loop.
                switchMainThread {
                    adapter.data.forEach {
                        if (it.selectState == 1) {
                            if (it.session != null) {
                                val selectedList = selectedFriendAdapter.data.map { selected -> selected.session.sessionId }
                                val isExist = selectedList.indexOf((it.sessionId)) != -1
                                if (!isExist) {
                                    selectedFriendAdapter.addData(it.session)
                                }
                            }
                        }
                    }
                }
            } else {
                // 不需要显示最近发送
                val contactModuleClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                    CTLog.e("GETModule", "no module:$contactModuleClass")
                    throw RuntimeException("no module:$contactModuleClass reg")
                }
                val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
                // Without the recent section only the DB contacts are used, converted to sessions
                // the same way as above.
                val storeContactList = contactModule.getAllByDB(false)
                val sessions = ArrayList<Session>()
                storeContactList.forEach {
                    val sessionId = ReqChatData.getSessionId(
                        0,
                        it.uid,
                        KVUser.getUserId(),
                    )
                    val sessionEntity = SessionEntity(
                        -1, sessionId, 0, -1L, "", -1L, "", "", -1, -1L, -1, null, false, 0
                    )
                    sessions.add(Session(sessionEntity, it))
                }
                val storeContactList2 = ArrayList<Session>() // 存放星标好友
                val iterator = sessions.iterator()
                // isShowStranger is not consulted in this branch; only the starred split is
                // applied.
                while (iterator.hasNext()) {
                    val storeContact = iterator.next()
                    //过滤一下
                    if (storeContact.isSingle()) {
                        val contactOwner: ContactEntity? = storeContact.owner
                        if (contactOwner != null && contactOwner.star == 1) {//星标
                            storeContactList2.add(storeContact)
                            iterator.remove()
                        }
                    }
                }

                val sortedStoreContactList = sortContacts(storeContactList2)

                val sortedContactList2 = sortContacts(sessions)

                // 显示星标好友列表
                sortedStoreContactList.forEach { session ->

                    val isUnSelect = unSelectFriendList.indexOf(session.getId()) != -1
                    val isSelected = selectedFriendList.indexOf(session.getId()) != -1
                    var itemStatus = 0
                    if (isUnSelect) {//不可选
                        itemStatus = 2
                    } else {
                        if (isSelected) {
                            itemStatus = 1
                        }
                    }

                    // Here each row is posted with its own switchMainThread call, and no section
                    // headers are added.
                    switchMainThread {
                        adapter.addData(
                            SelectFriendBean(
                                sessionId = session.session.sessionId,
                                itemType = 1,
                                session = session,
                                selectState = itemStatus,
                            )
                        )
                    }
                }

                // 显示全部好友列表
                sortedContactList2.forEach { session ->

                    val isUnSelect = unSelectFriendList.indexOf(session.getId()) != -1
                    val isSelected = selectedFriendList.indexOf(session.getId()) != -1
                    var itemStatus = 0
                    if (isUnSelect) {//不可选
                        itemStatus = 2
                    } else {
                        if (isSelected) {
                            itemStatus = 1
                        }
                    }

                    switchMainThread {
                        adapter.addData(
                            SelectFriendBean(
                                sessionId = session.session.sessionId,
                                itemType = 1,
                                session = session,
                                selectState = itemStatus,
                            )
                        )
                    }
                }

                switchMainThread {
                    //添加默认选中
                    adapter.data.forEach {
                        if (it.selectState == 1) {
                            if (it.session != null) {
                                val selectedList = selectedFriendAdapter.data.map { selected -> selected.session.sessionId }
                                val isExist = selectedList.indexOf((it.sessionId)) != -1
                                if (!isExist) {
                                    selectedFriendAdapter.addData(it.session)
                                }
                            }
                        }
                    }
                }
            }

            switchMainThread {
                // selectedView is shown only while selectedFriendAdapter has rows; a null view is
                // skipped.
                if (selectedFriendAdapter.data.isNotEmpty()) {
                    selectedView?.visibility = View.VISIBLE
                } else {
                    selectedView?.visibility = View.GONE
                }

                // Only itemType 1 rows count as content, so a list holding just headers is treated
                // as empty and cleared in favour of the empty layout.
                var isEmptyList = true
                adapter.data.forEach {
                    if (it.itemType == 1) {
                        isEmptyList = false
                    }
                }
                if (isEmptyList) {
                    adapter.setEmptyView(R.layout.item_null_select_friend_layout)
                    adapter.setList(null)
                }
            }

            //添加全部好友列表
            allFriendList.addAll(adapter.data)

            switchMainThread {
                // onEnd is optional, and it is not reached when the load throws, because the
                // exception skips the rest of the block.
                onEnd?.invoke()
            }


        }, {
            it.printStackTrace()
        })
    }

    // 按名称首字母排序（中文取拼音首字母），其余排在最后
    fun sortContacts(contactList: List<Session>): List<Session> {
        return contactList.sortedWith(compareBy { contact ->
            val showName = contact.getShowName()
            if (showName.isNullOrEmpty()) {
                '\uffff'
            } else {
                val firstChar = showName.first().toString()
                if (isChinese(firstChar)) {
                    // toPinyin returns the syllable, and index 0 is its first letter.
                    Pinyin.toPinyin(firstChar, "")[0].uppercaseChar()
                } else if (isEnglish(firstChar)) {
                    showName[0].uppercaseChar()
                } else {
                    '\uffff'
                }
            }
        })
    }


    // 判断字符串是否为英文
    private fun isEnglish(text: String): Boolean {
        // matches requires the whole string to fit, and callers pass one character, so this tests
        // for a single ASCII letter.
        val regex = Regex("[a-zA-Z]+")
        return regex.matches(text)
    }

    // 判断字符串是否为中文
    private fun isChinese(text: String): Boolean {
        // Covers the basic CJK range U+4E00–U+9FA5; characters outside it, including other CJK
        // blocks, fall into the last group.
        val regex = Regex("[\\u4E00-\\u9FA5]+")
        return regex.matches(text)
    }

    /**
     * 搜索用户
     * @param keyWord String
     * @param adapter SelectFriendAdapter
     */
    fun search(
        keyWord: String,
        adapter: SelectFriendAdapter,
    ) {
        // A search that is still running is cancelled before the new term is stored and a new job
        // is launched.
        if (isSearching) {
            cancelSearchTask()
        }
        isSearching = true
        this.keyWord = keyWord
        // keyWord is stored before the launch, so isShowRemark sees the new term even while the
        // previous rows are still displayed.
        searchJob = launchOnIoTryCatch({
            searchFriend(adapter)
            isSearching = false
        }, {
            isSearching = false
            it.printStackTrace()
        })
    }

    private suspend fun searchFriend(adapter: SelectFriendAdapter) {
        // byName results come first, followed by byShowName rows whose sessionId is not already
        // present. Rows with no session, such as header rows, never match, because every predicate
        // falls back to false.
        val searchList = ArrayList<SelectFriendBean>()
        val byName =
            allFriendList.matching(keyWord,
                { data: SelectFriendBean, key: String ->
                    data.session?.getName()?.matchingFirst(key) ?: false
                },
                { data: SelectFriendBean, key: String ->
                    data.session?.getName()?.matching(key) ?: false
                },
                { data: SelectFriendBean, key: String ->
                    data.session?.getName()?.matchingEnd(key) ?: false
                })
        val byShowName = allFriendList.matching(
            keyWord,
            { data: SelectFriendBean, key: String ->
                data.session?.getShowName()?.matchingFirst(key) ?: false
            },
            { data: SelectFriendBean, key: String ->
                data.session?.getShowName()?.matching(key) ?: false
            },
            { data: SelectFriendBean, key: String ->
                data.session?.getShowName()?.matchingEnd(key) ?: false
            },
        )
        // The id list is rebuilt for each candidate, so duplicates within one match list are
        // dropped too. A friend's recent and all-friends rows share a sessionId and collapse to
        // whichever appears first.
        byName.forEach {
            val t = searchList.map { it.sessionId }
            if (t.indexOf(it.sessionId) == -1) {
                searchList.add(it)
            }
        }
        byShowName.forEach {
            val t = searchList.map { it.sessionId }
            if (t.indexOf(it.sessionId) == -1) {
                searchList.add(it)
            }
        }
        // With no results, the search-specific empty layout is set and the rows are cleared.
        switchMainThread {
            if (searchList.isNotEmpty()) {
                adapter.setList(searchList)
            } else {
                adapter.setEmptyView(R.layout.item_null_select_friend_search_layout)
                adapter.setList(null)
            }
        }
    }

    fun clearSearch(adapter: SelectFriendAdapter) {
        // Clearing the term makes isShowRemark return false, and every loaded row is restored;
        // when nothing was loaded, the plain empty layout is shown instead.
        cancelSearchTask()
        isSearching = false
        keyWord = ""
        adapter.setList(allFriendList)
        if (allFriendList.isEmpty()) {
            adapter.setEmptyView(R.layout.item_null_select_friend_layout)
            adapter.setList(null)
        }
    }

    private fun cancelSearchTask() {
        // Cancellation errors are printed and ignored, and finally always clears the handle.
        try {
            searchJob?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            searchJob = null
        }
    }

    /**
     * 是否显示备注
     * @param it Session
     * @return Boolean
     */
    fun isShowRemark(it: Session): Boolean {

        // A blank term means no remark. Otherwise the result is true when the name or the show
        // name matches the term by any of the three matchers, the same tests searchFriend uses.
        val keyword = keyWord
        if (keyword.isBlank()) return false
        val name = it.getName()
        val showName = it.getShowName()
        if (name?.matchingFirst(keyword) == true || name?.matching(keyword) == true || name?.matchingEnd(
                keyword
            ) == true
        ) return true

        if (showName?.matchingFirst(keyword) == true || showName?.matching(keyword) == true || showName?.matchingEnd(
                keyword
            ) == true
        ) return true

        return false
    }


}

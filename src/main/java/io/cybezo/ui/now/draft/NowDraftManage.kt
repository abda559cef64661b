/*
 * Keeps up to ten now drafts as one Gson-serialized NowDraftList in MMKVUser.nowDraft. Each public
 * method reads the whole list through getAllDraft, which returns it newest lastSaveTime first. It
 * then changes the list in memory and writes it back through savaNowDraft, which also posts
 * key_update_now_draft and logs per-category counts. Drafts are matched by id, except in
 * delNowDraft, which matches by file, and an id of -1 marks a draft not yet given one.
 */
package io.cybezo.ui.now.draft

import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.cybezo.core.utils.mmkv.MMKVUser

object NowDraftManage {

    //获取所有now列表草稿
    fun getAllNowDraft(): NowDraftList {
        return getAllDraft()
    }


    //判断是否存在now草稿
    fun hasNowDraft(): Boolean {
        return getAllDraft().list.isNotEmpty()
    }


    //获取最近一次正在发送的now
    fun getLastSendingNow(): NowDraft? {
        // Because getAllDraft sorts newest first, this returns the most recently saved draft whose
        // isUploading is true, or null when there is none.
        return getAllDraft().list.find {
            it.isUploading == true
        }

    }


    //删除本地now
    fun delNowDraft(file: String): Boolean {
        val all = getAllDraft()
        var hasDel = false
        // Only the first draft with this file path is removed; when none matches, nothing is
        // written and false is returned.
        val itemDel = all.list.find {
            it.file == file
        }
        if (itemDel != null) {
            all.list.remove(itemDel)
            savaNowDraft(NowDraftList(all.list), "")
            hasDel = true
        }
        return hasDel
    }

    fun clearAllUploadState() {
        val allNow = getAllDraft()
        // Resets every stored draft, then writes the list back even when it is empty.
        allNow.list.forEach {
            it.isUploading = false
        }
        savaNowDraft(allNow, "")
    }


    /**
     * 放进一条正在发送的now草稿
     */

    fun putNowUploadDraft(mNowDraft: NowDraft): Boolean {
        // This has to run before the read below: it saves the cleared flags, so afterwards only
        // the draft stored here can be marked as sending.
        clearAllUploadState()
        val allNow = getAllDraft()
        //加入一条最新的正在发送的now草稿、
        if (mNowDraft.id == -1L) {
            mNowDraft.id = System.currentTimeMillis()
        }
        val findNowDraft = allNow.list.find {
            it.id == mNowDraft.id
        }
        //最近发送草稿列表没找到 加入到最新第一条
        //编辑列表没找到 最多容纳10条保存
        return if (findNowDraft == null) {
            // Unlike putNowDraft, a full list does not refuse the draft: with exactly ten drafts,
            // index 9 (the oldest by lastSaveTime) is dropped, so the count stays at ten.
            if (allNow.list.size == 10) {
                //移除最后一条now草稿加入最新的now草稿
                allNow.list.removeAt(9)
                allNow.list.add(0, mNowDraft)
                savaNowDraft(allNow, "network_fail")
            } else {
                allNow.list.add(0, mNowDraft)
                savaNowDraft(allNow, "network_fail")
            }
        } else {
            //已经存在修改
            findNowDraft.file = mNowDraft.file
            findNowDraft.text = mNowDraft.text
            findNowDraft.currentSelectPlanetLabel = mNowDraft.currentSelectPlanetLabel
            findNowDraft.location = mNowDraft.location
            findNowDraft.shareFriend = mNowDraft.shareFriend
            findNowDraft.visibleType = mNowDraft.visibleType
            findNowDraft.isSave = mNowDraft.isSave
            findNowDraft.isUploading = mNowDraft.isUploading
            findNowDraft.lastSaveTime = mNowDraft.lastSaveTime
            findNowDraft.orientation = mNowDraft.orientation
            findNowDraft.form = mNowDraft.form
            findNowDraft.origin = mNowDraft.origin
            findNowDraft.categroy = mNowDraft.categroy
            findNowDraft.placeInfo = mNowDraft.placeInfo
            findNowDraft.isFromAlbum = mNowDraft.isFromAlbum
            savaNowDraft(allNow, "network_fail")
        }

    }


    /**
     * 放进一条编辑页的now草稿
     */

    fun putNowDraft(mNowDraft: NowDraft): Boolean {
        val allNow = getAllDraft()
        if (mNowDraft.id == -1L) {
            mNowDraft.id = System.currentTimeMillis()
        }
        val findNowDraft = allNow.list.find {
            it.id == mNowDraft.id
        }
        //编辑列表没找到 加入到最新第一条
        //编辑列表没找到 最多容纳10条保存
        return if (findNowDraft == null) {
            // With exactly ten drafts a new one is refused and false is returned without saving,
            // but updates to an existing id still go through.
            if (allNow.list.size == 10) {
                return false
            } else {
                allNow.list.add(0, mNowDraft)
                savaNowDraft(allNow, "edit_page")
            }
        } else {
            //已经存在修改
            findNowDraft.file = mNowDraft.file
            findNowDraft.text = mNowDraft.text
            findNowDraft.currentSelectPlanetLabel = mNowDraft.currentSelectPlanetLabel
            findNowDraft.location = mNowDraft.location
            findNowDraft.shareFriend = mNowDraft.shareFriend
            findNowDraft.visibleType = mNowDraft.visibleType
            findNowDraft.isSave = mNowDraft.isSave
            findNowDraft.isUploading = mNowDraft.isUploading
            findNowDraft.lastSaveTime = mNowDraft.lastSaveTime
            findNowDraft.orientation = mNowDraft.orientation
            findNowDraft.form = mNowDraft.form
            findNowDraft.origin = mNowDraft.origin
            findNowDraft.categroy = mNowDraft.categroy
            findNowDraft.placeInfo = mNowDraft.placeInfo
            findNowDraft.isFromAlbum = mNowDraft.isFromAlbum
            savaNowDraft(allNow, "edit_page")
        }

    }


    /**
     * 保存now草稿列表并上报各类草稿数量
     */
    private fun savaNowDraft(mNowDraftList: NowDraftList, form: String): Boolean {

        return try {
            // The whole list replaces what was stored. If the event post or the analytics call
            // throws, the list is already written but false is returned.
            val saveData = Gson().toJson(mNowDraftList)
            MMKVUser.nowDraft = saveData
            LiveEventBus.get<Boolean>("key_update_now_draft").post(true)
            val params = mutableMapOf<String, String>()
            var editCount = 0
            var failCount = 0
            mNowDraftList.list.forEach {
                if (it.categroy == "network_fail") {
                    failCount++
                }
                if (it.categroy == "edit_page") {
                    editCount++
                }
            }

            // Counts by categroy: three edit_page drafts and two network_fail drafts give status
            // 1,3:2,2. Drafts in other categories fall in neither count.
            params["status"] = "1,$editCount:2,$failCount"
            Analyze.event("now_draft_save", params)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 读取本地草稿，按保存时间从新到旧排序
     */
    private fun getAllDraft(): NowDraftList {
        val json = MMKVUser.nowDraft
        // Null, empty or blank storage, and JSON that fails to parse, all yield an empty mutable
        // list rather than an error.
        return if (json.isNullOrBlank()) {
            NowDraftList(ArrayList())
        } else {
            val gson = Gson()
            try {
                val nowDraftList = gson.fromJson(json, NowDraftList::class.java)
                // Sorts by lastSaveTime, newest first: saves at 100, 300 and 200 come back as 300,
                // 200, 100, so index 9 of a full list is the oldest.
                nowDraftList.list.sortWith { draft1, draft2 ->
                    if (draft1.lastSaveTime < draft2.lastSaveTime) {
                        1
                    } else {
                        -1
                    }
                }
                return nowDraftList
            } catch (e: Exception) {
                e.printStackTrace()
                NowDraftList(ArrayList())
            }
        }
    }

}

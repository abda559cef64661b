/*
 * Loads footstep records for the current user and for friends over the network, fills in
 * tagged-user names and avatars from the local contact module, and publishes the lists through
 * LiveData or callbacks. Screens pass those lists, with their views, into the deal, add and delete
 * methods. These copy the FootstepAdapter's current data, edit the copy and hand it back to the
 * adapter and FootstepLayoutManager, fading the container in when asked. Each footstep fetch falls
 * back to an empty list on a thrown error. Helpers also filter "unknown" footsteps, find unknown
 * ones within 200 metres of a footstep and sort them by end time.
 */
package io.cybezo.ui.footsetp.viewmodel

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.footstep.EasyUser
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.map.location.MapUtil
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.footsetp.adapter.FootstepAdapter
import io.cybezo.ui.footsetp.widget.FootstepLayoutManager
import io.cybezo.ui.footsetp.widget.NewFootstepButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FootstepInfoViewModel : BaseViewModel() {
    /**
     * Stays null until fetchMineFootsteps finishes; getRemainStartTime reads it to choose a start
     * time.
     */
    val mineFootStepList by lazy { MutableLiveData<ArrayList<FootstepInfo>?>() }
    /**
     * Filled only by the LiveData variant of fetchFriendFootsteps, with an empty list on error.
     */
    val footStepList by lazy { MutableLiveData<ArrayList<FootstepInfo>>() }
    /**
     * Written with postValue from getShareFootstep's coroutine; a failed request leaves the
     * previous value in place.
     */
    val footstepShareData = MutableLiveData<LifeFootstepMsgBean?>()
    /**
     * Reports true only for a Success response whose result flag is true; other responses and
     * thrown errors both report false.
     */
    fun checkCreateFootstep(response: (Boolean) -> Unit) {
        launchOnUiTryCatch({
            val resp = TelnonorRepo.api.checkCreateFootstep()
            if (resp is ApiResult.Success && resp.data.result) {
                response(true)
            } else {
                response(false)
            }
        }, {
            response(false)
        })
    }

    /**
     * The container is made transparent before the request; dealMineFootstep later restores or
     * animates its alpha. Tagged friends are resolved before publishing, so observers already see
     * tagUserList filled. A non-Success response publishes an empty list, just as an error does.
     */
    fun fetchMineFootsteps(layoutMineFootstep: View) {
        layoutMineFootstep.alpha = 0f
        launchOnUiTryCatch({
            val resp = TelnonorRepo.api.fetchFootsteps(null)
            val realRes = ArrayList<FootstepInfo>()
            if (resp is ApiResult.Success) {
                realRes.addAll(resp.data)
            }
            getAllTagFriends(realRes)
            mineFootStepList.value = realRes
        }, {
            mineFootStepList.value = arrayListOf()
        })
    }

    /**
     * Loads every contact once on the IO dispatcher and keys them by uid, so each footstep is a
     * map lookup rather than its own query. An empty list returns before the contact module is
     * touched. A missing ContactModule throws RuntimeException, which reaches the caller's
     * coroutine.
     */
    private suspend fun getAllTagFriends(realRes: ArrayList<FootstepInfo>) {
        if (realRes.isEmpty()) return
        withContext(Dispatchers.IO) {
            val moduleClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as ContactModule
            val list = module.getAllByDB()
            // associateBy keeps the last entity when two contacts share a uid.
            val map = list.associateBy { it.uid }
            realRes.forEach {
                getSingleTagFriends(it, map)
            }
        }
    }

    /**
     * Builds tagUserList from tagUserIds. Without a map it queries only the tagged ids, and a null
     * query result leaves the footstep unchanged. Ids with no contact are skipped. With insertMe,
     * the current user is appended from their own profile when their id is tagged. Example: tags
     * [5, 9, me] with a contact only for 5 gives [5, me]. tagUserList is assigned only when the
     * result is non-empty, so an earlier value otherwise survives.
     */
    suspend fun getSingleTagFriends(
        footstepInfo: FootstepInfo,
        map: Map<Long, ContactEntity>? = null,
        insertMe: Boolean = true
    ) {
        val tagUserIds = footstepInfo.tagUserIds
        if (tagUserIds.isNullOrEmpty()) return
        var tempMap = map
        if (tempMap == null) {
            val moduleClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as ContactModule
            val list = module.getFriendsByIds(tagUserIds) ?: return
            tempMap = list.associateBy { it.uid }
        }
        // Entries follow the order of tagUserIds, with the current user added after the contacts.
        var tempList = ArrayList<EasyUser>()
        tagUserIds.forEach {
            val updatedContactEntity = tempMap[it] ?: return@forEach
            tempList.add(
                EasyUser(
                    updatedContactEntity.uid,
                    updatedContactEntity.showUserName,
                    updatedContactEntity.avatar
                )
            )
        }
        if (insertMe) {
            val mime = UserCenter.getInstance(BaseApplication.appContext).currUser
            mime?.let {
                val mineId = tagUserIds.find { it == mime.id }
                mineId?.apply {
                    tempList.add(EasyUser(mineId, mime.profile.nickname, mime.profile.imgData?.avatar))
                }
            }
        }
        if (tempList.isNotEmpty()) {
            footstepInfo.tagUserList = tempList
        }
    }

    /**
     * An empty list restores alpha, hides the RecyclerView and clears the adapter. A non-empty
     * list shows the RecyclerView and resets the layout manager before the adapter gets the new
     * data. The container is then animated when visible, or given alpha 1 when it is not.
     */
    fun dealMineFootstep(
        layoutMineFootstep: View,
        vFootStepSpot: View,
        listFootStep: RecyclerView,
        footprintBtn: NewFootstepButton,
        list: ArrayList<FootstepInfo>
    ) {
        if (list.isEmpty()) {
            layoutMineFootstep.alpha = 1f
            if (listFootStep.visibility == View.VISIBLE) {
                listFootStep.visibility = View.GONE
            }
            (listFootStep.adapter as? FootstepAdapter)?.apply {
                setNewInstance(list)
            }
            return
        }
        if (listFootStep.visibility != View.VISIBLE) {
            listFootStep.visibility = View.VISIBLE
        }
        // An endTime of null or 0 marks an open footstep, which switches on the layout manager's
        // hasNow state.
        val showLoading = list.any {
            it.endTime == null || it.endTime == 0L
        }
        (listFootStep.layoutManager as? FootstepLayoutManager)?.apply {
            hasNow = showLoading
            reset()
        }
        (listFootStep.adapter as? FootstepAdapter)?.apply {
            setNewInstance(list)
        }
        // animShow starts alpha and scale from 0, so it only runs for a visible container; a
        // hidden one gets alpha 1 so it is ready when shown.
        if (layoutMineFootstep.visibility == View.VISIBLE) {
            animShow(layoutMineFootstep)
        } else {
            layoutMineFootstep.alpha = 1f
        }
    }

    /**
     * Works on a copy of the adapter data. For each of the item's batch ids, the first entry with
     * that id is replaced by FootstepInfo.createBySelf(fi, item). An item already in the list is
     * then replaced in place. Otherwise it goes on top only when it starts after the current top,
     * and an open top is closed at the item's start. Example: top starts 1000 with no end and the
     * item starts 1500, so top.endTime becomes 1500 and the item is at index 0. A start of 900, or
     * a null start on either side, drops the item.
     */
    fun addOrUpdateMineFootstep(
        layoutMineFootstep: View,
        vFootStepSpot: View,
        listFootStep: RecyclerView,
        footprintBtn: NewFootstepButton,
        item: FootstepInfo
    ) {
        val adapter = listFootStep.adapter as? FootstepAdapter
        // Nothing happens unless the adapter is a FootstepAdapter.
        adapter ?: return
        val realRes = ArrayList<FootstepInfo>().apply {
            addAll(adapter.data)
        }
        if (realRes.isNotEmpty()) {
            item.batchIds?.forEach { batchId ->
                realRes.forEachIndexed { index, fi ->
                    fi.id?.apply {
                        if (this == batchId) {
                            realRes[index] = FootstepInfo.createBySelf(fi, item)
                            // The label targets the outer batchIds lambda, so scanning stops at
                            // the first match and moves on to the next batch id.
                            return@forEach
                        }
                    }
                }
            }
            val perItemIndex = realRes.indexOfFirst {
                // A null id never matches, so an item without an id always takes the insertion
                // path.
                it.id != null && it.id == item.id
            }
            if (perItemIndex == -1) {
                val top = realRes[0]
                val topStartTime = top.startTime
                val itemStartTime = item.startTime
                if (topStartTime != null && itemStartTime != null && itemStartTime > topStartTime) {
                    if (top.endTime == null || top.endTime == 0L) {
                        top.endTime = item.startTime
                    }
                    realRes.add(0, item)
                }
            } else {
                realRes[perItemIndex] = item
            }
        } else {
            realRes.add(item)
        }
        dealMineFootstep(layoutMineFootstep, vFootStepSpot, listFootStep, footprintBtn, realRes)
    }

    /**
     * Removes the first entry with the id. An unknown id still re-renders the unchanged list, and
     * an emptied list is hidden by dealMineFootstep.
     */
    fun deleteFootstep(
        layoutMineFootstep: View,
        vFootStepSpot: View,
        listFootStep: RecyclerView,
        footprintBtn: NewFootstepButton,
        id: Long
    ) {
        val adapter = listFootStep.adapter as? FootstepAdapter
        adapter ?: return
        val realRes = ArrayList<FootstepInfo>().apply {
            addAll(adapter.data)
        }
        val index = realRes.indexOfFirst {
            it.id != null && it.id == id
        }
        if (index != -1) {
            realRes.removeAt(index)
        }
        dealMineFootstep(layoutMineFootstep, vFootStepSpot, listFootStep, footprintBtn, realRes)
    }

    /**
     * Friend-list variant. When the removal empties the list, the adapter is cleared and the view
     * hidden here, because dealFriendFootstep returns early on an empty list without touching
     * either. Otherwise it redraws without animation.
     */
    fun deleteFootstep(listFootStep: RecyclerView, id: Long) {
        val adapter = listFootStep.adapter as? FootstepAdapter
        adapter ?: return
        val realRes = ArrayList<FootstepInfo>().apply {
            addAll(adapter.data)
        }
        val index = realRes.indexOfFirst {
            it.id != null && it.id == id
        }
        if (index != -1) {
            realRes.removeAt(index)
            if (realRes.isEmpty()) {
                adapter.setNewInstance(realRes)
                listFootStep.visibility = View.GONE
                return
            }
        }
        dealFriendFootstep(listFootStep, realRes, false)
    }

    /**
     * The callback always gets a list, empty on a non-Success response or an error.
     */
    fun fetchFriendFootsteps(userId: Long, friendFootstepList: (ArrayList<FootstepInfo>) -> Unit) {
        launchOnUiTryCatch({
            val resp = TelnonorRepo.api.fetchFootsteps(userId)
            val realRes = ArrayList<FootstepInfo>()
            if (resp is ApiResult.Success) {
                realRes.addAll(resp.data)
            }
            getAllTagFriends(realRes)
            friendFootstepList(realRes)
        }, {
            friendFootstepList(arrayListOf())
        })
    }

    /**
     * The nullable userId is passed to the API unchanged; results go to footStepList.
     */
    fun fetchFriendFootsteps(userId: Long?) {
        launchOnUiTryCatch({
            val resp = TelnonorRepo.api.fetchFootsteps(userId)
            val realRes = ArrayList<FootstepInfo>()
            if (resp is ApiResult.Success) {
                realRes.addAll(resp.data)
            }
            getAllTagFriends(realRes)
            footStepList.value = realRes
        }, {
            footStepList.value = arrayListOf()
        })
    }

    /**
     * Uses the same batch and replace steps as addOrUpdateMineFootstep, but a new item always goes
     * on top with no start-time check. An open top takes the item's startTime as its end, even
     * when that start is null.
     */
    fun addAndUpdateFootstep(listFootStep: RecyclerView, item: FootstepInfo) {
        val adapter = listFootStep.adapter as? FootstepAdapter
        adapter ?: return
        val realRes = ArrayList<FootstepInfo>().apply {
            addAll(adapter.data)
        }
        if (realRes.isNotEmpty()) {
            item.batchIds?.forEach { batchId ->
                realRes.forEachIndexed { index, fi ->
                    fi.id?.apply {
                        if (this == batchId) {
                            realRes[index] = FootstepInfo.createBySelf(fi, item)
                            return@forEach
                        }
                    }
                }
            }
            val perItemIndex = realRes.indexOfFirst {
                it.id != null && it.id == item.id
            }
            if (perItemIndex == -1) {
                val top = realRes[0]
                top.apply {
                    if (endTime == null || endTime == 0L) {
                        // realRes[0] is the same object as top, so this closes the previous newest
                        // footstep.
                        realRes[0].endTime = item.startTime
                    }
                }
                realRes.add(0, item)
            } else {
                realRes[perItemIndex] = item
            }
        } else {
            realRes.add(item)
        }
        dealFriendFootstep(listFootStep, realRes, false)
    }

    /**
     * An empty list only restores footstepLayout's alpha, leaving the adapter and visibility as
     * they were. With isAnimShow the layout is made transparent before animShow fades and scales
     * it in; without it the layout is simply made opaque.
     */
    fun dealFriendFootstep(
        listFriendFootStep: RecyclerView,
        list: ArrayList<FootstepInfo>,
        isAnimShow: Boolean = true,
        footstepLayout: View? = null
    ) {
        if (list.isEmpty()) {
            footstepLayout?.alpha = 1f
            return
        }
        val showLoading = list.any {
            it.endTime == null || it.endTime == 0L
        }
        if (isAnimShow) {
            footstepLayout?.alpha = 0f
        } else {
            footstepLayout?.alpha = 1f
        }
        (listFriendFootStep.layoutManager as? FootstepLayoutManager)?.apply {
            hasNow = showLoading
            reset()
        }
        (listFriendFootStep.adapter as? FootstepAdapter)?.apply {
            setNewInstance(list)
        }
        val isEmpty = list.isEmpty()
        // Visibility is written only when it differs from the wanted state.
        if (!isEmpty != (listFriendFootStep.visibility == View.VISIBLE)) {
            listFriendFootStep.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }

        if (isAnimShow) {
            animShow(footstepLayout)
        }
    }

    /**
     * 渐显并放大的出现动画
     */
    private fun animShow(footStepView: View?) {
        // Posting runs the animation later on the view's UI thread instead of inside the caller's
        // update.
        footStepView ?: return
        footStepView.post {
            val animator = ObjectAnimator.ofFloat(footStepView, "alpha", 0f, 1f)
            val animatorScaleX = ObjectAnimator.ofFloat(footStepView, "scaleX", 0f, 1f)
            val animatorScaleY = ObjectAnimator.ofFloat(footStepView, "scaleY", 0f, 1f)
            val animatorSet = AnimatorSet()
            animatorSet.apply {
                // All three animators run together over 200 ms, so fade and scale finish at the
                // same moment.
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                playTogether(animator, animatorScaleX, animatorScaleY)
                start()
            }
        }
    }


    /**
     * With no own footsteps, it returns the user's timestamp, or one second before now when there
     * is no user. Otherwise it returns the first non-zero endTime in list order, or null when
     * every footstep is open. Example: [open, end 5000, end 3000] gives 5000.
     */
    fun getRemainStartTime(user: FriendLocationInfoResult?): Long? {
        val value = mineFootStepList.value
        if (value.isNullOrEmpty()) {
            return user?.timestamp ?: (System.currentTimeMillis() - 1000L)
        }
        for (vi in value) {
            val t = vi.endTime
            if (t == null || t == 0L) continue
            return t
        }
        return null
    }

    /**
     * Keeps only entries whose unknown is exactly true, on the IO dispatcher. needShowLatLng calls
     * initLatLng on those same objects with their own coordinates. A null list gives an empty
     * result.
     */
    suspend fun getUnknownFootstepList(
        list: List<FootstepInfo>?,
        needShowLatLng: Boolean = false
    ): ArrayList<FootstepInfo> {
        return withContext(Dispatchers.IO) {
            val res = ArrayList<FootstepInfo>()
            list ?: return@withContext res
            list.forEach {
                if (it.unknown == true) {
                    if (needShowLatLng) {
                        it.initLatLng(it.latitude, it.longitude)
                    }
                    res.add(it)
                }
            }
            res
        }
    }

    /**
     * Only a Success response posts data; any other result is ignored.
     */
    fun getShareFootstep() {
        launch {
            when (val res = TelnonorRepo.api.getShareFootstep()) {
                is ApiResult.Success -> {
                    val data = res.data
                    footstepShareData.postValue(data)
                }
                else -> {}
            }
        }
    }

    /**
     * Marks the adapter's own items in place, so every footstep at the deleted place is flagged,
     * not just the first.
     */
    fun dealPlaceDelete(footstepList: RecyclerView?, placeId: Long) {
        footstepList ?: return
        footstepList.adapter ?: return
        val footstepAdapter = (footstepList.adapter as? FootstepAdapter)
        footstepAdapter ?: return
        footstepAdapter.data.forEach {
            if (it.placeId == placeId) {
                it.placeIsInvalid = true
            }
        }
    }

    /**
     * Same true/false contract as checkCreateFootstep, applied to the delete request.
     */
    fun deleteFootstep(id: Long, response: (Boolean) -> Unit) {
        launchOnUiTryCatch({
            val resp = TelnonorRepo.api.deleteFootstep(id)
            if (resp is ApiResult.Success && resp.data.result) {
                response(true)
            } else {
                response(false)
            }
        }, {
            response(false)
        })
    }


    /**
     * Returns null rather than an empty list when no unknown footstep is nearby.
     */
    fun getNearUnknownFootstepList(
        item: FootstepInfo,
        footstepList: List<FootstepInfo>?,
    ): ArrayList<FootstepInfo>? {
        val nearFootstepList = getNearFootstepList(item, footstepList)
        if (nearFootstepList.size > 0) {
            sortList(nearFootstepList)
            return nearFootstepList
        } else {
            return null
        }
    }

    /**
     * A null endTime counts as now, so open footsteps sort after those that ended earlier. Equal
     * end times fall back to startTime ascending, with a null start counted as 0. Example: (end
     * 100, start 50), open, (end 100, start 20) sorts to [start 20, start 50, open].
     */
    private fun sortList(nearFootstepList: ArrayList<FootstepInfo>) {
        // Taken once so that every null endTime compares equal during the sort.
        val currentTimeMillis = System.currentTimeMillis()
        nearFootstepList.sortWith { itemLeft, itemRight ->
            val itemLeftEndTime = itemLeft.endTime ?: currentTimeMillis
            val itemRightEndTime = itemRight.endTime ?: currentTimeMillis
            if (itemLeftEndTime == itemRightEndTime) {
                val itemLeftStartTime = itemLeft.startTime ?: 0L
                val itemRightStartTime = itemRight.startTime ?: 0L
                itemLeftStartTime.compareTo(itemRightStartTime) // 开始时间大的排在后面
            } else if (itemLeftEndTime < itemRightEndTime) {
                -1 // 结束时间早的排在前面
            } else {
                1 // 结束时间晚的排在后面
            }
        }
    }

    /**
     * Takes entries whose unknown is true or null and whose id differs from the item's id. Two
     * null ids count as equal and exclude each other. An entry must also lie within 200 metres
     * great-circle distance of the item. Example: an entry 150 m away with unknown null is kept;
     * one marked unknown false is skipped at any distance.
     */
    private fun getNearFootstepList(
        item: FootstepInfo,
        footstepList: List<FootstepInfo>?
    ): ArrayList<FootstepInfo> {
        val nearFootstepList = ArrayList<FootstepInfo>()
        footstepList?.forEach {
            // 第一个条件：它的 unknown 不为 false
            // 第二个条件：它不是这个节点本身
            // 第三个条件：它和节点的距离不超过200米
            if ((it.unknown == false) || it.id == item.id) {
                // 毫无存在的必要
            } else if (MapUtil.getGreatCircleDistance(
                    LatAndLng(item.latitude, item.longitude),
                    LatAndLng(it.latitude, it.longitude)
                ) <= 200.0
            ) {
                nearFootstepList.add(it)
            }
        }
        return nearFootstepList
    }
}

/*
 * Loads, creates and deletes location fences through MapRepo.api and publishes each outcome on a
 * LiveData field for the UI to observe; failures come through as null, 0L or an error code rather
 * than an exception. Each network call runs in its own launched coroutine, so results arrive out
 * of order with the call. createFence feeds errorCode, which the UI hands back to handleErrorCode
 * to dismiss the loading view and pick a limit dialog. Limits are read from ConfigUtil on every
 * access, and cacheMap keeps per-fence binding ids between cacheBindId and unBindId.
 */
package io.telnonor.lite.map.fence.viewmodel

import kotlinx.coroutines.launch
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.map.data.place.DefaultPlace
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.FenceSubData
import io.telnonor.lite.map.data.place.FenceUserData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FenceViewModel : BaseViewModel() {

    private val log = CTLog("Map FenceViewModel -> ")
    /**
     * Receives null when the request fails, so observers must treat null as a failed load, not an
     * empty list.
     */
    val fenceList: MutableLiveData<ArrayList<FenceData>> = MutableLiveData()
    /**
     * Null covers both a failed request and a place with no fence.
     */
    val fenceData: MutableLiveData<FenceData?> = MutableLiveData()
    /**
     * Carries the deleted fence id on success and 0L on failure; mockDeleteFence posts 1.
     */
    val deleteFence: MutableLiveData<Long> = MutableLiveData()
    val createFence: MutableLiveData<FenceData> = MutableLiveData()
    /**
     * Holds the server code of an ApiError, or 0 for a missing code, an unknown error or a network
     * error.
     */
    val errorCode: MutableLiveData<Int> = MutableLiveData()

    // 推荐列表
    val fenceRecommendPlaceList: MutableLiveData<ArrayList<PlaceInfo>?> =
        MutableLiveData()

    // 用户行为
    val userBehavior: MutableLiveData<Boolean> = MutableLiveData()

    // 围栏 id -> (用户 id -> 绑定 id)
    private val cacheMap = hashMapOf<Long, HashMap<Long, Long?>>()

    /**
     * lastId is passed to the API unchanged; the null default sends no value.
     */
    fun getFenceList(lastId: Long? = null) {
        launch {
            val response = MapRepo.api.getFenceList(lastId)
            if (response is ApiResult.Success) {
                fenceList.postValue(response.data)
            } else {
                fenceList.postValue(null)
            }
        }
    }

    fun getFenceByPlaceId(placeId: Long) {
        launch {
            val response = MapRepo.api.getFenceByPlaceId(placeId)
            if (response is ApiResult.Success) {
                val result = response.data
                // A successful reply with id 0 is published as null, the same as no fence.
                if (result == null || result.id == 0L) {
                    fenceData.postValue(null)
                } else {
                    fenceData.postValue(result)
                }
            } else {
                fenceData.postValue(null)
            }
        }
    }


    fun deleteFenceById(fenceId: Long) {
        launch {
            val response = MapRepo.api.deleteFenceById(fenceId)
            // A Success whose data is false or null still counts as a failure.
            if (response is ApiResult.Success && response.data == true) {
                deleteFence.postValue(fenceId)
            } else {
                deleteFence.postValue(0L)
            }
        }
    }


    /**
     * Serves both create and edit: a non-null fenceId edits that fence, and the reply is flagged
     * isNew only when fenceId is null.
     */
    fun createFence(
        fenceId: Long? = null, placeId: Long, placeType: Int, distance: Int,
        users: ArrayList<FenceUserData>
    ) {
        launch {
            val param = hashMapOf<String, Any?>()
            param["placeId"] = placeId
            param["placeType"] = placeType
            param["distance"] = distance
            if (fenceId != null) {
                param["id"] = fenceId
            }
            // With an empty list the users key is left out of the request entirely.
            if (users.size > 0) {
                val children = arrayListOf<HashMap<String, Any?>>()
                for (user in users) {
                    val item = hashMapOf<String, Any?>()
                    item["userId"] = user.userId
                    // A user's binding id and switches are sent only when present, so new users
                    // carry just userId.
                    user.id?.let {
                        item["id"] = it
                    }
                    user.subData?.let {
                        item["switches"] = it
                    }
                    children.add(item)
                }
                param["users"] = children
            }
            val response = MapRepo.api.createFence(param)
            if (response is ApiResult.Success) {
                // isNew is set on the reply before posting, so observers see it already marked.
                response.data.apply {
                    isNew = fenceId == null
                    createFence.postValue(this)
                }
            }
            // The three checks are independent; a Success posts nothing to errorCode.
            if (response is ApiResult.ApiError) {
                errorCode.postValue(response.code ?: 0)
            }
            if (response is ApiResult.UnKnowError || response is ApiResult.NetworkError) {
                errorCode.postValue(0)
            }
        }
    }

    fun getFenceRecommendPlaceList_2() {
        launch {
            val response = MapRepo.api.fenceRecommendPlaceList()
            if (response is ApiResult.Success) {
                fenceRecommendPlaceList.postValue(response.data)
            } else {
                fenceRecommendPlaceList.postValue(null)
            }
        }
    }

    fun updateUserBehavior() {
        userBehavior.postValue(true)
    }

    // mock 数据
    fun mockFenceList() {
        launch {
            val result = arrayListOf<FenceData>()
            // Builds three fences with ids 0, 1, 2 and categoryType 1, 2, 3.
            for (i in 0 until 3) {
                result.add(
                    FenceData(
                        id = i.toLong(),
                        defaultPlace = DefaultPlace(categoryType = i + 1)
                    )
                )
            }
            fenceList.postValue(result)
        }
    }

    fun mockDeleteFence() {
        launch {
            deleteFence.postValue(1)
        }
    }

    /**
     * Read from config on each access, so a config change takes effect on the next read.
     */
    val listMaxLimit
        get() = ConfigUtil.getFenceConfig().maxFenceNum

    // 可选择的用户上限
    val selectMaxLimit
        get() = ConfigUtil.getFenceConfig().maxUserNum

    // 非会员限制
    private val userMsgLimit
        get() = ConfigUtil.getFenceConfig().maxUserNumForMember

    // 会员限制
    private val vipMsgLimit
        get() = ConfigUtil.getFenceConfig().maxUserNumForVip

    /**
     * False when there is no current user, profile or member record.
     */
    private fun isMember(): Boolean {
        return UserCenter.getInstance(BaseApplication.appContext).currUser?.profile?.member?.isMember()
            ?: false
    }

    // 当前限制
    fun getCurrMsgLimit(): Int {
        // The member check picks maxUserNumForVip; everyone else gets maxUserNumForMember.
        return if (isMember()) vipMsgLimit else userMsgLimit
    }

    // 当前可选人数上限
    fun getCurrNumLimit(): Int {
        return selectMaxLimit
    }

    // 是否需要插入添加按钮
    fun isNeedInsertAdd(size: Int): Boolean {
        // Both branches compare against the same limit, so the result is size < selectMaxLimit for
        // any user: with a limit of 5, size 4 gives true and size 5 gives false.
        if (isMember() && size < getCurrNumLimit()) {
            return true
        }
        if (!isMember() && size < getCurrNumLimit()) {
            return true
        }
        return false
    }

    // 添加 item
    fun getAddFenceUserData(): FenceUserData {
        // userId 0 with isAddItem true marks the placeholder row; getFocusUserIdList skips it.
        return FenceUserData(userId = 0, isAddItem = true)
    }

    fun getDefaultUserData(user: ContactEntity): FenceUserData {
        val uid = user.uid
        val nickName = user.nickname
        val remarkname = user.remarkName
        // A blank remark name becomes null instead of an empty display name.
        val name = if (remarkname.isNullOrBlank()) null else remarkname
        val avatar = user.avatar
        // Switches 0 and 1 both start on for a newly picked contact.
        val subData = arrayListOf<FenceSubData>(
            FenceSubData(0, true),
            FenceSubData(1, true)
        )
        // The binding id is null because a new contact has no binding yet.
        return FenceUserData(null, uid, nickName, name, avatar, subData, false)
    }

    /**
     * Replaces any earlier map for this fence; if a userId repeats, the last entry wins.
     */
    fun cacheBindId(fenceId: Long, list: ArrayList<FenceUserData>) {
        val map = hashMapOf<Long, Long?>()
        for (user in list) {
            map[user.userId] = user.id
        }
        cacheMap[fenceId] = map
    }

    /**
     * Returns null both when the fence has no cache and when the user has no binding id, and
     * callers cannot tell these apart.
     */
    fun getBindId(fenceId: Long, userId: Long): Long? {
        val map = cacheMap[fenceId]
        if (map != null) {
            return map[userId]
        }
        return null
    }

    fun unBindId(fenceId: Long) {
        cacheMap.remove(fenceId)
    }

    // 处理服务器发来的错误码
    fun handleErrorCode(context: Context, code: Int, lifecycleOwner: LifecycleOwner) {
        // The loading view is dismissed even for codes that match no branch and show no dialog.
        ViewLoading.dismiss(context)
        when (code) {
            40018 -> {
                DialogUtils.showFenceMaxLimitTips(context, lifecycleOwner, listMaxLimit)
            }

            40019 -> {
                DialogUtils.showUserLimitTips(
                    context, lifecycleOwner,
                    confirm = {
                        routeOpenVip("focus_location_over")
                    }, cancel = {

                    }
                )
            }

            // 40020 and 40023 show the same people-limit dialog.
            40020 -> {
                showPeopleLimitTips(context, lifecycleOwner)
            }

            // The limit shown depends on membership at the moment the dialog opens.
            40021 -> {
                DialogUtils.showUserMsgLimitTips(
                    context,
                    lifecycleOwner,
                    getCurrMsgLimit(),
                    confirm = {
                        routeOpenVip("focus_location_people_exceed")
                    }, cancel = {

                    }
                )
            }

            40022 -> {
                DialogUtils.showVipLimitTips(context, lifecycleOwner)
            }

            40023 -> {
                showPeopleLimitTips(context, lifecycleOwner)
            }

            40024 -> {
                DialogUtils.showFencePlaceRepeat(context, lifecycleOwner)
            }

        }
    }

    /**
     * The from tag tells the VIP page which limit sent the user there.
     */
    private fun routeOpenVip(from: String) {
        NavService.vipNav.openVipIntroduction(from, "", "PLACE_REMINDERS")
    }

    private fun showPeopleLimitTips(context: Context, lifecycleOwner: LifecycleOwner) {
        DialogUtils.showFencePeopleLimitTips(context, lifecycleOwner, getCurrNumLimit())
    }

    /**
     * Null for null or empty input; a list holding only the add placeholder yields an empty list.
     */
    suspend fun getFocusUserIdList(data: List<FenceUserData>?): ArrayList<Long>? {
        if (data == null) {
            return null
        }
        if (data.isEmpty()) {
            return null
        }
        // The scan runs on Dispatchers.Default, so the caller's thread is not held during the
        // loop.
        return withContext(Dispatchers.Default) {
            val result = arrayListOf<Long>()
            for (item in data) {
                if (!item.isAddItem) {
                    result.add(item.userId)
                }
            }
            result
        }
    }

    /**
     * 判断是否有新增用户
     */
    suspend fun checkHasNewUser(fenceData: FenceData?, newData: FenceData): Boolean {
        // An empty or missing new list returns false; a missing old fence or old user list returns
        // true.
        val newUsers = newData.users ?: return false
        if (newUsers.isEmpty()) return false
        fenceData ?: return true
        val users = fenceData.users ?: return true
        val originSize = users.size
        val newSize = newUsers.size
        // Any size change counts, removals included: old [1,2,3] against new [1,2] returns true.
        if (originSize != newSize) {
            return true
        }
        // At equal sizes each new userId is searched in the old list, for example old [1,2] and
        // new [2,3] returns true at 3, while a reordered list of the same ids returns false.
        return withContext(Dispatchers.Default) {
            var hasNewUser = false
            for (i in 0 until newSize) {
                val targetId = newUsers[i].userId
                val sameData = users.find {
                    it.userId == targetId
                }
                if (sameData == null) {
                    hasNewUser = true
                    break
                }
            }
            hasNewUser
        }
    }
}

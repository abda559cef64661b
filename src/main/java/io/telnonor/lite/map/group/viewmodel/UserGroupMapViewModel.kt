package io.telnonor.lite.map.group.viewmodel

import android.location.Location
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyExtTagCategory
import io.telnonor.lite.im.conn.data.NotifyExtTagParent
import io.telnonor.lite.im.conn.data.resp.GroupSysMsgType
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.simple.SimpleTagInfo
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer
import io.telnonor.lite.map.main.viewmodel.IMapDataProvider
import io.telnonor.lite.map.main.viewmodel.MapMainDataProvider
import io.telnonor.lite.map.manager.UserLocationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The map of one group: me and the members who share their location in it, each with the label
 * the group gave them. Members joining or leaving and label changes are passed on as they come.
 */
class UserGroupMapViewModel : BaseViewModel(), IMapDataProvider {

    private val mainDataProvider by lazy { MapMainDataProvider() }

    private var groupId = 0L

    /** Members (not me) who share their location in this group. */
    private val members = ArrayList<GroupMembers>()

    val newMemberAdded = MutableLiveData<FriendLocationInfoResult>()
    val memberRemoved = MutableLiveData<Long>()

    private var clearAllTagCallback: (() -> Unit)? = null
    private var clearUserTagCallback: ((Long) -> Unit)? = null
    private var tagChangedCallback: ((SimpleTagInfo) -> Unit)? = null

    fun setClearAllTagLiveData(callback: () -> Unit) {
        clearAllTagCallback = callback
    }

    fun setClearUserTagLiveData(callback: (Long) -> Unit) {
        clearUserTagCallback = callback
    }

    fun setTagChangedLiveData(callback: (SimpleTagInfo) -> Unit) {
        tagChangedCallback = callback
    }

    /** My last known position (original coordinates), where the map first opens. */
    val initLocation: LatAndLng?
        get() = UserLocationManager.get()?.getMineCacheData()?.let {
            LatAndLng(it.originalLat, it.originalLng)
        }

    /** My current position, or the last known one. */
    val mineLocation: Location?
        get() {
            val manager = UserLocationManager.get() ?: return null
            manager.getCurrentLocation()?.let { return it }
            val mine = manager.getMineCacheData() ?: return null
            return Location("").also {
                it.latitude = mine.originalLat
                it.longitude = mine.originalLng
            }
        }

    /**
     * Loads the group's location-sharing members (from the server) and follows the group's member and label changes
     * while [owner] lives; [callback] runs once the members are known.
     */
    fun init(owner: LifecycleOwner, groupId: Long, callback: () -> Unit) {
        this.groupId = groupId
        val module = IMMgr.getModule<GroupModule>()
        module.addMemberChangeListener(owner, object : GroupModule.OnMemberChange {
            override fun onAdd(contact: ContactEntity) {
                launch {
                    val member = module.getGroupMembers(groupId)
                        .find { it.userId == contact.uid && it.isOpenLocation } ?: return@launch
                    if (members.any { it.userId == member.userId }) return@launch
                    members.add(member)
                    fetchMemberLocations(listOf(member)).firstOrNull()?.let {
                        newMemberAdded.value = it
                    }
                }
            }

            override fun onRemove(uid: Long) {
                launch {
                    if (members.removeAll { it.userId == uid }) {
                        memberRemoved.value = uid
                    }
                }
            }

            override fun onLabelChange(
                type: Int,
                groupId: Long,
                uid: Long?,
                tagData: NotifyExtTagCategory?,
                tagParent: NotifyExtTagParent?
            ) {
                if (groupId != this@UserGroupMapViewModel.groupId) return
                launch {
                    when (type) {
                        GroupSysMsgType.OPEN_GROUP_LABEL.type,
                        GroupSysMsgType.CLOSE_GROUP_LABEL.type,
                        GroupSysMsgType.UPDATE_GROUP_LABEL.type -> clearAllTagCallback?.invoke()

                        GroupSysMsgType.SETTING_GROUP_LABEL.type -> {
                            if (uid != null && tagData != null) {
                                tagChangedCallback?.invoke(
                                    SimpleTagInfo(uid, tagData.icon, tagData.tagName, tagData.color)
                                )
                            }
                        }

                        GroupSysMsgType.LOSE_PERSONAL_GROUP_LABEL.type -> {
                            if (uid != null) clearUserTagCallback?.invoke(uid)
                        }
                    }
                }
            }
        })
        launch {
            // The members and their sharing come from the server: the stored group may hold none yet.
            module.syncGroupInfo(groupId, true)
            val list = module.getGroupMembers(groupId)
                .filter { it.isOpenLocation && it.userId != UserCenter.currUid }
            members.clear()
            members.addAll(list)
            callback()
        }
    }

    /**
     * The south-west and north-east corners around me and the given users (the whole group when
     * none are given), in original coordinates; north-east is null when there is a single point,
     * and the result null when nobody's position is known.
     */
    suspend fun findBounds(nearUserIds: LongArray?): Pair<LatAndLng, LatAndLng?>? {
        val targets = if (nearUserIds != null && nearUserIds.isNotEmpty()) {
            members.filter { it.userId in nearUserIds }
        } else {
            members
        }
        val points = ArrayList<LatAndLng>()
        initLocation?.let { points.add(it) }
        fetchMemberLocations(targets).forEach { points.add(LatAndLng(it.originalLat, it.originalLng)) }
        if (points.isEmpty()) return null
        if (points.size == 1) return Pair(points[0], null)
        val south = LatAndLng(points.minOf { it.lat }, points.minOf { it.lng })
        val north = LatAndLng(points.maxOf { it.lat }, points.maxOf { it.lng })
        return Pair(south, north)
    }

    /**
     * The members' positions from the server, each carrying the member's label in this group;
     * when the server cannot answer, the positions known locally (without labels).
     */
    private suspend fun fetchMemberLocations(list: List<GroupMembers>): List<FriendLocationInfoResult> {
        if (list.isEmpty()) return emptyList()
        val result = try {
            withContext(Dispatchers.IO) {
                TelnonorRepo.api.getUserLocation(
                    mapOf("userIds" to list.map { it.userId.toString() }.toTypedArray())
                )
            }
        } catch (e: Exception) {
            null
        }
        if (result is ApiResult.Success) {
            return result.data.mapNotNull { info ->
                val member = list.find { it.userId == info.userId } ?: return@mapNotNull null
                info.tagName = member.labelName
                info.tagNameColor = member.labelColor
                info
            }
        }
        val manager = UserLocationManager.get() ?: return emptyList()
        return list.mapNotNull { manager.getLocalCacheUserData(it.userId) }
    }

    override suspend fun fetchMine(lat: Double, lng: Double, mapType: Int): MarkerDataNew? =
        mainDataProvider.fetchMine(lat, lng, mapType)

    override suspend fun fetchFriendInfo(mapType: Int): ArrayList<MarkerDataNew> {
        val list = ArrayList<MarkerDataNew>()
        fetchMemberLocations(members).forEach {
            list.add(MarkerDataNew.createUserData(it).also { markerData -> markerData.mapType = mapType })
        }
        return list
    }

    override suspend fun fetchPlaceInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = null

    override suspend fun fetchNowInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = null

    override suspend fun fetchUnknownFootstepInfo(
        lat: Double,
        lng: Double,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = null

    override suspend fun fetchFootstepData(
        lifecycleScope: CoroutineScope,
        mapView: IMapView,
        footstepMapLayer: FootstepMapLayer,
        map: IMap,
        uid: Long?
    ) {
    }
}

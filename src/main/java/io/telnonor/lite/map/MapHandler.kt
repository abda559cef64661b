/*
 * Backs the map feature's service interface. It looks up, creates and deletes temporary fences
 * through MapRepo and keeps the contact module's per-user fence flag in step. It draws a single
 * fence circle, opens footstep pages through NavService, and holds a weather animation view.
 * Clustering and collision calls are handed to lazily created managers. The fence circle, weather
 * view and three "mine" marker views are held across calls; each getter makes a new view and
 * replaces the held one, so later build, update or animation calls reach only the most recently
 * returned view and do nothing before the first getter call.
 */
package io.telnonor.lite.map

import android.content.Context
import android.view.View
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.di.MapInterface
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.map.algorithm.cluster.ClusterManager
import io.telnonor.lite.map.algorithm.collision.CollisionManager
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.WeatherBean
import io.telnonor.lite.map.data.cluster.ClusterData
import io.telnonor.lite.map.data.footstep.EasyUser
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.data.interfaces.IClusterData
import io.telnonor.lite.map.data.place.TempFenceData
import io.telnonor.lite.map.marker.BaseMarkerNew
import io.telnonor.lite.map.marker.MineMarker
import io.telnonor.lite.map.model.IUTCircle
import io.telnonor.lite.map.model.UTCircleOptions
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.map.view.WeatherAnimateView
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.pop.SingleButtonPop
import io.telnonor.lite.router.annotations.ServiceProvider
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@ServiceProvider(MapInterface::class)
class MapHandler : MapInterface {

    /**
     * Holds at most one circle: drawFenceCircle clears the old one before adding, and once
     * removeFenceCircle sets it to null, updateFenceCircle does nothing.
     */
    private var fenceCircle: IUTCircle? = null
    private var weatherAnimateView: WeatherAnimateView? = null

    /**
     * Built on first use by any clustering call; initClusterTree only switches it to the tree
     * type.
     */
    private val clusterManager: ClusterManager<IClusterData> by lazy { ClusterManager() }

    private val collisionManager: CollisionManager<MarkerDataNew> by lazy {
        CollisionManager()
    }

    private var moodMineMarker: MineMarker? = null
    private var boxMineMarker: MineMarker? = null

    private var dressMineMarker: MineMarker? = null

    /**
     * The contact module's local fence flag is checked first, and the network is queried only when
     * that flag is true. A missing module, a false flag, a failed call and a zero fence id all
     * give null.
     */
    override suspend fun getTempFenceByUserId(userId: Long): TempFenceData? {
        return withContext(Dispatchers.IO) {
            if (IMMgr.getModule<ContactModule>()?.getTempFenceByUserId(userId) == true) {
                val rep = MapRepo.api.getTempFenceByUserId(userId)
                if (rep is ApiResult.Success) {//有数据
                    withContext(Dispatchers.Main) {
                        // A fence id of 0 counts as no fence, so a Success carrying fenceId 0
                        // still returns null.
                        rep.data?.takeIf { it.fenceId != 0L }
                    }
                } else { // 这里是接口错误。没有数据
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * Returns without touching the current circle when the map or the fence centre is null.
     * distanceValue sets both the radius and, through BusinessUtils, the fill colour.
     */
    override fun drawFenceCircle(map: IMap?, tempFenceData: TempFenceData) {
        if (map == null) return
        val circleLatAndLng = tempFenceData.circleLatAndLng ?: return
        // Done before adding, so that redrawing never leaves the previous circle on the map.
        removeFenceCircle()
        val distanceValue = tempFenceData.distanceValue
        fenceCircle = map.addCircle(
            UTCircleOptions(circleLatAndLng)
                .radius(distanceValue.toDouble())
                .fillColor(BusinessUtils.getFenceCircleColorByMeter(distanceValue))
                .strokeWidth(BusinessUtils.STROKE_WIDTH)
                .strokeColor(BusinessUtils.STROKE_COLOR)
        )
    }

    override fun updateFenceCircle(latAndLng: LatAndLng) {
        fenceCircle?.center(latAndLng.lat, latAndLng.lng)
    }

    override fun removeFenceCircle() {
        fenceCircle?.remove()
        fenceCircle = null
    }

    /**
     * The request body holds the centre, a fixed distance of 350 and a single user entry with one
     * switch (subType 2, enabled).
     */
    override suspend fun createTempFence(userId: Long, latAndLng: LatAndLng): Long? {
        val map = hashMapOf(
            "latitude" to latAndLng.lat,
            "longitude" to latAndLng.lng,
            "distance" to 350,
            "users" to arrayListOf(
                hashMapOf(
                    "userId" to userId,
                    "switches" to arrayListOf(
                        hashMapOf(
                            "subType" to 2,
                            "enabled" to true,
                        )
                    )
                )
            )
        )
        // On Success, the contact's fence flag is set to true even if the response has no data, in
        // which case null is returned. Any other result returns null and leaves the flag
        // unchanged.
        return when (val res = MapRepo.api.createTempFence(map)) {
            is ApiResult.Success -> {
                val r = res.data
                IMMgr.getModule<ContactModule>()!!.updateTemFenceByUserId(true, userId)
                r?.id
            }

            else -> null
        }
    }

    /**
     * Returns fenceId, and clears the contact's fence flag, only when the server reports true. A
     * false or missing result gives null and the flag is kept.
     */
    override suspend fun deleteTempFence(fenceId: Long, userId: Long): Long? {
        return when (val res = MapRepo.api.deleteFenceById(fenceId)) {
            is ApiResult.Success -> {
                val r = res.data
                val result = if (r == true) {
                    IMMgr.getModule<ContactModule>()!!.updateTemFenceByUserId(false, userId)
                    fenceId
                } else null
                result
            }

            is ApiResult.ApiError -> {
                if (res.code == 10009) { // already removed
                    // Only the drawn circle is cleared here; the contact's fence flag is left
                    // unchanged and the caller still gets null.
                    removeFenceCircle()
                }
                null
            }

            else -> null
        }
    }

    /**
     * Uses footstepInfo as given, or fetches it by footstepId when it is null. The author must be
     * a contact found under userId, or nothing opens.
     */
    override suspend fun showSingleFootstep(
        context: Context,
        userId: Long,
        footstepId: Long,
        from: String,
        footstepInfo: FootstepInfo?
    ) {
        val openInvoke: suspend (FootstepInfo) -> Unit = { footstepInfo ->
            var author: FootstepSimpleUserInfo? = null
            IMMgr.getModule<ContactModule>()!!.getContactById(userId)?.also {
                val friend =
                    FriendLocationInfoResult.createByIM(it).apply {
                        remark = it.remarkName
                    }
                author = FootstepSimpleUserInfo.create(friend)
            }
            author?.also {
                // Fills the footstep's tagUserList with tagged contacts only, leaving out the
                // current user, before the page is opened.
                footstepInfo.getSingleTagFriends(insertMe = false)
                // Opens a one-item list at index 0, passing the resolved author.
                NavService.mapNav.openFootstep(
                    0,
                    arrayListOf(footstepInfo),
                    data = it,
                    null,
                    from = from
                )
            }
        }
        if (footstepInfo != null) {
            openInvoke.invoke(footstepInfo)
        } else {
            // Only a fetch error with code 10009 shows a notice popup; other failures return
            // silently.
            when (val res = TelnonorRepo.api.fetchFootstepDetails(footstepId)) {
                is ApiResult.ApiError -> {
                    if (res.code == 10009) { //足迹已经被删除
                        SingleButtonPop(context) {
                        }.apply {
                            setTitle(i18n("footprint_error_notice"))
                            setConfirm(i18n("common_button_ok"))
                        }.showPopupWindow()
                    }
                }

                is ApiResult.Success -> {
                    res.data.also {
                        openInvoke.invoke(it)
                    }
                }
                else -> {}
            }
        }
    }
    /**
     * The author is the current user or a contact; a footstep that can't be fetched, or an author
     * not found, opens nothing.
     */
    override suspend fun moveToFootstep(
        from: String,
        userId: Long,
        friendUserId: Long,
        footstepId: Long,
        friendType: String,
        scene: String
    ) {
        // A non-zero userId wins. For example, userId 0 and friendUserId 42 give owner 42.
        val ownerId = if (userId != 0L) userId else friendUserId
        val res = TelnonorRepo.api.fetchFootstepDetails(footstepId)
        if (res !is ApiResult.Success) return
        val author = if (ownerId == UserCenter.currUid) {
            FootstepSimpleUserInfo.createSelf(BaseApplication.appContext)
        } else {
            IMMgr.getModule<ContactModule>()?.getContactById(ownerId)?.let {
                FootstepSimpleUserInfo.create(FriendLocationInfoResult.createByIM(it).apply {
                    remark = it.remarkName
                })
            }
        } ?: return
        // Tagged friends are not resolved on this path, so the footstep opens with whatever
        // tagUserList the response carried.
        NavService.mapNav.openFootstep(0, arrayListOf(res.data), data = author, from = from)
    }

    /**
     * Each call replaces the held view, so setWeatherData and stopWeatherAnim reach only the
     * latest one.
     */
    override fun getWeatherAnimateView(context: Context): View {
        weatherAnimateView = WeatherAnimateView(context)
        return weatherAnimateView!!
    }

    override fun setWeatherData(weatherBean: WeatherBean) {
        weatherAnimateView?.setWeatherData(weatherBean)
    }

    override fun stopWeatherAnim() {
        weatherAnimateView?.stopAnim()
    }

    /**
     * Turns tagUserIds into EasyUser entries in tag order, skipping ids missing from the contact
     * map. Contacts come from map when given, otherwise from the contact module. With insertMe,
     * the current user is added last if their id is among the tags. For example, tags [5, 9, me]
     * with only contact 5 known give [5, me].
     */
    suspend fun FootstepInfo.getSingleTagFriends(
        map: Map<Long, ContactEntity>? = null,
        insertMe: Boolean = true,
    ) {
        val tagUserIds = this.tagUserIds
        if (tagUserIds.isNullOrEmpty()) return
        // Without a contact module, or if the lookup returns null, the method returns early and
        // leaves tagUserList untouched, even when insertMe could have added the current user.
        val contactMap = map ?: IMMgr.getModule<ContactModule>()
            ?.getFriendsByIds(tagUserIds)?.associateBy { it.uid } ?: return
        var easyUserList: ArrayList<EasyUser>? = null
        tagUserIds.forEach {
            contactMap[it]?.let { contact ->
                if (easyUserList == null) {
                    easyUserList = ArrayList()
                }
                easyUserList!!.add(
                    EasyUser(
                        contact.uid,
                        contact.showUserName,
                        contact.avatar
                    )
                )
            }
        }
        if (insertMe) {
            val meUser = UserCenter.getInstance(BaseApplication.appContext).currUser
            if (meUser != null) {
                tagUserIds.let { list ->
                    list.find { it == meUser.id }
                }?.also {
                    if (easyUserList == null) {
                        easyUserList = ArrayList()
                    }
                    easyUserList!!.add(
                        EasyUser(
                            it,
                            meUser.profile.nickname,
                            meUser.profile.imgData?.avatar,
                        )
                    )
                }
            }
        }
        // When nothing matched, tagUserList keeps its previous value instead of being cleared.
        if (easyUserList == null) return else tagUserList = easyUserList
    }

    override fun initClusterTree() {
        clusterManager.setClusterType(ClusterManager.TYPE_TREE)
    }

    /**
     * These clustering methods pass straight through to ClusterManager and return its results
     * unchanged.
     */
    override fun addItem(item: IClusterData): Boolean {
        return clusterManager.addItem(item)
    }

    /**
     * Takes a type; the overload below takes a collection of items instead.
     */
    override fun reset(type: Int) {
        clusterManager.reset(type)
    }

    override fun addItems(items: Collection<IClusterData>): Boolean {
        return clusterManager.addItems(items)
    }

    override fun updateItem(item: IClusterData): Boolean {
        return clusterManager.updateItem(item)
    }

    override fun removeItem(item: IClusterData): Boolean {
        return clusterManager.removeItem(item)
    }

    override fun removeItems(items: Collection<IClusterData>): Boolean {
        return clusterManager.removeItems(items)
    }

    override fun reset(items: Collection<IClusterData>): Boolean {
        return clusterManager.reset(items)
    }

    override suspend fun cluster(zoom: Float): ClusterData<out IClusterData>? {
        return clusterManager.cluster(zoom)
    }

    /**
     * Passes the marker list and flags to CollisionManager and returns its result as is.
     */
    override suspend fun collision(
        dataList: ArrayList<MarkerDataNew>,
        needCollision: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? {
        return collisionManager.collision(dataList, needCollision, mapType)
    }

    /**
     * This is the only mine marker made non-clickable.
     */
    override fun getMoodMineMarker(context: Context): View {
        moodMineMarker = MineMarker(context)
        moodMineMarker!!.isClickable = false
        return moodMineMarker!!
    }

    /**
     * Turns on the effect, updates the content, then 100 ms later sets the scale to 0.9. Before
     * getMoodMineMarker has been called, nothing happens.
     */
    override fun buildMoodMineMarker(markerData: MarkerDataNew) {
        moodMineMarker?.apply {
            isEffect = true
            moodMineMarkerUpdate(markerData)
            postDelayed({
                scaleX = 0.9f
                scaleY = 0.9f
            }, 100)
        }
    }

    override fun moodMineMarkerUpdate(markerData: MarkerDataNew) {
        moodMineMarker?.update(markerData)
    }

    override fun getBoxMineMarker(context: Context): View {
        boxMineMarker = MineMarker(context)
        return boxMineMarker!!
    }

    /**
     * Same sequence as the mood marker, but with a scale of 1.2 and a direct update call.
     */
    override fun buildBoxMineMarker(markerData: MarkerDataNew) {
        boxMineMarker?.apply {
            isEffect = true
            update(markerData)
            postDelayed({
                scaleX = 1.2f
                scaleY = 1.2f
            }, 100)
        }
    }

    override fun getDressMineMarker(context: Context): View {
        dressMineMarker = MineMarker(context)
        return dressMineMarker!!
    }

    override fun dressMineMarkerUpdate(markerData: MarkerDataNew) {
        dressMineMarker?.update(markerData)
    }

    /**
     * Only views that are BaseMarkerNew play the dance; any other view is ignored.
     */
    override fun showEmojiDance(view: View) {
        (view as? BaseMarkerNew)?.emojiDanceAnim()
    }
}

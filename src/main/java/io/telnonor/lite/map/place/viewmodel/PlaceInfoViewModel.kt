/*
 * Backs a place detail screen: loadPlaceInfo fetches the place and posts it to placeInfoLiveData,
 * and the placeInfo getter reads that LiveData back. So ranking, the "now" feed, deletion,
 * collecting, dialing and most analytics only work once a place has been posted. Network work runs
 * in launched coroutines whose results are posted to the LiveData fields that the screen observes.
 * The same model also shares a place into an IM session, likes feed items with the first fast
 * emoji, and builds the arguments and distance checks for signing in or creating a group.
 */
package io.telnonor.lite.map.place.viewmodel

import kotlinx.coroutines.launch
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.appwidget.AppWidgetNowFriend
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.SelectFiendData
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.discover.DiscoverGroupData
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.data.place.PlaceRankData
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PlaceInfoViewModel : BaseViewModel() {

    //if place is mine,delete it
    val placeDeleteLiveData      by lazy { MutableLiveData<PlaceInfo>() }

    /**
     * Only loadPlaceInfo writes this, so the placeInfo getter stays null until that load has
     * finished.
     */
    val placeInfoLiveData        by lazy { MutableLiveData<PlaceInfo>() }
    val placeCollectLiveData     by lazy { MutableLiveData<Int?>() }
    /**
     * Holds the top of the ranking, with the user's own entry appended last when the place carries
     * one.
     */
    val placeRankLiveData        by lazy { MutableLiveData<ArrayList<PlaceRankData>?>() }

    /**
     * Each post holds one page of feed items; a failed request posts an empty list instead.
     */
    val placeNowLiveData        by lazy { MutableLiveData<ArrayList<AppWidgetNowFriend>>() }
    val placeNowLikeLiveData    by lazy { MutableLiveData<AppWidgetNowFriend>() }
    val placeInfo: PlaceInfo?   get() = placeInfoLiveData.value

    /**
     * Zero-based page counter for the feed; it advances only after a successful page and is never
     * reset here, so repeated calls keep paging forward.
     */
    private var placeNowPage = 0

    private val placeCase:PlaceOperateCase by lazy {
        PlaceOperateCase()
    }

    private val placeRankCase: PlaceRankCase   by lazy { PlaceRankCase() }

    fun loadPlaceInfo(placeInfo: PlaceInfo?){
        // Nothing loads without a place id; on request failure the passed-in place is posted
        // unchanged so observers still get data.
        val pid = placeInfo?.id?:return
        val pType = placeInfo.placeType
        launch {
            val data = MapRepo.api.getPlaceInfo(pid,pType)
            if (data is ApiResult.Success){
                val place = data.data
                // Friend remarks come from the local contact list; getModule throws if
                // ContactModule was never registered.
                place.friendRank?.forEach {
                    //查询好友备注(先使用用户id)
                    it.remark = getModule<ContactModule>().getContact(it.userId)?.remarkName
                }
                placeInfoLiveData.value = place
            }else placeInfoLiveData.value = placeInfo
        }
    }

    fun loadPlaceRank() {
        val placeInfo = placeInfo?:return
        launch {
            //加载完了初始数据，准备加载排行
            val rankList = placeRankCase.loadPlaceRank( placeInfo.id, 3)?:return@launch

            //查询附近自己的排名
            placeInfo.self?.let {
                // Marks the appended self entry so the list can show it apart from the ranked
                // entries.
                it.selfHeader = true
                rankList.add(it)
            }
            placeRankLiveData.value = rankList
        }
    }

    fun loadNowData(){
        val placeInfo = placeInfo?:return

        launch {

            val map = HashMap<String, Any>().apply {
                this["lat"] = placeInfo.latitude
                this["lon"] = placeInfo.longitude
                this["placeType"] = placeInfo.placeType
                this["page"] = placeNowPage
            }
            val data = MapRepo.api.getPlaceNowList(map)
            if (data is ApiResult.Success){

                // Width of one cover in a two-column grid: screen width minus 48 converted by
                // toPX, halved; e.g. 1080 px with 48 mapping to 144 px gives 468.
                val w: Int = (ScreenUtils.screenWidth - (24f + 24f).toPX) / 2

                data.data.apply {
                    // Sizes are computed off the main thread by mutating the items; the list is
                    // posted only after withContext returns.
                    withContext(Dispatchers.IO){
                        forEach {
                            it.showWidth = w
                            //建立ratio屏幕适配
                            val ratioWidth = it.pgEmotion?.width?:0
                            val ratioHeight = it.pgEmotion?.height?:0
                            //存储数据
                            it.showHeight  = getCoverHeight(it,ratioWidth,ratioHeight,w)
                        }
                    }
                    placeNowPage ++
                    placeNowLiveData.value = this
                }
            }else{
                placeNowLiveData.value = arrayListOf()
            }
        }
    }

    //Width to Height
    private val ratioMap by lazy {
        // Keys are width-to-height pairs and values become itemType (0 square, 1 portrait, 2
        // landscape); HashMap order is unspecified, so if two keys match, whichever is iterated
        // first wins.
        HashMap<Pair<Int, Int>, Int>().apply {
            this[1 to 1] = 0
            this[4 to 3]  = 2
            this[3 to 4] = 1
            this[16 to 9] = 2
            this[9 to 16] = 1
        }
    }

    private fun getCoverHeight(nowInfo: AppWidgetNowFriend,width: Int, height: Int, itemWidth: Int): Int {
        // Missing or zero dimensions fall back to type 1 with a 3:4 (taller) cover.
        if(width == 0 || height == 0){
            nowInfo.itemType = 1
            return itemWidth * 4/3
        }
        //整除return
        ratioMap.keys.forEach {
            val resultType = ratioMap[it]
            val wRange = isInRange(it.first, width)
            // An image matches a ratio when height divided by the ratio's height lies within 5% of
            // width divided by the ratio's width; e.g. 1080x1440 against 3:4 gives range 345..375,
            // and 1440/4 = 360 matches, so type 1.
            if (height/it.second in wRange.first .. wRange.second){
                nowInfo.itemType = resultType!!
                // 9:16 is drawn with a 3:4 cover rather than its full height, 16:9 with a 4:3
                // cover; other ratios scale exactly, e.g. 1:1 gives itemWidth.
                return when (it.first) {
                    9 -> {
                        //9:16
                        itemWidth * 4/3
                    }
                    16 -> {
                        //16:9
                        itemWidth * 3/4
                    }
                    else -> {
                        itemWidth * it.second / it.first
                    }
                }
            }
        }
        // Images matching no listed ratio are treated like unknown sizes.
        nowInfo.itemType = 1
        return itemWidth * 4/3
    }

    private fun isInRange(ratioWidth: Int, width: Int): Pair<Int, Int> {
        val deviation: Int = 5
        val standardDeviation = width / ratioWidth
        // Integer division truncates before multiplying, so any per-unit width below 100 gets zero
        // tolerance and must match exactly.
        val offset = standardDeviation / 100 * deviation
        val startRange = standardDeviation - offset
        val endRange = standardDeviation + offset
        return startRange to endRange
    }

    suspend fun getStreetInfo(placeInfo: PlaceInfo):String{
        // A cached formatted address wins; otherwise the street is reverse-geocoded on the IO
        // dispatcher.
        val formattedAddress = placeInfo.addressData?.formattedAddress
        if(formattedAddress != null){
            return formattedAddress
        }else {
            //获取详细地址信息
            return withContext(Dispatchers.IO){
                val latAndLng = LatAndLng(placeInfo.latitude, placeInfo.longitude)
                val location = Location("")
                location.latitude = latAndLng.lat
                location.longitude = latAndLng.lng
                val actionGoAddress = UserLocationManager.get()?.locationAddress(
                        location.latitude,
                        location.longitude
                )
                // Stores the looked-up address on the place itself; the call returns the street,
                // or an empty string when lookup gives nothing.
                placeInfo.addressData = actionGoAddress?.address
                actionGoAddress?.address?.street ?: ""
            }
        }
    }

    fun setTvAdsShader(tvAds: UTTextView) = tvAds.apply {
        // Posting waits for layout so lineCount and height are valid: one line uses textSize as
        // the vertical gradient length, several lines use the full view height.
        post {
            val variableWidth = if(lineCount == 1){
                textSize
            }else{
                height.toFloat()
            }
            val variableLinearGradient = LinearGradient(
                    0f,
                    0f,
                    0f,
                    variableWidth,
                    Color.parseColor("#4EE9CA"),
                    Color.parseColor("#A989FF"),
                    Shader.TileMode.CLAMP
            )

            paint.shader = variableLinearGradient
            // Assigning flags replaces every paint flag, which also drops anti-aliasing, so the
            // next line must come after it.
            paint.flags = android.graphics.Paint.UNDERLINE_TEXT_FLAG //下划线
            paint.isAntiAlias = true

            // The view is shown only after the shader is set.
            if(visibility != View.VISIBLE) visibility = View.VISIBLE
        }
    }


    fun deletePlace(){
        // May be null; the value is passed to the delete case as is, and its result is posted.
        val placeInfo = placeInfo
        launch {
            val result = placeCase.deletePlace(placeInfo)
            placeDeleteLiveData.value = result
        }
    }

    fun canDelete(isSelf:Boolean,canDeletePub:Boolean,placeInfo: PlaceInfo):Boolean{
        // Places of type 1 need all three conditions; every other type depends on ownership alone.
        return if(placeInfo.placeType == 1){
            //if it's a place signed to yourself (in canDeletePub case)
            canDeletePub && placeInfo.sign == true && isSelf
        }else{
            //here we think of place as private,so this case can only handle private place
            isSelf
        }
    }

    fun call(context: Context?) {
        // Does nothing without a context or a phone number; ACTION_DIAL only opens the dialer
        // prefilled, it does not place the call.
        if(context == null) return
        val placePhone = placeInfo?.phone

        placePhone?.let {
            val phoneIntent = Intent(Intent.ACTION_DIAL)

            val data: Uri = Uri.parse("tel:$it")

            phoneIntent.data = data

            context.startActivity(phoneIntent)
        }
    }

    /**
     * Fence fields are null when the place has no fenceRes.
     */
    fun getFenceData(placeInfo: PlaceInfo) = FenceData(
            id = placeInfo.fenceRes?.id,
            distance = placeInfo.fenceRes?.distance,
            highlighted = placeInfo.fenceRes?.highlighted,
            placeRes = placeInfo
    )

    fun getSignArgs(): Bundle {
        val friendLocationInfoResult = UserLocationManager.get()?.mineCacheData

        val dataLocation: LatAndLng? = run {
                     friendLocationInfoResult?.run {
                LatAndLng(originalLat,originalLng)
            }
        }

        // Falls back to 999 when there is no cached location, no stay id, or a stay id of 0.
        val stayId: Long = run {
            var id = friendLocationInfoResult?.stayId
            if (id == null || friendLocationInfoResult == null) {
                id = 999L
            }
            if(id == 0L) id = 999L
            id
        }

        return Bundle().apply {
            // The location key is omitted entirely when nothing is cached.
            dataLocation?.let {
                putParcelable("data_location", dataLocation)
            }
            putLong(
                    "data_stay_id",
                    stayId
            )
            //Without a cached location, the current time is used as the start time.
            putLong("data_stay_time_start",
                friendLocationInfoResult?.timestamp?:System.currentTimeMillis()
            )
        }
    }

    fun canSignPlace(placeInfo: PlaceInfo):Boolean{
        // No cached own location means signing is refused; note the distance helper takes
        // longitude before latitude.
        val loc = UserLocationManager.get()?.mineCacheData ?: return false
        val distance = LocationTools.getGreatCircleDistance(
            loc.originalLng, loc.originalLat, placeInfo.longitude, placeInfo.latitude
        )
        return distance <= 200
    }

    fun canCreateGroup(): Boolean {
        val placeInfo = placeInfo ?: return false
        val loc = UserLocationManager.get()?.mineCacheData ?: return false
        val distance = LocationTools.getGreatCircleDistance( loc.originalLng, loc.originalLat, placeInfo.longitude, placeInfo.latitude )
        // Same check as canSignPlace, but the limit comes from ConfigUtil instead of the fixed
        // 200.
        return distance <= ConfigUtil.getGatherLimit()
    }

    fun cancelCollect() {
        launch {
            // placeInfo may be null here; whatever Int? the case returns is posted for the screen.
            placeCollectLiveData.value = placeCase.cancelCollect(placeInfo)
        }
    }

    fun collectPlace() {
        launch {
            placeCollectLiveData.value = placeCase.collectPlace(placeInfo)
        }
    }

    //主动打开已经存在的会话
    fun openGroupMessage(item: DiscoverGroupData) {
        launch {
            val modules = getModule<SessionModule>()
            // Missing owner data is sent as 0 and an empty name; a null conversation opens
            // nothing.
            modules.queryGroupConv(
                item.groupId,
                item.groupOwnerId ?: 0,
                item.groupOwnerName ?: "",
                item.getAvatarList()
            )?.let {
                IMGroupChatFragment.startGroupChatFragment(it.session.sessionId,"view_location")
            }
        }
    }

    //选择联系人,发送会话
    fun openChatAndShare(
        selectInfo: SelectFiendData,
        placeInfo: PlaceInfo,
        url:String,
        content: String,
        autoFrom: String?
    ) = launch{
        // Without a resolvable session, nothing is sent or logged.
        val sessionId = getSessionId(selectInfo) ?: return@launch
        // The position message goes out first and the optional text after it; both completion
        // callbacks are ignored.
        IMSendMessageHelper.sendPositionMessage(placeInfo, null, url, sessionId) {}
        //发送文本消息
        if(content.isNotBlank()) IMSendMessageHelper.sendTextMessage(content, null, sessionId, null, null) {}

        sharePlaceEvent(placeInfo,content,autoFrom)

        delay(50L)
        // Navigation happens only after both sends and the share event are issued.
        gotoChat(selectInfo, sessionId)
    }

    private suspend fun getSessionId(info: SelectFiendData): String? {

        val group = info.group
        // A selected group takes precedence; a single chat needs the session's owner, otherwise
        // null is returned.
        val conv: Session? = if (group == null) {
            val user = info.session?.owner
            if(user == null) null
            else getModule<SessionModule>().querySingleConv(user.uid, user.nickname ?: "", user.avatar)
        } else {
            getModule<SessionModule>().queryGroupConv(
                group.groupId, group.ownerId, group.groupName ?: "", group.groupAvatar
            )
        }

        return conv?.session?.sessionId
    }

    //Looks up a registered IM module, failing when it was never registered
    private inline fun <reified T : AbsModule> getModule(): T {
        val moduleClass = T::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        // The cast is unchecked; the map is only known to contain this class as a key.
        return IMMgr.moduleMap[moduleClass] as T
    }

    private fun gotoChat(info: SelectFiendData, sessionId: String) {
        // Unlike openGroupMessage, this opens the group chat without the "view_location" source
        // argument.
        if (info.group != null) {
            IMGroupChatFragment.startGroupChatFragment(sessionId)
        } else {
            IMChatFragment.startChatFragment(sessionId)
        }
    }

    fun updateGroupState(list: List<DiscoverGroupData>, groupId: Long, status: Int): Int {
        var index = -1
        for (i in list.indices) {
            if (list[i].groupId == groupId) {
                // Server status 1 stays 1, 2 becomes 0, anything else becomes 2; only the first
                // matching group is updated.
                val localStatus = when (status) {
                    1 -> 1
                    2 -> 0
                    else -> 2
                }
                list[i].joinStatus = localStatus
                index = i
                break
            }
        }
        // Returns the updated position, or -1 when no group has that id.
        return index
    }

    fun nowLike(nowInfo: AppWidgetNowFriend) {
        // Items without an emotion id, or already liked, are ignored.
        val id = nowInfo.pgEmotion?.id?:return
        if( nowInfo.pgEmotion?.liked == true) return
        launch {
            //read from emoji list
            if (firstEmojiId == -1) {
                val fastResult = TelnonorRepo.discoverApi.getFastEmoji()
                if (fastResult is ApiResult.Success) {
                    val textEmojiText = fastResult.data
                    val emojiIds = Gson().fromJson(textEmojiText, IntArray::class.java)
                    if (emojiIds.isNotEmpty()) {
                        firstEmojiId = emojiIds[0]
                    }
                }
            }

            // Without an emoji id the like is dropped silently.
            if (firstEmojiId == -1) {
                return@launch
            }


            val map = hashMapOf<String, Any>()
            map["dataId"] = id
            map["emojiId"] = firstEmojiId
            map["type"] = 1

            val replyResult = TelnonorRepo.discoverApi.replyEmoji(map)
            if (replyResult is ApiResult.Success) {
                // The liked flag and count change locally only after the reply succeeds; a null
                // count counts as 0, so it becomes 1.
                nowInfo.pgEmotion?.liked = true
                nowInfo.pgEmotion?.let {
                    val likeCount = it.likeCount
                    it.likeCount = (likeCount ?: 0) + 1
                }
                placeNowLikeLiveData.value = nowInfo
            } else if (replyResult is ApiResult.ApiError) {
                i18n("now_send_fail_delete").toast()
            } else {
                i18n("common_connection_failed_toast").toast()
            }
        }
    }

    private var firstEmojiId = -1

    fun onPageOpen(size: Int, fromPage: String) {

        // The item count is reported as a string under "status", merged with the common place
        // fields.
        val event = mutableMapOf<String, Any?>(
            "page_name" to fromPage,
            "status" to "$size"
        )
        event.putAll(getCommonPlaceParams())

        Analyze.event("view_location", event)
    }




    /**
     * output:
     * - location_sort
     * - location_name
     * */
    fun onCallNumber(){
        Analyze.event("call_number", getCommonPlaceParams())
    }

    /**
     * output:
     * - location_sort
     * - location_name
     * */
    fun onViewLocationAct(){
        Analyze.event("view_location_act", getCommonPlaceParams())
    }


    private fun sharePlaceEvent(placeInfo: PlaceInfo, content:String,from: String?){
        val output = mutableMapOf<String, Any?>()
        output["location_type"] = placeInfo.getSharePlaceType()
        // A missing source is reported as "map", and only whether text was added is sent, never
        // the text itself.
        output["from"] = from ?: "map"
        output["text"] = if(content.isBlank()) "no" else "yes"
        // The category is sent only when the place has one.
        if (placeInfo.categoryId != null) {
            output["location_sort"] = placeInfo.categoryId.toString()
        }
        Analyze.event("position_share", output)
    }


    fun clickFence() {
        Analyze.clickBtn("fence" , "location_detail")
    }

    fun clickSign() {
        Analyze.event("view_location_here", getCommonPlaceParams())
    }

    fun collectPlaceEvent(isCollect:Boolean) {

        Analyze.event(
            if(isCollect) "view_location_save_success" else "view_location_save_cancel",
            getCommonPlaceParams()
        )
    }

    fun clickCreateGroup(){
        Analyze.event("group_create_click" , mapOf(
            "from" to "view_location"
        ))
    }

    private fun getCommonPlaceParams():Map<String,Any?>{
        val place = placeInfo
        val sort = place?.categoryId?.toString() ?: ""
        // Only placeType 2 reports "private"; a missing place or any other type reports "public",
        // and a missing category becomes an empty sort.
        val type = if(place != null && place.placeType == 2) "private" else "public"

        return mapOf(
            "location_name" to place?.placeName,
            "location_sort" to sort,
            "location_type" to type,
        )
    }

}

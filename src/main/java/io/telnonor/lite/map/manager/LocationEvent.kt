package io.telnonor.lite.map.manager

import android.location.Location
import io.telnonor.lite.im.conn.data.body.FriendFreezeState
import io.telnonor.lite.im.conn.data.body.FriendOnAppStatusBody
import io.telnonor.lite.im.location.ClientUserPath
import io.telnonor.lite.im.location.InAPP
import io.telnonor.lite.im.location.InAppSwitchState
import io.telnonor.lite.im.location.LocMode
import io.telnonor.lite.im.location.MoveEffect
import io.telnonor.lite.im.location.PositionAllow
import io.telnonor.lite.im.location.PositionState
import io.telnonor.lite.im.location.RunningState
import io.telnonor.lite.im.location.StayInfo
import io.telnonor.lite.im.location.StayPlaceInfo
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.cybezo.core.user.data.UserEmotion
import java.util.concurrent.ConcurrentHashMap

/**
 * One listener registered with UserLocationManager. Every callback starts as a no-op (or null),
 * so a listener sets only the events it handles. [tag] names the owner in logs.
 */
class LocationEvent(override var tag: String?) : IEvent {
    override var userId: Long? = null
    override var updateFriendData: (ConcurrentHashMap<Long, FriendLocationInfoResult>) -> Unit = {}
    override var userLocation: (ClientUserPath) -> Unit = {}
    override var moveEffectCallback: (userId: Long, MoveEffect) -> Unit = { _, _ -> }
    override var runningStateChanged: (RunningState) -> Unit = {}
    override var refreshAllUsers: (ArrayList<FriendLocationInfoResult>) -> Unit = {}
    override var shareLocationToMeCallback: (userId: Long, sleep: Boolean) -> Unit = { _, _ -> }
    override var positionAllowCallback: (userId: Long, PositionAllow) -> Unit = { _, _ -> }
    override var memberInfoChanged: (userId: Long?) -> Unit = {}
    override var stayIdCallback: (userId: Long, StayInfo) -> Unit = { _, _ -> }
    override var sleepStateCallback: (userId: Long, PositionState) -> Unit = { _, _ -> }
    override var unreadNowStateCallback: (List<Long>) -> Unit = {}
    override var shareLocationInviteTimeCallback: ((userId: Long, time: Long) -> Unit)? = null
    override var mineLocation: (location: Location, firstLocation: Boolean) -> Unit = { _, _ -> }
    override var mineAvatarInfo: ((avatar: String) -> Unit)? = null
    override var mineNicknameInfo: ((nickname: String) -> Unit)? = null
    override var friendStatus: ((inAPP: InAPP) -> Unit)? = null
    override var friendAdded: ((friend: FriendLocationInfoResult) -> Unit)? = null
    override var friendDelete: ((userId: Long) -> Unit)? = null
    override var friendOnline: ((userId: Long) -> Unit)? = null
    override var friendFreeze: ((friendFreeze: FriendFreezeState) -> Unit)? = null
    override var friendInfo: ((friendsInfo: FriendOnAppStatusBody) -> Unit)? = null
    override var userMood: ((userEmotion: UserEmotion) -> Unit)? = null
    override var syncContactCallback: ((contact: List<Long>, registered: List<Long>, friend: List<Long>) -> Unit)? = null
    override var locModeChanged: ((locMode: LocMode) -> Unit)? = null
    override var inAppSwitchStateChanged: ((inAppSwitchState: InAppSwitchState) -> Unit)? = null
    override var friendLogOffChanged: ((userId: Long, statusCode: Int) -> Unit)? = null
    override var allUserLocation: ((userLocation: ClientUserPath) -> Unit)? = null
    override var footprintUpdate: ((uid: Long, stayPlaceInfo: StayPlaceInfo) -> Unit)? = null
    override var allFuzzyMeCallback: ((uidList: ArrayList<Long>) -> Unit)? = null
    override var fuzzyMeChangedCallback: ((u: Long) -> Unit)? = null
}

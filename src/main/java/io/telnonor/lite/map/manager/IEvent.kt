/*
 * Declares the callback slots through which location, movement, sleep, friend and app-state events
 * for the map are delivered. Each property holds a function that a listener assigns and that the
 * event source calls with the event data. userId and tag are plain mutable values kept alongside
 * the callbacks. Non-null slots must be given a lambda before they are called, while the nullable
 * ones may stay null and have to be invoked with a null-safe call.
 */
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
 * Every member is a var, so an implementation must provide both a getter and a setter for each,
 * and handlers can be replaced while running.
 */
interface IEvent {
    var userId: Long?

    var tag: String?

    var updateFriendData: (ConcurrentHashMap<Long, FriendLocationInfoResult>) -> Unit

    /**
     * 用户位置信息
     */
    var userLocation: (ClientUserPath) -> Unit

    /***
     * 移动方式
     */
    var moveEffectCallback: (userId: Long, MoveEffect) -> Unit

    /***
     * 是否在定位中
     */
    var runningStateChanged: (RunningState) -> Unit

    /*** 刷新所有用户 */
    var refreshAllUsers: (ArrayList<FriendLocationInfoResult>) -> Unit


    /**
     * 有人分享我的位置
     */
    var shareLocationToMeCallback: ((userId: Long, sleep: Boolean) -> Unit)

    /**
     * Receives a user id together with that user's PositionAllow value.
     */
    var positionAllowCallback: (userId: Long, PositionAllow) -> Unit

    /***
     * 更新成员
     */
    var memberInfoChanged: (userId: Long?) -> Unit

    /***
     * 地点成员变化， 这里只通知有谁在点位上
     */
    var stayIdCallback: ((userId: Long, StayInfo) -> Unit)

    /***
     * 休眠状态
     */
    var sleepStateCallback: (userId: Long, PositionState) -> Unit

    /**
     * Takes a list of user ids rather than a single id, so one call can report several users at
     * once.
     */
    var unreadNowStateCallback: ((List<Long>) -> Unit)

    /**
     * 只针对发起定位通知
     */
    var shareLocationInviteTimeCallback: ((userId: Long, time: Long) -> Unit)?

    /**
     * 自己的位置
     */
    var mineLocation: ((location: Location, firstLocation: Boolean) -> Unit)


    // 更新个人头像
    var mineAvatarInfo: ((avatar: String) -> Unit)?

    // 更新个人昵称
    var mineNicknameInfo: ((nickname: String) -> Unit)?


    // 当前APP状态
    var friendStatus: ((inAPP: InAPP) -> Unit)?

    // 新增好友
    var friendAdded: ((friend: FriendLocationInfoResult) -> Unit)?

    // 删除好友
    var friendDelete: ((userId: Long) -> Unit)?

    // 好友上线
    var friendOnline: ((userId: Long) -> Unit)?

    // 更新冻结状态
    var friendFreeze: ((friendFreeze: FriendFreezeState) -> Unit)?

    // 好友最新状态
    var friendInfo: ((friendsInfo: FriendOnAppStatusBody) -> Unit)?

    // 用户心情
    var userMood: ((userEmotion: UserEmotion) -> Unit)?

    // 同步通讯录
    var syncContactCallback: ((contact: List<Long>, registered: List<Long>, friend: List<Long>) -> Unit)?


    // 位置模式
    var locModeChanged: ((locMode: LocMode) -> Unit)?

    // 是否在app内
    var inAppSwitchStateChanged: ((inAppSwitchState: InAppSwitchState) -> Unit)?


    // 好友登录或退出时
    var friendLogOffChanged: ((userId: Long, statusCode: Int) -> Unit)?

    // 所有出行用户位置
    var allUserLocation: ((userLocation: ClientUserPath) -> Unit)?

    // 足迹
    var footprintUpdate: ((uid: Long, stayPlaceInfo: StayPlaceInfo) -> Unit)?

    // 获取用户模糊位置
    var allFuzzyMeCallback: ((uidList: ArrayList<Long>) -> Unit)?

    // 模糊位置变化
    var fuzzyMeChangedCallback: ((u: Long) -> Unit)?
}

/*
 * Plays word-egg animations when sessionType is 0 and the relation is Friend. It first suspends
 * until the friend relation is known. A sent message starts the clock-in animation for the single
 * friend. A received one plays the animation only when the module reports the stored first
 * clock-in time is not in time, and then stores the current time as the new first clock-in.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.WordEggConfig
import io.telnonor.lite.im.module.WordEggModule
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserRelation
import kotlinx.coroutines.delay

internal suspend fun BaseChatFragment.checkWordEggHit(
    isSend: Boolean,
    wordEggConfig: WordEggConfig,
    clockInWordConfig: WordEggConfig
) {
    // Wait until the friend relation has been loaded
    while (friendRelation == null) {
        // This polls every 10 ms. If the relation never loads, the coroutine keeps waiting until
        // it is cancelled.
        delay(10)
    }
    if (sessionType == 0) {
        friendRelation?.let { friendR ->
            if (friendR != UserRelation.Friend.value) return
            if (isSend) {//自己发送触发口令动画
                singleFriendId?.let {
                    mBinding.wordEggAnimationView.startClock(it, clockInWordConfig)
                }
            } else {//对方发送触发口令动画
                val moduleClass = WordEggModule::class
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val module = IMMgr.moduleMap[moduleClass] as WordEggModule

                val clockInTimes = UserCenter.getFirstClockTimeByConversation(mCid)

                // The time stored below becomes the value that later checks in this conversation
                // compare against.
                if (!module.isInTime(wordEggConfig, clockInTimes)) {
                    mBinding.wordEggAnimationView.startAnimation(clockInWordConfig, -1)
                    UserCenter.setFirstClockTimeByConversation(
                        mCid, System.currentTimeMillis()
                    )
                }

            }
        }
    }
}

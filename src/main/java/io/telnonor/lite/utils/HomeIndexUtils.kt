/*
 * Persists home-screen and map preferences in the UTSPStore key-value store. A first-open
 * timestamp is recorded the first time it is needed, and a one-day window measured from it decides
 * whether the switch-home-tab pop flag is armed or reported. Most filter and visibility settings
 * are per user: their keys get "_" plus UserCenter.currUid appended, read at each call. The map
 * style is keyed per user through UserCenter's joinKey instead. Each getter has its own default
 * when nothing has been saved yet, so a fresh uid starts from those defaults.
 */
package io.telnonor.lite.utils

import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.UTSPStore

object HomeIndexUtils {

    const val KEY_HOME_IS_FRIENDS = "home_is_friends"
    const val KEY_HIDE_VERIFIED_CHANGE = "key_hide_verified_change"
    const val KEY_SHOW_READY_COIN_CHANGE = "key_show_ready_coin_change"
    const val KEY_COIN_CHANGE = "key_coin_change"
    const val KEY_TRAFFIC_CHANGE = "key_traffic_change"
    const val KEY_SHOW_LOCATION_FENCE_CHANGE = "key_show_location_fence_change"

    /**
     * Public key name that setNewMapStyle and getNewMapStyle pass through joinKey rather than
     * storing directly.
     */
    const val KEY_MAP_STYLE_NEW = "KEY_MAP_STYLE_NEW"

    private const val KEY_NEED_OPEN_SWITCH_HOME_TAB_POP = "need_open_switch_home_tab_pop"
    private const val KEY_FIRST_OPEN_MAP_MAIN_TIME = "first_open_map_main_time"

    private const val KEY_TRAFFIC_MODE = "key_traffic_mode"

    private const val KEY_HIDE_VERIFIED = "key_hide_verified"
    private const val KEY_SHOW_READY_COIN = "key_show_ready_coin"

    private const val KEY_SHOW_COIN_FENCE = "key_show_coin_fence"
    private const val KEY_COIN_FILTER_VALUE = "key_coin_filter_value"

    private const val KEY_SHOW_WAIT_THROW_COIN = "key_show_wait_throw_coin"
    private const val KEY_WAIT_THROW_COIN_FILTER_VALUE = "key_wait_throw_coin_filter_value"
    private const val KEY_WAIT_THROW_COIN_FILTER_START_VALUE =
        "key_wait_throw_coin_filter_start_value"
    private const val KEY_WAIT_THROW_COIN_FILTER_END_VALUE = "key_wait_throw_coin_filter_end_value"

    /**
     * Codes stored by setNewMapStyle; getNewMapStyle falls back to STYLE_NORMAL (0) when nothing
     * is saved for the current user.
     */
    const val STYLE_NORMAL = 0
    const val STYLE_AUTO = 1
    const val STYLE_STREET = 2
    const val STYLE_SATELLITE = 3

    /**
     * COIN_FILTER_ALL (-1) is what getCoinFilterValue returns before any value has been saved.
     */
    const val COIN_FILTER_REAL = 0
    const val COIN_FILTER_VIRTUAL = 1
    const val COIN_FILTER_ALL = -1

    /**
     * Codes for the wait-throw-coin filter; getWaitThrowCoinFilterValue defaults to
     * WAIT_THROW_COIN_FILTER_ALL (3).
     */
    const val WAIT_THROW_COIN_FILTER_WAIT_REVIEW = 0
    const val WAIT_THROW_COIN_FILTER_REVIEW_FAILED = 2
    const val WAIT_THROW_COIN_FILTER_ALL = 3

    /**
     * 24 × 60 × 60 × 1000 ms; it is compared against a Long difference of millisecond timestamps.
     */
    private const val ONE_DAY = 86400000

    /**
     * A stored 0 counts as "never recorded", so the first call writes the current time and every
     * later call returns that same instant; both pop-related methods call this, so either one can
     * start the window.
     */
    fun saveFirstOpenMapMainTime(): Long{
        var firstTime = UTSPStore.getLong(KEY_FIRST_OPEN_MAP_MAIN_TIME)
        if(firstTime == 0L){
            firstTime = System.currentTimeMillis()
            UTSPStore.saveObject(KEY_FIRST_OPEN_MAP_MAIN_TIME,firstTime)
        }
        return firstTime
    }

    /**
     * Arms the pop flag only within the first day: first opened at 10:00, calling at 13:00 the
     * next day is 27 h later, more than ONE_DAY, so nothing is written.
     */
    fun switch2Nearby(){
        val lastTime = saveFirstOpenMapMainTime()
        val currentTime = System.currentTimeMillis()
        if(currentTime - lastTime <= ONE_DAY){
            UTSPStore.saveObject(KEY_NEED_OPEN_SWITCH_HOME_TAB_POP,true)
        }
    }

    /**
     * Reports the flag only once the first day has passed, so a flag armed by switch2Nearby during
     * day one is shown on a later call; the very first call ever starts the window and returns
     * false.
     */
    fun needOpenSwitchHomeTabPop(): Boolean{
        val lastTime = saveFirstOpenMapMainTime()
        val currentTime = System.currentTimeMillis()
        if(currentTime - lastTime <= ONE_DAY){
            return false
        }
        if(!homeIsFriends()){
            //这个时候没有用到的话，更改成已经用过了
            setSwitchMainPopTipsOpened()
            return false
        }
        // Defaults to false, so the pop shows only if switch2Nearby ran during the first day and
        // setSwitchMainPopTipsOpened has not cleared it since.
        return UTSPStore.getBoolean(KEY_NEED_OPEN_SWITCH_HOME_TAB_POP,false)
    }

    /**
     * Clears the flag so needOpenSwitchHomeTabPop keeps returning false from now on.
     */
    fun setSwitchMainPopTipsOpened(){
        UTSPStore.saveObject(KEY_NEED_OPEN_SWITCH_HOME_TAB_POP,false)
    }

    fun homeIsFriends(): Boolean {
        return true
    }

    fun setHomeIsFriends(homeIsFriends: Boolean) {
        UTSPStore.saveObject(KEY_HOME_IS_FRIENDS, homeIsFriends)
    }

    /**
     * Traffic mode uses a fixed key, so unlike the filters below it is shared by every user on the
     * device.
     */
    fun isTrafficEnable() = UTSPStore.getBoolean(KEY_TRAFFIC_MODE, false)

    fun changeTraffic(enable: Boolean) {
        UTSPStore.saveObject(KEY_TRAFFIC_MODE, enable)
    }

    fun isHideVerified() = UTSPStore.getBoolean(getHideVerifiedKey(), false)

    fun changeHideVerified(enable: Boolean){
        UTSPStore.saveObject(getHideVerifiedKey(), enable)
    }

    /**
     * With a currUid of 42 this yields "key_hide_verified_42"; values saved under one uid are not
     * seen after currUid changes.
     */
    private fun getHideVerifiedKey(): String{
        return "${KEY_HIDE_VERIFIED}_${UserCenter.currUid}"
    }

    /**
     * Ready coins are shown by default (true) until the current user turns them off.
     */
    fun isShowReadyCoin() = UTSPStore.getBoolean(getShowReadyKey(), true)

    fun changeShowReadyCoin(enable: Boolean){
        UTSPStore.saveObject(getShowReadyKey(), enable)
    }

    private fun getShowReadyKey(): String{
        return "${KEY_SHOW_READY_COIN}_${UserCenter.currUid}"
    }

    fun changeShowCoinFence(isShowCoinFence: Boolean) {
        UTSPStore.saveObject(getShowCoinFenceKey(), isShowCoinFence)
    }

    /**
     * The coin fence also defaults to visible for a user with no saved choice.
     */
    fun isShowCoinFence() = UTSPStore.getBoolean(getShowCoinFenceKey(), true)

    private fun getShowCoinFenceKey(): String{
        return "${KEY_SHOW_COIN_FENCE}_${UserCenter.currUid}"
    }

    fun changeCoinFilterValue(coinFilterValue: Int) {
        UTSPStore.saveObject(getCoinFilterKey(), coinFilterValue)
    }

    fun getCoinFilterValue() = UTSPStore.getInt(getCoinFilterKey(), COIN_FILTER_ALL)

    private fun getCoinFilterKey(): String{
        return "${KEY_COIN_FILTER_VALUE}_${UserCenter.currUid}"
    }

    fun changeShowWaitThrowCoin(isShowWaitThrowCoin: Boolean) {
        UTSPStore.saveObject(getShowWaitThrowCoinKey(), isShowWaitThrowCoin)
    }

    /**
     * Unlike ready coins, wait-throw coins are hidden (false) until enabled.
     */
    fun isShowWaitThrowCoin() = UTSPStore.getBoolean(getShowWaitThrowCoinKey(), false)

    private fun getShowWaitThrowCoinKey(): String{
        return "${KEY_SHOW_WAIT_THROW_COIN}_${UserCenter.currUid}"
    }

    fun changeWaitThrowCoinFilterValue(coinFilterValue: Int) {
        UTSPStore.saveObject(getWaitThrowCoinFilterKey(), coinFilterValue)
    }

    fun getWaitThrowCoinFilterValue() =
        UTSPStore.getInt(getWaitThrowCoinFilterKey(), WAIT_THROW_COIN_FILTER_ALL)

    private fun getWaitThrowCoinFilterKey(): String{
        return "${KEY_WAIT_THROW_COIN_FILTER_VALUE}_${UserCenter.currUid}"
    }

    /**
     * The start and end bounds are stored as raw Long times per user; their getters pass no
     * default, so the store's own missing-key value comes back.
     */
    fun changeWaitThrowCoinFilterStart(time: Long) {
        UTSPStore.saveObject(getWaitThrowCoinFilterStartKey(), time)
    }

    fun getWaitThrowCoinFilterStart() =
        UTSPStore.getLong(getWaitThrowCoinFilterStartKey())

    private fun getWaitThrowCoinFilterStartKey(): String{
        return "${KEY_WAIT_THROW_COIN_FILTER_START_VALUE}_${UserCenter.currUid}"
    }

    fun changeWaitThrowCoinFilterEnd(time: Long) {
        UTSPStore.saveObject(getWaitThrowCoinFilterEndKey(), time)
    }

    fun getWaitThrowCoinFilterEnd() =
        UTSPStore.getLong(getWaitThrowCoinFilterEndKey())

    private fun getWaitThrowCoinFilterEndKey(): String{
        return "${KEY_WAIT_THROW_COIN_FILTER_END_VALUE}_${UserCenter.currUid}"
    }


    /**
     * 不同的用户，不同的地图样式
     */
    fun setNewMapStyle(value: Int){
        // joinKey derives the per-user key from UserCenter; getNewMapStyle builds it the same way,
        // so both must keep using the same base key.
        UTSPStore.saveObject(UserCenter.getInstance(BaseApplication.getAppContext())
            .joinKey(KEY_MAP_STYLE_NEW),value)
    }

    fun getNewMapStyle(): Int{
        return UTSPStore.getInt(UserCenter.getInstance(BaseApplication.getAppContext())
            .joinKey(KEY_MAP_STYLE_NEW),STYLE_NORMAL)
    }
}

/*
 * Fetches the app config from the server, writes each field to MMKV storage, and offers typed
 * getters and setters that read those stored values back with fallbacks. Some keys are per user
 * because the current uid is appended to them; the rest are shared by every account on the device.
 * Getters show server values only after updateConfig has succeeded at least once; before that they
 * return their defaults. Review mode, fence visibility and competition info are also held in
 * memory after the first read. clearCache drops the first two, so their next read goes back to
 * storage.
 */
package io.telnonor.lite.utils

import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.data.AppConfigInfo
import io.telnonor.lite.data.CompetitionInfo
import io.telnonor.lite.domain.R
import io.telnonor.lite.map.data.ad.TopAdData
import io.telnonor.lite.map.data.place.FenceConfig
import io.telnonor.lite.map.data.treasureHunt.THConfigData
import io.telnonor.lite.net.CommonRepo
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.mmkv.MMKVStore

object ConfigUtil {

    private const val KEY_LOVE_FUND = "KEY_LOVE_FUND"
    private const val KEY_MEMBER_FREE_USE = "KEY_MEMBER_FREE_USE"
    private const val KEY_SHOW_ALIPAY = "KEY_SHOW_ALIPAY"
    private const val KEY_SHOW_WECHAT_PAY = "KEY_SHOW_WECHAT_PAY"
    private const val KEY_BBS_DISTANCE_MAX = "bbs_distance_max"
    private const val KEY_BBS_DISTANCE_MIN = "bbs_distance_min"
    private const val KEY_SNOW_AD_TIME = "key_snow_ad_time"
    private const val KEY_BLIZZARD_AD_SHOW_COUNT = "key_blizzard_ad_show_count"
    private const val KEY_NON_MEMBER_RETENTION = "key_non_member_retention"
    private const val KEY_MEMBER_PAGE_EXPOSURE = "key_member_page_exposure"
    private const val KEY_USER_STATUS_VIP_MAX_DAY = "user_status_vip_max_day"
    private const val KEY_PAY_SWITCH = "key_pay_switch"
    private const val KEY_NEAR_SWITCH = "key_near_switch" //附近开关
    private const val KEY_STRANGER_LIMIT_FREE_SWITCH = "key_stranger_limit_free_switch" //非VIP附近开关
    private const val KEY_REPORT_INSPECT_SWITCH = "key_report_inspect_switch" //社区开关
    private const val KEY_IS_FIRST_LOGIN = "key_is_first_login" //首次登陆标志
    private const val KEY_IS_SWITCH_EMOJI_INTERPHONE = "key_is_switch_emoji_interphone" //是否显示对讲机切换表情按钮 =1显示，其他都是隐藏
    private const val CONTACT_DATA_CACHE = "contact_data_cache" //联系人数据缓存
    private const val KEY_FENCE = "key_fence"
    private const val KEY_REVIEW_MODE = "key_review_mode"
    private const val KEY_SHOW_LOGOUT_BTN = "key_show_logout_btn"
    private const val KEY_SAVE_CLICK_SHARE_WAY = "key_show_share_btn"
    private const val KEY_GATHER_LIMIT = "gather_limit"
    private const val KEY_GROUP_USER_LIMIT = "key_group_user_limit"
    private const val KEY_IS_OPEN_TREASURE = "key_is_open_treasure" //寻宝得金币活动是否开启
    private const val KEY_IS_SHOW_TREASURE = "key_is_show_treasure" //地图寻宝得金币活动是否显示
    private const val KEY_TREASURE_ACTIVITY_ID = "key_treasure_activity_id" //寻宝得金币活动配置id
    private const val KEY_IS_SHOW_RUNNING = "key_is_show_running" //运动战绩开关
    private const val TH_SAFE_CONFIG = "TH_SAFE_CONFIG"
    private const val TH_COIN_CONFIG = "TH_COIN_CONFIG"
    private const val TH_COMPETITION_ID = "TH_COMPETITION_ID"
    private const val AD_CONFIG = "AD_CONFIG"
    private const val AD_OPEN_CONFIG = "AD_OPEN_CONFIG"
    /**
     * Sentinel meaning "no treasure activity"; it is stored when the config has no activity id or
     * the fetch fails.
     */
    private const val INVALIDATE_ACTIVITY_ID = 0L

    /**
     * Assigned only on a successful fetch, so after a failed fetch it keeps the previous result,
     * or stays null if no fetch has succeeded yet.
     */
    var config: AppConfigInfo? = null

    var showSnowAd = true

    /**
     * Held in memory only and never persisted, so it is lost when the process restarts.
     */
    private var fenceConfig: FenceConfig? = null
    private var thCompetitionInfo: CompetitionInfo? = null

    /**
     * Null means storage has not been read yet; reset by clearCache.
     */
    private var cacheReviewMode: Boolean? = null

    private var showFence: Boolean? = null

    /**
     * Returns the cached config, which can be stale, when the request fails; on failure only the
     * treasure flag and activity id are reset and the other stored values are kept.
     */
    suspend fun updateConfig(): AppConfigInfo? {
        val ret = CommonRepo.api.getConfig()
        if (ret is ApiResult.Success) {
            config = ret.data
            // Per-user keys are written under the uid current at this moment, so another account
            // sees its own older values until the next fetch.
            saveValue(getUserKey(KEY_LOVE_FUND), config?.loveFundSwitch ?: false)
            saveValue(getUserKey(KEY_MEMBER_FREE_USE), config?.memberFreeUse ?: 0)
            saveValue(getUserKey(KEY_SHOW_ALIPAY), config?.showAliPay ?: 0)
            saveValue(getUserKey(KEY_SHOW_WECHAT_PAY), config?.showWechatPay ?: 0)
            // The -1 fallback matches the getter default, so a missing server field and a
            // never-written key read the same.
            saveValue(getUserKey(KEY_NON_MEMBER_RETENTION), config?.nonMemberRetentionReConfig ?: -1)
            saveValue(getUserKey(KEY_MEMBER_PAGE_EXPOSURE), config?.memberPageExposureConfig ?: -1)
            saveValue(KEY_BBS_DISTANCE_MAX, config?.bbsConsoleMax ?: 0L)
            saveValue(KEY_BBS_DISTANCE_MIN, config?.bbsConsoleMin ?: 0L)
            saveValue(KEY_USER_STATUS_VIP_MAX_DAY, config?.userStatusMaxDayLimit ?: 30)
            savePaySwitch(config?.paySwitch ?: false)
            saveValue(KEY_NEAR_SWITCH, config?.nearbySwitch ?: false)
            saveValue(
                KEY_STRANGER_LIMIT_FREE_SWITCH,
                config?.nearbyLimitTimeSwitch ?: true
            )
            saveValue(KEY_REPORT_INSPECT_SWITCH, config?.reportInspectSwitch ?: false)
            saveValue(KEY_GATHER_LIMIT, config?.gatherLimit ?: 0)
            // Stored inverted: showMapNearbySwitch true stores false, while false or absent stores
            // true, so review mode is on.
            saveValue(KEY_REVIEW_MODE, !(config?.showMapNearbySwitch ?: false))
            saveValue(KEY_SHOW_LOGOUT_BTN, config?.showLogoutButtonSwitch ?: false)
            saveValue(getUserKey(KEY_FENCE), config?.fenceSwitch ?: false)
            saveValue(KEY_GROUP_USER_LIMIT, config?.groupUserLimit ?: 0)
            // `?:` binds tighter than `||`, so this is (markerSwitch ?: false) || (auth contains
            // 8). For example, markerSwitch null with auth [8] gives true.
            val isOpenTreasure =
                config?.coinActivityConfig?.markerSwitch ?: false || (config?.auth?.contains(8)
                    ?: false)
            setOpenTreasure(isOpenTreasure)
            setTreasureActivityId(config?.coinActivityConfig?.activityId)
            // Only exactly 1 enables it; null or any other value stores false.
            saveValue(KEY_IS_SHOW_RUNNING, config?.runningSwitch == 1)
        } else {
            setOpenTreasure(false)
            setTreasureActivityId(null)
        }
        // Posted on success and on failure, so it means the fetch finished, not that it succeeded.
        LiveEventBus.get<Boolean>("key_config_loaded").post(true)
        return config
    }

    fun getNonMemberRetention(): Int = getValue(getUserKey(KEY_NON_MEMBER_RETENTION), -1)

    fun getMemberPageExposure(): Int = getValue(getUserKey(KEY_MEMBER_PAGE_EXPOSURE), -1)

    fun getLoveFundSwitch(): Boolean = getValue(getUserKey(KEY_LOVE_FUND), false)

    /**
     * Inverted compared with the pay getters: a stored 0, or no value at all, means free use.
     */
    fun isMemberFreeUse(): Boolean = getValue(getUserKey(KEY_MEMBER_FREE_USE), 0) == 0

    fun isShowAliPay(): Boolean = getValue(getUserKey(KEY_SHOW_ALIPAY), 0) == 1

    fun isShowWechatPay(): Boolean = getValue(getUserKey(KEY_SHOW_WECHAT_PAY), 0) == 1

    fun getBBSMaxDistance(): Long = getValue(KEY_BBS_DISTANCE_MAX, 0L)

    fun getBBSMinDistance(): Long = getValue(KEY_BBS_DISTANCE_MIN, 0L)

    /**
     * The snow ad time and blizzard count are kept only by callers; updateConfig never writes
     * them.
     */
    fun setSnowAdTime(time: Int) = saveValue(KEY_SNOW_AD_TIME, time)

    fun getSnowAdTime(): Int = getValue(KEY_SNOW_AD_TIME, 0)

    fun setBlizzardAdShowCount(count: Int) = saveValue(KEY_BLIZZARD_AD_SHOW_COUNT, count)

    fun getBlizzardAdShowCount(): Int = getValue(KEY_BLIZZARD_AD_SHOW_COUNT, 0)

    fun getUserStatusMaxDayLimit(): Int = getValue(KEY_USER_STATUS_VIP_MAX_DAY, 30)

    fun savePaySwitch(paySwitch: Boolean) = saveValue(KEY_PAY_SWITCH, paySwitch)

    fun getPaySwitch(): Boolean = getValue(KEY_PAY_SWITCH, false)
    fun getNearSwitch(): Boolean = getValue(KEY_NEAR_SWITCH, false)

    /**
     * The default true matches the fallback used in updateConfig.
     */
    fun getStrangerLimitFreeSwitch(): Boolean = getValue(KEY_STRANGER_LIMIT_FREE_SWITCH, true)
    fun getReportInspectSwitch(): Boolean = getValue(KEY_REPORT_INSPECT_SWITCH, false)

    fun saveIsFirstLogin(isFirst: Boolean) = saveValue(KEY_IS_FIRST_LOGIN, isFirst)

    /**
     * Stays true until saveIsFirstLogin(false) is called.
     */
    fun isFirstLogin(): Boolean = getValue(KEY_IS_FIRST_LOGIN, true)

    fun setShowSwitchEmojiInterphone(state: Int) =
        saveValue(KEY_IS_SWITCH_EMOJI_INTERPHONE, state)

    /**
     * Returns the raw stored Int, not a Boolean.
     */
    fun isShowSwitchEmojiInterphone(): Int = getValue(KEY_IS_SWITCH_EMOJI_INTERPHONE, 0)

    fun saveContactCache(json: String) {
        saveValue(CONTACT_DATA_CACHE, json)
        MMKVStore.put(CONTACT_DATA_CACHE, json)
    }

    /**
     * Returns an empty string when nothing has been cached.
     */
    fun getContactCache() = getValue(CONTACT_DATA_CACHE, "")

    /**
     * The first call reads storage, where the default true means shown, and keeps the result.
     * Later calls ignore storage, even after updateConfig rewrites it, until clearCache runs. The
     * in-memory copy is not tied to a uid.
     */
    fun isShowFence() = showFence ?: getValue(getUserKey(KEY_FENCE), true).also { showFence = it }

    /**
     * Same memo pattern as isShowFence. The default true means review mode is assumed before any
     * config has been stored.
     */
    fun isReviewMode() = cacheReviewMode ?: getValue(KEY_REVIEW_MODE, true).also{
        cacheReviewMode = it
    }

    fun isShowLogoutButton() = getValue(KEY_SHOW_LOGOUT_BTN, false)

    fun saveShareWay(wayName: String) = saveValue(KEY_SAVE_CLICK_SHARE_WAY, wayName)

    fun setFenceConfig(config: FenceConfig) {
        fenceConfig = config
    }

    /**
     * Returns a fresh default FenceConfig on every call while none has been set.
     */
    fun getFenceConfig(): FenceConfig {
        return fenceConfig ?: FenceConfig()
    }
    fun getGatherLimit(): Int {
        val value = getValue(KEY_GATHER_LIMIT, 0)
        // A stored 0, whether written or absent, maps to 5000. updateConfig stores 0 when
        // gatherLimit is null, so a missing server value gives 5000, while a server value of 200
        // gives 200.
        return if (value == 0) 5000 else value
    }
    fun getGroupUserLimit(): Int {
        val value = getValue(KEY_GROUP_USER_LIMIT, 0)
        // Same zero-means-default rule, with 50 as the fallback.
        return if (value == 0) 50 else value
    }
    fun getShareWay(): String = getValue(KEY_SAVE_CLICK_SHARE_WAY, "")
    fun setThConfig(configData: THConfigData) = saveValue(getUserKey(TH_SAFE_CONFIG), configData)

    fun getThConfig(): THConfigData? = MMKVStore.getValue(getUserKey(TH_SAFE_CONFIG), THConfigData::class.java)

    /**
     * Null removes the stored entry instead of writing null. The in-memory copy is updated in both
     * cases, so getThCompetitionInfo does not reload stale data.
     */
    fun setThCompetitionInfo(competitionInfo: CompetitionInfo?) {
        if (competitionInfo == null) {
            MMKVStore.remove(getUserKey(TH_COMPETITION_ID))
        } else {
            saveValue(getUserKey(TH_COMPETITION_ID), competitionInfo)
        }
        thCompetitionInfo = competitionInfo
    }

    fun getThCompetitionInfo(): CompetitionInfo? {
        // Storage is read only while the memo is null. If nothing is stored the memo stays null,
        // so every call queries storage again.
        if (thCompetitionInfo == null) {
            thCompetitionInfo = MMKVStore.getValue(getUserKey(TH_COMPETITION_ID), CompetitionInfo::class.java)
        }
        return thCompetitionInfo
    }

    /**
     * Falls back to 25 when no config is stored or the config returns null.
     */
    fun getShowCoinFenceDistance(): Int = getThConfig()?.getShowCoinFenceDistance() ?: 25

    fun setAdConfig(adConfig: TopAdData) = saveValue(getUserKey(AD_CONFIG), adConfig)

    fun getAdConfig(): TopAdData? = MMKVStore.getValue(getUserKey(AD_CONFIG), TopAdData::class.java)

    fun setOpenAdConfig(adConfig: String) = saveValue(getUserKey(AD_OPEN_CONFIG), adConfig)

    fun getOpenAdConfig(): String = getValue(getUserKey(AD_OPEN_CONFIG), "")

    fun setShowTreasure(isShowTreasure: Boolean) = saveValue(KEY_IS_SHOW_TREASURE, isShowTreasure)

    fun isShowTreasure(): Boolean = getValue(KEY_IS_SHOW_TREASURE, true)

    /**
     * Resets the show flag to true only when the open flag turns on from off. For example, stored
     * false and new true resets it, while stored true and new true leaves any hide choice in
     * place. With nothing stored, isOpenTreasure() already reads true, so a first true causes no
     * reset.
     */
    private fun setOpenTreasure(isOpenTreasure: Boolean) {
        // Must be read before saveValue overwrites the stored flag.
        val isChange = isOpenTreasure() != isOpenTreasure
        saveValue(KEY_IS_OPEN_TREASURE, isOpenTreasure)
        //活动开关发生改变，重置活动显示开关
        if (isOpenTreasure && isChange) {
            setShowTreasure(true)
        }
    }

    fun isOpenTreasure(): Boolean = getValue(KEY_IS_OPEN_TREASURE, true)

    /**
     * Typed Any because it yields either the config's icon or a drawable resource Int.
     */
    fun getThActivityIcon(): Any {
       return getThConfig()?.getActivityIcon() ?: R.drawable.commom_logo_treasure_hunt
    }

    private fun setTreasureActivityId(id: Long?) {
        saveValue(KEY_TREASURE_ACTIVITY_ID, id ?: INVALIDATE_ACTIVITY_ID)
    }

    // 获取寻宝得金币的活动ID
    fun getTreasureActivityId() : Long = getValue(KEY_TREASURE_ACTIVITY_ID, INVALIDATE_ACTIVITY_ID)

    fun getVirtualCatchVideoStatus(id: Long) : Boolean {
        // The key is the bare id plus the uid, so it shares a namespace with the other per-user
        // keys. It becomes true once saved and is never reset here.
        return getValue(getUserKey(id.toString()), false)
    }

    fun saveVirtualCatchVideoStatus(id: Long) {
        saveValue(getUserKey(id.toString()), true)
    }

    fun isShowRunning(): Boolean = getValue(KEY_IS_SHOW_RUNNING, false)

    /**
     * For example, key_fence with uid 42 gives "key_fence-42". The default uid is read at each
     * call, not once.
     */
    private fun getUserKey(key: String, userId: Long = UserCenter.currUid) = "$key-$userId"

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> getValue(key: String, defaultValue: T): T {
        // The result type comes from defaultValue, and a null from the store yields defaultValue.
        return (MMKVStore.get(key, defaultValue) ?: defaultValue) as T
    }

    private fun saveValue(key: String, value: Any?) {
        MMKVStore.put(key, value)
    }

    fun clearCache() {
        // Only these two memos are cleared; thCompetitionInfo and fenceConfig keep their in-memory
        // values.
        cacheReviewMode = null
        showFence = null
    }
}

/*
 * Groups per-user cached strings and a launch timestamp as properties delegated to MMKVPreference,
 * so reads and writes go to keys suffixed with the current uid.
 */
package io.cybezo.core.utils.mmkv

/**
 * 有需要根据用户区分的数据，可以在这里缓存
 *
 */
object MMKVUser {
    private const val COMMON_BOOT_POWER = "COMMON_BOOT_POWER"
    private const val NOW_DRAFT = "NOW_DRAFT"
    private const val POST_DRAFT = "POST_DRAFT"
    private const val POST_GOLD_HISTORY = "POST_GOLD_HISTORY"
    private const val LAST_LAUNCHER_TIME = "LAST_LAUNCHER_TIME"//APP上次启动的时间。

    /**
     * Gives every property here the same holder id; stored keys still differ only by name and uid.
     */
    private class UserPreference<T : Any>(key: String, default: T) : MMKVPreference<T>(key, default, "1234")

    var nowDraft: String by UserPreference(NOW_DRAFT, "")

    var postDraft: String by UserPreference(POST_DRAFT, "")

    var commonBootPower: String by UserPreference(COMMON_BOOT_POWER, "")

    var postGoldHistory: String by UserPreference(POST_GOLD_HISTORY, "")

    /**
     * A Long default selects getLong and putLong; it reads 0 until a time is stored for this user.
     */
    var lastLauncherTimestamp: Long by UserPreference(LAST_LAUNCHER_TIME, 0L)
}

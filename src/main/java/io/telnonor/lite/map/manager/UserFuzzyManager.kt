package io.telnonor.lite.map.manager

import io.cybezo.core.net.http.ApiResult
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.ShareLocationUserResult
import io.telnonor.lite.map.data.fuzzy.FuzzyInfo
import io.telnonor.lite.map.data.fuzzy.FuzzyMeInfo
import io.telnonor.lite.map.location.LocationTools
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.cos
import kotlin.math.sin

/**
 * Keeps the fuzzy list from the server: the users who blur their location to me, each with the
 * distance (metres) and angle (degrees from north) their shown position is moved by.
 */
class UserFuzzyManager private constructor() {

    private val fuzzyMeMap = ConcurrentHashMap<Long, FuzzyMeInfo>()
    /** Users I blur my location to. */
    private val fuzzyToSet = ConcurrentHashMap.newKeySet<Long>()
    /** Users I freeze my location for. */
    private val freezeToSet = ConcurrentHashMap.newKeySet<Long>()

    fun init(info: FuzzyInfo?) {
        fuzzyMeMap.clear()
        fuzzyToSet.clear()
        freezeToSet.clear()
        info?.fuzzyMe?.forEach { fuzzyMeMap[it.userId] = it }
        info?.fuzzyTo?.let { fuzzyToSet.addAll(it) }
        info?.freezeTo?.let { freezeToSet.addAll(it) }
    }

    fun isFuzzyTo(userId: Long): Boolean = fuzzyToSet.contains(userId)

    fun isFreezeTo(userId: Long): Boolean = freezeToSet.contains(userId)

    fun isFuzzyMe(userId: Long): Boolean = fuzzyMeMap.containsKey(userId)

    /**
     * The latitude shown for userId: moved north/south by the user's fuzzy offset, unchanged when
     * the user does not blur to me.
     */
    fun getFuzzyLat(userId: Long, lat: Double): Double {
        val info = fuzzyMeMap[userId] ?: return lat
        return lat + LocationTools.getMoveLat(info.distance * cos(Math.toRadians(info.angel)))
    }

    /**
     * The longitude shown for userId; lat is the raw latitude the east/west step is measured at.
     */
    fun getFuzzyLng(userId: Long, lat: Double, lng: Double): Double {
        val info = fuzzyMeMap[userId] ?: return lng
        return lng + LocationTools.getMoveLng(lat, info.distance * sin(Math.toRadians(info.angel)))
    }

    /** Users I do not share my location to, from the server's share list. */
    private val notShareLocationToSet = ConcurrentHashMap.newKeySet<Long>()

    /**
     * Loads the users I do not share my location to. A failed request keeps the last list.
     */
    suspend fun initShareLocationToList() {
        val result = UTIMRepo.api.getShareLocationUserList(hashMapOf("notSharedMe" to false, "notSharedTo" to true))
        val list = (result as? ApiResult.Success<ShareLocationUserResult>)?.data?.notSharedTo ?: return
        notShareLocationToSet.clear()
        list.forEach { notShareLocationToSet.add(it.userId) }
    }

    fun isNotShareLocationTo(userId: Long): Boolean = notShareLocationToSet.contains(userId)

    /**
     * My location mode towards these users changed: 1 visible, 2 frozen, 3 fuzzy, 4 not shared.
     */
    fun changeLocationMode(mode: Int, userIds: List<Long>) {
        userIds.forEach {
            fuzzyToSet.remove(it)
            freezeToSet.remove(it)
            notShareLocationToSet.remove(it)
            when (mode) {
                2 -> freezeToSet.add(it)
                3 -> fuzzyToSet.add(it)
                4 -> notShareLocationToSet.add(it)
            }
        }
    }

    fun onDestroy() {
        fuzzyMeMap.clear()
        fuzzyToSet.clear()
        freezeToSet.clear()
        notShareLocationToSet.clear()
    }

    companion object {
        private val instance by lazy { UserFuzzyManager() }

        fun get(): UserFuzzyManager = instance
    }
}

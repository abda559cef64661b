/*
 * Holds process-wide board state in a singleton: an in-memory map from post id to distance, plus
 * membership and verification flags that callers read and set directly.
 */
package io.telnonor.lite.bbs.cache

object CacheUtils {

    /***
     *  缓存Bbs的距离
     * */
    private val bbsCacheMap = hashMapOf<Long, Double>()

    /**
     * Returns null for a post whose distance was never stored. The map exists only in memory, so
     * it starts empty in each new process.
     */
    fun getDistanceByPostId(postId: Long): Double? {
        return bbsCacheMap[postId]
    }

    fun setDistanceByPostId(postId: Long, distance: Double) {
        bbsCacheMap[postId] = distance
    }

    /**
     * Returns a fixed value: operations always pass here, and needShowAuthTips always reports
     * false.
     */
    fun bbsOperationPass(): Boolean {
        return true
    }

    fun needShowAuthTips(): Boolean {
        return false
    }

    /// 给个默认值方便其他地方调用
    var isJoinedPlanet: Boolean = false


    /// 是否实名认证过
    var isAuthPassSchool: Boolean = false

    /// 是否在实名认证中
    var isAuthAuditing: Boolean = false

    /// 打开星球页时自动弹出加入流程
    var autoOpenPlanetJoin: Boolean = false
}

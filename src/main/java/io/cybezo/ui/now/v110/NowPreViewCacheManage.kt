/*
 * Holds, in memory for the whole process, the last index stored for each user id.
 */
package io.cybezo.ui.now.v110

object NowPreViewCacheManage {
    private val nowPerViewCache  = LinkedHashMap<Long, Int>()
    fun updatePerView(userId: Long, index:Int){
        nowPerViewCache[userId] = index
    }

    fun getIndexByUserId(userId: Long): Int {
        // Returns -1 when no index was stored for that user.
        return nowPerViewCache[userId] ?: -1
    }

}

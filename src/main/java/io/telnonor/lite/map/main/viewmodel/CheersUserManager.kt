package io.telnonor.lite.map.main.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.map.data.MarkerDataNew
import java.util.concurrent.ConcurrentHashMap

/**
 * Friends who cheered for me in the last minute. Their markers play the cheer animation; each
 * change of the set posts the affected user ids on changeCheerUserLiveData.
 */
object CheersUserManager {
    /** How long a friend's cheer stays shown, the same as the shake cooldown after a cheer. */
    private const val CHEER_SHOW_TIME = 60000L

    private val cheerUsers = ConcurrentHashMap<Long, Long>()
    private val handler = Handler(Looper.getMainLooper())

    val changeCheerUserLiveData = MutableLiveData<List<Long>>()

    fun init(owner: LifecycleOwner) {
        LiveEventBus.get<String>("FRIEND_CHEERS_MY").observe(owner) { uid ->
            val userId = uid?.toLongOrNull() ?: return@observe
            addCheerUser(userId)
        }
    }

    private fun addCheerUser(userId: Long) {
        val time = System.currentTimeMillis()
        cheerUsers[userId] = time
        changeCheerUserLiveData.value = listOf(userId)
        handler.postDelayed({
            // A newer cheer from the same friend keeps it shown for its own full minute.
            if (cheerUsers[userId] == time) {
                cheerUsers.remove(userId)
                changeCheerUserLiveData.value = listOf(userId)
            }
        }, CHEER_SHOW_TIME)
    }

    fun needPlayCheerAnim(userDataList: List<MarkerDataNew>?): Boolean {
        return userDataList?.any { cheerUsers.containsKey(it.markerId) } == true
    }
}

/*
 * Keeps a friend marker's status animations in step with UserLocationManager's wake-up checks, the
 * friend's invite time and a stored JSON list of accurate-location records. Each Lottie plays when
 * its condition holds and is cancelled otherwise.
 */
package io.telnonor.lite.map.marker

import com.google.gson.reflect.TypeToken

import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.FuzzyAccurateLocationBean
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.utils.KVUser

//刷新小睡状态
internal suspend fun UserMarker.refreshWakeUpState(user: FriendLocationInfoResult) {
    // 刷新小睡动画状态
    if (UserLocationManager.get()?.isWakeUp(user.userId, 100) == true) {
        binding.offlineLottie.playAnimation()
    } else {
        binding.offlineLottie.cancelAnimation()
    }
    // 刷新无位置动画状态
    if (UserLocationManager.get()?.isWakeUp(user.userId, 101) == true) {
        binding.notLocationLottie.playAnimation()
    } else {
        binding.notLocationLottie.cancelAnimation()
    }
    // 刷新地图分享权限动画状态
    binding.notShareLocationLottie.run {
        // This plays only while the current time is at most one day after shareLocationInviteTime.
        val oneDay = System.currentTimeMillis() <= user.shareLocationInviteTime + day
        if (oneDay) playAnimation() else cancelAnimation()
    }
    // Any exception while reading or parsing the stored list is swallowed, so the fuzzy animation
    // keeps its previous state.
    try {
        val str = KVUser.getUserAccurateLocation
        // When the stored string is blank, this is true, and that turns the fuzzy animation off
        // whatever the parse returns.
        val list = str.isBlank()
        val userAccurateLocationList =
            gson.fromJson<ArrayList<FuzzyAccurateLocationBean>>(str,
                object : TypeToken<ArrayList<FuzzyAccurateLocationBean?>?>() {}.type)
        // Only the first record with this userId counts.
        val userAccurateStatus = userAccurateLocationList?.firstOrNull {
            it.userId == user.userId
        }
        // 刷新模糊定位动画状态，当精确位置存在时，
        // 则需要一直播放否则执行用户位置模糊
        (userAccurateStatus != null && System.currentTimeMillis() < userAccurateStatus.time + day && !list).run {
            if (this) binding.fuzzyLottie.playAnimation()
            else binding.fuzzyLottie.cancelAnimation()
        }
    } catch (e: Exception) {

    }
}

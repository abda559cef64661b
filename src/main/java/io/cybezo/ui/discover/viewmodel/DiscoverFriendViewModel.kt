package io.cybezo.ui.discover.viewmodel

import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.discover.RecommendFriendResult
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.DelRecommendFriend
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.launch

/**
 * "People you may know" on the friends page: loads the recommended users a page at a time and
 * removes one from the recommendations.
 */
class DiscoverFriendViewModel : BaseViewModel() {

    /**
     * The last page loaded, or null when the request failed.
     */
    val peopleList = MutableLiveData<List<RecommendFriendResult>?>()

    /**
     * Whether the server removed the user from the recommendations.
     */
    val removePeople = MutableLiveData<Boolean>()

    fun loadPeopleList(page: Int) {
        launch {
            val result = TelnonorRepo.api.loadRecommend(page)
            peopleList.value = if (result is ApiResult.Success) result.data else null
        }
    }

    fun removePeopleByUserId(userId: Long) {
        launch {
            val result = TelnonorRepo.api.delRecommendFriend(DelRecommendFriend(userId))
            removePeople.value = result is ApiResult.Success && result.data.success
        }
    }
}

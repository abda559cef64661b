/*
 * Loads up to 200 ranked entries through PlaceRankCase, puts the caller's own rank first, and
 * publishes the list; isEnd tells whether that cap was reached.
 */
package io.telnonor.lite.map.place.viewmodel

import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.place.PlaceRankData

class PlaceRankViewModel : BaseViewModel() {

    private val placeRankCase by lazy {
        PlaceRankCase()
    }

    val placeRankLiveData by lazy {
        MutableLiveData<ArrayList<PlaceRankData>>()
    }

    fun loadPlaceRank(placeId: Long, selfRank: PlaceRankData?) {
        launch {
            val list = placeRankCase.loadPlaceRank(placeId, 200)
            //返回的数据是200以内，但添加 selfRank 后会出现200+1
            if (list != null) {
                selfRank?.let { item ->
                    item.selfHeader = true
                    list.add(0, item)
                }
            }
            // A null result publishes an empty list, so observers get no null from this path.
            placeRankLiveData.value = list ?: arrayListOf()
        }
    }

    fun isEnd(rankList: ArrayList<PlaceRankData>, selfRank: PlaceRankData?): Boolean {
        val size = rankList.size
        // For example, 200 fetched entries plus a self row give 201 and count as the end, while
        // 199 entries plus a self row give 200 and do not.
        return size == 200 + if (selfRank == null) 0 else 1
    }
}

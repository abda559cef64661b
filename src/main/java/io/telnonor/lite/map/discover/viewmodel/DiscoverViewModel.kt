package io.telnonor.lite.map.discover.viewmodel

import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.analyze.AnalyzeEventKey
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.appwidget.AppWidgetNowFriend
import io.telnonor.lite.map.data.discover.DiscoverGroupData
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.discover.DiscoverCampusData
import io.cybezo.net.TelnonorRepo

class DiscoverViewModel : BaseViewModel() {

    val campusList = MutableLiveData<ArrayList<DiscoverCampusData>?>()

    val nowList = MutableLiveData<ArrayList<AppWidgetNowFriend>?>()

    val groupList = MutableLiveData<ArrayList<DiscoverGroupData>?>()

    /**
     * Posts the page's Nows, or null when the request fails. limitId and limitTime are the id and
     * time of the last Now already shown (null for the first page).
     */
    fun loadNowList(page: Int, size: Int, limitId: Long?, limitTime: Long?) {
        launchOnUiTryCatch {
            val response = TelnonorRepo.api.discoverNowList(page, size, limitId, limitTime)
            if (response is ApiResult.Success) {
                nowList.postValue(response.data)
            } else {
                nowList.postValue(null)
            }
        }
    }

    /**
     * Posts the page's public (recommend 1) groups, or null when the request fails.
     */
    fun loadGroupList(page: Int, size: Int) {
        launchOnUiTryCatch {
            val response = TelnonorRepo.api.discoverGroupList(page, size, 1, 0)
            if (response is ApiResult.Success) {
                groupList.postValue(response.data)
            } else {
                groupList.postValue(null)
            }
        }
    }

    /**
     * Posts the page's campuses, or null when the request fails.
     */
    fun loadCampusList(page: Int, size: Int) {
        launchOnUiTryCatch {
            val response = TelnonorRepo.api.discoverCampusList(page, size)
            if (response is ApiResult.Success) {
                campusList.postValue(response.data)
            } else {
                campusList.postValue(null)
            }
        }
    }

    fun analyzeEnterDiscoverMain() {
        Analyze.event(AnalyzeEventKey.EVENT_KEY_DISCOVER_ENTER)
    }

    fun analyzeCloseDiscoverMain(tabIndex: Int) {
        Analyze.event(AnalyzeEventKey.EVENT_KEY_DISCOVER_CLOSE, mapOf("tab" to getTabName(tabIndex)))
    }

    fun analyzeSwitchTab(tabIndex: Int) {
        Analyze.event(AnalyzeEventKey.EVENT_KEY_DISCOVER_TAB_SWITCH, mapOf("tab" to getTabName(tabIndex)))
    }

    fun analyzeTabRequest(tabIndex: Int, count: Int) {
        Analyze.event(
            AnalyzeEventKey.EVENT_KEY_DISCOVER_TAB_REQUEST,
            mapOf("tab" to getTabName(tabIndex), "count" to count)
        )
    }

    fun bbsListScroll(tabIndex: Int) {
        Analyze.event(AnalyzeEventKey.DISCOVER_TAB_SCROLLING, mapOf("tab" to getTabName(tabIndex)))
    }

    fun analyzeDiscoverCampusVisible(plantId: String) {
        Analyze.event(AnalyzeEventKey.EVENT_KEY_DISCOVER_CAMPUS_LIST_VISIBLE, mapOf("id" to plantId))
    }

    fun nowPostBtnClick() {
        Analyze.event(AnalyzeEventKey.DISCOVER_NOW_PUBLISH_CLICK)
    }

    fun analyzeGroupCreate() {
        Analyze.event(AnalyzeEventKey.GROUP_CREATE_CLICK, mapOf("from" to "discover"))
    }

    fun bbsPostBtnClick() {
        Analyze.event(AnalyzeEventKey.PUBLISH_DISCOVER_OPEN_CLICK, mapOf("type" to "bbs"))
    }

    /**
     * The tabs of the discover page in their order: Now, groups, message boards, campuses.
     */
    private fun getTabName(tabIndex: Int): String {
        return when (tabIndex) {
            0 -> "now"
            1 -> "group"
            2 -> "bbs"
            3 -> "campus"
            else -> tabIndex.toString()
        }
    }
}

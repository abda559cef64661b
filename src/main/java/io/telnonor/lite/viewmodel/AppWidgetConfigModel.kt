/*
 * Loads data for configuring home-screen widgets: a friend list and a filtered list of memorial
 * days, each fetched through WidgetRepo.appWidgetApi in a coroutine and published to its own
 * MutableLiveData with postValue. Callers observe the LiveData from getFriendList or getDayList,
 * then trigger the matching fetch. On an ApiError the LiveData receives null, so observers must
 * handle null; on an exception only a log line is written and the last value stays.
 * analyzeWidgetSetting records widget setting choices as an analytics event.
 */
package io.telnonor.lite.viewmodel

import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.appwidget.AppWidgetDayData
import io.telnonor.lite.appwidget.AppWidgetFriendData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.net.WidgetRepo
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppWidgetConfigModel : BaseViewModel() {

    private val friendList: MutableLiveData<ArrayList<AppWidgetFriendData>> = MutableLiveData()

    /**
     * Returns the mutable holder itself, so callers can also write to it.
     */
    fun getFriendList(): MutableLiveData<ArrayList<AppWidgetFriendData>> {
        return friendList
    }

    //获取好友列表
    fun getFriendsByUserId() {
        CTLog.d(" AppWidget getFriendsByUserId ${WidgetRepo.token} ")
        launch {
            try {
                val result = WidgetRepo.appWidgetApi.getFriends()
                CTLog.d(" AppWidget friendList $result ")
                // Only Success and ApiError post a value; any other result leaves friendList
                // unchanged.
                if (result is ApiResult.Success) {
                    friendList.postValue(result.data)
                }
                if (result is ApiResult.ApiError) {
                    friendList.postValue(null)
                }
            } catch (e: Exception) {
                CTLog.e(" AppWidget friendList error ${e.message} ")
            }
        }
    }

    private fun getMockFriends(): ArrayList<AppWidgetFriendData> {
        val dataList = ArrayList<AppWidgetFriendData>()
        // The range 0..10 is inclusive, giving eleven entries with ids and names 1 through 11.
        for (i in 0..10) {
            dataList.add(
                AppWidgetFriendData(
                    1,
                    (i + 1).toLong(),
                    "${i + 1}",
                    null,
                    "https://img0.baidu.com/it/u=1271524887,2752212953&fm=253&fmt=auto?w=130&h=170"
                )
            )
        }
        return dataList
    }


    private val dayList: MutableLiveData<ArrayList<AppWidgetDayData>> = MutableLiveData()

    fun getDayList(): MutableLiveData<ArrayList<AppWidgetDayData>> {
        return dayList
    }

    fun getMemorialDayList(relateId: Long) {
        CTLog.d(" AppWidget getDayList ${WidgetRepo.token} ")
        launch {
            try {
                val result = WidgetRepo.appWidgetApi.getMemorialDayList(relateId)
                CTLog.d(" AppWidget getDayList ${result} ")
                if (result is ApiResult.Success) {
                    val list = arrayListOf<AppWidgetDayData>()
                    result.data.commenrationItems?.forEach {
                        // Keeps an item only when commenorateType is not 1 and commenorateTime is
                        // set; a null commenrationItems yields an empty list, which is still
                        // posted.
                        if (it.commenorateType != 1 && it.commenorateTime != null) {
                            list.add(it)
                        }
                    }
                    dayList.postValue(list)
                }
                if (result is ApiResult.ApiError) {
                    dayList.postValue(null)
                }
            } catch (e: Exception) {
                CTLog.e(" AppWidget getDayList error ${e.message} ")
            }
        }
    }

    fun getMockDayList() {
        launch {
            // Posts a single fixed entry to dayList after a two-second delay.
            delay(2000)
            val list = arrayListOf<AppWidgetDayData>()
            list.add(
                AppWidgetDayData(1, "纪念日标题")
            )
            dayList.postValue(list)
        }
    }

    fun analyzeWidgetSetting(type: Int, choice: Int) {
        Analyze.event(
            "widget_setting",
            mutableMapOf(
                "id" to type + 1,
                "choice" to choice
            )
        )
    }


}

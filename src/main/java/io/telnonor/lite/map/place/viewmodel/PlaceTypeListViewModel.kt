/*
 * Caches all place types, fetched once from the API, and publishes those whose localized name
 * contains a keyword. fetchPlaceType fills originalData on first use and filters in memory after
 * that. dealSelected copies selection flags by id from a caller's list onto the items shown.
 */
package io.telnonor.lite.map.place.viewmodel

import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.place.PlaceTypeInfo
import io.telnonor.lite.map.utils.PlaceUtil
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo

class PlaceTypeListViewModel : BaseViewModel() {

    var originalData: ArrayList<PlaceTypeInfo> = arrayListOf()

    val placeTypeList by lazy {
        MutableLiveData<List<PlaceTypeInfo>>()
    }

    fun fetchPlaceType(keyword: String?) {
        if (originalData.isNotEmpty()) {
            placeTypeList.value = getPlaceTypeByKeyword(keyword)
        } else {
            launchOnUiTryCatch(
                block = {
                    val resultAllPlaceType =
                        TelnonorRepo.api.fetchAllPlaceType()
                    val data = arrayListOf<PlaceTypeInfo>()
                    if (resultAllPlaceType is ApiResult.Success) {
                        data.addAll(resultAllPlaceType.data)
                    }
                    originalData.clear()
                    originalData.addAll(data)
                    placeTypeList.value = getPlaceTypeByKeyword(keyword)
                },
                error = { _ ->
                    placeTypeList.value = arrayListOf()
                }
            )
        }
    }

    /**
     * 根据关键词进行模糊搜索
     */
    private fun getPlaceTypeByKeyword(keyword: String?): ArrayList<PlaceTypeInfo> {
        return if (!keyword.isNullOrEmpty()) {
            val newData = arrayListOf<PlaceTypeInfo>()
            originalData.forEach {
                val contain =
                    containKeyword(it, keyword)
                if (contain) {
                    newData.add(it)
                }
            }
            newData
        } else {
            // With no keyword, the cached list itself is returned rather than a copy, so later
            // changes to originalData reach what was published.
            originalData
        }
    }

    private fun containKeyword(placeTypeInfo: PlaceTypeInfo, keyword: String): Boolean {
        val currentLanguageName =
            PlaceUtil.getNameByLanguage(placeTypeInfo.name)
        // Matching is a case-sensitive substring test on the localized name.
        return currentLanguageName.contains(
            keyword
        )
    }

    fun dealSelected(
        newList: List<PlaceTypeInfo>,
        selectedTypes: ArrayList<PlaceTypeInfo>?
    ) {
        selectedTypes?.let {
            newList.forEach {
                // An item is selected only if some selected entry in selectedTypes has the same
                // id. A null selectedTypes leaves every flag unchanged.
                it.selected = selectedTypes.any { info1 -> info1.selected && it.id == info1.id }
            }
        }
    }

}

/*
 * Keeps the player's gift props in a LiveData map from prop id to a list of GiftPropData, seeded
 * with empty lists for ids 1 to 5. checkSendProp waits two seconds and then builds an id-1 prop.
 * It publishes that prop through the giftPropData state flow, appends it to the map, posts the map
 * and opens the gift prop screen through NavService. getGiftPropList replaces the map's contents
 * with a fixed list. getPropCount and getBestTime read totals and the earliest end time per id
 * from the map. A catch flag set from outside can suppress the send in checkClickCatchStatus.
 */
package io.telnonor.lite.map.treasureHunt.virtual.prop

import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.treasureHunt.GiftPropData
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.nav.NavService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GiftPropViewModel : BaseViewModel() {
    /**
     * Starts from a GiftPropData built from id 1 alone, and is replaced by each prop that
     * checkSendProp creates.
     */
    private val _giftPropData = MutableStateFlow(GiftPropData(1))
    val giftPropData: StateFlow<GiftPropData> = _giftPropData.asStateFlow()
    val giftPropMap: MutableLiveData<HashMap<Long, ArrayList<GiftPropData>>>
    private var isClickCatch = false

    /**
     * Seeds ids 1 to 5 with empty lists, so looking up those ids yields a list rather than null.
     */
    init {
        val propMap = hashMapOf<Long,ArrayList<GiftPropData>>()
        propMap[1] = arrayListOf()
        propMap[2] = arrayListOf()
        propMap[3] = arrayListOf()
        propMap[4] = arrayListOf()
        propMap[5] = arrayListOf()
        giftPropMap = MutableLiveData(propMap)
    }

    fun setClickCatchStatus(status:Boolean){
        isClickCatch = status
    }

    /**
     * Returns while the flag from setClickCatchStatus is true. Otherwise each call launches
     * another delayed checkSendProp.
     */
    fun checkClickCatchStatus(){
        if (isClickCatch){
            return
        }
        checkSendProp()
    }

    /**
     * Sums getNumValue over the id's list. The result is 0 when the id has no list or the list is
     * empty.
     */
    fun getPropCount(id:Long):Int{
        var count = 0
        val arrayListOf = giftPropMap.value?.get(id)
        if (arrayListOf!=null){
            for (data in arrayListOf){
                count += data.getNumValue()
            }
        }
        return count
    }

    fun getBestTime(id:Long):Long{
        var currTime = 0L
        val arrayListOf = giftPropMap.value?.get(id)
        if (arrayListOf!=null){
            for (data in arrayListOf){
                // A value of 0 marks "not yet set", so the first entry seeds the minimum. For
                // example, end times 500, 300 and 800 give 300. An unknown id or an empty list
                // returns 0.
                if (currTime == 0L){
                    currTime = data.getEndTimeValue()
                    continue
                }
                if (data.getEndTimeValue() < currTime){
                    currTime = data.getEndTimeValue()
                }
            }
        }
        return currTime
    }

    fun checkSendProp() {
        launch {
            delay(2000)
            // prop expires 5 hours from now
            val data = GiftPropData(1, 1, System.currentTimeMillis()+18000000L)
            _giftPropData.value = data
            // Appends to the existing list for the prop's id, creating one if it is missing. The
            // same map instance is then posted before navigation opens the prop.
            val propMap = giftPropMap.value?: hashMapOf()
            val arrayListOf = propMap.get(data.id)?: arrayListOf()
            arrayListOf.add(data)
            propMap[data.id] = arrayListOf
            giftPropMap.postValue(propMap)
            NavService.mapNav.openGiftProp(data)
        }
    }

    fun getGiftPropList(){
        launch {
            val list = arrayListOf(
                GiftPropData(1, 5, System.currentTimeMillis()+18000000L),
                GiftPropData(2, 3, System.currentTimeMillis()+18000000L),
                GiftPropData(1, 2, System.currentTimeMillis()+18000000L))

            val propMap = giftPropMap.value?: hashMapOf()
            // Clearing every list first keeps the keys but drops entries from earlier loads or
            // sends, so only the fixed list below remains.
            for (mutableEntry in propMap) {
                mutableEntry.value.clear()
            }
            for (data in list){
                val arrayListOf = propMap.get(data.id)?: arrayListOf()
                arrayListOf.add(data)
                // Only ids without a key need the new list stored. Lists that already exist were
                // filled in place.
                if (!propMap.containsKey(data.id)){
                    propMap[data.id] = arrayListOf
                }
            }
            giftPropMap.postValue(propMap)
        }
    }

    companion object{
        /**
         * Ids 1 to 5 each map to their own drawable. Any other id falls back to the id-1 drawable,
         * and getPropImg follows the same rule.
         */
        fun getPropBg(id:Long):Int{
            return when(id){
                2L ->  R.drawable.icon_th_prop_lighting_2
                3L ->  R.drawable.icon_th_prop_lighting_3
                4L ->  R.drawable.icon_th_prop_lighting_4
                5L ->  R.drawable.icon_th_prop_lighting_5
                1L ->  R.drawable.icon_th_prop_lighting_1
                else -> R.drawable.icon_th_prop_lighting_1
            }
        }
        fun getPropImg(id:Long):Int{
            return when(id){
                2L ->  R.drawable.icon_th_prop_capsule_2
                3L ->  R.drawable.icon_th_prop_capsule_3
                4L ->  R.drawable.icon_th_prop_capsule_4
                5L ->  R.drawable.icon_th_prop_capsule_5
                1L ->  R.drawable.icon_th_prop_capsule_1
                else -> R.drawable.icon_th_prop_capsule_1
            }
        }
    }
}

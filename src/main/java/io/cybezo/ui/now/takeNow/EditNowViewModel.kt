/*
 * Drives the planet-label and share-friend sections of a fragment's edit screen. It fetches data
 * through TelnonorRepo.api and writes results straight into the fragment's binding.
 * requestPlanetLabel loads planets into allStyleList and can preselect one by id. It then either
 * fills the adapter with up to four unselected labels or shows the chosen planet's name. The
 * changSelect overloads and changUnSelectPlanet switch between the chosen-planet view and the
 * label list, sharing currentSelectPlanetLabel and allStyleList. loadShareFriend publishes recent
 * share targets to lastNowShareFriendList and a joined text line, while the analyze methods only
 * log events.
 */
package io.cybezo.ui.now.takeNow

import kotlinx.coroutines.launch
import android.view.View
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.LastNowShareFriendList
import io.cybezo.data.PlanetLabel
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.takePicture.adapter.SelectPlanetLabelAdapter
import io.cybezo.utwidget.utils.i18n

class EditNowViewModel : BaseViewModel() {
    /**
     * Set only by the id lookup in requestPlanetLabel and never cleared, so that planet stays
     * pinned at the front of allStyleList after the selection is dropped.
     */
    var fromPlanetLabel: MapStyleInfo? = null
        private set
    /**
     * Null means no planet is chosen and the label list is shown instead of the planet title.
     */
    var currentSelectPlanetLabel: MapStyleInfo ?= null
        private set

    /**
     * Each successful requestPlanetLabel call appends to this list, and nothing here clears it, so
     * repeated calls accumulate entries.
     */
    val allStyleList = arrayListOf<MapStyleInfo>()

    val lastNowShareFriendList : MutableLiveData<List<LastNowShareFriendList>> by lazy {
        MutableLiveData<List<LastNowShareFriendList>>()
    }

    fun requestPlanetLabel(mSelectPlanetLabelAdapter:SelectPlanetLabelAdapter, selectPlanetId: Long?, fragment: NowEditFragment) {
        launch {
            // infoDeferred holds a finished result, so the list request completes before the id
            // lookup begins and the two calls run one after the other.
            val infoDeferred = TelnonorRepo.api.getDiscoverPlanetList(0)
            // A null, zero or negative id skips the lookup, leaving both planet fields unchanged.
            if((selectPlanetId ?: 0L) > 0L){
                val result =  TelnonorRepo.api.getPlanetInfoById(selectPlanetId!!)
                if(result is ApiResult.Success){
                    currentSelectPlanetLabel = result.data
                    fromPlanetLabel = result.data
                }
            }
            if(infoDeferred is ApiResult.Success) {
                switchMainThread {
                    allStyleList.addAll(infoDeferred.data)
                    if(fromPlanetLabel != null){
                        // Removes every entry sharing the fetched planet's plantId, then puts it
                        // first, so [A,B,C] with fetched B becomes [B,A,C] with no duplicate.
                        val iterator = allStyleList.iterator()
                        while (iterator.hasNext()){
                            val item = iterator.next()
                            if(item.plantId == fromPlanetLabel!!.plantId){
                                iterator.remove()
                            }
                        }
                        allStyleList.add(0, fromPlanetLabel!!)
                    }
                   if(currentSelectPlanetLabel == null) {
                       // Only the first four entries are offered at first, so seven planets give
                       // four labels and three planets give three.
                       if(allStyleList.size > 4){
                           // subList is a view backed by allStyleList; it is only read here,
                           // before any further change to the list.
                           val initList = allStyleList.subList(0, 4)
                           initList.forEach {
                               val label = PlanetLabel(1, it)
                               label.isSelect = false
                               mSelectPlanetLabelAdapter.addData(label)
                           }
                       }else{
                           allStyleList.forEach {
                               val label = PlanetLabel(1, it)
                               label.isSelect = false
                               mSelectPlanetLabelAdapter.addData(label)
                           }
                       }
                   }else{
                        //默认选择行星
                        fragment.mBinding.planeTitleView.text = currentSelectPlanetLabel!!.name
                        fragment.mBinding.planetLabelList.visibility = View.GONE
                        fragment.mBinding.planetImage.url(R.drawable.ic_now_can_planet_xx)
                   }
                }
            }else{
                // If the list request fails, the whole planet section is hidden, even when the id
                // lookup succeeded.
                fragment.mBinding.planetRootView.visibility = View.GONE

            }
        }
    }

    /**
     * A label without info is ignored, leaving the current selection and the views as they were.
     */
    fun changSelectPlanetLabelData(planetLabel1: PlanetLabel, fragment: NowEditFragment) {
        if(planetLabel1.info == null ) return
        currentSelectPlanetLabel = planetLabel1.info
        fragment.mBinding.planeTitleView.text = currentSelectPlanetLabel!!.name
        fragment.mBinding.planetLabelList.visibility = View.GONE
        fragment.mBinding.planetImage.url(R.drawable.ic_now_can_planet_xx)
    }

    /**
     * Performs the same updates as the PlanetLabel overload, for callers that hold a MapStyleInfo
     * directly.
     */
    fun changSelectPlanetLabelData(planetLabel: MapStyleInfo, fragment: NowEditFragment){
        currentSelectPlanetLabel = planetLabel
        fragment.mBinding.planeTitleView.text = currentSelectPlanetLabel!!.name
        fragment.mBinding.planetLabelList.visibility = View.GONE
        fragment.mBinding.planetImage.url(R.drawable.ic_now_can_planet_xx)
    }


    /**
     * Puts the share-friend section in its title-only state; loadShareFriend later shows
     * shareFriendLastList if recent friends exist.
     */
    fun initShareFriend(nowEditFragment: NowEditFragment) {
        nowEditFragment.mBinding.shareFriendLastList.visibility = View.GONE
        nowEditFragment.mBinding.shareFriendListRootView.visibility = View.GONE
        nowEditFragment.mBinding.shareFriendTitle.visibility = View.VISIBLE
        nowEditFragment.mBinding.shareFriendTitleView.visibility = View.VISIBLE
    }

    /**
     * Clears the selection and rebuilds the adapter from an empty list using the same first-four
     * rule as requestPlanetLabel. fromPlanetLabel remains first in allStyleList, so it is the
     * first label offered again.
     */
    fun changUnSelectPlanet(mSelectPlanetLabelAdapter: SelectPlanetLabelAdapter, nowEditFragment: NowEditFragment) {
        currentSelectPlanetLabel = null
        mSelectPlanetLabelAdapter.setList(arrayListOf())

        if(allStyleList.size > 4){
            val initList = allStyleList.subList(0, 4)
            initList.forEach {
                val label = PlanetLabel(1, it)
                label.isSelect = false
                mSelectPlanetLabelAdapter.addData(label)
            }
        }else{
            allStyleList.forEach {
                val label = PlanetLabel(1, it)
                label.isSelect = false
                mSelectPlanetLabelAdapter.addData(label)
            }
        }

        nowEditFragment.mBinding.planeTitleView.text = i18n("now_edit_planet")
        nowEditFragment.mBinding.planetLabelList.visibility = View.VISIBLE
        nowEditFragment.mBinding.planetImage.url(R.drawable.ic_s_now_goto)
    }

    fun loadShareFriend(nowEditFragment: NowEditFragment) {
       // Any exception from the request is caught and only printed, leaving the views untouched.
       launchOnIoTryCatch({
           val pageListResult = TelnonorRepo.api.getLastNowShareFriendList()
           if(pageListResult is ApiResult.Success && pageListResult.data.isNotEmpty()){
               // postValue is used because it may be called off the main thread, unlike setValue.
               lastNowShareFriendList.postValue(pageListResult.data)
               switchMainThread {
                   nowEditFragment.mBinding.shareFriendLastList.visibility = View.VISIBLE
                   val builder = StringBuilder()
                   builder.append(i18n("now_edit_share_tag"))
                   pageListResult.data.forEachIndexed { index, it ->
                       val postfix = if(index == pageListResult.data.size - 1) "" else ","
                       builder.append(it.showName)
                       builder.append(postfix)
                   }
                   val result = builder.toString()
                   nowEditFragment.mBinding.shareFriendLastList.text = result
               }
           }else{
               // An empty or failed result hides the recent-friends line.
               switchMainThread {
                   nowEditFragment.mBinding.shareFriendLastList.visibility = View.GONE
               }
           }

       }, { e->
           e.printStackTrace()
       })
    }

    /**
     * Only records the analytics event; no sharing happens here.
     */
    fun analyzeShareToChat() {
        Analyze.event("now_share_to_chat_click")
    }

    fun analyzeShareToChatConfirm() {
        Analyze.event("now_share_to_chat_confirm")
    }
}

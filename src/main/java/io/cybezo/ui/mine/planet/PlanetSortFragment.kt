/*
 * Shows a modal list of the planets the user has joined and lets them reorder it by dragging. On
 * start it loads every joined planet, keeps the one with layoutType 1 aside as selfiePlant, and
 * fills the adapter and planetsData with the rest. When a drag ends with a changed order, it sends
 * the selfie id followed by the new order to plantSetting. planetsData serves as the reference
 * order: on failure the adapter is reset from it, and on success it is refreshed from the adapter
 * and a "key_update_planet_album" event is posted.
 */
package io.cybezo.ui.mine.planet

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.data.Plant
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetSortBinding
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import kotlinx.coroutines.launch

class PlanetSortFragment : BaseBindModalFragment<FragmentPlanetSortBinding>() {

    /**
     * Planet with layoutType 1, which is kept out of the draggable list; when present, its id is
     * put first in every order sent from the drag handler.
     */
    private var selfiePlant: Plant? = null
    /**
     * Reference order that each drag result is compared against and that the adapter is reset from
     * when saving fails.
     */
    private val planetsData: MutableList<Plant> = mutableListOf()
    override fun getLayout() = R.layout.fragment_planet_sort

    override var isShowRainbowView: Boolean
        get() = true
        set(value) {}

    override val mBaseModalStyle: Int = 4

    override fun initView() {
        super.initView()
        val planetSortAdapter = PlanetSortAdapter()
        binding.rvPlanet.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvPlanet.adapter = planetSortAdapter
        planetSortAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                // Comparing id arrays means no request is sent when a drag ends in the same order
                // it started, for example ids [5,7] before and after.
                val oldPlanetSet = planetsData.map {
                    (it as Plant).plantId
                }.toIntArray()
                val newPlanetSet = planetSortAdapter.data.map {
                    (it as Plant).plantId
                }.toIntArray()
                if (!oldPlanetSet.contentEquals(newPlanetSet)) {
                    launch {
                        val newPlanetSet1 = planetSortAdapter.data.map {
                            (it as Plant).plantId
                        }.toIntArray()
                        // the selfie planet always stays first
                        val tempList = ArrayList<Int>()
                        selfiePlant?.apply {
                            tempList.add(this.plantId)
                        }
                        // With a selfie id of 3 and list ids [5,7], plantIds becomes [3,5,7];
                        // without a selfie planet it is just [5,7].
                        tempList.addAll(newPlanetSet1.toList())

                        val pareMap = HashMap<String, Any>()
                        pareMap["plantIds"] = tempList
                        ViewLoading.show(context)
                        when (val result = TelnonorRepo.discoverApi.plantSetting(pareMap)) {
                            is ApiResult.Success -> {
                                true
                            }

                            is ApiResult.Failure -> {
                                // On failure the loading view is closed and the adapter is reset
                                // from planetsData before leaving, so the success steps below are
                                // skipped.
                                ViewLoading.dismiss(context)
                                planetSortAdapter.setList(planetsData)
                                return@launch
                            }
                        }
                        ViewLoading.dismiss(context)
                        // After a successful save, planetsData is refilled from the adapter so the
                        // next drag is compared against the saved order.
                        planetsData.clear()
                        planetsData.addAll(planetSortAdapter.data)

                        // Listeners on this key are told the planet order changed.
                        LiveEventBus.get<Boolean>("key_update_planet_album").post(true)
                    }
                }
            }


        })
        launch {
            when (val result = TelnonorRepo.discoverApi.listAllJoinPlanets()) {
                is ApiResult.Success -> {
                    val data = result.data
                    selfiePlant = data.firstOrNull { (it as Plant).layoutType == 1 }
                    planetsData.addAll(data.filter { (it as Plant).layoutType != 1 })
                    // Dragging is only enabled when at least two planets besides the selfie planet
                    // are listed, since a single row has nothing to swap with.
                    planetSortAdapter.draggableModule.isDragEnabled = (planetsData.size > 1)
                    planetSortAdapter.setList(planetsData)
                }

                is ApiResult.Failure -> {
                    // On failure the list stays empty and dragging stays off.
                    return@launch
                }
            }
        }
    }

    /**
     * Sends the given planets' ids in list order as plantIds while a loading view is shown; unlike
     * the drag handler, it does not prepend the selfie planet id and sends an IntArray.
     */
    private fun sortPlant(data: MutableList<Plant>) {
        launch {
            val newPlanetSet = data.map {
                it.plantId
            }.toIntArray()
            val pareMap = HashMap<String, Any>()
            pareMap["plantIds"] = newPlanetSet
            ViewLoading.show(context)
            when (val result = TelnonorRepo.discoverApi.plantSetting(pareMap)) {
                is ApiResult.Success -> {
                    true
                }

                is ApiResult.Failure -> {
                    false
                }
            }
            ViewLoading.dismiss(context)
        }
    }


    /**
     * Binds each row's icon and plantName; the DraggableModule interface gives the adapter the
     * draggableModule used above for drag-to-reorder.
     */
    inner class PlanetSortAdapter :
        BaseQuickAdapter<Plant, BaseViewHolder>(R.layout.item_planet_sort),
        DraggableModule {
        override fun convert(holder: BaseViewHolder, item: Plant) {
            val imgPlanet = holder.getView<AppCompatImageView>(R.id.imgPlanet)
            val tvName = holder.getView<UTTextView>(R.id.tvName)
            imgPlanet.url(item.icon)
            tvName.text = item.plantName
        }

    }
}

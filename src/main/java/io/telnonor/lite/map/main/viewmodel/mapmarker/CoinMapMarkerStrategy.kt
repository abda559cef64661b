/*
 * Draws treasure-hunt coins on the map: each coin is a bitmap marker, plus a radius circle for
 * coins that have been thrown. insert queues drawing work on markerLoadUtil under the item's key,
 * and delete cancels that queued work. update compares each existing overlay's CoinExtObj snapshot
 * with fresh CoinData and changes only the fields that differ. Icons come from one of two view
 * bindings, each inflated once and reused, which are rendered to bitmaps. So building a bitmap
 * rebinds shared views and must finish before the next coin is drawn.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import androidx.core.view.isVisible
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.ext.getSp
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.utils.getCoinBgResId
import io.telnonor.lite.map.main.utils.getCoinResId
import io.telnonor.lite.map.main.utils.getExchangeCoinBgResId
import io.telnonor.lite.map.main.utils.getExchangedCoinResId
import io.telnonor.lite.map.model.IUTBaseModel
import io.telnonor.lite.map.model.IUTCircle
import io.telnonor.lite.map.model.IUTMarker
import io.telnonor.lite.map.model.UTCircleOptions
import io.telnonor.lite.map.treasureHunt.utils.THRouteUtils
import io.telnonor.lite.modules.map.databinding.MapMarkerCoinBinding
import io.telnonor.lite.modules.map.databinding.MapMarkerCoinExchangedBinding
import io.cybezo.core.base.BaseApplication

@SuppressLint("UseKtx")
class CoinMapMarkerStrategy(private val markerLoadUtil: MarkerLoadUtil) :
    IMapMarkerStrategy {
    /**
     * Inflated on first use and then rebound for every normal coin, so only one coin layout ever
     * exists at a time.
     */
    private var mapCoinBinding: MapMarkerCoinBinding? = null
    /**
     * Same reuse as mapCoinBinding, but for the greyed layout used by ready, waiting, exchanged
     * and abandoned coins.
     */
    private var mapCoinExchangedBinding: MapMarkerCoinExchangedBinding? = null
    /**
     * Colors and sizes are computed lazily, once per strategy instance, and then shared by every
     * circle and offset calculation.
     */
    private val fillColor: Int by lazy {
        Color.parseColor("#333586F7")
    }
    private val strokeColor: Int by lazy {
        Color.parseColor("#FFFFFE")
    }
    /**
     * Used as the circle's stroke width and, tripled, as part of the marker offset.
     */
    private val dp2: Float by lazy {
        2f.getDp()
    }
    private val sp10 by lazy {
        10f.getSp()
    }
    private val sp12 by lazy {
        12f.getSp()
    }

    override fun insert(
        map: IMap,
        item: IMapMarkerData,
        markerList: ArrayList<IUTBaseModel>,
        marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
        // Drawing runs later through the load queue, keyed by item.key(), so delete can cancel it
        // before it runs.
        markerLoadUtil.addMarkerToQueue(item.key()) {
            //一个marker下，只显示一个数据
            if (markerList.isNotEmpty()) return@addMarkerToQueue
            // getData casts the generic item to CoinData, so a non-coin item would fail inside the
            // queued task. The circle is added before the marker, so markerList holds the circle
            // first when one exists.
            val data = getData<CoinData>(item)
            addCircle(map, data, markerList)
            addCoinMarker(map, data, markerList, marker2DataMap)
        }
    }

    /**
     * Adds a circle only for thrown coins that are not exchanged and have a radius. When
     * coinCircleVo or its radius is null, nothing is added and no error is raised.
     */
    private fun addCircle(map: IMap, realItem: CoinData, markerList: ArrayList<IUTBaseModel>) {
        if (realItem.isReadyCoin()
            || realItem.isWaitThrow()
        )  //待发放金币不显示圆
            return
        //已兑换的金币不显示圆
        if (realItem.isExchange()) return

        //已抛出的金币，需要显示圆
        val radius = realItem.coinCircleVo?.radius?.toDouble() ?: return
        val option = UTCircleOptions(realItem.latLng)
            .radius(radius)//设置半径
            .fillColor(fillColor)
            .strokeColor(strokeColor)
            .strokeWidth(dp2)//设置边框宽度
        //百度地图下先添加不可见的circle
        if (MapConstVal.useBaidu) {
            // Under Baidu the circle is created hidden. Nothing in this class makes it visible
            // again.
            option.visible(false)
        }
        val circle = map.addCircle(option)
        // The snapshot records the drawn state, which changeCircle later compares against new
        // data. A missing radius is stored as 0 here, while the marker's snapshot stores null.
        circle.extraObj = CoinExtObj(
            realItem.latLng.lat,
            realItem.latLng.lng,
            realItem.type,
            realItem.coinCircleVo?.radius ?: 0,
            realItem.isExchange(),
            realItem.isPreRelease(),
            realItem.throwState,
            realItem.clusterSize
        )
        markerList.add(circle)
    }

    private fun addCoinMarker(
        map: IMap,
        realItem: CoinData,
        markerList: ArrayList<IUTBaseModel>,
        marker2DataMap: HashMap<String, IMapMarkerData>,
    ) {
        // Any failure while building or placing the marker is printed and swallowed, so the coin
        // may end up with a circle but no marker.
        try {
            val offset: Float
            // A cached marker of the same markerType is reused and repositioned instead of adding
            // a new one to the map.
            var cacheMarker = markerLoadUtil.getMarkerFromCache(realItem.markerType)
            val weight = realItem.markerWeight
            val bitmap = createCoinMarker(realItem)
            offset = getMarkerOffset(realItem)
            // Outside CN the offset becomes a fraction of the bitmap height measured from the top.
            // For example, an offset of 30px on a 120px bitmap gives 1 − 30/120 = 0.75. Otherwise
            // the raw pixel offset is passed.
            val x = if (MapConstVal.isNotCN) {
                1f - offset / bitmap.height
            } else {
                offset
            }
            // The weight is used only when a new marker is created; a reused cached marker keeps
            // its earlier weight.
            if (cacheMarker == null) {
                cacheMarker = map.addBitmap(realItem.latLng, bitmap, weight, x)
            } else {
                cacheMarker.apply {
                    position(realItem.latLng)
                    icon(bitmap)
                    yOffset(x)
                }
            }
            if (cacheMarker != null) {
                // bind receives a fresh snapshot of the coin's state, which changeCoin later
                // compares against new data.
                bind(
                    cacheMarker,
                    realItem,
                    markerList,
                    marker2DataMap,
                    CoinExtObj(
                        realItem.latLng.lat,
                        realItem.latLng.lng,
                        realItem.type,
                        realItem.coinCircleVo?.radius,
                        realItem.isExchange(),
                        realItem.isPreRelease(),
                        realItem.throwState,
                        realItem.clusterSize
                    )
                )
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * marker的y轴偏移量：数字文字高度加上三倍边框宽度
     */
    private fun getMarkerOffset(realItem: CoinData): Float {
        // Exchanged coins use the 10sp text height and all others use 12sp, matching the two
        // layouts. For example, a normal coin gets sp12 + 3·dp2.
        return (if (realItem.isExchange()) sp10 else sp12) + 3 * dp2
    }

    private fun createCoinMarker(realItem: CoinData): Bitmap {
        // Coins that are ready, waiting to be thrown, exchanged or abandoned all take the
        // alternate layout, so only thrown, active coins use mapCoinBinding.
        if (realItem.isReadyCoin()
            || realItem.isWaitThrow()
            || realItem.isExchange()
            || realItem.isAbandon()
        ) {
            return createExchangedCoinMarker(realItem)
        }
        if (mapCoinBinding == null)
            mapCoinBinding = MapMarkerCoinBinding.inflate(
                LayoutInflater.from(
                    BaseApplication.appContext
                )
            )
        // Non-null here, because the binding was created just above if it was missing.
        val binding = mapCoinBinding!!
        binding.imgCoin.setImageResource(realItem.getCoinResId())
        binding.imgCoin.setBackgroundResource(realItem.getCoinBgResId())
        binding.tvCoinNum.text = realItem.getCoinNumberStr()
        binding.tvNum.text = realItem.getClusterSizeStr()
        binding.tvNum.apply {
            val need = realItem.clusterSize > 0
            // Visibility is written only when it changes, which avoids needless view updates on
            // the reused binding. The count shows only when clusterSize is greater than 0.
            if (isVisible != need) {
                isVisible = need
            }
        }
        // The bitmap is taken immediately, before the shared binding can be rebound for another
        // coin.
        return binding.root.view2Icon()
    }

    /**
     * 待发放、已兑换及已放弃的金币
     */
    private fun createExchangedCoinMarker(realItem: CoinData): Bitmap {
        if (mapCoinExchangedBinding == null)
            mapCoinExchangedBinding = MapMarkerCoinExchangedBinding.inflate(
                LayoutInflater.from(BaseApplication.appContext)
            )
        val binding = mapCoinExchangedBinding!!
        binding.imgCoin.setImageResource(realItem.getExchangedCoinResId())
        binding.imgCoin.setBackgroundResource(realItem.getExchangeCoinBgResId())
        binding.tvCoinNum.text = realItem.getCoinNumberStr()
        binding.tvNum.text = realItem.getClusterSizeStr()
        binding.tvNum.apply {
            val need = realItem.clusterSize > 0
            if (isVisible != need) {
                isVisible = need
            }
        }
        return binding.root.view2Icon()
    }

    override fun update(
        map: IMap,
        item: IMapMarkerData,
        markers: ArrayList<IUTBaseModel>?,
        marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
        // A null list means nothing was drawn for this item, so there is nothing to update.
        if (markers == null) return
        val realItem = getData<CoinData>(item)
        //遍历副本，changeCircle可能从markers中移除覆盖物
        markers.toList().forEach {
            when (it) {
                is IUTCircle -> {
                    //更新覆盖物半径，位置
                    changeCircle(it, realItem, markers)
                }

                is IUTMarker -> {
                    //修改金币位置
                    changeCoin(it, realItem, marker2DataMap)
                }

            }
        }
    }

    /**
     * Each property is compared with the snapshot and written only when it differs, so the
     * snapshot and the map stay in step. If extraObj is not a CoinExtObj, the circle is left
     * untouched.
     */
    private fun changeCircle(
        marker: IUTCircle,
        realItem: CoinData,
        markers: ArrayList<IUTBaseModel>?
    ) {
        //属性更新-覆盖物
        val obj = marker.extraObj
        val lat = realItem.latLng.lat
        val lng = realItem.latLng.lng
        if (obj is CoinExtObj) {
            if (obj.posChange(lat, lng)) {
                obj.lat = lat
                obj.lng = lng
                marker.center(lat, lng)
            }
            if (obj.distanceChange(realItem.coinCircleVo?.radius)) {
                obj.distance = realItem.coinCircleVo?.radius
                marker.radius((realItem.coinCircleVo?.radius ?: 0).toDouble())
            }
            // Here obj.isExchange(...) is the change check. Only a switch to exchanged removes the
            // circle; a switch back does not recreate one.
            if (obj.isExchange(realItem.isExchange())) {
                obj.isExchange = realItem.isExchange()
                //移除覆盖物
                if (realItem.isExchange()) {
                    marker.remove()
                    markers?.remove(marker)
                }
            }
        }
    }

    private fun changeCoin(
        marker: IUTMarker,
        realItem: CoinData,
        marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
        //属性更新-marker
        val lat = realItem.latLng.lat
        val lng = realItem.latLng.lng
        // Calls the update overload with the marker itself; it is not a recursive call to the
        // four-argument update above.
        update(marker, realItem, marker2DataMap)
        val obj = marker.extraObj
        if (obj is CoinExtObj) {
            if (obj.posChange(lat, lng)) {
                obj.lat = lat
                obj.lng = lng
                // Position changes are applied immediately, while icon changes go through the load
                // queue.
                marker.position(realItem.latLng)
            }
            // The bitmap is rebuilt only when type, exchange, pre-release, throw state or cluster
            // size differ. For example, a coin changing from thrown to exchanged switches to the
            // alternate layout and the smaller 10sp offset.
            if (obj.coinChange(
                    realItem.type,
                    realItem.isExchange(),
                    realItem.isPreRelease(),
                    realItem.throwState,
                    realItem.clusterSize
                )
            ) {
                markerLoadUtil.addMarkerToQueue(realItem.key()) {
                    // The snapshot is updated when the queued task runs, not when the change is
                    // detected.
                    obj.coinType = realItem.type
                    obj.isExchange = realItem.isExchange()
                    obj.isPreRelease = realItem.isPreRelease()
                    obj.throwState = realItem.throwState
                    obj.clusterSize = realItem.clusterSize
                    try {
                        val bitmap = createCoinMarker(realItem)
                        marker.icon(bitmap)
                        val offset = getMarkerOffset(realItem)
                        // Uses the same offset rule as addCoinMarker, so a redrawn icon stays
                        // aligned with the coin's position.
                        marker.yOffset(
                            if (MapConstVal.isNotCN) 1f - offset / bitmap.height else offset
                        )
                    } catch (th: Throwable) {
                        th.printStackTrace()
                    }
                }
            }
        }
    }

    override fun delete(item: IMapMarkerData) {
        // Only cancels queued work for the key; markers and circles already drawn are not removed
        // here.
        markerLoadUtil.removeMarkerInQueue(item.key())
    }

    override fun onMarkerClicked(item: IMapMarkerData) {
        val realItem = getData<CoinData>(item)
        THRouteUtils.routeTreasureHunt(
            realItem,
            realItem.from ?: "map"
        )
    }
}

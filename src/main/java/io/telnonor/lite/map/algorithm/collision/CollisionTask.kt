/*
 * Decides which map markers stay visible and in which state, writing currState, lastState,
 * coverCount and isCollision directly on the items. execute saves each item's incoming currState,
 * pulls out items that zoom rules sink, then either runs dealCollision's four passes or keeps
 * everything. After that it restores lastState from the saved states, appends the pulled items
 * and, outside MAP_VIRTUAL_COIN_CATCH, drops markerType 18. dealCollision works in list order, so
 * earlier items claim overlaps first; isCollision serves as a per-pass visited flag and is cleared
 * between passes. Callers read the results through getCollisionItems after await returns true.
 */
package io.telnonor.lite.map.algorithm.collision

import android.graphics.Rect
import io.telnonor.lite.map.algorithm.task.ITagTask
import io.telnonor.lite.map.data.IBaseMarkerData
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapType
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.interfaces.ICollisionData
import io.telnonor.lite.map.data.interfaces.IMarkerData
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.CompletableDeferred

/**
 * Each instance is single use: results and the deferred are filled by one execute call, and
 * dataList is the caller's own list, which execute shrinks by removing sunk items.
 */
class CollisionTask<T : IMarkerData>(
    private val dataList: ArrayList<T>,
    private val mapType: Int,
    private val needCollision: Boolean,
    atomicNumber: Long
) : ITagTask {

    override fun delayTime(): Long {
        return 1
    }
    private var deferred = CompletableDeferred<Boolean>()
    private val results = ArrayList<T>();

    /**
     * Creation time in milliseconds plus the manager's sequence number, so two tasks created in
     * the same millisecond still get different tags.
     */
    private val taskTag = "collision:" + System.currentTimeMillis() + "-" + atomicNumber

    override fun tag(): String {
        return taskTag
    }

    /**
     * Suspends until execute completes the deferred at its end.
     */
    override suspend fun await(): Boolean {
        return deferred.await()
    }

    private val log = CTLog(mTag = "Map_CollisionTask" + "：")
    /**
     * The dict built first maps markerId to the currState the item had on entry; if two items
     * share a markerId, the later one's state is the one kept.
     */
    override suspend fun execute(): Boolean {
        //保存当前状态
        val dict = HashMap<Long, Int>()
        // Items sunk by the zoom rules; they skip collision entirely and are appended to results
        // after it.
        val weightResults = ArrayList<T>()
        //第一次遍历，剔除沉底的点
        for (item in dataList) {
            // Every item must implement both ICollisionData and IBaseMarkerData, otherwise these
            // casts throw ClassCastException.
            val data = item as ICollisionData
            val markerData = item as IBaseMarkerData
            dict[markerData.markerId] = data.currState
            // Reset on every call so flags and counts from an earlier run do not carry over.
            data.isCollision = false
            data.coverCount = 0
            // Without collision every item is kept as it is: marked covered, state 2 unless it is
            // already 1, and no sink rules apply.
            if (!needCollision) {
                data.isCollision = true
                if (data.currState != 1) {
                    data.currState = 2
                }
                continue
            }
            //广告点位，缩放级别低于其等级对应的缩放级别时沉底
            if (item is MarkerDataNew && item.markerType == 16) {
                // A missing level defaults to 2; the item sinks while mapZoom is below the zoom
                // MapLevel gives for that level.
                val levelInfo = item.adsInfo?.ext?.level ?: 2
                val zoom = MapLevel.getZoomByLevel(levelInfo)
                if (item.mapZoom < zoom) {
                    data.isCollision = true
                    // lastState is only overwritten when the item is not already 5, so an item
                    // sunk again keeps the state it had before it first sank.
                    if (data.currState != 5) data.lastState =
                        data.currState
                    data.currState = 5
                    weightResults.add(item)
                }
            }
            //地点点位，按showTier对应的缩放级别沉底
            if (item is MarkerDataNew && MarkerDataNew.isPlace(item.markerType)) {
                val placeData = item.placeData
                // Only placeType 1 with a non-null showTier uses the tier zoom rule.
                val lv2 =
                    (placeData != null && placeData.placeType == 1) && (placeData.showTier != null)
                val showTier = placeData?.showTier
                if (lv2 && showTier != null) {
                    val zoom = MapLevel.getZoomByLevel(showTier)
                    if (item.mapZoom < zoom) {
                        data.isCollision = true
                        //保留沉底原因
                        if (data.currState != 5) {
                            data.lastState = data.currState
                        }
                        data.currState = 5
                        weightResults.add(item)
                    }
                }
                //lodging地点，缩放级别低于等级2对应的缩放级别时隐藏
                val lv3 = placeData != null && (placeData.lodging == true)
                // Skipped when an earlier rule already sank the item; items hidden by this rule
                // get state 4 rather than 5.
                if (lv3 && !data.isCollision) {
                    val zoom = MapLevel.getZoomByLevel(MapLevel.RANK_LEVEL_II)
                    if (item.mapZoom < zoom) {
                        data.isCollision = true
                        //保留沉底原因
                        if (data.currState != 5) {
                            data.lastState = data.currState
                        }
                        data.currState = 4
                        weightResults.add(item)
                    }
                }
            }
        }
        // Sunk items leave the caller's list here, so dataList is shorter afterwards and
        // dealCollision never sees them.
        for (item in weightResults) {
            dataList.remove(item)
        }

        //进行碰撞
        if (needCollision) {
            dealCollision()
        } else {
            // Without collision the remaining items pass through unchanged and in order.
            for (item in dataList) {
                results.add(item)
            }
        }

        //保存上次状态
        for (item in results) {
            val data = item as ICollisionData
            val markerData = item as IBaseMarkerData
            val lastState = data.lastState
            val currenState = dict[markerData.markerId]
            if (currenState != null && currenState != lastState) {
                data.lastState = currenState
            }
        }
        //合并剩余结果
        results.addAll(weightResults)

        //剔除类型为18的点位
        if(mapType != MapType.MAP_VIRTUAL_COIN_CATCH){
            // Applied to sunk and kept items alike.
            results.removeIf {
                val markerData = it as IBaseMarkerData
                return@removeIf markerData.markerType == 18
            }
        }

        // Signal completion for the specific request
        deferred.complete(true)
        return true
    }

    /**
     * Pass one: each item still uncovered when reached becomes an anchor (state 2 unless it is 1)
     * and claims every uncovered item whose rect overlaps its own. Earlier uncovered items have
     * already become anchors, so in practice only later items are claimed.
     */
    private fun dealCollision() {
        // 第一次遍历，确定重要的点
        for (item in dataList) {
            val data = item as ICollisionData
            // Covered items still go into results, so results ends up holding every item of
            // dataList in the same order.
            if (data.isCollision) {
                //如果当前点被其他点覆盖了，则不需要处理
                results.add(item)
                continue
            }
            //点本身是不参与碰撞
            data.isCollision = true
            //重要的点位状态不变
            if (data.currState != 1) {
                data.currState = 2
            }
            results.add(item)
            //遍历剩余元素
            for (nextItem in dataList) {
                val nextData = nextItem as ICollisionData
                if (nextData.isCollision) {
                    continue
                }
                // An overlapping item ends in one of three states: 5 if the anchor's rect fully
                // contains its smallRect; for people markers, 4 if the anchor also touches its
                // midRect, or 3 (and the anchor is flagged isMidParent) if not; and 4 for any
                // other type.
                if (Rect.intersects(data.rect, nextData.rect)) {
                    nextData.isCollision = true
                    //如果完全包含，则为重要的点位，但有可能包含的点，里面另有两个部分包含的点
                    if (data.rect.contains(nextData.smallRect)) {
                        //如果是人，判断子数量
                        if (MarkerDataNew.isPeopleMarker((nextItem as IBaseMarkerData).markerType)) {
                            // People markers add getCount; on MAP_PLANET every contained item adds
                            // one more, so a contained people marker there counts getCount plus 1.
                            data.coverCount += getCount(nextItem)
                        }
                        if(isPlant()){
                            data.coverCount += 1
                        }
                        nextData.currState = 5
                        continue
                    }

                    //如果部分包含人位
                    if (MarkerDataNew.isPeopleMarker(nextItem.markerType)) {
                        //如果部分包含到中间框 直接完全隐藏中间框
                        if (Rect.intersects(data.rect, nextData.midRect)) {
                            // Partial overlap discounts one: a markerType 101 item with childSize
                            // 3 and coverCount 0 adds 2.
                            data.coverCount += getCount(nextItem, true)
                            nextData.currState = 4
                        } else {
                            //如果当前框为重要点
                            nextData.currState = 3
                            data.isMidParent = true
                        }
                        continue
                    }

                    //其他点只覆盖大部分位置
                    nextData.currState = 4

                } else {
                    //没有覆盖则为重要点，重要点位会保留当前状态，也可能是弱重要，如果是弱重要则剔除后面
                    if (data.currState != 1) {
                        data.currState = 2
                    }
                }
            }
        }

        // 第二次遍历，处理弱重要点之间碰撞

        for (item in results) {
            // Cleared so the next pass can reuse isCollision as its visited flag.
            val data = item as ICollisionData
            data.isCollision = false
        }

        for (item in results) {
            val data = item as ICollisionData
            if (data.isCollision) {
                //如果本身就被覆盖了，也直接进入下一轮循环
                continue
            }
            // Pass two compares state-3 items only with each other.
            if (data.currState != 3) {
                //本次循环只处理弱重要点
                continue
            }

            //点本身是不参与碰撞
            data.isCollision = true

            for (nextItem in results) {
                val nextData = nextItem as ICollisionData
                if (nextData.isCollision) {
                    continue
                }
                if (nextData.currState != 3) {
                    //如果不是弱重要点，直接跳过
                    continue
                }
                // Compared midRect against midRect: a fully contained item becomes 5 and adds its
                // full count, while a partly overlapping one becomes 4 and adds its count minus
                // one.
                if (Rect.intersects(data.midRect, nextData.midRect)) {
                    nextData.isCollision = true
                    //如果完全包含，则当前点即为最终的点位
                    if (data.midRect.contains(nextData.smallRect)) {
                        data.coverCount += getCount(nextItem)
                        nextData.currState = 5
                    } else {
                        data.coverCount += getCount(nextItem, true)
                        //部分相交，在比较大的部分内需要加入剔除列表
                        nextData.currState = 4
                    }
                }
            }
        }

        // 第三次遍历，若有部分相交状态的点，解决网格交集问题

        for (item in results) {
            val data = item as ICollisionData
            // Cleared again for pass three.
            data.isCollision = false
        }

        for (item in results) {
            val data = item as ICollisionData
            if (data.isCollision) {
                //如果本身就被覆盖了，也直接进入下一轮循环
                continue
            }
            // Pass three checks each remaining state-3 item against uncovered state-2 items by
            // weight.
            if (data.currState != 3) {
                //本次循环只处理半展状态的人位点
                continue
            }

            //点本身是不参与碰撞
            data.isCollision = true

            for (nextItem in results) {
                val nextData = nextItem as ICollisionData
                if (nextData.isCollision) {
                    continue
                }

                if (nextData.currState != 2) {
                    //如果不是弱重要点，直接跳过
                    continue
                }

                // The lower weight loses, and ties go to the state-3 item. A losing state-3 item
                // gives its count to the winner and stops scanning (break); a winning one covers
                // the state-2 item and keeps scanning.
                if (Rect.intersects(data.midRect, nextData.rect)) {
                    //如果完全包含，则当前点即为最终的点位
                    if (data.midRect.contains(nextData.smallRect)) {
                        //剔除比较没有权重的那个点
                        if (data.weight < nextData.weight) {
                            //如果是人，判断子数量
                            if (MarkerDataNew.isPeopleMarker((item as IBaseMarkerData).markerType)) {
                                nextData.coverCount += getCount(item)
                            }
                            data.currState = 5
                            break
                        } else {
                            if (MarkerDataNew.isPeopleMarker((nextItem as IBaseMarkerData).markerType)) {
                                data.coverCount += getCount(nextItem)
                            }
                            nextData.isCollision = true
                            nextData.currState = 5
                        }
                    } else {
                        //部分相交，在比较大的部分内需要加入剔除列表
                        if (data.weight < nextData.weight) {
                            if (MarkerDataNew.isPeopleMarker((item as IBaseMarkerData).markerType)) {
                                nextData.coverCount += getCount(item, true)
                            }
                            data.currState = 4
                            break
                        } else {
                            //可能还会有其他people点互相交叉
                            if (MarkerDataNew.isPeopleMarker((nextItem as IBaseMarkerData).markerType)) {
                                data.coverCount += getCount(nextItem, true)
                            }
                            nextData.isCollision = true
                            nextData.currState = 4
                        }
                    }
                }
            }
        }

        //第四次轮询，如果存在隐藏状态的点位，部分位置碰撞，则互相要判断子数量
        for (item in results) {
            // Pass four: a state-4 item absorbs every other state-4 item whose smallRect touches
            // its own, turning it to 5. Because currState is checked when the outer loop reaches
            // each item, one already turned to 5 absorbs nothing.
            val data = item as ICollisionData
            if (data.currState == 4) {
                for (nextItem in results) {
                    if (item == nextItem) {
                        continue
                    }
                    val nextData = nextItem as ICollisionData
                    if (nextData.currState == 4 && Rect.intersects(
                            data.smallRect,
                            nextData.smallRect
                        )
                    ) {
                        //如果是人，判断子数量
                        if (MarkerDataNew.isPeopleMarker((nextItem as IBaseMarkerData).markerType)) {
                            data.coverCount += getCount(nextItem)
                        }
                        if(isPlant()){
                            data.coverCount += 1
                        }
                        nextData.currState = 5
                    }
                }
            }
        }
    }

    /**
     * Counts childSize for markerType 101 and 1 otherwise, minus one when small is true, plus the
     * coverCount the item has already absorbed, floored at 0. For example, type 101 with childSize
     * 4 and coverCount 2 gives 6, or 5 with small.
     */
    private fun getCount(item: IMarkerData, small: Boolean = false): Int {
        var coverCount =
            if (item.markerType == 101) item.childSize() else 1
        if (small) {
            coverCount -= 1
        }
        coverCount += item.coverCount
        return if (coverCount < 0) 0 else coverCount
    }

    private fun isPlant():Boolean{
        return mapType == MapType.MAP_PLANET
    }

    /**
     * Returns the live results list itself; it is complete only after await has returned true.
     */
    fun getCollisionItems(): ArrayList<T> = results
}

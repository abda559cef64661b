/*
 * Callbacks for fence editing: focused users, circle radius and colour, fence place, confirmation
 * and header view insertion.
 */
package io.telnonor.lite.map.data.place

import android.view.View

interface IChoosePlaceFence {
    //待选发生变化
    fun focusUserChanged(userIdList: List<Long>)

    //围栏范围变化
    fun updateCircle(radius: Double, fillColor: Int)

    //更换围栏地点
    fun changeFencePlace(placeInfo: PlaceInfo)

    //创建围栏
    fun fenceConfirm()

    //插入headerview
    fun insertHeaderView(view: View)

}

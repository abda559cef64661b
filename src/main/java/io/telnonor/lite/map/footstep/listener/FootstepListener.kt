/*
 * Host callbacks for a footstep page: a suspending end check by footstep id, place editing and
 * display, friend selection from given ids, and closing.
 */
package io.telnonor.lite.map.footstep.listener

import io.telnonor.lite.map.data.footstep.FootstepInfo

interface FootstepListener {
    /**
     * 判断行记是否已结束
     */
    suspend fun footstepIsEnd(footstepId: Long): Long

    fun editPlace()

    fun routeSelectFriends(selectedList: ArrayList<Long>)

    fun showPlace(footstepInfo: FootstepInfo, placeId: Long, placeType: Int)

    fun closePage()
}

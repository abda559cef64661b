/*
 * Callbacks for a quick-sign list of footsteps: centring or ignoring an item, reporting a
 * successful sign with a completion callback, closing, and fetching unknown footsteps.
 */
package io.telnonor.lite.map.footstep.listener

import io.telnonor.lite.map.data.footstep.FootstepInfo

interface IQuickSign {
    /**
     * recyclerView中的项目点击
     */
    fun centerFootstep(footstepInfo: FootstepInfo)

    /**
     * recyclerView中的项目被忽略
     */
    fun ignoreItem(footstepInfo: FootstepInfo, isIgnore: Boolean)

    /**
     * 紧急签到成功
     */
    fun signSuccess(footstepInfo: FootstepInfo, callback: () -> Unit)


    fun closeQuickSign()

    fun getAllUnknownFootstep(): ArrayList<FootstepInfo>?
}

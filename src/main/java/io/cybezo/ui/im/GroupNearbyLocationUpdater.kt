/*
 * Forwards the stored group id, which must be non-null, to the group status view's
 * initLocationData.
 */
package io.cybezo.ui.im

internal class GroupNearbyLocationUpdater(
    private val fragment: IMGroupChatFragment,
    private val groupId: Long?
) {
    suspend fun update() {
        fragment.mBinding.viewInputGroupStatus.initLocationData(
            groupId!!
        )
    }
}

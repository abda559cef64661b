/*
 * Opens the footstep viewer at position pos within list. It uses a simplified profile built from
 * the fragment's user info and tags the source as myworld.
 */
package io.telnonor.lite.map.personal

import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.data.footstep.SrcInfo
import io.telnonor.lite.nav.NavService

import java.util.ArrayList

class InitFootstepListTask(
    private val fragment: PersonalWorldFragment,
    private val pos: Int,
    private val list: ArrayList<FootstepInfo>,
    private val srcInfo: SrcInfo
) {

    suspend fun run() {
        // If no simplified user info can be created, the task returns without navigating.
        val simpleUserInfo = FootstepSimpleUserInfo.create(fragment.findUserInfo()) ?: return
        NavService.mapNav.openFootstep(pos, list, simpleUserInfo, srcInfo, from = "myworld")
    }

}

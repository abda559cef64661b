package io.telnonor.lite.map.personal

import io.telnonor.lite.map.data.footstep.FootstepInfo

import java.util.ArrayList

/**
 * Puts a loaded footstep list on the map: its unknown footsteps become markers.
 */
internal suspend fun PersonalWorldFragment.onFootstepListLoaded(list: ArrayList<FootstepInfo>) {
    InitFootstepObserverTask(this, list).run()
}

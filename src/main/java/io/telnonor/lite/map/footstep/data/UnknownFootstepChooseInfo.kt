package io.telnonor.lite.map.footstep.data

import io.telnonor.lite.map.data.footstep.FootstepInfo

/**
 * An unknown footstep in the batch sign list and whether it is chosen for signing.
 */
data class UnknownFootstepChooseInfo(
    val footstep: FootstepInfo?,
    var chose: Boolean,
)

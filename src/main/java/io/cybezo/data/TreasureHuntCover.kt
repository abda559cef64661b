package io.cybezo.data

import java.util.ArrayList

/**
 * Elements are io.telnonor.lite.data.TreasureHuntCover, qualified because that class shares this
 * class's simple name.
 */
data class TreasureHuntCover(
    val coverList: ArrayList<io.telnonor.lite.data.TreasureHuntCover>
)

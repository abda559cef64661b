/*
 * Holds two lists together: PlantRank entries and OtherRank relation entries.
 */
package io.cybezo.data.plantrank

data class ListPlantRank(val ranks: List<PlantRank>, val relationRanks: List<OtherRank>)

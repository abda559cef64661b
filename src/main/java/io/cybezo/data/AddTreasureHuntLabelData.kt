/*
 * Pairs a Long id with a name; neither has a default.
 */
package io.cybezo.data

data class AddTreasureHuntLabelData(val id: Long,
                                    val name: String)

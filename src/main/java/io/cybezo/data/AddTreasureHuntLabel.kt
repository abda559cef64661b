/*
 * Holds a label name plus its longitude and latitude, both kept as strings.
 */
package io.cybezo.data

data class AddTreasureHuntLabel(val name: String,
                                val longitude: String,
                                val latitude: String)

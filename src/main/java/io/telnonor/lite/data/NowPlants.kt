/*
 * Bundles one NowData and one PlantData, each created fresh per instance.
 */
package io.telnonor.lite.data

class NowPlants {
    val nowData = NowData()
    val plantData = PlantData()
}

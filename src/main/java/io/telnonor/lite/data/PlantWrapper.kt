/*
 * Pairs a type code with one Plant and one JoinPlants, each replaceable.
 */
package io.telnonor.lite.data

class PlantWrapper
{
    var type = 0
    var plant: Plant = Plant()
    var joinPlants: JoinPlants = JoinPlants()
}

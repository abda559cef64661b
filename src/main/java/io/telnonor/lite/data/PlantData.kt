/*
 * Wraps the list of Plant objects, which callers can only read.
 */
package io.telnonor.lite.data

class PlantData
{
    /**
     * 星球列表
     */
    val list: List<Plant> = ArrayList<Plant>()
}

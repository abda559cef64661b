/*
 * Holds a region's id, code and name map, and is Serializable for Java serialization.
 */
package io.cybezo.data

import java.io.Serializable

data class RegionInfo(
    val id: Int,
    val code:String,
    val name:HashMap<String,String>
): Serializable

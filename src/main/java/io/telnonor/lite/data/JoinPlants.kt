/*
 * Serializable holder of a privately set count and a fixed, mutable Plant list.
 */
package io.telnonor.lite.data

import java.io.Serializable

class JoinPlants : Serializable {
    var count: Int = 0
        private set
    val list = mutableListOf<Plant>()
}

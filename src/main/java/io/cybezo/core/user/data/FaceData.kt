/*
 * Holds a set of nullable appearance settings, all integers except the string hairColor, in one
 * mutable data class that Java serialization can write and read.
 */
package io.cybezo.core.user.data

import java.io.Serializable

/**
 * Since every parameter has a default of 0 or an empty string, a no-argument constructor also
 * exists. Equality and copy cover all fields. hairColor (String) and haircolor (Int) are distinct
 * properties.
 */
data class FaceData(
    var cloth: Int? = 0,
    var decoration: Int? = 0,
    var eyes: Int? = 0,
    var face: Int? = 0,
    var hairColor: String? = "",
    var hairStyle: Int? = 0,

    var hairBlendColor: Int? = 0,
    var hat: Int? = 0,
    var plants: Int? = 0,
    var shoes: Int? = 0,
    var skin: Int? = 0,
    var suite: Int? = 0,
    var sock: Int? = 0,

    var model: Int? = 0,
    var headGear: Int? = 0,
    var faceColor: Int? = 0,
    var faceBlendColor: Int? = 0,
    var haircolor: Int? = 0,
    var freckle: Int? = 0,
    var blusher: Int? = 0,
    var facePaint: Int? = 0,
    var sticker: Int? = 0,
    var beard: Int? = 0,
    var eyebrow: Int? = 0,
    var nose: Int? = 0,
    var mouth: Int? = 0,
    var ear: Int? = 0,
    var jumpsuit: Int? = 0,
    var knapsack: Int? = 0,
    var glasses: Int? = 0,
    var earring: Int? = 0,
    var collette: Int? = 0,
    var bracelet: Int? = 0,
    var watch: Int? = 0,
    var glove: Int? = 0,
    var toy: Int? = 0
) : Serializable

/*
 * Serializable set of nullable emotion-entry flags, each defaulting to false.
 */
package io.cybezo.data

import java.io.Serializable

data class EmotionEntryInfo(
    val emotionEntryEnabled: Boolean? = false,
    var hideContent: Boolean? = false,
    var emotionNew: Boolean? = false,
    var published: Boolean? = false
) : Serializable

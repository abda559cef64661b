/*
 * Value holder for one effect's icon, audio file and directory strings.
 */
package io.telnonor.lite.resource.effect

data class EffectItem(
    val effectIcon: String = "",
    val audioFile: String = "",
    val effectDir: String = ""
) {
    /**
     * Quotes each string field, so empty values show as ''.
     */
    override fun toString(): String {
        return "EffectItem(effectIcon='$effectIcon', audioFile='$audioFile', effectDir='$effectDir')"
    }
}

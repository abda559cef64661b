/*
 * Holds a nullable title and content and returns each as a string, empty when null.
 */
package io.telnonor.lite.map.data.treasureHunt

data class SafeTermData(
    val title: String?,
    val content: String?,
) {
    val titleValue: String
        get() {
            return title ?: ""
        }

    val contentValue: String
        get() {
            return content ?: ""
        }
}

/*
 * Reads a boolean feature flag through a static getBoolean method found by reflection, returning
 * the given default whenever the class, method or call fails.
 */
package io.telnonor.lite.stepss

object FeatureParser {
    fun getBoolean(name: String, defaultValue: Boolean): Boolean {
        try {
            return Class.forName("miui.util.FeatureParser").getMethod(
                "getBoolean",
                String::class.java,
                Boolean::class.javaPrimitiveType
            ).invoke(null, name, defaultValue) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }
}

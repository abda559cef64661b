/*
 * Converts a nullable Double to Int by truncation; null yields 0.
 */
package io.telnonor.lite.data

fun Double?.toValue(): Int {
    return this?.toInt() ?: 0
}

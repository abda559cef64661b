/*
 * Declares one operation: a place search driven by a keyword string.
 */
package io.telnonor.lite.map

interface ISearchPlace {
    fun searchPlace(keyword: String)
}

/*
 * Holds one offline reason row: a title, a drawable resource id and an explanation.
 */
package io.telnonor.lite.map.main.pop

data class UserOffLine(val title: String, val icon: Int, val content: String)

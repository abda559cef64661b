/*
 * Image resource id and title for one NoFriendsBlockAdapter row.
 */
package io.telnonor.lite.map.main.adapter

data class LocalData(val img: Int, val title: String)

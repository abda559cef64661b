/*
 * Holds one longitude and latitude pair, each as a Double.
 */
package io.cybezo.data

data class FriendCheersReq(val longitude: Double, val latitude: Double)

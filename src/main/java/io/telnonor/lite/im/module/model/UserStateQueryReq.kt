/*
 * Wraps the user entries of a state query into one kotlinx-serializable request body, kept in a
 * mutable list.
 */
package io.telnonor.lite.im.module.model

import java.util.ArrayList

import kotlinx.serialization.Serializable

@Serializable
data class UserStateQueryReq(val users: ArrayList<UserStateQueryItem>)

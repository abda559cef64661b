/*
 * Bundles a user's id, profile and token into one serializable value that is identified by id.
 */
package io.cybezo.core.user.data

import com.google.gson.Gson
import java.io.Serializable

/**
 * @Title: User
 * 用户
 */
data class User(
    var id:Long,
    var profile:UserProfile,
    var token: Token,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as User

        // Profile and token are ignored, so any two users with equal ids are equal.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        // Renders the whole object as JSON, token included.
        return Gson().toJson(this)
    }
}

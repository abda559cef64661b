/*
 * A Serializable holder for one flag, joinPlant, which defaults to false.
 */
package io.cybezo.core.user.data

import java.io.Serializable

data class PassSchoolNew(
    var joinPlant: Boolean = false,
) : Serializable

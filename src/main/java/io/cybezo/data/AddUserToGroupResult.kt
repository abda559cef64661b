/*
 * Wraps a required list of Long ids named successUserIds.
 */
package io.cybezo.data

data class AddUserToGroupResult(val successUserIds: ArrayList<Long>)

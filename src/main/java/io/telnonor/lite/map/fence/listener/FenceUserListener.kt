/*
 * Callback for a user tapped within a fence's user row.
 */
package io.telnonor.lite.map.fence.listener

import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.FenceUserData

interface FenceUserListener {

    fun onItemClickUser(fenceData: FenceData, data: FenceUserData)
}

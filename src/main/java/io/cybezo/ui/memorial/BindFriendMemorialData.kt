/*
 * Unwraps a friend memorial result and passes its data to the fragment's bindUI; the result must
 * be a Success, or the cast throws ClassCastException.
 */
package io.cybezo.ui.memorial

import io.telnonor.lite.data.FriendMemorial
import io.cybezo.core.net.http.ApiResult

fun bindFriendMemorialData(
    fragment: FriendMemorialFragment,
    friendMemorialData: ApiResult<FriendMemorial>
) {
    val friendMemorial = (friendMemorialData as ApiResult.Success).data
    fragment.bindUI(friendMemorial)
}

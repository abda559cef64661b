/*
 * Loads the contact for the item's user, then sets the avatar image with a display name built from
 * the nickname and the remark name.
 */
package io.cybezo.ui.mine.planet

import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ContactAvatarBinder(private val itemBinding: ItemNowPerviewLayoutBinding, private val data: NowLocationResult) {
    /**
     * The function extends CoroutineScope so it can call async, but it awaits the result at once,
     * so the load finishes before binding.
     */
    suspend fun CoroutineScope.bind() {
        val contactEntityJob = async { ContactEntityLoader(data).load() }
        contactEntityJob.await().let {
            itemBinding.imageAvatar.setData(
                data.avatar,
                BusinessUtils.getUserName(it?.nickname ?: "", it?.remarkName), 1000f, false
            )
        }
    }
}

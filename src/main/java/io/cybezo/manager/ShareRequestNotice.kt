/*
 * Sends a share request for the room code, then opens the IM notice fragment from the base
 * fragment only when the manager holds at least one fragment.
 */
package io.cybezo.manager

import androidx.fragment.app.FragmentManager
import io.telnonor.lite.nav.ex.getBaseFragment
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.IMNoticeFragment

suspend fun shareRequestNotice(shareRoomCode:String,supportFragmentManager : FragmentManager) {
    TelnonorRepo.api.sendRequestByShare(mutableMapOf("shareCode" to shareRoomCode))
    if (supportFragmentManager.fragments.size > 0){
        IMNoticeFragment.startNoticeFragment(supportFragmentManager.getBaseFragment())
    }
}

package io.cybezo.ui.event

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.nav.NavService

/**
 * Shows a user met on an event page: opens that user's profile.
 */
object UserDetailPopup {

    fun show(context: Context, lifecycleOwner: LifecycleOwner, userId: Long) {
        NavService.userNav.openUserInfo("gather_detail", userId, "", "gather_detail")
    }
}

/*
 * Debounced click handler for the manage icon. It opens the user's own status manage screen when
 * the fragment's user is the current user, and the screen for others otherwise.
 */
package io.telnonor.lite.im.userStatus

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.user.UserCenter

class StatusManageClickListener(
		private val target: View,
		private val time: Long,
		private val fragment: UserStatusHistoryFragment,
) : View.OnClickListener {

	override fun onClick(view: View) {
		val currentTimeMillis = System.currentTimeMillis()
		// Repeat clicks within time ms are dropped, but a Checkable target always gets past this
		// check.
		if (currentTimeMillis - target.getLastClickTime() > time || target is Checkable) {
			target.setLastClickTime(currentTimeMillis)
			val v = target as ImageView
			if (fragment.userId == UserCenter.currUid) {
				NavService.imNav.openUserStatusManageFragment(
						fragment.from,
						fragment.userId,
						fragment.nikeName
				)
			} else {
				NavService.imNav.openUserStatusOthersManageFragment(
						fragment.from,
						fragment.userId,
						fragment.nikeName
				)
			}
		}
	}
}

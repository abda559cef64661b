/*
 * Suspends for 500 ms, then runs the fragment's announcement action; if the coroutine is cancelled
 * during the wait, the action is skipped.
 */
package io.telnonor.lite.map.personal

import kotlinx.coroutines.delay

internal suspend fun delayedAnnouncement(fragment: PersonalWorldFragment) {
    delay(500)
    fragment.announcementAction()
}

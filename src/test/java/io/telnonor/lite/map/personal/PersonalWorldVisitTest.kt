package io.telnonor.lite.map.personal

import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 26: opening a friend's personal world counts as a visit to their world, once, in the friend's visitor records. */
@RunWith(RobolectricTestRunner::class)
class PersonalWorldVisitTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun openingAFriendsWorldIsAVisit() {
        val ann = People.signUp("+86-13900000261", "Ann")
        val ben = People.signUp("+86-13900000262", "Ben")
        StubServer.im.befriend(ann.id, ben.id)

        val fm = People.host().requireActivity().supportFragmentManager
        // Ben taps Ann's world in their chat.
        NavService.mapNav.openPersonalWorld(ann.id, from = "im_chat")
        waitFor("Ann's world") { fm.fragments.any { it is PersonalWorldFragment && it.view != null } }

        waitFor("the visit recorded") { StubServer.visits.list(ann.id, 20, null).get("totalVisitNum").asLong == 1L }
        val visit = StubServer.visits.list(ann.id, 20, null).getAsJsonArray("recentAccessed").single().asJsonObject
        assertEquals(ben.id, visit.get("visitUserId").asLong)
        // 1: the personal world (0 is the profile page).
        assertEquals(1, visit.get("visitType").asInt)
    }
}

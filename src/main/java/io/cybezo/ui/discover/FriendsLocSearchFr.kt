package io.cybezo.ui.discover

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FrFriendsLocSearchLayBinding
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.im.IMChatFragment
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

@FragmentProvider(link = ["friends_loc_search"])
class FriendsLocSearchFr : BaseBindFragment<FrFriendsLocSearchLayBinding>() {
    var locFr: BaseFragment? = null
    var locLayP: LinearLayout? = null
    var locLay: FrameLayout? = null
    var keywords: String = ""

    override fun getLayout(): Int {
        return R.layout.fr_friends_loc_search_lay
    }

    override fun initView() {
        super.initView()
    }

    override fun initListener() {
        super.initListener()
        // Undoes setToLocList: removes the place-search child, hides both containers and clears
        // locFr, so onDestroy logs only the online exit afterwards. Does nothing if no place
        // search is open.
        mBinding.flConversationRoot.delLoc = {
            if (locFr != null) {
                val fm = childFragmentManager
                val ft = fm.beginTransaction()
                locFr?.let {
                    ft.remove(it)
                    // commitAllowingStateLoss lets the removal go through even after the state has
                    // been saved; the change may then be lost if the state is restored.
                    ft.commitAllowingStateLoss()
                    locLayP?.visibility = View.GONE
                    locLay?.visibility = View.GONE
                    Analyze.event("location_search_exit")
                    locFr = null
                }
            }
        }
        mBinding.flConversationRoot.onClose = {
            finish(true)
        }
        mBinding.flConversationRoot.toChat = { session, uid ->
            searchToChat(session, uid)
        }
        // Runs only when the router returns a fragment. Both containers are kept so that setDelLoc
        // can hide them again.
        mBinding.flConversationRoot.toLocList = { loclay, frLay, keywords ->
            val locFragment =
                RouterMap.getFragment("map/placeSearch") {
                    putString("searchWord", keywords)
                }
            locFragment?.let {
                loclay.visibility = View.VISIBLE
                frLay.visibility = View.VISIBLE
                locLayP = loclay
                locLay = frLay
                locFr = it
                this.keywords = keywords
                val fm = childFragmentManager
                val ft = fm.beginTransaction()
                // frLay must already have an id in this fragment's view tree, because the child is
                // added into that container id.
                ft.add(frLay.id, it)
                ft.commitAllowingStateLoss()
                Analyze.event("location_seach_click")
            }
        }
    }

    /**
     * The location exit is logged only while a place search is still attached, so it is not logged
     * twice after setDelLoc.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (locFr != null) {
            Analyze.event("online_search_exit")
            Analyze.event("location_search_exit")
        } else {
            Analyze.event("online_search_exit")
        }
    }

    override suspend fun handleData() {
        super.handleData()
        Analyze.openPage("friends_search")
    }

    private fun searchToChat(session: SessionEntity, uid: Long) {
        IMChatFragment.startChatFragment(
            session.sessionId,
            from = "friends_search"
        )
    }


}

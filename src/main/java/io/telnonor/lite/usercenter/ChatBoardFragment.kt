/*
 * Shows the current user's post board in a modal. A routed child fragment lists the posts, and a
 * label above it shows the post count. The count is fetched once from the server, then moved up or
 * down by one for each event-bus message about reports, deletions and new posts.
 */
package io.telnonor.lite.usercenter

import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentChatBoardBinding
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

class ChatBoardFragment : BaseBindModalFragment<FragmentChatBoardBinding>() {
    /**
     * This is the tally behind the label. It stays 0 until the fetch succeeds, and each event
     * changes it by one, so it can go below zero if deletions arrive before the fetch.
     */
    private var postCount = 0

    override fun getLayout(): Int = R.layout.fragment_chat_board

    override fun initView() {
        super.initView()
        // The location is optional: when it is null, the lat and lng extras are left out and only
        // index, id and autoFrom are passed.
        val currLocation = UserLocationManager.get()?.getCurrentLocation()
        RouterMap.getFragment("bbs/chat_board_user_list") {
            this.putInt("index", 1)
            this.putLong("id", UserCenter.currUid)
            this.putString("autoFrom", "user_card_chat_tab")
            if (currLocation != null) {
                this.putDouble("lat", currLocation.latitude)
                this.putDouble("lng", currLocation.longitude)
            }
        }!!.also {
            // This throws if the router returns no fragment for the path; otherwise the fragment
            // replaces whatever is in the chatBoardFragment container.
            childFragmentManager.beginTransaction().replace(R.id.chatBoardFragment, it).commit()
        }

        // The label shows 0 at once, so it is filled before the request finishes.
        setPostCount(0)
        launch {
            val count = TelnonorRepo.api.postCount(UserCenter.currUid)
            // Only a Success result sets the count, and it overwrites any change the events below
            // have already made; on failure the label keeps its current value.
            if (count is ApiResult.Success) {
                postCount = count.data.totalSize
                setPostCount(postCount)
            }
        }

        // Keep the shown post count in step with reports, deletions and new posts
        LiveEventBus.get<Long>("KEY_BBS_REPORT").observe(this) { setPostCount(--postCount) }
        LiveEventBus.get<Long>("KEY_BBS_DELETE").observe(this) { setPostCount(--postCount) }
        LiveEventBus.get<Long>("KEY_BBS_RELEASE_SUCCESS").observe(this) { setPostCount(++postCount) }
    }

    fun setPostCount(count: Int) {
        binding.tvCount.text = i18nArgs("common_bbs_num", count)
    }

    override val mBaseModalStyle: Int
        get() = 4
}

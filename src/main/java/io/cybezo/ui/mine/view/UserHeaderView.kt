/*
 * Profile header that holds a world-card banner and a planet section. initFootMap either shows a
 * skeleton placeholder or fills the banner and forwards its swipe result to the caller. initNow
 * refreshes the planet section only when update is true. A count field is stored by
 * updateNowTitle, reused by updateNowDraft and lowered by deleteNow.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.telnonor.lite.data.JoinPlants
import io.telnonor.lite.sinkmodule.databinding.ViewUserHeaderBinding
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.ui.now.draft.NowDraftManage

class UserHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ViewUserHeaderBinding =
        ViewUserHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Lets child views draw outside this frame's bounds.
        clipChildren = false
    }

    /**
     * When update is false, only the skeleton is shown and no data or swipe listener is set. When
     * it is true, the listener is attached before setData.
     */
    fun initFootMap(
        fragment: BaseFragment, update: Boolean = true, friendInfo: FriendInfo,
        callback: (b: Boolean) -> Unit
    ) {
        CTLog.d("initFootMap", update.toString())
        if (!update) {
            binding.worldCardBanner.visibility = GONE
            binding.skeFootMap.visibility = VISIBLE
        } else {
            binding.worldCardBanner.visibility = VISIBLE
            binding.skeFootMap.visibility = GONE
            binding.worldCardBanner.setSwipedListener { b ->
                callback.invoke(b)
            }
            binding.worldCardBanner.setData(friendInfo, fragment)
        }
    }

    fun initNow(
        fragment: BaseFragment,
        update: Boolean = true,
        friendInfo: FriendInfo,
        joinPlants: JoinPlants
    ) {
        // When update is false, the planet section keeps whatever content it already had.
        if (update) {
            binding.lytPlanet.update(fragment, friendInfo, joinPlants)
        }
    }

    //更新now的title
    private var count: Int = 0
    /**
     * Stores the count so that updateNowDraft and deleteNow can reuse it; deleteNow lowers it
     * first, so 2 becomes 1.
     */
    fun updateNowTitle(count: Int = 0) {
        this.count = count
        if (count <= 0) {
            NowDraftManage.getAllNowDraft().list.isEmpty()
        }
    }

    fun updateNowDraft(fragment: BaseFragment) {
        updateNowTitle(count)
    }

    fun deleteNow() {
        updateNowTitle(--count)
    }
}

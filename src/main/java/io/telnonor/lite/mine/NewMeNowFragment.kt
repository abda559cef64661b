package io.telnonor.lite.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.modules.user.databinding.FrUserCenterNowBinding
import io.telnonor.lite.modules.user.databinding.ItemMeNewNowBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.utils.ext.load
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.v110.getNow4User

/**
 * The user card's Now page: the nows the user has posted, newest first, in a grid.
 */
class NewMeNowFragment(
    private val userId: Long,
    private val friendInfo: FriendInfo? = null
) : BaseBindFragment<FrUserCenterNowBinding>() {

    private val nows = ArrayList<NowLocationResult>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = ItemMeNewNowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(item.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val now = nows[position]
            val item = ItemMeNewNowBinding.bind(holder.itemView)
            // A video now shows its cover picture and the video mark.
            val isVideo = now.videoUrl.isNotEmpty()
            item.ivCover.load(if (isVideo) now.videoCoverImgUrl else now.bgImg)
            item.ivVideo.visibility = if (isVideo) View.VISIBLE else View.GONE
            item.ivAvatar.load(now.avatar)
            item.tvAvatarName.text = BusinessUtils.getUserName(
                friendInfo?.nickname ?: now.nickname, friendInfo?.remark ?: now.remark
            )
            item.tvDescription.text = now.text.orEmpty()
            item.likeCount.text = now.likedCount.toString()
            // A tile opens the user's feed at its Now, as the card's Now tiles do (NowView).
            holder.itemView.singleClick { NavService.nowNav.startNowFeed(userId, "user_card", now.emotionDataId) }
        }

        override fun getItemCount(): Int = nows.size
    }

    override fun getLayout() = R.layout.fr_user_center_now

    override fun initView() {
        super.initView()
        mBinding.nowRv.layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.nowRv.adapter = adapter
    }

    override suspend fun handleData() {
        super.handleData()
        val result = TelnonorRepo.api.getNow4User(userId)
        if (result is ApiResult.Success) {
            nows.clear()
            nows.addAll(result.data)
            adapter.notifyDataSetChanged()
        }
    }
}

/*
 * Binds map cluster markers as user tiles, each a fifth of the screen width wide. Only items whose
 * data is a FriendLocationInfoResult are filled in; for other items nothing is bound. The current
 * user's nickname is drawn with a gradient shader, while other users get a display name from
 * getUserName in a fixed colour. The whatsUpState decides between the whats-up badge and the
 * avatar's unread flag.
 */
package io.telnonor.lite.map.main.adapter

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.WhatsUpState
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ScreenUtils

/**
 * mapType is passed to getAvatar to choose which avatar URL is shown.
 */
class ClusterUserAdapter(private val mapType: Int) :
    BaseQuickAdapter<MarkerDataNew, BaseViewHolder>(
        R.layout.item_cluster_user
    ) {

    /**
     * For example, a 1080 px screen gives 216 px per tile; only the width is set, and the height
     * comes from the layout.
     */
    private val width = ScreenUtils.getScreenWidth() / 5

    override fun convert(holder: BaseViewHolder, item: MarkerDataNew) {
        holder.getView<ConstraintLayout>(R.id.root).let {
            it.layoutParams = (it.layoutParams as RecyclerView.LayoutParams).apply {
                width = this@ClusterUserAdapter.width
            }
        }
        (item.data as? FriendLocationInfoResult)?.let {
            // With no logged-in user the compared id is null, and the else branch is taken unless
            // userId is also null.
            if (it.userId == UserCenter.getInstance(context).currUser?.id) {
                // Shows the raw nickname, ignoring the remark, with a vertical two-colour gradient
                // spanning 20 dp that repeats beyond that height.
                SpanUtils.with(holder.getView<TextView>(R.id.nicknameTv))
                    .append(it.nickname)
                    .setShader(
                        LinearGradient(
                            0f, 0f, 0f, 20f.dp, intArrayOf(
                                Color.parseColor("#4EE9CA"),
                                Color.parseColor("#A989FF")
                            ), null, Shader.TileMode.REPEAT
                        )
                    )
                    .create()
            } else {
                // getUserName receives both the nickname and the remark for other users.
                holder.setText(
                    R.id.nicknameTv,
                    BusinessUtils.getUserName(it.nickname, it.remark)
                )
                    .setTextColor(
                        R.id.nicknameTv,
                        ContextCompat.getColor(
                            context,
                            R.color.light_80
                        )
                    )
            }
            // The badge is gone for every state except UNREAD.
            holder.setGone(
                R.id.whatsUpView, it.whatsUpState != WhatsUpState.UNREAD
            )
            // The last flag is true only when hasUnReadImgNow is explicitly true and the badge is
            // hidden, so the badge and this flag never show together.
            holder.getView<AvatarOnlineImageView>(R.id.avatarImage)
                .setData(
                    it.userId,
                    it.getAvatar(mapType),
                    BusinessUtils.getUserName(it.nickname, it.remark),
                    false,
                    it.hasUnReadImgNow == true && it.whatsUpState != WhatsUpState.UNREAD
                )
        }
    }

}

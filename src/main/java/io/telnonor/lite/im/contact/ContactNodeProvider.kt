/*
 * Binds one contact row in a node-based list. convert casts each node to ContactNode and fills the
 * row from it: avatar, name, gender, distance, school badge, mutual-friend count, request source
 * and request status. Row taps, agree/refuse taps and avatar taps go to the one optional listener
 * in mOnContactItemClickListener. When that listener is null, the taps are dropped. Rows are
 * recycled, so most visibility branches set both the shown and the hidden state, and a view never
 * keeps a state left over from an earlier contact.
 */
package io.telnonor.lite.im.contact

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.LottieTextView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

class ContactNodeProvider : BaseNodeProvider() {
    /**
     * Each call through this field uses a safe call, so the provider works without a listener and
     * simply ignores taps.
     */
    var mOnContactItemClickListener: OnContactItemClickListener? = null

    /**
     * The layout id doubles as the view type key, so it must differ from the type of every other
     * provider in the same adapter. The header provider uses item_contact_head.
     */
    override val itemViewType: Int
        get() = R.layout.item_contact_list_layout

    override val layoutId: Int
        get() = R.layout.item_contact_list_layout

    /**
     * The cast throws ClassCastException if this provider is ever handed a node that is not a
     * ContactNode.
     */
    override fun convert(holder: BaseViewHolder, item: BaseNode) {
        val data = item as ContactNode
        val ivAvatar = holder.getView<AvatarOnlineImageView>(R.id.item_friend_list_avatar)
        val tvNickName = holder.getView<LottieTextView>(R.id.item_friend_list_nickname)
        val ivAgreed = holder.getView<AppCompatImageView>(R.id.item_friend_list_agree)
        val ivRefused = holder.getView<AppCompatImageView>(R.id.item_friend_list_refuse)
        val tvStatus = holder.getView<UTTextView>(R.id.tv_status)
        val llStatus = holder.getView<LinearLayout>(R.id.ll_status)
        val ivMySend = holder.getView<ImageView>(R.id.iv_my_send)
        val imgSchool = holder.getView<ImageView>(R.id.imgSchool)
        val tvDistance = holder.getView<UTTextView>(R.id.tvDistance)
        val tvSchoolName = holder.getView<UTTextView>(R.id.tvSchoolName)
        val tvFriendNum = holder.getView<UTTextView>(R.id.tvFriendNum)
        val schoolItem = holder.getView<LinearLayoutCompat>(R.id.schoolItem)
        val tvRequestFrom = holder.getView<UTTextView>(R.id.tvRequestFrom)
        val llRequestFrom = holder.getView<View>(R.id.llRequestFrom)
        val gender = holder.getView<ImageView>(R.id.imgSex)
        // A row counts as a pending incoming request only when isRequest is set and requestStatus
        // is 0. This flag drives the agree/refuse buttons, the status block and the request-source
        // line further down.
        val isRequesting = data.isRequest && data.requestStatus == 0
        ivAvatar.setData(
            data.uid,
            data.avatar,
            BusinessUtils.getUserName(data.nickname ?: "", data.remarkName),
            false,
            false,
            8F,
            isStar = data.star == 1
        )
        ivAvatar.setNameStyle(UTTextView.UTStyle.H5_Medium)
        ivAvatar.setNameTextSize(9F)

        tvNickName.text = data.getShowUserName()
        tvNickName.showLottie(data.isMember ?: false)

        gender.setImageResource(BusinessUtils.getGenderImg(data.gender))
        ivAgreed.visibility = if (isRequesting) View.VISIBLE else View.GONE
        ivRefused.visibility = if (isRequesting) View.VISIBLE else View.GONE
        // relation holds an enum ordinal, so distance is shown for every relation except SELF. For
        // your own row the distance view is hidden.
        if (data.relation != UserRelation.SELF.ordinal) {
            if (tvDistance.visibility != View.VISIBLE) {
                tvDistance.visibility = View.VISIBLE
            }
            MetersUnitUtils.showDistance(tvDistance, data.distance)
        } else if (tvDistance.visibility == View.VISIBLE) {
            tvDistance.visibility = View.GONE
        }
// ***school show start***
        if (data.passSchoolFlag) {
            // The verified flag wins over listed schools. The badge shows verified if
            // passSchoolFlag is set, unverified if schoolInfos has entries, and is hidden
            // otherwise.
            if (imgSchool.visibility != View.VISIBLE) {
                imgSchool.visibility = View.VISIBLE
            }
            imgSchool.setImageResource(io.telnonor.lite.sinkmodule.R.drawable.ic_student_verified)
        } else if (!data.passSchoolNew?.schoolInfos.isNullOrEmpty()) {
            if (imgSchool.visibility != View.VISIBLE) {
                imgSchool.visibility = View.VISIBLE
            }

            imgSchool.setImageResource(io.telnonor.lite.sinkmodule.R.drawable.ic_student_unverified)
        } else {
            if (imgSchool.visibility == View.VISIBLE) {
                imgSchool.visibility = View.GONE
            }
        }

        // Falls back to the English school name when none exists for the current language
        val schoolName = if (!data.passSchoolNew?.schoolInfos.isNullOrEmpty()) {
            // Only the first schoolInfos entry is read. If neither the current-language key nor
            // the English key exists, schoolName stays null, and the showItem check below treats
            // that as empty.
            var schoolName: String? =
                data.passSchoolNew?.schoolInfos?.get(0)?.schoolName?.get(LanguageMgr.currLang)

            if (schoolName.isNullOrEmpty()) {
                schoolName =
                    data.passSchoolNew?.schoolInfos?.get(0)?.schoolName?.get("en")
            }
            schoolName
        } else ""

        tvSchoolName.text = schoolName

        // The mutual-friend count and the school row share one slot. A count above 0 hides the
        // school row and shows the localized count text. A count of 0 or less hides the count and
        // falls back to the school row.
        if (data.commonFriendNum > 0) {
            if (schoolItem.visibility == View.VISIBLE) {
                schoolItem.visibility = View.GONE
            }
            if (tvFriendNum.visibility != View.VISIBLE) {
                tvFriendNum.visibility = View.VISIBLE
            }
            tvFriendNum.text = "common_mutual_friends_title".i18nArgs(data.commonFriendNum)
        } else {
            if (tvFriendNum.visibility == View.VISIBLE) {
                tvFriendNum.visibility = View.GONE
            }

            // Example: a null name with a hidden badge gives false, so the row is hidden.
            // passSchoolFlag true with no schoolInfos gives an empty name but a visible badge, so
            // the row shows the icon alone.
            val showItem =
                !(schoolName?.isEmpty() ?: true) ||
                        imgSchool.visibility == View.VISIBLE


            if (showItem != (schoolItem.visibility == View.VISIBLE)) {
                schoolItem.visibility = if (showItem) View.VISIBLE else View.GONE
            }
        }
// ***school show end***
        ivAgreed.forbidSimulateClick()
        // Listeners are rebound on every convert so the lambdas capture this row's current data
        // rather than that of a recycled contact. Agree reports true and refuse reports false.
        ivAgreed.singleClick {
            mOnContactItemClickListener?.onClick(true, data)
        }
        ivRefused.forbidSimulateClick()
        ivRefused.singleClick {
            mOnContactItemClickListener?.onClick(false, data)
        }
        ivAvatar.forbidSimulateClick()
        ivAvatar.singleClick {
            mOnContactItemClickListener?.onAvatarClick(data)
        }
        // For pending incoming requests the status block is hidden. The request-source line
        // appears only in that case, and only when the source string is non-empty.
        llStatus.visibility = if (isRequesting) View.GONE else View.VISIBLE
        if (isRequesting) {
            if (!data.friendRequestSource?.getFriendRequestSourceStr().isNullOrEmpty()) {
                if (llRequestFrom.visibility != View.VISIBLE) {
                    llRequestFrom.visibility = View.VISIBLE
                }
                tvRequestFrom.text = "add_friends_from_title1".i18nArgs(
                    data.friendRequestSource?.getFriendRequestSourceStr() ?: ""
                )
                tvRequestFrom.setSelected(true)
            } else if (llRequestFrom.visibility == View.VISIBLE) {
                llRequestFrom.visibility = View.GONE
            }
        } else if (llRequestFrom.visibility == View.VISIBLE) {
            llRequestFrom.visibility = View.GONE
        }
        if (!isRequesting) {
            // Status codes map as follows: 0 is waiting, 1 is accepted, 2 is rejected, and any
            // other value is expired. Here 0 can only come from a row whose isRequest is false,
            // since pending incoming requests skip this block.
            when (data.requestStatus) {
                0 -> {
                    tvStatus.textId = "im_request_waiting".i18n()
                }

                1 -> {
                    tvStatus.textId = "im_request_accepted".i18n()
                }

                2 -> {
                    tvStatus.textId = "im_request_rejected".i18n()
                }

                else -> {
                    tvStatus.textId = "im_request_expired".i18n()
                }
            }
        }
        // This marker depends only on mySendQuest, independent of the request status above.
        ivMySend.setVisibility(if (data.mySendQuest) View.VISIBLE else View.GONE)
    }

    /**
     * The library's own handling runs first; then the row view, node and adapter position go to
     * the listener. The cast assumes this provider only receives ContactNode items.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        mOnContactItemClickListener?.onItemClick(view, data as ContactNode, position)
    }

    /**
     * onItemClick is for whole-row taps, onClick is for the agree/refuse buttons (isAgreed tells
     * which), and onAvatarClick is for the avatar.
     */
    interface OnContactItemClickListener {
        fun onItemClick(view: View, data: ContactNode, position: Int)
        fun onClick(isAgreed: Boolean, item: ContactNode)
        fun onAvatarClick(item: ContactNode)
    }
}

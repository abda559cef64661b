/*
 * Shows a group marker with the group avatar, name and member count inside layoutGroup, or a small
 * image when isSmall() is true. loadContentView sets fixed avatar styling and the elevation once.
 * updateUI then refreshes only the content from groupInfo. visibleUI switches between the full
 * layout with its tag and the small image. Taps on the full layout report CLICK_TYPE_GROUP.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MarkerGroupBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.utwidget.utils.i18nArgs

class GroupMarker(context: Context, attrs: AttributeSet? = null) : BaseMarkerNew(context, attrs, 0) {
    private lateinit var binding: MarkerGroupBinding
    private lateinit var views: Array<View>

    override fun loadContentView() {
        val binding = MarkerGroupBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding = binding
        // imgGroupTag is toggled in visibleUI but is not in this array, so only layoutGroup is
        // reported as a visibility-change view.
        this.views = arrayOf(binding.layoutGroup)
        binding.layoutGroup.apply {
            forbidSimulateClick()
            singleClick {
                onMarkerClick(ViewMarkerClickType.CLICK_TYPE_GROUP)
            }
        }
        // Stroke, corner, padding, size and text-size settings are applied only here; updateUI
        // changes only the avatar source and texts.
        binding.imgGroupAvatar.setGroupAvatarStrokeWidth(1.3f)
        binding.imgGroupAvatar.setAvatarStrokeColor(Color.parseColor("#FFFFFF"))
        binding.imgGroupAvatar.setGroupAvatarRound(5.3f)
        binding.imgGroupAvatar.setMembersAvatarRound(5.3f)
        binding.imgGroupAvatar.setGroupPadding(0)
        binding.imgGroupAvatar.setGroupAvatarSize(32)
        binding.imgGroupAvatar.setNameTextSize(5.0f)
        // The 10dp elevation goes through dp, so the pixel value depends on screen density.
        elevation = 10.0f.dp
    }

    override fun updateUI(markerData: MarkerDataNew) {
        val groupInfo = markerData.groupInfo
        // With no groupInfo, the previous avatar, name and count stay as they were.
        if (groupInfo != null) {
            // "local" marks a group without a server avatar
            if (groupInfo.customAvatar == "local") {
                binding.imgGroupAvatar.showLocalFakeAvatar(R.drawable.img_fake_group_avatar)
            } else {
                binding.imgGroupAvatar.showGroupAvatar(groupInfo.groupAvatar, groupInfo.customAvatar)
            }
            binding.tvGroupName.text = groupInfo.groupName
            val userCount = groupInfo.userCount
            // The count is capped for display: 42 gives "42", 99 gives "99" and 100 gives "99+",
            // which is then formatted into the "marker_people" string.
            val count = if (userCount <= 99) userCount.toString() else "99+"
            binding.tvGroupMemberCount.text = i18nArgs("marker_people", count)
        }
    }

    override fun visibleUI() {
        super.visibleUI()
        binding.markerSmallIv.apply {
            // Each view is written only when it differs from the target, and the small image takes
            // the opposite of the full layout and tag.
            if (isSmall() != isVisible) {
                isVisible = isSmall()
            }
        }
        binding.layoutGroup.apply {
            if (!isSmall() != isVisible) {
                isVisible = !isSmall()
            }
        }
        binding.imgGroupTag.apply {
            if (!isSmall() != isVisible) {
                isVisible = !isSmall()
            }
        }
    }

    override fun getSmallView(): View {
        return binding.markerSmallIv
    }

    override fun getVisibleChangeViews(): Array<View> {
        return views
    }
}

package io.telnonor.lite.map.planet.adapter

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.map.data.planet.PlanetMemberInfo
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapItemPlanetMemberBinding
import io.cybezo.core.user.data.UserSex
import io.cybezo.core.utils.MetersUnitUtils

/**
 * A planet's members, a page at a time: avatar, name (remark first), sex, school badge, student
 * info and distance. The viewer's own row is marked and has no greeting button; the greeting
 * button reports through the child-click listener.
 */
class PlanetMemberAdapter :
    BaseQuickAdapter<PlanetMemberInfo, BaseViewHolder>(R.layout.map_item_planet_member),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.img_hi)
    }

    override fun convert(holder: BaseViewHolder, item: PlanetMemberInfo) {
        val binding = MapItemPlanetMemberBinding.bind(holder.itemView)
        val name = if (item.remark.isNullOrEmpty()) item.nickName else item.remark
        binding.imgAvatar.setData(item.avatar, name, 12f, item.isStar)
        binding.tvName.text = name
        binding.tvName.showLottie(item.isMember)

        binding.imgSex.isVisible = item.hasSex()
        when (item.sex) {
            UserSex.FEMALE.sex -> binding.imgSex.setImageResource(R.mipmap.ic_user_gender_girl)
            UserSex.MALE.sex -> binding.imgSex.setImageResource(R.mipmap.ic_user_gender_boy)
            else -> binding.imgSex.setImageResource(R.mipmap.ic_user_gender_other)
        }
        binding.imgSchoolAuth.isVisible = !item.notAuthPass()

        binding.tvStudentInfo.isVisible = item.hasStudentInfo()
        binding.tvStudentInfo.text = item.studentInfo ?: ""

        val distance = item.distance
        binding.tvDistance.isVisible = item.hasDistance()
        if (distance != null) {
            binding.tvDistance.text =
                MapUtil.formatDistanceNoHasKM(distance) + MetersUnitUtils.getKilometerUnit()
        }

        binding.tvSelf.isVisible = item.isSelf
        binding.imgHi.isVisible = !item.isSelf
    }
}

/*
 * Binds achievement items into a data-bound row with the title and description, a rounded count
 * badge colored by type, and the lit or locked icon chosen by light. The count itself appears only
 * when it is above one.
 */
package io.telnonor.lite.im.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.ItemImSparkAchievementBinding
import io.telnonor.lite.utils.ex.setRoundRect

class IMSparkAchievementAdapter : BaseQuickAdapter<ImSparkAchievementBean, BaseDataBindingHolder<ItemImSparkAchievementBinding>>(R.layout.item_im_spark_achievement) {

    override fun convert(holder: BaseDataBindingHolder<ItemImSparkAchievementBinding>, item: ImSparkAchievementBean) {
        holder.dataBinding?.apply {
            tvTitle.text = item.title
            tvDescribe.text = item.describe
            // Types outside 0 to 2 fall back to the type-0 color.
            val numColor = when(item.type){
                //金
                0->Color.parseColor("#F5A835")
                //红
                1-> Color.parseColor("#F54331")
                //蓝
                2->Color.parseColor("#3586F7")
                else->Color.parseColor("#F5A835")
            }
            llNumBackground.setBackgroundColor(numColor)
            llNumBackground.setRoundRect(getDp(20f))

            // A lit item shows icon and an unlit one shows unLockIcon, so both must be valid
            // drawable resource ids.
            if (item.light){
                img.setImageResource(item.icon)
            }else{
                img.setImageResource(item.unLockIcon)
            }

            // A count of 2 shows "2", while counts of 1, 0 or below hide the count area.
            if (item.getNumber > 1){
                if (llNum.visibility != View.VISIBLE){
                    llNum.visibility = View.VISIBLE
                }
                tvNum.text = item.getNumber.toString()
            }else{
                if (llNum.visibility == View.VISIBLE){
                    llNum.visibility = View.GONE
                }
            }
        }
    }
}

/*
 * Fills in one contact row (avatar, name, gender, group role, label, distance, school and friend
 * relation) by inflating its layout into this FrameLayout. Each setter writes only its own child
 * views. The init block hides the owner icon and group label, so a freshly built view shows
 * neither until a caller sets them. setRelation is the only setter that can attach a click
 * handler, and it does so only for one relation code.
 */
package io.cybezo.view.contact

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewContactBinding
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.utwidget.utils.i18n

class ContactView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = ViewContactBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This block must stay below the binding property, because Kotlin runs property initializers
     * and init blocks in declaration order. Moving it above would call the setters before binding
     * is assigned.
     */
    init {
        setGroupOwner(false)
        setGroupLabel("")
    }

    /**
     * isShowNow and isStar are passed straight to setData, while the float argument stays fixed at
     * 10f here.
     */
    fun setAvatar(imgUrl: String?, userName: String?, isShowNow: Boolean = false, isStar: Boolean = false) {
        binding.imgAvatar.setData(
            0L,
            imgUrl,
            userName,
            false,
            isShowNow,
            10f,
            isStar = isStar
        )
    }

    fun setOnAvatarClick(click: () -> Unit) = binding.imgAvatar.singleClick {
        click.invoke()
    }

    /**
     * 设置用户名
     */
    fun setName(userName: String?) {
        binding.tvName.text = userName
    }

    /**
     * 设置性别 1  male ,2 female
     */
    fun setGender(gender: Int) {
        // Any code other than 1 or 2, such as 0 or -1, falls through to the generic icon.
        when (gender) {
            1 -> {
                binding.imgSex.setImageResource(R.drawable.icon_gender_male)
            }
            2 -> {
                binding.imgSex.setImageResource(R.drawable.icon_gender_female)
            }
            else -> {
                binding.imgSex.setImageResource(R.drawable.icon_gender_other)
            }
        }
    }

    /**
     * 设置是否是群主
     */
    fun setGroupOwner(isGroupOwner: Boolean) {
        if (isGroupOwner) {
            binding.imgGroupOwner.visibility = View.VISIBLE
        } else {
            binding.imgGroupOwner.visibility = View.GONE
        }

    }

    /**
     * 设置群标签
     */
    fun setGroupLabel(labelName: String) {
        // An empty name hides the label. A non-empty name shows it and reapplies a horizontal
        // two-colour gradient and 4dp rounded corners on every call.
        if (labelName.isEmpty()) {
            binding.tvGroupLabel.visibility = View.GONE
        } else {
            binding.tvGroupLabel.visibility = View.VISIBLE

            GradientUtil.setHColors(
                binding.tvGroupLabel,
                intArrayOf(Color.parseColor("#E8F718"), Color.parseColor("#93E54D"))
            )
            binding.tvGroupLabel.setRoundRect(4f.dp)

        }
    }

    /**
     * Formatting is left entirely to MetersUnitUtils.showDistance, and the default of 0.0 is
     * passed on unchanged.
     */
    fun setDistance(distance: Double = 0.0) {
        MetersUnitUtils.showDistance(binding.tvDistance, distance)
    }

    fun setPassSchool(passSchool: Boolean) {
        if (passSchool) {
            binding.imgSchool.setImageResource(R.drawable.ic_student_verified)
        } else {
            binding.imgSchool.setImageResource(R.drawable.ic_student_unverified)
        }
    }

    fun setRelation(isSelf: Boolean, friendRelation: Int, click: () -> Unit) {
        // isSelf is checked first, so friendRelation is ignored for the user's own row.
        when {
            isSelf -> {
                binding.tvRelation.visibility = View.VISIBLE
                binding.tvRelation.text = i18n("common_you_title")
            }

            else -> {
                // Codes other than 0, 1 and 2 leave both relation views untouched.
                when(friendRelation) {
                    // none
                    0 -> {
                        // Only the "none" case shows the action icon and wires the caller's click.
                        // In the other cases, click is never used.
                        binding.imgRelation.visibility = View.VISIBLE
                        binding.imgRelation.singleClick {
                            click()
                        }
                    }
                    // requested
                    1 -> {
                        binding.tvRelation.visibility = View.VISIBLE
                        binding.tvRelation.text = i18n("common_requested_title")
                    }
                    // mutual
                    2 -> {
                        binding.tvRelation.visibility = View.VISIBLE
                        binding.tvRelation.text = i18n("common_mutual_title")
                    }
                }
            }
        }
    }

    fun setSchoolName(schoolName: String = "") {
        // The empty default hides the label, matching how setGroupLabel treats an empty string.
        if (schoolName.isEmpty()) {
            binding.tvSchoolName.visibility = View.GONE
        } else {
            binding.tvSchoolName.visibility = View.VISIBLE
            binding.tvSchoolName.text = schoolName
        }
    }
}

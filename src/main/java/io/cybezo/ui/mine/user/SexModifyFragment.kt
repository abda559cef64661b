/*
 * Shows a modal where the user picks one of three sex values and saves it to their profile. The
 * picked value lives in currSex. onCheck repaints the options and recomputes whether saving is
 * allowed, and it runs on creation with the stored value, on each option click, and after a
 * successful save. modifySex sends the choice through UserCenter and, on success, broadcasts the
 * change.
 */
package io.cybezo.ui.mine.user

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentModifySexBinding
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.launch

class SexModifyFragment : BaseBindModalFragment<FragmentModifySexBinding>() {

    override val mBaseModalStyle: Int
        get() = 4

    override fun getLayout(): Int {
        return R.layout.fragment_modify_sex
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnMale.singleClick {
            onCheck("MALE")
        }
        binding.btnFemale.singleClick {
            onCheck("FEMALE")
        }
        binding.btnOther.singleClick {
            onCheck("OTHER")
        }

        // A missing user or profile yields an empty string, which matches no option, so all three
        // start unselected and save stays disabled.
        val sex = UserCenter.getInstance(requireContext()).currUser?.profile?.sex ?: ""
        onCheck(sex)

        binding.btnSave.singleClick {
            modifySex()
        }

        updateTimeUI()
    }

    /**
     * A change is allowed only once the current time passes canUpdateSexTime; a missing value
     * defaults to 0, which always permits it.
     */
    private fun canModify(): Boolean {
        val canUpdateTime =
            UserCenter.getInstance(requireContext()).currUser?.profile?.canUpdateSexTime ?: 0L
        return System.currentTimeMillis() > canUpdateTime
    }

    /**
     * A 0 timestamp hides the date line with INVISIBLE, keeping its space; otherwise the date is
     * formatted as year.month.day in the default time zone.
     */
    private fun updateTimeUI() {
        val sexUpdateTime =
            UserCenter.getInstance(requireContext()).currUser?.profile?.sexUpdateTime ?: 0L
        if (sexUpdateTime == 0L) {
            binding.tvUpdateTime.visibility = View.INVISIBLE
        } else {
            binding.tvUpdateTime.visibility = View.VISIBLE
            binding.tvUpdateTime.text =
                "user_gender_time".i18nArgs(SimpleDateFormat("yyyy.MM.dd").format(Date(sexUpdateTime)))
        }
    }

    /**
     * Assigned by the onCheck call in onViewCreated, before the save button can reach modifySex.
     */
    private lateinit var currSex: String

    /**
     * Resets every option to its unselected icon and flat tint, then highlights only the option
     * equal to sex; any other value leaves all unselected.
     */
    private fun onCheck(sex: String) {
        currSex = sex
        binding.imgMale.setImageResource(CommonR.drawable.ic_male_unselected)
        binding.imgFemale.setImageResource(CommonR.drawable.ic_female_unselected)
        binding.imgOther.setImageResource(CommonR.drawable.ic_other_unselected)
        // Each gradient runs vertically over one line height with CLAMP beyond it; equal start and
        // end colours give a flat tint.
        binding.tvMale.paint.shader = LinearGradient(
            0f, 0f, 0f, binding.tvMale.lineHeight.toFloat(),
            Color.parseColor("#66FFFFFF"),
            Color.parseColor("#66FFFFFF"),
            Shader.TileMode.CLAMP
        )
        binding.tvFemale.paint.shader = LinearGradient(
            0f, 0f, 0f, binding.tvFemale.lineHeight.toFloat(),
            Color.parseColor("#66FFFFFF"),
            Color.parseColor("#66FFFFFF"),
            Shader.TileMode.CLAMP
        )
        binding.tvOther.paint.shader = LinearGradient(
            0f, 0f, 0f, binding.tvOther.lineHeight.toFloat(),
            Color.parseColor("#66FFFFFF"),
            Color.parseColor("#66FFFFFF"),
            Shader.TileMode.CLAMP
        )

        when (sex) {
            "MALE" -> {
                binding.imgMale.setImageResource(CommonR.drawable.ic_male_selected)
                binding.tvMale.paint.shader = LinearGradient(
                    0f, 0f, 0f, binding.tvMale.lineHeight.toFloat(),
                    Color.parseColor("#FF4EE9CA"),
                    Color.parseColor("#FFA989FF"),
                    Shader.TileMode.CLAMP
                )
            }

            "FEMALE" -> {
                binding.imgFemale.setImageResource(CommonR.drawable.ic_female_selected)
                binding.tvFemale.paint.shader = LinearGradient(
                    0f, 0f, 0f, binding.tvFemale.lineHeight.toFloat(),
                    Color.parseColor("#FFFFB72C"),
                    Color.parseColor("#FFF96DD4"),
                    Shader.TileMode.CLAMP
                )
            }

            "OTHER" -> {
                binding.imgOther.setImageResource(CommonR.drawable.ic_other_selected)
                binding.tvOther.paint.shader = LinearGradient(
                    0f, 0f, 0f, binding.tvOther.lineHeight.toFloat(),
                    Color.parseColor("#ffFFFFFF"),
                    Color.parseColor("#ffFFFFFF"),
                    Shader.TileMode.CLAMP
                )
            }
        }
        // Swapping a paint shader does not schedule a redraw by itself, so each label is
        // invalidated.
        binding.tvMale.invalidate()
        binding.tvFemale.invalidate()
        binding.tvOther.invalidate()

        // The elvis binds before !=, so a null stored sex compares as empty; with MALE stored,
        // checking MALE disables save and FEMALE enables it.
        binding.btnSave.isEnabled = sex != UserCenter.getInstance(requireContext())
            .currUser?.profile?.sex ?: ""

        // The time lock overrides the selection check: while locked, save stays disabled and the
        // tips show for any option.
        if (!canModify()) {
            binding.btnSave.isEnabled = false
            binding.tvTips.visibility = View.VISIBLE
        } else {
            binding.tvTips.visibility = View.INVISIBLE
        }
    }

    private fun modifySex() {
        launch {
            // Set before the request, so the property records the choice even if the update fails.
            FirebaseAnalytics.getInstance(requireContext()).setUserProperty("gender_chosen", currSex)
            val params = HashMap<String, String>()
            params["sex"] = currSex

            // Both follow-up calls re-read UserCenter, so the date line and save state reflect the
            // profile it holds after the update.
            if (UserCenter.getInstance(requireContext()).update(params) is ApiResult.Success) {
                updateTimeUI()
                onCheck(currSex)

                "common_saved_toast".i18n().toast()
                LiveEventBus.get("update_user_sex", Boolean::class.java).post(true)
            } else {
                "common_operation_failed_toast".i18n().toast()
            }
        }
    }


}

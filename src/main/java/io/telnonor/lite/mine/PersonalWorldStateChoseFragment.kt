/*
 * Shows a modal picker for world visibility: public, friends or only me. start passes the origin
 * in the arguments. From the privacy setting it shows the rainbow view and a gradient-text cancel
 * button. From the personal world it hides cancel, shows the tip texts and an OK button that picks
 * friends. Every pick goes through choseState and then callback, which posts the state on
 * LiveEventBus, fires choseStateCallback once, logs analytics and then closes. A personal-world
 * sheet slid to -1 without a prior pick reports friends.
 */
package io.telnonor.lite.mine

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPersonalWorldStateChoseBinding
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseFragment
import io.cybezo.utwidget.utils.i18n

/**
 * 个人私密设置修改的地方选择个人世界可见范围
 * 主页个人世界列表的地方选择个人世界可见范围
 */
@FragmentProvider(link = ["personal_world_chose_fr"])
class PersonalWorldStateChoseFragment : BaseBindModalFragment<FragmentPersonalWorldStateChoseBinding>() {
    companion object {

        private const val KEY_FROM = "key_from"

        private const val FROM_PRIVACY = 0
        const val FROM_PERSONAL_WORLD = 1

        /**
         * STATE_CANCEL is also delivered through callback, so listeners receive -1 as a state.
         */
        const val STATE_CANCEL = -1

        const val STATE_PUBLIC = 0

        const val STATE_FRIEND = 1

        const val STATE_ME = 2

        /**
         * Only the friend and me states have their own keys. Every other value, including
         * STATE_CANCEL, falls through to the public text.
         */
        fun getStrByState(state: Int): String {
            return when(state) {
                STATE_FRIEND -> i18n("world_see_friends")
                STATE_ME -> i18n("world_see_me")
                else -> i18n("world_see_public")
            }
        }

        /**
         * from 来源，是从私密设置进来的还是，个人世界列表的组件进来的
         */
        fun start(fragment: BaseFragment, from: Int = FROM_PRIVACY) : PersonalWorldStateChoseFragment {
            // The returned instance is the one whose choseStateCallback a caller can set after
            // navigation starts.
            val worldStateChoseFragment = PersonalWorldStateChoseFragment()
            fragment.navToFrag(worldStateChoseFragment) {
                putInt(KEY_FROM, from)
            }
            return worldStateChoseFragment
        }
    }

    override fun getLayout(): Int = R.layout.fragment_personal_world_state_chose

    override var isShowRainbowView: Boolean = true

    /**
     * A missing argument, or missing arguments, yields FROM_PRIVACY, because getInt returns 0 for
     * an absent key.
     */
    private val from: Int by lazy { arguments?.getInt(KEY_FROM) ?: FROM_PRIVACY  }

    var choseStateCallback: ((state : Int, stateStr: String) -> Unit)? = null

    //标记用户是否已经做过选择，返回的时候如果没有做过选择需要默认设置成 “对好友可见” ，满足穿透弹窗时也能关闭的需求
    private var isSelected = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is decided before super.onCreateView, so only the privacy origin shows the rainbow
        // view.
        isShowRainbowView = from == FROM_PRIVACY
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView() {
        super.initView()
        if (from == FROM_PRIVACY) {
            // Builds a vertical gradient spanning one text-size height on the cancel text's paint,
            // clamped beyond that range.
            val textSize = binding.btnCancel.paint.textSize
            val paint = binding.btnCancel.paint
            paint.shader = LinearGradient(
                0f,
                0f,
                0f,
                textSize,
                Color.parseColor("#4EE9CA"),
                Color.parseColor("#A989FF"),
                Shader.TileMode.CLAMP
            )
        } else {
            // Each visibility is written only when it differs from the wanted value.
            if (binding.tvTipsTitle.isVisible.not())
                binding.tvTipsTitle.isVisible = true
            if (binding.tvTipsContent.isVisible.not())
                binding.tvTipsContent.isVisible = true
            if (binding.tvDefaultStateTag.isVisible.not())
                binding.tvDefaultStateTag.isVisible = true
            if (binding.btnCancel.isVisible)
                binding.btnCancel.isVisible = false
            if (binding.btnOk.isVisible.not())
                binding.btnOk.isVisible = true
            //缩小 标签 字号
            binding.tvDefaultStateTag.textSize = 8f
        }
    }

    override fun initListener() {
        super.initListener()
        binding.layoutSeePublic.singleClick {
            if (from == FROM_PRIVACY) {
                Analyze.event(
                    "privacy_permission_set",
                    mapOf("permission" to "public")
                )
            }
            choseState(STATE_PUBLIC)
        }
        binding.layoutSeeFriend.singleClick {
            if (from == FROM_PRIVACY) {
                Analyze.event(
                    "privacy_permission_set",
                    mapOf("permission" to "only_friend")
                )
            }
            choseState(STATE_FRIEND)
        }
        binding.btnSeeMe.singleClick {
            if (from == FROM_PRIVACY) {
                Analyze.event(
                    "privacy_permission_set",
                    mapOf("permission" to "only_myself")
                )
            }
            choseState(STATE_ME)
        }
        binding.btnCancel.singleClick {
            if (from == FROM_PRIVACY) {
                Analyze.event(
                    "privacy_permission_set",
                    mapOf("permission" to "cancel")
                )
            }
            choseState(STATE_CANCEL)
        }
        // OK picks the same state as the friends row but logs no privacy_permission_set event.
        binding.btnOk.singleClick {
            choseState(STATE_FRIEND)
        }
    }

    /**
     * isSelected is set before closeModalFragment, so a slide reported while closing cannot send a
     * second STATE_FRIEND through onBottomViewSlide.
     */
    fun choseState(state: Int) {
        callback(state)
        isSelected = true
        closeModalFragment()
    }

    /**
     * 抽取回调，主要是在 bottomSheet 中，向下滑动默认选择 “对好友可见”，代码和选择好友可见逻辑重复 -----> 抽取
     */
    private fun callback(state: Int) {
        // The bus post happens on every call, while the lambda below is nulled after its first use
        // and so fires at most once per assignment.
        LiveEventBus.get<Int>("choseStateCallback").post(state)
        choseStateCallback?.invoke(state, getStrByState(state))
        choseStateCallback = null
        // STATE_CANCEL adds no "choice" entry, and a from value other than the two constants adds
        // no "from" entry.
        Analyze.event("myworld_permission_set", mutableMapOf<String, String>().run {
            when(state) {
                STATE_PUBLIC -> put("choice", "public")
                STATE_FRIEND -> put("choice", "only_friend")
                STATE_ME ->  put("choice", "only_myself")
            }
            when(from) {
                FROM_PRIVACY -> put("from", "setting")
                FROM_PERSONAL_WORLD -> put("from", "user_card")
            }
            this
        })
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        //(从个人/TA世界进来) && (向下滑动关闭) && (之前没有选择过)
        if (from == FROM_PERSONAL_WORLD && slideOffset == -1f && isSelected.not()) {
            // Sends friends as the default pick but does not set isSelected, so another -1 slide
            // would post again, though choseStateCallback is already null.
            callback(STATE_FRIEND)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the caller's lambda once the view is gone, so later calls to callback only post
        // and log.
        choseStateCallback = null
    }

    override val mBaseModalStyle: Int = 1
}

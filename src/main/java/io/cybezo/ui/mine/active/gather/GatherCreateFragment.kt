/*
 * Runs a three-step wizard for creating a group gathering, with each step as a page in a
 * ViewPager2. One GatherViewModel is shared by the host and all three step fragments. The current
 * step number in that model decides the visible page, the highlighted tab, whether the back button
 * shows and the next button's label. The model's submit state codes drive a loading indicator, a
 * success popup, a publish-limit popup and retry popups.
 */
package io.cybezo.ui.mine.active.gather

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.NetworkUtils
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.mine.active.ActiveData
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentGatherCreateBinding
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.utwidget.utils.i18n

/**
 * @Deprecated 群召集创建-过时
 */
@Deprecated("群召集创建-过时")
class GatherCreateFragment : BaseBindModalFragment<FragmentGatherCreateBinding>(){
    companion object{
        /**
         * Navigates from the given fragment to a new instance of this wizard.
         */
        fun show(fragment: BaseFragment){
            fragment.navToFrag(GatherCreateFragment())
        }
    }

    /**
     * Holds the step pages in order, so the page for step n sits at index n - 1; initView fills it
     * before the adapter reads it.
     */
    private val mFragments = mutableListOf<Fragment>()
    /**
     * Scoped to this fragment, and the same instance is handed to each step fragment, so all steps
     * read and write one set of inputs.
     */
    private val viewModel:GatherViewModel by lazy { ViewModelProvider(this)[GatherViewModel::class.java] }
    /**使用全局的view*/
    override var isShowRainbowView: Boolean
        get() = true
        set(value) {}

    override fun getLayout(): Int {
        return R.layout.fragment_gather_create
    }

    override val mBaseModalStyle: Int
        get() = 4


    override fun initView() {
        super.initView()
        mFragments.add(GatherCreateStep1Fragment.newInstance(viewModel))
        mFragments.add(GatherCreateStep2Fragment.newInstance(viewModel))
        mFragments.add(GatherCreateStep3Fragment.newInstance(viewModel))
        /**VP嵌套VP滑动问题*/
        val recyclerView:RecyclerView? = binding.viewPager.children.firstOrNull { it is RecyclerView } as? RecyclerView
        // The inner view that ViewPager2 uses is found by type; if none is found the call is
        // skipped.
        recyclerView?.isNestedScrollingEnabled = false
        // A limit of 2 keeps both neighbours of the middle page alive, so all three steps stay
        // created and keep their input while moving between them.
        binding.viewPager.offscreenPageLimit = 2
        // Swiping is off, so the page changes only through the back and next buttons via the
        // model's step.
        binding.viewPager.isUserInputEnabled = false
        // The adapter hands out the prebuilt instances from mFragments instead of building new
        // ones on each call.
        binding.viewPager.adapter = object :FragmentStateAdapter(this){
            override fun getItemCount(): Int {
                return mFragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragments[position]
            }
        }
        // Steps are 1-based; the wizard opens on step 1.
        viewModel.initSelectStep(1)
    }

    override fun initListener() {
        super.initListener()
        binding.btnBack.singleClick(10){
            // Back is hidden on step 1 by selectViewPagerByStep, so this normally moves from 2 to
            // 1 or from 3 to 2.
            viewModel.initSelectStep(viewModel.nowStep - 1)
        }
        binding.btnNext.singleClick(10){
            // The model decides whether the current step's input allows advancing; if it does not,
            // the click does nothing.
            if (viewModel.submitEnable()){
                viewModel.setNextStep()
            }
        }
        viewModel.nowStepLiveData.observe(viewLifecycleOwner){
            selectViewPagerByStep(it)
            // The keyboard is hidden on every step change, so it does not stay open over the next
            // page.
            KeyboardUtils.hideKeyboard(binding.btnNext)
        }
        viewModel.inputChange.observe(viewLifecycleOwner){
            // The pair is (step, enabled); a report from a page other than the current step is
            // ignored, so a page that is not shown cannot change the button.
            if (viewModel.nowStep == it.first){
                binding.btnNext.isEnabled = it.second
            }
        }
        viewModel.submitState.observe(viewLifecycleOwner){
            // Codes: 0 shows loading, 1 hides it, 2 is success, 3 is the publish limit, and 4
            // offers a retry.
            when(it.code){
                0 ->{ ViewLoading.show(requireContext()) }
                1 ->{ ViewLoading.dismiss(requireContext()) }
                2 ->{//成功
                    it.activeData?.let { data ->
                        showSuccess(data)
                    }
                }
                3->{//号设置发布上限
                    TipsPopup(requireContext(),viewLifecycleOwner)
                        .setCancelable(true)
                        .setType(1)
                        .hideTitle()
                        .setContent(it.msg?:"gather_public_limit")
                        .setOk(i18n("common_ok_button"))
                        .setOkClick { pop->
                            pop.dismiss()
                        }
                        .showPopupWindow()
                }
                4 ->{//重试
                    // Connectivity at this moment decides which popup appears; both retry by
                    // calling submitGather again.
                    if (NetworkUtils.isConnected()){//弹出点击重试
                        showNetworkError()
                    }else{//无网络
                        showUnNetwork()
                    }
                }
            }
        }
    }

    /**发布成功*/
    private fun showSuccess(activeData: ActiveData){
        // A popup with a title and a single OK button that only dismisses it.
        TipsPopup(requireContext(),this).apply {
            setType(1)
            setTitle(i18n("gather_pub_sus"))
            hiedContent()
            setCancelable(true)
            setOk(i18n("common_ok_button"))
            setOkClick {
                dismiss()
            }
            showPopupWindow()
        }
    }

    /**
     * Shown when a network connection exists but submitting failed; the right button dismisses the
     * popup and submits again.
     */
    private fun showNetworkError(){
        TipsPopup(requireContext(),this)
            .setCancelable(true)
            .setType(2)
            .setTitle(i18n("common_connection_failed_toast"))
            .hiedContent()
            .setLeftText(i18n("common_cancel_button"))
            .setLeftClick {
                it.dismiss()
            }
            .setRightText(i18n("event_pub_try"))
            .setRightClick {
                it.dismiss()
                viewModel.submitGather()
            }.showPopupWindow()
    }


    /**无网络时*/
    private fun showUnNetwork(){
        // Shown when there is no connection; like showNetworkError, but with a different title and
        // cancel text.
        TipsPopup(requireContext(),this)
            .setCancelable(true)
            .setType(2)
            .setTitle(i18n("common_network_error_title1"))
            .hiedContent()
            .setLeftText(i18n("common_popup_cancel_button"))
            .setLeftClick {
                it.dismiss()
            }
            .setRightText(i18n("event_pub_try"))
            .setRightClick {
                it.dismiss()
                viewModel.submitGather()
            }.showPopupWindow()
    }

    /**viewPager跳转*/
    private fun selectViewPagerByStep(step:Int){
        // Maps the step to its page index, so step 3 selects page 2.
        binding.viewPager.setCurrentItem(step-1)
        // The visibility is written only when it changes, which avoids redundant updates.
        if (binding.btnBack.isVisible != (step != 1)){
            binding.btnBack.isVisible = step != 1
        }
        // The current step's tab gets the highlighted shape and the other two get the dimmed one;
        // steps 1 and 2 label the button "next".
        when(step){
            1->{
                binding.viewTab1.background = ResourcesCompat.getDrawable(resources,io.cybezo.core.R.drawable.shape_light_100_corners_20,null)
                binding.viewTab2.background = ResourcesCompat.getDrawable(resources,R.drawable.shape_light40_r32,null)
                binding.viewTab3.background = ResourcesCompat.getDrawable(resources,R.drawable.shape_light40_r32,null)
                binding.btnNext.textView.text = i18n("common_next_button")
            }
            2->{
                binding.viewTab1.background = ResourcesCompat.getDrawable(resources,R.drawable.shape_light40_r32,null)
                binding.viewTab2.background = ResourcesCompat.getDrawable(resources,io.cybezo.core.R.drawable.shape_light_100_corners_20,null)
                binding.viewTab3.background = ResourcesCompat.getDrawable(resources,R.drawable.shape_light40_r32,null)
                binding.btnNext.textView.text = i18n("common_next_button")
            }
            3->{
                binding.viewTab1.background = ResourcesCompat.getDrawable(resources,R.drawable.shape_light40_r32,null)
                binding.viewTab2.background = ResourcesCompat.getDrawable(resources,R.drawable.shape_light40_r32,null)
                binding.viewTab3.background = ResourcesCompat.getDrawable(resources,io.cybezo.core.R.drawable.shape_light_100_corners_20,null)
                binding.btnNext.textView.gravity = Gravity.CENTER
                // The negative extra spacing pulls the two lines of the step 3 label closer
                // together.
                binding.btnNext.textView.setLineSpacing(-16f,1.0f)
                //这里展示2段不同大小字体
                val stringBuilder = SpannableStringBuilder()
                val cs1 = i18n("event_pub_button") + "\n"
                val cs2 = i18n("gather_publish_overtime")
                // The end of the span is the full text length: if cs1 is 8 characters and cs2 is
                // 10, re2 is 18, rs2 is 8, and characters 8 to 18 get the smaller size.
                val re2 = cs1.length + cs2.length
                stringBuilder.append(cs1).append(cs2)
                val rs2 = stringBuilder.indexOf(cs2)
                // The true flag makes 12 a dip value rather than pixels, so the second line scales
                // with screen density.
                stringBuilder.setSpan(AbsoluteSizeSpan(12,true),rs2,re2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.btnNext.textView.text = stringBuilder
            }
        }
    }
}

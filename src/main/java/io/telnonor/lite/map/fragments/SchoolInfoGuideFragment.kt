/*
 * Shows a modal that guides the user toward student info and has a single button that dismisses
 * it. Each time initView runs, it logs an analytics event and moves the guide button from the
 * inflated layout into the modal's bottom area. initListener then attaches a debounced click
 * handler to that same button, so initView's setup must come first.
 */
package io.telnonor.lite.map.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentSchoolInfoGuideBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * 学生信息引导弹框
 */
@FragmentProvider(link = ["map/schoolInfoGuide"])
class SchoolInfoGuideFragment : BaseBindModalFragment<MapFragmentSchoolInfoGuideBinding>() {

    /**
     * Lateinit: it is assigned in dealBtnLocation and read by initListener.
     */
    private lateinit var btnSchoolInfoGuide: View

    override fun getLayout() = R.layout.map_fragment_school_info_guide

    override val mBaseModalStyle: Int = 3

    override fun initView() {
        super.initView()
        dealBtnLocation()
        Analyze.event("register_stu_info_popup")
    }

    /**
     * 把引导按钮从布局中移到弹框底部
     */
    private fun dealBtnLocation() {
        btnSchoolInfoGuide = binding.btnSchoolInfoGuide
        (btnSchoolInfoGuide.parent as? ViewGroup)?.removeView(btnSchoolInfoGuide)
        addCustomBottomView(btnSchoolInfoGuide)
    }

    override fun initListener() {
        super.initListener()
        btnSchoolInfoGuide.apply {
            forbidSimulateClick(this)
            setOnClickListener(object : View.OnClickListener{

                override fun onClick(v: View) {
                    val nowTime = System.currentTimeMillis()
                    // A click is accepted only when more than 800 ms have passed since the last
                    // accepted one; Checkable views are never throttled.
                    if (nowTime - getLastClickTime(this@apply) > 800L ||
                        this@apply is Checkable) {
                        setLastClickTime(this@apply, nowTime)
                        // The button only closes the modal; it stores and posts nothing.
                        closeModalFragment()
                    }
                }
            })
        }
    }

}

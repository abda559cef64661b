/*
 * A modal picker that shows three tabs of planet lists and hands the chosen MapStyleInfo list back
 * through a SelectPlanetListener. Builder collects the preselected items, ids, auth flags and
 * listener, and build creates the fragment through the Builder constructor and navigates to it. On
 * initView the loading popup starts and the view model loads the schools that passed
 * authorisation. When authSchoolList emits, the popup closes, isAuthSchool is recomputed and the
 * pager is built. Every child page gets selectedList, selectedIdList and a callback that forwards
 * its result to the listener and then finishes this fragment.
 */
package io.cybezo.ui.planet.select

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentSelectPlanetListBinding
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.dialog.LoadingPop
import io.cybezo.ui.planet.viewmodel.PlanetListViewModel
import io.cybezo.utwidget.utils.i18n

/**
 * Only the Builder constructor sets the fields, so an instance made with the no-arg constructor
 * keeps the defaults: no preselection, no listener, and authorisation required.
 */
class SelectPlanetListFragment : BaseBindModalFragment<FragmentSelectPlanetListBinding> {
    companion object {
        const val KEY_IS_AUTH_SCHOOL = "is_auth_school"
    }

    private var loadingPop: LoadingPop? = null
    override var isShowRainbowView: Boolean = true
    /**
     * Backing list for PagerAdapter, and its order is the tab order: all, campus, joined.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    private val viewModel: PlanetListViewModel by lazy {
        ViewModelProvider(this).get(PlanetListViewModel::class.java)
    }

    /**
     * 已经被选中的条目
     */
    private var selectedList = ArrayList<MapStyleInfo>()

    /**
     * 已经被选中的条目id
     */
    private var selectedIdList = ArrayList<Long>()

    /**
     * 是否需要鉴权学校
     */
    private var  isNeedAuthSchool = true
    /**
     * The Builder may seed this, but the authSchoolList observer overwrites it before any page is
     * created.
     */
    private var isAuthSchool = false

    private var selectPlanetListener:SelectPlanetListener? = null

    constructor() : super()

    constructor(builder: Builder) : this() {
        isAuthSchool = builder.isAuthSchool
        selectedList = builder.selectedList
        selectPlanetListener = builder.selectPlanetListener
        selectedIdList = builder.selectedIdList
        isNeedAuthSchool = builder.isNeedAuthSchool
    }

    override fun getLayout(): Int {
        return R.layout.fragment_select_planet_list
    }

    override val mBaseModalStyle: Int = 4


    override fun initView() {
        super.initView()
        context?.let {
            loadingPop = LoadingPop(it, this)
        }

        // The observer is registered first, then the request is started.
        initData()
        loadData()
    }

    private fun loadData() {
        // loadingPop stays null when context was null, so the safe calls skip the animation and
        // the dismiss.
        loadingPop?.initLoadingAnim()
        viewModel.loadAuthPassSchool()
    }

    private fun initData() {
        viewModel.authSchoolList.observe(this) {
            loadingPop?.dismiss()
            // A null or empty list gives false, and a list with one school gives true.
            isAuthSchool = !(it == null || it.isEmpty())
            initViewPager()
        }
    }

    override fun initListener() {
        super.initListener()
    }

    private fun initViewPager() {
        val titleList = ArrayList<String>()
        // Per the doc on getFragment, type 2 is the all-planets tab.
        val allFragment = getFragment(2)
        fragments.add(allFragment)
        titleList.add(i18n("now_edit_planet_all"))
        // Only the campus tab receives the authorisation result.
        val schoolFragment = SchoolPlanetListFragment(isAuthSchool, selectedList, selectedIdList, isNeedAuthSchool) {
            selectPlanetListener?.result(it)
            this.finish()
        }
        fragments.add(schoolFragment)
        titleList.add(i18n("now_edit_planet_campus"))
        val unJoinedFragment = getFragment(0)
        fragments.add(unJoinedFragment)
        titleList.add(i18n("now_edit_planet_join"))

        // The adapter is set after all three fragments are added, so getCount returns 3.
        binding.viewPager.adapter = PagerAdapter()

        // Titles are matched to pages by index, so titleList must be filled in the same order as
        // fragments.
        binding.tabLayout.setViewPager(binding.viewPager, titleList.toTypedArray())
    }

    /**
     * @param type 0（我已加入） 、2（所有星球）
     */
    private fun getFragment(type: Int): BaseFragment {
        // A selection forwards the result to the listener first and then closes this fragment.
        val fragment = SelectPlanetListCommonFragment(selectedList, selectedIdList, isNeedAuthSchool) {
            selectPlanetListener?.result(it)
            this.finish()
        }
        val bundle = Bundle()
        // The type travels in the fragment arguments under the key tab_type.
        bundle.putInt("tab_type", type)
        fragment.arguments = bundle
        return fragment
    }

    private inner class PagerAdapter :
        FragmentPagerAdapter(childFragmentManager) {

        override fun getCount(): Int = fragments.size
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

    }

    /**
     * 建造者模式初始化
     */
    class Builder() {
        /**
         * These defaults match the fragment's own field defaults.
         */
        var isNeedAuthSchool = true
        var isAuthSchool:Boolean = false
        var selectedList = ArrayList<MapStyleInfo>()
        var selectedIdList = ArrayList<Long>()
        var selectPlanetListener:SelectPlanetListener? = null

        /**
         * Whatever is set here is replaced by the result of authSchoolList in initData.
         */
        @Deprecated("废弃，状态改为内部接口判断")
        fun setAuthSchool(isAuth:Boolean):Builder {
            this.isAuthSchool = isAuth
            return this
        }
        fun setSelectedList(list:ArrayList<MapStyleInfo>) :Builder {
            this.selectedList = list
            return this
        }
        fun setSelectedIdList(list:ArrayList<Long>) :Builder {
            this.selectedIdList = list
            return this
        }
        fun setOnSelectPlanetListener(listener: SelectPlanetListener):Builder{
            this.selectPlanetListener = listener
            return this
        }

        /**
         * 是否需要鉴权学校
         */
        fun setNeedAuthSchool(isAuth: Boolean) :Builder {
            this.isNeedAuthSchool = isAuth
            return this
        }


        /**
         * Navigation happens here, so the returned fragment is already shown.
         */
        fun build(baseFragment:BaseFragment): SelectPlanetListFragment {
            val fragment = SelectPlanetListFragment(this)
            baseFragment.navToFrag(fragment)
            return fragment
        }
    }

}

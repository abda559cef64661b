/*
 * Shows a modal sheet with a tab strip over a 50-page pager, where each page is a
 * RecyclerViewFragment given its position under KEY_INDEX. initView links the nested scroll to the
 * tab and pager layout before the tabs are built. Sheet slides resize that layout only once they
 * settle.
 */
package io.telnonor.lite.map.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.databinding.FragmentStickyBinding
import io.cybezo.core.base.BaseFragment

class StickyFragment : BaseBindModalFragment<FragmentStickyBinding>() {
	override fun getLayout(): Int {
		return io.telnonor.lite.sinkmodule.R.layout.fragment_sticky
	}

	override fun initView() {
		super.initView()
		binding.nestedScroll.init(binding.layoutTabPager)
		initTabAndViewPager()
	}

	override val mBaseModalStyle: Int
		get() = 4

	override fun onBottomViewSlide(slideOffset: Float) {
		super.onBottomViewSlide(slideOffset)
		// Only the end offsets 0 and 1 trigger a resize, so intermediate drag steps do not.
		if (slideOffset == 0f || slideOffset == 1f) {
			binding.nestedScroll.changeHeight(binding.layoutTabPager)
		}
	}

	private fun initTabAndViewPager() {
		binding.tabLayout.tabMode = TabLayout.MODE_AUTO
		// FragmentStateAdapter(this) ties the pages to this fragment's child fragment manager and
		// lifecycle.
		binding.viewpager.adapter = object : FragmentStateAdapter(this) {
			override fun getItemCount(): Int {
				return 50
			}

			override fun createFragment(position: Int): Fragment {
				return RecyclerViewFragment().apply {
					arguments = Bundle().apply {
						putInt("KEY_INDEX", position)
					}
				}
			}
		}
		// Tab i gets the label item plus i, so position 3 reads item3. attach needs the adapter
		// set above, or the mediator throws.
		TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab: TabLayout.Tab, i: Int ->
			tab.text = "item$i"
		}.attach()
	}

	companion object {
		fun open(fragment: BaseFragment) {
			fragment.navToFrag(StickyFragment())
		}
	}
}

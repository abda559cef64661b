/*
 * Shows a bottom modal with three checkable items whose states arrive as fragment arguments and
 * leave as a Triple. showUserStatusScreenDialog puts the three flags into the arguments, and
 * handleData reads them back and draws the check icons. Each item tap flips its flag but refuses
 * to leave all three off. Tapping the root view closes the modal behind an 800 ms repeat-tap
 * guard, and when the bottom view is about to hide, the current flags go to the callback
 * registered with setItemSelectCallBack.
 */
package io.telnonor.lite.im.dialog

import android.widget.Checkable
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.DialogImUserStatusScreenBinding
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.ScreenUtils

class UserStatusScreenDialog : BaseBindModalFragment<DialogImUserStatusScreenBinding>() {

	override fun getLayout(): Int = R.layout.dialog_im_user_status_screen
	override val mBaseModalStyle: Int
		get() = 6
	override var isScreen: Boolean = false
	override var isShowClose: Boolean = false
	override fun initView() {
		super.initView()

	}

	override fun initListener() {
		super.initListener()
		// A tap that comes 800 ms or less after the last recorded tap is dropped unless the view
		// is Checkable, so a double tap cannot close the modal twice.
		binding.clBaseRootView.forbidSimulateClick()
		binding.clBaseRootView.setOnClickListener {
			//控制不能高速点击
			val delayTime = System.currentTimeMillis()
			if (delayTime - binding.clBaseRootView.getLastClickTime() <= 800 && binding.clBaseRootView !is Checkable) {
				return@setOnClickListener
			}
			binding.clBaseRootView.setLastClickTime(delayTime)
			closeModalFragment()
		}
		binding.viewItem1.setOnClickListener {
			// This flips the flag first, then flips it back if all three would be off. For
			// example, with only item 1 checked, tapping item 1 leaves it checked, and the icons
			// are not redrawn.
			item1IsChecked = !item1IsChecked
			if (checkResultIsNotPass()) {
				item1IsChecked = !item1IsChecked
			} else {
				setItemView()
			}
		}
		binding.viewItem2.setOnClickListener {
			item2IsChecked = !item2IsChecked
			if (checkResultIsNotPass()) {
				item2IsChecked = !item2IsChecked
			} else {
				setItemView()
			}
		}
		binding.viewItem3.setOnClickListener {
			item3IsChecked = !item3IsChecked
			if (checkResultIsNotPass()) {
				item3IsChecked = !item3IsChecked
			} else {
				setItemView()
			}
		}
	}


	/**
	 * This receives item1, item2 and item3 in that order, and stays null unless
	 * setItemSelectCallBack is called.
	 */
	private var selectCallBack: ((Triple<Boolean, Boolean, Boolean>) -> Unit)? = null

	fun setItemSelectCallBack(callBack: ((Triple<Boolean, Boolean, Boolean>) -> Unit)? = null) {
		selectCallBack = callBack
	}

	override var isShowRainbowView: Boolean = true
	/**
	 * This is 45% of the screen height, so a 2000-pixel screen gives 900.
	 */
	override var customHeight: Int = (ScreenUtils.getScreenHeight() * 0.45).toInt()

	private var item1IsChecked = false
	private var item2IsChecked = false
	private var item3IsChecked = false

	private fun checkResultIsNotPass(): Boolean {
		return !item1IsChecked && !item2IsChecked && !item3IsChecked
	}

	override suspend fun handleData() {
		super.handleData()
		// Each missing key or missing arguments bundle reads as false. If all three arrive false,
		// the dialog opens with nothing checked until the user taps an item.
		item1IsChecked = arguments?.getBoolean("item1IsChecked", false) ?: false
		item2IsChecked = arguments?.getBoolean("item2IsChecked", false) ?: false
		item3IsChecked = arguments?.getBoolean("item3IsChecked", false) ?: false
		setItemView()
	}

	private fun setItemView() {
		if (item1IsChecked) {
			binding.imgCheck1.setImageResource(R.mipmap.ic_im_user_status_checked)
		} else {
			binding.imgCheck1.setImageResource(R.mipmap.ic_im_user_status_screen_un_check)
		}
		if (item2IsChecked) {
			binding.imgCheck2.setImageResource(R.mipmap.ic_im_user_status_checked)
		} else {
			binding.imgCheck2.setImageResource(R.mipmap.ic_im_user_status_screen_un_check)
		}
		if (item3IsChecked) {
			binding.imgCheck3.setImageResource(R.mipmap.ic_im_user_status_checked)
		} else {
			binding.imgCheck3.setImageResource(R.mipmap.ic_im_user_status_screen_un_check)
		}
	}


	/**
	 * This reports the flags as they stand when the modal hides, including flags the user never
	 * changed.
	 */
	override fun onBottomViewWillHidden() {
		super.onBottomViewWillHidden()
		if (selectCallBack != null) {
			selectCallBack?.invoke(Triple(item1IsChecked, item2IsChecked, item3IsChecked))
		}
	}


	override fun onDestroyView() {
		super.onDestroyView()
	}

	companion object {
		fun showUserStatusScreenDialog(
			fragment: BaseFragment,
			item1IsChecked: Boolean = false,
			item2IsChecked: Boolean = false,
			item3IsChecked: Boolean = false
		): UserStatusScreenDialog {
			return UserStatusScreenDialog().apply {
				// These keys must match the ones read in handleData. The function returns the
				// dialog instance so the caller can register a callback.
				fragment.navToFrag(this) {
					putBoolean("item1IsChecked", item1IsChecked)
					putBoolean("item2IsChecked", item2IsChecked)
					putBoolean("item3IsChecked", item3IsChecked)
				}
			}
		}
	}
}

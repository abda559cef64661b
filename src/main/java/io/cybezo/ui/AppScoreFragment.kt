/*
 * Shows a five-face rating prompt that pops in with a wobble-and-grow animation, lets the user
 * pick one face and, on submit, either opens the store page or shows a localized toast, then sends
 * the score and closes. Tapping a face swaps its image from defList to normalList, restores the
 * previous pick through oldChoiceIm, and stores the position in choiceIndex, which the submit
 * listener reads. Submit starts disabled and is enabled only by a face tap, so a submitted
 * choiceIndex always comes from a real pick.
 */
package io.cybezo.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.OvershootInterpolator
import android.widget.Checkable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.common.MarketUtil
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.AppScoreLayBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.LoginUserConfigData
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * In-app rating
 */
class AppScoreFragment : BaseBindFragment<AppScoreLayBinding>() {
	/**
	 * Zero-based position of the picked face, 0 to 4, passed to rating as the score.
	 */
	var choiceIndex = 0
	/**
	 * Unselected images by face position; handleData indexes this with each child position, so
	 * more than five children in scoreEmojiLay would throw.
	 */
	private var defList = listOf(
		R.mipmap.app_score_def1,
		R.mipmap.app_score_def2,
		R.mipmap.app_score_def3,
		R.mipmap.app_score_def4,
		R.mipmap.app_score_def5
	)


	/**
	 * Selected images, in the same order as defList.
	 */
	private var normalList = listOf(
		R.mipmap.app_score_1,
		R.mipmap.app_score_2,
		R.mipmap.app_score_3,
		R.mipmap.app_score_4,
		R.mipmap.app_score_5
	)
	private var type: String? = ""
	/**
	 * Last tapped face, so the next tap can restore its unselected image; null until the first
	 * tap.
	 */
	private var oldChoiceIm: ImageView? = null

	/**
	 * Set as each face view's tag so click handlers recover its position and selection flag.
	 */
	data class ChoiceItem(var index: Int = 0,var choice: Boolean = false) {

	}

	override fun getLayout(): Int {
		return R.layout.app_score_lay
	}

	override fun initView() {
		super.initView()
		type = arguments?.getString("SCORE_TEST")
		mBinding.doYouLove.text = i18n("common_rating_title")

	}

	override fun initListener() {
		super.initListener()
		mBinding.cancelBtn.forbidSimulateClick()
		mBinding.cancelBtn.setOnClickListener {
			// Ignore repeated clicks within 800 ms
			val currentTimeMillis = System.currentTimeMillis()
			// Accepts the click only if more than 800 ms passed since this view's last accepted
			// click, or if the view is Checkable.
			if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
				it.lastClickTime = currentTimeMillis
				finish()
			}
		}
		mBinding.submitBtn.isEnabled = false
		mBinding.submitBtn.forbidSimulateClick()
		mBinding.submitBtn.setOnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
				it.lastClickTime = currentTimeMillis
				// The two highest scores lead to the store page
				if (choiceIndex >= 3){
					context?.let { ctx ->
						MarketUtil.openMarket(ctx)
					}
				}else{
					i18n("common_rating_toast").toast()
				}
				// The score is sent whichever branch ran, and finish() follows at once because
				// rating runs in its own coroutine scope.
				rating(choiceIndex)
				finish()
			}
		}

	}

	override suspend fun handleData() {
		super.handleData()
		// Each child is cast to ImageView, so any other view type here throws.
		for (i in 0 until mBinding.scoreEmojiLay.childCount) {
			val item = mBinding.scoreEmojiLay.getChildAt(i) as ImageView
			item.tag = ChoiceItem(i,false)
			item.setImageResource(defList[i])
			item.setOnClickListener {
				mBinding.submitBtn.isEnabled = true
				mBinding.cancelBtn.setTextColor(ContextCompat.getColor(requireContext(),R.color.light_100))
				oldChoiceIm?.let { old ->
					val oldTag = old.tag as ChoiceItem
					oldTag.choice = false
					oldChoiceIm?.setImageResource(defList[oldTag.index])
				}
				val curTag = item.tag as ChoiceItem
				// Scale pulses 1 to 1.4 to 1 over 320 ms, and the overshoot briefly passes each
				// target.
				val animator = ObjectAnimator.ofFloat(1f, 1.4f, 1f)
				animator.interpolator = OvershootInterpolator()
				animator.duration = 320
				animator.addUpdateListener { animation ->
					val value = animation.animatedValue as Float
					item.scaleX = value
					item.scaleY = value
				}
				animator.start()
				choiceIndex = curTag.index
				item.setImageResource(normalList[curTag.index])
				curTag.choice = true
				oldChoiceIm = item
			}
		}
		// Entrance: content rocks ±10° about the Y axis over 200 ms while scaling from zero to
		// full in 100 ms.
		val animatorA = ObjectAnimator.ofFloat(mBinding.contentW, "rotationY", 0f, 10f, 0f, -10f, 0f, 10f, 0f)
		animatorA.duration = 200

		val animatorB = ObjectAnimator.ofFloat(mBinding.contentW, "scaleX", 0f, 1f)
		animatorB.duration = 100
		val animatorC = ObjectAnimator.ofFloat(mBinding.contentW, "scaleY", 0f, 1f)
		animatorC.duration = 100
		val set = AnimatorSet()
		set.play(animatorA).with(animatorB).with(animatorC)
		set.start()
	}

	private fun rating(score: Int) {
		// MainScope is not bound to the fragment lifecycle, so the request carries on after
		// finish().
		MainScope().launch {
			val ratingMap = mapOf("score" to score.toFloat())
			val result = TelnonorRepo.userApi.appRating(ratingMap)
			// Only a success flags appRating and saves the user; without a profile a new
			// LoginUserConfigData is created, and without a current user nothing is saved.
			if (result is ApiResult.Success) {
				val currUser = UserCenter.getInstance(BaseApplication.appContext).currUser
				val config = currUser?.profile?.configData ?: LoginUserConfigData()
				config.appRating = true
				currUser?.profile?.configData = config
				currUser?.let {
					UserCenter.getInstance(BaseApplication.appContext).saveUser(it)
				}
				logi("submit success")
			}
		}
	}
}

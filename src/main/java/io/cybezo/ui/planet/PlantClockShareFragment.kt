/*
 * Shows a shareable card for a plant check-in record that arrives as a JSON route parameter, and
 * supplies that card to the share flow as an image, a link and text. initView decodes the record
 * and fills in the date, rank, user and plant views, and may play a one-shot frame animation;
 * handleData then draws a QR code for the share URL. The save button calls getSnapshotBitmap
 * directly. Copying and getShareData go through buildShareData, which stores the saved image Uri
 * in imgUri so later requests reuse the first capture.
 */
package io.cybezo.ui.planet

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.Checkable

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.toUTCTime
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPlantClockShareBinding
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.QRCodeView
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ClipboardHelper
import io.cybezo.core.utils.ext.getRoundedCroppedBitmap
import io.cybezo.data.PlantClockRecord
import io.cybezo.ui.mine.social.ShareUtils
import io.cybezo.utwidget.utils.toPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import kotlinx.coroutines.launch

@FragmentProvider(link = ["planet_clock_share"])
class PlantClockShareFragment : BaseBindModalFragment<FragmentPlantClockShareBinding>(),
	IShareDataProvider<String> {

	/**
	 * Raw JSON set by the router. If it is malformed, initView catches the exception and
	 * clockRecord stays null, so none of the card views are filled in.
	 */
	@Param(name = "PARAM_CLOCK_SHARE_JSON_STRING")
	private var planetClockShare: String = ""

	/**
	 * Decoded record. Every view setup in initView runs only when this is non-null.
	 */
	private var clockRecord: PlantClockRecord? = null

	/**
	 * Uri of the snapshot saved by buildShareData. Once set, it is reused for every later copy or
	 * share, even if the card has changed since.
	 */
	private var imgUri: Uri? = null

	private var imgQRCode: QRCodeView? = null

	/**
	 * When null, getShareUrl asks ShareUtils for a new URL on each call.
	 */
	private var shareUrl: String? = null

	/**
	 * When null, getShareContent builds default text through ShareUtils on each call.
	 */
	private var shareContent: String? = null


	override fun getLayout(): Int {
		return R.layout.fragment_plant_clock_share
	}

	override fun initView() {
		super.initView()
		try {
			// The anonymous TypeToken subclass captures the PlantClockRecord type for Gson.
			clockRecord = Gson().fromJson(
				planetClockShare, object : TypeToken<PlantClockRecord>() {}.type
			)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		clockRecord?.let {
			val llTime = binding.llTime
			val tvTime1 = binding.tvTime1
			val tvTime2 = binding.tvTime2
			val tvTimeNotice = binding.tvTimeNotice
			val tvClockNotice = binding.tvClockNotice
			imgQRCode = binding.imgQRCode
			val tvRank = binding.tvRank
			tvTime1.text = toUTCTime(it.createTime, "yyyy.MM.dd")
			tvTime2.text = toUTCTime(it.createTime, "HH:mm:ss")
			// Both views rotate 90 degrees about the same pivot, x 0 and y 42dp converted to
			// pixels, so they turn as a matching pair of vertical labels.
			llTime.pivotX = 0F
			llTime.pivotY = 42F.toPX.toFloat()
			llTime.rotation = 90F
			tvTimeNotice.pivotX = 0F
			tvTimeNotice.pivotY = 42F.toPX.toFloat()
			tvTimeNotice.rotation = 90F

			val tvPlantName = binding.tvPlantName
			val tvUserName = binding.tvUserName
			val tvUserId = binding.tvUserId
			val imgPlanet = binding.imgPlanet

			// User name, ID and planet icon are set only while the fragment is attached to a
			// context.
			context?.let { ctx ->
				val user = UserCenter.getInstance(ctx).currUser
				val nickname = user?.profile?.nickname
				val userId = user?.profile?.userId

				tvUserName.text = nickname ?: ""
				tvUserId.text = "ID: $userId"
				Glide.with(ctx).load(it.icon)
					.into(imgPlanet)
			}
			GradientUtil.setHColors(
				tvPlantName,
				intArrayOf(
					Color.parseColor("#66FF00"),
					Color.parseColor("#E3FF12"),
					Color.parseColor("#FF5035"),
					Color.parseColor("#FF19BA")
				)
			)

			// Branches are checked in order. For example, sort 1 uses check_num_1, 7 uses
			// check_num_10, 55 uses check_num_100, and 150 uses check_num_101 and shows the
			// check_100_toast text instead of a rank number. Zero or negative values fall into the
			// check_num_10 branch.
			when {
				it.sort == 1 -> {
					tvClockNotice.text = i18nArgs("check_num_1", it.plantName ?: "")
					tvRank.text = "No.${it.sort}"
				}

				it.sort <= 10 -> {
					tvClockNotice.text = i18nArgs("check_num_10", it.plantName ?: "")
					tvRank.text = "No.${it.sort}"
				}

				it.sort <= 100 -> {
					tvClockNotice.text = i18nArgs("check_num_100", it.plantName ?: "")
					tvRank.text = "No.${it.sort}"
				}

				else -> {
					tvClockNotice.text = i18nArgs("check_num_101", it.plantName ?: "")
					tvRank.text = i18n("check_100_toast")
				}
			}

			// Shrink the rank text when it wraps onto more than one line
			tvRank.post {
				// lineCount is known only after layout, which is why this runs in post. A single
				// line gets 36sp and anything longer gets 20sp.
				if (tvRank.lineCount == 1) {
					tvRank.setTextSize(
						TypedValue.COMPLEX_UNIT_SP, 36f
					)
				} else {
					tvRank.setTextSize(
						TypedValue.COMPLEX_UNIT_SP, 20f
					)
				}
			}

			tvPlantName.text = it.plantName

			if (clockRecord?.isShowAnimation == true) {
				if (binding.frameAnimView.visibility != View.VISIBLE) {
					binding.frameAnimView.visibility = View.VISIBLE
				}
				binding.frameAnimView.fps = 15
				binding.frameAnimView.setAnimName("plant_record")
				binding.frameAnimView.play(0)
				binding.frameAnimView.play()
				// The callback posts the hide back to the view, so the animation view is removed
				// after its last frame.
				binding.frameAnimView.setFinishCallback {
					binding.frameAnimView.post {
						if (binding.frameAnimView.visibility == View.VISIBLE) {
							binding.frameAnimView.visibility = View.GONE
						}
					}
				}
			}
		}
	}

	override suspend fun handleData() {
		super.handleData()
		// Runs after initView, so imgQRCode is already bound when the QR code is drawn.
		binding.imgQRCode.showQRCode(getShareUrl())
	}

	override fun initListener() {
		super.initListener()
		binding.dlBnt.singleClickListener {
			// The snapshot is captured and saved only after the media permission request
			// completes.
			MediaPermissionManage.requestPermission(
				this,
				arrayListOf(MediaPermissionManage.PermissionType.MEDIA),
				object : PermissionCallBack {
					override fun onComplete() {
						launch {
							val bitmap = getSnapshotBitmap()
							if (bitmap != null) {
								// The toast appears only when both the capture and the album save
								// succeed. The analytics event below is sent in every case.
								if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null) {
									i18n("common_saved_toast").toast()
								}
							}
							val extParam = HashMap<String, Any>()

							// Falls back to an empty string when no user is logged in.
							extParam["utm_term"] = UserCenter.getInstance(BaseApplication.getAppContext())
								.currUser?.id ?: ""
							extParam["utm_content"] = "save"
							extParam["utm_medium"] = "app_invited"
							extParam["utm_source"] = "app_invited"
							extParam["utm_campaign"] = autoFrom.orEmpty()
							// buildAnalyzeData here adds nothing, so only these five keys are
							// sent.
							buildAnalyzeData(extParam)
							Analyze.event("share_invite", extParam)
						}
					}
				}
			)
		}

		binding.ivCopy.setOnClickListener {
			launch {
				// When no image is cached yet, this captures and saves a snapshot even though only
				// the link text is copied.
				val data = buildShareData()
				ClipboardHelper.getInstance(requireContext()).copyText(ClipboardHelper.TABLE_PREFS, data.sharePath)
				ToastUtils.showAppToast(i18n("common_copied_notice"))
			}
		}

		binding.shareBnt.singleClickListener {
			buildPersonalShareMsg()
		}
	}

	// Ignores clicks that follow the previous accepted click within [time] ms
	private inline fun <T : View> T.singleClickListener(time: Long = 800L, crossinline block: (T) -> Unit) {
		forbidSimulateClick()
		setOnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			// For example, with the default 800 ms, clicks at 0 and 500 ms run once, and a third
			// click at 900 ms runs again. Checkable views skip the time check entirely.
			if (currentTimeMillis - lastClickTime > time || this is Checkable) {
				lastClickTime = currentTimeMillis
				block(this)
			}
		}
	}

	fun buildPersonalShareMsg() {
		NavService.shareNav.openShareFragmentPopup(2, this, getShareFrom())
	}

	override fun getShareWay(): List<ShareWaySource> {
		return ShareWaySource.allWay()
	}

	private fun getShareFrom(): String {
		// The source string sent with share URLs depends on whether the animation played.
		if (clockRecord?.isShowAnimation == true) {
			return "checkin_success"
		}
		return "checkin_calendar"
	}

	override suspend fun getShareData(way: IShareWay, from: String): ShareData<String> {
		return buildShareData()
	}

	suspend fun buildShareData(): ShareData<String> {
		// The capture happens only once. If the bitmap is null, imgUri stays null and the next
		// call tries again.
		if (imgUri == null) {
			val srcBitmap = getSnapshotBitmap()
			srcBitmap?.let {
				imgUri = saveImage(requireContext(), it)
			}
		}
		// The same content string is used both as text and as the message body.
		return ShareData(getShareUrl(), getShareContent(), ShareMsg(getShareContent()), imgUri)
	}

	private fun getShareContent(): String {
		return shareContent ?: ShareUtils.buildShareContent(requireContext(), "", 1)
	}

	private suspend fun getShareUrl(): String {
		return shareUrl ?: ShareUtils.buildShareUrl(
			requireContext(), getShareFrom(),
			shareType = ShareUtils.ShareType.planetCheckIn
		)
	}

	override fun hasSnapshot(): Boolean {
		return true
	}

	override suspend fun getSnapshotBitmap(): Bitmap? {
		context?.let {
			// The rounded background is applied only for the capture and cleared right after, so
			// the on-screen card never shows it.
			binding.viewShare.background =
				ContextCompat.getDrawable(it, io.telnonor.lite.modules.common.R.drawable.bg_share_radius)
		}
		// Crops the full view with 16dp corner radius converted to pixels.
		val srcBitmap = binding.viewShare.getRoundedCroppedBitmap(
			0, 0, binding.viewShare.width, binding.viewShare.height,
			16F.toPX.toFloat()
		)
		binding.viewShare.background = null
		return srcBitmap
	}

	override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {
	}

	override suspend fun share(
		fragment: BaseFragment,
		way: IShareWay,
		data: ShareData<String>,
		from: String,
	): Boolean {
		return false
	}

	override val mBaseModalStyle: Int
		get() = 5
}

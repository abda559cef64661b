/*
 * Builds a shareable card for a finished run, showing the avatar or nickname, distance, time,
 * pace, calories and a clipped map image, and gives the share framework the link, text and images
 * for each share way. initView binds the layout and fills the card from runningData, and
 * handleData then draws the QR code. getShareData rebuilds the link, puts it in the QR view and
 * captures the card with getSnapshotBitmap, which stores the saved image's Uri in the imgUri field
 * for the returned ShareData. The back button closes the modal, and it is hidden during capture so
 * it stays out of the image.
 */
package io.telnonor.lite.map.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import io.telnonor.lite.component.kxt.getSpeed
import io.telnonor.lite.component.kxt.getTimeStr
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.running.RunningData
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ShareRunningBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.share.BaseShareFragment
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.core.utils.ext.getRoundedCroppedBitmap
import io.cybezo.ui.mine.social.ShareUtils
import io.cybezo.utwidget.utils.i18nArgs
import java.io.File
import java.util.UUID

@FragmentProvider(link = ["map/share_running"])
class RunningShareFragment : BaseShareFragment(), IShareDataProvider<String> {
    /**
     * Navigation bar height, read once on first use; initBarView sizes barView to it.
     */
    private val barHeight: Int by lazy {
        BarUtils.getNavBarHeight()
    }

    @Param(name = "data")
    var runningData: RunningData? = null

    /**
     * Vertical pixel offset where getMapBitmap starts its crop of the saved map image; 200f starts
     * the clip 200 px down.
     */
    @Param(name = "param_trans_y")
    var transY = 0f
    override var shareToType: Int = 3
    override val share_layout: Int
        get() = R.layout.share_running
    private lateinit var binding: ShareRunningBinding

    /**
     * Null if the fragment has no context on first access, which leaves the avatar and name lines
     * in initUI with null.
     */
    private val currUser by lazy {
        context?.let { UserCenter.getInstance(it).currUser }
    }

    /**
     * Set by getSnapshotBitmap and returned as ShareData.image; it stays null until a snapshot has
     * been taken.
     */
    private var imgUri: Uri? = null

    override fun initView() {
        super.initView()
        // Hands this fragment to the base class as its share data provider.
        shareProvider = this as IShareDataProvider<Any>
        // Every later use of binding needs this to have run first, since reading an unset lateinit
        // property throws.
        binding = ShareRunningBinding.bind(shareRootView)
        initBarView()
        initUI()
    }

    private fun initBarView() {
        val params = binding.barView.layoutParams as ConstraintLayout.LayoutParams
        params.height = barHeight
        binding.barView.layoutParams = params
    }

    private fun initUI() {
        // Without runningData the card keeps its layout defaults and no map is loaded.
        val data = runningData ?: return
        binding.ivAvatar.url(currUser?.profile?.imgData?.avatar, corner = 10f)
        // The nickname shows only when there is no avatar; with an avatar the name is blanked.
        binding.tvName.text =
            if (currUser?.profile?.imgData?.avatar.isNullOrEmpty()) currUser?.profile?.nickname else ""
        // distanceValue is divided by 1000 and formatted to 2 decimals, so 5230 becomes 5.23
        // before formatting.
        binding.tvDistance.text =
            MetersUnitUtils.getKilometerValue(data.distanceValue / 1000.0, 2)
        binding.tvDistanceUnit.text =
            MetersUnitUtils.getKilometerUnit()
        binding.tvTime.text = data.totalTimeValue.getTimeStr(true)
        binding.tvSpeed.text = MetersUnitUtils
            .getTimeByKm(data.getAvgPaceValue())
            .getSpeed()
        binding.tvSpeedUnit.text =
            "/" + MetersUnitUtils.getKilometerUnit()
        binding.tvCal.text = data.getCaloriesValue()
        // With no map path, ivMap keeps whatever the layout set.
        val bm = getMapBitmap()
        if (bm != null) {
            binding.ivMap.setImageBitmap(bm)
        }
    }

    override fun initListener() {
        super.initListener()
        val ivBack = binding.ivBack
        ivBack.forbidSimulateClick()
        ivBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated taps within 800 ms
            if (currentTimeMillis - ivBack.lastClickTime > 800L || ivBack is Checkable) {
                ivBack.lastClickTime = currentTimeMillis
                closeModalFragment()
            }
        }
    }


    override suspend fun handleData() {
        super.handleData()
        // The QR code is drawn in black and encodes the run share link.
        binding.qrcodeView.showQRCode(getSharePath(), Color.BLACK)
    }

    /**
     * Builds the share link shown in the QR code
     */
    private suspend fun getSharePath(): String {
        return ShareUtils.buildShareUrl(
            requireContext(),
            "run_data",
            "qr_code",
            0,
            1,
            0L,
            shareType = ShareUtils.ShareType.nil
        )
    }

    /**
     * get all ShareWay except friends
     */
    override fun getShareWay(): List<ShareWaySource> {
       return ShareWaySource.allWayBut(ShareWaySource.FRIENDS)
    }

    /**
     * get ShareWay Data
     * @param way ShareWay, current share way
     */
    override suspend fun getShareData(way: IShareWay, from: String): ShareData<String> {
        val qrCodeLink = getSharePath()
        // Falls back to an empty name when no cached user data exists.
        val name = UserLocationManager.get()?.getMineCacheData()?.nickname ?: ""
        val content = i18nArgs("user_share_link_note", name)
        //save image path
        val shareImagePath =
            requireContext().externalCacheDir!!.absolutePath + "/share/img/" + UUID.randomUUID() + ".png"
        val imgFile = File(shareImagePath)
        //ensure dir
        imgFile.parentFile?.mkdirs()
        // This local Uri for the card file becomes cardImage, while the imgUri field filled by the
        // snapshot becomes image.
        val imgUri = shareFile2Uri(requireContext(), imgFile) //read file uri
        // The QR code is set before the snapshot so the captured card contains the link.
        binding.qrcodeView.setQRCode(qrCodeLink)
        // The returned bitmap is ignored; the call is made for its side effect of updating the
        // imgUri field.
        getSnapshotBitmap() //capture card
        val share = ShareMsg(content)
        return ShareData(
            sharePath = qrCodeLink, content = content, msgData = share, image = this@RunningShareFragment.imgUri, cardImage = imgUri
        )
    }

    private fun getMapBitmap(): Bitmap? {
        return runningData?.tempMapPath?.let { path ->
            val src = ImageUtils.getBitmap(path)
            // Crops from x 0 and y transY, at screen width by 1.4 times that width; a 1080 px wide
            // screen gives a 1080 by 1512 region.
            val src2 = ImageUtils.clip(src, 0, transY.toInt(), ScreenUtils.getScreenWidth(), (ScreenUtils.getScreenWidth() * 1.4f).toInt())
            ImageUtils.toRoundCorner(src2, 23f.dp)
        }
    }


    override suspend fun getSnapshotBitmap(): Bitmap {
        ViewLoading.show(context)
        if (binding.ivBack.isVisible) {
            binding.ivBack.isVisible = false //hide before snapshot
        }
        // Adds a 32f.toPX margin above and below the card: the crop starts one margin above its
        // top, and the height grows by two margins.
        val top = binding.cardLayout.top - 32f.toPX
        val height = binding.cardLayout.height + 32f.toPX * 2
        val bitmap =
            binding.root.getRoundedCroppedBitmap(top, 0, ScreenUtils.getScreenWidth(), height, cornerRadius = 24f.dp)
        // The saved bitmap's Uri is kept for getShareData to return.
        imgUri = saveImage(requireContext(), bitmap)
        if (!binding.ivBack.isVisible) {
            binding.ivBack.isVisible = true  //show after snapshot
        }
        ViewLoading.dismiss(context)
        return bitmap
    }


    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {

    }

    override suspend fun share(
        fragment: BaseFragment,
        way: IShareWay,
        data: ShareData<String>,
        from: String
    ): Boolean {
        return false
    }

    /**
     * Tells the base class that this card supplies a snapshot image.
     */
    override fun hasSnapshot(): Boolean {
        return true
    }
}

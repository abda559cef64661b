/*
 * Shows one memorial day entry as a header, a day count split over three text views, a date line
 * and a background image, with the wording picked by the entry's type. The entry and a relation id
 * are read from the arguments, either under the keys that open writes or from a nested "data"
 * bundle. initView fills the views once, and each "MEMORIAL_UPDATE" event copies name, time and
 * background into the same entry object and fills them again. After media permission, the download
 * button copies the shown texts into a second layout, loads the background and saves that layout
 * as a JPEG to the album. The edit button opens the edit page with the same entry.
 */
package io.cybezo.ui.memorial

import android.graphics.Bitmap
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.data.CommenrationItem
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentFriendMemorialDetailsLayoutBinding
import io.telnonor.lite.utils.BirthdayTools
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.downloadImageAsBitmap
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Also the page of the memorial link "memorial-detail", which the memorial page opens with a bundle
 * "data" holding the day ("SingleData") and the relation's id ("id").
 */
@FragmentProvider(link = ["memorial-detail"])
class FriendMemorialDetailsFragment : BaseTelnonorFragment<FragmentFriendMemorialDetailsLayoutBinding>() {

    /**
     * Prefers the parcelable stored by open and falls back to "SingleData" inside the nested
     * "data" bundle; the safe cast yields null for a value of another type, while requireArguments
     * throws if the fragment has no arguments at all.
     */
    private val data: CommenrationItem? by lazy {
        (requireArguments().get("io.cybezo.ui.memorial.FriendMemorialDetailsFragment.data")
            ?: requireArguments().getBundle("data")?.get("SingleData")) as? CommenrationItem
    }

    /**
     * The key written by open wins; the nested bundle's "id" is used only as the default when that
     * key is absent.
     */
    private val relateId: Long by lazy {
        // Reads 0 when neither key is there.
        requireArguments().getLong("io.cybezo.ui.memorial.FriendMemorialDetailsFragment.relateId",
            requireArguments().getBundle("data")?.getLong("id") ?: 0L)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_friend_memorial_details_layout
    }

    override fun initView() {
        super.initView()
        initBar()
        initUI()
        Analyze.event("memorial_day_detail")
    }

    private fun initUI() {
        // Size and font are set on every call, so the reruns from update events reapply them too.
        mBinding.dayNumber2.run {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 68.0f)
            typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)
        }
        // Null, empty or whitespace-only backgrounds all fall back to MemorialBg.defBackground,
        // and the download path repeats this same choice.
        val bg = if (data?.background.isNullOrBlank()) MemorialBg.defBackground else data?.background
        // Only types 1 and 2 get their own wording; any other type, including a null entry or
        // type, takes the else branch with the entry's name as header.
        when (data?.commenorateType) {
            1L -> {
                mBinding.tv1.text = i18n("cp_date_love")
                mBinding.dayNumber1.text = ""
                // One is added to whatever daysBetweenTimestamps returns for now and the stored
                // time; checkNotNull throws IllegalStateException when that time is null.
                mBinding.dayNumber2.text = (
                        BirthdayTools.daysBetweenTimestamps(System.currentTimeMillis(), checkNotNull(data?.commenorateTime)) + 1
                        ).toString()
                mBinding.dayNumber3.text = i18n("cp_date_love_day")
                mBinding.bgImage.url(bg)
                val y = TimeUtils.date2String(Date(data?.commenorateTime ?: 0L), "yyyy-MM-dd")
                val year = TimeUtils.date2String(Date(data?.commenorateTime ?: 0L), "yyyy")
                val month = TimeUtils.date2String(Date(data?.commenorateTime ?: 0L), "MM")
                val day = TimeUtils.date2String(Date(data?.commenorateTime ?: 0L), "dd")
                // The formatted year, month and day string is itself passed as the argument of the
                // start text.
                mBinding.dayText.text = i18nArgs("cp_date_love_start", i18nArgs("cp_date_view", year, month, day))
            }
            2L -> {
                // The header says it is the user's own birthday only when the entry's userId
                // equals the stored user id; otherwise the entry's name is put into the text.
                if (data?.userId == KVUser.getUserId()){
                    mBinding.tv1.text = i18n("cp_date_mybirthday")
                }else{
                    mBinding.tv1.text = i18nArgs("cp_date_cpbirthday", data?.name ?: "")
                }
                mBinding.dayNumber1.text = i18n("cp_day_after")
                mBinding.dayNumber3.text = i18n("cp_date_love_day")
                mBinding.bgImage.url(bg)
                val y = TimeUtils.date2String(Date(data?.commenorateTime ?: 0L), "MM-dd")
                val month = TimeUtils.date2String(Date(data?.commenorateTime ?: 0L), "MM")
                val day = TimeUtils.date2String(Date(data?.commenorateTime ?: 0L), "dd")
                mBinding.dayText.text = i18nArgs("cp_date_birthday_view", month, day)
                // Within one day of the stored time counts as the day itself
                if (abs(
                        (data?.commenorateTime ?: 0L) -
                                System.currentTimeMillis()
                    ) <= 86400000L
                ) {
                    // Example: a stored time 20 hours away in either direction differs from now by
                    // 72,000,000 ms, which is within 86,400,000, so the count reads 0.
                    mBinding.dayNumber2.text = "0"
                } else {
                    // Outside that window the count comes from daysUntilBirthday on the stored
                    // time, which throws here if the time is null.
                    mBinding.dayNumber2.text =
                        BirthdayTools.daysUntilBirthday(
                            checkNotNull(
                                data?.commenorateTime
                            )
                        ).toString()
                }
            }
            else -> {
                mBinding.tv1.text = data?.name
                // A time exactly equal to now picks the "after" label.
                if (System.currentTimeMillis() > checkNotNull(data?.commenorateTime)) {
                    mBinding.dayNumber1.text = i18n("cp_day_before")
                } else {
                    mBinding.dayNumber1.text = i18n("cp_day_after")
                }
                // The stored time is passed first and now second, the reverse of the order used
                // for type 1.
                mBinding.dayNumber2.text =
                    BirthdayTools.daysBetweenTimestamps(
                        data?.commenorateTime ?: 0L,
                        System.currentTimeMillis()
                    ).toString()
                mBinding.dayNumber3.text = i18n("cp_date_love_day")
                mBinding.bgImage.url(bg)
                val y = TimeUtils.date2String(Date(data?.commenorateTime ?: 0L), "yyyy-MM-dd")
                val year = TimeUtils.date2String(Date(data?.commenorateTime ?: 0L), "yyyy")
                val month = TimeUtils.date2String(Date(data?.commenorateTime ?: 0L), "MM")
                val day = TimeUtils.date2String(Date(data?.commenorateTime ?: 0L), "dd")
                mBinding.dayText.text = i18nArgs("cp_date_view", year, month, day)
            }
        }
    }

    private fun initBar() {
        mBinding.mBar.initStatusBarHeight()
    }

    override fun initListener() {
        super.initListener()
        val backBtn = mBinding.backBtn
        backBtn.forbidSimulateClick()
        backBtn.setOnClickListener {
            // Ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the throttle, and lastClickTime moves only on accepted clicks:
            // with clicks at 1000 and 1500 ms, the gap of 500 is not over 800, so the second is
            // dropped.
            if (currentTimeMillis - backBtn.lastClickTime > 800L || backBtn is Checkable) {
                backBtn.lastClickTime = currentTimeMillis
                finish()
            }
        }
        // Observed with the view's lifecycle, so events arrive only while the view exists; the
        // fields are written into the shared entry, so later edit and download use them, but the
        // type is not copied, and initUI reruns even when data is null.
        LiveEventBus.get<CommenrationItem>("MEMORIAL_UPDATE").observe(viewLifecycleOwner) { update ->
            data?.run {
                name = update.name
                commenorateTime = update.commenorateTime
                background = update.background
            }
            initUI()
        }
        val dwBtn = mBinding.dwBtn
        dwBtn.forbidSimulateClick()
        dwBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - dwBtn.lastClickTime > 800L || dwBtn is Checkable) {
                dwBtn.lastClickTime = currentTimeMillis
                Analyze.event("memorial_day_detail_action", mapOf("action" to "download"))
                // The album save runs only from onComplete, once the media permission callback
                // reports completion.
                MediaPermissionManage.requestPermission(
                    this@FriendMemorialDetailsFragment,
                    arrayListOf(MediaPermissionManage.PermissionType.MEDIA),
                    object : PermissionCallBack {
                        override fun onComplete() {
                            // The context is captured before the coroutine so the catch branch
                            // dismisses the same loading view without calling requireContext
                            // again.
                            val loadingContext = requireContext()
                            ViewLoading.show(loadingContext)
                            // A separate layout is inflated with no parent and given copies of the
                            // current texts, so the saved image is built from that view and not
                            // the one on screen.
                            val viewHaveFollowIcon = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_friend_memorial_details_layout1, null)
                            viewHaveFollowIcon.findViewById<UTTextView>(R.id.tv1).text = mBinding.tv1.text
                            viewHaveFollowIcon.findViewById<UTTextView>(R.id.dayNumber1).text = mBinding.dayNumber1.text
                            viewHaveFollowIcon.findViewById<UTTextView>(R.id.dayNumber2).text = mBinding.dayNumber2.text
                            viewHaveFollowIcon.findViewById<UTTextView>(R.id.dayNumber3).text = mBinding.dayNumber3.text
                            viewHaveFollowIcon.findViewById<UTTextView>(R.id.dayText).text = mBinding.dayText.text
                            // The image is loaded inside a coroutine, and the view is rendered and
                            // saved only after the bitmap arrives and the 300 ms delay ends.
                            launch {
                                try {
                                    val bg = if (data?.background.isNullOrBlank()) MemorialBg.defBackground else data?.background
                                    val bitmap = requireContext().downloadImageAsBitmap(bg ?: "")
                                    val imgBg = viewHaveFollowIcon.findViewById<AppCompatImageView>(R.id.bgImage)
                                    imgBg.scaleType = ImageView.ScaleType.CENTER_CROP
                                    imgBg.setImageBitmap(bitmap)
                                    delay(300)
                                    // The view is rendered to a bitmap without being attached;
                                    // save2Album returns null on failure, so the success toast
                                    // shows only when a result is returned.
                                    val saved = ImageUtils.save2Album(ImageUtils.view2Bitmap(viewHaveFollowIcon), Bitmap.CompressFormat.JPEG)
                                    ViewLoading.dismiss(requireContext())
                                    if (saved != null) {
                                        toast(i18n("cp_download_success_toast"))
                                    }
                                } catch (e: Exception) {
                                    // Any exception from loading, rendering or saving ends here:
                                    // the trace is printed, the loading view is dismissed and no
                                    // toast is shown.
                                    e.printStackTrace()
                                    ViewLoading.dismiss(loadingContext)
                                }
                            }
                        }
                    }
                )
            }
        }
        val editBtn = mBinding.editBtn
        editBtn.forbidSimulateClick()
        editBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - editBtn.lastClickTime > 800L || editBtn is Checkable) {
                editBtn.lastClickTime = currentTimeMillis
                Analyze.event("memorial_day_detail_action", mapOf("action" to "edit"))
                // Every type other than 1 and 2, including a null type, counts as single and is
                // passed as isEditTitle.
                val isSingle = when (data?.commenorateType) {
                    1L, 2L -> {
                        false
                    }
                    else -> {
                        true
                    }
                }
                FriendMemorialEditFragment.open(
                    relateId = relateId,
                    this@FriendMemorialDetailsFragment,
                    isAdd = false,
                    data = data,
                    isEditTitle = isSingle,
                    from = "memorial_day_detail"
                )
            }
        }
    }

    companion object {
        /**
         * Puts the entry and the relation id under the full-name keys that data and relateId read
         * first, then returns the new fragment after handing it to navToFrag.
         */
        fun open(
            baseFragment: BaseFragment,
            data: CommenrationItem,
            relateId: Long
        ): FriendMemorialDetailsFragment = FriendMemorialDetailsFragment().also {
            baseFragment.navToFrag(it) {
                putParcelable(
                    "io.cybezo.ui.memorial.FriendMemorialDetailsFragment.data",
                    data
                )
                putLong(
                    "io.cybezo.ui.memorial.FriendMemorialDetailsFragment.relateId",
                    relateId
                )
            }
        }
    }
}

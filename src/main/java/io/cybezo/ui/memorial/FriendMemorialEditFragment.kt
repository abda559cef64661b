/*
 * Lets the user add a new memorial day or edit an existing one: a title, a date and a background
 * image, which are then sent to the server. open() packs the arguments into the bundle, and the
 * lazy properties read them back. initView copies the incoming item into editData, the working
 * copy. The date-picker result and the background-selector callback then write into that copy.
 * commit() builds a parameter map from editData and the title field, and calls the add or update
 * API depending on isAdd. On success it posts LiveEventBus events and finishes. editData is
 * lateinit and only set in initView, so every listener and commit rely on initView having run
 * first.
 */
package io.cybezo.ui.memorial

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.data.CommenrationItem
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentFriendMemorialEditLayoutBinding
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setMaxLengthAndNoLine
import io.telnonor.lite.utils.ex.setUTStyle
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Also the page of the memorial link "memorial-date-setting", which the memorial page's add and tools
 * buttons open with the relation's id ("relationId") only: a day added there.
 */
@FragmentProvider(link = ["memorial-date-setting"])
class FriendMemorialEditFragment :
    BaseTelnonorFragment<FragmentFriendMemorialEditLayoutBinding>() {

    /**
     * Defaults to true when the key is absent, so a page opened through the link with only
     * relationId takes the add path. open() always writes this key, and its own default is false.
     */
    private val isAdd: Boolean by lazy {
        (requireArguments().getBoolean(EX_PARAM_1, true))
    }

    /**
     * Prefers the key written by open(), then the link's "relationId" key, and gives 0 if neither
     * is present.
     */
    private val relateId: Long by lazy {
        requireArguments().getLong(EX_PARARM_2, requireArguments().getLong("relationId"))
    }
    private val isEditTitle: Boolean by lazy {
        requireArguments().getBoolean(EX_PARAM_3, true)
    }

    /**
     * The as? cast gives null when the key is missing or holds another type; null means a new
     * custom day.
     */
    private val data: CommenrationItem? by lazy {
        requireArguments().get(EX_PARAM_4) as? CommenrationItem
    }
    /**
     * Read only for the analytics events sent on entering and on a successful save.
     */
    private val from: String? by lazy {
        requireArguments().getString(EX_PARAM_5)
    }

    /**
     * All edits go here and never to data, so initListener's button check still sees the original
     * item's type.
     */
    private lateinit var editData: CommenrationItem

    companion object {

        private const val EX_PARAM_1 = "io.cybezo.ui.memorial.FriendMemorialEditFragment.isAdd"
        private const val EX_PARARM_2 = "io.cybezo.ui.memorial.FriendMemorialEditFragment.relateId"
        private const val EX_PARAM_3 = "io.cybezo.ui.memorial.FriendMemorialEditFragment.isEditTitle"
        private const val EX_PARAM_4 = "io.cybezo.ui.memorial.FriendMemorialEditFragment.data"
        private const val EX_PARAM_5 = "io.cybezo.ui.memorial.FriendMemorialEditFragment.from"

        /**
         * Returns the same instance it navigates to, so a caller can keep a reference. A null
         * isEditTitle is stored as true.
         */
        fun open(
            relateId: Long,
            baseFragment: BaseFragment,
            isAdd: Boolean = false,
            data: CommenrationItem? = null,
            isEditTitle: Boolean? = true,
            from: String
        ): FriendMemorialEditFragment {
            val fragment = FriendMemorialEditFragment()
            baseFragment.navToFrag(fragment) {
                putLong(EX_PARARM_2, relateId)
                putBoolean(EX_PARAM_1, isAdd)
                putBoolean(EX_PARAM_3, isEditTitle ?: true)
                putParcelable(EX_PARAM_4, data)
                putString(EX_PARAM_5, from)
            }
            return fragment
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_friend_memorial_edit_layout
    }

    override fun initView() {
        super.initView()
        // Edits go to the copy, not to the item read from the arguments; a missing item becomes an
        // empty one.
        editData = data?.copy() ?: CommenrationItem()

        if (data == null) {
            // Type 3 is the case that shows editData.name as the title and gets a 50-year forward
            // range in the date picker.
            editData.commenorateType = 3
        }

        initBar()
        initEditView()
        initBg()
        // Records the page entry, with from as the only parameter.
        Analyze.event("memorial_day_edit_enter", mapOf("from" to from))
    }

    private fun initBg() {
        // A null or blank background falls back to MemorialBg.defBackground; the image click makes
        // the same choice.
        if (editData.background.isNullOrBlank()) {
            mBinding.imageView.url(
                MemorialBg.defBackground,
                corner = 16f
            )
        } else {
            mBinding.imageView.url(
                editData.background,
                corner = 16f
            )
        }
    }


    private fun initEditView() {

        mBinding.memorialTitleEdit.setUTStyle(UTTextView.UTStyle.H5_Medium)

        mBinding.memorialTitleEdit.hint = i18n("cp_edit_input_note")

        // Type 1 shows a fixed text, and type 2 shows either a "my birthday" text or one built
        // from the name. Type 3 shows the stored name. Any other type leaves the field empty.
        when (editData.commenorateType) {
            1L -> {
                mBinding.memorialTitleEdit.setText(i18n("cp_date_love"))
            }
            2L -> {
                if (editData.name.isNullOrBlank()) {
                    mBinding.memorialTitleEdit.setText(i18n("cp_date_mybirthday"))
                } else {
                    mBinding.memorialTitleEdit.setText(
                        i18nArgs("cp_date_cpbirthday", data?.name ?: "")
                    )
                }
            }
            3L -> {
                mBinding.memorialTitleEdit.setText(editData.name ?: "")
            }
        }
        // Caps the title at 50 characters on a single line.
        mBinding.memorialTitleEdit.setMaxLengthAndNoLine(50, "")
        // 由 isEditTitle 决定标题能否修改
        mBinding.memorialTitleEdit.isFocusable = isEditTitle

        // 时间初值
        if ((editData.commenorateTime ?: 0L) == 0L) {
            // A null or zero time shows today's date without writing it to editData; commit then
            // sends the current time for that case.
            mBinding.memorialDayEdit.text =
                TimeUtils.date2String(Date(System.currentTimeMillis()), "yyyy-MM-dd")
        } else {
            mBinding.memorialDayEdit.text =
                TimeUtils.date2String(Date(editData.commenorateTime!!), "yyyy-MM-dd")
        }
    }

    override fun initListener() {
        super.initListener()
        // 确认按钮是否可以点击
        when (data?.commenorateType) {
            // Birthday and anniversary types can be confirmed even with an empty title. Other
            // types need some text, checked with isNotEmpty.
            1L -> {
                mBinding.selectBtn.isEnabled = true
            }
            2L -> {
                mBinding.selectBtn.isEnabled = true
            }
            else -> {
                mBinding.selectBtn.isEnabled = mBinding.memorialTitleEdit.text?.isNotEmpty() == true
            }
        }

        mBinding.memorialTitleEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Uses isNullOrBlank, unlike the initial check, so once the user types, a title of
                // only spaces keeps the button disabled.
                mBinding.selectBtn.isEnabled = s.isNullOrBlank() ==false
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        (mBinding.backBtn).singleClick {
            KeyboardUtils.hideSoftInput(requireActivity())
            finish()
        }

        (mBinding.memorialTitleEdit).singleClick {
        }

        // Receives the date picker's choice under "result_choose_date"; a missing "selectDate"
        // leaves everything unchanged.
        setFragmentResultListener("result_choose_date") { bundle ->
            bundle.getParcelable<TelnonorDateUtil.TelnonorDay>("selectDate")?.let {
                val timeStr =
                    "${it.yearAndMonth.year}-${it.yearAndMonth.month}-${it.day} 00:00:01"
                val date = TimeUtils.string2Date(timeStr)
                editData.commenorateTime = date.time
                val str = "${it.yearAndMonth.year}-${it.yearAndMonth.month}-${it.day}"
                // Shown without padding, e.g. "2024-3-5", unlike the "yyyy-MM-dd" form used in
                // initEditView.
                mBinding.memorialDayEdit.text = str
            }
        }

        (mBinding.memorialDayEdit).singleClick {
            KeyboardUtils.hideSoftInput(requireActivity())
            // Picks the picker's starting day: today when no time is stored. Otherwise the stored
            // millis go through Calendar, so 5 March 2024 gives year 2024, month 2+1=3 and day 5.
            val day = if ((editData.commenorateTime ?: 0L) == 0L) {
                TelnonorDateUtil.getNowDay()
            } else {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = editData.commenorateTime!!
                val year = calendar[Calendar.YEAR]
                // Calendar months run 0 to 11, while TelnonorDay months run 1 to 12.
                val month = calendar[Calendar.MONTH] + 1 // 月份从0开始，需要加1
                val day = calendar[Calendar.DAY_OF_MONTH]
                val telnonorDate =
                    TelnonorDateUtil.TelnonorDay(TelnonorDateUtil.TelnonorYearAndMonth(year, month), day)
                telnonorDate
            }

            when (editData.commenorateType) {
                // For custom days the end is today plus 50 years, with the same month and day:
                // 2024-3-5 gives 2074-3-5. Other types pass no end day.
                3L -> {
                    val nowDay = TelnonorDateUtil.getNowDay()
                    val endTime = TelnonorDateUtil.TelnonorDay(
                        TelnonorDateUtil.TelnonorYearAndMonth(
                            nowDay.yearAndMonth.year + 50,
                            nowDay.yearAndMonth.month
                        ),
                        nowDay.day
                    )
                    NavService.mapNav.openChooseDate(3, 120, day, endTime)
                }
                else -> {
                    NavService.mapNav.openChooseDate(3, 70, day)
                }
            }
        }

        (mBinding.imageView).singleClick {
            KeyboardUtils.hideSoftInput(requireActivity())
            // The current background, or the default one, is passed to the selector as the
            // starting value.
            val defBg = if (editData.background.isNullOrBlank()) {
                MemorialBg.defBackground
            } else {
                editData.background!!
            }

            // onBack is set after open() returns. The chosen value is stored in editData, which
            // commit sends, and the preview is reloaded.
            FriendMemorialBgSelectFragment.open(
                this@FriendMemorialEditFragment,
                defBg
            ).onBack = {
                editData.background = it
                mBinding.imageView.url(editData.background, corner = 16f)
            }

        }

        mBinding.selectBtn.singleClick {
            KeyboardUtils.hideSoftInput(requireActivity())
            commit()
        }

    }

    private fun commit() {

        // Both branches build the map the same way and handle the same error codes; ApiResult
        // cases other than error and success do nothing.
        launch {
            if (isAdd) {
                // add
                val params = mutableMapOf<String, Any>().apply {
                    this["relateId"] = relateId
                    // A missing userId is sent as 0. The name is read from the field when commit
                    // runs, not from editData.name.
                    this["userId"] = editData.userId ?: 0L
                    this["name"] = mBinding.memorialTitleEdit.text.toString()
                    // A null or zero time becomes the moment of submission, which matches the
                    // "today" shown in the field.
                    this["commenorateTime"] = if ((editData.commenorateTime ?: 0L) == 0L) {
                        System.currentTimeMillis()
                    } else {
                        editData.commenorateTime!!
                    }
                    this["background"] = editData.background ?: ""
                }
                when (val result = TelnonorRepo.api.addNewMemorial(params)) {
                    is ApiResult.ApiError -> {
                        when (result.code) {
                            10012 -> {
                                i18n("cp_date_limit_toast").toast()
                            }
                            10010 -> {
                                i18n("cp_edit_warning_toast").toast()
                                // Clearing the title fires the text watcher, which disables the
                                // confirm button until the user types again.
                                mBinding.memorialTitleEdit.setText("")
                            }
                            else -> {
                                ToastUtils.showNetWorkError()
                            }
                        }
                    }
                    is ApiResult.Success -> {
                        // MEMORIAL_UPDATE is posted twice on the same key, first with an empty
                        // string and then with the updated item.
                        LiveEventBus.get<Boolean>("key_update_user_relation").post(true)
                        LiveEventBus.get<Any>("MEMORIAL_UPDATE").post("")
                        // The name is set before posting, so the posted item carries the submitted
                        // title.
                        editData.name = mBinding.memorialTitleEdit.text.toString()
                        LiveEventBus.get<CommenrationItem>("MEMORIAL_UPDATE").post(editData)
                        Analyze.event(
                            "memorial_day_edit_success",
                            mapOf("from" to from, "type" to "customizable")
                        )
                        finish()
                    }
                    else -> {}
                }
            } else {
                // update
                val params = mutableMapOf<String, Any>().apply {
                    // Update identifies the record by id, sending 0 when it is missing.
                    this["id"] = editData.id ?: 0L
                    this["relateId"] = relateId
                    this["userId"] = editData.userId ?: 0L
                    // For type 2 the title is generated from the person's name, so the stored name
                    // is sent instead of the field text.
                    this["name"] = if (editData.commenorateType == 2L) {
                        editData.name ?: ""
                    } else {
                        mBinding.memorialTitleEdit.text.toString()
                    }
                    this["commenorateTime"] = if ((editData.commenorateTime ?: 0L) == 0L) {
                        System.currentTimeMillis()
                    } else {
                        editData.commenorateTime!!
                    }
                    this["background"] = editData.background ?: ""
                }
                when (val result = TelnonorRepo.api.updateMemorial(params)) {
                    is ApiResult.ApiError -> {
                        when (result.code) {
                            10012 -> {
                                i18n("cp_date_limit_toast").toast()
                            }
                            10010 -> {
                                i18n("cp_edit_warning_toast").toast()
                                mBinding.memorialTitleEdit.setText("")
                            }
                            else -> {
                                ToastUtils.showNetWorkError()
                            }
                        }
                    }
                    is ApiResult.Success -> {
                        LiveEventBus.get<Boolean>("key_update_user_relation").post(true)
                        LiveEventBus.get<Any>("MEMORIAL_UPDATE").post("")
                        // Keeps the same type-2 rule as the request, so the posted item matches
                        // what was sent.
                        if (editData.commenorateType != 2L) {
                            editData.name = mBinding.memorialTitleEdit.text.toString()
                        }
                        LiveEventBus.get<CommenrationItem>("MEMORIAL_UPDATE").post(editData)
                        if (editData.commenorateType == 2L) {
                            // Labels the birthday as the user's own when its userId equals the
                            // logged-in user's id from KVUser.
                            if (editData.userId == KVUser.getUserId()) {
                                Analyze.event(
                                    "memorial_day_edit_success",
                                    mapOf("from" to from, "type" to "my_birthday")
                                )
                            } else {
                                Analyze.event(
                                    "memorial_day_edit_success",
                                    mapOf("from" to from, "type" to "couple_birthday")
                                )
                            }
                        } else {
                            Analyze.event(
                                "memorial_day_edit_success",
                                mapOf("from" to from, "type" to "customizable")
                            )
                        }
                        finish()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun initBar() {
    }
}

// 防重复点击：两次点击间隔需超过 time 毫秒，Checkable 控件不受限制
private inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    forbidSimulateClick()
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // A click runs only when more than time ms have passed since the last accepted one, or
        // when the view is Checkable. With 800: a click at 1000 runs, one at 1500 is dropped
        // (500), and one at 1900 runs (900). Dropped clicks do not reset lastClickTime.
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

/*
 * Shows a person's school identity entries in a modal fragment and lets the owner add, open or
 * delete them. open passes a FriendInfo as an argument. initView reads it back, decides whether
 * the list belongs to the logged-in user, and wires the adapter, the row clicks and the certify
 * button. It then calls updateUI and updateData, and the "key_student_auth_submit" event reruns
 * updateData. Long-pressing a failed entry goes through showMoreActionMenu, deleteDialog and
 * deleteSchool, which reloads the list on success. emptyView is inflated in initView before
 * updateUI reads its text views.
 */
package io.cybezo.ui.planet.certificate

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.nav.ex.findMapMain
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.school.data.AuditSchoolData
import io.telnonor.lite.school.data.School
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentStudentIdentityBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.common.LanguageEnum
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.data.ActionInfoType
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

/**
 * 学生身份
 */
class StudentIdentityFragment : BaseBindModalFragment<FragmentStudentIdentityBinding>() {

    companion object {
        /**
         * Pushes a new instance with friendInfo stored under the "friendInfo" key, which initView
         * reads back, so the two keys must match.
         */
        fun open(fragment: BaseFragment, friendInfo: FriendInfo) {
            fragment.navToFrag(StudentIdentityFragment()) {
                putSerializable("friendInfo", friendInfo)
            }
        }
    }

    /**
     * Set once in initView; it decides the title and empty texts, the button label, whether
     * tvMultiple can show, whether long-press deletion is offered, and whether the submit event
     * triggers a reload.
     */
    var isSelf = false
    val schoolAdapter = SchoolAdapter()
    /**
     * Placeholder until initView replaces it with the argument passed by open.
     */
    private var friendInfo = FriendInfo()
    /**
     * Assigned in initView before updateUI runs; reading it earlier throws because it is lateinit.
     */
    private lateinit var emptyView: View

    override fun getLayout(): Int = R.layout.fragment_student_identity

    /**
     * Always reports true and ignores any assigned value.
     */
    override var isShowRainbowView: Boolean
        get() = true
        set(value) {}

    override val mBaseModalStyle: Int
        get() = 4

    override fun initView() {
        super.initView()
        // The cast to a non-null FriendInfo throws if the argument is absent, so the fragment must
        // be opened with one.
        friendInfo = arguments?.getSerializable("friendInfo") as FriendInfo
        isSelf = UserCenter.getInstance(requireContext()).isSelf(friendInfo.userId)
        binding.rvSchool.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvSchool.adapter = schoolAdapter
        // The footer is an empty 144dp-high frame, so the list always ends with that much blank
        // space after its last row.
        schoolAdapter.setFooterView(FrameLayout(requireContext()).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 144f.dp.toInt())
        })
        emptyView =
            LayoutInflater.from(context).inflate(R.layout.view_student_identity_empty, null)
        // The adapter shows this view instead of rows when its list is empty; updateUI fills in
        // its two texts.
        schoolAdapter.setEmptyView(emptyView)
        // Chooses a destination from the row's flags. joinElement true with authElement false
        // opens AuthenticationFragment for that school. Otherwise, auditStatus 1 with auditResult
        // 1 moves the map to the planet, auditStatus 1 with auditResult 0 opens
        // SchoolInformationFragment with from "failure_icon", and every other combination opens
        // AuthenticationStateFragment.
        schoolAdapter.setOnItemClickListener { adapter, view1, position ->

            val data = adapter.getItem(position) as AuditSchoolData
            if (data.joinElement && !data.authElement) {
                // The name is looked up by the lowercased current language, then by the English
                // key if empty or missing. For example, currLang "ZH" looks up "zh". If both keys
                // are absent, or the lookup throws, the name stays "".
                var name = ""
                try {
                    name = data.schoolName[LanguageMgr.currLang.lowercase()] ?: ""
                    if (name.isEmpty()) {
                        name = data.schoolName[LanguageEnum.ENGLISH.language] ?: ""
                    }
                } catch (e: Exception) {
                }
                AuthenticationFragment.open(this@StudentIdentityFragment,
                    School().apply {
                        schoolId = data.schoolId
                        schoolName = name
                    },
                    "personal_center",
                    data.plantId)
            } else {
                if (data.auditStatus == 1 && data.auditResult == 1) {
                    findMapMain()?.apply {
                        // The map windows are closed only when the callback receives a non-null
                        // value. A null result leaves the current screen open.
                        showMapPlanetById(data.plantId.toLong(), "auth") {
                            if (it == null) {
                                return@showMapPlanetById
                            }
                            closeAllWin(false, false)
                        }
                    }
                } else if (data.auditStatus == 1 && data.auditResult == 0) {
                    SchoolInformationFragment.open(this@StudentIdentityFragment, AuthParam().apply { from = "failure_icon" },
                        data.schoolId)
                } else {
                    //审核中
                    AuthenticationStateFragment.open(this, data.schoolId)
                }
            }
        }

        // Returns false, so the long press is not consumed, for joinElement rows and for any row
        // that is not the user's own failed audit (auditStatus 1, auditResult 0). Only that case
        // opens the delete menu and returns true.
        schoolAdapter.setOnItemLongClickListener { adapter, view, position ->

            val data = adapter.getItem(position) as AuditSchoolData
            if (data.joinElement) {
                return@setOnItemLongClickListener false
            }
            val canDel = data.auditStatus == 1 && data.auditResult == 0
            if (isSelf && canDel) {
                // The row's top-left screen position and a rounded-corner snapshot of the row are
                // passed to the menu dialog as its anchor and background.
                val p = IntArray(2)
                view.getLocationOnScreen(p)
                val bg = ImageUtils.toRoundCorner(ImageUtils.view2Bitmap(view), 16f.dp)
                showMoreActionMenu(data, p[0].toFloat(), p[1].toFloat(), bg)
                return@setOnItemLongClickListener true
            } else {
                return@setOnItemLongClickListener false
            }

        }

        binding.btnCertify.forbidSimulateClick()
        binding.btnCertify.setOnClickListener {
            // Clicks are debounced through a timestamp stored on the view. With a last click at
            // t=1000 ms, a click at t=1500 is ignored because 500 is not above 800. A Checkable
            // view bypasses this check.
            if (System.currentTimeMillis() - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = System.currentTimeMillis()
                // No school is preselected; only the source string differs between one's own list
                // and another user's card.
                if (isSelf) {
                    AuthenticationFragment.open(this, null, "personal_center")
                } else {
                    AuthenticationFragment.open(this, null, "user_card")
                }
            }

        }
        // updateUI sets tvMultiple to INVISIBLE synchronously, so the asynchronous result of
        // updateData decides its final visibility.
        updateUI(isSelf)
        updateData(friendInfo.userId)

        // The observer is bound to this fragment's lifecycle. Reloading happens only when viewing
        // one's own list, since only that list can change through a submission.
        LiveEventBus.get<Any>("key_student_auth_submit").observe(this) {
            if (isSelf) {
                updateData(friendInfo.userId)
            }
        }
    }

    /**
     * Sets the texts for self or other, then hides the button until a request finishes. The
     * request uses the logged-in user's id, or 0 if none. On success the button shows when the
     * first entry's passSchoolFlag is false, or whenever self is true. On any non-success result
     * the button stays hidden, even for self.
     */
    private fun updateUI(self: Boolean) {
        val tvEmpty1 = emptyView.findViewById<UTTextView>(R.id.tvEmpty1)
        val tvEmpty2 = emptyView.findViewById<UTTextView>(R.id.tvEmpty2)
        binding.tvMultiple.visibility = View.INVISIBLE
        if (self) {
            binding.tvTitle.setText(i18n("user_my_identity"))
            tvEmpty1.setText(i18n("user_identity_empty_title"))
            tvEmpty2.setText(i18n("user_identity_empty_note"))
            binding.btnCertify.textId = "user_identity_approve_button"
        } else {
            binding.tvTitle.setText(i18nArgs("user_others_identity", friendInfo.showName() ?: ""))
            tvEmpty1.setText(i18n("user_others_identity_empty_title"))
            tvEmpty2.setText(i18nArgs("user_others_identity_empty_note", friendInfo.showName() ?: ""))
            binding.btnCertify.textId = "user_identity_approve_button2"
        }
        binding.btnCertify.visibility = View.GONE
        launch {
            val userId = UserCenter.getInstance(requireContext()).currUser?.id ?: 0L
            when (val result = UserRepo.api.getUserInfo(hashMapOf(Pair("userIds", listOf(userId))))) {
                is ApiResult.Success -> {
                    if ((result.data.isNotEmpty() && result.data[0].passSchoolFlag.not()) || self) {
                        binding.btnCertify.visibility = View.VISIBLE
                    }
                }
                else -> {
                }
            }

        }

    }

    /**
     * Fetches the school list for userId and replaces the adapter contents. tvMultiple shows only
     * for a non-empty list viewed by its owner. A non-success result leaves both the list and the
     * label unchanged.
     */
    private fun updateData(userId: Long) {
        launch {
            when (val result = TelnonorRepo.api.authSchools(userId)) {
                is ApiResult.Success -> {
                    schoolAdapter.setList(result.data)
                    if (result.data.isNotEmpty() && isSelf) {
                        binding.tvMultiple.visibility = View.VISIBLE
                    } else {
                        binding.tvMultiple.visibility = View.INVISIBLE
                    }
                }
                else -> {
                }
            }

        }
    }


    /**
     * Binds each AuditSchoolData to an item_identity_school row.
     */
    inner class SchoolAdapter : BaseQuickAdapter<AuditSchoolData, BaseViewHolder>(
        R.layout.item_identity_school,
    ) {

        override fun convert(holder: BaseViewHolder, item: AuditSchoolData) {

            val imgAvatar = holder.getView<AppCompatImageView>(R.id.imgAvatar)
            val imgAuthState = holder.getView<AppCompatImageView>(R.id.imgAuthState)
            val tvSchool = holder.getView<UTTextView>(R.id.tvSchool)
            val tvClass = holder.getView<UTTextView>(R.id.tvClass)
            val tagUnverified = holder.getView<View>(R.id.tagUnverified)
            val tagFailure = holder.getView<View>(R.id.tagFailure)
            val tvTime = holder.getView<UTTextView>(R.id.tvTime)
            // These views are hidden first on every bind because holders are recycled. Otherwise a
            // row reused from an item with a year or class would keep showing the old values.
            tvTime.visibility = View.GONE
            tvClass.visibility = View.GONE
            tagUnverified.visibility = View.GONE
            tagFailure.visibility = View.GONE

            imgAvatar.setRoundRect(16f.dp)
            imgAvatar.url(item.cardNewImg)
            // Uses the same current-language-then-English lookup as the click handler.
            try {
                val name = item.schoolName[LanguageMgr.currLang.lowercase()]
                tvSchool.text =
                    if (name.isNullOrEmpty()) item.schoolName[LanguageEnum.ENGLISH.language] else name
            } catch (e: Exception) {
            }
            // Only auditStatus 1 with auditResult 1 counts as verified; every other combination
            // gets the unverified icon.
            if (item.auditStatus == 1 && item.auditResult == 1) {
                imgAuthState.setImageResource(io.telnonor.lite.sinkmodule.R.drawable.ic_school_verified)
            } else {
                imgAuthState.setImageResource(io.telnonor.lite.sinkmodule.R.drawable.ic_school_unverified)
            }
            if (!item.authElement && item.auditStatus == 1) {
            }
            // tagUnverified marks authElement entries still at auditStatus 0. tagFailure marks
            // audits finished with auditResult 0, the same condition under which the long-press
            // delete is offered.
            if (item.authElement && item.auditStatus == 0) {
                tagUnverified.visibility = View.VISIBLE
            }
            if (item.auditStatus == 1) {
                item.auditResult
            }
            if (item.auditStatus == 1 && item.auditResult == 0) {
                tagFailure.visibility = View.VISIBLE
            }
            // Year and class are shown only when non-empty; otherwise they stay hidden from the
            // reset above.
            if (item.studentProfile.entryYear.isNotEmpty()) {
                tvTime.visibility = View.VISIBLE
                tvTime.text = item.studentProfile.entryYear
            }
            if (item.studentProfile.majorClass.isNotEmpty()) {
                tvClass.visibility = View.VISIBLE
                tvClass.text = item.studentProfile.majorClass
            }
        }
    }

    /**
     * Builds a one-entry menu whose delete entry reuses the DELETE_FRIEND type, plus a cancel
     * entry. Any selection closes the dialog, and only the delete entry first opens the
     * confirmation.
     */
    private fun showMoreActionMenu(item: AuditSchoolData, centerX: Float, centerY: Float, bg: Bitmap) {
        val topList: MutableList<MenuSelectorInfo> = mutableListOf()
        topList.add(MenuSelectorInfo(ActionInfoType.DELETE_FRIEND, i18n("common_delete_title")))
        val menuSelector =
            UTMenuSelectorDialog.showUTMenuSelectorDialog(this,
                topList,
                MenuSelectorInfo(ActionInfoType.CANCEL, i18n("common_cancel_title")),
                null,
                centerX,
                centerY,
                bg)
        menuSelector.setOnMenuItemClick(object : UTMenuSelectorDialog.OnMenuItemClick {
            override fun onMenuItemClick(info: MenuSelectorInfo) {
                if (info.type == ActionInfoType.DELETE_FRIEND) {
                    deleteDialog(item)
                }
                menuSelector.finish()
            }
        })
    }

    /**
     * Resolves the school name with the current-language-then-English fallback for the
     * confirmation text. Only the right button starts deletion; the left button just dismisses the
     * popup.
     */
    private fun deleteDialog(item: AuditSchoolData) {
        var name = ""
        try {
            name = item.schoolName[LanguageMgr.currLang.lowercase()].orEmpty()
            if (name.isNullOrEmpty()) {
                name = item.schoolName[LanguageEnum.ENGLISH.language].orEmpty()
            }
        } catch (e: Exception) {
        }
        TipsPopup(requireContext(), this).setType(2).apply {
            setTitle(i18n("user_delete_my_identity"))
            setContent(i18nArgs("user_delete_my_identity_note", name))
            setLeftText(i18n("common_popup_cancel_button"))
            setLeftClick {
                it.dismiss()
            }
            setRightText(i18n("common_confirm_title"))
            setLeftClick {
                it.dismiss()
            }
            setRightClick {
                it.dismiss()
                deleteSchool(item)
            }
        }.showPopupWindow()
    }

    /**
     * Shows a loading view while authVisible runs for the entry's auditId and dismisses it on both
     * outcomes. The list is reloaded only when the server's result flag is true.
     */
    private fun deleteSchool(item: AuditSchoolData) {
        launch {
            ViewLoading.show(context)
            when (val result = TelnonorRepo.api.authVisible(item.auditId)) {
                is ApiResult.Success -> {
                    ViewLoading.dismiss(context)
                    if (result.data.result) {
                        updateData(friendInfo.userId)
                    }
                }
                else -> {
                    ViewLoading.dismiss(context)
                }
            }
        }
    }
}

/*
 * Second step of the deprecated group gathering flow: the user either creates a new group chat,
 * whose name is editable, or links an existing group picked in IMGroupChooseFragment, and sets the
 * invitation-approval switch. Each input change (name edit, switch toggle, group pick or menu
 * choice) pushes the current groupId, name and switch state to the shared GatherViewModel through
 * setStep2Input. The fragment observes nowStepLiveData to refill the name when step 2 is shown,
 * and step2CheckState to show a violation error. A null groupId means create mode; a non-null one
 * means link mode, with the name field locked.
 */
package io.cybezo.ui.mine.active.gather

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseLayoutFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.user.UserCenter
import io.cybezo.data.ActionInfoType
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.data.im.IMGroupChooseBean
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.ui.im.group.IMGroupChooseFragment
import io.cybezo.utwidget.UTSwitchView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

// 群召集-过时
@Deprecated(message = "群召集-过时")
class GatherCreateStep2Fragment(private var viewModel: GatherViewModel) : BaseLayoutFragment() {

    override fun getLayout(): Int = R.layout.fragment_gather_create_step2
    lateinit var llChooseType: View
    /**
     * Set only by the event bus selection and cleared back to null by the create-chat menu choice.
     */
    private var groupId: Long? = null //在已有的群中选择的群聊
    private lateinit var editGroupName: AppCompatEditText
    private lateinit var switchBtnInvitationApproval: UTSwitchView
    private lateinit var tvError: UTTextView
    private lateinit var llGrpName: LinearLayout
    private lateinit var tvCreateOrChoose: UTTextView

    override fun initView() {
        super.initView()
        llChooseType = findViewById(R.id.llChooseType)
        editGroupName = findViewById(R.id.editGroupName)
        switchBtnInvitationApproval = findViewById(R.id.switchBtnInvitationApproval)
        tvError = findViewById(R.id.tvError)
        llGrpName = findViewById(R.id.llGrpName)
        tvCreateOrChoose = findViewById(R.id.tvCreateOrChoose)

        // Starts on, matching the true passed to setStep2Input below.
        switchBtnInvitationApproval.open()

        tvCreateOrChoose.text = "gather_creat_chat".i18n()

        val nickName = UserCenter.getUserFromLocalStore()?.profile?.nickname ?: ""
        editGroupName.setText("gather_group_name".i18nArgs(nickName))

        // Seeds the view model with the default name and approval on, and with groupId still null.
        viewModel.setStep2Input(groupId, editGroupName.text.toString(), true)
    }

    override fun initListener() {
        super.initListener()
        // Only acts in create mode when step 2 becomes current. The name comes from the step 1
        // gatherName if that is non-empty, otherwise from the nickname-based default. setText runs
        // only when the text differs, and each setText reaches the view model through
        // afterTextChanged.
        viewModel.nowStepLiveData.observe(viewLifecycleOwner) {
            if (it != null && it == 2 && groupId == null) {
                val text = editGroupName.text.toString()

                if (viewModel.getStep1Input() != null && !viewModel.getStep1Input()?.gatherName.isNullOrEmpty()) {
                    if (text != viewModel.getStep1Input()?.gatherName) {
                        editGroupName.setText(viewModel.getStep1Input()?.gatherName)
                    }
                } else {
                    val nickName2 = UserCenter.getUserFromLocalStore()?.profile?.nickname ?: ""
                    if (text != "gather_group_name".i18nArgs(nickName2)) {
                        val nickName = UserCenter.getUserFromLocalStore()?.profile?.nickname ?: ""
                        editGroupName.setText("gather_group_name".i18nArgs(nickName))
                    }
                }
            }
        }

        // Only state 2 is handled, and it marks the name as rejected. The next edit resets the
        // background in afterTextChanged.
        viewModel.step2CheckState.observe(viewLifecycleOwner) {
            if (it != null && it == 2) {
                llGrpName.setBackgroundResource(R.drawable.bg_active_name_error)
                tvError.text = "rcp_txt_violation_toast".i18n()
                if (tvError.visibility != View.VISIBLE) {
                    tvError.visibility = View.VISIBLE
                }
            }
        }

        llChooseType.forbidSimulateClick()
        llChooseType.singleClick {
            showChooseType()
        }

        // Receives the group picked in IMGroupChooseFragment and switches the step into link mode.
        LiveEventBus.get<IMGroupChooseBean>(
            "IIMGroupAvatarFragment_SELECT_GROUP"
        ).observe(
            viewLifecycleOwner
        ) {

            // This setText fires afterTextChanged while groupId is still the old value, so the
            // explicit setStep2Input after the assignment below is what sends the picked groupId.
            editGroupName.setText(it.groupName)
            editGroupName.isFocusable = false
            editGroupName.isFocusableInTouchMode = false
            groupId = it.groupId
            viewModel.setStep2Input(
                groupId,
                it.groupName,
                switchBtnInvitationApproval.getCurrentState()
            )

            tvCreateOrChoose.text = "gather_creat_link".i18n()
        }

        // Re-sends all three inputs whenever the switch changes.
        switchBtnInvitationApproval.addStateCallback {
            viewModel.setStep2Input(
                groupId,
                editGroupName.text.toString(),
                switchBtnInvitationApproval.getCurrentState()
            )
        }

        editGroupName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the violation styling set by the step2CheckState observer.
                llGrpName.setBackgroundResource(R.drawable.bg_active_name)
                // Over 108 characters sends a null name, so an over-long name never reaches the
                // view model. For example, 109 characters shows the limit error and sends null,
                // while 108 hides the error and sends the text.
                if (editGroupName.text.toString().length > 108) {
                    if (tvError.visibility != View.VISIBLE) {
                        tvError.visibility = View.VISIBLE
                    }
                    tvError.text = "gather_creat_limit".i18n()
                    viewModel.setStep2Input(groupId, null, switchBtnInvitationApproval.getCurrentState())
                } else {
                    if (tvError.visibility == View.VISIBLE) {
                        tvError.visibility = View.GONE
                    }
                    viewModel.setStep2Input(
                        groupId,
                        editGroupName.text.toString(),
                        switchBtnInvitationApproval.getCurrentState()
                    )
                }
            }

        })
    }

    /**
     * Shows the create-or-link menu. CANCEL_EVENT stands for creating a new chat and
     * GROUP_AVATAR_MODIFY_PHOTOS for linking an existing group, and the handler below matches on
     * those types.
     */
    private fun showChooseType() {
        val list = ArrayList<MenuSelectorInfo>()
        list.add(MenuSelectorInfo(ActionInfoType.CANCEL_EVENT, "gather_creat_chat".i18n()))
        list.add(
            MenuSelectorInfo(
                ActionInfoType.GROUP_AVATAR_MODIFY_PHOTOS,
                "gather_creat_link".i18n()
            )
        )
        val dialog = UTMenuSelectorDialog.showUTMenuSelectorDialog(
            this,
            list,
            MenuSelectorInfo(
                ActionInfoType.CANCEL,
                "common_popup_cancel_button".i18n()
            ),
            "gather_creat_group".i18n()
        )
        dialog.setOnMenuItemClick(object : UTMenuSelectorDialog.OnMenuItemClick {
            override fun onMenuItemClick(info: MenuSelectorInfo) {
                when (info.type) {

                    // Returns to create mode: unlocks the field, clears groupId and refills the
                    // name with the same priority as the step observer.
                    ActionInfoType.CANCEL_EVENT -> {
                        tvCreateOrChoose.text = "gather_creat_chat".i18n()
                        editGroupName.isFocusable = true
                        editGroupName.isFocusableInTouchMode = true
                        groupId = null
                        if (viewModel.getStep1Input() != null && !viewModel.getStep1Input()?.gatherName.isNullOrEmpty()) {
                            editGroupName.setText(viewModel.getStep1Input()?.gatherName)
                        } else {
                            val nickName = UserCenter.getUserFromLocalStore()?.profile?.nickname ?: ""
                            editGroupName.setText("gather_group_name".i18nArgs(nickName))
                        }
                        // Sends the refilled name with groupId now null.
                        viewModel.setStep2Input(
                            groupId,
                            editGroupName.text.toString(),
                            switchBtnInvitationApproval.getCurrentState()
                        )
                        dialog.finish()
                    }

                    ActionInfoType.GROUP_AVATAR_MODIFY_PHOTOS -> {
                        // The dialog is closed before the picker opens. The picked result comes
                        // back through the event bus observer in initListener.
                        dialog.finish()
                        IMGroupChooseFragment.start(this@GatherCreateStep2Fragment, 1)
                    }

                    else -> {
                        dialog.finish()
                    }
                }
            }
        })
    }

    companion object {
        /**
         * The view model is passed through the constructor, not through fragment arguments.
         */
        fun newInstance(viewModel: GatherViewModel) = GatherCreateStep2Fragment(viewModel)
    }
}

package io.cybezo.ui.mapnew.boot

import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentAddressBookPermissionBootLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class AddressBookPermissionBootFragment :
    BaseBindModalFragment<FragmentAddressBookPermissionBootLayoutBinding>() {

    override fun getLayout(): Int {
        return R.layout.fragment_address_book_permission_boot_layout
    }

    override val mBaseModalStyle: Int
        get() = 1

    override fun initView() {
        super.initView()

        /**
         * 打点
         */
        Analyze.event(
            "contact_popup"
        )
    }
    override fun initListener() {
        super.initListener()
        binding.bntView.forbidSimulateClick()
        binding.bntView.setOnClickListener {
            val bntView = binding.bntView
            //防止重复点击
            val currentClicktime = System.currentTimeMillis()
            // Taps within 800 ms of the last recorded click are dropped, but a Checkable view
            // skips this check. The time is stored before the permission request, so a second tap
            // while the request is pending is ignored.
            if (currentClicktime - bntView.getLastClickTime() > 800 || bntView is Checkable) {
                bntView.setLastClickTime(currentClicktime)

                /**
                 * 打点
                 */
                Analyze.event(
                    "contact_popup_go_set",
                )
                val contactPermissions: ArrayList<String> = PermissionHelper.getContactPermissions()
                PermissionHelper.requestPermission(
                    this, contactPermissions,
                    {
                        // On grant the upload flag is reset to false first. ContactUpLoad sets it
                        // back to true only from its upload callback, so a failed upload leaves it
                        // false.
                        KVUser.isUpLadoContacts = false
                        KVUser.isShowAddressBook = true
                        /**
                         * 打点
                         */
                        Analyze.event(
                            "contact_request_popup_action",
                            mapOf(
                                "action" to "allow"
                            )
                        )
                        ContactUpLoad.load(requireContext())
                        closeModalFragment()
                    },
                    {
                        /**
                         * 打点
                         */
                        Analyze.event(
                            "contact_request_popup_action",
                            mapOf(
                                "action" to "not_allow"
                            )
                        )
                        // Denial only logs the event and closes the modal. Neither contact flag is
                        // changed.
                        closeModalFragment()
                    }
                )

            }

        }

    }

}

package io.telnonor.lite.mine

import android.view.View
import androidx.core.view.isVisible
import io.telnonor.lite.base.BaseModalFragment
import io.telnonor.lite.data.InvisibleUser
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.nav.CommonNavInterface
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.view.InvisibleView
import kotlinx.coroutines.launch

/**
 * The invisibility setting: the friends the user's visits are hidden from and the friends who see them
 * (visitor/config). Friends picked in one list move to the other with the button below, and the lists are read again.
 */
@FragmentProvider(link = [CommonNavInterface.INVISIBILITY_SETTING_LINK])
class InvisibilitySettingFragment : BaseModalFragment() {

    override fun getLayout(): Int = R.layout.fragment_invisibility_setting

    override val mBaseModalStyle: Int = 4

    private lateinit var hideView: InvisibleView
    private lateinit var visibleView: InvisibleView
    private lateinit var btnMove: View
    private var strangerInvisible = true

    override fun initView() {
        super.initView()
        hideView = mBottomSheetView.findViewById(R.id.hideView)
        visibleView = mBottomSheetView.findViewById(R.id.visibleView)
        btnMove = mBottomSheetView.findViewById(R.id.btnMove)
        // A list with picked friends locks the other one, as on the ghost page.
        hideView.initView(1) {
            visibleView.canClick(it.isEmpty())
            btnMove.isVisible = it.isNotEmpty()
        }
        visibleView.initView(2) {
            hideView.canClick(it.isEmpty())
            btnMove.isVisible = it.isNotEmpty()
        }
        btnMove.singleClick { move() }
        updateData(true)
    }

    private fun updateData(init: Boolean = false) {
        launch {
            val e = TelnonorRepo.mineApi.visitorConfig() as? ApiResult.Success ?: return@launch
            strangerInvisible = e.data.strangerInvisibleSwitch
            val contacts = IMMgr.getModule<ContactModule>()
            hideView.initData(contacts.getContacts(e.data.invisibleUserIds).map { InvisibleUser(it) }, init)
            visibleView.initData(contacts.getContacts(e.data.visibleUserIds).map { InvisibleUser(it) }, init)
            hideView.canClick(true)
            visibleView.canClick(true)
            btnMove.isVisible = false
        }
    }

    private fun move() {
        val picked = (hideView.selectedList() + visibleView.selectedList()).map { it.contactEntity.uid }.toSet()
        val hiddenNow = hideView.data.map { it.contactEntity.uid }.toSet()
        val all = hiddenNow + visibleView.data.map { it.contactEntity.uid }
        // A picked friend changes sides; the others stay where they are.
        val hidden = all.filter { (it in hiddenNow) != (it in picked) }
        launch {
            ViewLoading.show(requireContext())
            val e = TelnonorRepo.mineApi.setVisitorConfig(mapOf("invisibleUserIds" to hidden,
                "visibleUserIds" to (all - hidden.toSet()).toList(), "strangerInvisibleSwitch" to strangerInvisible))
            ViewLoading.dismiss(requireContext())
            if (e is ApiResult.Success) updateData()
        }
    }
}

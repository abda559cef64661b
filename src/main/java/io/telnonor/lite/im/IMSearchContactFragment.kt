package io.telnonor.lite.im

import android.view.View
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.ImSearchContactBinding
import io.telnonor.lite.nav.IMNavInterface
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.ui.invite.fragment.ContactInviteFragment
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

/**
 * Add friends by ID: the user types someone's ID and searches; a user found opens their profile
 * card (where the request is sent from), else the page says no one has that ID.
 */
@FragmentProvider(link = [IMNavInterface.IM_SEARCH_CONTACT_FRAGMENT])
class IMSearchContactFragment : BaseBindFragment<ImSearchContactBinding>() {

    override fun getLayout(): Int = R.layout.im_search_contact

    override fun initView() {
        super.initView()
        mBinding.friendSearchTitle.text = i18n("common_search_button")
        mBinding.searchBtn.textId = "common_search_button"
        mBinding.errorTxt.text = i18n("common_upal_not_found_title")
        mBinding.errorTxt.visibility = View.GONE
        mBinding.searchBtn.singleClick { search() }
        mBinding.qrCode.singleClick { NavService.appNav.openQrCode("search_userid") }
        mBinding.addFormContact.singleClick { navToFrag(ContactInviteFragment()) }
    }

    private fun search() {
        val userId = mBinding.friendSearchEdit.text.toString().trim().toLongOrNull()
        if (userId == null) {
            mBinding.errorTxt.visibility = View.VISIBLE
            return
        }
        launch {
            ViewLoading.show(context)
            val result = UserRepo.api.getUserInfo(hashMapOf("userIds" to listOf(userId)))
            ViewLoading.dismiss(context)
            val user = (result as? ApiResult.Success)?.data?.firstOrNull()
            mBinding.errorTxt.visibility = if (user == null) View.VISIBLE else View.GONE
            if (user != null) {
                NavService.userNav.openUserInfo(
                    "search_userid", user.userId, "", "search_userid",
                    FriendRequestSource("SEARCH_ID", user.userId)
                )
            }
        }
    }
}

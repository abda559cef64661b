/*
 * Shows a four-digit code screen that either turns teen mode on or turns it off, depending on the
 * routed type parameter. In the setup flow, the first full entry is held in firstPassword and the
 * screen asks for it again. A matching second entry stores the MD5 hex of the code in KVUser,
 * posts OPEN_TEEN on LiveEventBus and sends a local broadcast. In the other flow, each full entry
 * is hashed and compared with the stored hash; a match clears the stored values, posts COLSE_TEEN
 * and sends the same broadcast. Both flows react only when the input view calls onPasswordChange
 * with its current text.
 */
package io.cybezo.ui.mine.teenMode

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.KeyboardUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.modules.usercenter.databinding.FragmentTeenPasswordLayoutBinding
import io.telnonor.lite.router.RouterForUt
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.utils.toHex
import io.cybezo.core.base.BaseApplication
import io.cybezo.utwidget.utils.i18n
import java.security.MessageDigest

@FragmentProvider(link = ["TEEN_PASSWORD"])
class TeenPasswordFragment : BaseTelnonorFragment<FragmentTeenPasswordLayoutBinding>() {

    /**
     * Filled from the router parameter TEEN_PASSWORD_TYPE; only the value 1 selects setup, so
     * null, 0 or any other value lead to the verify flow.
     */
    @Param(name = "TEEN_PASSWORD_TYPE")
    var type: Int? = 0

    override fun getLayout(): Int = R.layout.fragment_teen_password_layout

    /**
     * Hashes the string's UTF-8 bytes and passes the digest to toHex. Setup stores this form and
     * verify hashes each entry the same way, so the two can be compared with plain string
     * equality.
     */
    private fun String.md5(): String {
        val md5 = MessageDigest.getInstance("MD5").digest(this.toByteArray())
        return md5.toHex()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the soft keyboard on destroy so it does not stay open over the screen the user
        // returns to.
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    override fun initView() {
        super.initView()

        // type 1 sets a new password (entered twice); any other type verifies it to turn teen mode off
        if (type == 1) {

            if (mBinding.imgClose.visibility != View.VISIBLE) mBinding.imgClose.visibility = View.VISIBLE

            // The hint view is shown only in the verify flow, so it is hidden here.
            if (mBinding.hintView.visibility == View.VISIBLE) mBinding.hintView.visibility = View.GONE

            mBinding.imgClose.forbidSimulateClick().singleClick {

                RouterForUt.popBack()
            }

            mBinding.titleView.text = i18n("teen_mode_8")

            // Runs on every change to the input, but only a length of exactly 4 does anything;
            // shorter text is ignored.
            this.mBinding.mPasswordInputView.onPasswordChange = {
                if (it.length == 4) {
                    // A blank firstPassword marks the first entry; the input is then cleared so
                    // the same view can take the confirmation.
                    if (firstPassword.isBlank()) {
                        firstPassword = it
                        mBinding.titleView.text = i18n("teen_mode_9")
                        mBinding.mPasswordInputView.clearPassword()
                    } else if (secondPassword.isBlank()) {
                        secondPassword = it

                        if (secondPassword == firstPassword) {
                            KVUser.isOpenTeen = true
                            KVUser.teenPassword = this.secondPassword.md5()

                            KeyboardUtils.hideSoftInput(requireActivity())
                            LiveEventBus.get<String>("OPEN_TEEN").post("")
                            toast(i18n("teen_mode_11"))

                            // Sent through LocalBroadcastManager, so only receivers registered in
                            // this app process get the intent.
                            LocalBroadcastManager.getInstance(BaseApplication.appContext)
                                .sendBroadcast(Intent("io.cybezo.broadcast.intent.lang.change"))

                        } else {
                            // Both fields are reset so the next four digits count as a new first
                            // entry rather than a second confirmation.
                            firstPassword = ""
                            secondPassword = ""
                            mBinding.titleView.text = i18n("teen_mode_8")
                            toast(i18n("teen_mode_10"))
                            mBinding.mPasswordInputView.clearPassword()
                        }


                    }
                }
            }

        } else {

            if (mBinding.imgClose.visibility != View.VISIBLE) mBinding.imgClose.visibility = View.VISIBLE

            if (mBinding.hintView.visibility != View.VISIBLE) mBinding.hintView.visibility = View.VISIBLE

            mBinding.imgClose.forbidSimulateClick().singleClick {
                RouterForUt.popBack()
            }

            mBinding.titleView.text = i18n("teen_mode_13")

            this.mBinding.mPasswordInputView.onPasswordChange = {
                if (it.length == 4) {

                    // The entry is hashed before comparing because only the hash is stored; after
                    // the turn-off succeeds, the stored value is empty and no hash will match it.
                    if (it.md5() == KVUser.teenPassword) {
                        KVUser.isOpenTeen = false
                        KVUser.teenPassword = ""
                        toast(i18n("teen_mode_16"))
                        KeyboardUtils.hideSoftInput(requireActivity())
                        LiveEventBus.get<String>("COLSE_TEEN").post("")
                        LocalBroadcastManager.getInstance(BaseApplication.appContext)
                            .sendBroadcast(Intent("io.cybezo.broadcast.intent.lang.change"))
                    } else {
                        toast(i18n("teen_mode_15"))
                        // Clears the input so the user can retry; this code sets no limit on
                        // attempts.
                        mBinding.mPasswordInputView.clearPassword()
                    }
                }
            }
        }
    }

    /**
     * Kept as fields so that values survive between separate onPasswordChange calls in the setup
     * flow.
     */
    private var firstPassword = ""
    private var secondPassword = ""

}

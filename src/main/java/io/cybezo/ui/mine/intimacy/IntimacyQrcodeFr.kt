/*
 * Registers a modal fragment under the router link "qr_code_intimacy". It takes relationType from
 * the route parameters and shows intimacy_qr_code_lay in modal style 5. When data is handled, the
 * base step runs first and then the personal share message is built.
 */
package io.cybezo.ui.mine.intimacy

import android.net.Uri
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.IntimacyQrCodeLayBinding

@FragmentProvider(link = ["qr_code_intimacy"])
class IntimacyQrcodeFr : BaseBindModalFragment<IntimacyQrCodeLayBinding>() {
    private var imgUri: Uri? = null

    @Param(name = "relationType")
    var relationType: Int? = null
    override fun getLayout(): Int = R.layout.intimacy_qr_code_lay

    override val mBaseModalStyle: Int = 5

    override fun initView() {
        super.initView()
    }

    override suspend fun handleData() {
        super.handleData()

        buildPersonalShareMsg()
    }

    override fun initListener() {
        super.initListener()
    }

    private fun getShareFrom(): String {
        // Uses "app_invited" when autoFrom is null.
        return autoFrom ?: "app_invited"
    }

    private fun buildPersonalShareMsg() {
    }
}

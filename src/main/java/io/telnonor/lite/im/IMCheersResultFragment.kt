package io.telnonor.lite.im

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImCheersResultLayoutBinding
import io.telnonor.lite.nav.ex.navToFrag
import io.cybezo.core.base.BaseFragment
import io.cybezo.data.NearbyCheersRes

/**
 * The result page of a cheers shake: it carries the server's answer (the user met and where)
 * under RESULT_TAG.
 */
class IMCheersResultFragment : BaseBindModalFragment<FragmentImCheersResultLayoutBinding>() {

    override val mBaseModalStyle: Int
        get() = 4

    var cheersRes: NearbyCheersRes? = null

    override fun getLayout(): Int = R.layout.fragment_im_cheers_result_layout

    override fun initView() {
        super.initView()
        cheersRes = arguments?.getParcelable(RESULT_TAG)
    }

    companion object {
        const val RESULT_TAG = "IMCheersResultFragment_RESULT_TAG"

        fun start(fragment: BaseFragment, res: NearbyCheersRes?) {
            fragment.navToFrag(IMCheersResultFragment()) {
                putParcelable(RESULT_TAG, res)
            }
        }
    }
}

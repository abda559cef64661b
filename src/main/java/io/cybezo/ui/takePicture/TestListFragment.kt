package io.cybezo.ui.takePicture

import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.TestListVideoLayoutBinding

/**
 * It only supplies its layout; all behaviour comes from BaseTelnonorFragment.
 */
class TestListFragment : BaseTelnonorFragment<TestListVideoLayoutBinding>() {
    override fun getLayout():Int{
        return R.layout.test_list_video_layout
    }
}

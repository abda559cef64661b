package io.telnonor.lite.sinkmodule

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.telnonor.lite.sinkmodule.databinding.ViewFriendsSearchBinding
import io.telnonor.lite.sinkmodule.databinding.ViewFriendsSearchBindingImpl
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {

    @Test
    fun dataBindingLayoutAndItsIncludeInflateThroughTheAppMapper() {
        // DataBindingUtil finds view_friends_search and the layout_im_empty it includes through
        // androidx.databinding.DataBinderMapperImpl and the sinkmodule mapper.
        val binding = ViewFriendsSearchBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))

        assertTrue(binding is ViewFriendsSearchBindingImpl)
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        assertSame(binding.searchFlEmptyView, binding.searchIncludeEmptyView.root.parent)
        assertSame(binding.searchIncludeEmptyView, DataBindingUtil.getBinding<ViewDataBinding>(binding.searchIncludeEmptyView.root))
    }
}

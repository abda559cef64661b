/*
 * Shows one avatar image, loaded with rounded corners from a URL in the fragment arguments, and
 * closes on the close button. Without a KEY_FROM argument, or with FROM_ME, the title and the more
 * button stay visible. The more button opens the avatar edit dialog, and each "update_user_avatar"
 * event reloads the image from the current user. With FROM_OTHER, the more button is removed from
 * layout and the title is hidden but keeps its space.
 */
package io.telnonor.lite.mine

import android.view.View
import android.widget.Checkable
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentAvatarPhotoBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.load
import io.cybezo.ui.mine.user.AvatarModifyDialog

class AvatarPhotoFragment : BaseBindFragment<FragmentAvatarPhotoBinding>() {

    private val layoutId = R.layout.fragment_avatar_photo
    override fun getLayout(): Int {
        return layoutId
    }

    companion object {
        var KEY_FROM = "key_from"
        var KEY_URL = "key_url"
        const val FROM_ME = "from_me"
        const val FROM_OTHER = "from_other"
    }

    private var url = ""
    private var from = FROM_ME

    override fun initView() {
        super.initView()
        // A missing bundle or key leaves the URL empty.
        url = arguments?.getString(KEY_URL) ?: ""
        from = arguments?.getString(KEY_FROM) ?: FROM_ME
        context?.apply {

            // The corner radius is 16f.dp truncated to an Int.
            val optimize = RequestOptions.bitmapTransform(
                RoundedCorners(16f.dp.toInt())
            )
            mBinding.photoView.load(url){
                apply(optimize)
            }
        }
        if (from == FROM_OTHER){
            mBinding.imgMore.visibility = View.GONE
            mBinding.tvTitle.visibility = View.INVISIBLE
        }else{
            mBinding.imgMore.visibility = View.VISIBLE
            mBinding.tvTitle.visibility = View.VISIBLE

            // The observer is bound to the view lifecycle, so it stops receiving events once the
            // view is destroyed; the Boolean payload is ignored.
            LiveEventBus.get<Boolean>("update_user_avatar").observe(
                viewLifecycleOwner)
            {
                context?.apply {
                    val user = UserCenter.getInstance(this).currUser
                    // Falls back to an empty string if the user, profile or image data is null.
                    val avatar = user?.profile?.imgData?.avatar ?: ""
                    val optimize = RequestOptions.bitmapTransform(
                        RoundedCorners(16f.dp.toInt())
                    )
                    mBinding.photoView.load(url){
                        apply(optimize)
                    }
                    // This second load on the same view follows the load of the argument URL, so
                    // the current user's avatar is requested last.
                    mBinding.photoView.load(avatar){
                        apply(optimize)
                    }
                }
            }
        }


        // Clicks within 800 ms of the previous one are ignored
        mBinding.imgMore.apply {
            forbidSimulateClick()
            setOnClickListener {
                val now = System.currentTimeMillis()
                // Checkable views skip the interval check, and lastClickTime changes only on
                // accepted clicks. For example, clicks at 1000 and 1500 ms: the gap is 500, so the
                // second is ignored; a third click at 1900 ms is 900 after the first and is
                // accepted.
                if (now - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = now
                    navToFrag(AvatarModifyDialog(),"AvatarModifyDialog")
                }
            }
        }
        mBinding.btnClose.apply {
            forbidSimulateClick()
            setOnClickListener {
                val now = System.currentTimeMillis()
                // Same 800 ms throttle as the more button.
                if (now - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = now
                    finish()
                }
            }
        }
    }
}

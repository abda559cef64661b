package io.cybezo.ui.im

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseSceneFragment
import io.telnonor.lite.common.EventKey
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.data.IMPreviewInfo
import io.telnonor.lite.nav.AppNavInterface
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.picture.PicturePreviewManager
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.ui.player.TelnonorPlayerFragment

/**
 * The preview that PicturePreviewManager opens: the pictures and videos handed to it, one a page from the index,
 * a video in a TelnonorPlayerFragment and a picture in a PhotoViewFragment. A picture deleted there goes back to
 * the opener as the result it listens for; a tap on the picture or a drag closes the preview.
 */
@FragmentProvider(link = [AppNavInterface.LINK_PHOTO_VIEW])
class PhotoPreviewFragment : BaseSceneFragment() {

    @Param(name = AppNavInterface.PARAM_INDEX)
    var index = 0

    @Param(name = AppNavInterface.PARAM_LIST)
    var list: ArrayList<IMPreviewInfo> = arrayListOf()

    @Param(name = AppNavInterface.PARAM_VIDEO_CLOSE)
    var isClose = false

    @Param(name = AppNavInterface.PARAM_SHOW_TYPE)
    var showType = PicturePreviewManager.ShowType.DEFAULT.type

    override fun initRootView(inflater: LayoutInflater, container: ViewGroup?) {
        mFlRootView = ViewPager2(inflater.context)
        mRootView = mFlRootView
    }

    override fun initView() {
        super.initView()
        (mRootView as ViewPager2).apply {
            adapter = object : FragmentStateAdapter(this@PhotoPreviewFragment) {
                override fun getItemCount() = list.size

                override fun createFragment(position: Int): Fragment {
                    val info = list[position]
                    info.fragment = if (info.type == ChatContentType.VIDEO) {
                        TelnonorPlayerFragment.getInstance(info.url, isClose)
                    } else {
                        PhotoViewFragment.getInstance(info, isClose, showType).apply {
                            setPicturePreviewCallBack(object : PicturePreviewManager.PicturePreviewCallBack {
                                override fun onDelete(info: IMPreviewInfo) = delete(info)
                            })
                        }
                    }
                    return info.fragment!!
                }
            }
            setCurrentItem(index, false)
        }
        LiveEventBus.get<Boolean>(EventKey.PREVIEW_FINISH).observe(this) { if (isAdded) finish() }
    }

    private fun delete(info: IMPreviewInfo) {
        setFragmentResult(
            bundleOf("result_preview_image_info_action" to 1, "result_preview_image_info" to info),
            "result_preview_image_info"
        )
        finish()
    }
}

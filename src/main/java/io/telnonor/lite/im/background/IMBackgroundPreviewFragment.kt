/*
 * Shows a full-screen preview of a chat background picture for the conversation with one user, and
 * saves it as that conversation's background through the IM API. The preview shows a fixed
 * drawable for the default choice; otherwise it loads originalUrl. Save takes one of two paths. A
 * picture with isSave set goes straight to setBackground, with its id passed as selectedUrl. Any
 * other picture is first uploaded by uploadImage, which shows the loading overlay and passes the
 * returned image id to setBackground. On success, setBackground posts the new background on an
 * event bus and closes the screen.
 */
package io.telnonor.lite.im.background

import android.view.ViewGroup
import android.widget.Checkable
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImBackgroundPreviewBinding
import io.telnonor.lite.nav.IMNavInterface
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.ext.load
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.toPX
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/background-preview"])
class IMBackgroundPreviewFragment : BaseBindModalFragment<FragmentImBackgroundPreviewBinding>() {
    /**
     * Injected from the route parameter; lateinit, so reading it before injection throws.
     */
    @Param(name = "ImBackgroundPicData")
    lateinit var data: IMNavInterface.Companion.ImBackgroundPicData

    /**
     * Stays 0 if the route omits it; sent as friendUserId and used in the analytics event.
     */
    @Param(name = "user_id")
    var userId: Long = 0L

    override fun getLayout(): Int = R.layout.fragment_im_background_preview

    override var isShowRainbowView: Boolean = true

    override val mBaseModalStyle: Int = 5

    override fun initView() {
        super.initView()
        if (data!!.isDefault) {
            binding!!.imgBackground.setBackgroundResource(io.telnonor.lite.sinkmodule.R.drawable.dark100_r12)
        } else {
            binding!!.imgBackground.load(data!!.originalUrl)
        }
        // Top margin is the status bar height, so the title row sits below it; without a context
        // it falls back to 48 converted to pixels.
        val paddingTop = getContext()?.let { ImmersionBar.getStatusBarHeight(it) } ?: 48F.toPX
        binding!!.llTitle
            .let {
                val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = paddingTop
                it.layoutParams = lp
            }
    }

    override fun initListener() {
        super.initListener()
        // Clicks within 800 ms of the previous one are ignored
        val imgBack = binding!!.imgBack
        imgBack.forbidSimulateClick()
        imgBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the time check. lastClickTime only moves on an accepted click:
            // after a click at 1000, a click at 1500 is ignored and the stored time stays 1000, so
            // a click at 1801 passes.
            if (currentTimeMillis - imgBack.lastClickTime > 800L || imgBack is Checkable) {
                imgBack.lastClickTime = currentTimeMillis
                closeModalFragment()
            }
        }
        val btnSave = binding!!.btnSave
        btnSave.forbidSimulateClick()
        btnSave.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnSave.lastClickTime > 800L || btnSave is Checkable) {
                btnSave.lastClickTime = currentTimeMillis
                // Saved pictures need no upload; their id goes as selectedUrl with no imageId,
                // which the analytics event reports as featured.
                if (data?.isSave == true) {
                    setBackground(null, null, data.id)
                } else {
                    uploadImage(data?.url!!)
                }
            }
        }
    }

    /**
     * Only non-null arguments are put in the request map, while friendUserId is always sent.
     */
    fun setBackground(imageId: String?, selectedIndex: Int?, selectedUrl: String?) {
        launch {
            val param = mutableMapOf<String, Any>().apply {
                put("friendUserId", userId)
                imageId?.let { put("imageId", it) }
                selectedIndex?.let { put("selectedIndex", it) }
                selectedUrl?.let { put("selectedUrl", it) }
            }
            val result = TelnonorRepo.imApi.setImBackground(param)
            // Dismissed before the result is checked, so the overlay shown by uploadImage closes
            // on every result the request returns.
            ViewLoading.dismiss(context)
            when (result) {
                is ApiResult.Success -> {
                    //上报打点
                    val objMap = hashMapOf<String, Any>()
                    objMap["upal_id"] = userId
                    objMap["friend_type"] = Analyze.getAnalyzeFriendType(userId)
                    objMap["status"] =
                        if (imageId == null) "featured" else "user_albums"
                    Analyze.event("im_background_set_success", objMap)

                    // Prefers backgroundUrl and falls back to selectedUrl; it is paired with
                    // userId so listeners can match it to the conversation.
                    val backgroundUrl = result.data.backgroundUrl ?: result.data.selectedUrl
                    LiveEventBus.get<Pair<Long, String?>>("event_set_background_change")
                        .post(Pair(userId, backgroundUrl))
                    finish()
                }

                is ApiResult.ApiError -> {
                    when (result.code) {
                        // This code posts the not-friend event and closes the screen; any other
                        // error code only shows a toast and keeps the preview open.
                        15106 -> {
                            i18n("common_unfriend_toast").toast()
                            LiveEventBus.get<Boolean>("event_set_background_not_friend").post(true)
                            finish()
                        }
                        else -> {
                            i18n("common_operation_failed_toast").toast()
                        }
                    }
                }

                else -> {
                    i18n("common_operation_failed_toast").toast()
                }
            }
        }
    }

    fun uploadImage(path: String) {
        launch {
            try {
                ViewLoading.show(context)
                when (val result = UploadRepo.uploadImg(path, null)) {
                    is ApiResult.Success -> {
                        // When an image id comes back, the overlay stays up for setBackground to
                        // dismiss; without an id it is closed here.
                        result.data.img?.imgId?.let {
                            setBackground(it, null, null)
                        } ?: run {
                            ViewLoading.dismiss(context)
                            i18n("common_operation_failed_toast").toast()
                        }
                    }

                    is ApiResult.ApiError -> {
                        ViewLoading.dismiss(context)
                        when (result.code) {
                            // This code gets its own toast; every other API error shares the
                            // generic failure toast.
                            10010 -> {
                                // 图片违规
                                i18n("rcp_txt_violation_toast").toast()
                            }

                            else -> {
                                i18n("common_operation_failed_toast").toast()
                            }
                        }
                    }

                    else -> {
                        ViewLoading.dismiss(context)
                        i18n("common_operation_failed_toast").toast()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ViewLoading.dismiss(context)
            }
        }
    }
}

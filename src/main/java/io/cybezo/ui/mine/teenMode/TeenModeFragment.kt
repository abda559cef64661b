/*
 * Modal fragment, registered under the link "TEEN_MODE", that shows whether teen mode is on and
 * lets the user toggle it. initView reads KVUser.isOpenTeen and picks the button text, subtitle
 * and image. The click handler asks CircleInterceptManager to switch the mode. LiveEventBus events
 * "OPEN_TEEN" and "COLSE_TEEN" rerun initView so the screen follows the stored state. Observers
 * are bound to this fragment's lifecycle.
 */
package io.cybezo.ui.mine.teenMode

import android.widget.Checkable
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.modules.usercenter.databinding.FragmentTeenModeLayoutBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.utwidget.utils.i18n

@FragmentProvider(link = ["TEEN_MODE"])
class TeenModeFragment : BaseBindModalFragment<FragmentTeenModeLayoutBinding>() {
    override var isShowClose = false

    override val mBaseModalStyle: Int = 4

    override fun getLayout(): Int = R.layout.fragment_teen_mode_layout

    override fun initView() {
        super.initView()
        val isOpen = KVUser.isOpenTeen
        // Only the button text, subtitle and image differ between the branches; both content lines
        // get the same keys.
        if (isOpen) {
            binding.openTeenBnt.textId = i18n("teen_mode_12")
            binding.subtitle.text = i18n("teen_mode_11")
            binding.contentText1.text = i18n("teen_mode_4")
            binding.contentText2.text = i18n("teen_mode_6")
            binding.imageView.setImageResource(R.drawable.ic_teen_open)
        } else {
            binding.openTeenBnt.textId = i18n("teen_mode_7")
            binding.subtitle.text = i18n("teen_mode_2")
            binding.contentText1.text = i18n("teen_mode_4")
            binding.contentText2.text = i18n("teen_mode_6")
            binding.imageView.setImageResource(R.drawable.ic_teen)
        }
    }

    override fun initListener() {
        super.initListener()
        val openTeenBnt = binding.openTeenBnt
        forbidSimulateClick(openTeenBnt)
        openTeenBnt.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(openTeenBnt) > 800L || openTeenBnt is Checkable) {
                setLastClickTime(openTeenBnt, currentTimeMillis)
                // The flag is read again at click time rather than taken from initView, so the
                // toggle acts on the current stored state.
                val isOpen = KVUser.isOpenTeen
                // This handler does not redraw the screen; the labels change only when an event
                // reaches the observers below.
                if (isOpen) {
                    CircleInterceptManager.get().turnOffTheMode(openTeenBnt.context)
                } else {
                    CircleInterceptManager.get().turnOnThePattern(openTeenBnt.context)
                }
            }
        }

        // The payload is ignored, so any value posted on either key triggers a re-render.
        LiveEventBus.get<String>("OPEN_TEEN").observe(this, Observer {
            initView()
        })
        LiveEventBus.get<String>("COLSE_TEEN").observe(this, Observer {
            initView()
        })
    }
}

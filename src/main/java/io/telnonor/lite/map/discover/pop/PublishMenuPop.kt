package io.telnonor.lite.map.discover.pop

import android.content.Context
import android.widget.RelativeLayout
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import razerdp.basepopup.BasePopupWindow

/**
 * The discover page's publish menu: a Now, a group or a message-board post. A click closes the
 * menu and hands the choice to the listener.
 */
class PublishMenuPop(context: Context) : BasePopupWindow(context) {

    private var listener: PublishMenuListener? = null

    init {
        setContentView(R.layout.pop_publish_menu)
        setBackground(0)

        val rlNow = findViewById<RelativeLayout>(R.id.rl_publish_now)
        val rlGroup = findViewById<RelativeLayout>(R.id.rl_publish_group)
        val rlBbs = findViewById<RelativeLayout>(R.id.rl_publish_bbs)
        findViewById<UTTextView>(R.id.tv_publish_now).text = "Now"
        findViewById<UTTextView>(R.id.tv_publish_group).text = i18n("im_group_title")
        findViewById<UTTextView>(R.id.tv_publish_bbs).text = i18n("common_bbs_title")

        rlNow.singleClick {
            dismiss()
            listener?.onClickNow()
        }
        rlGroup.singleClick {
            dismiss()
            listener?.onClickGroup()
        }
        rlBbs.singleClick {
            dismiss()
            listener?.onClickBBS()
        }
    }

    fun setListener(listener: PublishMenuListener) {
        this.listener = listener
    }
}

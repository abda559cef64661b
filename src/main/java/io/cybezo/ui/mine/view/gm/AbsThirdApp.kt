/*
 * Base row for a third-party app link. Subclasses supply the name, the installed check and the
 * jump action. This class inflates the row, sets the name and sends clicks to jump. The installed
 * check runs off the main thread and enables and colours the name. init calls the overrides while
 * the superclass is still being constructed, so they must not rely on subclass fields.
 */
package io.cybezo.ui.mine.view.gm

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.view.BaseView
import io.cybezo.utwidget.UTTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AbsThirdApp @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseView(context, attrs) {

    internal val tvName: UTTextView

    abstract fun getIcon(): Int
    abstract fun getName(): String
    abstract fun isInstalled(context: Context): Boolean
    abstract fun jump(context: Context)

    init {
        FrameLayout.inflate(context, R.layout.item_mine_gm, this)
        tvName = findViewById(R.id.tvName)

        tvName.forbidSimulateClick()
        // ignore repeated clicks within 800 ms
        tvName.setOnClickListener(object : View.OnClickListener {
            // Starts at 0, so the first click always passes the 800 ms check and later clicks are
            // measured from the last accepted one.
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime >= 800L) {
                    lastClickTime = now
                    jump(context)
                }
            }
        })
        tvName.text = getName()
        launch(Dispatchers.IO) {
            val isInstalled = isInstalled(context)
            // Views may only be changed on the main thread, so the result from the IO check is
            // applied back on Main.
            withContext(Dispatchers.Main) {
                tvName.isEnabled = isInstalled
                if (isInstalled) {
                    tvName.setTextColor(context.getColor(R.color.light_100))
                } else {
                    tvName.setTextColor(Color.parseColor("#b3000000"))
                }
            }
        }
    }

}

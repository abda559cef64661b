/*
 * Screen with a single button that pushes a TeenPasswordFragment into mFrameLayout with
 * TEEN_PASSWORD_TYPE set to 2. Each tap first passes the forbidSimulateClick guard and then an 800
 * ms throttle.
 */
package io.cybezo.ui.mine.teenMode

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.base.BaseActivity

class TeenActivity : BaseActivity() {
   override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)
       setContentView(R.layout.activity_teen_layout)
       val openTeenBnt = findViewById<View>(R.id.openTeenBnt)
       forbidSimulateClick(openTeenBnt)
       openTeenBnt.setOnClickListener {
           // ignore repeated clicks within 800 ms
           val currentTimeMillis = System.currentTimeMillis()
           // A Checkable view skips the time check. For example, taps at 1000 ms and 1500 ms
           // differ by 500, which is not more than 800, so the second tap is dropped.
           if (currentTimeMillis - getLastClickTime(openTeenBnt) > 800L || openTeenBnt is Checkable) {
               // The timestamp is stored before the transaction, so a tap that follows quickly is
               // rejected.
               setLastClickTime(openTeenBnt, currentTimeMillis)
               val ft = supportFragmentManager.beginTransaction()
               val sheet = TeenPasswordFragment()
               val bundle = Bundle()
               bundle.putInt("TEEN_PASSWORD_TYPE", 2)

               sheet.arguments = bundle
               // add, not replace, so each accepted tap stacks another fragment in the container.
               ft.add(R.id.mFrameLayout, sheet)
               ft.commit()
           }
       }
   }

    override fun initView() {
        super.initView()
    }
}

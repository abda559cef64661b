package io.telnonor.lite.map.treasureHunt.integral

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import io.telnonor.lite.map.treasureHunt.MyPointsFragment
import io.cybezo.core.base.BaseActivity

/**
 * The user's own points records, opened from the ranking list's "my points" entry. It hosts
 * MyPointsFragment full screen, with the competition id the entry passes on.
 */
class THPointsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // After a restore the fragment manager has already re-added the page.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, MyPointsFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}

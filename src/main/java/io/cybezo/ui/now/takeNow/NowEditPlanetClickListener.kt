/*
 * Opens the planet picker on a throttled click of the planet row, but only while no planet label
 * is selected yet. The picker's choice comes back through NowEditPlanetResultListener, which
 * writes it into the view model.
 */
package io.cybezo.ui.now.takeNow

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.ui.planet.select.SelectPlanetListFragment

class NowEditPlanetClickListener(val clickedView: View, val time: Long, val editFragment: NowEditFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val nowTime = System.currentTimeMillis()
        if (nowTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(nowTime)
            val selectPlanetList = clickedView as LinearLayout

            //如果已选择，不弹出planet选择弹窗
            if (editFragment.viewModel.currentSelectPlanetLabel == null) {
                val selectedList = ArrayList<MapStyleInfo>()
                if (editFragment.viewModel.currentSelectPlanetLabel != null) {
                    selectedList.add(editFragment.viewModel.currentSelectPlanetLabel!!)
                }

                // Results reach NowEditPlanetResultListener, which reads only the first entry.
                SelectPlanetListFragment.Builder()
                    .setAuthSchool(false)
                    .setSelectedList(selectedList)
                    .setOnSelectPlanetListener(NowEditPlanetResultListener(editFragment))
                    .build(editFragment)
            }
        }
    }
}

/*
 * Supplies city chips for a FlowLayout from a nullable list and treats a null list as empty.
 * createView inflates each chip with the city name, its point count and a check icon for
 * isChecked. setNewData replaces the list contents and calls notifyChange so the layout can
 * rebuild.
 */
package io.telnonor.lite.map.footstep.adapter

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import io.telnonor.lite.map.data.footstep.LifeFootstepCityBean
import io.telnonor.lite.map.footstep.view.FlowLayout
import io.telnonor.lite.map.footstep.view.FlowLayoutAdapter
import io.telnonor.lite.modules.map.R
import io.cybezo.utwidget.UTTextView

class LifeFootstepFlowAdapter(
    var dataList: ArrayList<LifeFootstepCityBean>?
) :
    FlowLayoutAdapter() {

    override fun createView(
        context: Context,
        flowLayout: FlowLayout,
        position: Int
    ): View {
        // A new view is inflated for every position, and no view is reused.
        val view: View = View.inflate(context, R.layout.adapter_life_footstep_flow, null)
        val item = dataList?.get(position)
        view.findViewById<UTTextView>(R.id.tv_title).text = item?.name
        view.findViewById<UTTextView>(R.id.tv_count).text = " - ${item?.points?.size}"
        val image = if (item?.isChecked == true) io.telnonor.lite.modules.common.R.drawable.icon_check_2
        else io.telnonor.lite.modules.common.R.drawable.icon_check_1
        view.findViewById<AppCompatImageView>(R.id.iv_check).setImageResource(image)
        return view
    }

    override fun getItemCount(): Int {
        val dataList = this.dataList
        return if (dataList != null) {
            dataList.size
        } else {
            0
        }
    }

    override fun getItem(position: Int): LifeFootstepCityBean? {
        val dataList = this.dataList
        // get still throws for a position outside the list. Null comes back only for a null list
        // or a null element.
        return if (dataList?.get(position) != null) {
            dataList[position]
        } else {
            null
        }
    }

    fun getData(): ArrayList<LifeFootstepCityBean>? {
        return dataList
    }

    /**
     * A null list leaves the data and views untouched. Otherwise the existing list is cleared in
     * place, so a list passed to the constructor or returned by getData changes too.
     */
    fun setNewData(newList: List<LifeFootstepCityBean>?) {
        if (newList != null) {
            val dataList = this.dataList
            if (dataList == null) {
                this.dataList = arrayListOf()
            } else {
                dataList.clear()
            }
            this.dataList?.addAll(newList)
            notifyChange()
        }
    }
}

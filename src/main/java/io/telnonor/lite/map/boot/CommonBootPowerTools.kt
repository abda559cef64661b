/*
 * Keeps the ids of guides already seen as a Gson JSON array of longs in MMKVUser.commonBootPower.
 * show adds an id once, and getShowList drops seen ids from a list.
 */
package io.telnonor.lite.map.boot

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.data.CommonBootPowerData
import io.cybezo.core.utils.mmkv.MMKVUser

object CommonBootPowerTools {

    /**
     * Removes matching items from the given list itself and returns that same list.
     */
    fun getShowList(data: ArrayList<CommonBootPowerData>): ArrayList<CommonBootPowerData> {
        getReadIDs().forEach {
            val id = it.toLong()
            val iterator = data.iterator()
            while (iterator.hasNext()) {
                val data = iterator.next()
                if (data.id == id) {
                    iterator.remove()
                }
            }
        }
        return data
    }

    fun show(id: Long) {
        val ids = getReadIDs()
        val i = ids.indexOf(id)
        // An id already stored is not written again, so duplicates never accumulate.
        if (i != -1) {
            return
        } else {
            ids.add(id)
            saveData(ids)
        }
    }

    private fun saveData(ids: ArrayList<Long>) {
        MMKVUser.commonBootPower = Gson().toJson(ids)
    }

    private fun getReadIDs(): ArrayList<Long> {
        val type = object : TypeToken<ArrayList<Long>>() {}.type
        // With no stored value, Gson parses to null, which becomes an empty list.
        return Gson().fromJson(MMKVUser.commonBootPower, type) ?: ArrayList()
    }
}

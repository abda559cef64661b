/*
 * Shows a banner of important ads until the user closes it, remembering per user and per ad batch
 * whether it was closed. initAds turns the list into banner entries and takes a batch code from
 * the newest updateTime. It then checks a stored flag keyed by user id and that code;
 * closeImportantAds sets that flag. One global key remembers the last flag key written, so the
 * previous batch's flag for the same user is removed when a new one is saved. The host must
 * forward onResume and onPause to the banner.
 */
package io.telnonor.lite.map.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import io.telnonor.lite.modules.map.databinding.MapLayoutImportantAdsBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.UTSPStore
import io.cybezo.data.config.ImportantAdsInfo
import io.cybezo.data.config.MainEntranceBean
import java.util.ArrayList

class ImportantAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: MapLayoutImportantAdsBinding

    init {
        init()
    }

    private fun init() {
        // Starts hidden, so the view appears only after initAds finds a batch that was not closed.
        if (this.visibility == View.VISIBLE) {
            this.visibility = View.GONE
        }
        binding = MapLayoutImportantAdsBinding.inflate(LayoutInflater.from(context), this)
        initListener()
    }

    private fun initListener() {
        binding.imgImportantAdsClose.apply {
            forbidSimulateClick()
            // ignore repeated clicks within 800 ms
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    this@ImportantAdsView.closeImportantAds()
                }
            }
        }
    }

    fun initAds(adsInfoList: List<ImportantAdsInfo>) {
        if (adsInfoList.isEmpty()) {
            return
        }
        // Must run before getAdsKey, because dealAdsData sets adsCode as a side effect.
        val adsData = dealAdsData(adsInfoList)
        val adsKey = getAdsKey(adsCode)
        // A true flag means this user already closed this batch, so nothing is shown.
        if (UTSPStore.getBoolean(adsKey)) {
            return
        }
        val adsKeysKey = getAdsKeysKey()
        // 上一次保存的adsKey Code
        val lastAdsKey = UTSPStore.getString(adsKeysKey)
        // Stripping the code from the current key leaves the per-user prefix, e.g.
        // "KEY_IMPORTANT_ADS_42_" for uid 42. A stored last key with that prefix belongs to the
        // same user and is deleted, even when it equals the current key, which is then saved again
        // as false.
        if (lastAdsKey != null && lastAdsKey.startsWith(getAdsKey(adsCode).removeSuffix("$adsCode"))) {
            UTSPStore.remove(lastAdsKey)
        }
        UTSPStore.saveObject(adsKeysKey, adsKey)
        UTSPStore.saveObject(adsKey, false)

        binding.bannerView.setData(adsData, true)
        if (this.visibility != View.VISIBLE) {
            this.visibility = View.VISIBLE
        }
    }

    /**
     * Set by dealAdsData and read by closeImportantAds, so closing marks the batch from the latest
     * initAds.
     */
    private var adsCode = 0L

    private fun dealAdsData(adsInfoList: List<ImportantAdsInfo>): ArrayList<MainEntranceBean> {
        val result = ArrayList<MainEntranceBean>()
        // Starting at 0 means the code stays 0 if every updateTime is 0 or less. With updateTimes
        // 5, 9 and 7 it becomes 9.
        var adsId = 0L
        for (current in adsInfoList) {
            if (current.updateTime > adsId) {
                adsId = current.updateTime
            }
            result.add(current.createEntrance())
        }
        adsCode = adsId
        return result
    }

    /**
     * Marks the batch closed, so later initAds calls with the same newest updateTime return early.
     */
    private fun closeImportantAds() {
        if (this.visibility == View.VISIBLE) {
            this.visibility = View.GONE
        }
        val adsKey = getAdsKey(adsCode)
        UTSPStore.saveObject(adsKey, true)
    }

    fun onResume() {
        binding.bannerView.onResume()
    }

    fun onPause() {
        binding.bannerView.onPause()
    }

    companion object {
        private const val KEY_IMPORTANT_ADS_IS_SHOWED = "KEY_IMPORTANT_ADS_"

        private fun getAdsKey(adsId: Long): String {
            return "${KEY_IMPORTANT_ADS_IS_SHOWED}${UserCenter.currUid}_$adsId"
        }

        private const val KEY_ADS_KEY = "KEY_ADS_KEY"

        private fun getAdsKeysKey(): String {
            return KEY_ADS_KEY
        }
    }

}

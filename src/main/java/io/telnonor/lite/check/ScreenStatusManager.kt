package io.telnonor.lite.check

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import android.util.Log

import androidx.annotation.RequiresApi

import com.google.gson.Gson

import io.telnonor.lite.net.ReportRepo
import io.cybezo.core.utils.NetUtils
import io.cybezo.core.utils.SingletonHolder

import java.util.HashMap

/**
 * Obtained through getInstance from the SingletonHolder companion.
 */
class ScreenStatusManager private constructor(val mContext: Context) {

    private var TAG = "ScreenStatusManager"

    private var lastNetName: String? = null
    private var lastNetType: Int = -1

    //上行网络类型或名称变化时上报
    fun networkHandle() {
        val uploadNetType = NetUtils.getUploadNetType(mContext)
        val uploadNetworkName = NetUtils.getUploadNetworkName(mContext)

        // Reports only when type or name differs from the last report. The first call always
        // reports unless the type is -1 and the name is null, which equal the initial values.
        if (uploadNetType != lastNetType || uploadNetworkName != lastNetName) {
            val lastTime = System.currentTimeMillis()
            val data = Gson().toJson(
                ReportRepo.NetType(
                    NetUtils.getUploadNetType(mContext),
                    NetUtils.getUploadNetworkName(mContext)
                )
            )
            // Report code 3 is for network changes; ScreenStatusReceiver sends code 1 for lock and
            // unlock.
            ReportRepo.sendLockData(ReportRepo.LockData(3, lastTime, data))
            // Stored only after sending, so repeated calls with unchanged values send nothing.
            lastNetType = uploadNetType
            lastNetName = uploadNetworkName
        }
    }

    fun init() {
        // Below S, the telephony step sends one network report right away.
        ReportRepo.start()
        ScreenStatusReceiver.startListen(mContext)
        initPhoneStateChangListener(mContext)
    }

    fun close() {
        ScreenStatusReceiver.closeReceiver(mContext)
        ReportRepo.shutdown()
        // The callback is registered only on S and above, so it is unregistered only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val telephonyManager = mContext.getSystemService(Context.TELEPHONY_SERVICE)
                    as? TelephonyManager
            mTelnonorTelephonyCallback?.let {
                telephonyManager?.unregisterTelephonyCallback(it)
            }
        }
    }

    /**
     * Keyed by Network.toString(). Each network triggers networkHandle at most once until onLost
     * removes its key.
     */
    private val networkMap = HashMap<String, String?>()

    private fun initNetworkChangeListener() {
        val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                as? ConnectivityManager
        val networkRequest = NetworkRequest.Builder().build()
        connectivityManager?.registerNetworkCallback(networkRequest, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                Log.d(TAG, "网络连接成功===$network")
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                //判断是否有网络连接
                Log.d(TAG, "==$network===$networkCapabilities===")
                // Only validated networks are handled; networks that are up but not validated are
                // ignored.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    when {
                        //使用了WiFi
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            val connectedWifiSSID = NetUtils.getConnectedWifiSSID(mContext)
                            Log.d(
                                TAG,
                                "==$network====使用WI-FI:$connectedWifiSSID==="
                            )
                            //每个network只处理一次
                            if (!networkMap.containsKey(network.toString())) {
                                networkMap[network.toString()] = connectedWifiSSID
                                //处理逻辑
                                networkHandle()
                            }
                        }
                        //使用了蜂窝网络
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            val netType = NetUtils.getNetType(mContext)
                            Log.d(
                                TAG,
                                "使用蜂窝网络${netType}=${network}==${networkCapabilities}"
                            )
                            //保存唯一
                            if (!networkMap.containsKey(network.toString())) {
                                networkMap[network.toString()] = netType
                                //处理逻辑
                                networkHandle()
                            }

                        }
                        else -> {
                            Log.d(TAG, "==$network=未知网络")
                        }
                    }
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                Log.d(TAG, "网络断开==$network==$network")
                if (networkMap.containsKey(network.toString())) {
                    networkMap.remove(network.toString())
                }
            }
        })

    }

    private var mTelnonorTelephonyCallback: TelnonorTelephonyCallback? = null
    private fun initPhoneStateChangListener(context: Context) {
        val telephonyManager = mContext.getSystemService(Context.TELEPHONY_SERVICE)
                as? TelephonyManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.e("ScreenStatusManager", "initPhoneStateChangListener=")
            // The same instance is reused so close() unregisters exactly what was registered.
            if (mTelnonorTelephonyCallback == null) {
                mTelnonorTelephonyCallback = TelnonorTelephonyCallback(context)
            }
            // The main executor delivers callbacks on the main thread.
            telephonyManager?.let {
                mTelnonorTelephonyCallback?.let { callback ->
                    it.registerTelephonyCallback(
                        mContext.mainExecutor, callback
                    )
                }
            }

        } else {
            // Below S there is no display-info callback, so the current network is reported once
            // instead.
            getInstance(context).networkHandle()
        }
    }

    class TelnonorTelephonyCallback(val context: Context) : TelephonyCallback(),
        TelephonyCallback.DisplayInfoListener {
        /**
         * TelephonyCallback and its listeners exist only from API 31 (S).
         */
        @RequiresApi(Build.VERSION_CODES.S)
        override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
            // Any display-info change calls networkHandle, which drops changes that leave type and
            // name unchanged.
            getInstance(context).networkHandle()
        }

    }

    companion object :
        SingletonHolder<ScreenStatusManager, Context>(::ScreenStatusManager)
}

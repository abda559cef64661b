package io.cybezo.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

object NetUtils {
    /**
     * True when the active network is Wi-Fi.
     */
    fun isConnectWifi(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * The active network's ConnectivityManager type (TYPE_WIFI, TYPE_MOBILE, ...), -1 when there
     * is no connected network.
     */
    @Suppress("DEPRECATION")
    fun getNetWorkType(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return -1
        val info = cm.activeNetworkInfo ?: return -1
        return if (info.isConnected) info.type else -1
    }

    /**
     * The network type reported upstream: the active network's type, -1 without a network.
     */
    fun getUploadNetType(context: Context): Int = getNetWorkType(context)

    /**
     * The network name reported upstream: the Wi-Fi SSID on Wi-Fi, the operator's name on
     * cellular, null without a network.
     */
    @Suppress("DEPRECATION")
    fun getUploadNetworkName(context: Context): String? {
        return when (getNetWorkType(context)) {
            ConnectivityManager.TYPE_WIFI -> getConnectedWifiSSID(context)
            ConnectivityManager.TYPE_MOBILE -> {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                tm?.networkOperatorName
            }
            else -> null
        }
    }

    /**
     * SSID of the connected Wi-Fi without its quotes; null when not on Wi-Fi.
     */
    @Suppress("DEPRECATION")
    fun getConnectedWifiSSID(context: Context): String? {
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return null
        val ssid = wm.connectionInfo?.ssid ?: return null
        return ssid.removePrefix("\"").removeSuffix("\"")
    }

    /**
     * Readable name of the connection: "WIFI", "2G", "3G", "4G", "5G", "MOBILE" for a cellular
     * generation that can't be read, or "NONE".
     */
    @Suppress("DEPRECATION")
    fun getNetType(context: Context): String {
        return when (getNetWorkType(context)) {
            -1 -> "NONE"
            ConnectivityManager.TYPE_WIFI -> "WIFI"
            ConnectivityManager.TYPE_MOBILE -> {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                val type = try {
                    tm?.networkType ?: TelephonyManager.NETWORK_TYPE_UNKNOWN
                } catch (e: SecurityException) {
                    // Reading the generation needs the phone-state permission on newer systems.
                    TelephonyManager.NETWORK_TYPE_UNKNOWN
                }
                when (type) {
                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
                    TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
                    TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                    TelephonyManager.NETWORK_TYPE_NR -> "5G"
                    else -> "MOBILE"
                }
            }
            else -> "OTHER"
        }
    }
}

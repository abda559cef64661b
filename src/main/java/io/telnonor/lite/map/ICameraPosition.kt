package io.telnonor.lite.map

import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.PointD

/**
 * A read-only view of the current camera. Coordinates are LatAndLng values, and screen positions
 * are pixels. convert fills dest in place, and dest holds a usable value only when convert returns
 * true.
 */
interface ICameraPosition {

    /**
     * '
     * 获取 Zoom
     *
     * @return Zoom
     */
     fun zoom(): Float

    /**
     * '
     * 获取可视区域中心点经纬度
     *
     * @return 可视区域中心点经纬度
     */
     fun centerLatLng(): LatAndLng

    /**
     * '
     * 获取可视区域边界右上角经纬度
     *
     * @return 可视区域边界右上角经纬度
     */
     fun getNorthEastLatLng(): LatAndLng



    /**
     * '
     * 判断是否在当前窗口内
     *
     * @param lat    纬度
     * @param lng    经度
     * @return 是否在窗口内
     */
     fun inScreen(lat: Double, lng: Double): Boolean

    /**
     * '
     * 把坐标转成窗口像素坐标
     *
     * @param latLng     坐标经纬度
     * @param dest       屏幕像素Px值
     * @return 是否转换成功
     */
     fun convert(latLng: LatAndLng, dest: PointD): Boolean

    /**
     * '
     * 是否有些点需要使用原始转换
     *
     * @return 是否有些点需要使用原始转换
     */
    @Deprecated("")
     fun useOriginalConvert(): Boolean

}

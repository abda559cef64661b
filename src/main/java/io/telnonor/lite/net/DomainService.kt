package io.telnonor.lite.net

import io.telnonor.lite.im.location.PlaceInfoForUser
import io.telnonor.lite.map.data.RequestPlaceInfo
import io.telnonor.lite.map.data.address.LocationAddressBean
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.SuccessRet

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * @Description 此类主要用于处理用户所在地理位置逆地理查询类型的接口
 */
@JvmSuppressWildcards
interface DomainService {

    /**
     * 通知用户上报位置
     *
     * @param userId 用户的userId
     * @param limit 是否限制过期时间(Boolean)
     * @param contentType 请求的 Content-Type
     */
    @GET("/app/avstream/user/path/report/maker")
    suspend fun requestNoticeUser(
        @Query("userIds") userId: Long,
        @Query("limit") limit: Boolean = false,
        @Header("Content-Type") contentType: String = "application/x-www-form-urlencoded"
    ): ApiResult<Boolean>


    /**
     * 上报用户访问
     */
    @POST("/app/im/biz/visit/saveUserVisitCount")
    suspend fun uploadVisitor(@Body params: Map<String, Any>): ApiResult<SuccessRet>

    /**
     * 获取当前经纬度的地址名称（地址接口）
     *
     * @param correction 是否坐标纠偏 0不需要，1国外gps，2国内百度坐标
     * @param accuracy 精度
     */
    @GET("/app/map/server/location/address")
    suspend fun locationAddress(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("accuracy") accuracy: Int,
        @Query("correction") correction: Int = 0
    ): ApiResult<LocationAddressBean>

    /**
     * 批量获取地点名称
     *
     * @param body 传入多个地点记录
     */
    @POST("/app/map/server/place/now/info")
    suspend fun fetchPlaceName(
        @Body body: List<RequestPlaceInfo>
    ): ApiResult<List<PlaceInfoForUser>>
}

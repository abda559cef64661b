/*
 * Declares the suspend Retrofit endpoints for purchases: creating and checking orders, verifying
 * receipts, reading member info and product lists, and redeeming codes. Every call returns an
 * ApiResult wrapping the decoded body. POST bodies are untyped maps, so field names and value
 * types are not checked at compile time.
 */
package io.telnonor.lite.inAppPurchase.net

import io.telnonor.lite.inAppPurchase.data.ConversionRes
import io.telnonor.lite.inAppPurchase.data.OrderInfo
import io.telnonor.lite.inAppPurchase.data.OrderInfoInapp
import io.telnonor.lite.inAppPurchase.data.OrderInfoWchat
import io.telnonor.lite.inAppPurchase.data.PayResultInfo
import io.telnonor.lite.inAppPurchase.data.ProductListItem
import io.telnonor.lite.inAppPurchase.data.ProductListItemV2
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.MemberInfo
import io.cybezo.core.user.data.VerifyInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit rejects wildcard parameter types, and without this annotation Kotlin's Map<String, Any>
 * would reach it with a wildcard value type.
 */
@JvmSuppressWildcards
interface PayService {
    @POST("/app/user/purchase/create-order")
    suspend fun createOrder(
        @Body param: Map<String, Any>
    ): ApiResult<OrderInfo>

    @POST("/app/trade-center/order/inapp/create-inapp-order")
    suspend fun createOrderInapp(
        @Body param: Map<String, Any>
    ): ApiResult<OrderInfoInapp?>

    @POST("/app/trade-center/order/inapp/check-receipt")
    suspend fun checkReceiptInapp(
        @Body param: Map<String, Any>
    ): ApiResult<OrderInfo?>
    @POST("/app/trade-center/order/verify-receipt")
    suspend fun verifyOrder(
        @Body param: Map<String, Any>
    ): ApiResult<VerifyInfo?>

    @GET("/app/trade-center/order/inapp/query-order")
    suspend fun queryOrderInapp(
        @Query("orderNo") orderNo: String
    ): ApiResult<Boolean?>

    @GET("/app/user/purchase/get-member-info")
    suspend fun memberInfo(): ApiResult<MemberInfo>

    @POST("/app/user/purchase/redeem")
    suspend fun memberRedeem(@Body param: Map<String, Any>): ApiResult<String?>

    @GET("/app/user/purchase/product/list")
    suspend fun productList(
        @Query("channel") channel: Int,
        @Query("type") type: Int
    ): ApiResult<List<ProductListItem>?>

    /**
     * The v2 product list takes only a channel, with no type filter, and decodes into
     * ProductListItemV2.
     */
    @GET("/app/user/purchase/product/list/v2")
    suspend fun productListv2(
        @Query("channel") channel: Int
    ): ApiResult<List<ProductListItemV2>?>

    @GET("/app/user/purchase/query-order")
    suspend fun queryOrder(@Query("orderNo") orderNo: String): ApiResult<PayResultInfo>

    @POST("/app/mapi/server/trade/center/redeem/consume")
    suspend fun conversion(@Body param: Map<String, Any>): ApiResult<ConversionRes>

    /**
     * Shares its path and method with createOrder; only the decoded response type, OrderInfoWchat,
     * differs.
     */
    @POST("/app/user/purchase/create-order")
    suspend fun createOrderWChat(
        @Body param: Map<String, Any>
    ): ApiResult<OrderInfoWchat>

    /**
     * Same path as createOrderInapp, but decodes into OrderInfoWchat instead of OrderInfoInapp.
     */
    @POST("/app/trade-center/order/inapp/create-inapp-order")
    suspend fun createOrderInappWeChat(
        @Body param: Map<String, Any>
    ): ApiResult<OrderInfoWchat?>
}

/*
 * Declares Retrofit endpoints for a maps web service whose host comes from getUrl, and creates the
 * service proxy lazily from the base repository's retrofit. The endpoints cover reverse geocoding
 * (with an optional result-type filter), address lookup and nearby search. The nested data classes
 * model the address lookup response, from results through geometry to a latitude and longitude
 * pair.
 */
package io.cybezo.utils.location

import io.telnonor.lite.location.Loc2String
import io.cybezo.core.net.http.base.BaseRepository
import retrofit2.http.GET
import retrofit2.http.Query

class LocationRepository : BaseRepository() {

    override fun getUrl(): String {
        return "https://maps.googleapis.com"
    }

    /**
     * The proxy is created on first access and reused afterwards.
     */
    val api: LocationService by lazy {
        retrofit.create(LocationService::class.java)
    }

    interface LocationService {

        /**
         * Reverse geocoding. The latlng string is sent as given, so callers must format it for the
         * service.
         */
        @GET("/maps/api/geocode/json")
        suspend fun location2String(
            @Query("language") language: String,
            @Query("latlng") latlng: String,
            @Query("key") key: String
        ): Loc2String

        /**
         * The same endpoint, but result_type narrows which kinds of results come back.
         */
        @GET("/maps/api/geocode/json")
        suspend fun location2StringForStreet(
            @Query("language") language: String,
            @Query("latlng") latlng: String,
            @Query("key") key: String,
            @Query("result_type") type: String,
        ): Loc2String

        /**
         * Forward lookup from an address text to coordinates.
         */
        @GET("/maps/api/geocode/json")
        suspend fun getLocationByCountry(
            @Query("address") address: String,
            @Query("key") key: String
        ): CountryGeoCode

        /**
         * Searches around location within radiusInMeters.
         */
        @GET("/maps/api/place/nearbysearch/json")
        suspend fun nearBySearch(
            @Query("location") location: String,
            @Query("radius") radiusInMeters: Int,
            @Query("key") key: String
        ): Loc2String
    }

    /**
     * Callers must handle results whose geometry or location is null.
     */
    data class CountryGeoCode(
        val results: ArrayList<CountryGeoCodeResults> = arrayListOf()
    )

    data class CountryGeoCodeResults(
        val geometry: Geometry? = null
    )

    data class Geometry(
        val location: CountryGeoCodeLocation? = null
    )

    data class CountryGeoCodeLocation(
        val lat: Double,
        val lng: Double
    )

}

/*
 * Holds a polygon's ids, vertex list and bounding box, with an identity check and helpers that
 * pull a latitude or longitude onto that box.
 */
package io.telnonor.lite.map.data

data class PolygonData(
    val id:Long? = null,
    val osmId:String? = null,
    val polygonList:ArrayList<LatAndLng>? = null,
    var minLat:Double = 0.0,
    var maxLat:Double = 0.0,
    var minLng:Double = 0.0,
    var maxLng:Double = 0.0,
){
    /**
     * Returns false when both arguments are null; otherwise every non-null argument must equal its
     * field.
     */
    fun areSameData(id:Long?,osmId:String?):Boolean{
        if(id == null && osmId == null){
            return false
        }
        return (id == null || id == this.id) && (osmId == null || osmId == this.osmId)
    }
    fun getClosedLat(lat: Double):Double{
        return if(lat < minLat){
            minLat
        }else if(lat > maxLat){
            maxLat
        }else{
            lat
        }
    }
    /**
     * A span over 180 takes the first branch. With minLng -170 and maxLng 170, an lng of 100
     * becomes 170, -100 becomes -170, and 175 stays 175; otherwise lng is plainly clamped.
     */
    fun getClosedLng(lng:Double):Double{
        return if(maxLng - minLng > 180){
            if(0<=lng && lng<=180){
                if(lng < maxLng){
                    maxLng
                }else{
                    lng
                }
            }else{
                if(lng > minLng){
                    minLng
                }else{
                    lng
                }
            }
        }else{
            if(lng < minLng){
                minLng
            }else if(lng > maxLng){
                maxLng
            }else{
                lng
            }
        }
    }
}

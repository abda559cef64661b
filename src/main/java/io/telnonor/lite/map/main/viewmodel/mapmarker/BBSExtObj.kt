/*
 * Marker snapshot of a board post's position, text and reply count, used to detect changes.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

data class BBSExtObj(
    override var lat: Double,
    override var lng: Double,
    var bbsContent: String = "", //bbs内容
    var bbsReplyCount: Int = 0 //bbs回复数
) : LatLngExtObj(lat, lng) {

    /**
     * True when either the text or the reply count differs.
     */
    fun bbsChange(bbsContent: String, bbsReplyCount: Int): Boolean {
        if (this.bbsContent != bbsContent) {
            return true
        } else if (this.bbsReplyCount != bbsReplyCount) {
            return true
        }
        return false
    }

}

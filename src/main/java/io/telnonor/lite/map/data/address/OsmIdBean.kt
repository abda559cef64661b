/*
 * Pairs a list of Long ids with a list of OsmVersionIdBean values.
 */
package io.telnonor.lite.map.data.address

data class OsmIdBean(
    val osmIds : ArrayList<Long>,
    val osmVersionIds : ArrayList<OsmVersionIdBean>
) {
}

/*
 * Pairs a source url with its local cache path and cache time.
 */
package io.telnonor.lite.im.msghub.db.entity

data class WordEggCacheEntity(
        var indexId:Int = 0,
        var url:String = "",
        var cachePath:String = "",
        var cacheTime:Long = 0,
) {
        /**
         * Being outside the constructor, this is ignored by equality and reset to true by copy.
         */
        var isNeedDelete:Boolean = true
}

/*
 * Carries one configuration row; every field has a default, so the no-argument constructor works,
 * and all fields except indexId may be null.
 */
package io.telnonor.lite.im.msghub.db.entity

data class WordEggConfigEntity(
    var indexId: Int = 0,
    var id: Int? = null,
    var type: Int? = null,
    var timeType: Int? = null,
    var dayStartTime: Long? = null,
    var dayEndTime: Long? = null,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var animationType: Int? = null,
    var langKeywords: String? = null,
    var resources: String? = null,
    var updateTime: Long? = null,
    var langKey: String? = null,
)

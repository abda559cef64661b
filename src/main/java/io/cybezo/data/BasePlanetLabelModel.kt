/*
 * Abstract base for adapter multi-item label models, adding a mutable selection flag.
 */
package io.cybezo.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 类的用途： 基础星球标签实体类
 */
abstract class BasePlanetLabelModel : MultiItemEntity {
    var isSelect = false
}

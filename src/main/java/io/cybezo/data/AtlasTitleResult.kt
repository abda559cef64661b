package io.cybezo.data

/**
 * 图集称号完成情况
 *
 * @property completedTask 任务是否完成
 * @property completedCount 点亮数量
 * @property total 总数
 */
data class AtlasTitleResult(val completedTask: Boolean, val completedCount: Int, val total: Int)

package io.cybezo.ui.mine.qrCode

/**
 * isBright has a default but precedes avatarColor, so omitting it requires naming avatarColor.
 */
data class QRCodeStyle(
	val color: Int, // 二维码颜⾊
	val bigBg: Int, // ⼤背景图⽚
	val smallBg: Int, // ⼩背景图⽚
	val background: Int, // 输出画⾯背景色
	val saveBackground: Int, // 保存背景图⽚
	val isBright: Boolean = true, // ⼩背景图⽚是否⾼亮
	val avatarColor: Int // 圆环背景颜⾊
)

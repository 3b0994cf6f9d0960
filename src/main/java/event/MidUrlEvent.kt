package event

/**
 * 角色（mid）的图片（封面/背景）变化。
 */
data class MidUrlEvent(val mid: String, val imageUrl: String)

/*
 * Scales one side by a fixed ratio picked by mode; integer division truncates any remainder.
 */
package app.ratio

/**
 * 横竖转化工具类
 */
object AspectRatioHelper {

    /**
     * 根据给定的宽高比模式转换图片尺寸。
     * @param dimension 原始尺寸（宽或高）
     * @param mode 宽高比模式
     * @return 转换后的尺寸
     */
    fun convertAspectRatio(dimension: Int, mode: Int): Int {
        // Unmatched modes return the input unchanged; for example, mode 1 with 900 gives 900*16/9
        // = 1600.
        return when (mode) {
            1 -> (dimension * 16 / 9) // 16:9
            3 -> (dimension * 4 / 3) // 4:3
            4 -> (dimension * 3 / 4) // 3:4
            5 -> (dimension * 9 / 16) // 9:16
            else -> dimension
        }
    }
}

package app.markers

/**
 * 标记接口：带标注的内容
 */
interface Labeled

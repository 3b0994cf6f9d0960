package app.markers

/**
 * 标记接口的根：带标签的对象
 */
interface Tagged

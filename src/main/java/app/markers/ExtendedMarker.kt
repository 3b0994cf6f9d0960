package app.markers

/**
 * 更高层级的标记接口，继承自 BaseMarker
 * 用于体现层级关系：ExtendedMarker 是 BaseMarker 的子类型
 */
interface ExtendedMarker : BaseMarker {

}

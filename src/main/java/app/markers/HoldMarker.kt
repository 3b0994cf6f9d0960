package app.markers

/**
 * 扩展标记接口，继承自 BaseMarker
 * 用于体现层级关系：HoldMarker 是 BaseMarker 的子类型
 */
interface HoldMarker : BaseMarker {

}

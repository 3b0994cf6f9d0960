package app.markers

/**
 * 基础标记接口，继承自 Tagged
 */
interface BaseMarker : Tagged {

}

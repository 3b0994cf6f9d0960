package app.markers

/**
 * 标记接口：链式关联的对象
 */
interface Linked

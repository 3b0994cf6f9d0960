package app.markers

/**
 * 扩展标记接口，继承自 Labeled
 * 用于体现层级关系：ContentMarker 是 Labeled 的子类型
 */
interface ContentMarker : Labeled

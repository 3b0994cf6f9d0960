package http

/**
 * 一次请求的描述：相对或完整 URL、参数与请求头。
 */
open class ApiRequest(
    val url: String,
    val params: Map<String, String> = emptyMap(),
    val headers: Map<String, String> = emptyMap()
)

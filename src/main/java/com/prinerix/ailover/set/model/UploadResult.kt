package com.prinerix.ailover.set.model

import com.zenlenix.lib.base.BaseBean

/**
 * /v1/app/upload 的返回：上传后文件的地址。
 */
data class UploadResult(
    val url: String = ""
) : BaseBean

// Stand-in for AppUpdate (com.azhon.appupdate), not served here: shared settings.
package com.azhon.appupdate.config

object Constant {
    /** FileProvider 的 authorities，创建 DownloadManager 时按包名设置 */
    var AUTHORITIES: String? = null
}

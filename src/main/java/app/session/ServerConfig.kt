/*
 * Keeps the server domain and the remote app config, both restored from local storage when the
 * class loads, and pushes them into NetworkConfig and ImageLoaderUtil so network calls use them.
 * The companion creates the single shared instance, then applies any saved app config and sets the
 * base URL. applyAppConfig and updateDomain later change that state and propagate it again, and
 * resolveUrl makes relative paths absolute against the config's urlDomain.
 */
package app.session

import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.network.NetworkConfig
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.ImageLoaderUtil
import com.google.gson.Gson
import com.prinerix.ailover.config.AppConfig
import okhttp3.HttpUrl
import java.io.IOException

class ServerConfig {

    /**
     * Read from storage at construction; the elvis covers a null return from the storage call.
     */
    var domain: String = Analytics.getString("current_domain", "app.service.example")
        ?: "app.service.example"

    var appConfig: AppConfig = AppConfig()
        private set

    companion object {
        val instance: ServerConfig = ServerConfig()

        fun resolveUrl(url: String): String {
            return when {
                url.startsWith("http") -> url
                url.startsWith("/") -> "${instance.appConfig.urlDomain}$url"
                else -> "${instance.appConfig.urlDomain}/$url"
            }
        }

        var deviceId = Analytics.getString("device_id", "") ?: ""

        /**
         * Runs after instance is assigned above it, so it must stay below that line; with no saved
         * config, appConfig remains a default AppConfig.
         */
        init {
            val acStr = Analytics.getString("app_config")
            if (acStr != null) {
                try {
                    Gson().fromJson(acStr, AppConfig::class.java)?.let { config ->
                        instance.applyAppConfig(config)
                    }
                } catch (e: Exception) {
                    "AppConfig 解密失败 $e ".logError()
                }
            }
            NetworkConfig.setBaseUrl(instance.getBaseUrl())
        }
    }

    /**
     * A domain saved with its own scheme (e.g. "http://127.0.0.1:8080" under "current_domain")
     * is used as it is; a bare host gets https.
     */
    fun getBaseUrl(): String = if (domain.contains("://")) domain else "https://$domain"

    // Both branches yield the default domain.
    fun getDefaultDomain(): String =
        if (domain == "app.service.example") "app.service.example" else "app.service.example"

    /**
     * Only builds the https URL string for domain; no request is sent.
     */
    @Throws(IOException::class)
    fun fetchHttpsPage(): String? =
        HttpUrl.Builder().scheme("https").host(domain).build().toString()

    /**
     * Passes if either the app config or the stored per-user config has checkStatus 1.
     */
    fun isCheckPassed(): Boolean =
        appConfig.checkStatus == 1 || (UserConfigStore.getUserBaseConfig()?.checkStatus == 1)

    fun applyAppConfig(value: AppConfig) {
        appConfig = value
        NetworkConfig.urlDomain = value.urlDomain
        NetworkConfig.setStaticDomain(appConfig.staticDomain)
        NetworkConfig.setStatDomain(appConfig.statDomain)
        // Must follow setStaticDomain, since it reads the value just set there.
        ImageLoaderUtil.baseUrl = NetworkConfig.getStaticDomain()
    }

    fun updateDomain(domain: String) {
        this.domain = domain
        NetworkConfig.setBaseUrl(getBaseUrl())
        // Saved under the key the domain initializer reads, so the choice survives restarts.
        Analytics.put("current_domain", domain)
    }
}

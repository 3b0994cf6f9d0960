/*
 * Keeps one shared networking setup for the app: the base URL, a cookie store and a cookie manager
 * that wraps it. `init` records the base URL and builds the `HttpClient` with fixed headers, an
 * interceptor and timeouts, then makes a new `CookieManager` over the same store. Host-based
 * cookie lookups take their host from `baseUrl`, so `init` must run before they give useful
 * results.
 */
package com.zenlenix.lib.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zenlenix.lib.base.BaseApp;
import com.zenlenix.lib.util.AppInfo;
import com.zenlenix.lib.util.ChannelUtils;
import com.blankj.utilcode.util.DeviceUtils;

import com.zenlenix.lib.network.cookie.AppHeaderInterceptor;
import com.zenlenix.lib.network.cookie.CookieManager;
import com.zenlenix.lib.network.interceptor.HttpInterceptor;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NetworkManager {
    public String baseUrl;

    /**
     * One store is handed both to the HTTP client and to every `CookieManager` built here, so
     * cookies the client keeps are the ones these helpers read and clear.
     */
    public final AppHeaderInterceptor cookieStorage = new AppHeaderInterceptor(BaseApp.instance);
    public CookieManager cookieManager = new CookieManager(cookieStorage);

    /**
     * Builds a new map on each call; `init` takes a snapshot once, so later changes to version or
     * channel do not reach an already built client.
     */
    public static Map<String, String> getCommonHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("version", ChannelUtils.getVersionName());
        map.put("platform", "android");
        map.put("packageId", AppInfo.INSTANCE.getPackageId());
        map.put("channelCode", ChannelUtils.getChannelCode());
        try {
            String deviceName = DeviceUtils.getManufacturer();
            String deviceManufacturer = DeviceUtils.getModel();

            // Both values start with the manufacturer, then add the model after a space; the user
            // agent also appends the OS release. They are URL-encoded so spaces and other
            // characters become safe header text.
            map.put("deviceName", URLEncoder.encode(deviceName + " " + deviceManufacturer, "UTF-8"));
            map.put("User-Agent",URLEncoder.encode(deviceName + " " + deviceManufacturer + " " + Build.VERSION.RELEASE, "UTF-8"));
        } catch (UnsupportedEncodingException e) {

        }

        map.put("androidVersion", Build.VERSION.RELEASE);

        return map;
    }

    /**
     * Unlike the headers, the device name here holds only the manufacturer, and there is no
     * channel code or user agent.
     */
    public static Map<String, Object> getCommonParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("version", ChannelUtils.getVersionName());
        map.put("platform", "android");
        map.put("packageId", "package_id");
        try {
            map.put("deviceName", URLEncoder.encode(DeviceUtils.getManufacturer(), "UTF-8"));
        } catch (UnsupportedEncodingException ignored) {
        }
        map.put("androidVersion", Build.VERSION.RELEASE);

        return map;
    }



    /**
     * Does the same as `clearSession`; both empty the whole cookie manager.
     */
    public void clearCookies() {
        cookieManager.clear();
    }

    public void clearSession() {
        cookieManager.clear();
    }

    // Falls back to the host of the base URL when no URL is given.
    public List<okhttp3.Cookie> getCookiesForUrl(String url) {
        String realUrl = url;
        if (TextUtils.isEmpty(realUrl)) {
            // If `baseUrl` cannot be parsed, the exception is printed and the lookup falls through
            // below, using the empty `url` as the host.
            try {
                URI baseUri = new URI(baseUrl);
                realUrl = baseUri.getHost();
                return cookieManager.getCookiesByHost(realUrl);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return cookieManager.getCookiesByHost(url);
    }

    @Nullable
    public String getCookie(@Nullable String name) {
        // The name is matched only under the host of `baseUrl`; any failure, including an unset
        // `baseUrl`, returns `null`.
        try {
            URI baseUri = new URI(baseUrl);
            return cookieManager.getCookie(baseUri.getHost(), name);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<okhttp3.Cookie> getCookies(String url) {
        return cookieManager.getCookiesByUrl(url);
    }

    public HttpClient init(Context context, String url) {
        // Set before building so the cookie helpers resolve the same host the client targets.
        baseUrl = url;
        // The connect and read timeouts are 30 seconds and the write timeout is 60, all in seconds
        // through `timeUnit`.
        HttpClient httpClient = new HttpClient.Builder(context)
                .baseUrl(url)
                .cookieStore(cookieStorage)
                .logEnabled(true)
                .headers(getCommonHeaders())
                .interceptor(new HttpInterceptor())
                .cacheEnabled(false)
                .connectTimeout(30)
                .readTimeout(30)
                .writeTimeout(60)
                .timeUnit(TimeUnit.SECONDS)
                .build();

        // A fresh manager replaces the field but keeps the shared store, so cookies already saved
        // stay visible.
        cookieManager = new CookieManager(cookieStorage);
        return httpClient;
    }

    public void saveCookies(List<okhttp3.Cookie> lCookies, String url) {
        cookieManager.saveCookies(lCookies, url);
    }



    public NetworkManager() {}

    /**
     * `PHPSESSID` names the session cookie and `uid` names the user id cookie.
     */
    public interface CookieKeys {
        String sessionIdKey = "PHPSESSID";
        String uidKey = "uid";
    }

    public static class InstanceHolder {
        /**
         * Created when `InstanceHolder` is first loaded; Java class initialization makes this
         * happen once, even across threads.
         */
        public static final NetworkManager instance = new NetworkManager();

        public static NetworkManager getInstance() {
            return instance;
        }
    }

    public static NetworkManager getInstance() {
        return NetworkManager.InstanceHolder.getInstance();
    }


}

// Stand-in for AndroidVideoCache (com.danikula.videocache), not served here: no local proxy
// server. getProxyUrl() hands back the file:// URL of a fully cached copy when there is one;
// otherwise it returns the original URL (playable as it is) and downloads the file into the cache
// directory in the background with OkHttp, so the next call plays from disk. The cache is kept
// under its maximum size by deleting the least recently used files.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A given URL has at most one download running at a time, because the inProgress set admits it
 * once. The download is written to a ".download" file and renamed only when complete, so the cache
 * file appears only once it is whole. Each cache hit refreshes the file's modification time, and
 * trim() deletes the oldest files first, skipping partial downloads. The name is the URL's MD5
 * plus an extension of at most four characters.
 */
public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final long maxCacheSize;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Set<String> inProgress = Collections.synchronizedSet(new HashSet<>());

    private HttpProxyCacheServer(File cacheRoot, long maxCacheSize) {
        this.cacheRoot = cacheRoot;
        this.maxCacheSize = maxCacheSize;
    }

    public String getProxyUrl(String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File cached = cacheFile(url);
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        if (inProgress.add(url)) {
            executor.execute(() -> {
                try {
                    download(url, cached);
                    trim();
                } catch (IOException ignored) {
                    // 下载失败，下次再试
                } finally {
                    inProgress.remove(url);
                }
            });
        }
        return url;
    }

    public boolean isCached(String url) {
        return !TextUtils.isEmpty(url) && cacheFile(url).exists();
    }

    private void download(String url, File target) throws IOException {
        if (!cacheRoot.exists() && !cacheRoot.mkdirs()) {
            throw new IOException("Cannot create " + cacheRoot);
        }
        File temp = new File(cacheRoot, target.getName() + ".download");
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            temp.delete();
            throw e;
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("Cannot rename " + temp);
        }
    }

    private void trim() {
        File[] files = cacheRoot.listFiles(File::isFile);
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        if (total <= maxCacheSize) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            if (total <= maxCacheSize) {
                break;
            }
            if (file.getName().endsWith(".download")) {
                continue;
            }
            long length = file.length();
            if (file.delete()) {
                total -= length;
            }
        }
    }

    /** 缓存文件名：URL 的 MD5 加上原扩展名 */
    private File cacheFile(String url) {
        String extension = MimeExtension.of(url);
        return new File(cacheRoot, md5(url) + (extension.isEmpty() ? "" : "." + extension));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }

    private static final class MimeExtension {
        static String of(String url) {
            String path = Uri.parse(url).getLastPathSegment();
            if (path == null) {
                return "";
            }
            int dot = path.lastIndexOf('.');
            if (dot < 0 || path.length() - dot > 5) {
                return "";
            }
            return path.substring(dot + 1);
        }
    }

    public static final class Builder {
        private File cacheRoot;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            this.cacheRoot = new File(context.getExternalCacheDir() != null
                    ? context.getExternalCacheDir() : context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheSize);
        }
    }
}

/*
 * Saves an HTTP response body to a file fixed at construction, as a mapping step in an RxJava
 * chain; apply returns that same File once the write succeeds.
 */
package com.prinerix.ailover.net;

import com.prinerix.ailover.util.FileUtils;

import java.io.File;
import java.util.Objects;

import okhttp3.ResponseBody;

import io.reactivex.functions.Function;

public class DownloadFileMapper implements Function<ResponseBody, File> {

    public File file;

    public DownloadFileMapper(File file) {
        Objects.requireNonNull(file, "download file can not be null !!!");
        this.file = file;
    }

    @Override
    public File apply(ResponseBody responseBody) {
        boolean writeResult = FileUtils.writeFile(
                responseBody.byteStream(),
                file.getAbsolutePath(),
                true
        );
        // Throwing here makes RxJava end the stream with onError instead of emitting the File.
        if (!writeResult) {
            throw new IllegalArgumentException("Save file to `" + file.getAbsolutePath() + "`failed");
        }
        return file;
    }
}

/*
 * Adapts a picked LocalMedia for the OpenImage viewer. The cover always comes from the local file,
 * while imageUrl stays null until the caller sets the uploaded address. The type is always IMAGE
 * and there is never a video URL.
 */
package com.prinerix.ailover.model;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * 相册中选的一张本地图片，可交给 OpenImage 预览。
 * imageUrl 为上传后的远程地址，未上传时为空；预览时本地文件作封面。
 *
 * Written in Java so that Kotlin callers can read and write {@code imageUrl} as a property while it
 * still implements {@link OpenImageUrl#getImageUrl()}.
 */
public class OpenLocalMedia implements OpenImageUrl {

    private final LocalMedia localMedia;

    /**
     * Mutable, and null until setImageUrl is called.
     */
    private String imageUrl;

    public OpenLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    /** 上传后的远程地址 */
    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    /** 本地文件：优先压缩后的文件 */
    @Override
    public String getCoverImageUrl() {
        // The cover tries compressPath first, then realPath, then path.
        if (localMedia.getCompressPath() != null) return localMedia.getCompressPath();
        return localMedia.getRealPath() != null ? localMedia.getRealPath() : localMedia.getPath();
    }

    @Override
    public MediaType getType() {
        return MediaType.IMAGE;
    }
}

package com.obdetix.community.service.bean;

import java.io.Serializable;

/**
 * One uploaded photo in a self-check form: local path, uploaded URL and media type. Serializable
 * because it sits inside the Serializable self-check beans.
 */
public class MyAlbumFile implements Serializable {
    String path;
    /**
     * The uploaded address; this is what gets submitted.
     */
    String url;
    /**
     * Callers store AlbumFile.TYPE_IMAGE (1).
     */
    int mediaType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}

/*
 * Holds a download's URL, target file path and progress as a Gson-mapped record whose JSON keys
 * come from the SerializedName values. The constructor and update set only those three fields, so
 * totalBytes keeps whatever value it already has, zero unless Gson filled it.
 */
package com.games.library.downloader;

import com.google.gson.annotations.SerializedName;

public class DownloadInfo {

    @SerializedName("url")
    private String url;

    @SerializedName("filePath")
    private String filePath;

    @SerializedName("progress")
    private int progress;

    @SerializedName("totalBytes")
    private int totalBytes;

    public DownloadInfo(String url, String filePath, int progress) {
        this.url = url;
        this.filePath = filePath;
        this.progress = progress;
    }

    public void update(DownloadInfo downloadInfo) {
        this.url = downloadInfo.getUrl();
        this.filePath = downloadInfo.getFilePath();
        this.progress = downloadInfo.getProgress();
    }

    public String getFilePath() {
        return filePath;
    }

    public int getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }
}

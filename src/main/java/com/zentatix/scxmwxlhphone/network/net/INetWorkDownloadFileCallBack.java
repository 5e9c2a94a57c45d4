/*
 * Reports a download's start, progress, saved file or failure from HttpUtils.
 */
package com.zentatix.scxmwxlhphone.network.net;

import java.io.File;

/**
 * 下载文件回调
 */
public interface INetWorkDownloadFileCallBack {
    void success(File data);

    void failed(Throwable e);

    void onStarted();

    void onLoading(long total, long current, boolean isDownloading);
}

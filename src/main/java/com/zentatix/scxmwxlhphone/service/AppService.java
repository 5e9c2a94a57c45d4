/*
 * Downloads an app installation package with OkHttp into the directory given by
 * AppFileUtils.getApkPath(), reporting through an optional OnDownloadListener. The method first
 * checks that the package name from VersionInfo is a bare file name, then treats an existing file
 * of that name as already downloaded, and otherwise starts an asynchronous request. The response
 * callback streams the body to disk in 2048-byte chunks, reports a percentage after each chunk,
 * and signals success once the stream ends. Request, HTTP status and I/O failures all go to
 * onDownloadFailed.
 */
package com.zentatix.scxmwxlhphone.service;

import com.zentatix.scxmwxlhphone.common.listener.OnDownloadListener;
import com.zentatix.scxmwxlhphone.entity.VersionInfo;
import com.zentatix.utils.AppFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppService extends BaseService {
    public void DownloadLatestAppFile(String AppId, VersionInfo vInfo, OnDownloadListener onDownloadListener) {

        // The name is checked before any path is built, so a name such as "../x.apk" is rejected
        // and reported as failed without touching the disk.
        if (!isPlainFileName(vInfo.getApkName())) {
            if (onDownloadListener != null) {
                onDownloadListener.onDownloadFailed("安装包下载失败");
            }
            return;
        }

        // 安装包已存在时直接通知成功，不再下载
        File file = new File(AppFileUtils.getApkPath(), vInfo.getApkName());
        // Only the file's existence is tested, not its size or content.
        if (file.exists()) {
            if (onDownloadListener != null) {
                onDownloadListener.onDownloadSuccess();
            }
            return;
        }

        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(vInfo.getApkUrl())
                .build();

        // enqueue returns at once, so this method finishes before the download does. The listener
        // is then called from OkHttp's callback thread, not from the caller's thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (onDownloadListener != null) {
                    onDownloadListener.onDownloadFailed(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    if (!response.isSuccessful()) {
                        if (onDownloadListener != null) {
                            onDownloadListener.onDownloadFailed("安装包下载失败");
                        }
                        return;
                    }
                    is = response.body().byteStream();
                    long total = response.body().contentLength();

                    File file = new File(AppFileUtils.getApkPath(), vInfo.getApkName());
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Float division, then truncation to int. For example, with total 4096,
                        // the first 2048 bytes give 2048 / 4096 * 100 = 50.
                        int progress = (int) (sum * 1.0f / total * 100);

                        //下载中
                        if (onDownloadListener != null) {
                            onDownloadListener.onDownloading(progress);
                        }
                    }
                    // Flushed before onDownloadSuccess, so the bytes are written out when the
                    // listener hears of success.
                    fos.flush();
                    //下载完成
                    if (onDownloadListener != null) {
                        onDownloadListener.onDownloadSuccess();
                    }

                } catch (IOException e) {
                    // A package cut off mid-stream is not kept, or the next call would take it as
                    // downloaded.
                    file.delete();
                    // The file deleted just above is the method's own variable from before the
                    // request, which names the same path as the file opened in the try block.
                    if (onDownloadListener != null) {
                        onDownloadListener.onDownloadFailed(e.getMessage());
                    }
                } finally {
                    // Each stream is closed in its own try block, so a failure closing the input
                    // still lets the output stream close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Accepts only a name with no directory part. For example, "app.apk" passes, while null, "",
     * ".", "..", "dir/app.apk" and "a\\b.apk" fail.
     */
    private static boolean isPlainFileName(String name) {
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return false;
        }
        // The getName comparison also rejects any name that the platform's File class would split
        // into a directory and a last segment.
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0 && new File(name).getName().equals(name);
    }
}

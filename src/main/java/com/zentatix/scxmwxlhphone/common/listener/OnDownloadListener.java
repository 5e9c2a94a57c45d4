/*
 * Callbacks that report a download's progress value, its success, or its failure message.
 */
package com.zentatix.scxmwxlhphone.common.listener;

/**
 * 下载监听器
 *
 */
public interface OnDownloadListener {
	void onDownloadFailed(String msg);
	void onDownloadSuccess();
	void onDownloading(int progress);
}

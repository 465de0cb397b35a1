/*
 * Called by a request once it ends, whether it succeeded, failed or was cancelled.
 */
package com.zalvovan.manastrike.service;

public interface IBackgroundDownloadCallback {
	void onDownloadComplete();
}

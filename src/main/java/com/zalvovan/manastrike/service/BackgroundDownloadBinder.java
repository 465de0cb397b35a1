/*
 * Gives a bound client a direct reference to the in-process download service that created it.
 */
package com.zalvovan.manastrike.service;

import android.os.Binder;

public class BackgroundDownloadBinder extends Binder {
	private BackgroundDownloadService service;

	public BackgroundDownloadBinder(BackgroundDownloadService service) {
		this.service = service;
	}

	public BackgroundDownloadService getService() {
		return service;
	}
}

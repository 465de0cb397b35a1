/*
 * Downloads one URL into a local file on whichever thread runs it, copying in chunks of up to 80
 * KB. run sends the request, then finish closes the streams, records the outcome and notifies the
 * callback. Other threads meanwhile poll checkFinished, getError and getDownloaded, and can call
 * remove to stop the copy between chunks. setCallback has to be called before the request starts
 * running for the callback to fire.
 */
package com.zalvovan.manastrike.service;

import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class BackgroundDownloadRequest implements Runnable {
	/**
	 * 0 while pending or running, 1 on success, -1 on failure or cancellation.
	 */
	private AtomicInteger status;
	private String error;
	private AtomicLong downloaded;
	private AtomicBoolean isCancelled;
	private HttpURLConnection connection;
	private InputStream input;
	private OutputStream output;
	private Uri downloadUri;
	private Uri destinationUri;
	private IBackgroundDownloadCallback callback;

	public BackgroundDownloadRequest(String url, String destination) {
		status = new AtomicInteger(0);
		error = null;
		downloaded = new AtomicLong(0);
		isCancelled = new AtomicBoolean(false);
		connection = null;
		input = null;
		output = null;
		downloadUri = Uri.parse(url);
		destinationUri = Uri.parse(destination);
		callback = null;
	}

	public void setCallback(IBackgroundDownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		finish(send());
	}

	// Returns null on success, otherwise an error description.
	private String send() {
		try {
			connection = (HttpURLConnection) new URL(downloadUri.toString()).openConnection();
			connection.setUseCaches(false);
			input = new BufferedInputStream(connection.getInputStream());
			output = new FileOutputStream(destinationUri.getPath());

			byte[] buffer = new byte[80 * 1024];
			// Cancellation is checked once per chunk, so a blocked read delays it; each read fills
			// at most 81920 bytes of the buffer.
			while (!isCancelled.get()) {
				int read = input.read(buffer);

				if (read == -1) {
					return null;
				}
				output.write(buffer, 0, read);
				downloaded.addAndGet(read);
			}
			return "cancelled";
		} catch (Exception e) {
			return e.toString();
		}
	}

	private void finish(String msg) {
		try {
			if (output != null) {
				output.close();
			}
		} catch (Exception e) {
			// The file may be incomplete.
			if (msg == null) {
				msg = e.toString();
			}
		}
		try {
			if (input != null) {
				input.close();
			}
		} catch (Exception e) {
		}
		// error is written before the atomic status, so a caller that sees a non-zero status also
		// sees the message.
		error = msg;
		status.set(msg == null ? 1 : -1);
		if (connection != null) {
			connection.disconnect();
		}
		if (callback != null) {
			// Runs after status is final, so the callback can already read the outcome.
			callback.onDownloadComplete();
		}
	}

	public void remove() {
		isCancelled.set(true);
	}

	public int checkFinished() {
		return status.get();
	}

	public String getError() {
		return error;
	}

	public long getDownloaded() {
		return downloaded.get();
	}
}

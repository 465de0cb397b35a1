/*
 * Runs download requests on a fixed-size thread pool inside a bound service, with all coordination
 * held in static fields. beginTask binds the service and sets up the pool and the completion
 * handler. create queues a request, and queued requests reach the pool once the connection exists,
 * whether they were created before or after it. Each finished request posts onFinish to the thread
 * that called beginTask, and endTask tears everything down; beginTask while bound, or endTask
 * while unbound, does nothing.
 */
package com.zalvovan.manastrike.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundDownloadService extends Service implements IBackgroundDownloadCallback {
	private static ServiceConnection connection;
	private static BackgroundDownloadService service;
	private static boolean isBound;
	private static final List<BackgroundDownloadRequest> waitingList;
	private static Handler handler;
	private static Runnable onFinish;
	private static ThreadPoolExecutor executor;

	private BackgroundDownloadBinder binder;

	static {
		waitingList = new ArrayList<BackgroundDownloadRequest>();
		handler = null;
		onFinish = null;
		executor = null;
		connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				service = ((BackgroundDownloadBinder) binder).getService();
				service.execute();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				service = null;
			}
		};
	}

	// Hands all queued requests to the executor.
	private void execute() {
		// Held while flushing, so create on another thread cannot add to the list between the
		// handoff and the clear.
		synchronized (waitingList) {
			for (BackgroundDownloadRequest request : waitingList) {
				request.setCallback(this);
				executor.execute(request);
			}
			waitingList.clear();
		}
	}

	{
		binder = new BackgroundDownloadBinder(this);
	}

	public BackgroundDownloadService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDownloadComplete() {
		// onFinish runs once per finished request, on the thread that called beginTask. Both are read
		// once, as endTask may clear them meanwhile on another thread.
		Handler handler = BackgroundDownloadService.handler;
		Runnable onFinish = BackgroundDownloadService.onFinish;
		if (handler != null && onFinish != null) {
			handler.post(onFinish);
		}
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
	 * one. With n = 3, three downloads run at once and the rest queue without limit.
	 */
	public static void beginTask(Context ctx, int n, Runnable onFinish) {
		if (isBound) {
			return;
		}
		handler = new Handler();
		BackgroundDownloadService.onFinish = onFinish;
		executor = new ThreadPoolExecutor(n, n, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		// If binding fails, isBound stays false, so a later beginTask tries again and endTask does
		// nothing.
		isBound = ctx.bindService(new Intent(ctx, BackgroundDownloadService.class), connection, Context.BIND_AUTO_CREATE);
	}

	public static void endTask(Context ctx) {
		if (!isBound) {
			return;
		}
		handler = null;
		onFinish = null;
		// Requests already handed off still run; then the threads end.
		executor.shutdown();
		executor = null;
		// Requests never handed to the pool are dropped and keep status 0.
		synchronized (waitingList) { waitingList.clear(); }
		ctx.unbindService(connection);
		// Unbinding does not call onServiceDisconnected, so the service is dropped here.
		service = null;
		isBound = false;
	}

	public static BackgroundDownloadRequest create(String url, String dst) {
		BackgroundDownloadRequest request = new BackgroundDownloadRequest(url, dst);
		synchronized (waitingList) {
			waitingList.add(request);
		}
		// Before the connection exists, the request waits in the list until onServiceConnected
		// flushes it.
		if (service != null) {
			service.execute();
		}
		return request;
	}
}

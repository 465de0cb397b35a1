/*
 * Drives BackgroundDownloadService as Unity would: beginTask with an onFinish callback, create for
 * each download, polling checkFinished, and endTask. A local HttpServer answers with fixed bodies,
 * a 404, or a response held half-sent until the test releases it. Robolectric is wired so that
 * binding the service's intent connects to its own binder, and the connection is delivered only
 * when idle() runs the main looper. The tests check file contents, results of 1, 0 and -1, which
 * thread runs onFinish, bound connections, and the end of the task's threads.
 */
package com.zalvovan.manastrike.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalvovan.manastrike.mplugin.PluginTest;
import com.zalvovan.manastrike.mplugin.mActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Downloads as Unity drives them, from a server on this machine. */
public class BackgroundDownloadServiceTest extends PluginTest {
    /**
     * 200 KiB filled with i mod 256, so a dropped, repeated or misplaced chunk fails the byte
     * comparison.
     */
    private static final byte[] BIG = new byte[200 * 1024];
    private static final byte[] SMALL = "hello".getBytes();

    static {
        for (int i = 0; i < BIG.length; i++) {
            BIG[i] = (byte) i;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Released by the test, and again in stop(), so the /held handler can send the rest and end.
     */
    private final CountDownLatch removed = new CountDownLatch(1);
    private final List<Thread> finishedOn = new ArrayList<Thread>();
    private final Runnable onFinish = () -> finishedOn.add(Thread.currentThread());
    private HttpServer server;
    private mActivity activity;

    @Before
    public void start() throws IOException {
        // Port 0 takes a free port; url() reads the chosen one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool, so a /held exchange blocked on the latch does not stall other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/big", exchange -> send(exchange, BIG));
        server.createContext("/small", exchange -> send(exchange, SMALL));
        server.createContext("/missing", exchange -> {
            // -1 means no response body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        // Sends half of BIG, then holds the rest until the test has called remove().
        server.createContext("/held", exchange -> {
            exchange.sendResponseHeaders(200, BIG.length);
            OutputStream body = exchange.getResponseBody();
            body.write(BIG, 0, BIG.length / 2);
            body.flush();
            try {
                // Waits at most ten seconds, so a failed test cannot leave this thread blocked.
                removed.await(10, TimeUnit.SECONDS);
                body.write(BIG, BIG.length / 2, BIG.length / 2);
            } catch (InterruptedException | IOException e) {
                // the client is gone
            }
            exchange.close();
        });
        server.start();

        activity = launch(null);
        // Android's part: the service's own binder answers the service's intent.
        BackgroundDownloadService service = Robolectric.setupService(BackgroundDownloadService.class);
        Intent intent = new Intent(activity, BackgroundDownloadService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), service.onBind(intent));
    }

    @After
    public void stop() {
        // endTask first, then the latch release lets a held handler finish, then the server stops
        // at once.
        BackgroundDownloadService.endTask(activity);
        removed.countDown();
        server.stop(0);
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private String dst(String name) {
        return new File(folder.getRoot(), name).getPath();
    }

    /** Runs the main looper until onFinish has run count times, or ten seconds have passed. */
    private void awaitOnFinish(int count) throws InterruptedException {
        // 1000 passes of 10 ms give the ten seconds; each idle() runs onFinish calls posted to the
        // main looper.
        for (int i = 0; i < 1000 && finishedOn.size() < count; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private static int boundConnections() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        return app.getBoundServiceConnections().size();
    }

    @Test
    public void requestsMadeBeforeTheConnectionStartWhenItConnects() throws Exception {
        BackgroundDownloadService.beginTask(activity, 2, onFinish);
        BackgroundDownloadRequest big = BackgroundDownloadService.create(url("/big"), dst("big.bin"));
        BackgroundDownloadRequest small = BackgroundDownloadService.create(url("/small"), dst("small.txt"));
        Thread.sleep(100);
        // Without idle() the connection has not arrived, so after 100 ms neither request has
        // started and both answer 0.
        assertEquals(0, big.checkFinished() + small.checkFinished());

        idle();
        awaitOnFinish(2);

        assertEquals(1, big.checkFinished());
        assertEquals(1, small.checkFinished());
        assertArrayEquals(BIG, Files.readAllBytes(new File(dst("big.bin")).toPath()));
        assertArrayEquals(SMALL, Files.readAllBytes(new File(dst("small.txt")).toPath()));
        assertEquals(BIG.length, big.getDownloaded());
        assertEquals(SMALL.length, small.getDownloaded());
        assertEquals(2, finishedOn.size());
        // onFinish runs on the test's thread, the main looper thread, not a download thread.
        assertSame(Thread.currentThread(), finishedOn.get(0));
        assertSame(Thread.currentThread(), finishedOn.get(1));
    }

    @Test
    public void failuresAndRemovalEndWithMinusOne() throws Exception {
        BackgroundDownloadService.beginTask(activity, 2, onFinish);
        idle();
        BackgroundDownloadRequest missing = BackgroundDownloadService.create(url("/missing"), dst("missing.bin"));
        BackgroundDownloadRequest held = BackgroundDownloadService.create(url("/held"), dst("held.bin"));
        // Waits until half of BIG has arrived, so removal falls mid-transfer.
        for (int i = 0; i < 1000 && held.getDownloaded() < BIG.length / 2; i++) {
            Thread.sleep(10);
        }
        // remove() comes before the latch release, so the second half is never sent to a live
        // request.
        held.remove();
        removed.countDown();
        awaitOnFinish(2);

        assertEquals(-1, missing.checkFinished());
        assertNotNull(missing.getError());
        assertEquals(-1, held.checkFinished());
        assertEquals("cancelled", held.getError());
        assertEquals(2, finishedOn.size());
    }

    @Test
    public void endTaskDropsWaitingRequestsAndUnbinds() throws Exception {
        BackgroundDownloadService.beginTask(activity, 1, onFinish);
        BackgroundDownloadRequest dropped = BackgroundDownloadService.create(url("/small"), dst("dropped.txt"));
        // Ended before idle(), so the connection is never delivered and no binding remains.
        BackgroundDownloadService.endTask(activity);
        assertEquals(0, boundConnections());

        BackgroundDownloadService.beginTask(activity, 1, onFinish);
        idle();
        assertEquals(1, boundConnections());
        BackgroundDownloadService.endTask(activity);
        // Made between two tasks: it waits for the next connection.
        BackgroundDownloadRequest later = BackgroundDownloadService.create(url("/small"), dst("later.txt"));
        BackgroundDownloadService.beginTask(activity, 1, onFinish);
        idle();
        awaitOnFinish(1);

        // The request dropped by endTask stays at 0 and writes no file.
        assertEquals(0, dropped.checkFinished());
        assertFalse(new File(dst("dropped.txt")).exists());
        assertEquals(1, later.checkFinished());

        // Read before endTask, so the executor of this task is the one checked for termination.
        ThreadPoolExecutor executor = ReflectionHelpers.getStaticField(BackgroundDownloadService.class, "executor");
        BackgroundDownloadService.endTask(activity);
        // The task's threads end with it.
        assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));
    }
}

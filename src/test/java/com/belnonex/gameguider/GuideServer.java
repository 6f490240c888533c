package com.belnonex.gameguider;

import android.os.Looper;

import com.belnonex.gameguider.net.HttpStringRequest;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Starts the guide server's replacement (stubs/server) once per test JVM and waits on the app's replies. */
public final class GuideServer {

    private static Process server;

    private GuideServer() {
    }

    /**
     * Also gives each test a new Volley queue: a request whose answer was still waiting on the main
     * looper when the previous test ended never finishes, and Volley holds back every later
     * request to the same URL behind it.
     */
    public static synchronized void start() throws Exception {
        // Reflection reaches the private static field; stopping the old queue and clearing the
        // field leaves the app to build a new one on next use.
        Field queue = HttpStringRequest.class.getDeclaredField("instance");
        queue.setAccessible(true);
        if (queue.get(null) != null) {
            ((HttpStringRequest) queue.get(null)).getRequestQueue().stop();
            queue.set(null, null);
        }
        // The queue reset above runs on every call; the server itself starts at most once per JVM,
        // and not at all if something already answers.
        if (server != null || reachable()) {
            return;
        }
        server = new ProcessBuilder("python3", "stubs/server/guide_server.py")
                .redirectErrorStream(true)
                .redirectOutput(new File("target/guide_server.log"))
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                server.destroy();
            }
        });
        // Waits up to 100 × 100 ms = 10 s, and returns even if the server never answers, leaving
        // later waits to fail.
        for (int i = 0; i < 100 && !reachable(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean reachable() {
        try (Socket socket = new Socket("api.guideserver.example", 80)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper, letting Volley's threads answer, until the condition holds (30 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The sleep gives Volley's threads time to work; idle then runs what they posted to the
        // main looper.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            looper.idle();
        }
    }

    /** Lets the app's pending replies arrive and run. */
    public static void settle() throws Exception {
        // 25 rounds of 20 ms, about half a second; unlike await it checks nothing and never fails.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs posts delayed up to this many seconds by moving the looper's clock, with no real
     * waiting.
     */
    public static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }
}

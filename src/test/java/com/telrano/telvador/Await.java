package com.telrano.telvador;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * For tests: the app's requests answer on other threads and post their results to the main
 * looper, and its screens wait with delayed posts. until() lets the main looper's clock run, 100
 * ms a step, until the condition holds (at most 10 s of real time).
 */
public final class Await {

    private Await() {
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The activity the app starts next, once it has started one. */
    public static Intent nextActivity() throws Exception {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until the latest toast shows the text. */
    public static void toast(String text) throws Exception {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Points the app at a server that takes requests and answers none until release(): for leaving
     * a screen while its request is open.
     */
    public static ServerSocket heldServer() throws Exception {
        ServerSocket held = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("telvador.server", "http://127.0.0.1:" + held.getLocalPort());
        return held;
    }

    /** The held requests fail, and the main looper runs what their callbacks posted. */
    public static void release(ServerSocket held) throws Exception {
        held.close();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.parking.carsystem.parkingchargesystem;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the stand-in server (stubs/server) once per JVM, in a process of its own so
 * that Robolectric's clock does not reach it, and points the app's base URL (system property
 * parking.url, read by Constant.url) at it. Waits let the main looper deliver network callbacks.
 */
public final class StandIn {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    private StandIn() {
    }

    public static synchronized void start() throws Exception {
        if (System.getProperty("parking.url") != null) {
            return;
        }
        ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "standin.StandInServer", "0");
        builder.redirectErrorStream(true);
        Process process = builder.start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        Pattern url = Pattern.compile("(http://127\\.0\\.0\\.1:\\d+/prod-api)");
        String line;
        while ((line = reader.readLine()) != null) {
            Matcher m = url.matcher(line);
            if (m.find()) {
                System.setProperty("parking.url", m.group(1));
                break;
            }
        }
        if (line == null) {
            fail("stand-in server did not start");
        }
        Thread echo = new Thread(() -> {
            Pattern sms = Pattern.compile("SMS code for (\\d+): (\\d+)");
            try {
                String l;
                while ((l = reader.readLine()) != null) {
                    Matcher m = sms.matcher(l);
                    if (m.find()) {
                        CODES.put(m.group(1), m.group(2));
                    }
                }
            } catch (Exception ignored) {
            }
        });
        echo.setDaemon(true);
        echo.start();
    }

    /** The last SMS code that the stand-in printed for the phone, or null. */
    public static String smsCode(String phone) {
        return CODES.get(phone);
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }

    /** Every text on screen below the view, one a line, as a person would read it. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}

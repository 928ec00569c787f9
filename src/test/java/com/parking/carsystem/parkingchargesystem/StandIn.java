package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.parking.carsystem.parkingchargesystem.activity.LoginActivity;
import com.parking.carsystem.parkingchargesystem.fragment.FragmentFactory;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the stand-in server (stubs/server) and points the app's base URL (system
 * property parking.url, read by Constant.url) at it; waits let the main looper deliver network
 * callbacks.
 */
public final class StandIn {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "parking123";
    private static StandInServer server;

    private StandIn() {
    }

    /**
     * Starts the server afresh from its seed, on the port that the first start chose, since
     * Constant.url keeps the address it read first; also drops the fragments that
     * FragmentFactory keeps for the life of the process (here, of the test JVM).
     */
    public static synchronized StandInServer fresh() {
        int port = 0;
        if (server != null) {
            port = server.port();
            server.stop();
        }
        server = StandInServer.start(port);
        System.setProperty("parking.url", server.baseUrl());
        FragmentFactory.plateFragments.clear();
        FragmentFactory.couponFragments.clear();
        FragmentFactory.mainFragments.clear();
        return server;
    }

    /** Signs in on LoginActivity with the seeded phone and password; returns the screen it opens. */
    public static Activity signIn() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.id_act_username)).setText(PHONE);
        ((EditText) login.findViewById(R.id.password)).setText(PASSWORD);
        login.findViewById(R.id.login).performClick();
        return next(login);
    }

    /** Waits until the activity starts another one, then creates that one as the system would. */
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null);
        try {
            Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The row of the list at the position, scrolled into view. */
    public static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The text of the last toast shown, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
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

    /** The content of the dialog shown last (ShadowDialog.getLatestDialog()), laid out. */
    public static View dialogView() {
        return layOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Measures and lays the view tree out on a phone-sized screen, so that lists make their rows. */
    public static View layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    /**
     * Lays the view tree out, then taps the visible text that reads exactly so: the text view
     * itself or the nearest enclosing view that takes clicks (a list row).
     */
    public static void tapText(View root, String text) {
        View view = find(layOut(root), text);
        if (view == null) {
            fail("no text " + text + " in:\n" + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The visible text view below the view that reads exactly so, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

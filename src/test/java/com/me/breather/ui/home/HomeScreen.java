package com.me.breather.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import com.me.breather.MainActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import me.breather.jalvalix.R;

import org.robolectric.Robolectric;

/** Starts the main screen on its home destination and waits on its main looper and worker threads. */
final class HomeScreen {
    final MainActivity activity;
    final HomeFragment fragment;

    HomeScreen() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        fragment = (HomeFragment) host.getChildFragmentManager().getFragments().get(0);
        settle();
    }

    /** Runs the main looper (delayed tasks included) for a moment. */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}

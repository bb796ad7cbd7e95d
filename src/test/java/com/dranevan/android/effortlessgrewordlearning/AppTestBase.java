/*
 * Base for the Robolectric tests, which drive ActivityMain as a user does. launch builds the
 * activity and settles, and the helpers then act on it through the fragment in
 * R.id.frame_container, the details pager and the navigation drawer. Each action that can start
 * loading ends with settle, so assertions see the finished screen. main is set only by launch, so
 * list, rows, drawer, open and page need launch to have run first.
 */
package com.dranevan.android.effortlessgrewordlearning;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Drives the app as a user does: launching, tapping rows, tabs and drawer items. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public abstract class AppTestBase {

    /**
     * The application the activities run under, so preferences saved through it before launch are
     * there when ActivityMain starts.
     */
    final Context app = RuntimeEnvironment.getApplication();
    ActivityMain main;

    /** Waits for the word loads running in the background, then runs the main looper. */
    static void settle() throws Exception {
        // The first idle runs pending main-thread work, which may queue background tasks. The
        // empty task then waits, at most 30 seconds, for everything queued before it on the serial
        // executor. The second idle runs what those tasks posted back.
        shadowOf(getMainLooper()).idle();
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        done.get(30, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
    }

    ActivityMain launch() throws Exception {
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        settle();
        return main;
    }

    WordListFragment list() {
        // The cast throws ClassCastException whenever the frame holds some other fragment, so call
        // this only while the word list is shown.
        return (WordListFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    List<String> rows() {
        List<String> words = new ArrayList<>();
        // Reads only rows laid out as children, not the adapter's whole data: of a 28-word list,
        // only the rows on screen are returned.
        for (int i = 0; i < list().recyclerView.getChildCount(); i++) {
            words.add(text(list().recyclerView.getChildAt(i), R.id.word));
        }
        return words;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    void tab(int position) throws Exception {
        // getTabAt returns null for a position past the last tab, so a bad position throws
        // NullPointerException here.
        ActivityMain.tabLayout.getTabAt(position).select();
        settle();
    }

    /**
     * Fires the drawer item as a tap would, without opening the drawer; flag 0 asks for no special
     * handling.
     */
    void drawer(int id) throws Exception {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        settle();
    }

    /** Taps the list row at the given position and returns the details page then shown. */
    View open(int row) throws Exception {
        // row indexes laid-out children, so it matches an adapter position only while the list is
        // scrolled to its top.
        list().recyclerView.getChildAt(row).performClick();
        settle();
        return page();
    }

    /** The details page in view: the pager's child that sits at its scroll position. */
    View page() {
        ViewPager pager = main.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // With no page margin the pager scrolls by whole page widths, so the page in view is
            // the one whose left edge equals scrollX: with 720-pixel pages and item 2 current,
            // scrollX is 1440 and the child at left 1440 is returned.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Null when no child's left edge matches, for example with no pages laid out.
        return null;
    }

    void pref(String key, String value) {
        PrefsUtils.savePref(app, key, value);
    }

    static Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started activity in order, and null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String toast() {
        // The latest toast of the whole test, so an earlier toast still shows up here if nothing
        // newer was shown.
        return ShadowToast.getTextOfLatestToast();
    }
}

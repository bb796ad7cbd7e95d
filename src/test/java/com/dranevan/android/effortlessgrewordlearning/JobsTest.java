/*
 * Checks each task the app offers end to end through AppTestBase. The tasks are the splash and
 * welcome, the word list, rating tabs and drawer filters, the alphabet strip, the details pager,
 * rating, bookmarks, speech, search, the back chain, share, market links, email dialogs and exit.
 * Tests seed preferences before launch, with "R_" plus a word for its rating and "B_" plus a word
 * for its bookmark. They then act through views and read results from views, preferences, started
 * intents, toasts and dialogs.
 */
package com.dranevan.android.effortlessgrewordlearning;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Arrays;

/** One test for each task the app offers, each through the app as a user drives it. */
public class JobsTest extends AppTestBase {

    @Test
    public void launchShowsWelcomeOnceThenOpensMain() {
        ActivitySplash first = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        AlertDialog welcome = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Thank you for choosing this app.", text(welcome.getWindow().getDecorView(), android.R.id.message));
        // Back must leave the welcome showing and start nothing; only the positive button moves
        // on.
        welcome.onBackPressed();
        assertTrue(welcome.isShowing());
        assertNull(started());
        welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The AlertDialog button click reaches its listener through a handler message, so the
        // looper must run before the started activity can be seen.
        shadowOf(getMainLooper()).idle();
        assertEquals(ActivityMain.class.getName(), started().getComponent().getClassName());
        assertTrue(first.isFinishing());

        ActivitySplash second = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals(ActivityMain.class.getName(), started().getComponent().getClassName());
        assertTrue(second.isFinishing());
        // getShownDialogs counts every dialog shown in this test, so 1 means the second splash
        // showed no welcome.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void wordListShowsEveryEntryWithSavedStarsAndBookmarks() throws Exception {
        // Paired by index, these expect 1.0 to show one star, 1.5 and 2.0 two, 2.5 and 3.0 three,
        // and 0.5 none.
        String[] ratings = {"1.0", "1.5", "2.0", "2.5", "3.0", "0.5"};
        String[] stars = {"*", "**", "**", "***", "***", ""};
        String[] words = {"abate", "aberrant", "austere", "belie", "bolster", "capricious"};
        for (int i = 0; i < words.length; i++) {
            pref("R_" + words[i], ratings[i]);
        }
        pref("B_aberrant", "true");
        launch();
        // A GONE progress bar proves settle waited until the load finished.
        assertEquals(View.GONE, list().progressBar.getVisibility());
        // 28 is every entry in the adapter, though only the rows on screen are children.
        assertEquals(28, list().recyclerView.getAdapter().getItemCount());
        View first = list().recyclerView.getChildAt(0);
        assertEquals("abate", text(first, R.id.word));
        assertEquals("to become less intense", text(first, R.id.meaning));
        for (int i = 0; i < words.length; i++) {
            // The word is passed as the message, so a failure names the row; child i is row i
            // because the list is still at its top.
            assertEquals(words[i], stars[i], text(list().recyclerView.getChildAt(i), R.id.rate));
        }
        // Child 1 is aberrant, the only bookmarked word, so it alone shows the bookmark mark.
        assertEquals("*", text(list().recyclerView.getChildAt(1), R.id.bookmark));
        assertEquals("", text(first, R.id.bookmark));
    }

    @Test
    public void tabsAndDrawerFilterByRating() throws Exception {
        // Each rating falls in one tab: 1.0 in tab 1, 1.5 and 2.0 in tab 2, 2.5 and 3.0 in tab 3;
        // 0.5 (fervent) appears in none of them.
        pref("R_abate", "1.0");
        pref("R_belie", "1.5");
        pref("R_cogent", "2.0");
        pref("R_deride", "2.5");
        pref("R_enervate", "3.0");
        pref("R_fervent", "0.5");
        launch();
        NavigationView nav = main.findViewById(R.id.nav_view);
        tab(1);
        assertEquals(Arrays.asList("abate"), rows());
        tab(2);
        assertEquals(Arrays.asList("belie", "cogent"), rows());
        tab(3);
        assertEquals(Arrays.asList("deride", "enervate"), rows());
        tab(4);
        // Tab 4 lists bookmarks, and none are saved here, so the empty text shows.
        assertEquals("Empty", list().emptyText.getText().toString());
        // Index i in items is the drawer item for tab i, so each pick must select tab i and check
        // menu item i.
        int[] items = {R.id.nav_home, R.id.nav_1, R.id.nav_2, R.id.nav_3, R.id.nav_4};
        for (int i : new int[] {2, 0, 3}) {
            drawer(items[i]);
            assertEquals(i, ActivityMain.tabLayout.getSelectedTabPosition());
            assertTrue(nav.getMenu().getItem(i).isChecked());
        }
        // The loop ends on tab 3, so its two words are listed again.
        assertEquals(Arrays.asList("deride", "enervate"), rows());
    }

    @Test
    public void alphabetStripScrollsToTheTouchedLetter() throws Exception {
        launch();
        View strip = list().recyclerView;
        Object[] sections = ((WordAdapter) list().recyclerView.getAdapter()).getSections();
        assertEquals("[A, B, C, D, E, F, G, I, L, M, O, P, Q, S, T, V, Z]", Arrays.toString(sections));
        // Aims at the middle of slot 7, so the strip computes y times 17 over height as 7.5 and
        // truncates it to 7 (I); the middle keeps float rounding off a slot boundary.
        float y = strip.getHeight() * (7 + 0.5f) / sections.length;
        long now = SystemClock.uptimeMillis();
        // x is 5 pixels from the right edge, inside the 24dp strip, and the strip scrolls on this
        // ACTION_DOWN alone.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, strip.getWidth() - 5, y, 0));
        shadowOf(getMainLooper()).idle();
        assertEquals(14, ((LinearLayoutManager) list().recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("iconoclast", rows().get(0));
    }

    @Test
    public void tappingARowOpensItsDetailsAndTheTutorialOnce() throws Exception {
        launch();
        View page = open(1);
        assertEquals("aberrant", text(page, R.id.word));
        assertEquals("departing from what is normal", text(page, R.id.mean));
        assertTrue(text(page, R.id.bsentence).startsWith("One aberrant reading"));
        assertTrue(text(page, R.id.mnemonic).startsWith("AB (away) + ERR"));
        assertEquals("1. deviant\n2. anomalous\n3. atypical", text(page, R.id.gresynitem));
        assertEquals("1. normal\n2. typical", text(page, R.id.greantitem));
        assertEquals("1. aberration\n2. errant", text(page, R.id.clgresynitem));
        // The tutorial is shown on the first opening of details.
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(text(tutorial.getWindow().getDecorView(), android.R.id.message).endsWith("Swipe for next and previous"));

        ViewPager pager = main.findViewById(R.id.pager);
        // Without smooth scrolling the pager jumps at once, so page() finds the new child after
        // one idle; the pager runs over the full list, so item 2 is austere.
        pager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        assertEquals("austere", text(page(), R.id.word));
        pager.setCurrentItem(1, false);
        shadowOf(getMainLooper()).idle();
        assertEquals("aberrant", text(page(), R.id.word));

        main.onBackPressed();
        settle();
        open(3);
        assertEquals("belie", text(page(), R.id.word));
        // Still one dialog after opening belie, so the tutorial is not shown a second time.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void ratingAWordSavesItAndShowsItInItsTab() throws Exception {
        launch();
        RatingBar rating = open(0).findViewById(R.id.ratingBar1);
        // Each DPAD_RIGHT press steps the bar by 0.5: two presses take it from 0 to 1.0, saved
        // under R_abate.
        for (int i = 0; i < 2; i++) {
            rating.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertEquals("1.0", PrefsUtils.getStringPref(app, "R_abate"));
        assertEquals("Marked as Easy !", toast());
        // Four more steps take 1.0 to 3.0, which shows the Hard toast.
        for (int i = 0; i < 4; i++) {
            rating.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertEquals("3.0", PrefsUtils.getStringPref(app, "R_abate"));
        assertEquals("Marked as Hard !", toast());
        main.onBackPressed();
        settle();
        assertEquals("***", text(list().recyclerView.getChildAt(0), R.id.rate));
        tab(3);
        // Tab 3 holds 2.5 and 3.0, so abate is now its only word.
        assertEquals(Arrays.asList("abate"), rows());
    }

    @Test
    public void bookmarkButtonTogglesTheBookmark() throws Exception {
        launch();
        ImageButton bookmark = open(2).findViewById(R.id.bookmark);
        // getCreatedFromResId tells which drawable resource the button shows.
        assertEquals(R.drawable.nobookmark, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
        bookmark.performClick();
        assertTrue(PrefsUtils.isBookmarked(app, "B_austere"));
        assertEquals("Added to bookmark !", toast());
        assertEquals(R.drawable.bookmark, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
        main.onBackPressed();
        settle();
        tab(4);
        assertEquals(Arrays.asList("austere"), rows());

        // In tab 4, row 0 is austere, so this tap removes the same bookmark.
        bookmark = open(0).findViewById(R.id.bookmark);
        bookmark.performClick();
        assertFalse(PrefsUtils.isBookmarked(app, "B_austere"));
        assertEquals("Removed from bookmark !", toast());
        assertEquals(R.drawable.nobookmark, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void soundButtonSpeaksTheWord() throws Exception {
        launch();
        open(3).findViewById(R.id.imageButtonSound).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // getLastTextToSpeechInstance gives the engine the page created, and the shadow records
        // what it spoke.
        assertEquals("belie", shadowOf(tts).getLastSpokenText());

        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(4, false);
        shadowOf(getMainLooper()).idle();
        // Moving to item 4 (bolster) must shut down belie's engine.
        assertTrue(shadowOf(tts).isShutdown());
        page().findViewById(R.id.imageButtonSound).performClick();
        // Fetched again because a new engine speaks for the new page.
        tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("bolster", shadowOf(tts).getLastSpokenText());
        main.onBackPressed();
        settle();
        // Leaving the details must shut down the last engine too.
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void searchListsMatchesAndOpensThePickedWord() throws Exception {
        launch();
        ListView results = main.findViewById(R.id.menulistView);
        ActivityMain.searchView.setIconified(false);
        // false only changes the text without submitting, so the results list updates from the
        // text-change handling alone.
        ActivityMain.searchView.setQuery("tract", false);
        assertEquals(View.VISIBLE, results.getVisibility());
        // tractable, whose first letter matches the query's, sorts ahead of intractable.
        assertEquals("tractable", results.getItemAtPosition(0));
        assertEquals("intractable", results.getItemAtPosition(1));
        ActivityMain.searchView.setQuery("", false);
        // An empty query empties the results.
        assertEquals(0, results.getCount());

        ActivityMain.searchView.setQuery("tract", false);
        shadowOf(results).performItemClick(0);
        settle();
        assertEquals("tractable", text(page(), R.id.word));
        assertEquals(View.GONE, results.getVisibility());
        // Picking a result hides the list and collapses the search view.
        assertTrue(ActivityMain.searchView.isIconified());
    }

    @Test
    public void backClosesDrawerThenSearchThenDetailsThenGoesHomeThenExits() throws Exception {
        launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        main.onBackPressed();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // DrawerLayout settles its close in computeScroll, which runs only while drawing, so each
        // 20 ms step is drawn on a 1x1 canvas, 600 ms in all.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            main.getWindow().getDecorView().draw(canvas);
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        ActivityMain.searchView.setIconified(false);
        ActivityMain.searchView.setQuery("ab", false);
        main.onBackPressed();
        // Back with search open only collapses it and hides the results.
        assertTrue(ActivityMain.searchView.isIconified());
        assertEquals(View.GONE, main.findViewById(R.id.menulistView).getVisibility());

        // Saved after launch, so abate shows in tab 2 only because the tab reads the rating when
        // it reloads.
        pref("R_abate", "2.0");
        tab(2);
        open(0);
        main.onBackPressed();
        settle();
        // Back from the details returns to the filtered tab 2 list, not the full list.
        assertEquals(Arrays.asList("abate"), rows());
        main.onBackPressed();
        settle();
        // Back on a filtered tab goes to tab 0 without finishing; only the next back exits.
        assertEquals(0, ActivityMain.tabLayout.getSelectedTabPosition());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareFromMenuAndDrawerOpensAChooser() throws Exception {
        launch();
        shadowOf(main).clickMenuItem(R.id.menu_share);
        drawer(R.id.nav_share);
        // The menu and the drawer each started a chooser, and started() hands them out one per
        // call in order.
        for (int i = 0; i < 2; i++) {
            Intent chooser = started();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("GRE Word Learning\nDownload app from:\n https://play.google.com/store/apps/details?id="
                    + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void rateAndMoreAppsOpenTheMarketOrTheWebOrWarnOffline() throws Exception {
        launch();
        shadowOf(main).clickMenuItem(R.id.menu_rate);
        // Without activity checking, Robolectric records any started intent, so the market address
        // is seen.
        assertEquals("market://details?id=" + app.getPackageName(), started().getDataString());
        drawer(R.id.nav_tryapp);
        assertEquals("market://search?q=pub:dranevan", started().getDataString());

        // With checking on, a start that nothing resolves throws ActivityNotFoundException; only
        // the web intent is registered here, and that address is what the tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:dranevan"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(main).clickMenuItem(R.id.menu_tryapp);
        assertEquals(web.getData(), started().getData());

        // A null active network makes the app start nothing and warn instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        drawer(R.id.nav_rate);
        assertNull(started());
        assertEquals("Internet connection Error!", toast());
    }

    @Test
    public void emailDialogSendsSignedMessageOrWarnsWithoutMailApp() throws Exception {
        launch();
        drawer(R.id.nav_report);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextTo)).setText("me@example.org");
        ((EditText) dialog.findViewById(R.id.editTextSubject)).setText("Typo");
        ((EditText) dialog.findViewById(R.id.editTextMessage)).setText("A typo in abate.");
        dialog.findViewById(R.id.buttonSend).performClick();
        // The send starts a chooser whose EXTRA_INTENT carries the email.
        Intent email = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("me@example.org", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Typo", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The message gains a blank line and a signature with the app name and version.
        assertEquals("A typo in abate.\n\n-GRE Word Learning 1.0.4", email.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());

        drawer(R.id.nav_appidea);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("App Title", text(dialog.getWindow().getDecorView(), R.id.textViewSubject));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checking still on and no mail app registered, the send shows a toast instead of
        // starting anything.
        dialog.findViewById(R.id.buttonSend).performClick();
        assertEquals("No email client installed.", toast());
    }

    @Test
    public void exitFromMenuAndDrawerFinishes() throws Exception {
        shadowOf(launch()).clickMenuItem(R.id.menu_exit);
        assertTrue(main.isFinishing());
        // The first activity has finished, so a new one is built for the drawer path.
        launch();
        drawer(R.id.nav_exit);
        assertTrue(main.isFinishing());
    }
}

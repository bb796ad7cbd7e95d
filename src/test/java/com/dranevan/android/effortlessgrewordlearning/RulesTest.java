/*
 * Checks the PrefsUtils and AppActions helpers directly, and through the UI that a filtered tab
 * opens the tapped word and that reused list rows drop another word's marks.
 */
package com.dranevan.android.effortlessgrewordlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The rules the jobs rest on. The rating strings are checked by JobsTest's word list and tabs
 * tests, and search opening the picked word by its search test.
 */
public class RulesTest extends AppTestBase {

    @Test
    public void searchPutsSameFirstLetterFirstCapsEachGroupAndIgnoresEmptyQuery() {
        ArrayList<String> words = new ArrayList<>(Arrays.asList("cab", "Abc", "abd", "xab", "ab"));
        // Every match contains ab in any case; the A words (Abc, abd) come before cab and xab, and
        // the entry ab itself is not in the result.
        assertEquals(Arrays.asList("Abc", "abd", "cab", "xab"), PrefsUtils.searchWords(words, "AB", 2));
        assertEquals(Collections.emptyList(), PrefsUtils.searchWords(words, "", 2));
    }

    @Test
    public void numberedListNumbersPartsAndSkipsAnEmptyFirstPart() {
        assertEquals("1. a<br>2. b<br>3. c", AppActions.formatNumberedList("a<br>b<br>c"));
        // The blank first part gets no number but still counts, so b is numbered 2.
        assertEquals("<br>2. b", AppActions.formatNumberedList(" <br>b"));
    }

    @Test
    public void parseIntSafeAndMissingAssetFallBack() {
        assertEquals(7, PrefsUtils.parseIntSafe("7"));
        // Any non-digit makes the whole string give 0, not 12.
        assertEquals(0, PrefsUtils.parseIntSafe("12a"));
        assertEquals(0, PrefsUtils.parseIntSafe(null));
        // A missing asset gives an empty string rather than throwing.
        assertEquals("", PrefsUtils.readAssetFile(app, "missing.txt"));
    }

    @Test
    public void filteredTabOpensTheTappedWord() throws Exception {
        pref("R_austere", "1.0");
        pref("R_enervate", "1.0");
        launch();
        tab(1);
        // Tab 1 holds only austere and enervate, so rows 0 and 1 must open them, not abate and
        // aberrant at full-list positions 0 and 1.
        assertEquals("austere", text(open(0), R.id.word));
        main.onBackPressed();
        settle();
        assertEquals("enervate", text(open(1), R.id.word));
    }

    @Test
    public void recycledRowsShowOnlyTheirOwnMarks() throws Exception {
        pref("R_abate", "3.0");
        pref("B_abate", "true");
        launch();
        // Scrolls 50 pixels at a time, up to 100 times (5000 pixels), until zealous appears. Each
        // step checks every row: only abate's row may show its three stars and bookmark mark, so a
        // row reused from abate must be cleared.
        for (int step = 0; step < 100 && !rows().contains("zealous"); step++) {
            list().recyclerView.scrollBy(0, 50);
            for (int i = 0; i < list().recyclerView.getChildCount(); i++) {
                View row = list().recyclerView.getChildAt(i);
                boolean rated = text(row, R.id.word).equals("abate");
                assertEquals(rated ? "***" : "", text(row, R.id.rate));
                assertEquals(rated ? "*" : "", text(row, R.id.bookmark));
            }
        }
        // Fails if 100 steps never reached the end of the list.
        assertTrue(rows().contains("zealous"));
    }
}

/*
 * Pages through word details for one category. onCreateView filters ActivityMain.jpgEntries by the
 * "Tag" argument, using the "R_" rating strings and "B_" bookmark flags that WordDetailsAdapter
 * writes. It gives the result to a WordDetailsAdapter and opens at the page in the "ID" argument.
 * Without arguments no adapter is set, and onDestroyView releases the adapter's speech engine.
 */
package com.dranevan.android.effortlessgrewordlearning;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class WordDetailsFragment extends Fragment {

    private Context context;

    /**
     * Stays null when the fragment has no arguments, which onDestroyView checks.
     */
    private ViewPager pager;
    private ArrayList<String> words;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_worddetails, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));

        context = getContext();

        //Showing tutorial for worddetails view when opening it first time and that too hides by clicking ok button
        if (PrefsUtils.getBooleanPref(context,"fragWordDetailsOpening","true")) {
            // On first run the pref is unset, so the "true" default shows the tutorial; saving
            // "false" right away keeps it from showing again.
            PrefsUtils.savePref(context,"fragWordDetailsOpening","false");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setMessage("Mark word as Easy, Medium and Hard" + "\n\n" + "   Easy: One star" + "\n" + "   Medium: Two star" + "\n" + "   Hard: Three star" + "\n\n" + "You can Bookmark word" + "\n\n" + "Swipe for next and previous");
            builder.setPositiveButton("OK, I understood", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }

        words = new ArrayList<String>();

        if (getArguments() != null) {

            // When arguments exist, "Tag" must be present. A tag outside the five handled values
            // leaves words empty.
            if (getArguments().getString("Tag").equals("ALL")) {

                for (int i = 0; i < ActivityMain.jpgEntries.length; i++) {
                    words.add(ActivityMain.jpgEntries[i]);
                }

            } else if (getArguments().getString("Tag").equals("EASY")) {

                for (int i = 0; i < ActivityMain.jpgEntries.length; i++) {
                    // Filters compare exact stored strings: "1.0" is Easy, "1.5" or "2.0" Medium,
                    // "2.5" or "3.0" Hard. A "0.5" rating or an unrated word matches none of them.
                    if (PrefsUtils.getStringPref(context, "R_" + ActivityMain.jpgEntries[i].split("<>")[0]).equals("1.0")) {
                        words.add(ActivityMain.jpgEntries[i]);
                    }
                }

            } else if (getArguments().getString("Tag").equals("MEDIUM")) {

                for (int i = 0; i < ActivityMain.jpgEntries.length; i++) {
                    if (PrefsUtils.getStringPref(context, "R_" + ActivityMain.jpgEntries[i].split("<>")[0]).equals("1.5") || PrefsUtils.getStringPref(context, "R_" + ActivityMain.jpgEntries[i].split("<>")[0]).equals("2.0")) {
                        words.add(ActivityMain.jpgEntries[i]);
                    }
                }

            } else if (getArguments().getString("Tag").equals("HARD")) {

                for (int i = 0; i < ActivityMain.jpgEntries.length; i++) {
                    if (PrefsUtils.getStringPref(context, "R_" + ActivityMain.jpgEntries[i].split("<>")[0]).equals("2.5") || PrefsUtils.getStringPref(context, "R_" + ActivityMain.jpgEntries[i].split("<>")[0]).equals("3.0")) {
                        words.add(ActivityMain.jpgEntries[i]);
                    }
                }

            } else if (getArguments().getString("Tag").equals("BOOKMARK")) {

                for (int i = 0; i < ActivityMain.jpgEntries.length; i++) {
                    if (PrefsUtils.isBookmarked(context, "B_" + ActivityMain.jpgEntries[i].split("<>")[0])== true) {
                        words.add(ActivityMain.jpgEntries[i]);
                    }
                }

            }

            pager = (ViewPager) view.findViewById(R.id.pager);
            pager.setAdapter(new WordDetailsAdapter(context, words));

            // ID is a position within the filtered words; a missing or malformed value parses to
            // 0, the first page. It lines up with the list screen only when both filter the same
            // words in the same order.
            pager.setCurrentItem(PrefsUtils.parseIntSafe(getArguments().getString("ID")));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the one engine the adapter still holds; each earlier engine was shut down when
        // a new page replaced it.
        if (pager != null) {
            ((WordDetailsAdapter) pager.getAdapter()).shutdownSpeech();
        }
    }
}

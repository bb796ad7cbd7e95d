/*
 * Shows a fast-scroll list of words for one category given by the "Tag" argument. loadWords turns
 * ActivityMain.pngEntries into Word items, filtering by the "R_" rating strings and "B_" bookmark
 * flags stored through PrefsUtils, with ids that are positions the details screen can open at.
 * When the "actionFromBackButton" pref is true, the list is built synchronously and the flag is
 * cleared. Otherwise WordLoadTask loads in the background and attaches the adapter in
 * onPostExecute. Either way, an empty result shows "Empty" instead of the list.
 */
package com.dranevan.android.effortlessgrewordlearning;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WordListFragment extends Fragment {

    TextView emptyText;
    ProgressBar progressBar;
    private Context context;
    private WordAdapter adapter;
    IndexFastScrollRecyclerView recyclerView;
    /**
     * Filled by loadWords, possibly on the background thread, and handed to WordAdapter only after
     * loading ends. A new list is made on each view creation, so entries do not accumulate.
     */
    List<Word> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_homelist, container, false);
        view.setBackgroundColor(getResources().getColor(R.color.appBg));

        context = getContext();

        emptyText = (TextView) view.findViewById(R.id.textView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        recyclerView = (IndexFastScrollRecyclerView) view.findViewById(R.id.indexRecycle);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        items = new ArrayList<Word>();

        // The flag is consumed here; clearing it first means only this one creation takes the
        // synchronous path.
        if (PrefsUtils.getBooleanPref(context,"actionFromBackButton","false") == true) {

            PrefsUtils.savePref(context,"actionFromBackButton","false");

            // Filters on the UI thread and shows the result at once, without the progress bar.
            loadWords();
            adapter = new WordAdapter(getContext(), items);
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);

            if (items.isEmpty()) {
                recyclerView.setVisibility(View.INVISIBLE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("Empty");
            } else {
                emptyText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
        else {
            new WordLoadTask().execute();
        }

        return view;
    }

    /**
     * Appends to items without clearing it. Without arguments, or with a tag outside the five
     * handled values, items stays empty. Rating filters match the same exact strings as
     * WordDetailsFragment.
     */
    private void loadWords() {
        if (getArguments() != null) {

            if (getArguments().getString("Tag").equals("ALL")) {

                for (int i = 0; i < ActivityMain.pngEntries.length; i++) {
                    // Word ids are positions in the list: here indexes into the full entries array,
                    // in the filtered lists below positions among the words that pass the filter.
                    items.add(new Word("" + i, ActivityMain.pngEntries[i].split("<>")[0], ActivityMain.pngEntries[i].split("<>")[1], getArguments().getString("Tag"), ""));
                }

            } else if (getArguments().getString("Tag").equals("EASY")) {

                for (int i = 0; i < ActivityMain.pngEntries.length; i++) {
                    if (PrefsUtils.getStringPref(context, "R_" + ActivityMain.pngEntries[i].split("<>")[0]).equals("1.0")) {
                        // The id is items.size() before adding, so if entries 3 and 7 pass, they
                        // get ids "0" and "1".
                        items.add(new Word("" + items.size(), ActivityMain.pngEntries[i].split("<>")[0], ActivityMain.pngEntries[i].split("<>")[1], getArguments().getString("Tag"), ""));
                    }
                }

            } else if (getArguments().getString("Tag").equals("MEDIUM")) {

                for (int i = 0; i < ActivityMain.pngEntries.length; i++) {
                    if (PrefsUtils.getStringPref(context, "R_" + ActivityMain.pngEntries[i].split("<>")[0]).equals("1.5") || PrefsUtils.getStringPref(context, "R_" + ActivityMain.pngEntries[i].split("<>")[0]).equals("2.0")) {
                        items.add(new Word("" + items.size(), ActivityMain.pngEntries[i].split("<>")[0], ActivityMain.pngEntries[i].split("<>")[1], getArguments().getString("Tag"),""));
                    }
                }

            } else if (getArguments().getString("Tag").equals("HARD")) {

                for (int i = 0; i < ActivityMain.pngEntries.length; i++) {
                    if (PrefsUtils.getStringPref(context, "R_" + ActivityMain.pngEntries[i].split("<>")[0]).equals("2.5") || PrefsUtils.getStringPref(context, "R_" + ActivityMain.pngEntries[i].split("<>")[0]).equals("3.0")) {
                        items.add(new Word("" + items.size(), ActivityMain.pngEntries[i].split("<>")[0], ActivityMain.pngEntries[i].split("<>")[1], getArguments().getString("Tag"),""));
                    }
                }

            } else if (getArguments().getString("Tag").equals("BOOKMARK")) {

                for (int i = 0; i < ActivityMain.pngEntries.length; i++) {
                    if (PrefsUtils.isBookmarked(context, "B_" + ActivityMain.pngEntries[i].split("<>")[0])== true) {
                        items.add(new Word("" + items.size(), ActivityMain.pngEntries[i].split("<>")[0], ActivityMain.pngEntries[i].split("<>")[1], getArguments().getString("Tag"), ""));
                    }
                }

            }

        }
    }

    /**
     * Runs loadWords off the UI thread, then builds the adapter back on it; onPreExecute,
     * doInBackground and onPostExecute run in that order.
     */
    class WordLoadTask extends AsyncTask<String, Void, String> {

        private String result = null;
        private String lastTag = null;

        public WordLoadTask() {
        }

        @Override
        protected String doInBackground(String... strings) {
            // Reads preferences and fills items in the background; the returned string is always
            // empty and is not used for display.
            loadWords();
            result = "";
            return result;
        }


        /**
         * Called only from onPostExecute, on the UI thread, and its argument is ignored. With no
         * items, the list stays invisible from onPreExecute and only the "Empty" text shows.
         */
        protected void showResults(String result) {
            adapter = new WordAdapter(getContext(), items);
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);

            if (items.isEmpty()) {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("Empty" );
            } else {
                emptyText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPreExecute() {
            // Shows progress and hides the list before loading starts, so a half-filled list is
            // never displayed.
            progressBar.setVisibility(View.VISIBLE);
            emptyText.setText("");
            recyclerView.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            showResults(result);
        }
    }
}

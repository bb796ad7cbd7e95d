/*
 * Binds a list of Word objects to rows showing the word, its meaning, a difficulty mark from its
 * stored rating and a bookmark mark. A tap opens a details fragment through ActivityMain's shared
 * fragment manager. The adapter also indexes sections by first letter: getSections builds the
 * section labels and start positions, and getPositionForSection reads those positions, so
 * getSections must run first.
 */
package com.dranevan.android.effortlessgrewordlearning;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> implements SectionIndexer {

    private List<Word> words;
    /**
     * Filled only by getSections; null until that has been called.
     */
    private ArrayList<Integer> sectionStartPositions;
    private Context context;

    public WordAdapter(Context context, List<Word> words) {
        this.words = words;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listall, parent, false);
        return new WordViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final WordViewHolder holder, final int position) {
        final Word word = words.get(position);

        holder.wordView.setText(word.getWord());
        holder.meaningView.setText(word.getMeaning());

        // The rating key is "R_" plus the text before the first "<>" in the word. "1.0" gives *,
        // "1.5" or "2.0" give **, and "2.5" or "3.0" give ***. Both marks are cleared first, so a
        // recycled row shows no stars for any other value and no mark for a word not bookmarked.
        holder.rateView.setText("");
        holder.bookmarkView.setText("");
        if (PrefsUtils.getStringPref(context, "R_" + word.getWord().split("<>")[0]).equals("1.0")) {
            holder.rateView.setText("*");
        } else if (PrefsUtils.getStringPref(context, "R_" + word.getWord().split("<>")[0]).equals("1.5") ||
                PrefsUtils.getStringPref(context, "R_" + word.getWord().split("<>")[0]).equals("2.0")) {
            holder.rateView.setText("**");
        }

        if (PrefsUtils.getStringPref(context, "R_" + word.getWord().split("<>")[0]).equals("2.5") ||
                PrefsUtils.getStringPref(context, "R_" + word.getWord().split("<>")[0]).equals("3.0")) {
            holder.rateView.setText("***");
        }

        // The bookmark key is "B_" plus the same text before the first "<>" used for the rating
        // key.
        if (PrefsUtils.isBookmarked(context, "B_" + word.getWord().split("<>")[0])) {
            holder.bookmarkView.setText("*");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordDetailsFragment fragment = new WordDetailsFragment();
                Bundle b = new Bundle();
                b.putString("ID", word.getId());
                b.putString("Tag", word.getTag());
                fragment.setArguments(b);

                // Needs ActivityMain to have set its static fragment manager. The row's ID and tag
                // go to the details fragment, and the back stack entry lets back return to this
                // list.
                ActivityMain.fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.len, R.anim.lex, R.anim.ren, R.anim.rex)
                        .replace(R.id.frame_container, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    /**
     * i must be below the section count from the last getSections call. For example, words apple,
     * avocado and bean give positions [0, 2], so section 1 starts at row 2.
     */
    @Override
    public int getPositionForSection(int i) {
        return sectionStartPositions.get(i);
    }

    /**
     * Returns 0 for every position.
     */
    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        final List<String> sectionStrings = new ArrayList<>(26);
        sectionStartPositions = new ArrayList<>(26);

        final int size = words.size();
        for (int i = 0; i < size; i++) {
            // The section key is the uppercased first character; an empty word string throws here.
            // Keys are kept in list order, so the sections are alphabetical only if the words
            // already are, and a letter seen earlier is not added again.
            String currentSection = String.valueOf(words.get(i).getWord().charAt(0)).toUpperCase();
            if (!sectionStrings.contains(currentSection)) {
                sectionStrings.add(currentSection);
                sectionStartPositions.add(i);
            }
        }

        return sectionStrings.toArray(new String[0]);
    }

    /**
     * Looks up the four text views once per inflated row, so binding only sets text on them.
     */
    static class WordViewHolder extends RecyclerView.ViewHolder {
        public TextView wordView;
        public TextView meaningView;
        public TextView rateView;
        public TextView bookmarkView;

        public WordViewHolder(View v) {
            super(v);

            this.wordView = (TextView) v.findViewById(R.id.word);
            this.meaningView = (TextView) v.findViewById(R.id.meaning);
            this.rateView = (TextView) v.findViewById(R.id.rate);
            this.bookmarkView = (TextView) v.findViewById(R.id.bookmark);
        }
    }
}

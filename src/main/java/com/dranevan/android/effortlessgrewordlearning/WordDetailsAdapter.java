/*
 * Pager adapter that builds one page per word entry, each entry a "<>"-separated string. Every
 * page gets a speak button on a shared TextToSpeech engine, a bookmark toggle stored under "B_"
 * plus the word, and a rating bar stored under "R_" plus the word as a float string, all through
 * PrefsUtils. WordListFragment and WordDetailsFragment filter their words on those same keys.
 */
package com.dranevan.android.effortlessgrewordlearning;

import android.content.Context;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class WordDetailsAdapter extends PagerAdapter {

    private ArrayList<String> wordList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Null until the first page is created.
     */
    private TextToSpeech tts;

    public WordDetailsAdapter(Context context, ArrayList<String> wordList) {
        this.context = context;
        this.wordList = wordList;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View pageLayout = inflater.inflate(R.layout.item_worddetails, container, false);
        assert pageLayout != null;

        // Index 0 is the word and the key for all prefs, and fields up to index 6 are read below.
        // String.split drops trailing empty fields, so an entry must still yield seven fields
        // after splitting.
        final String item = wordList.get(position);

        // Engine setup is asynchronous. The US locale is applied only once onInit is called,
        // whatever status it reports. Every page speaks through the newest engine, so the one it
        // replaces is shut down.
        shutdownSpeech();
        tts = new TextToSpeech(this.context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                tts.setLanguage(Locale.US);
            }

        });

        ImageButton ib = (ImageButton) pageLayout.findViewById(R.id.imageButtonSound);
        ib.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // QUEUE_FLUSH cuts off any speech that is still playing.
                tts.speak(item.split("<>")[0], TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        final ImageButton bookmark = (ImageButton) pageLayout.findViewById(R.id.bookmark);

        // The icon reflects the stored flag when the page is created. Bookmarks are booleans
        // because savePref converts "true" and "false".
        if (PrefsUtils.getBooleanPref(context,"B_" + item.split("<>")[0],"false") == true) {
            bookmark.setImageResource(R.drawable.bookmark);
        }else {
            bookmark.setImageResource(R.drawable.nobookmark);
        }

        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is read again on each tap, so the toggle follows the stored value
                // rather than the icon.
                if (PrefsUtils.getBooleanPref(context,"B_" + item.split("<>")[0],"false") == true) {
                    PrefsUtils.showToast(context, "Removed from bookmark !");
                    PrefsUtils.savePref(context,"B_" + item.split("<>")[0],"false");
                    bookmark.setImageResource(R.drawable.nobookmark);
                }
                else {
                    PrefsUtils.showToast(context, "Added to bookmark !");
                    PrefsUtils.savePref(context,"B_" + item.split("<>")[0],"true");
                    bookmark.setImageResource(R.drawable.bookmark);
                }

            }
        });

        RatingBar ratingBar = (RatingBar) pageLayout.findViewById(R.id.ratingBar1);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Every change is stored, including programmatic ones: setRating below fires this
                // with fromUser false, which re-saves the same value without a toast.
                // String.valueOf(1.5f) gives "1.5", the form the list and details filters match.
                PrefsUtils.savePref(context,"R_" + item.split("<>")[0],String.valueOf(rating));

                if (fromUser) {

                    // Toast bands: below 0.6 none, below 1.1 Easy, below 2.1 Medium, below 3.1
                    // Hard. For example, 1.5 fails the first two tests and shows Medium.
                    if (!(rating < 0.6)) {

                        if (rating < 1.1) {

                            PrefsUtils.showToast(context,"Marked as Easy !");

                        } else if (rating < 2.1) {

                            PrefsUtils.showToast(context,"Marked as Medium !");

                        } else if (rating < 3.1) {

                            PrefsUtils.showToast(context,"Marked as Hard !");

                        }

                    }

                }
            }

        });

        // "null" means the word was never rated, so the bar keeps its layout default.
        if(!PrefsUtils.getStringPref(context,"R_" + item.split("<>")[0]).equals("null")){

            ratingBar.setRating(Float.parseFloat(PrefsUtils.getStringPref(context,"R_" + item.split("<>")[0])));

        }


        ((TextView) pageLayout.findViewById(R.id.word)).setText(item.split("<>")[0]);
        // Empty fields leave the layout's default text. Backslashes are stripped from fields 2 and
        // 3, fields 3 to 6 are rendered as HTML, and fields 4 to 6 are first numbered by
        // AppActions.formatNumberedList.
        if (!item.split("<>")[1].equals(null) && !item.split("<>")[1].equals(""))
            ((TextView) pageLayout.findViewById(R.id.mean)).setText(item.split("<>")[1]);
        if (!item.split("<>")[2].equals(null) && !item.split("<>")[2].equals(""))
            ((TextView) pageLayout.findViewById(R.id.bsentence)).setText(item.split("<>")[2].replace("\\", ""));
        if (!item.split("<>")[3].equals(null) && !item.split("<>")[3].equals(""))
            ((TextView) pageLayout.findViewById(R.id.mnemonic)).setText(Html.fromHtml(item.split("<>")[3].replace("\\", "")));
        if (!item.split("<>")[4].equals(null) && !item.split("<>")[4].equals(""))
            ((TextView) pageLayout.findViewById(R.id.gresynitem)).setText(Html.fromHtml(AppActions.formatNumberedList(item.split("<>")[4])));
        if (!item.split("<>")[5].equals(null) && !item.split("<>")[5].equals(""))
            ((TextView) pageLayout.findViewById(R.id.greantitem)).setText(Html.fromHtml(AppActions.formatNumberedList(item.split("<>")[5])));
        if (!item.split("<>")[6].equals(null) && !item.split("<>")[6].equals(""))
            ((TextView) pageLayout.findViewById(R.id.clgresynitem)).setText(Html.fromHtml(AppActions.formatNumberedList(item.split("<>")[6])));

        // The page is added here and returned as the key object that isViewFromObject compares
        // against.
        container.addView(pageLayout, 0);

        return pageLayout;
    }

    /**
     * Releases the speech engine; the details screen calls this when its view goes away.
     */
    public void shutdownSpeech() {
        // Does nothing before the first page has been created.
        if (tts != null) {
            tts.shutdown();
        }
    }

    @Override
    public int getCount() {
        return wordList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; the speech engine stays alive until shutdownSpeech.
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * No pager state is saved or restored; pages are rebuilt from wordList.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}

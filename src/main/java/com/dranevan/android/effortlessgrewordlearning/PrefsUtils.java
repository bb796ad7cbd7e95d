/*
 * Shared static helpers: toasts, a connectivity check, asset reading, integer parsing, word search
 * and a thin layer over the default SharedPreferences. Every preference key passes through
 * keySuffix before it is stored or looked up. savePref stores "true" and "false" as booleans and
 * any other value as a string, so a key must be read with the matching getter: getBooleanPref or
 * isBookmarked for flags, getStringPref for the rest.
 */
package com.dranevan.android.effortlessgrewordlearning;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public final class PrefsUtils {

    /**
     * Appended to every key written or read here; changing it hides all values stored under the
     * old suffix.
     */
    public static String keySuffix = "_v";

    /**
     * Returns 0 for any input Integer.parseInt rejects, including null and out-of-range numbers.
     */
    public static int parseIntSafe(final String target) {
        int num ;
        try {
            num = Integer.parseInt(target);
        } catch (Error t) {
            num = 0;
        } catch (Exception t) {
            num = 0;
        }
        return num;
    }

    /**
     * Returns words containing the query, ignoring case, in two passes over wordList: first those
     * whose first letter equals the query's, then the rest. Each pass keeps at most size words, so
     * there can be up to 2*size results. Example: query "ab", size 1, list [cab, abet, able] gives
     * [abet, cab]. An empty query returns an empty list.
     */
    public static ArrayList<String> searchWords (ArrayList<String> wordList, String thisString, int size) {
        ArrayList<String> sList = new ArrayList<String>();
        String thisStringLowerCase = thisString.toLowerCase(Locale.getDefault());
        if (thisStringLowerCase.length() == 0)
            return sList;
        int counter = 0;

        for (String word : wordList) {

            if (word.toLowerCase(Locale.getDefault()).contains(thisStringLowerCase) && thisStringLowerCase.charAt(0) == word.toLowerCase(Locale.getDefault()).charAt(0)) {
                if (counter < size)
                    sList.add(word);
                counter++;
            }
        }

        counter = 0;

        for (String word : wordList) {

            if (word.toLowerCase(Locale.getDefault()).contains(thisStringLowerCase) && thisStringLowerCase.charAt(0) != word.toLowerCase(Locale.getDefault()).charAt(0)) {
                if (counter < size)
                    sList.add(word);
                counter++;
            }
        }

        return sList;
    }

    public static void showNetworkError(Context c){
        Toast.makeText(c,"Internet connection Error!",Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context c,String message){
        Toast.makeText(c,message,Toast.LENGTH_SHORT).show();
    }

    public static void savePref(Context c,String key, String value) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Only the exact strings "true" and "false" become booleans. commit writes synchronously
        // before returning.
        if(value.equals("true")){
            editor.putBoolean(key + keySuffix, true);
        }else if(value.equals("false")){
            editor.putBoolean(key + keySuffix, false);
        }else{
            editor.putString(key + keySuffix, value);
        }
        editor.commit();
    }

    public static Boolean getBooleanPref(Context c,String key,String value){
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(c);
        // value is the default when the key is missing; any string other than "true", ignoring
        // case, defaults to false.
        return sharedPrefs.getBoolean(key + keySuffix, Boolean.parseBoolean(value));
    }

    public static String getStringPref(Context c, String key) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(c);
        // The literal string "null" marks a missing key, so callers compare against that text
        // rather than against null.
        return sharedPrefs.getString(key + keySuffix, "null");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {

            // A network that is still connecting counts as available.
            return activeNetworkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    public static Boolean isBookmarked(Context c, String key) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(c);
        return sharedPrefs.getBoolean(key + keySuffix, false);
    }

    public static String readAssetFile(Context c,String f){

        String text = "";

        try {
            InputStream is = c.getAssets().open(f);
            // The buffer is sized from available() and filled by a single read, then decoded with
            // the platform default charset. Any IOException yields "".
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            text = new String(buffer);
        } catch (IOException ex) {
            return "";
        }
        return text;

    }

}

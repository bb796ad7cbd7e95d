/*
 * Holds one word-list row's four strings, set once by the constructor and read only through
 * getters; with no setters, a row never changes after it is built.
 */
package com.dranevan.android.effortlessgrewordlearning;

/**
 * One row of a word list. The id is the string WordAdapter passes as "ID" to WordDetailsFragment,
 * and the tag is the list's filter ("ALL", "EASY", ...). The last argument is unused.
 */
public class Word {

    private String id;
    private String word;
    private String meaning;
    private String tag;

    public Word(String id, String word, String meaning, String tag, String unused) {
        this.id = id;
        this.word = word;
        this.meaning = meaning;
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getTag() {
        return tag;
    }
}

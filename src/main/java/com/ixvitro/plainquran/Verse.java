/*
 * Immutable pair of a verse's number in its chapter and the verse's text.
 */
package com.ixvitro.plainquran;

public class Verse {

    public final int number;
    public final String text;

    public Verse(int number, String text) {
        this.number = number;
        this.text = text;
    }
}

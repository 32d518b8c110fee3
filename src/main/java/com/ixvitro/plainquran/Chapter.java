/*
 * Serves two uses: LoadTask fills every fact field and leaves verses null, while TextLoader fills
 * only number, name and verses.
 */
package com.ixvitro.plainquran;

import java.util.List;

/**
 * One chapter: its facts, read from the chapters.txt asset, or, within a loaded text, its number,
 * name and verses.
 */
public class Chapter {

    public int number;
    public String name;
    public String altName;
    public int verseCount;
    public int order;
    public int rukus;
    public String englishTitle;
    public String type;

    public List<Verse> verses;
}

/*
 * Bundles what the verse list needs for one chapter: the verse count, each selected text's verses
 * paired by index with its file name, and the text size.
 */
package com.ixvitro.plainquran;

import java.util.List;

/**
 * One chapter's verses in every selected text: sourceVerses.get(i) is the text named
 * sourceNames.get(i).
 */
public class ChapterVerses {

    public final int verseCount;
    public final List<List<Verse>> sourceVerses;
    public final List<String> sourceNames;
    public final int textSize;

    public ChapterVerses(int verseCount, List<List<Verse>> sourceVerses, List<String> sourceNames, int textSize) {
        this.verseCount = verseCount;
        this.sourceVerses = sourceVerses;
        this.sourceNames = sourceNames;
        this.textSize = textSize;
    }

    /**
     * How many of the sources are Arabic texts rather than translations.
     */
    public int getQuranTextCount() {
        // Counts by file name. For example, sources [an Arabic file, a translation] give 1, and a
        // name listed twice counts twice.
        int count = 0;
        for (String name : sourceNames) {
            if (QuranResources.fileNames.contains(name)) {
                count++;
            }
        }
        return count;
    }
}

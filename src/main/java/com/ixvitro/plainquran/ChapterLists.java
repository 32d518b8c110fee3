/*
 * Holds the chapter facts that LoadTask reads from chapters.txt, alongside a list of translation
 * entries.
 */
package com.ixvitro.plainquran;

import java.util.ArrayList;
import java.util.List;

public class ChapterLists {

    /** The facts of the 114 chapters, in chapter order. */
    public List<Chapter> chapters = new ArrayList<>();
    public List<HistoryItem> translationEntries = new ArrayList<>();
}

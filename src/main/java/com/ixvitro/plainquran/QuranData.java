/*
 * Holds one complete load. getTexts returns the live list, so changes made through it reach every
 * holder of this QuranData.
 */
package com.ixvitro.plainquran;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything loaded: the chapter facts and the selected texts, Arabic texts before translations.
 */
public class QuranData {

    public List<TextEntry> texts = new ArrayList<>();
    public ChapterLists chapterLists = new ChapterLists();

    public List<TextEntry> getTexts() {
        return texts;
    }
}

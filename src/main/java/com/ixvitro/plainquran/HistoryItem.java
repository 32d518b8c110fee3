package com.ixvitro.plainquran;

/**
 * An entry of ChapterLists.translationEntries. Nothing reads it yet, so it holds nothing.
 */
public class HistoryItem {
}

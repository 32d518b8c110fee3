/*
 * Filled by TextLoader.load, which sets the file name and appends each sura as it is parsed.
 */
package com.ixvitro.plainquran;

import java.util.ArrayList;
import java.util.List;

/**
 * One loaded Quran text or translation: its file name and its chapters in file order.
 */
public class TextEntry {

    public String fileName;
    public List<Chapter> chapters = new ArrayList<>();
}

/*
 * Offers one loading path two ways: call() for ChapterLoader's list of loaders, and the static
 * load() that LoadTask calls directly. load() makes sure the file is on disk, then streams it
 * through an XmlPullParser, building a Chapter per sura and a Verse per aya.
 */
package com.ixvitro.plainquran;

import android.util.Xml;

import com.ixvitro.plainquran.activity.ChapterActivity;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads one Quran text or translation, a Tanzil XML file in the data dir
 * (&lt;quran&gt;&lt;sura index name&gt;&lt;aya index text/&gt;...), downloading it first when it
 * is not there.
 */
public class TextLoader implements Callable<TextEntry> {

    public final String fileName;

    public TextLoader(ChapterActivity activity, String fileName) {
        this.fileName = fileName;
    }

    @Override
    public TextEntry call() throws Exception {
        return load(fileName);
    }

    public static TextEntry load(String fileName) throws Exception {
        File file = new File(App.instance.getDataDirPath() + fileName);
        if (!file.exists()) {
            // The URL is looked up among the Arabic texts first, then among the translations.
            String url = QuranResources.downloadUrls.containsKey(fileName)
                    ? QuranResources.downloadUrls.get(fileName) : QuranResources.translationUrls.get(fileName);
            // A failed download throws, so a missing file is never parsed.
            if (!ChapterActivity.downloadFile(fileName, url)) {
                throw new IOException("Cannot download " + fileName);
            }
        }

        TextEntry text = new TextEntry();
        text.fileName = fileName;
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            Chapter chapter = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only start tags matter; the root element, text and end tags are passed over.
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("sura")) {
                    chapter = new Chapter();
                    // A missing or non-numeric index makes parseInt throw, which fails the whole
                    // text.
                    chapter.number = Integer.parseInt(parser.getAttributeValue(null, "index"));
                    chapter.name = parser.getAttributeValue(null, "name");
                    chapter.verses = new ArrayList<>();
                    text.chapters.add(chapter);
                } else if (parser.getName().equals("aya")) {
                    // Each aya goes to the most recent sura, so verses must follow their sura in
                    // the file.
                    chapter.verses.add(new Verse(Integer.parseInt(parser.getAttributeValue(null, "index")),
                            parser.getAttributeValue(null, "text")));
                }
            }
        }
        return text;
    }
}

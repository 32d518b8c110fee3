/*
 * Immutable description of one translation: its language, its display name and the file it is
 * stored under.
 */
package com.ixvitro.plainquran;

public class TranslationInfo {

    public final String language;
    public final String name;
    public final String fileName;

    public TranslationInfo(String language, String name, String fileName) {
        this.language = language;
        this.name = name;
        this.fileName = fileName;
    }
}

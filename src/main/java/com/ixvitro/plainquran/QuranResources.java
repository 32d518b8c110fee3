/*
 * Builds, once at class load, the fixed catalogs a Quran reader works from: a media type for JSON
 * requests, six Quran text files with download URLs and descriptions, and 113 translations with
 * Tanzil download URLs and language and translator metadata. One static initializer fills every
 * final field in dependency order. Translation URLs are produced by addTranslations, which passes
 * each id through buildTanzilUrl. The translation metadata map then feeds a sorted list of display
 * labels, and a parallel list of file names is resolved back from those labels. Nothing changes
 * after initialization except typefaces, the only non-final field, which the initializer leaves
 * null.
 */
package com.ixvitro.plainquran;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * All members are static, and the JVM runs the static block once, the first time any of them is
 * used, including a call to buildTanzilUrl, so every catalog below is complete before any caller
 * can read it.
 */
public class QuranResources {

    /**
     * Null if the media type string fails to parse, because the initializer swallows that
     * exception rather than failing class loading.
     */
    public static final MediaType jsonMediaType;
    /**
     * Six Quran text files, in the same order as descriptions, so position i in one list matches
     * position i in the other.
     */
    public static final List<String> fileNames;
    /**
     * Keyed by exactly the six names in fileNames; looking up any other name returns null.
     */
    public static final Map<String, String> downloadUrls;
    /**
     * Index-aligned with fileNames: entry 0 describes quran-simple-enhanced.xml and entry 5
     * describes quran-uthmani-min.xml, so edits to either list must keep both orders matching.
     */
    public static final List<String> descriptions;
    /**
     * Translation file name to Tanzil download URL, 113 entries built by addTranslations plus one
     * direct put.
     */
    public static final Map<String, String> translationUrls;
    /**
     * Keyed by translation file name; in every entry the value's fileName equals its key, and the
     * same 113 keys as translationUrls are present.
     */
    public static final Map<String, TranslationInfo> translationInfo;
    /**
     * Each label has the form "language - name", sorted, so a list position here is the handle a
     * picker uses to find the file in translationFiles.
     */
    public static final List<String> translationLabels;
    /**
     * Same length and order as translationLabels: the file at index i belongs to the label at
     * index i.
     */
    public static final List<String> translationFiles;
    /**
     * The initializer never assigns this field, so it reads null until some caller stores a map in
     * it.
     */
    public static Map<String, Typeface> typefaces;

    static {
        // A temporary is needed because a static final field must be definitely assigned exactly
        // once, and assigning it both in the try and in the catch would not compile.
        MediaType parsedJsonMediaType = null;
        try {
            // MediaType.get throws IllegalArgumentException on a malformed string; catching it
            // keeps a bad constant from aborting class initialization, which would otherwise make
            // every later use of the class fail.
            parsedJsonMediaType = MediaType.get("application/json; charset=utf-8");
        } catch (IllegalArgumentException ignored) {
        }
        // Either the parsed type or null; no other outcome reaches this line.
        jsonMediaType = parsedJsonMediaType;

        // Arrays.asList is fixed-size and the unmodifiable wrapper also blocks set, so callers
        // cannot alter the list.
        fileNames = Collections.unmodifiableList(Arrays.asList("quran-simple-enhanced.xml", "quran-simple.xml", "quran-simple-min.xml", "quran-simple-clean.xml", "quran-uthmani.xml", "quran-uthmani-min.xml"));

        // Built as a plain HashMap and wrapped only after the last put, because the unmodifiable
        // view rejects writes.
        Map<String, String> downloadUrlsMap = new HashMap<>();
        downloadUrlsMap.put("quran-simple-enhanced.xml", "https://files.example/quran-simple-enhanced.xml");
        downloadUrlsMap.put("quran-simple.xml", "https://files.example/quran-simple.xml");
        downloadUrlsMap.put("quran-simple-min.xml", "https://files.example/quran-simple-min.xml");
        downloadUrlsMap.put("quran-simple-clean.xml", "https://files.example/quran-simple-clean.xml");
        downloadUrlsMap.put("quran-uthmani.xml", "https://files.example/quran-uthmani.xml");
        downloadUrlsMap.put("quran-uthmani-min.xml", "https://files.example/quran-uthmani-min.xml");
        // The wrapper is a read-only view over the local map; since no other reference to that map
        // survives this block, the contents are fixed from here on.
        downloadUrls = Collections.unmodifiableMap(downloadUrlsMap);

        // Six descriptions whose order must track fileNames, since nothing in the code pairs them
        // by key.
        descriptions = Collections.unmodifiableList(Arrays.asList("Simple Enhanced - text with Ikhfa and Idgham demonstration", "Simple - Imlaei text", "Simple Minimal - text with a minimal number of diacritics and symbols", "Simple Clean - text without any diacritics or symbols", "Uthmani - text as in Madina Mushaf", "Uthmani Minimal - text with a minimal number of diacritics and symbols"));

        // Created here but not filled until after the URL map is frozen; the two maps are built
        // separately, so adding a translation means adding a put in both places to give it a URL
        // and a label.
        Map<String, TranslationInfo> techInfoMap = new HashMap<>();

        // A later put with an existing key would overwrite the earlier URL, so each file name
        // appears once across all the calls below.
        Map<String, String> translationUrlsMap = new HashMap<>();
        addTranslations("en.sahih.xml", translationUrlsMap, "en.sahih.xml", "en.pickthall.xml", "en.pickthall.xml", "en.shakir.xml", "en.shakir.xml", "bn.bengali.xml", "bn.bengali.xml");
        addTranslations("bn.hoque.xml", translationUrlsMap, "bn.hoque.xml", "sq.nahi.xml", "sq.nahi.xml", "sq.mehdiu.xml", "sq.mehdiu.xml", "sq.ahmeti.xml", "sq.ahmeti.xml");
        addTranslations("ber.mensur.xml", translationUrlsMap, "ber.mensur.xml", "ar.jalalayn.xml", "ar.jalalayn.xml", "ar.muyassar.xml", "ar.muyassar.xml", "am.sadiq.xml", "am.sadiq.xml");
        addTranslations("az.mammadaliyev.xml", translationUrlsMap, "az.mammadaliyev.xml", "az.musayev.xml", "az.musayev.xml", "bs.korkut.xml", "bs.korkut.xml", "bs.mlivo.xml", "bs.mlivo.xml");
        addTranslations("bg.theophanov.xml", translationUrlsMap, "bg.theophanov.xml", "zh.jian.xml", "zh.jian.xml", "zh.majian.xml", "zh.majian.xml", "cs.hrbek.xml", "cs.hrbek.xml");
        addTranslations("cs.nykl.xml", translationUrlsMap, "cs.nykl.xml", "dv.divehi.xml", "dv.divehi.xml", "nl.keyzer.xml", "nl.keyzer.xml", "nl.leemhuis.xml", "nl.leemhuis.xml");
        addTranslations("nl.siregar.xml", translationUrlsMap, "nl.siregar.xml", "en.ahmedali.xml", "en.ahmedali.xml", "en.ahmedraza.xml", "en.ahmedraza.xml", "en.arberry.xml", "en.arberry.xml");
        addTranslations("en.daryabadi.xml", translationUrlsMap, "en.daryabadi.xml", "en.hilali.xml", "en.hilali.xml", "en.itani.xml", "en.itani.xml", "en.maududi.xml", "en.maududi.xml");
        addTranslations("en.mubarakpuri.xml", translationUrlsMap, "en.mubarakpuri.xml", "en.qarai.xml", "en.qarai.xml", "en.qaribullah.xml", "en.qaribullah.xml", "en.sarwar.xml", "en.sarwar.xml");
        addTranslations("en.transliteration.xml", translationUrlsMap, "en.transliteration.xml", "en.wahiduddin.xml", "en.wahiduddin.xml", "en.yusufali.xml", "en.yusufali.xml", "fr.hamidullah.xml", "fr.hamidullah.xml");
        addTranslations("de.aburida.xml", translationUrlsMap, "de.aburida.xml", "de.bubenheim.xml", "de.bubenheim.xml", "de.khoury.xml", "de.khoury.xml", "de.zaidan.xml", "de.zaidan.xml");
        addTranslations("ha.gumi.xml", translationUrlsMap, "ha.gumi.xml", "hi.farooq.xml", "hi.farooq.xml", "hi.hindi.xml", "hi.hindi.xml", "id.indonesian.xml", "id.indonesian.xml");
        addTranslations("id.muntakhab.xml", translationUrlsMap, "id.muntakhab.xml", "id.jalalayn.xml", "id.jalalayn.xml", "it.piccardo.xml", "it.piccardo.xml", "ja.japanese.xml", "ja.japanese.xml");
        addTranslations("ko.korean.xml", translationUrlsMap, "ko.korean.xml", "ku.asan.xml", "ku.asan.xml", "ms.basmeih.xml", "ms.basmeih.xml", "ml.abdulhameed.xml", "ml.abdulhameed.xml");
        addTranslations("ml.karakunnu.xml", translationUrlsMap, "ml.karakunnu.xml", "no.berg.xml", "no.berg.xml", "ps.abdulwali.xml", "ps.abdulwali.xml", "fa.ansarian.xml", "fa.ansarian.xml");
        addTranslations("fa.ayati.xml", translationUrlsMap, "fa.ayati.xml", "fa.bahrampour.xml", "fa.bahrampour.xml", "fa.gharaati.xml", "fa.gharaati.xml", "fa.ghomshei.xml", "fa.ghomshei.xml");
        addTranslations("fa.khorramdel.xml", translationUrlsMap, "fa.khorramdel.xml", "fa.khorramshahi.xml", "fa.khorramshahi.xml", "fa.sadeqi.xml", "fa.sadeqi.xml", "fa.fooladvand.xml", "fa.fooladvand.xml");
        addTranslations("fa.mojtabavi.xml", translationUrlsMap, "fa.mojtabavi.xml", "fa.moezzi.xml", "fa.moezzi.xml", "fa.makarem.xml", "fa.makarem.xml", "pl.bielawskiego.xml", "pl.bielawskiego.xml");
        addTranslations("pt.elhayek.xml", translationUrlsMap, "pt.elhayek.xml", "ro.grigore.xml", "ro.grigore.xml", "ru.abuadel.xml", "ru.abuadel.xml", "ru.muntahab.xml", "ru.muntahab.xml");
        addTranslations("ru.krachkovsky.xml", translationUrlsMap, "ru.krachkovsky.xml", "ru.kuliev.xml", "ru.kuliev.xml", "ru.kuliev-alsaadi.xml", "ru.kuliev-alsaadi.xml", "ru.osmanov.xml", "ru.osmanov.xml");
        addTranslations("ru.porokhova.xml", translationUrlsMap, "ru.porokhova.xml", "ru.sablukov.xml", "ru.sablukov.xml", "sd.amroti.xml", "sd.amroti.xml", "so.abduh.xml", "so.abduh.xml");
        addTranslations("es.bornez.xml", translationUrlsMap, "es.bornez.xml", "es.cortes.xml", "es.cortes.xml", "es.garcia.xml", "es.garcia.xml", "sw.barwani.xml", "sw.barwani.xml");
        addTranslations("sv.bernstrom.xml", translationUrlsMap, "sv.bernstrom.xml", "tg.ayati.xml", "tg.ayati.xml", "ta.tamil.xml", "ta.tamil.xml", "tt.nugman.xml", "tt.nugman.xml");
        addTranslations("th.thai.xml", translationUrlsMap, "th.thai.xml", "tr.golpinarli.xml", "tr.golpinarli.xml", "tr.bulac.xml", "tr.bulac.xml", "tr.transliteration.xml", "tr.transliteration.xml");
        addTranslations("tr.diyanet.xml", translationUrlsMap, "tr.diyanet.xml", "tr.vakfi.xml", "tr.vakfi.xml", "tr.yuksel.xml", "tr.yuksel.xml", "tr.yazir.xml", "tr.yazir.xml");
        addTranslations("tr.ozturk.xml", translationUrlsMap, "tr.ozturk.xml", "tr.yildirim.xml", "tr.yildirim.xml", "tr.ates.xml", "tr.ates.xml", "ur.maududi.xml", "ur.maududi.xml");
        addTranslations("ur.kanzuliman.xml", translationUrlsMap, "ur.kanzuliman.xml", "ur.ahmedali.xml", "ur.ahmedali.xml", "ur.jalandhry.xml", "ur.jalandhry.xml", "ur.qadri.xml", "ur.qadri.xml");
        addTranslations("ur.jawadi.xml", translationUrlsMap, "ur.jawadi.xml", "ur.junagarhi.xml", "ur.junagarhi.xml", "ur.najafi.xml", "ur.najafi.xml", "ug.saleh.xml", "ug.saleh.xml");

        // The 113th translation gets its own put because addTranslations accepts exactly four
        // pairs and 113 is not a multiple of four.
        translationUrlsMap.put("uz.sodik.xml", buildTanzilUrl("uz.sodik.xml"));
        // Frozen only after the last put; any put moved below this line would go into a map
        // nothing reads.
        translationUrls = Collections.unmodifiableMap(translationUrlsMap);

        // Each key repeats the last constructor argument, and that argument is what the file-name
        // lookup further down returns through info.fileName.
        techInfoMap.put("en.sahih.xml", new TranslationInfo("English", "Saheeh International", "en.sahih.xml"));
        techInfoMap.put("en.pickthall.xml", new TranslationInfo("English", "Mohammed Marmaduke William Pickthall", "en.pickthall.xml"));
        techInfoMap.put("en.shakir.xml", new TranslationInfo("English", "Mohammad Habib Shakir", "en.shakir.xml"));
        techInfoMap.put("bn.bengali.xml", new TranslationInfo("Bengali", "Muhiuddin Khan", "bn.bengali.xml"));
        techInfoMap.put("bn.hoque.xml", new TranslationInfo("Bengali", "Zohurul Hoque", "bn.hoque.xml"));
        techInfoMap.put("sq.nahi.xml", new TranslationInfo("Albanian", "Hasan Efendi Nahi", "sq.nahi.xml"));
        techInfoMap.put("sq.mehdiu.xml", new TranslationInfo("Albanian", "Feti Mehdiu", "sq.mehdiu.xml"));
        techInfoMap.put("sq.ahmeti.xml", new TranslationInfo("Albanian", "Sherif Ahmeti", "sq.ahmeti.xml"));
        techInfoMap.put("ber.mensur.xml", new TranslationInfo("Amazigh", "Ramdane At Mansour", "ber.mensur.xml"));
        techInfoMap.put("ar.jalalayn.xml", new TranslationInfo("Arabic", "Jalal ad-Din al-Mahalli and Jalal ad-Din as-Suyuti", "ar.jalalayn.xml"));
        techInfoMap.put("ar.muyassar.xml", new TranslationInfo("Arabic", "King Fahad Quran Complex", "ar.muyassar.xml"));
        techInfoMap.put("am.sadiq.xml", new TranslationInfo("Amharic", "Muhammed Sadiq and Muhammed Sani Habib", "am.sadiq.xml"));
        techInfoMap.put("az.mammadaliyev.xml", new TranslationInfo("Azerbaijani", "Vasim Mammadaliyev and Ziya Bunyadov", "az.mammadaliyev.xml"));
        techInfoMap.put("az.musayev.xml", new TranslationInfo("Azerbaijani", "Alikhan Musayev", "az.musayev.xml"));
        techInfoMap.put("bs.korkut.xml", new TranslationInfo("Bosnian", "Besim Korkut", "bs.korkut.xml"));
        techInfoMap.put("bs.mlivo.xml", new TranslationInfo("Bosnian", "Mustafa Mlivo", "bs.mlivo.xml"));
        techInfoMap.put("bg.theophanov.xml", new TranslationInfo("Bulgarian", "Tzvetan Theophanov", "bg.theophanov.xml"));
        techInfoMap.put("zh.jian.xml", new TranslationInfo("Chinese", "Ma Jian", "zh.jian.xml"));
        techInfoMap.put("zh.majian.xml", new TranslationInfo("Chinese", "Ma Jian (Traditional)", "zh.majian.xml"));
        techInfoMap.put("cs.hrbek.xml", new TranslationInfo("Czech", "Preklad I. Hrbek", "cs.hrbek.xml"));
        techInfoMap.put("cs.nykl.xml", new TranslationInfo("Czech", "A. R. Nykl", "cs.nykl.xml"));
        techInfoMap.put("dv.divehi.xml", new TranslationInfo("Divehi", "Office of the President of Maldives", "dv.divehi.xml"));
        techInfoMap.put("nl.keyzer.xml", new TranslationInfo("Dutch", "Salomo Keyzer", "nl.keyzer.xml"));
        techInfoMap.put("nl.leemhuis.xml", new TranslationInfo("Dutch", "Fred Leemhuis", "nl.leemhuis.xml"));
        techInfoMap.put("nl.siregar.xml", new TranslationInfo("Dutch", "Sofian S. Siregar", "nl.siregar.xml"));
        techInfoMap.put("en.ahmedali.xml", new TranslationInfo("English", "Ahmed Ali", "en.ahmedali.xml"));
        techInfoMap.put("en.ahmedraza.xml", new TranslationInfo("English", "Ahmed Raza Khan", "en.ahmedraza.xml"));
        techInfoMap.put("en.arberry.xml", new TranslationInfo("English", "A. J. Arberry", "en.arberry.xml"));
        techInfoMap.put("en.daryabadi.xml", new TranslationInfo("English", "Abdul Majid Daryabadi", "en.daryabadi.xml"));
        techInfoMap.put("en.hilali.xml", new TranslationInfo("English", "Muhammad Taqi-ud-Din al-Hilali and Muhammad Muhsin Khan", "en.hilali.xml"));
        techInfoMap.put("en.itani.xml", new TranslationInfo("English", "Talal Itani", "en.itani.xml"));
        techInfoMap.put("en.maududi.xml", new TranslationInfo("English", "Abul Ala Maududi", "en.maududi.xml"));
        techInfoMap.put("en.mubarakpuri.xml", new TranslationInfo("English", "Safi-ur-Rahman al-Mubarakpuri", "en.mubarakpuri.xml"));
        techInfoMap.put("en.qarai.xml", new TranslationInfo("English", "Ali Quli Qarai", "en.qarai.xml"));
        techInfoMap.put("en.qaribullah.xml", new TranslationInfo("English", "Hasan al-Fatih Qaribullah and Ahmad Darwish", "en.qaribullah.xml"));
        techInfoMap.put("en.sarwar.xml", new TranslationInfo("English", "Muhammad Sarwar", "en.sarwar.xml"));
        techInfoMap.put("en.transliteration.xml", new TranslationInfo("English", "English Transliteration", "en.transliteration.xml"));
        techInfoMap.put("en.wahiduddin.xml", new TranslationInfo("English", "Wahiduddin Khan", "en.wahiduddin.xml"));
        techInfoMap.put("en.yusufali.xml", new TranslationInfo("English", "Abdullah Yusuf Ali", "en.yusufali.xml"));
        techInfoMap.put("fr.hamidullah.xml", new TranslationInfo("French", "Muhammad Hamidullah", "fr.hamidullah.xml"));
        techInfoMap.put("de.aburida.xml", new TranslationInfo("German", "Abu Rida Muhammad ibn Ahmad ibn Rassoul", "de.aburida.xml"));
        techInfoMap.put("de.bubenheim.xml", new TranslationInfo("German", "A. S. F. Bubenheim and N. Elyas", "de.bubenheim.xml"));
        techInfoMap.put("de.khoury.xml", new TranslationInfo("German", "Adel Theodor Khoury", "de.khoury.xml"));
        techInfoMap.put("de.zaidan.xml", new TranslationInfo("German", "Amir Zaidan", "de.zaidan.xml"));
        techInfoMap.put("ha.gumi.xml", new TranslationInfo("Hausa", "Abubakar Mahmoud Gumi", "ha.gumi.xml"));
        techInfoMap.put("hi.farooq.xml", new TranslationInfo("Hindi", "Muhammad Farooq Khan and Muhammad Ahmed", "hi.farooq.xml"));
        techInfoMap.put("hi.hindi.xml", new TranslationInfo("Hindi", "Suhel Farooq Khan and Saifur Rahman Nadwi", "hi.hindi.xml"));
        techInfoMap.put("id.indonesian.xml", new TranslationInfo("Indonesian", "Indonesian Ministry of Religious Affairs", "id.indonesian.xml"));
        techInfoMap.put("id.muntakhab.xml", new TranslationInfo("Indonesian", "Muhammad Quraish Shihab et al.", "id.muntakhab.xml"));
        techInfoMap.put("id.jalalayn.xml", new TranslationInfo("Indonesian", "Jalal ad-Din al-Mahalli and Jalal ad-Din as-Suyuti", "id.jalalayn.xml"));
        techInfoMap.put("it.piccardo.xml", new TranslationInfo("Italian", "Hamza Roberto Piccardo", "it.piccardo.xml"));
        techInfoMap.put("ja.japanese.xml", new TranslationInfo("Japanese", "Translator unknown", "ja.japanese.xml"));
        techInfoMap.put("ko.korean.xml", new TranslationInfo("Korean", "Translator unknown", "ko.korean.xml"));
        techInfoMap.put("ku.asan.xml", new TranslationInfo("Kurdish", "Burhan Muhammad-Amin", "ku.asan.xml"));
        techInfoMap.put("ms.basmeih.xml", new TranslationInfo("Malay", "Abdullah Muhammad Basmeih", "ms.basmeih.xml"));
        techInfoMap.put("ml.abdulhameed.xml", new TranslationInfo("Malayalam", "Cheriyamundam Abdul Hameed and Kunhi Mohammed Parappoor", "ml.abdulhameed.xml"));
        techInfoMap.put("ml.karakunnu.xml", new TranslationInfo("Malayalam", "Muhammad Karakunnu and Vanidas Elayavoor", "ml.karakunnu.xml"));
        techInfoMap.put("no.berg.xml", new TranslationInfo("Norwegian", "Einar Berg", "no.berg.xml"));
        techInfoMap.put("ps.abdulwali.xml", new TranslationInfo("Pashto", "Abdulwali Khan", "ps.abdulwali.xml"));
        techInfoMap.put("fa.ansarian.xml", new TranslationInfo("Persian", "Hussain Ansarian", "fa.ansarian.xml"));
        techInfoMap.put("fa.ayati.xml", new TranslationInfo("Persian", "AbdolMohammad Ayati", "fa.ayati.xml"));
        techInfoMap.put("fa.bahrampour.xml", new TranslationInfo("Persian", "Abolfazl Bahrampour", "fa.bahrampour.xml"));
        techInfoMap.put("fa.gharaati.xml", new TranslationInfo("Persian", "Mohsen Gharaati", "fa.gharaati.xml"));
        techInfoMap.put("fa.ghomshei.xml", new TranslationInfo("Persian", "Mahdi Elahi Ghomshei", "fa.ghomshei.xml"));
        techInfoMap.put("fa.khorramdel.xml", new TranslationInfo("Persian", "Mostafa Khorramdel", "fa.khorramdel.xml"));
        techInfoMap.put("fa.khorramshahi.xml", new TranslationInfo("Persian", "Baha'oddin Khorramshahi", "fa.khorramshahi.xml"));
        techInfoMap.put("fa.sadeqi.xml", new TranslationInfo("Persian", "Mohammad Sadeqi Tehrani", "fa.sadeqi.xml"));
        techInfoMap.put("fa.fooladvand.xml", new TranslationInfo("Persian", "Mohammad Mahdi Fooladvand", "fa.fooladvand.xml"));
        techInfoMap.put("fa.mojtabavi.xml", new TranslationInfo("Persian", "Sayyed Jalaloddin Mojtabavi", "fa.mojtabavi.xml"));
        techInfoMap.put("fa.moezzi.xml", new TranslationInfo("Persian", "Mohammad Kazem Moezzi", "fa.moezzi.xml"));
        techInfoMap.put("fa.makarem.xml", new TranslationInfo("Persian", "Naser Makarem Shirazi", "fa.makarem.xml"));
        techInfoMap.put("pl.bielawskiego.xml", new TranslationInfo("Polish", "J\u00f3zefa Bielawskiego", "pl.bielawskiego.xml"));
        techInfoMap.put("pt.elhayek.xml", new TranslationInfo("Portuguese", "Samir El-Hayek", "pt.elhayek.xml"));
        techInfoMap.put("ro.grigore.xml", new TranslationInfo("Romanian", "George Grigore", "ro.grigore.xml"));
        techInfoMap.put("ru.abuadel.xml", new TranslationInfo("Russian", "Abu Adel", "ru.abuadel.xml"));
        techInfoMap.put("ru.muntahab.xml", new TranslationInfo("Russian", "Ministry of Awqaf, Egypt", "ru.muntahab.xml"));
        techInfoMap.put("ru.krachkovsky.xml", new TranslationInfo("Russian", "Ignaty Yulianovich Krachkovsky", "ru.krachkovsky.xml"));
        techInfoMap.put("ru.kuliev.xml", new TranslationInfo("Russian", "Elmir Kuliev", "ru.kuliev.xml"));
        techInfoMap.put("ru.kuliev-alsaadi.xml", new TranslationInfo("Russian", "Elmir Kuliev (with Abd ar-Rahman as-Saadi's commentaries)", "ru.kuliev-alsaadi.xml"));
        techInfoMap.put("ru.osmanov.xml", new TranslationInfo("Russian", "Magomed-Nuri Osmanovich Osmanov", "ru.osmanov.xml"));
        techInfoMap.put("ru.porokhova.xml", new TranslationInfo("Russian", "V. Porokhova", "ru.porokhova.xml"));
        techInfoMap.put("ru.sablukov.xml", new TranslationInfo("Russian", "Gordy Semyonovich Sablukov", "ru.sablukov.xml"));
        techInfoMap.put("sd.amroti.xml", new TranslationInfo("Sindhi", "Taj Mehmood Amroti", "sd.amroti.xml"));
        techInfoMap.put("so.abduh.xml", new TranslationInfo("Somali", "Mahmud Muhammad Abduh", "so.abduh.xml"));
        techInfoMap.put("es.bornez.xml", new TranslationInfo("Spanish", "Ra\u00fal Gonz\u00e1lez B\u00f3rnez", "es.bornez.xml"));
        techInfoMap.put("es.cortes.xml", new TranslationInfo("Spanish", "Julio Cortes", "es.cortes.xml"));
        techInfoMap.put("es.garcia.xml", new TranslationInfo("Spanish", "Muhammad Isa Garc\u00eda", "es.garcia.xml"));
        techInfoMap.put("sw.barwani.xml", new TranslationInfo("Swahili", "Ali Muhsin Al-Barwani", "sw.barwani.xml"));
        techInfoMap.put("sv.bernstrom.xml", new TranslationInfo("Swedish", "Knut Bernstr\u00f6m", "sv.bernstrom.xml"));
        techInfoMap.put("tg.ayati.xml", new TranslationInfo("Tajik", "AbdolMohammad Ayati", "tg.ayati.xml"));
        techInfoMap.put("ta.tamil.xml", new TranslationInfo("Tamil", "Jan Turst Foundation", "ta.tamil.xml"));
        techInfoMap.put("tt.nugman.xml", new TranslationInfo("Tatar", "Yakub Ibn Nugman", "tt.nugman.xml"));
        techInfoMap.put("th.thai.xml", new TranslationInfo("Thai", "King Fahad Quran Complex", "th.thai.xml"));
        techInfoMap.put("tr.golpinarli.xml", new TranslationInfo("Turkish", "Abdulbaki Golpinarli", "tr.golpinarli.xml"));
        techInfoMap.put("tr.bulac.xml", new TranslationInfo("Turkish", "Al\u0130 Bula\u00e7", "tr.bulac.xml"));
        techInfoMap.put("tr.transliteration.xml", new TranslationInfo("Turkish", "Muhammet Abay", "tr.transliteration.xml"));
        techInfoMap.put("tr.diyanet.xml", new TranslationInfo("Turkish", "Diyanet Isleri", "tr.diyanet.xml"));
        techInfoMap.put("tr.vakfi.xml", new TranslationInfo("Turkish", "Diyanet Vakfi", "tr.vakfi.xml"));
        techInfoMap.put("tr.yuksel.xml", new TranslationInfo("Turkish", "Edip Y\u00fcksel", "tr.yuksel.xml"));
        techInfoMap.put("tr.yazir.xml", new TranslationInfo("Turkish", "Elmalili Hamdi Yazir", "tr.yazir.xml"));
        techInfoMap.put("tr.ozturk.xml", new TranslationInfo("Turkish", "Yasar Nuri Ozturk", "tr.ozturk.xml"));
        techInfoMap.put("tr.yildirim.xml", new TranslationInfo("Turkish", "Suat Yildirim", "tr.yildirim.xml"));
        techInfoMap.put("tr.ates.xml", new TranslationInfo("Turkish", "Suleyman Ates", "tr.ates.xml"));
        techInfoMap.put("ur.maududi.xml", new TranslationInfo("Urdu", "Abul A'ala Maududi", "ur.maududi.xml"));
        techInfoMap.put("ur.kanzuliman.xml", new TranslationInfo("Urdu", "Ahmed Raza Khan", "ur.kanzuliman.xml"));
        techInfoMap.put("ur.ahmedali.xml", new TranslationInfo("Urdu", "Ahmed Ali", "ur.ahmedali.xml"));
        techInfoMap.put("ur.jalandhry.xml", new TranslationInfo("Urdu", "Fateh Muhammad Jalandhry", "ur.jalandhry.xml"));
        techInfoMap.put("ur.qadri.xml", new TranslationInfo("Urdu", "Tahir ul Qadri", "ur.qadri.xml"));
        techInfoMap.put("ur.jawadi.xml", new TranslationInfo("Urdu", "Syed Zeeshan Haider Jawadi", "ur.jawadi.xml"));
        techInfoMap.put("ur.junagarhi.xml", new TranslationInfo("Urdu", "Muhammad Junagarhi", "ur.junagarhi.xml"));
        techInfoMap.put("ur.najafi.xml", new TranslationInfo("Urdu", "Muhammad Hussain Najafi ", "ur.najafi.xml"));
        techInfoMap.put("ug.saleh.xml", new TranslationInfo("Uyghur", "Muhammad Saleh", "ug.saleh.xml"));
        techInfoMap.put("uz.sodik.xml", new TranslationInfo("Uzbek", "Muhammad Sodik Muhammad Yusuf", "uz.sodik.xml"));

        // Must be assigned before the label blocks run, since both of them iterate this map's
        // values.
        translationInfo = Collections.unmodifiableMap(techInfoMap);

        {
            // One label per metadata entry, so the list always has as many entries as
            // translationInfo, 113 here.
            List<String> labels = new ArrayList<>();
            for (TranslationInfo info : translationInfo.values()) {
                // Example: the "en.sahih.xml" entry yields "English - Saheeh International"; two
                // entries with the same language and name would yield identical labels, and the
                // list keeps both.
                labels.add(info.language + " - " + info.name);
            }
            // HashMap iteration order is unspecified, so sorting is what gives the labels a stable
            // order; String ordering is case-sensitive, putting "Albanian - ..." before "Amazigh -
            // ..." before "Amharic - ...".
            Collections.sort(labels);
            // Assigned before the next block because that block loops over this field, and a final
            // static field read before assignment would fail to compile.
            translationLabels = Collections.unmodifiableList(labels);
        }

        {
            // File name for each sorted label, in the same order (null if none matches)
            List<String> filenames = new ArrayList<>();
            for (String label : translationLabels) {
                // Splits at the first " - ", which recovers the parts only while no language
                // contains " - "; a translator name may contain it, since everything after the
                // first separator is kept.
                int dash = label.indexOf(" - ");
                // For "Urdu - Ahmed Ali", dash is 4, so language is "Urdu".
                String language = label.substring(0, dash);
                // Skips the three separator characters: substring(7) of "Urdu - Ahmed Ali" gives
                // "Ahmed Ali", which finds "ur.ahmedali.xml" rather than the English
                // "en.ahmedali.xml" because the language must also match.
                String name = label.substring(dash + 3);

                // Stays null only if no entry matches both parts; since every label came from an
                // entry, that happens only when the split above misreads a label.
                String filename = null;
                for (TranslationInfo info : translationInfo.values()) {
                    // Matching on both fields matters because several translators appear under two
                    // languages, such as "Ahmed Raza Khan" for English and Urdu or "AbdolMohammad
                    // Ayati" for Persian and Tajik.
                    if (info.name.equals(name) && info.language.equals(language)) {
                        filename = info.fileName;
                        break;
                    }
                }

                // Added even when null so indices stay aligned with translationLabels.
                filenames.add(filename);
            }
            // The nested search costs about 113 by 113 comparisons, which runs once during class
            // initialization.
            translationFiles = Collections.unmodifiableList(filenames);
        }
    }

    // Maps each file name to the Tanzil download URL built from its paired id.
    private static void addTranslations(String id1, Map<String, String> translationUrlsMap, String file1, String id2, String file2, String id3, String file3, String id4, String file4) {
        // Each URL depends only on its id; the file argument is used only as the key, so an id and
        // file that differ would store one file under another id's URL.
        translationUrlsMap.put(file1, buildTanzilUrl(id1));
        translationUrlsMap.put(file2, buildTanzilUrl(id2));
        translationUrlsMap.put(file3, buildTanzilUrl(id3));
        translationUrlsMap.put(file4, buildTanzilUrl(id4));
    }

    /**
     * Turns a file name into a Tanzil download URL by dropping ".xml" and adding a fixed query;
     * public, so callers outside the static block can build URLs too.
     */
    public static String buildTanzilUrl(String fileName) {
        // replaceAll treats its first argument as a regular expression, so the dot matches any
        // character and every match in the name is removed, not just a trailing suffix;
        // "tr.transliteration.xml" becomes transID=tr.transliteration.
        return "https://tanzil.net/trans/?transID=" + fileName.replaceAll(".xml", "") + "&type=xml";
    }

}

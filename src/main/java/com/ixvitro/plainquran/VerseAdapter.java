/*
 * Binds each verse position to a row that stacks one text view per loaded source, in source order.
 * onCreateViewHolder builds the stack once per row. It puts a bold label view before a source's
 * text when more than one source of that kind (Quran text or other data) is loaded.
 * onBindViewHolder then walks the same children, filling labels with a source name and text views
 * with that source's verse at the row position. The tags set at creation tell the two kinds of
 * view apart.
 */
package com.ixvitro.plainquran;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

public class VerseAdapter extends RecyclerView.Adapter {
    public ChapterVerses verseData;

    public VerseAdapter(ChapterVerses verseData) {

        this.verseData = verseData;

    }

    @Override
    public int getItemCount() {

        // Each source's verse list is indexed by adapter position, so every list in sourceVerses
        // needs at least verseCount entries.
        return verseData.verseCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VerseViewHolder verseHolder = (VerseViewHolder) holder;

        int verseIndex = 0;
        // counter indexes sourceVerses and advances only on verse views, so the label views
        // inserted at creation don't shift it; both loops visit sources in the same order.
        int counter = 0;
        // Starts at child 1, so the container's first child is never rebound here.
        for (int i = 1; i < verseHolder.containerView.getChildCount(); i++) {

            TextView tv = (TextView) verseHolder.containerView.getChildAt(i);

            String id = (String) tv.getTag();

            boolean notEmpty = (id != null && id.trim().length() != 0);

            // Views tagged "<file>_source" show the name of the source file instead of verse text
            if (notEmpty && !id.contains("_source")) {

                Verse verse = verseData.sourceVerses.get(counter).get(position);

                // The row number comes from the first source's verse at this position; later
                // sources don't change it.
                if (verseIndex == 0) {

                    verseIndex = verse.number;

                }

                if (id.equals("en.transliteration.xml")) {

                    // The transliteration source holds HTML markup, so it is parsed with flags 0;
                    // every other source is set as plain text.
                    tv.setText(HtmlCompat.fromHtml(verse.text, 0));

                } else {

                    tv.setText(verse.text);

                }

                counter++;

            } else {

                // A tag of "quran-simple.xml_source" yields "quran-simple" and then shows
                // "simple". Other files are looked up in translationInfo by their full file name.
                // Cutting at the first underscore requires file names that contain none.
                final String sourceName = id.split("_")[0].replace(".xml", "");

                if (sourceName.contains("quran-")) {

                    tv.setText(sourceName.replace("quran-", ""));

                } else {

                    tv.setText(QuranResources.translationInfo.get(id.split("_")[0]).name);

                }
            }
        }

        // If no verse view was bound, this shows 0.
        verseHolder.verseIndexView.setText(String.valueOf(verseIndex));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        View verseView = inflater.inflate(R.layout.row_verse, parent, false);

        LinearLayout containerView = verseView.findViewById(R.id.container_verse);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        final boolean showQuranFileInfo = verseData.getQuranTextCount() > 1;
        // Example: with two Quran texts and one translation, Quran labels are shown and the
        // translation gets none, since a single data source needs no label.
        final boolean showDataFileInfo = verseData.sourceNames.size() - verseData.getQuranTextCount() > 1;

        for (int i = 0; i < verseData.sourceVerses.size(); i++) {

            String id = verseData.sourceNames.get(i);

            boolean isQuranText = QuranResources.fileNames.contains(verseData.sourceNames.get(i));

            TextView tv = new TextView(context);

            tv.setLayoutParams(layoutParams);

            tv.setPadding(0, 16, 0, 0);

            tv.setGravity(Gravity.CENTER);

            if (isQuranText) {

                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, verseData.textSize);
                tv.setTypeface(QuranResources.typefaces.get("quran_font"));
                tv.setTextColor(ContextCompat.getColor(context, R.color.black85));

            }

            if (isQuranText && showQuranFileInfo) {

                // The label is added before tv, so it sits directly above the text it names.
                addSourceView(containerView, id, context, layoutParams);

            }

            if (!isQuranText && showDataFileInfo) {

                addSourceView(containerView, id, context, layoutParams);

            }

            // The tag is the source file name; onBindViewHolder uses it to pick both the source
            // and how its text is rendered.
            tv.setTag(id);

            tv.setTextIsSelectable(true);

            containerView.addView(tv);

        }

        return new VerseViewHolder(verseView);

    }

    public final void addSourceView(LinearLayout containerView, String id, Context context, LinearLayout.LayoutParams layoutParams) {

        TextView tv = new TextView(context);

        tv.setLayoutParams(layoutParams);

        tv.setPadding(0, 16, 0, 0);

        tv.setGravity(Gravity.CENTER);

        // The "_source" suffix marks this view as a label, so onBindViewHolder fills it with a
        // name instead of verse text.
        tv.setTag(id + "_source");

        tv.setTypeface(tv.getTypeface(), Typeface.BOLD);

        tv.setTextIsSelectable(true);

        containerView.addView(tv);

    }

    public static class VerseViewHolder extends RecyclerView.ViewHolder {

        public TextView verseIndexView;
        public LinearLayout containerView;

        public VerseViewHolder(View itemView) {

            super(itemView);

            this.verseIndexView = itemView.findViewById(R.id.verse_index);
            this.containerView = itemView.findViewById(R.id.container_verse);

        }

    }

}

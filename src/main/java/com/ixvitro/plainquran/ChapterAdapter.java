/*
 * Feeds a RecyclerView list of chapters, turning each Chapter into a row with a name line and a
 * two-line metadata block. onCreateViewHolder inflates row_chapter and stores the parent's Context
 * in a shared field. onBindViewHolder reads every label string through that field, so binding
 * depends on at least one holder having been created first. Binding reads the Chapter at the given
 * position, builds both texts, looks up the chapter's juz numbers in a fixed table keyed by
 * chapter number, and tags the row's container with the Chapter. The ViewHolder caches the three
 * child views, so binding does no view lookups.
 */
package com.ixvitro.plainquran;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and binding read it directly, so changes to the
     * caller's list appear only once RecyclerView is told to refresh.
     */
    public final List<Chapter> items;

    /**
     * Null until onCreateViewHolder first runs; each holder creation overwrites it with the
     * parent's Context, and onBindViewHolder reads it for every string resource.
     */
    public Context context;

    /**
     * Keeps the given chapter list as the backing data; the row count and every bound row come
     * from it.
     */
    public ChapterAdapter(List<Chapter> items, List<HistoryItem> historyItems) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // One row per Chapter, so an empty list shows no rows.
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // RecyclerView passes a position within 0..getItemCount()-1, so get stays in range while
        // the list is unchanged.
        Chapter item = items.get(position);

        // Only the chapter number passes through Preferences.toLocalDigits. For number 2 the text
        // is toLocalDigits("2"), then the dot resource, a space, name, a space and altName.
        String nameText = Preferences.toLocalDigits(String.valueOf(item.number)) + context.getString(R.string.dot) + " "
                + item.name + " " + item.altName;

        holder.nameView.setText(nameText);

        // Builds the first metadata line as label, colon_space, value pairs separated by comma and
        // space resources. verseCount, order and rukus are appended as plain numbers without digit
        // localization. The line stops right after the juz label so the juz list built below can
        // be appended.
        String metaText = context.getString(R.string.verses) + context.getString(R.string.colon_space) + item.verseCount +
                context.getString(R.string.comma) + context.getString(R.string.space) + context.getString(R.string.order) +
                context.getString(R.string.colon_space) + item.order +
                context.getString(R.string.comma) + context.getString(R.string.space) + context.getString(R.string.rukus) +
                context.getString(R.string.colon_space) + item.rukus +
                context.getString(R.string.comma) + context.getString(R.string.space) + context.getString(R.string.juz) +
                context.getString(R.string.colon_space);

        int[] juzList;

        // Maps the chapter number to the juz it spans, in ascending order; chapters that cross a
        // juz boundary get two or three entries, e.g. chapter 2 gives {1, 2, 3} and chapter 10
        // gives {11}.
        switch (item.number) {
            case 1:
                juzList = new int[]{1};
                break;
            case 2:
                juzList = new int[]{1, 2, 3};
                break;
            case 3:
                juzList = new int[]{3, 4};
                break;
            case 4:
                juzList = new int[]{4, 5, 6};
                break;
            case 5:
                juzList = new int[]{6, 7};
                break;
            case 6:
                juzList = new int[]{7, 8};
                break;
            case 7:
                juzList = new int[]{8, 9};
                break;
            case 8:
                juzList = new int[]{9, 10};
                break;
            case 9:
                juzList = new int[]{10, 11};
                break;
            case 10:
                juzList = new int[]{11};
                break;
            case 11:
                juzList = new int[]{11, 12};
                break;
            case 12:
                juzList = new int[]{12, 13};
                break;
            case 13:
                juzList = new int[]{13};
                break;
            case 14:
                juzList = new int[]{13};
                break;
            case 15:
                juzList = new int[]{14};
                break;
            case 16:
                juzList = new int[]{14};
                break;
            case 17:
                juzList = new int[]{15};
                break;
            case 18:
                juzList = new int[]{15, 16};
                break;
            case 19:
                juzList = new int[]{16};
                break;
            case 20:
                juzList = new int[]{16};
                break;
            case 21:
                juzList = new int[]{17};
                break;
            case 22:
                juzList = new int[]{17};
                break;
            case 23:
                juzList = new int[]{18};
                break;
            case 24:
                juzList = new int[]{18};
                break;
            case 25:
                juzList = new int[]{18, 19};
                break;
            case 26:
                juzList = new int[]{19};
                break;
            case 27:
                juzList = new int[]{19, 20};
                break;
            case 28:
                juzList = new int[]{20};
                break;
            case 29:
                juzList = new int[]{20, 21};
                break;
            case 30:
                juzList = new int[]{21};
                break;
            case 31:
                juzList = new int[]{21};
                break;
            case 32:
                juzList = new int[]{21};
                break;
            case 33:
                juzList = new int[]{21, 22};
                break;
            case 34:
                juzList = new int[]{22};
                break;
            case 35:
                juzList = new int[]{22};
                break;
            case 36:
                juzList = new int[]{22, 23};
                break;
            case 37:
                juzList = new int[]{23};
                break;
            case 38:
                juzList = new int[]{23};
                break;
            case 39:
                juzList = new int[]{23, 24};
                break;
            case 40:
                juzList = new int[]{24};
                break;
            case 41:
                juzList = new int[]{24, 25};
                break;
            case 42:
                juzList = new int[]{25};
                break;
            case 43:
                juzList = new int[]{25};
                break;
            case 44:
                juzList = new int[]{25};
                break;
            case 45:
                juzList = new int[]{25};
                break;
            case 46:
                juzList = new int[]{26};
                break;
            case 47:
                juzList = new int[]{26};
                break;
            case 48:
                juzList = new int[]{26};
                break;
            case 49:
                juzList = new int[]{26};
                break;
            case 50:
                juzList = new int[]{26};
                break;
            case 51:
                juzList = new int[]{26, 27};
                break;
            case 52:
                juzList = new int[]{27};
                break;
            case 53:
                juzList = new int[]{27};
                break;
            case 54:
                juzList = new int[]{27};
                break;
            case 55:
                juzList = new int[]{27};
                break;
            case 56:
                juzList = new int[]{27};
                break;
            case 57:
                juzList = new int[]{27};
                break;
            case 58:
                juzList = new int[]{28};
                break;
            case 59:
                juzList = new int[]{28};
                break;
            case 60:
                juzList = new int[]{28};
                break;
            case 61:
                juzList = new int[]{28};
                break;
            case 62:
                juzList = new int[]{28};
                break;
            case 63:
                juzList = new int[]{28};
                break;
            case 64:
                juzList = new int[]{28};
                break;
            case 65:
                juzList = new int[]{28};
                break;
            case 66:
                juzList = new int[]{28};
                break;
            case 67:
                juzList = new int[]{29};
                break;
            case 68:
                juzList = new int[]{29};
                break;
            case 69:
                juzList = new int[]{29};
                break;
            case 70:
                juzList = new int[]{29};
                break;
            case 71:
                juzList = new int[]{29};
                break;
            case 72:
                juzList = new int[]{29};
                break;
            case 73:
                juzList = new int[]{29};
                break;
            case 74:
                juzList = new int[]{29};
                break;
            case 75:
                juzList = new int[]{29};
                break;
            case 76:
                juzList = new int[]{29};
                break;
            case 77:
                juzList = new int[]{29};
                break;
            case 78:
                juzList = new int[]{30};
                break;
            case 79:
                juzList = new int[]{30};
                break;
            case 80:
                juzList = new int[]{30};
                break;
            case 81:
                juzList = new int[]{30};
                break;
            case 82:
                juzList = new int[]{30};
                break;
            case 83:
                juzList = new int[]{30};
                break;
            case 84:
                juzList = new int[]{30};
                break;
            case 85:
                juzList = new int[]{30};
                break;
            case 86:
                juzList = new int[]{30};
                break;
            case 87:
                juzList = new int[]{30};
                break;
            case 88:
                juzList = new int[]{30};
                break;
            case 89:
                juzList = new int[]{30};
                break;
            case 90:
                juzList = new int[]{30};
                break;
            case 91:
                juzList = new int[]{30};
                break;
            case 92:
                juzList = new int[]{30};
                break;
            case 93:
                juzList = new int[]{30};
                break;
            case 94:
                juzList = new int[]{30};
                break;
            case 95:
                juzList = new int[]{30};
                break;
            case 96:
                juzList = new int[]{30};
                break;
            case 97:
                juzList = new int[]{30};
                break;
            case 98:
                juzList = new int[]{30};
                break;
            case 99:
                juzList = new int[]{30};
                break;
            case 100:
                juzList = new int[]{30};
                break;
            case 101:
                juzList = new int[]{30};
                break;
            case 102:
                juzList = new int[]{30};
                break;
            case 103:
                juzList = new int[]{30};
                break;
            case 104:
                juzList = new int[]{30};
                break;
            case 105:
                juzList = new int[]{30};
                break;
            case 106:
                juzList = new int[]{30};
                break;
            case 107:
                juzList = new int[]{30};
                break;
            case 108:
                juzList = new int[]{30};
                break;
            case 109:
                juzList = new int[]{30};
                break;
            case 110:
                juzList = new int[]{30};
                break;
            case 111:
                juzList = new int[]{30};
                break;
            case 112:
                juzList = new int[]{30};
                break;
            case 113:
                juzList = new int[]{30};
                break;
            case 114:
                juzList = new int[]{30};
                break;
            // Any number outside 1 to 114 lands here, so the row shows -1 as its juz instead of
            // throwing.
            default:
                juzList = new int[]{-1};
                break;
        }

        String juzTitle = "";
        if (juzList.length > 0) {
            // Appends each number followed by a comma; for {3, 4} the builder holds "3,4,".
            StringBuilder juzStringBuilder = new StringBuilder();
            for (int juz : juzList) {
                juzStringBuilder.append(juz).append(",");
            }
            // Drops the trailing comma, so "3,4," becomes "3,4"; every switch branch yields at
            // least one entry, so there is always a character to remove.
            juzStringBuilder.deleteCharAt(juzStringBuilder.length() - 1);
            juzTitle = juzStringBuilder.toString();
        }
        // Widens each separator to a comma and a space, turning "3,4" into "3, 4"; append(int)
        // writes ASCII digits, so unlike the chapter number these are not localized.
        juzTitle = juzTitle.replaceAll(",", ", ");
        metaText = metaText + juzTitle;

        // Starts a second line with the English title and the type, joined with the same label,
        // colon_space, comma and space resources as the first line.
        metaText = metaText + '\n' + context.getString(R.string.english_title) + context.getString(R.string.colon_space) +
                item.englishTitle + context.getString(R.string.comma) + context.getString(R.string.space) + context.getString(R.string.type) +
                context.getString(R.string.colon_space) + item.type;

        holder.metaView.setText(metaText);

        // Recycled holders get their tag replaced on each bind, so the container carries the
        // Chapter currently shown in that row.
        holder.containerView.setTag(item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's Context for onBindViewHolder; viewType is ignored, so every row uses
        // the same layout.
        context = parent.getContext();
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.row_chapter, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the name, meta and container views once per inflated row, so each bind only sets text
     * and a tag.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView metaView;
        public final TextView nameView;
        public final FrameLayout containerView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            metaView = itemView.findViewById(R.id.meta);
            // findViewById is inferred as FrameLayout here, so the container id in row_chapter
            // must be a FrameLayout or this assignment throws ClassCastException.
            containerView = itemView.findViewById(R.id.container);
        }
    }
}

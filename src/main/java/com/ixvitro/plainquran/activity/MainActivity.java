/*
 * Shows the chapter list and owns the static QuranData that ChapterActivity reads. When no data is
 * loaded yet, onCreate starts a LoadTask thread behind a loading dialog that cannot be cancelled;
 * otherwise it calls showChapters straight away. The scroll_to_chapter_index extra, sent when
 * ChapterActivity goes back, decides which chapter row is brought into view. The menu opens an
 * about dialog with credit links and rate and share buttons.
 */
package com.ixvitro.plainquran.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvitro.plainquran.App;
import com.ixvitro.plainquran.ChapterAdapter;
import com.ixvitro.plainquran.ClickListener;
import com.ixvitro.plainquran.Dialog;
import com.ixvitro.plainquran.ItemClickSupport;
import com.ixvitro.plainquran.LoadTask;
import com.ixvitro.plainquran.Preferences;
import com.ixvitro.plainquran.QuranData;
import com.ixvitro.plainquran.R;

import es.dmoral.toasty.Toasty;

public class MainActivity extends BaseActivity {

    @BindView(R.id.chapter_list) public RecyclerView chapter_list;

    /**
     * Static, so it outlives each activity and is shared with ChapterActivity, which redirects
     * here while it is null and prunes its texts in place.
     */
    public static QuranData quranData;

    /**
     * 1-based chapter to bring into view, 0 when no extra was passed; returning from chapter 18
     * scrolls to row 17.
     */
    public int scrollToChapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A launcher start into a task that already has activities finishes this extra instance,
        // so the running task is shown as it was.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        ButterKnife.bind(this);

        // set up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getIntent().getExtras() != null && getIntent().getExtras().get("scroll_to_chapter_index") != null) {
            scrollToChapter = (int) getIntent().getExtras().get("scroll_to_chapter_index");
        }

        // Loading runs on a new thread that receives this activity and the dialog; showChapters is
        // not called here in that case.
        if (quranData == null) {
            // show the process dialog
            Dialog.Builder builder = new Dialog.Builder(Preferences.getThemedContext(this));
            builder.setMessage(R.string.loading);
            builder.setProgressIndeterminate(true, 0);
            builder.cancelable = false;
            builder.canceledOnTouchOutside = false;
            Dialog loadingDialog = builder.show();
            new Thread(new LoadTask(this, loadingDialog, 0)).start();
        } else {
            // show loaded chapters
            showChapters();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The about view holds three HTML text views, and LinkMovementMethod makes their links
        // respond to taps.
        if (item.getItemId() == R.id.app_info) {

            LinearLayout rootLayout = findViewById(R.id.root);

            View view = getLayoutInflater().inflate(R.layout.view_dialog_about, rootLayout, false);

            TextView tanzil_project_credit = view.findViewById(R.id.tanzil_project_credit);
            tanzil_project_credit.setText(HtmlCompat.fromHtml("Quran texts: <a href='http://tanzil.net/download/'>tanzil.net/download/</a> <br>" +
                    "Translation: <a href='http://tanzil.net/trans/'>tanzil.net/trans/</a>", 0));
            tanzil_project_credit.setMovementMethod(LinkMovementMethod.getInstance());

            TextView app_icon_credit = view.findViewById(R.id.app_icon_credit);
            app_icon_credit.setText(HtmlCompat.fromHtml("Icon made by <a href='https://www.flaticon.com/authors/freepik'>Freepik</a> " +
                    "from <a href='https://www.flaticon.com/'>flaticon.com</a>", 0));
            app_icon_credit.setMovementMethod(LinkMovementMethod.getInstance());

            TextView author = view.findViewById(R.id.author);
            author.setText(HtmlCompat.fromHtml("Author: " +
                    "<a href='https://play.google.com/store/apps/developer?id=Example+Developer'>Example Developer</a>(developer@mail.example)", 0));
            author.setMovementMethod(LinkMovementMethod.getInstance());

            Dialog.Builder builder = new Dialog.Builder(Preferences.getThemedContext(this));
            builder.title = getString(R.string.app_title) + " v1.0.8";
            builder.setCustomView(view, true);
            builder.setPositiveButton(R.string.close);
            builder.neutralText = builder.context.getText(R.string.rate);
            builder.negativeText = builder.context.getText(R.string.share);
            // Rate and share reuse ClickListener with codes 1 and 2, while showChapters uses 0 for
            // chapter rows.
            builder.neutralCallback = new ClickListener(this, 1);
            builder.negativeCallback = new ClickListener(this, 2);
            Dialog dialog = new Dialog(builder);
            dialog.show();

        }
        // The return value always comes from the superclass, including for the about item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the chapter list from quranData; when the data, its texts or its chapters are missing,
     * an error toast is shown and the list stays empty.
     */
    public final void showChapters() {
        if (quranData == null || !Preferences.isNotEmpty(quranData.getTexts())
                || !Preferences.isNotEmpty(quranData.chapterLists.chapters)) {
            Toasty.normal(App.instance, getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }

        // configure the chapter_list
        chapter_list.setLayoutManager(new LinearLayoutManager(this));
        // Rows come from chapterLists, with translationEntries passed alongside the chapters.
        ChapterAdapter adapter = new ChapterAdapter(quranData.chapterLists.chapters,
                quranData.chapterLists.translationEntries);
        chapter_list.setAdapter(adapter);

        chapter_list.setNestedScrollingEnabled(false);

        // set item click listener, reusing the support attached to the list if there is one
        ItemClickSupport itemClickSupport = (ItemClickSupport) chapter_list.getTag(R.id.item_click_support);
        if (itemClickSupport == null) {
            itemClickSupport = new ItemClickSupport(chapter_list);
        }
        itemClickSupport.onItemClickListener = new ClickListener(this, 0);

        // Adapter positions are 0-based, hence scrollToChapter - 1.
        if (scrollToChapter > 0) {
            // scroll to the specified chapter index
            chapter_list.getLayoutManager().scrollToPosition(scrollToChapter - 1);
        }
    }
}

/*
 * Drives MultiTypeActivity against a StubServer, which the app finds through the tiantian.server
 * system property. Glide's URL loader is replaced so that cover images never touch the network.
 * fill waits until the adapter holds 57 items: a head item at position 0, then eight sections of
 * one title row followed by six book cells. The tests check view types and grid span sizes by
 * position, and the screens opened by taps on section titles, books and head shortcuts. They also
 * check how a short ranking or an unreachable server ends loading with only the items that
 * arrived.
 */
package com.mitevia.tiantian.datapk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.mitevia.tiantian.R;
import com.mitevia.tiantian.ui.activity.BookDetailActivity;
import com.mitevia.tiantian.ui.activity.SearchActivity;
import com.mitevia.tiantian.ui.activity.SubRankActivity;
import com.mitevia.tiantian.ui.activity.TopCategoryListActivity;
import com.mitevia.tiantian.ui.activity.TopCategoryListActivity2;
import com.mitevia.tiantian.ui.activity.TopRankActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.function.BooleanSupplier;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // The property is set before any activity is built, so requests made during setup reach
        // the stub.
        System.setProperty("tiantian.server", server.url());
        // Covers come from a host no test may reach: a loader with no fetcher fails each at once.
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(android.content.Context c, GenericLoaderFactory f) {
                        return (url, width, height) -> null;
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that a later test in the same JVM does not point at this stopped server.
        System.clearProperty("tiantian.server");
    }

    /**
     * Makes n rows of id, title and cover path; e.g. books("b", 2) gives {"b0","书0","/c/0.jpg"}
     * and {"b1","书1","/c/1.jpg"}. The id is what a book tap later sends on.
     */
    private static String[][] books(String prefix, int n) {
        String[][] list = new String[n][];
        for (int i = 0; i < n; i++) {
            list[i] = new String[]{prefix + i, "书" + i, "/c/" + i + ".jpg"};
        }
        return list;
    }

    /**
     * Polls up to 500 times, running pending main-looper tasks and sleeping 20 ms between checks
     * (about 10 s at most), so that replies posted back to the main thread get handled; if the
     * condition still fails, the assertion ends the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private MultiTypeActivity fill() throws InterruptedException {
        MultiTypeActivity activity = Robolectric.buildActivity(MultiTypeActivity.class).setup().get();
        // 57 = 1 head item + 8 sections × (1 title + 6 books).
        await(() -> activity.adapter.getItemCount() == 57);
        return activity;
    }

    @Test
    public void fillsTheGridFromTheEightRankings() throws Exception {
        MultiTypeActivity activity = fill();
        // The loading dialog was shown and is hidden now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanSizeLookup();
        for (int section = 0; section < 8; section++) {
            // Section s's title position skips the head at 0 and then 7 items per earlier section;
            // e.g. section 2's title is at 15.
            int title = 1 + section * 7;
            assertEquals(MultiTypeActivity.type1, activity.adapter.getItemViewType(title));
            // A title row spans all three grid columns and a book spans one, so each section's six
            // books fill two rows of three.
            assertEquals(3, spans.getSpanSize(title));
            for (int i = 1; i <= 6; i++) {
                assertEquals(MultiTypeActivity.type4, activity.adapter.getItemViewType(title + i));
                assertEquals(1, spans.getSpanSize(title + i));
            }
        }
        // The head item at position 0 also spans the full width.
        assertEquals(3, spans.getSpanSize(0));
    }

    @Test
    public void clicksOpenTheirScreens() throws Exception {
        // Gives the second ranking known ids and values, so that its title at position 8 (1 + 7)
        // and first book at 9 can be checked.
        server.books.putRanking("54d42e72d9de23382e6877fb", "m2", "t2", "潜力榜", books("b", 6));
        MultiTypeActivity activity = fill();
        // The second section's "more" and its first book, then the head's shortcuts.
        activity.recyclerView.scrollToPosition(9);
        // Scrolling only requests a layout; the holder for position 9 exists after the looper runs
        // that pass.
        await(() -> activity.recyclerView.findViewHolderForAdapterPosition(9) != null);
        View titleRow = activity.recyclerView.findViewHolderForAdapterPosition(8).itemView;
        View bookCell = activity.recyclerView.findViewHolderForAdapterPosition(9).itemView;
        // The row shows its own fixed label, while the intent below carries the ranking's name
        // "潜力榜" as its title.
        assertEquals("潜力推荐", ((TextView) titleRow.findViewById(R.id.rmTypeView1_text)).getText().toString());
        assertEquals("书0", ((TextView) bookCell.findViewById(R.id.rmTypeView4_title)).getText().toString());
        titleRow.findViewById(R.id.rmTypeView1_more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubRankActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("54d42e72d9de23382e6877fb", more.getStringExtra(SubRankActivity.INTENT_ID));
        assertEquals("m2", more.getStringExtra(SubRankActivity.INTENT_MONTH));
        assertEquals("t2", more.getStringExtra(SubRankActivity.INTENT_TOTAL));
        assertEquals("潜力榜", more.getStringExtra(SubRankActivity.INTENT_TITLE));
        // Starting SubRankActivity with the captured intent shows that it puts the title extra on
        // its toolbar.
        Activity sub = Robolectric.buildActivity(SubRankActivity.class, more).setup().get();
        assertEquals("潜力榜", ((Toolbar) sub.findViewById(R.id.common_toolbar)).getTitle());

        bookCell.performClick();
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("b0", book.getStringExtra(BookDetailActivity.INTENT_BOOK_ID));

        // ids and screens are parallel arrays: clicking the head view at index i must start the
        // class at the same index.
        int[] ids = {R.id.shop_rank, R.id.shop_male, R.id.shop_female, R.id.editText};
        Class<?>[] screens = {TopRankActivity.class, TopCategoryListActivity.class, TopCategoryListActivity2.class, SearchActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.topView.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The VIP shortcut only shows a toast, so no started activity is left queued.
        activity.topView.findViewById(R.id.shop_vip).performClick();
        assertEquals("功能开发中...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aShortRankingOrAFailedRequestStopsTheChainAndShowsWhatCame() throws Exception {
        // The fourth ranking holds only 5 books, one short of a full section.
        server.books.putRanking("564eb878efe5b8e745508fde", "m", "t", "短榜", books("s", 5));
        MultiTypeActivity activity = Robolectric.buildActivity(MultiTypeActivity.class).setup().get();
        // Three full sections, then the fourth's title row and five books before they run out.
        await(() -> activity.adapter.getItemCount() == 28);
        // Runs about 25 more looper rounds to show that nothing arrives after the short ranking.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // 27 = 3 × 7 + 1 title + 5 books; the adapter counts one more, for the head item that
        // datas does not hold.
        assertEquals(27, activity.datas.size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Nothing answers: the first request fails.
        System.setProperty("tiantian.server", "http://127.0.0.1:1");
        MultiTypeActivity offline = Robolectric.buildActivity(MultiTypeActivity.class).setup().get();
        // The dialog is still dismissed when the request fails, and only the head item remains.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, offline.adapter.getItemCount());
    }
}

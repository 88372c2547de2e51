/*
 * Drives the opinion readings end to end under Robolectric against the stub server: the list on
 * the main screen's second tab, an article's menu actions, and the image preview the article
 * opens. Before each test, setUp logs the seeded user 1 in. Each list is waited on through
 * Screens.rows before its rows are tapped. Each newly opened screen is taken with follow from the
 * activity that launched it.
 */
package com.telrano.telvador.opinion;

import static com.telrano.telvador.Activities.follow;
import static com.telrano.telvador.Activities.start;
import static com.telrano.telvador.Await.toast;
import static com.telrano.telvador.opinion.Screens.rows;
import static com.telrano.telvador.opinion.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.telrano.telvador.Await;
import com.telrano.telvador.R;
import com.telrano.telvador.module.main.MainActivity;
import com.telrano.telvador.module.opinion.activity.OpinionDetailActivity;
import com.telrano.telvador.module.opinion.activity.OpinionPreviewImgActivity;
import com.telrano.telvador.module.opinion.fragment.OpinionFragment;
import com.telrano.telvador.utils.DefaultUserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The opinion readings: O1 list on the tab, O2 article, O19 image preview. */
@RunWith(RobolectricTestRunner.class)
public class OpinionReadingTest {

    @Before
    public void setUp() {
        // Starts the stub server and stores user 1 in the local database before any screen is
        // built, so the screens load as a logged-in user.
        Screens.loggedIn();
    }

    @Test
    public void tabListsTheReadingsNewestFirstAndOpensOne() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        // The tab's fragment is not present at once, so the test waits until the manager holds
        // more than one fragment before taking index 1.
        Await.until(() -> main.getSupportFragmentManager().getFragments().size() > 1);
        Fragment tab = main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(tab instanceof OpinionFragment);
        // Waits for at least three rows and lays them out at 480 by 4000; without that layout
        // findViewHolderForAdapterPosition has no holder to return for the rows read and tapped
        // below.
        RecyclerView list = rows(tab.getView(), R.id.recycler_view, 3);
        assertEquals("消费维权舆情分析", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText());
        // A child id of 0 makes tap click the whole row at position 0 rather than a view inside
        // it.
        tap(list, 0, 0);
        OpinionDetailActivity article = follow(main, OpinionDetailActivity.class);
        // The opened article is matched by the id extra that row 0 passed to it.
        assertEquals("3", article.getIntent().getStringExtra("articleId"));
    }

    @Test
    public void articleIsShownCollectedSharedAndReadAtNight() throws Exception {
        OpinionDetailActivity article = start(OpinionDetailActivity.class, new Intent().putExtra("articleId", "1"));
        RecyclerView body = rows(article, R.id.recycler_view, 6);
        assertEquals("网络舆情年度观察", ((TextView) article.findViewById(R.id.tv_headline)).getText());
        // Collect works as a toggle: the first click reports the article saved and the second
        // click on the same item reports it removed, so the two toasts must be expected in this
        // order.
        shadowOf(article).clickMenuItem(R.id.action_collect);
        toast("已收藏成功");
        shadowOf(article).clickMenuItem(R.id.action_collect);
        toast("已取消收藏");
        shadowOf(article).clickMenuItem(R.id.action_share);
        // The share dialog is the latest dialog shown; its copy-link option puts the article's
        // link on the clipboard, checked by its trailing articleId=1 query.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_copylink).performClick();
        ClipboardManager clipboard = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().endsWith("articleId=1"));
        shadowOf(article).clickMenuItem(R.id.action_night_mode);
        // The night choice is stored through DefaultUserUtils, so the test waits for read mode 1
        // there before checking the window.
        Await.until(() -> DefaultUserUtils.getReadMode() == 1);
        // With read mode 1 the window brightness is expected at 20/255, about 0.078, within 0.001.
        assertEquals(20 / 255f, article.getWindow().getAttributes().screenBrightness, 0.001);
        // Row 2 of the article body is tapped as a whole; it opens the preview carrying the chart
        // image's URL.
        tap(body, 2, 0);
        OpinionPreviewImgActivity preview = follow(article, OpinionPreviewImgActivity.class);
        assertTrue(preview.getIntent().getStringExtra("img_url").endsWith("/img/reading-1-chart.png"));
    }
}

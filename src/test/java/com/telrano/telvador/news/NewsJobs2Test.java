package com.telrano.telvador.news;

import static com.telrano.telvador.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.activity.NewsAlbumActivity;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.uifragement.NewsAlbumFragment;
import com.telrano.telvador.news.widget.SuperSwipeRefreshLayout;
import com.telrano.telvador.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The news jobs N10–N19 through the app's own screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobs2Test {
    private String server;

    @Before
    public void setUp() {
        server = StubServer.startForTests();
    }

    static FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    static <T extends Activity> T start(Class<T> cls, Intent i) {
        return Robolectric.buildActivity(cls, i.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    static NewsBean news(String nid, String tid, String rtype, String title) {
        NewsBean nb = new NewsBean();
        nb.setNid(nid);
        nb.setTid(tid);
        nb.setRtype(rtype);
        nb.setTitle(title);
        nb.setType("1");
        return nb;
    }

    // ---- N15 album grid and viewer ----

    @Test
    public void albumGridListsAlbumsAndTheViewerPagesThroughThePhotos() throws Exception {
        NewsAlbumFragment page = new NewsAlbumFragment();
        host(page);
        RecyclerView grid = page.getView().findViewById(R.id.album_recycler);
        until(() -> grid.getAdapter().getItemCount() == 3);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 4000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewsAlbumActivity a = start(NewsAlbumActivity.class, shadowOf(page.getActivity()).getNextStartedActivity());
        assertEquals(3, ((ViewPager) a.findViewById(R.id.news_album_pager)).getAdapter().getCount());
        assertEquals("1/3  普法进校园", ((TextView) a.findViewById(R.id.news_album_title)).getText().toString());

        NewsBean nb = news("5", "1002", "2", "图说：普法进校园");
        nb.setRvalue("2");
        NewsAlbumActivity b = start(NewsAlbumActivity.class, new Intent().putExtra("newbean", nb));
        until(() -> ((ViewPager) b.findViewById(R.id.news_album_pager)).getAdapter().getCount() == 2);
    }

    // ---- rules the jobs rest on ----

    @Test
    public void albumGridShowsTheCachedAlbumsAndStopsRefreshingWhenTheServerFails() throws Exception {
        NewsAlbumFragment online = new NewsAlbumFragment();
        host(online);
        RecyclerView grid = online.getView().findViewById(R.id.album_recycler);
        until(() -> grid.getAdapter().getItemCount() == 3);
        System.setProperty("telvador.server", "http://127.0.0.1:1");
        try {
            NewsAlbumFragment offline = new NewsAlbumFragment();
            host(offline);
            RecyclerView cached = offline.getView().findViewById(R.id.album_recycler);
            until(() -> cached.getAdapter().getItemCount() == 3);
            assertFalse(((SuperSwipeRefreshLayout) offline.getView().findViewById(R.id.album_swipe)).isRefreshing());
        } finally {
            StubServer.startForTests();
        }
    }
}

/*
 * Shows a swipeable gallery of album images under a caption of the form "current/total  title".
 * onCreate wires the back button, a ViewPager whose adapter reads the shared urls list, and a page
 * listener that rewrites the caption. It then either shows an ImgListBean passed in the intent or
 * fetches one from the server by id. Both paths end in show(), which refills urls, notifies the
 * adapter and resets the caption, so the pager and the caption always read the same list.
 */
package com.telrano.telvador.news.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.telrano.telvador.R;
import com.telrano.telvador.news.baseui.MBaseActivity;
import com.telrano.telvador.news.bean.ImageListSubBean;
import com.telrano.telvador.news.bean.ImgListBean;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.RequestParamsUtils;
import com.telrano.telvador.news.utils.StringUtils;
import com.telrano.telvador.news.utils.TUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集：from为"album"时显示"imgbean"的图片，否则按"newbean"（rvalue为图集id，没有时用nid）取图集，左右滑动翻页
 */
public class NewsAlbumActivity extends MBaseActivity {
    /**
     * Image URLs backing the pager; show() refills this same list in place, so the adapter's view
     * of it stays current.
     */
    private List<String> urls = new ArrayList<String>();
    /**
     * Album title appended to the caption; null until show() runs.
     */
    private String albumTitle;
    private TextView titleTv;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_album_layout);
        titleTv = (TextView) findViewById(R.id.news_album_title);
        findViewById(R.id.news_album_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pager = (ViewPager) findViewById(R.id.news_album_pager);
        // Each page is a new ImageView built on demand, and getCount reads urls live, so
        // notifyDataSetChanged after a refill is all the pager needs.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(activity);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mImageLoader.displayImage(urls.get(position), iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position is zero-based; for example the third page of 10 in album "A" shows
                // "3/10  A".
                titleTv.setText((position + 1) + "/" + urls.size() + "  " + albumTitle);
            }
        });
        // Only the "album" source carries the full image list; any other source needs a network
        // fetch.
        if ("album".equals(getIntent().getStringExtra("from"))) {
            show((ImgListBean) getIntent().getSerializableExtra("imgbean"));
        } else {
            getAlbum((NewsBean) getIntent().getSerializableExtra("newbean"));
        }
    }

    private void getAlbum(NewsBean nb) {
        // The news title shows as a placeholder until the album arrives.
        titleTv.setText(nb.getTitle());
        RequestParams params = RequestParamsUtils.getParams();
        // The album id comes from rvalue; when rvalue is empty the news id is sent instead.
        params.addBodyParameter("id", StringUtils.isEmpty(nb.getRvalue()) ? nb.getNid() : nb.getRvalue());
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Album/getAlbumInfo", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ImgListBean imgbean = FjsonUtil.parseObject(data, ImgListBean.class);
                // A 200 code alone is not enough: the data must also parse into an ImgListBean,
                // otherwise the server message is toasted.
                if (code == 200 && imgbean != null) {
                    show(imgbean);
                } else {
                    TUtils.toast(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                TUtils.toast("网络连接中断");
            }
        });
    }

    private void show(ImgListBean imgbean) {
        albumTitle = imgbean.getTitle();
        // Cleared before refilling so a later call replaces the images rather than appending; a
        // null subphoto list leaves the album empty.
        urls.clear();
        if (imgbean.getSubphoto() != null) {
            for (ImageListSubBean sub : imgbean.getSubphoto()) {
                urls.add(sub.getSubphoto());
            }
        }
        pager.getAdapter().notifyDataSetChanged();
        // An empty album shows "0/0" rather than "1/0"; otherwise the caption starts at page 1,
        // the pager's first page.
        titleTv.setText((urls.isEmpty() ? 0 : 1) + "/" + urls.size() + "  " + albumTitle);
    }
}

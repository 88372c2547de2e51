package com.telrano.telvador.news.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.baseui.MBaseActivity;
import com.telrano.telvador.news.bean.ImageListSubBean;
import com.telrano.telvador.news.bean.ImgListBean;
import com.telrano.telvador.news.bean.NewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集：from为"album"时显示"imgbean"的图片，否则显示"newbean"的图片，左右滑动翻页
 */
public class NewsAlbumActivity extends MBaseActivity {
    private List<String> urls = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_album_layout);
        String title;
        if ("album".equals(getIntent().getStringExtra("from"))) {
            ImgListBean imgbean = (ImgListBean) getIntent().getSerializableExtra("imgbean");
            title = imgbean.getTitle();
            for (ImageListSubBean sub : imgbean.getSubphoto()) {
                urls.add(sub.getSubphoto());
            }
        } else {
            NewsBean nb = (NewsBean) getIntent().getSerializableExtra("newbean");
            title = nb.getTitle();
            if (nb.getImgs() != null) {
                for (String img : nb.getImgs()) {
                    urls.add(img);
                }
            }
        }
        final TextView titleTv = (TextView) findViewById(R.id.news_album_title);
        final String albumTitle = title;
        titleTv.setText((urls.isEmpty() ? 0 : 1) + "/" + urls.size() + "  " + title);
        findViewById(R.id.news_album_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.news_album_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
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
                titleTv.setText((position + 1) + "/" + urls.size() + "  " + albumTitle);
            }
        });
    }
}

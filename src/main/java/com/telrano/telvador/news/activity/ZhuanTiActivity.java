/*
 * Shows a news special topic: its title and first image from the intent's NewsBean, then the list
 * of its news fetched by the topic's nid. Tapping a row opens that news through
 * ActivityManager.pushActivity, passing the tid extra and source "zhuanti". The list is loaded
 * once in onCreate, and the response replaces the adapter's contents.
 */
package com.telrano.telvador.news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telrano.telvador.R;
import com.telrano.telvador.news.adapter.NewsItemListViewAdapter;
import com.telrano.telvador.news.baseui.ActivityManager;
import com.telrano.telvador.news.baseui.MBaseActivity;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.RequestParamsUtils;
import com.telrano.telvador.news.utils.TUtils;

/**
 * 新闻专题："newbean"专题的题图和它的新闻列表，点新闻按rtype打开
 */
public class ZhuanTiActivity extends MBaseActivity {
    @ViewInject(R.id.zhuanti_title)
    private TextView zhuanti_title;
    @ViewInject(R.id.zhuanti_img)
    private ImageView zhuanti_img;
    @ViewInject(R.id.zhuanti_lv)
    private ListView zhuanti_lv;
    private NewsItemListViewAdapter adapter;
    private NewsBean nb;
    /**
     * Passed on to each opened news; null if the intent has no "tid" extra.
     */
    private String tid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_zhuanti_layout);
        ViewUtils.inject(this);
        nb = (NewsBean) getIntent().getSerializableExtra("newbean");
        tid = getIntent().getStringExtra("tid");
        zhuanti_title.setText(nb.getTitle());
        // Only the first image is used; a missing or empty array leaves the image view as the
        // layout defines it.
        if (nb.getImgs() != null && nb.getImgs().length > 0) {
            mImageLoader.displayImage(nb.getImgs()[0], zhuanti_img);
        }
        adapter = new NewsItemListViewAdapter(activity, 1);
        zhuanti_lv.setAdapter(adapter);
        zhuanti_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This list has no header row, so the position maps directly to the adapter index,
                // unlike the pull-to-refresh list in search.
                ActivityManager.pushActivity(activity, (NewsBean) adapter.getItem(position), tid, "zhuanti");
            }
        });
        getSpecialNews();
    }

    private void getSpecialNews() {
        RequestParams params = RequestParamsUtils.getParams();
        // The topic's own nid keys the request.
        params.addBodyParameter("nid", nb.getNid());
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/News/getSpecialNews", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                JSONObject obj = FjsonUtil.parseObject(data);
                // A non-200 code and unparseable data both show the server message and leave the
                // list unchanged.
                if (code != 200 || obj == null) {
                    TUtils.toast(msg);
                    return;
                }
                // The news items sit under "list" in the data object and replace any previous
                // rows.
                adapter.appendData(FjsonUtil.parseArray(obj.getString("list"), NewsBean.class), true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                TUtils.toast("网络连接中断");
            }
        });
    }

    @OnClick(R.id.zhuanti_back)
    private void goback(View v) {
        finish();
    }
}

/*
 * Searches news by keyword and switches between two panels: the saved keyword history (seach_ll)
 * and the result list. Keywords submitted from the box are stored through SearchRecordDbTask and
 * listed when history is shown; tapping a history entry reruns it without storing it again.
 * search() switches to the result panel and posts the keyword, and each response replaces the
 * adapter's contents. Tapping a result hands its NewsBean to ActivityManager.pushActivity with
 * source "search".
 */
package com.telrano.telvador.news.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvador.logic.user.dbtask.SearchRecordDbTask;

import com.telrano.telvador.R;
import com.telrano.telvador.news.adapter.NewsItemListViewAdapter;
import com.telrano.telvador.news.adapter.SearchRecordAdapter;
import com.telrano.telvador.news.baseui.ActivityManager;
import com.telrano.telvador.news.baseui.MBaseActivity;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.RequestParamsUtils;
import com.telrano.telvador.news.utils.StringUtils;
import com.telrano.telvador.news.utils.TUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Collections;
import java.util.List;

/**
 * 新闻搜索：输入框为空时显示搜索记录，搜索后显示结果，点击结果按rtype打开
 */
public class SearchActivity extends MBaseActivity {
    @ViewInject(R.id.search_edittext)
    private EditText search_edittext;
    @ViewInject(R.id.seach_ll)
    private LinearLayout seach_ll;
    @ViewInject(R.id.search_record_lv)
    private ListView search_record_lv;
    @ViewInject(R.id.search_listview_id)
    private PullToRefreshListView search_listview_id;
    /**
     * Database access for saved keywords: add, list and delete them.
     */
    private SearchRecordDbTask recordTask;
    private SearchRecordAdapter recordAdapter;
    private NewsItemListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_hotnews_layout);
        ViewUtils.inject(this);
        recordTask = new SearchRecordDbTask(activity, false);
        recordAdapter = new SearchRecordAdapter(activity, false);
        search_record_lv.setAdapter(recordAdapter);
        showRecords();
        search_record_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // History taps fill the box and search but skip addKeyword, so the stored records
                // do not change.
                String keyword = (String) recordAdapter.getItem(position);
                search_edittext.setText(keyword);
                search(keyword);
            }
        });
        adapter = new NewsItemListViewAdapter(activity, 1);
        search_listview_id.setAdapter(adapter);
        // Pull-to-refresh is off; each search replaces the whole list.
        search_listview_id.setMode(PullToRefreshBase.Mode.DISABLED);
        search_listview_id.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1: the list's refresh header is row 0
                ActivityManager.pushActivity(activity, (NewsBean) adapter.getItem(position - 1), null, "search");
            }
        });
        // Any editor action, such as the keyboard's search key, takes the same path as the search
        // button; returning true consumes it.
        search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                clickSearch(v);
                return true;
            }
        });
    }

    private void showRecords() {
        // Shown in the reverse of the stored order; a null result just empties the list, because
        // appendData clears first and skips null.
        List<String> records = recordTask.findALL();
        if (records != null) {
            Collections.reverse(records);
        }
        recordAdapter.appendData(records, true);
        recordAdapter.notifyDataSetChanged();
        // Showing history hides the result list, the inverse of what search() does.
        seach_ll.setVisibility(View.VISIBLE);
        search_listview_id.setVisibility(View.GONE);
    }

    @OnClick(R.id.search_search)
    private void clickSearch(View v) {
        // Trimmed, so a keyword of only spaces is rejected and stored keywords carry no leading or
        // trailing spaces.
        String keyword = search_edittext.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            TUtils.toast("请输入关键字");
            return;
        }
        // Stored before the request, so the keyword is kept even if the search fails.
        recordTask.addKeyword(keyword);
        search(keyword);
    }

    @OnClick(R.id.search_clear_btn)
    private void clearRecords(View v) {
        // After deletion the history panel is shown again, now empty, which also hides any
        // results.
        recordTask.deleteAll();
        showRecords();
    }

    @OnClick(R.id.title_back)
    private void goback(View v) {
        finish();
    }

    private void search(String keyword) {
        seach_ll.setVisibility(View.GONE);
        search_listview_id.setVisibility(View.VISIBLE);
        RequestParams params = RequestParamsUtils.getParams();
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("content", keyword);
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/News/search", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // A non-200 code is treated as an empty result; for example code 500 gives a null
                // list, the toast, and a cleared list.
                List<NewsBean> list = code == 200 ? FjsonUtil.parseArray(data, NewsBean.class) : null;
                if (list == null || list.isEmpty()) {
                    TUtils.toast("没有搜索到相关新闻");
                }
                // Passing null with clear set empties the adapter, so old results never remain
                // after an empty or failed search.
                adapter.appendData(list, true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On a network failure the previous results stay in the list.
                TUtils.toast("网络连接中断");
            }
        });
    }
}

/*
 * Loads one issue of the digital paper from the Epaper endpoint and shows it three ways: a date
 * header with a seven-day strip, a Gallery of page images and a list of each page's articles, both
 * of the last two filled from the same list array. The latest issue is requested in
 * onActivityCreated; DateEvent reloads another day through the same getPaper path and XinwenEvent
 * opens an article. EventBus stays registered from onCreate to onDestroy.
 */
package com.telrano.telvador.news.uifragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telrano.telvador.R;
import com.telrano.telvador.news.adapter.SZB_listAdapter;
import com.telrano.telvador.news.adapter.coverpl.CoverFlowImageAdapter;
import com.telrano.telvador.news.baseui.ActivityManager;
import com.telrano.telvador.news.baseui.BaseFragment;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.bean.NewsItem;
import com.telrano.telvador.news.bean.NewsPaperNode;
import com.telrano.telvador.news.bean.OneDay;
import com.telrano.telvador.news.bean.event.DateEvent;
import com.telrano.telvador.news.bean.event.XinwenEvent;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.utils.CommonUtil;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.RequestParamsUtils;
import com.telrano.telvador.news.utils.TUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 数字报（tid为-5的栏目）：一天报纸的版面图和各版文章，点文章打开新闻详情，点日期换成那天的报纸
 */
public class NewsSzbFragment extends BaseFragment {
    /**
     * Weekday names indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    @ViewInject(R.id.szb_date)
    private TextView szb_date;
    @ViewInject(R.id.szb_days)
    private LinearLayout szb_days;
    @ViewInject(R.id.szb_pages)
    private Gallery szb_pages;
    @ViewInject(R.id.szb_list)
    private ListView szb_list;
    private SZB_listAdapter adapter;
    private CoverFlowImageAdapter pageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_szb_layout, container, false);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SZB_listAdapter(activity);
        szb_list.setAdapter(adapter);
        pageAdapter = new CoverFlowImageAdapter(activity);
        // Page thumbnails are 90 by 120 dp, converted to pixels for the adapter.
        pageAdapter.setWidth(CommonUtil.dip2px(activity, 90));
        pageAdapter.setHeight(CommonUtil.dip2px(activity, 120));
        szb_pages.setAdapter(pageAdapter);
        //点版面图跳到这一版的文章
        szb_pages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the gallery position as a list row, which holds because getPaper fills both
                // adapters from the same list array in the same order.
                szb_list.setSelection(position);
            }
        });
        // null asks the server for its latest issue.
        getPaper(null);
    }

    /**
     * 获取某天（null为最新一期）的报纸
     */
    private void getPaper(String date) {
        RequestParams params = RequestParamsUtils.getParams();
        params.addBodyParameter("siteid", "1");
        // Without a date the server picks the issue, and the reply's date field is what the header
        // then shows.
        if (date != null) {
            params.addBodyParameter("date", date);
        }
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Epaper/getPaper", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                JSONObject obj = FjsonUtil.parseObject(data);
                // A non-200 code or unparsable data shows msg and keeps the previous issue on
                // screen.
                if (code != 200 || obj == null) {
                    TUtils.toast(msg);
                    return;
                }
                szb_date.setText(obj.getString("date"));
                // The strip is built from the reply's date and the dates that have a paper.
                showDays(obj.getString("date"), FjsonUtil.parseArray(obj.getString("dates"), String.class));
                // list is parsed twice, as NewsItem for the article list and as NewsPaperNode for
                // the page images.
                List<NewsItem> pages = FjsonUtil.parseArray(obj.getString("list"), NewsItem.class);
                pageAdapter.appendData(FjsonUtil.parseArray(obj.getString("list"), NewsPaperNode.class), true);
                pageAdapter.notifyDataSetChanged();
                // A null parse becomes an empty list, so the article list is cleared rather than
                // left with the old issue.
                adapter.setData(pages == null ? new ArrayList<NewsItem>() : pages);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Code and message are ignored; transport and parse failures alike show the same
                // network notice.
                TUtils.toast("网络连接中断");
            }
        });
    }

    /**
     * 最新一期的日期和它前六天（标出当前这天），有报纸的日期才能切换
     */
    private void showDays(String day, List<String> dates) {
        // Rebuilds the strip each time, ending on the newest entry in dates, or on day when dates
        // is null or empty.
        szb_days.removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            // Collections.max on yyyy-MM-dd strings gives the latest date because that format
            // sorts correctly as text; an unparsable date leaves the strip empty, since its views
            // were already removed.
            c.setTime(format.parse(dates == null || dates.isEmpty() ? day : Collections.max(dates)));
        } catch (ParseException e) {
            return;
        }
        // Steps back six days so the loop covers the end date N as days N-6 through N.
        c.add(Calendar.DATE, -6);
        // Seven entries, the calendar advancing one day after each.
        for (int i = 0; i < 7; i++, c.add(Calendar.DATE, 1)) {
            String d = format.format(c.getTime());
            View v = LayoutInflater.from(activity).inflate(R.layout.szb_day_item, szb_days, false);
            OneDay oneDay = new OneDay(activity);
            oneDay.setWeekView((TextView) v.findViewById(R.id.szb_day_week));
            oneDay.setDateView((TextView) v.findViewById(R.id.szb_day_date));
            oneDay.getWeekView().setText(WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
            // substring(5) drops the year and its dash, leaving MM-dd.
            oneDay.getDateView().setText(d.substring(5));
            // Red marks the issue on screen, title color a day with a paper, detail color a day
            // without; the shown day gets red even if dates lacks it.
            oneDay.getDateView().setTextColor(getResources().getColor(d.equals(day) ? R.color.news_red
                    : dates != null && dates.contains(d) ? R.color.title_color : R.color.title_detail_color));
            // hasPaper is true exactly for days listed in dates.
            oneDay.setHasPaper(dates != null && dates.contains(d));
            oneDay.setDate(d);
            szb_days.addView(v);
        }
    }

    @Subscribe
    public void onEventMainThread(DateEvent event) {
        // Loads the chosen day's issue; its reply rebuilds header, strip, pages and articles.
        getPaper(event.getDate());
    }

    /**
     * 点版面里的文章：打开这篇新闻
     */
    @Subscribe
    public void onEventMainThread(XinwenEvent event) {
        // Builds a minimal NewsBean from the article did under tid -5 with rtype 1, as the event
        // carries nothing else about the article.
        NewsBean nb = new NewsBean();
        nb.setNid(event.getDid());
        nb.setTid("-5");
        nb.setRtype("1");
        ActivityManager.pushActivity(activity, nb, "-5", "szb");
    }

    @Override
    public void onDestroy() {
        // Matches the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

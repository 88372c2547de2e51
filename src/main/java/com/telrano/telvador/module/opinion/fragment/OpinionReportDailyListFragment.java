/*
 * Shows the daily report list on top of OpinionReportListFragment. It supplies the daily adapter,
 * the dailyList.json endpoint and the request parameters, while paging uses the inherited pageno
 * and commodityId. The options menu depends on commodityId, and its calendar item opens a date
 * picker that is capped at today. The picked date is formatted, sent as a daily search, and the
 * report found opens in the daily detail screen. Tapping a list item opens the same detail screen
 * by the item's reportId.
 */
package com.telrano.telvador.module.opinion.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.OpinionDailyDetailEntity;
import com.telrano.telvador.model.repo.opinion.OpinionReportItemBean;
import com.telrano.telvador.module.opinion.OpinionReportListFragment;
import com.telrano.telvador.module.opinion.adapter.OpinionReportDailyAdapter;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.TimeUtils;
import com.telrano.telvador.utils.ToastUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 日报列表
 */
public class OpinionReportDailyListFragment extends OpinionReportListFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    /**
     * The date search in flight, unsubscribed when the view goes.
     */
    private Subscription searchSubscription;

    public OpinionReportDailyListFragment() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // 2001 gets menu_opinion_report. Any other id, which from OpinionChannelFragment means
        // 2002, gets the renew menu. Both branches then call super.
        if (commodityId == 2001) {
            inflater.inflate(R.menu.menu_opinion_report, menu);
            super.onCreateOptionsMenu(menu, inflater);
        } else {
            inflater.inflate(R.menu.menu_opinion_report_renew, menu);
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Renew opens the order screen, and the calendar item opens the date picker. The method
        // returns false for every item, handled or not.
        switch (item.getItemId()) {
            case R.id.action_renew://续订
                PageCtrl.start2OpinionReportOrderActivity(getActivity());
                break;
            case R.id.action_calendar_search://搜索
                showChoiceTimeDialog();
                break;
        }
        return false;
    }

    @Override
    public void initView() {
        // The adapter starts empty, and the inherited initView(adapter) attaches it. The click
        // listener is set first so taps reach onItemClick.
        baseQuickAdapter = new OpinionReportDailyAdapter(R.layout.item_opinion_report_daily, null);
        baseQuickAdapter.setOnRecyclerViewItemClickListener(this);
        initView(baseQuickAdapter);
    }

    @Override
    public void requestData() {
        // Each page request carries the user, the current page and this page's commodityId.
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("pageno", pageno);
        param.put("commodityId", commodityId);

        requestData("daily/dailyList.json", param);
    }

    @Override
    public void onItemClick(View view, int i) {
        OpinionReportItemBean opinionReportItemBean = (OpinionReportItemBean) baseQuickAdapter.getItem(i);
        // reportId is a string parsed to long, for example "512" becomes 512L. commodityId is
        // passed along with it.
        PageCtrl.start2OpinionDailyDetailActivity(getActivity(), Long.valueOf(opinionReportItemBean.reportId), commodityId);
    }

    /**
     * 根据输入的日期 获取对应的日报
     */
    private void requestSearchData(String publishTime) {
        // The search sends only the user and the date. commodityId is not part of the request and
        // is used only when opening the result.
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("publishTime", publishTime);
        searchSubscription = Factory.provideHttpService().opinionDailySearch(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OpinionDailyDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(OpinionDailyDetailEntity opinionDailyDetailEntity) {
                        // Only resultCode 1000 reaches the subscriber. Any other code shows
                        // resultMsg and opens nothing.
                        if (opinionDailyDetailEntity.resultCode == 1000)
                            return true;
                        ToastUtils.showL(getContext().getApplicationContext(), opinionDailyDetailEntity.resultMsg);
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OpinionDailyDetailEntity>() {
                    @Override
                    public void call(OpinionDailyDetailEntity opinionDailyDetailEntity) {
                        // contents is the OpinionReportItemBean of the report found for that
                        // date, and its reportId opens it.
                        PageCtrl.start2OpinionDailyDetailActivity(getActivity(), Long.valueOf(opinionDailyDetailEntity.contents.reportId), commodityId);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showL(getContext().getApplicationContext(), "搜索失败");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // The field stays null until a date has been picked, because only requestSearchData
        // assigns it.
        if (searchSubscription != null)
            searchSubscription.unsubscribe();
        super.onDestroyView();
    }

    /**
     * 选择日期
     */
    private void showChoiceTimeDialog() {
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder();
        // Capping at the current time keeps future dates out of the picker.
        builder.setMaxMillseconds(System.currentTimeMillis());
        builder.setType(Type.YEAR_MONTH_DAY);
        builder.setTitleStringId(getResources().getString(R.string.begin_time));
        builder.setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                // TimeUtils turns the picked instant into the year-month-day string sent as
                // publishTime.
                String publishTime = TimeUtils.formatDateToYearMonthDay(millseconds);
                requestSearchData(publishTime);
            }
        });
        TimePickerDialog dialog = builder.build();
        // The dialog is shown through the child fragment manager under the tag "timeSelect".
        dialog.show(getChildFragmentManager(), "timeSelect");
    }
}

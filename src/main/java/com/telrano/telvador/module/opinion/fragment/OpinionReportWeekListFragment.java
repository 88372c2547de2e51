/*
 * Lists weekly reports for the current user and commodity, opens one on tap, and keeps each row's
 * downloaded flag in step with download events. The fragment registers with the default EventBus
 * in onCreate and unregisters in onDestroy, so the subscriber outlives any recreation of the view.
 * Download events arrive on the main thread and update the matching row in place.
 */
package com.telrano.telvador.module.opinion.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.OpinionReportItemBean;
import com.telrano.telvador.module.opinion.OpinionReportListFragment;
import com.telrano.telvador.module.opinion.adapter.OpinionReportWeekAdapter;
import com.telrano.telvador.module.opinion.event.DownloadSucessEventBus;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 周报列表fragment
 */
public class OpinionReportWeekListFragment extends OpinionReportListFragment implements
        BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Commodity 2003 gets menu_opinion_report and every other id gets the renew menu.
        // onOptionsItemSelected handles the renew id as well as the calendar-search id.
        if (commodityId == 2003) {
            inflater.inflate(R.menu.menu_opinion_report, menu);
            super.onCreateOptionsMenu(menu, inflater);
        } else {
            inflater.inflate(R.menu.menu_opinion_report_renew, menu);
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_renew:
                PageCtrl.start2OpinionReportOrderActivity(getActivity());
                break;
            case R.id.action_calendar_search:
                PageCtrl.start2OpinionReportSearchActivity(getActivity());
                break;
        }
        // False is returned for every item, whether it was handled or not.
        return false;
    }


    @Override
    public void initView() {

        baseQuickAdapter = new OpinionReportWeekAdapter(R.layout.item_opinion_report_week, null);
        baseQuickAdapter.setOnRecyclerViewItemClickListener(this);
        initView(baseQuickAdapter);
    }

    @Override
    public void requestData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("pageno", pageno);
        // Unlike the single-report list, this request also filters by commodityId.
        param.put("commodityId", commodityId);
        requestData("week/weekList.json", param);
    }

    @Override
    public void onItemClick(View view, int i) {
        OpinionReportItemBean opinionReportItemBean = (OpinionReportItemBean) baseQuickAdapter.getItem(i);
        // The row's current download flag goes to the detail screen together with its numeric
        // report id.
        PageCtrl.start2OpinionWeekDetailActivity(getActivity(),
                Long.valueOf(opinionReportItemBean.reportId), opinionReportItemBean.isDownLoad, commodityId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadSucessEventBus downloadSucessEventBus) {
        // Scans the adapter's own list and stops at the first row whose id equals the event's. For
        // example, ids 5, 7, 9 with event 7 mark index 1 as downloaded and redraw only that row.
        // When no row matches, the list is left unchanged.
        List<OpinionReportItemBean> datas = baseQuickAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            if (Long.valueOf(datas.get(i).reportId).longValue() == downloadSucessEventBus.getReportId()) {
                datas.get(i).isDownLoad = true;
                baseQuickAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

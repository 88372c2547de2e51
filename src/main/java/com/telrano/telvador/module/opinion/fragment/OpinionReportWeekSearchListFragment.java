/*
 * Lists weekly reports for a begin/end time range given in the arguments, using the same week row
 * adapter and detail screen as the weekly list.
 */
package com.telrano.telvador.module.opinion.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.OpinionReportItemBean;
import com.telrano.telvador.module.opinion.OpinionReportListFragment;
import com.telrano.telvador.module.opinion.adapter.OpinionReportWeekAdapter;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;

import java.util.HashMap;

/**
 * 周报 查询列表fragment
 */
public class OpinionReportWeekSearchListFragment extends OpinionReportListFragment implements
        BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Override
    public void initView() {
        baseQuickAdapter = new OpinionReportWeekAdapter(R.layout.item_opinion_report_week,null);
        baseQuickAdapter.setOnRecyclerViewItemClickListener(this);
        initView(baseQuickAdapter);
    }

    @Override
    public void requestData() {
        // The range is read from the arguments on every request, so each page is queried with the
        // same range; the strings are sent as given.
        String beginTime = getArguments().getString("begin_time");
        String endTime = getArguments().getString("end_time");
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        // commodityId is not part of this query, though a tap still passes it to the detail
        // screen.
        param.put("pageno", pageno);
        param.put("beginTime", beginTime);
        param.put("endTime", endTime);
        requestData("week/search.json", param);
    }

    @Override
    public void onItemClick(View view, int i) {
        OpinionReportItemBean opinionReportItemBean = (OpinionReportItemBean) baseQuickAdapter.getItem(i);
        PageCtrl.start2OpinionWeekDetailActivity(getActivity(),
                Long.valueOf(opinionReportItemBean.reportId),opinionReportItemBean.isDownLoad,commodityId);
    }
}

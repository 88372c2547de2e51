/*
 * Lists single reports for the current user page by page through the shared list base class, and
 * opens a report's detail when its row is tapped.
 */
package com.telrano.telvador.module.opinion.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.OpinionReportItemBean;
import com.telrano.telvador.module.opinion.OpinionReportListFragment;
import com.telrano.telvador.module.opinion.adapter.OpinionReportSimpleAdapter;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;

import java.util.HashMap;

/**
 * 单篇报道列表fragment
 */
public class OpinionReportSimpleListFragment extends OpinionReportListFragment implements
        BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the renew menu first, then lets the base class add to the same menu.
        inflater.inflate(R.menu.menu_opinion_report_renew, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_renew:
                PageCtrl.start2OpinionReportOrderActivity(getActivity());
                break;
        }
        // Returning false even after handling renew leaves the event unconsumed, so other handlers
        // still receive it.
        return false;
    }


    @Override
    public void initView() {
        // The adapter is created with no data, and its rows come from the list requests.
        baseQuickAdapter = new OpinionReportSimpleAdapter(R.layout.item_opinion_report_simple, null);
        baseQuickAdapter.setOnRecyclerViewItemClickListener(this);
        initView(baseQuickAdapter);
    }

    @Override
    public void requestData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        // pageno is the base class's page counter, so each call fetches the page it currently
        // points at.
        param.put("pageno", pageno);
        requestData("simple/simpleList.json", param);
    }

    @Override
    public void onItemClick(View view, int i) {
        OpinionReportItemBean opinionReportItemBean = (OpinionReportItemBean) baseQuickAdapter.getItem(i);
        // commodityId comes from the base class and is passed on unchanged along with the tapped
        // item.
        PageCtrl.start2OpinionSimpleDetailActivity(getActivity(), opinionReportItemBean,commodityId);
    }
}

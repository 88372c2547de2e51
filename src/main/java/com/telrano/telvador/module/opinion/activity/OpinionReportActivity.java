/*
 * Chooses what the report screen shows once a product summary reaches updateUI. Logged-in users
 * whose rightList has entries get OpinionChannelFragment, and everyone else gets
 * OpinionReportPresentFragment. Both receive the whole summary as an argument through loadFragment
 * and are added to fl_content.
 */
package com.telrano.telvador.module.opinion.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.OpinionProductSummaryEntity;
import com.telrano.telvador.module.opinion.fragment.OpinionChannelFragment;
import com.telrano.telvador.module.opinion.fragment.OpinionReportPresentFragment;
import com.telrano.telvador.utils.DefaultUserUtils;

/**
 * 舆情报告页面
 */
public class OpinionReportActivity extends AbstractOpinionActivity {

    /**
     * Holds the summary from the latest updateUI call.
     */
    private OpinionProductSummaryEntity opinionProductSummaryEntity;

    @Override
    public String initToolbarTitle() {
        return "舆情报告";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_opinion_report;
    }

    @Override
    public void initView() {

    }

    @Override
    public void updateUI(OpinionProductSummaryEntity productSummary) {

        opinionProductSummaryEntity = productSummary;
        //将数据传递到fragment或者展示预览界面
        if (DefaultUserUtils.isLogin() && productSummary.rightList.size() > 0) {
            // The options menu is rebuilt only on the branch for logged-in users with a non-empty
            // rightList.
            invalidateOptionsMenu();
            loadFragment(new OpinionChannelFragment(), productSummary);
        } else {
            loadFragment(new OpinionReportPresentFragment(), productSummary);
        }

    }

    /**
     * 加载fragment
     */
    private void loadFragment(Fragment fragment, OpinionProductSummaryEntity entity) {
        Bundle bundle = new Bundle();
        // The summary travels as a Serializable under product_summary_entity, so everything it
        // holds must be serializable.
        bundle.putSerializable("product_summary_entity", entity);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added rather than replaced, so a second updateUI stacks a new fragment
        // on top of the first in fl_content.
        transaction.add(R.id.fl_content, fragment);
        transaction.commit();
    }
}

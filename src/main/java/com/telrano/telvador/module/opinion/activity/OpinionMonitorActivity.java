package com.telrano.telvador.module.opinion.activity;

import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.OpinionProductSummaryEntity;

/**
 * Supplies the title and layout for the opinion monitoring screen on top of
 * AbstractOpinionActivity.
 */
public class OpinionMonitorActivity extends AbstractOpinionActivity {

    @Override
    public String initToolbarTitle() {
        return "舆情监测";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_opinion_monitor;
    }

    @Override
    public void initView() {

    }

    @Override
    public void updateUI(OpinionProductSummaryEntity productSummary) {

    }


}

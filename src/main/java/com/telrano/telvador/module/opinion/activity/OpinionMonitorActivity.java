/*
 * updateUI receives the summary from AbstractOpinionActivity and uses contents.imagePath for the
 * cover at an aspect ratio of 2. It places contents.introduction under the present_list key in a
 * new OpinionProductPresentFragment, which is added to fl_content.
 */
package com.telrano.telvador.module.opinion.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.OpinionProductSummaryContents;
import com.telrano.telvador.model.repo.opinion.OpinionProductSummaryEntity;
import com.telrano.telvador.module.opinion.fragment.OpinionProductPresentFragment;

import java.util.ArrayList;

/**
 * Supplies the title and layout for the opinion monitoring screen on top of
 * AbstractOpinionActivity, and shows the product's cover and introduction.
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
        OpinionProductSummaryContents contents = productSummary.contents;
        SimpleDraweeView sdvCover = (SimpleDraweeView) findViewById(R.id.sdv_cover);
        // Uri.parse is given imagePath directly, so the summary must carry contents with an image
        // path.
        sdvCover.setImageURI(Uri.parse(contents.imagePath));
        sdvCover.setAspectRatio(2f);
        Fragment fragment = new OpinionProductPresentFragment();
        Bundle bundle = new Bundle();
        // The cast needs introduction to be an ArrayList at runtime; any other List type throws a
        // ClassCastException here.
        bundle.putStringArrayList("present_list", (ArrayList<String>) contents.introduction);
        fragment.setArguments(bundle);
        // Every updateUI call adds another fragment to fl_content rather than replacing the
        // existing one.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
    }


}

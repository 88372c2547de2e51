/*
 * Shows one zoomable image in pdvImg, loaded in initData from the address passed as the img_url
 * intent extra.
 */
package com.telrano.telvador.module.opinion.activity;

import android.net.Uri;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * 图片预览页面
 */
public class OpinionPreviewImgActivity extends ToolBarActivity {

    @Bind(R.id.pdv_img)
    PhotoDraweeView pdvImg;

    private String imageUrl;

    @Override
    public String initToolbarTitle() {
        return "预览";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_opinion_preview_img;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        // The launcher must pass img_url, because Uri.parse is called on it directly.
        imageUrl = getIntent().getStringExtra("img_url");
        pdvImg.setPhotoUri(Uri.parse(imageUrl));
    }
}

/*
 * Shows a product summary passed in through the arguments: a cover image on top and two pages
 * under a tab strip, built from the introduction and customization lists. initData reads the
 * entity, builds both child pages, attaches them to the ViewPager and then labels the tabs, in
 * that order. The bottom button opens the order screen, or the login screen when the user is not
 * logged in.
 */
package com.telrano.telvador.module.opinion.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.BaseFragment;
import com.telrano.telvador.app.FragmentViewPagerAdapter;
import com.telrano.telvador.model.repo.opinion.OpinionProductSummaryEntity;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class OpinionReportPresentFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_page)
    ViewPager viewPage;

    //产品名信息
    private static final String[] TABS_NAME = {"产品介绍", "定制说明"};
    @Bind(R.id.btn_customization)
    Button btnCustomization;
    private List<Fragment> fragments = new ArrayList<>();
    private  OpinionProductSummaryEntity  productSummaryEntity;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_opinion_report_present;
    }

    @Override
    public void initView() {
        sdvCover.setOnClickListener(this);
        btnCustomization.setOnClickListener(this);
        // The label is set only once here, so it does not follow a later login change; onClick
        // checks the login state again when the button is tapped.
        if(DefaultUserUtils.isLogin()){
            btnCustomization.setText("立即定制");
        }else{
            btnCustomization.setText("立即登录");
        }
    }

    @Override
    public void initData() {
        // Precondition: the arguments carry an OpinionProductSummaryEntity under this key, because
        // every following step dereferences it.
        productSummaryEntity = (OpinionProductSummaryEntity)getArguments().getSerializable("product_summary_entity");
        // Order matters: the adapter needs the filled fragments list, and initTabLayout needs the
        // tabs that setupWithViewPager creates.
        createFragments();
        setHeadImage();
        initFragmentViewPageAdapter();
        initTabLayout();
    }

    private void createFragments() {
        OpinionProductPresentFragment  presentFragment =  new OpinionProductPresentFragment();
        Bundle  param=new Bundle();
        // Both pages share the cover image path and differ only in the string list they show.
        param.putStringArrayList("present_list", (ArrayList)productSummaryEntity.contents.introduction);
        param.putString("image_uri",productSummaryEntity.contents.imagePath);
        presentFragment.setArguments(param);
        fragments.add(presentFragment);

        OpinionProductPresentFragment  presentFragment2 =  new OpinionProductPresentFragment();
        Bundle  param2=new Bundle();
        param2.putStringArrayList("present_list", (ArrayList)productSummaryEntity.contents.customization);
        param2.putString("image_uri",productSummaryEntity.contents.imagePath);
        presentFragment2.setArguments(param2);
        fragments.add(presentFragment2);
    }

    private void setHeadImage() {
        // Fresco loads the path parsed as a URI. With aspect ratio 2 the height is half the width,
        // so a view 1080 px wide is drawn 540 px tall.
        sdvCover.setImageURI(Uri.parse(productSummaryEntity.contents.imagePath));
        //图片长宽比例
        sdvCover.setAspectRatio(2);
    }

    private void initFragmentViewPageAdapter() {
        FragmentViewPagerAdapter viewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(),fragments);
        viewPage.setAdapter(viewPagerAdapter);
        // With only two pages, a limit of 2 keeps both alive, so switching tabs does not recreate
        // either one.
        viewPage.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPage);//将TabLayout和ViewPager关联起来
        //给ViewPager添加页面动态监听器（为了让Tab标签随着ViewPager滑动）
        viewPage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    private void initTabLayout() {
        for (int i = 0; i < TABS_NAME.length; i++) {
            // Relies on the adapter supplying one page for each of the two names, since getTabAt
            // returns null for a tab that does not exist.
            tabLayout.getTabAt(i).setCustomView(R.layout.tab_text);
            TextView textView = (TextView) tabLayout.getTabAt(i).getCustomView();
            textView.setText(TABS_NAME[i]);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_customization:
                    if(DefaultUserUtils.isLogin()){
                        PageCtrl.start2OpinionReportOrderActivity(getActivity());
                    }else{
                        // Finishing the current activity after starting login means this page is
                        // no longer in the back stack when login closes.
                        PageCtrl.start2LoginActivity(getActivity(), -3);
                        getActivity().finish();
                    }
                break;
        }
    }
}

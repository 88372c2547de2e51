/*
 * Shows an electronic-magazine screen: a cover image above a tab strip and a pager of fragments,
 * with pages that depend on whether the user is logged in. updateUI receives the product summary,
 * stores it, records in shared preferences whether it lacks a rightList, rebuilds the options
 * menu, and then builds the fragments, the adapter and the tab labels in that order.
 * updateHeadView later supplies the current issue, which replaces the cover image, enables the
 * cover click for logged-in users and is passed on to the present-style pages. A null rightList
 * marks the customization case and is passed to the fragments and to the search and catalog
 * screens.
 */
package com.telrano.telvador.module.opinion.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.FragmentViewPagerAdapter;
import com.telrano.telvador.model.repo.opinion.MagazineBean;
import com.telrano.telvador.model.repo.opinion.OpinionProductSummaryEntity;
import com.telrano.telvador.module.opinion.fragment.MagazineListFragment;
import com.telrano.telvador.module.opinion.fragment.OpinionProductPresentFragment;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.SPUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class OpinionMagazineActivity extends AbstractOpinionActivity implements View.OnClickListener {

    @Bind(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_page)
    ViewPager viewPage;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.v_divider)
    View vDivider;
    /**
     * Pages of the pager, filled by createFragments and shared with the adapter and
     * updateChildFragmentHeadView; the tab labels in initTabLayout are matched to it by index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private OpinionProductSummaryEntity opinionProductSummaryEntity;
    /**
     * Current issue from updateHeadView; it stays null until then, which keeps the cover click
     * from doing anything.
     */
    private MagazineBean magazineBean;

    @Override
    public String initToolbarTitle() {
        return "电子杂志";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_opinion_magazine;
    }


    @Override
    public void initView() {
        btnLogin.setOnClickListener(this);
        // Logged-in users get the cover click and lose the login button and divider; guests see
        // the login button, and the divider keeps its layout visibility.
        if (DefaultUserUtils.isLogin()) {
            btnLogin.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
            sdvCover.setOnClickListener(this);
        } else {
            btnLogin.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void updateUI(OpinionProductSummaryEntity data) {
        this.opinionProductSummaryEntity = data;
        // The stored flag is true when rightList is null; for example, a summary without a
        // rightList writes true.
        SPUtil.putAndApply(getApplicationContext(), "magazineIsCustomization",
                data.rightList == null);
        // Re-runs onCreateOptionsMenu now that the summary is set, so the search item's visibility
        // can reflect rightList.
        invalidateOptionsMenu();
        createFragments();
        // Guests get the cover from the summary; logged-in users get it from updateHeadView
        // instead.
        if (!DefaultUserUtils.isLogin()) {
            setHeadImage(data.contents.imagePath);
        }
        // Order matters: the adapter needs the fragments, and initTabLayout needs the tabs that
        // setupWithViewPager creates from the adapter.
        initFragmentPageAdapter();
        initTabLayout();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = false;
        if (DefaultUserUtils.isLogin()) {
            getMenuInflater().inflate(R.menu.menu_magazine_search, menu);
            // Before updateUI the summary is null, so the search item stays hidden until a summary
            // with a rightList arrives.
            if (opinionProductSummaryEntity != null && opinionProductSummaryEntity.rightList != null) {
                menu.findItem(R.id.action_search).setVisible(true);
            } else {
                menu.findItem(R.id.action_search).setVisible(false);
            }
            result = true;
        } else {
            result = super.onCreateOptionsMenu(menu);
        }
        return result;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // The search item is visible only when rightList is non-null, so this flag is
                // false whenever the item could be tapped.
                PageCtrl.start2OpinionMagazineSearchActivity(this, opinionProductSummaryEntity.rightList == null);
                break;
            case R.id.action_renew:
                PageCtrl.start2OpinionMagazineOrderActivity(this);
                break;
        }

        return false;
    }

    /**
     * 头部封面和当期
     */

    public void updateHeadView(MagazineBean data) {
        this.magazineBean = data;
        // The issue's imagePath2 replaces the cover for every user, including guests whose cover
        // came from the summary.
        setHeadImage(data.imagePath2);
        updateChildFragmentHeadView(data);
    }


    private void updateChildFragmentHeadView(MagazineBean data) {
        // Only OpinionProductPresentFragment pages receive the issue; the list page is skipped.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof OpinionProductPresentFragment) {
                OpinionProductPresentFragment presentFragment = (OpinionProductPresentFragment) fragment;
                presentFragment.updateHeadView(data);
            }
        }
    }

    private void initTabLayout() {
        List<String> tabName = new ArrayList<>();

        // Labels follow the page order of createFragments: a logged-in user gets three tabs (index
        // 0 past issues, 1 introduction, 2 customization), while a guest gets the last two at
        // indexes 0 and 1.
        if (DefaultUserUtils.isLogin()) {
            tabName.add("往期回顾");
        }
        tabName.add("产品介绍");
        tabName.add("定制说明");
        for (int i = 0; i < tabName.size(); i++) {
            // getTabAt returns a tab here only because setupWithViewPager has already made one tab
            // per page.
            tabLayout.getTabAt(i).setCustomView(R.layout.tab_text);
            TextView textView = (TextView) tabLayout.getTabAt(i).getCustomView();
            textView.setText(tabName.get(i));
        }

    }

    private void initFragmentPageAdapter() {
        FragmentViewPagerAdapter adapter =
                new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);

        viewPage.setAdapter(adapter);
        // A limit equal to the page count keeps every page in memory instead of letting the pager
        // discard distant ones.
        viewPage.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPage);
        // Keeps the selected tab and its indicator in step while the user swipes the pager.
        viewPage.addOnPageChangeListener(new TabLayout
                .TabLayoutOnPageChangeListener(tabLayout));


    }

    private void setHeadImage(String uri) {
        sdvCover.setImageURI(Uri.parse(uri));
        // A ratio of 2 makes the cover's width twice its height.
        sdvCover.setAspectRatio(2f);
    }


    /**
     * Page order is an optional past-issue list (login only), then the introduction, then the
     * customization notes. Both present pages reuse one fragment class with different lists. The
     * casts require the lists to be ArrayLists.
     */
    private void createFragments() {
        if (DefaultUserUtils.isLogin()) {
            Fragment fragment = new MagazineListFragment();
            Bundle bundle = new Bundle();
            // The list page learns only whether this is the customization case; it gets no image
            // or text list.
            bundle.putBoolean("is_customization", opinionProductSummaryEntity.rightList == null);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        Fragment fragment1 = new OpinionProductPresentFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("is_customization", opinionProductSummaryEntity.rightList == null);
        bundle1.putString("image_uri", opinionProductSummaryEntity.contents.imagePath);
        bundle1.putStringArrayList("present_list", (ArrayList<String>) opinionProductSummaryEntity.contents.introduction);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        Fragment fragment2 = new OpinionProductPresentFragment();
        Bundle bundle2 = new Bundle();
        // This ternary yields the same value as rightList == null, the flag the other pages
        // receive.
        bundle2.putBoolean("is_customization", (opinionProductSummaryEntity.rightList != null
                ? false : true));
        bundle2.putString("image_uri", opinionProductSummaryEntity.contents.imagePath);
        bundle2.putStringArrayList("present_list", (ArrayList<String>) opinionProductSummaryEntity.contents.customization);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sdv_cover:
                // Opens nothing until updateHeadView has set magazineBean. magazineId is parsed
                // to a Long.
                if (magazineBean != null)
                    PageCtrl.start2CataLogListActivity(this, Long.valueOf(magazineBean.magazineId),
                            opinionProductSummaryEntity.rightList == null);
                break;
            case R.id.btn_login:
                // Closes this screen right after starting login, so it is not left beneath the
                // login screen.
                PageCtrl.start2LoginActivity(this, -2);
                finish();
                break;
        }
    }
}

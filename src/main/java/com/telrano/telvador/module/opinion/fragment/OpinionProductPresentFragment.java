/*
 * Lists the strings passed as present_list and can show a current-issue line above them.
 * updateHeadView may be called before or after the view exists. It always stores the issue and
 * writes the head only while tvHead is bound, and initData replays the stored issue once the view
 * is built.
 */
package com.telrano.telvador.module.opinion.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.BaseFragment;
import com.telrano.telvador.model.repo.opinion.MagazineBean;
import com.telrano.telvador.module.opinion.adapter.OpinionProductPresentAdapter;

/**
 * 产品介绍 / 定制说明：参数 "present_list" 的各段文字；电子杂志页还在上方标出当期
 */
public class OpinionProductPresentFragment extends BaseFragment {

    @Bind(R.id.tv_head)
    TextView tvHead;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The last issue given to updateHeadView, kept so it can be shown once the view is bound.
     */
    private MagazineBean magazineBean;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_opinion_product_present;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new OpinionProductPresentAdapter(R.layout.item_opinion_product_present,
                getArguments().getStringArrayList("present_list")));
    }

    @Override
    public void initData() {
        if (magazineBean != null) {
            updateHeadView(magazineBean);
        }
    }

    /**
     * 当期
     */
    public void updateHeadView(MagazineBean data) {
        magazineBean = data;
        if (tvHead != null) {
            tvHead.setText("当期：" + data.cncode + "　" + data.headline);
            tvHead.setVisibility(View.VISIBLE);
        }
    }
}

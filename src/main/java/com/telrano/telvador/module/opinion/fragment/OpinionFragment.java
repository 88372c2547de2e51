/*
 * Shows a paged opinion news feed under three image entries that each open another opinion screen.
 * initData resets pageno to 0 and requests the first page. Each load-more callback raises pageno
 * and requests the next page. A response passes on only with resultCode 1000. updateUI then either
 * fills the list for page 0 or appends for later pages, ending load-more once a page comes back
 * short. Item taps open the detail screen for the bean at that adapter position.
 */
package com.telrano.telvador.module.opinion.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.app.BaseFragment;
import com.telrano.telvador.model.repo.opinion.OpinionItemBean;
import com.telrano.telvador.model.repo.opinion.OpinionListEntity;
import com.telrano.telvador.module.opinion.adapter.OpinionAdapter;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 舆情首页
 */
public class OpinionFragment extends BaseFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.iv_opinion)
    ImageView ivOpinion;
    @Bind(R.id.iv_opinion_magazine)
    ImageView ivOpinionMagazine;
    @Bind(R.id.iv_opinion_baogao)
    ImageView ivOpinionBaogao;

    private OpinionAdapter opinionAdapter;
    /**
     * Zero-based index of the last requested page. Load-more raises it by one, and a thrown error
     * on a later page lowers it again.
     */
    private int pageno = 0;
    /**
     * The page request in flight, unsubscribed when the view goes.
     */
    private Subscription subscription;

    public OpinionFragment() {
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_opinion_main;
    }

    @Override
    public void initView() {
        // The adapter starts with no data. openLoadMore turns on the load-more footer with a page
        // size of 10.
        opinionAdapter = new OpinionAdapter(R.layout.item_opinion, null);
        opinionAdapter.openLoadMore(10, true);
        opinionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting runs the page bump and request after the current adapter callback has
                // returned.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        pageno += 1;
                        requestData();
                    }
                });

            }
        });
        initHeaderView();
        opinionAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(opinionAdapter);
    }

    /**
     * 三种产品入口的点击事件
     */
    private void initHeaderView() {
        ivOpinion.setOnClickListener(this);
        ivOpinionBaogao.setOnClickListener(this);
        ivOpinionMagazine.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Resetting to 0 makes updateUI take the first-page branch.
        pageno = 0;
        requestData();
    }

    private void requestData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("pageno", pageno);
        // The field keeps only the most recent request.
        subscription = Factory.provideHttpService().opinionNewsList(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OpinionListEntity, Boolean>() {
                    @Override
                    public Boolean call(OpinionListEntity opinionListEntity) {
                        // Any other code shows the server's resultMsg and drops the response, so
                        // updateUI is not called.
                        if (opinionListEntity.resultCode == 1000)
                            return true;
                        ToastUtils.showL(getActivity().getApplicationContext(), opinionListEntity.resultMsg);
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OpinionListEntity>() {
                    @Override
                    public void call(final OpinionListEntity opinionListEntity) {
                        updateUI(opinionListEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors show a fixed failure message; a failed
                        // load-more steps its page back and ends the load.
                        ToastUtils.showL(getActivity().getApplicationContext(), "舆情导读加载失败");
                        if (pageno > 0) {
                            pageno -= 1;
                            opinionAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Stops delivery of the latest request so updateUI does not touch the destroyed view.
        subscription.unsubscribe();
        super.onDestroyView();
    }

    private void updateUI(OpinionListEntity opinionListEntity) {
        //分页判断
        if (pageno > 0) {
            // Appends the page and keeps load-more enabled.
            opinionAdapter.notifyDataChangedAfterLoadMore(opinionListEntity.contents, true);
            // pagesize arrives as a string. With "10" and only 7 items, 10 > 7 holds, so this was
            // the last page and load-more is switched off.
            if (Integer.valueOf(opinionListEntity.pagesize) > opinionListEntity.contents.size()) {
                opinionAdapter.notifyDataChangedAfterLoadMore(false);
            }
        } else {
            // Page 0 adds its contents to the adapter's data and redraws the whole list.
            opinionAdapter.addData(opinionListEntity.contents);
            opinionAdapter.notifyDataSetChanged();
        }
    }

    public static OpinionFragment newInstance() {
        return new OpinionFragment();
    }


    @Override
    public void onItemClick(View view, int position) {
        // Positions map straight into the adapter data, since the header images sit in the
        // fragment layout rather than in the list.
        List<OpinionItemBean> opinionItemBeanList = opinionAdapter.getData();
        OpinionItemBean opinionItemBean = opinionItemBeanList.get(position);
        PageCtrl.start2OpinionDetailActivity(getActivity(), opinionItemBean);
    }

    @Override
    public void onClick(View v) {
        // Each header image opens its own screen, and clicks from other views do nothing.
        switch (v.getId()) {
            case R.id.iv_opinion:
                PageCtrl.start2OpinionMonitorActivity(getActivity());
                break;
            case R.id.iv_opinion_magazine:
                PageCtrl.start2OpinionMagazineActivity(getActivity());
                break;
            case R.id.iv_opinion_baogao:
                PageCtrl.start2OpinionReportActivity(getActivity());
                break;
        }
    }
}

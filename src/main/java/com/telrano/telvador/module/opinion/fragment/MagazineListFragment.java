/*
 * Lists past magazine issues page by page, starting from pageno 0. The first page's items are
 * added, and its first item is handed to the host OpinionMagazineActivity as the current issue.
 * Later pages are appended through the adapter's load-more, which closes when a page comes back
 * shorter than pagesize. Child clicks on an item open either the issue's catalogue or its article,
 * passing the is_customization argument along. The fragment must be hosted by
 * OpinionMagazineActivity and created with arguments.
 */
package com.telrano.telvador.module.opinion.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.app.BaseFragment;
import com.telrano.telvador.model.repo.opinion.MagazineBean;
import com.telrano.telvador.model.repo.opinion.MagazineListEntity;
import com.telrano.telvador.module.opinion.activity.OpinionMagazineActivity;
import com.telrano.telvador.module.opinion.adapter.MagazineAdapter;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 往期回顾：杂志各期，最新一期作为当期交给电子杂志页；点封面进目录，点文字进该期首篇文章
 */
public class MagazineListFragment extends BaseFragment implements
        BaseQuickAdapter.OnRecyclerViewItemChildClickListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private MagazineAdapter magazineAdapter;
    /**
     * Zero-based page index. A load-more raises it before its request, and a failed load-more
     * lowers it again.
     */
    private int pageno = 0;
    /**
     * Copied from the is_customization argument and forwarded to both screens opened from the
     * list.
     */
    private boolean isCustomization;
    /**
     * The page request in flight, unsubscribed when the view goes.
     */
    private Subscription subscription;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_opinion_list;
    }

    @Override
    public void initView() {
        isCustomization = getArguments().getBoolean("is_customization");
        magazineAdapter = new MagazineAdapter(R.layout.item_opinion_magazine, null);
        // Load-more with a page size of 10, enabled from the start.
        magazineAdapter.openLoadMore(10, true);
        magazineAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting to the view's queue runs the page change and the request after the
                // adapter's callback returns, not inside it.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        pageno += 1;
                        requestData();
                    }
                });
            }
        });
        magazineAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(magazineAdapter);
    }

    @Override
    public void initData() {
        pageno = 0;
        requestData();
    }

    private void requestData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("pageno", pageno);
        // Kept so onDestroyView can unsubscribe. Each new request replaces the one stored before
        // it.
        subscription = Factory.provideHttpService().magazineList(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<MagazineListEntity, Boolean>() {
                    @Override
                    public Boolean call(MagazineListEntity magazineListEntity) {
                        // Any other code shows the server's message and drops the page, so
                        // updateUI is not called for it.
                        if (magazineListEntity.resultCode == 1000)
                            return true;
                        ToastUtils.showL(getActivity().getApplicationContext(), magazineListEntity.resultMsg);
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MagazineListEntity>() {
                    @Override
                    public void call(MagazineListEntity magazineListEntity) {
                        updateUI(magazineListEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showL(getActivity().getApplicationContext(), "往期杂志加载失败");
                        // A failed load-more steps its page back and ends the load.
                        if (pageno > 0) {
                            pageno -= 1;
                            magazineAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Stops delivery of a pending response once the view, and the RecyclerView bound to it,
        // are gone.
        subscription.unsubscribe();
        super.onDestroyView();
    }

    private void updateUI(MagazineListEntity magazineListEntity) {
        //分页判断
        if (pageno > 0) {
            // Appends the page and keeps load-more open. A short page, for example 7 items with
            // pagesize "10", then closes it with the second call. pagesize is a string parsed by
            // Integer.valueOf.
            magazineAdapter.notifyDataChangedAfterLoadMore(magazineListEntity.contents, true);
            if (Integer.valueOf(magazineListEntity.pagesize) > magazineListEntity.contents.size()) {
                magazineAdapter.notifyDataChangedAfterLoadMore(false);
            }
        } else {
            // The first page is added to the adapter's data, not set, so its items follow anything
            // already in the list.
            magazineAdapter.addData(magazineListEntity.contents);
            // The first item of page 0 becomes the current issue in the host's head view; an empty
            // first page leaves the head unchanged.
            if (!magazineListEntity.contents.isEmpty()) {
                ((OpinionMagazineActivity) getActivity()).updateHeadView(magazineListEntity.contents.get(0));
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data, as given by the child-click callback.
        MagazineBean magazineBean = magazineAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_magazine:
                // magazineId is a string parsed to long here, while articleId is passed as given.
                PageCtrl.start2CataLogListActivity(getActivity(), Long.valueOf(magazineBean.magazineId), isCustomization);
                break;
            case R.id.rl_text_content:
                PageCtrl.start2OpinionMagazineDetailActivity(getActivity(), magazineBean.articleId, isCustomization);
                break;
        }
    }
}

/*
 * Shared paging logic for report lists. BaseFragment inflates fragment_opinion_list and binds
 * recyclerView, and then initData loads page 0. requestData(path, param) fetches a page on an io
 * thread, drops responses whose resultCode is not 1000 after showing a toast, and hands good pages
 * to updateUI on the main thread. updateUI either fills the first page or appends a later one and
 * turns load-more off on a short page. A load-more request raises pageno before asking, and a
 * failed request lowers it again.
 */
package com.telrano.telvador.module.opinion;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.app.BaseFragment;
import com.telrano.telvador.model.repo.opinion.OpinionReportListEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 舆情报告列表的基类：一页10条，上拉加载下一页
 * 子类建好 baseQuickAdapter 后调用 initView(adapter)，并在 requestData() 里给出接口路径和参数
 */
public abstract class OpinionReportListFragment extends BaseFragment {

    /**
     * updateUI and the error handler work on this field, not on the adapter passed to
     * initView(adapter). A subclass must therefore assign it, and it must be that same adapter.
     */
    protected BaseQuickAdapter baseQuickAdapter;
    /**
     * Zero-based page index, sent as "pageno".
     */
    protected int pageno = 0;
    /**
     * The purchased commodity this list shows (2000 快报 … 2007 全年报), from the "commodityId"
     * argument; 0 when none is given.
     */
    protected long commodityId;
    /**
     * The page request in flight, unsubscribed when the view goes.
     */
    private Subscription subscription;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the menu is built: the subclasses choose their menu by commodityId.
        commodityId = getArguments().getLong("commodityId");
        // This enables options-menu callbacks, so a subclass's menu is built after commodityId has
        // been read.
        setHasOptionsMenu(true);
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_opinion_list;
    }

    protected void initView(BaseQuickAdapter adapter) {
        // The page size of 10 matches one page of the list. The adapter calls the listener when
        // the user reaches the end.
        adapter.openLoadMore(10, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting runs the page step after the adapter's current callback returns, on the
                // view's thread.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // pageno goes up before requestData(), so a subclass sends the next page;
                        // after page 0, the first load-more sends 1.
                        pageno += 1;
                        requestData();
                    }
                });
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The reset means a recreated view starts over from page 0, and updateUI takes the
        // first-page branch.
        pageno = 0;
        requestData();
    }

    public abstract void requestData();

    /**
     * 请求报告列表
     *
     * @param path 如 "daily/dailyList.json"，拆成 yuqing/report/{path}/{childPath} 的两段
     */
    protected void requestData(String path, HashMap<String, Object> param) {
        // The path must contain a slash. "daily/dailyList.json" becomes "daily" and
        // "dailyList.json", and any further segments are ignored.
        String[] paths = path.split("/");
        // Only the latest request is kept, and that is the one onDestroyView cancels.
        subscription = Factory.provideHttpService().opinionReportList(paths[0], paths[1], ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OpinionReportListEntity, Boolean>() {
                    @Override
                    public Boolean call(OpinionReportListEntity opinionReportListEntity) {
                        // Only resultCode 1000 reaches updateUI. Any other code shows resultMsg,
                        // and the page is dropped without calling the error handler.
                        if (opinionReportListEntity.resultCode == 1000)
                            return true;
                        ToastUtils.showL(getActivity().getApplicationContext(), opinionReportListEntity.resultMsg);
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OpinionReportListEntity>() {
                    @Override
                    public void call(OpinionReportListEntity opinionReportListEntity) {
                        updateUI(opinionReportListEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showL(getActivity().getApplicationContext(), "报告列表加载失败");
                        // A failed load-more steps its page back and ends the load.
                        if (pageno > 0) {
                            pageno -= 1;
                            // This ends the load-more spinner and stops further load-more
                            // requests.
                            baseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a late response from touching the adapter after the view is gone.
        subscription.unsubscribe();
        super.onDestroyView();
    }

    private void updateUI(OpinionReportListEntity opinionReportListEntity) {
        //分页判断
        if (pageno > 0) {
            // The page is appended and load-more stays on so the next page can be requested.
            baseQuickAdapter.notifyDataChangedAfterLoadMore(opinionReportListEntity.contents, true);
            // A page shorter than pagesize is the last one. For example, pagesize "10" with 7
            // contents turns load-more off. pagesize arrives as a string and is parsed here.
            if (Integer.valueOf(opinionReportListEntity.pagesize) > opinionReportListEntity.contents.size()) {
                baseQuickAdapter.notifyDataChangedAfterLoadMore(false);
            }
        } else {
            // The first page is added to the data the adapter already holds, and then the whole
            // list is redrawn.
            baseQuickAdapter.addData(opinionReportListEntity.contents);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows the signed-in user's own answers as a paged list. initView builds the adapter with an
 * empty view and a load-more hook, and initData resets to page 0 and fetches it. Each fetch sends
 * the user id and mPageNo from an io thread. Only result code 1000 reaches refreshUI on the main
 * thread; other codes and errors call loadFailed. mPageNo is the shared state: load-more raises it
 * before fetching, refreshUI reads it to choose between first page and append, and loadFailed
 * lowers it after a failed later page.
 */
package com.telrano.telvador.module.services.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.service.LawyerMySelfBean;
import com.telrano.telvador.model.repo.service.LawyerMySelfListEntity;
import com.telrano.telvador.module.services.adapter.LawyerMySelfListAdapter;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LawyerMyAnswerActivity extends ToolBarActivity {

    private static final int PAGE_SIZE = 10;
    private LawyerMySelfListAdapter mAdapter;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Zero-based page index sent as "pageno". It must match the page most recently requested,
     * because refreshUI and loadFailed both read it.
     */
    private int mPageNo = 0;

    @Override
    public String initToolbarTitle() {
        return "我的解答";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_services_lawyer_my_answer;
    }

    @Override
    public void initView() {
        initAdapter();
    }

    @Override
    public void initData() {
        // Resetting to 0 makes refreshUI treat the response as the first page.
        mPageNo = 0;
        requestData();
    }

    private void initAdapter() {
        mAdapter = new LawyerMySelfListAdapter(null);
        mAdapter.openLoadAnimation();
        // The adapter is told that pages hold PAGE_SIZE (10) items, and load-more is switched on.
        mAdapter.openLoadMore(PAGE_SIZE, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The increment and fetch run in a later main-thread message rather than inside
                // the adapter's callback.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mPageNo++;
                        requestData();
                    }
                });
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        mAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only a tap on the headline child view reacts: it opens that question's detail
                // screen, passing the question id as a string.
                LawyerMySelfBean bean = (LawyerMySelfBean) baseQuickAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.text_headline:
                        PageCtrl.start2OUserServiceDetailActivity(mContext, String.valueOf(bean.questionId));
                        break;
                }
            }
        });
        // Inflated against the list's parent for layout params but not attached there; the adapter
        // shows it when there are no items.
        View  mEmptyView=LayoutInflater.from(mContext).inflate(R.layout.layout_service_myslef_empty, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setEmptyView(mEmptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void requestData() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("pageno", mPageNo);
        Factory.provideHttpService().serviceQuestionMySelfList(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LawyerMySelfListEntity, Boolean>() {
                    @Override
                    public Boolean call(LawyerMySelfListEntity entity) {
                        if (entity != null && entity.resultCode == 1000) {
                            return true;
                        }
                        // A non-1000 result shows the server's message and rolls back through
                        // loadFailed, and the subscriber is not called.
                        ToastUtils.showL(mContext.getApplicationContext(),  entity.resultMsg);
                        loadFailed();
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LawyerMySelfListEntity>() {
                    @Override
                    public void call(LawyerMySelfListEntity lawyerMySelfListEntity) {
                        refreshUI(lawyerMySelfListEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtils.showL(mContext.getApplicationContext(), "我的解答列表加载失败");
                        loadFailed();
                    }
                });
    }

    private void refreshUI(LawyerMySelfListEntity entity) {
        // Page 0 adds to the initially empty adapter. Every later page goes through the load-more
        // path.
        if (mPageNo > 0) {
            mAdapter.notifyDataChangedAfterLoadMore(entity.contents, true);
            // pagesize arrives as a string. A page shorter than it means there is no next page.
            // For example, "10" with 7 items turns load-more off, while 10 items leaves it on. A
            // non-numeric pagesize throws here.
            if (Integer.valueOf(entity.pagesize) > entity.contents.size()) {
                mAdapter.notifyDataChangedAfterLoadMore(false);
            }
        } else {
            // Adds the first page's items, then refreshes the whole list.
            mAdapter.addData(entity.contents);
            mAdapter.notifyDataSetChanged();
        }
    }

    /** A page that did not load: the page number steps back and the adapter's load-more ends. */
    private void loadFailed() {
        // Posting makes the rollback run on the main thread, even when the filter calls this from
        // the io thread.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Only later pages roll back. A failed page 2 returns mPageNo to 1, so the next
                // load-more asks for page 2 again; a failure on page 0 leaves it at 0.
                if (mPageNo > 0) {
                    mPageNo--;
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                }
            }
        });
    }
}

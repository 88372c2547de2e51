/*
 * Base for the paged lists of subscription orders. It owns the adapter, the current page number
 * and the request in flight, while subclasses supply requestData. initData resets to page 0 and
 * requests, and the adapter's load-more callback increments the page and requests again. A
 * subclass hands each response to refreshUI, or a failed page to loadMoreFailed, which undoes the
 * increment. onDestroyView unbinds the views and cancels the stored request.
 */
package com.telrano.telvador.module.account.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.app.BaseFragment;
import com.telrano.telvador.model.repo.yuqing.OrderListEntity;
import com.telrano.telvador.module.account.adapter.OrderAdapter;

import rx.Subscription;

/**
 * 类说明：会员中心-我的订阅 base fragment
 */

public abstract class OrderFragment extends BaseFragment {
    protected OrderAdapter mAdapter;
    /**
     * This is the zero-based page sent as pageno. Page 0 adds rows directly, and any higher page
     * appends through the load-more path.
     */
    protected int mPageNo = 0;
    protected static final int PAGE_SIZE = 10;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.view_empty)
    TextView mViewEmpty;
    /** The list request in flight, unsubscribed when the view goes. */
    protected Subscription mSubscription;


    @Override
    public int setMyContentView() {
        return R.layout.fragment_account_order;
    }

    @Override
    public void initView() {
        initAdapter();
    }

    @Override
    public void initData() {
        mPageNo = 0;
        requestData();
    }

    /**
     * Subclasses read mPageNo, keep the request in mSubscription and answer through refreshUI or
     * loadMoreFailed, as the magazine and report lists do.
     */
    protected abstract void requestData();

    private void initAdapter() {
        mAdapter = new OrderAdapter(null);
        mAdapter.openLoadAnimation();
        mAdapter.openLoadMore(PAGE_SIZE, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The increment and the request are posted to the list's queue instead of running
                // inside the adapter's callback, so the page changes on the main thread.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        ++mPageNo;
                        requestData();
                    }
                });
            }
        });
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_account_order_empty, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setEmptyView(empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * A load-more page that failed or was refused (called from any thread): the page is not
     * counted and the load ends.
     */
    protected void loadMoreFailed() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Only a load-more page is rolled back. For example, a failed page 3 returns
                // mPageNo to 2, so the next load-more asks for 3 again; a failed page 0 changes
                // nothing.
                if (mPageNo > 0) {
                    --mPageNo;
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                }
            }
        });
    }

    protected void refreshUI(OrderListEntity entity){
        if (mPageNo > 0) {
            // pagesize must be a numeric string. A page shorter than it means there are no more
            // pages; for example, pagesize "10" with 7 rows turns load-more off.
            mAdapter.notifyDataChangedAfterLoadMore(entity.contents, true);
            if (Integer.valueOf(entity.pagesize) > entity.contents.size()) {
                mAdapter.notifyDataChangedAfterLoadMore(false);
            }
        }else{
            // Page 0 adds its rows to whatever the adapter already holds rather than replacing
            // them.
            mAdapter.addData(entity.contents);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling stops later callbacks, and loadMoreFailed posts on mRecyclerView, which
        // unbind has just set to null.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}

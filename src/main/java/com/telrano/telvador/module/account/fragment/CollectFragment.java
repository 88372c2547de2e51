/*
 * Base for paged, load-more lists of collected items: subclasses supply the adapter and the
 * request, and this class owns the page counter, the adapter setup and the paging rules. initView
 * builds the adapter, and initData resets to page 0 and requests. Scrolling to the end bumps the
 * page and requests again, and a failed page rolls the counter back.
 */
package com.telrano.telvador.module.account.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.app.BaseFragment;
import com.telrano.telvador.model.repo.yuqing.OrderListEntity;

import rx.Subscription;

public abstract class CollectFragment extends BaseFragment {

	protected static final int PAGE_SIZE = 10;

	@Bind(R.id.recycler_view)
	RecyclerView mRecyclerView;

	protected BaseQuickAdapter mAdapter;
	/**
	 * Zero-based page index sent with each request; any value above 0 means the result is appended
	 * as load-more.
	 */
	protected int mPageNo = 0;
	/** The list request in flight, unsubscribed when the view goes. */
	protected Subscription mSubscription;

	@Override
	public int setMyContentView() {
		return R.layout.fragment_account_collect;
	}

	@Override
	public void initView() {
		//配置adapter
		initAdapter();
	}

	@Override
	public void initData() {
		mPageNo = 0;
		requestData();
	}

	protected abstract BaseQuickAdapter createAdapter();

	/**
	 * mAdapter stays null until this runs from initView, so requests and their callbacks rely on
	 * initView having run first.
	 */
	private void initAdapter() {
		mAdapter = createAdapter();
		mAdapter.openLoadAnimation();
		// With PAGE_SIZE, the adapter starts asking for more once a page's worth of rows is shown.
		mAdapter.openLoadMore(PAGE_SIZE, true);
		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Posting to the view runs the increment and the request on the UI thread, queued
				// after the current callback.
				mRecyclerView.post(new Runnable() {
					@Override
					public void run() {
						mPageNo++;
						requestData();
					}
				});
			}
		});
		mAdapter.setEmptyView(null);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setAdapter(mAdapter);
	}

	protected abstract void requestData();

	/**
	 * A load-more page that failed or was refused (called from any thread): the page is not
	 * counted and the load ends.
	 */
	protected void loadMoreFailed() {
		mRecyclerView.post(new Runnable() {
			@Override
			public void run() {
				// Page 0 failures are left alone, since there is no counter to roll back and no
				// load-more to end. Otherwise the page steps back, e.g. 3 to 2, and load-more is
				// closed.
				if (mPageNo > 0) {
					mPageNo--;
					mAdapter.notifyDataChangedAfterLoadMore(false);
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mSubscription != null) {
			mSubscription.unsubscribe();
		}
	}

	protected void refreshUI(OrderListEntity entity) {
		if (mPageNo > 0) {
			mAdapter.notifyDataChangedAfterLoadMore(entity.contents, true);
			if (Integer.valueOf(entity.pagesize) > entity.contents.size()) {
				mAdapter.notifyDataChangedAfterLoadMore(false);
			}
		} else {
			mAdapter.addData(entity.contents);
			mAdapter.notifyDataSetChanged();
		}
	}
}

/*
 * Lists the user's collected reading items page by page. It uses the same endpoint and row adapter
 * as the reading tab, with its own error texts. requestData sends the user id and page number on
 * the IO thread and filters out null or non-1000 results with a toast and a page rollback.
 * Accepted pages pass to refreshUI on the main thread.
 */
package com.telrano.telvador.module.account.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.model.repo.yuqing.CollectReadingListEntity;
import com.telrano.telvador.module.account.adapter.CollectReadingAdapter;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CollectNewsFragment extends CollectFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

	public static CollectNewsFragment newInstance() {
		return new CollectNewsFragment();
	}

	@Override
	protected BaseQuickAdapter createAdapter() {
		return new CollectReadingAdapter(null);
	}

	@Override
	protected void requestData() {
		Map<String, Object> param = new HashMap<>();
		param.put("userId", DefaultUserUtils.getUserId());
		param.put("pageno", mPageNo);
		// Each call overwrites mSubscription, so only the latest request is unsubscribed when the
		// view is destroyed.
		mSubscription = Factory.provideHttpService()
				.collectReadingList(ParamUtils.getRequestParam(param))
				.subscribeOn(Schedulers.io())
				.filter(new Func1<CollectReadingListEntity, Boolean>() {
					@Override
					public Boolean call(CollectReadingListEntity collectReadingListEntity) {
						if (collectReadingListEntity == null || collectReadingListEntity.resultCode != 1000) {
							// A failed result shows the server's resultMsg when there is an
							// entity, otherwise a fixed message. loadMoreFailed posts to the view,
							// so it may be called here off the main thread.
							ToastUtils.showL(getActivity().getApplicationContext(), collectReadingListEntity == null ? "新闻列表加载失败" : collectReadingListEntity.resultMsg);
							loadMoreFailed();
							return false;
						} else {
							return true;
						}
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<CollectReadingListEntity>() {
					@Override
					public void call(CollectReadingListEntity entity) {
						refreshUI(entity);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						ToastUtils.showL(getActivity().getApplicationContext(), "新闻列表加载失败");
						// Errors from the request chain arrive here on the main thread and roll
						// the page back, the same as a rejected result.
						loadMoreFailed();
					}
				});
	}

	private void refreshUI(CollectReadingListEntity entity) {
		if (mPageNo > 0) {
			mAdapter.notifyDataChangedAfterLoadMore(entity.contents, true);
			// When Integer.valueOf(pagesize) is larger than the number of rows received, this is
			// the last page, e.g. 10 against 6, and load-more is closed.
			if (Integer.valueOf(entity.pagesize) > entity.contents.size()) {
				mAdapter.notifyDataChangedAfterLoadMore(false);
			}
		} else {
			mAdapter.addData(entity.contents);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(View view, int position) {

	}
}

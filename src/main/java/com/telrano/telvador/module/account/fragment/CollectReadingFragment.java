/*
 * Lists the user's collected reading items page by page and opens the opinion detail page for a
 * tapped item. requestData asks the collected-reading endpoint for the current page on the IO
 * thread. A null or non-1000 result, or an error, shows a toast and rolls the page back through
 * loadMoreFailed. A good page reaches refreshUI on the main thread, which appends rows or fills
 * the list.
 */
package com.telrano.telvador.module.account.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.model.repo.opinion.OpinionItemBean;
import com.telrano.telvador.model.repo.yuqing.CollectReadingListEntity;
import com.telrano.telvador.model.repo.yuqing.ReadingItemBean;
import com.telrano.telvador.module.account.adapter.CollectReadingAdapter;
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

public class CollectReadingFragment extends CollectFragment {

	public static CollectReadingFragment newInstance() {
		return new CollectReadingFragment();
	}

	@Override
	protected BaseQuickAdapter createAdapter() {
		return new CollectReadingAdapter(null);
	}

	@Override
	public void initView() {
		super.initView();
		mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// getItem returns an untyped item from the raw adapter, hence the cast. The fields
				// are copied into an OpinionItemBean because the detail page is opened with that
				// type, and the article id is turned into a string.
				ReadingItemBean readingItemBean = (ReadingItemBean) mAdapter.getItem(position);
				OpinionItemBean opinionItemBean = new OpinionItemBean();
				opinionItemBean.articleId = String.valueOf(readingItemBean.articleId);
				opinionItemBean.headline = readingItemBean.headline;
				opinionItemBean.imagePath = readingItemBean.imagePath;
				opinionItemBean.digest = readingItemBean.digest;
				opinionItemBean.publishTime = readingItemBean.publishTime;
				opinionItemBean.copyright = readingItemBean.copyright;
				opinionItemBean.editor = readingItemBean.editor;
				PageCtrl.start2OpinionDetailActivity(getContext(), opinionItemBean);
			}
		});
	}

	@Override
	protected void requestData() {
		Map<String, Object> param = new HashMap<>();
		param.put("userId", DefaultUserUtils.getUserId());
		param.put("pageno", mPageNo);
		// The new subscription overwrites the old one, and only the latest is unsubscribed when
		// the view is destroyed.
		mSubscription = Factory.provideHttpService()
				.collectReadingList(ParamUtils.getRequestParam(param))
				.subscribeOn(Schedulers.io())
				.filter(new Func1<CollectReadingListEntity, Boolean>() {
					@Override
					public Boolean call(CollectReadingListEntity collectReadingListEntity) {
						// This runs on the IO thread before observeOn. Only result code 1000
						// passes; anything else shows a toast and ends the current load-more.
						if (collectReadingListEntity == null || collectReadingListEntity.resultCode != 1000) {
							ToastUtils.showL(getActivity().getApplicationContext(), collectReadingListEntity == null ? "导读列表加载失败" : collectReadingListEntity.resultMsg);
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
						// Errors from the request chain are delivered on the main thread and roll
						// the page back like a rejected result.
						ToastUtils.showL(getActivity().getApplicationContext(), "导读列表加载失败");
						loadMoreFailed();
					}
				});
	}

	private void refreshUI(CollectReadingListEntity entity) {
		// Page 0 adds the rows and refreshes the whole list. Later pages append with more allowed,
		// then close load-more when fewer rows than pagesize come back, e.g. 3 of 10.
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

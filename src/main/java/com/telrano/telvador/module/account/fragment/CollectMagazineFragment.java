/*
 * Lists the user's collected magazines page by page and opens a magazine's detail page on tap.
 * requestData sends the user id and page number to the collected-magazine endpoint on the IO
 * thread. Rejected or failed responses show a toast and roll the page back through loadMoreFailed,
 * and accepted ones reach refreshUI on the main thread.
 */
package com.telrano.telvador.module.account.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.model.repo.yuqing.CollectMagazineListEntity;
import com.telrano.telvador.model.repo.yuqing.MagazineItemBean;
import com.telrano.telvador.module.account.adapter.CollectMagazineAdapter;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.SPUtil;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CollectMagazineFragment extends CollectFragment {

	public static CollectMagazineFragment newInstance() {
		return new CollectMagazineFragment();
	}

	@Override
	protected BaseQuickAdapter createAdapter() {
		return new CollectMagazineAdapter(null);
	}

	@Override
	public void initView() {
		super.initView();
		mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				MagazineItemBean magazineItemBean = (MagazineItemBean) mAdapter.getItem(position);
				//判断是否定制
				boolean isCustomization = (boolean) SPUtil.get(getContext(), "magazineIsCustomization", true);
				PageCtrl.start2OpinionMagazineDetailActivity(getContext(), String.valueOf(magazineItemBean.articleId), isCustomization);
			}
		});
	}

	@Override
	protected void requestData() {
		Map<String, Object> param = new HashMap<>();
		param.put("userId", DefaultUserUtils.getUserId());
		param.put("pageno", mPageNo);
		// Each call replaces mSubscription, so onDestroyView only unsubscribes the latest request.
		mSubscription = Factory.provideHttpService()
				.collectMagazineList(ParamUtils.getRequestParam(param))
				.subscribeOn(Schedulers.io())
				.filter(new Func1<CollectMagazineListEntity, Boolean>() {
					@Override
					public Boolean call(CollectMagazineListEntity collectMagazineListEntity) {
						// This filter runs on the IO thread, and only a non-null entity with
						// result code 1000 passes. Anything else shows the server's message, or a
						// fixed text when null, and ends the load without reaching refreshUI.
						if (collectMagazineListEntity == null || collectMagazineListEntity.resultCode != 1000) {
							ToastUtils.showL(getActivity().getApplicationContext(), collectMagazineListEntity == null ? "杂志列表加载失败" : collectMagazineListEntity.resultMsg);
							loadMoreFailed();
							return false;
						} else {
							return true;
						}
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<CollectMagazineListEntity>() {
					@Override
					public void call(CollectMagazineListEntity entity) {
						refreshUI(entity);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Errors from the request chain arrive here on the main thread and roll
						// the page back, the same as a rejected result.
						ToastUtils.showL(getActivity().getApplicationContext(), "杂志列表加载失败");
						loadMoreFailed();
					}
				});
	}

	private void refreshUI(CollectMagazineListEntity collectMagazineListEntity) {
		// Later pages append and keep load-more open unless the page is short: page size 10 with 4
		// items ends it. Page 0 adds the rows and redraws the whole list.
		if (mPageNo > 0) {
			mAdapter.notifyDataChangedAfterLoadMore(collectMagazineListEntity.contents, true);
			if (Integer.valueOf(collectMagazineListEntity.pagesize) > collectMagazineListEntity.contents.size()) {
				mAdapter.notifyDataChangedAfterLoadMore(false);
			}
		} else {
			mAdapter.addData(collectMagazineListEntity.contents);
			mAdapter.notifyDataSetChanged();
		}
	}
}

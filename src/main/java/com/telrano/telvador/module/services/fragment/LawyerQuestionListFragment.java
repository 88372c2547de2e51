/*
 * Shows a paged list of lawyer questions for one type code, which is passed in as a fragment
 * argument. initView builds the adapter and initData requests page 0; when the adapter asks for
 * more, its callback increments mPageNo and requests the next page. Each request runs on the IO
 * scheduler. Responses whose resultCode is not 1000 are dropped after a toast, and the rest go to
 * refreshUI on the main thread. Requests in flight are held in mSubscriptions and cleared in
 * onDestroyView, and tapping a row opens that question's detail screen by its questionId.
 */
package com.telrano.telvador.module.services.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.app.BaseFragment;
import com.telrano.telvador.model.repo.service.LawyerQuestionBean;
import com.telrano.telvador.model.repo.service.LawyerQuestionListEntity;
import com.telrano.telvador.module.services.adapter.LawyerQuestionListAdapter;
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
import rx.subscriptions.CompositeSubscription;

/**
 * 描述： 律师提问列表
 */
public class LawyerQuestionListFragment extends BaseFragment {

    public static final int TYPE_CODE_RECOMMEND = 1000; // 推荐
    public static final int TYPE_CODE_WAIT = 1001; // 待回复
    public static final int TYPE_CODE_NONE = 1002; // 未开通
    public static final String EXTRA_TYPE_CODE = "type_code";
    private static final int PAGE_SIZE = 10;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    private LawyerQuestionListAdapter mAdapter;
    /**
     * Zero-based page index sent as "pageno". At 0, refreshUI adds the data directly; above 0, it
     * goes through the adapter's load-more path.
     */
    private int mPageNo = 0;
    private int mTypeCode;
    /** The requests in flight, cancelled when the view goes. */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * The type code goes into the arguments bundle, so it survives fragment recreation and
     * onCreate can read it back.
     */
    public static LawyerQuestionListFragment newInstance(int typecode) {
        LawyerQuestionListFragment fragment = new LawyerQuestionListFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE_CODE, typecode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle == null || bundle.isEmpty()) getActivity().getSupportFragmentManager().popBackStack();
        // Bundle.getInt returns 0 when the key is absent, which matches none of the three type
        // codes.
        mTypeCode = bundle.getInt(EXTRA_TYPE_CODE);
    }


    @Override
    public int setMyContentView() {
        return R.layout.fragment_service_lawyer_question_list;
    }

    @Override
    public void initView() {
        initAdapter();
    }

    @Override
    public void initData() {
        // Resetting to 0 makes refreshUI take its first-page branch for this response.
        mPageNo = 0;
        requestData();
    }

    private void initAdapter() {
        mAdapter = new LawyerQuestionListAdapter(null);
        mAdapter.openLoadAnimation(); // 默认加载动画
        mAdapter.openLoadMore(PAGE_SIZE, true); // 每页10条数据 启动上拉自动加载更多，未满10项不加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting to the recycler view runs the page increment and request on a later
                // main-loop pass, not inside the adapter's own callback.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        ++mPageNo;
                        requestData();
                    }
                });
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes the adapter's items directly.
                final LawyerQuestionBean bean = mAdapter.getItem(position);
                // 打开提问详情界面
                PageCtrl.start2OUserServiceDetailActivity(getActivity(), String.valueOf(bean.questionId));
            }
        });
        mAdapter.setEmptyView(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void requestData() {
        final Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("typecode", mTypeCode);  // 推荐   "1000"、待回复   "1001"、未开通   "1002"
        param.put("pageno", mPageNo);
        // Adding the request to mSubscriptions lets onDestroyView cancel it if the view goes away
        // first.
        mSubscriptions.add(Factory.provideHttpService().serviceQuestionFirstList(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LawyerQuestionListEntity, Boolean>() {
                    @Override
                    public Boolean call(LawyerQuestionListEntity entity) {
                        // Success needs both a non-null entity and resultCode 1000. A filtered-out
                        // response ends without reaching refreshUI, so the list is left unchanged.
                        final boolean success = entity != null && entity.resultCode == 1000;
                        if (!success) {
                            ToastUtils.showL(getActivity().getApplicationContext(), entity.resultMsg);
                        }
                        return success;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LawyerQuestionListEntity>() {
                    @Override
                    public void call(LawyerQuestionListEntity entity) {
                        refreshUI(entity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing errors arrive here, not at the filter, so the only
                        // result is this toast.
                        ToastUtils.showL(getActivity().getApplicationContext(), "问题列表加载失败");
                    }
                }));
    }

    private void refreshUI(LawyerQuestionListEntity entity) {
        // For later pages, a response with fewer rows than its declared pagesize turns load-more
        // off. For example, pagesize "10" with 4 contents gives 10 > 4, so the list stops asking
        // for more.
        if (mPageNo > 0) {
            mAdapter.notifyDataChangedAfterLoadMore(entity.contents, true);
            // pagesize arrives as a string and is parsed with Integer.valueOf.
            if (Integer.valueOf(entity.pagesize) > entity.contents.size()) {
                mAdapter.notifyDataChangedAfterLoadMore(false);    // 数据不足一页，不再加载更多
            }
        } else {
            mAdapter.addData(entity.contents);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // clear() unsubscribes every pending request but leaves the composite usable, so a
        // recreated view can add new requests to it.
        mSubscriptions.clear();
        super.onDestroyView();
    }

}

/*
 * Runs a keyword search over magazines as the user types and pages through the results in a list.
 * Each text change stores previousKeyWord and, if it is non-empty, calls requestData with isNew
 * true, which resets pageno to 0. The adapter's load-more callback increments pageno and calls
 * requestData with the saved keyword and isNew false. requestData cancels any earlier
 * subscription, sends userId, pageno and keyword, and drops replies whose resultCode is not 1000
 * after showing their message. The remaining replies go to updateUI on the main thread, which
 * replaces or appends the adapter data, and tapping a row opens that article's detail page.
 */
package com.telrano.telvador.module.opinion.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.yuqing.CollectMagazineListEntity;
import com.telrano.telvador.model.repo.yuqing.MagazineItemBean;
import com.telrano.telvador.module.opinion.adapter.OpinionMagazineSearchAdapter;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 期刊搜索页面
 */
public class OpinionMagazineSearchActivity extends ToolBarActivity implements View.OnClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    /**
     * Zero-based page index sent with every request. It is set to 0 for a new search, incremented
     * before each load-more and decremented again when a load-more fails.
     */
    private int pageno = 0;
    /**
     * Read from the is_customization extra, defaulting to false; it is only forwarded to the
     * detail page when an item is clicked.
     */
    private boolean isCustomization;
    private OpinionMagazineSearchAdapter magazineSearchAdapter;
    /**
     * Latest trimmed input, set on every edit including an empty one; load-more requests use it as
     * their keyword.
     */
    private String previousKeyWord;
    /**
     * The search or load-more in flight; a new request unsubscribes it, so an older keyword's
     * reply never reaches the list.
     */
    private Subscription subscription;
    @Bind(R.id.et_search_content)
    EditText etSearchContent;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public String initToolbarTitle() {
        return "";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_opinion_magazine_search;
    }

    @Override
    public void initView() {
        // The toolbar is hidden, and tvCancel is the way back, since onClick finishes the activity
        // for it.
        setToolBarVisiable(false);
    }

    @Override
    public void initData() {
        //获取页面定制
        isCustomization = getIntent().getBooleanExtra("is_customization", false);
        tvCancel.setOnClickListener(this);
        addEditTextChangeListener();

        // Starts with no data; the first non-empty input fills it through setNewData.
        magazineSearchAdapter = new OpinionMagazineSearchAdapter(null);
        magazineSearchAdapter.setOnRecyclerViewItemClickListener(this);
        //设置默认十条可以加载更多
        magazineSearchAdapter.openLoadMore(10, true);
        // Posting to recyclerView defers the page bump and the request to a later main-thread
        // message, instead of running them inside the adapter's callback.
        magazineSearchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        pageno++;
                        requestData(previousKeyWord, false);
                    }
                });
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(magazineSearchAdapter);
    }

    /**
     * 建立输入联想
     */
    private void addEditTextChangeListener() {

        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Trimming makes input of only spaces count as empty, so previousKeyWord becomes
                // empty, no request is sent and the current list stays on screen.
                String input = s.toString().trim();
                previousKeyWord = input;
                if (!TextUtils.isEmpty(input)) {
                    requestData(input, true);
                }
            }
        });

    }

    /**
     * 更新UI
     */
    private void updateUI(CollectMagazineListEntity magazineListEntity, boolean isNew) {

        //新的搜索则替换列表数据
        if (isNew) {
            // setNewData swaps in the first page of the new keyword. For example, typing one more
            // letter drops all the pages that were loaded for the shorter keyword.
            magazineSearchAdapter.setNewData(magazineListEntity.contents);
            magazineSearchAdapter.notifyDataSetChanged();

        } else if (pageno > 0) {
            // Later pages are appended with load-more left open, and load-more is closed if the
            // page holds fewer items than pagesize. With pagesize 10, a reply of 4 items appends 4
            // and stops further requests, while a reply of 10 keeps load-more open.
            magazineSearchAdapter.notifyDataChangedAfterLoadMore(magazineListEntity.contents, true);
            //判断当前的列表数量是否小于单页的数量
            if (Integer.valueOf(magazineListEntity.pagesize) > magazineListEntity.contents.size()) {
                //更新状态
                magazineSearchAdapter.notifyDataChangedAfterLoadMore(false);
            }
        } else {
            // Reached for a non-new reply while pageno is 0; the contents are appended without
            // touching the load-more state.
            magazineSearchAdapter.addData(magazineListEntity.contents);
            magazineSearchAdapter.notifyDataSetChanged();

        }

    }

    //请求数据
    private void requestData(final String keyword, final boolean isNew) {

        //重置页码
        if (isNew) {
            // Resetting before the map is built makes the new search ask for page 0.
            pageno = 0;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", DefaultUserUtils.getUserId());
        map.put("pageno", pageno);
        map.put("keyword", keyword);
        // A new keyword also cancels a load-more still in flight, so that page's reply never
        // reaches updateUI.
        if (subscription != null)
            subscription.unsubscribe();
        // Replies whose resultCode is not 1000 show their resultMsg and emit nothing further, so
        // updateUI is not called for them.
        subscription = Factory.provideHttpService().searchOpinionMagazine(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CollectMagazineListEntity, Boolean>() {
                    @Override
                    public Boolean call(CollectMagazineListEntity collectMagazineEntity) {
                        if (collectMagazineEntity.resultCode == 1000) {
                            return true;
                        } else {
                            ToastUtils.showL(getApplicationContext(), collectMagazineEntity.resultMsg);
                        }
                        return false;

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CollectMagazineListEntity>() {
                    @Override
                    public void call(CollectMagazineListEntity collectMagazineListEntity) {

                        // isNew is captured for each request, so a reply is applied as a
                        // replacement or an append according to the call that sent it.
                        updateUI(collectMagazineListEntity, isNew);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showL(getApplicationContext(), "搜索失败");
                        // A failed load-more steps its page back and ends the load.
                        if (!isNew) {
                            // The next load-more then retries the same page. If a request for page
                            // 2 fails, pageno returns to 1, and the next bump asks for page 2
                            // again.
                            pageno--;
                            magazineSearchAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int i) {
        // Position i indexes the adapter's current data; the article id is passed as a string
        // together with isCustomization.
        MagazineItemBean magazineItem = magazineSearchAdapter.getItem(i);
        PageCtrl.start2OpinionMagazineDetailActivity(this, String.valueOf(magazineItem.articleId), isCustomization);
    }
}

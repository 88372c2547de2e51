/*
 * Loads one report by its reportId and shows the headline, the publish time with the editor, and
 * the text and image blocks in a list. initData stores reportId and commodityId from the intent
 * before it sends the request. It keeps them because the feedback menu item later passes both to
 * the feedback screen. Tapping an image block opens a preview of that block's contents; other
 * blocks do nothing.
 */
package com.telrano.telvador.module.opinion.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.opinion.OpinionDailyDetailEntity;
import com.telrano.telvador.model.repo.opinion.OpinionTextBean;
import com.telrano.telvador.module.opinion.adapter.OpinionDetailAdapter;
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

/**
 * 日报 / 专报详情：正文、图片预览，菜单进入反馈
 */
public class OpinionDailyDetailActivity extends ToolBarActivity implements
        BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.tv_headline)
    TextView tvHeadline;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private OpinionDetailAdapter opinionDetailAdapter;
    /**
     * Intent extras, 0 when absent; kept in fields so the feedback menu action can send them after
     * loading.
     */
    private long reportId;
    private long commodityId;

    @Override
    public String initToolbarTitle() {
        // The title depends only on the commodityId extra: 2002 gives the first label, and any
        // other value gives the second, including a missing extra read as 0.
        return getIntent().getLongExtra("commodityId", 0) == 2002 ? "专报" : "日报";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_opinion_detail;
    }

    @Override
    public void initView() {
        // Empty at first; filled with textList once the detail request succeeds.
        opinionDetailAdapter = new OpinionDetailAdapter(null);
        opinionDetailAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(opinionDetailAdapter);
    }

    @Override
    public void initData() {
        reportId = getIntent().getLongExtra("reportId", 0);
        commodityId = getIntent().getLongExtra("commodityId", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", DefaultUserUtils.getUserId());
        map.put("reportId", reportId);
        Factory.provideHttpService().opinionDailyDetail(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OpinionDailyDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(OpinionDailyDetailEntity entity) {
                        // Only resultCode 1000 passes; any other code toasts the server message
                        // and skips the UI update entirely.
                        if (entity.resultCode == 1000)
                            return true;
                        ToastUtils.showL(getApplicationContext(), entity.resultMsg);
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OpinionDailyDetailEntity>() {
                    @Override
                    public void call(OpinionDailyDetailEntity entity) {
                        tvHeadline.setText(entity.contents.headline);
                        // Publish time and editor are joined by a full-width space.
                        tvTime.setText(entity.contents.publishTime + "　" + entity.contents.editor);
                        // setNewData replaces all adapter rows with the response's textList.
                        opinionDetailAdapter.setNewData(entity.textList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showL(getApplicationContext(), "报告加载失败");
                    }
                });
    }

    @Override
    public void onItemClick(View view, int i) {
        OpinionTextBean opinionTextBean = opinionDetailAdapter.getItem(i);
        // Only IMAGE blocks react, and their contents value is what the preview screen receives.
        if (opinionTextBean.getItemType() == OpinionTextBean.IMAGE) {
            PageCtrl.start2PreviewImgActivity(this, opinionTextBean.contents);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_opinion_report_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_feedback) {
            PageCtrl.start2OpinionBackActivity(this, commodityId, reportId);
        }
        // Returns false for every item, so the framework goes on with its default handling of the
        // selection.
        return false;
    }
}

/*
 * Shows a magazine's table of contents as a sectioned list and sends each tap to the matching
 * article screen. initView creates an empty adapter. initData reads the intent extras, runs the
 * catalog request off the main thread and, back on the main thread, hands the result through
 * toSections to the adapter. onItemClick then reads the flattened rows that toSections produced,
 * so header rows and article rows share one position space. The customization flag read in
 * initData is used only to pass on when an article opens.
 */
package com.telrano.telvador.module.opinion.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.opinion.CataLogBean;
import com.telrano.telvador.model.repo.opinion.CataLogListEntity;
import com.telrano.telvador.model.repo.opinion.CataLogSectionBean;
import com.telrano.telvador.module.opinion.adapter.CataLogListAdapter;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 杂志目录：按栏目（typename）分组，点文章进入详情，点版权页进入署名信息
 */
public class CataLogListActivity extends ToolBarActivity implements
        BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private CataLogListAdapter cataLogListAdapter;
    /**
     * Read from the is_customization extra, false when absent, and forwarded unchanged to the
     * magazine detail screen on each article tap.
     */
    private boolean isCustomization;

    @Override
    public String initToolbarTitle() {
        return "目录";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_catalog_list;
    }

    @Override
    public void initView() {
        // Starts with null data; rows appear only when setNewData runs after the catalog request
        // succeeds.
        cataLogListAdapter = new CataLogListAdapter(R.layout.item_catalog_content, R.layout.item_catalog_head, null);
        cataLogListAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(cataLogListAdapter);
    }

    @Override
    public void initData() {
        isCustomization = getIntent().getBooleanExtra("is_customization", false);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", DefaultUserUtils.getUserId());
        // A missing magazineId extra is sent as 0.
        map.put("magazineId", getIntent().getLongExtra("magazineId", 0));
        Factory.provideHttpService().cataLogList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CataLogListEntity, Boolean>() {
                    @Override
                    public Boolean call(CataLogListEntity cataLogListEntity) {
                        // Only a resultCode of 1000 lets the response through; any other code
                        // shows the server's resultMsg as a toast and drops the response, so the
                        // list keeps whatever it showed before.
                        if (cataLogListEntity.resultCode == 1000)
                            return true;
                        ToastUtils.showL(getApplicationContext(), cataLogListEntity.resultMsg);
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CataLogListEntity>() {
                    @Override
                    public void call(CataLogListEntity cataLogListEntity) {
                        // Runs on the main thread because of observeOn, so the adapter can be
                        // changed here; setNewData swaps in the whole flattened list at once.
                        cataLogListAdapter.setNewData(toSections(cataLogListEntity.contents));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Reached when the request fails; the list is left unchanged and only a
                        // toast is shown.
                        ToastUtils.showL(getApplicationContext(), "目录加载失败");
                    }
                });
    }

    /**
     * 目录按服务端顺序排列，栏目名变化时插入一个分组头
     */
    private List<CataLogSectionBean> toSections(List<CataLogBean> cataLogBeans) {
        // Example: beans with typenames A, A, B, A become header A, item, item, header B, item,
        // header A, item, so a name that comes back after a different one gets a second header. An
        // empty input list yields no rows.
        List<CataLogSectionBean> sections = new ArrayList<>();
        String typename = null;
        for (CataLogBean cataLogBean : cataLogBeans) {
            // A null typename leaves the tracker null, so every following bean also gets its own
            // header until a non-null name arrives.
            if (typename == null || !typename.equals(cataLogBean.typename)) {
                typename = cataLogBean.typename;
                sections.add(new CataLogSectionBean(true, typename));
            }
            sections.add(new CataLogSectionBean(cataLogBean));
        }
        return sections;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Position i indexes the rows built by toSections, so headers count as positions.
        CataLogSectionBean sectionBean = cataLogListAdapter.getItem(i);
        // Header rows carry no article, so taps on them are ignored.
        if (sectionBean.isHeader) {
            return;
        }
        CataLogBean cataLogBean = sectionBean.t;
        if (cataLogBean.isCopyRight) {
            PageCtrl.start2CopyRightActivity(this, Long.valueOf(cataLogBean.articleId));
        } else {
            PageCtrl.start2OpinionMagazineDetailActivity(this, cataLogBean.articleId, isCustomization);
        }
    }
}

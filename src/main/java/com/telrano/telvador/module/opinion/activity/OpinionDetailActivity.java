/*
 * Displays one reading article fetched by its string articleId, with collect, share, text size and
 * night mode actions in the options menu. initData requests the article off the main thread and
 * passes a successful response to updateUI on the main thread. updateUI fills the header views,
 * sets isCollected from collectFlag and rebuilds the menu so the collect title matches. The menu
 * handlers call into ToolBarActivity helpers. updateMenu and updatePageStyle override
 * ToolBarActivity methods and refresh the menu and the list afterwards.
 */
package com.telrano.telvador.module.opinion.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.api.ApiConstant;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.base.BasicEntity;
import com.telrano.telvador.model.repo.opinion.OpinionDetailEntity;
import com.telrano.telvador.model.repo.opinion.OpinionTextBean;
import com.telrano.telvador.module.opinion.adapter.OpinionDetailAdapter;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.MobShareSDKUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ShareDialogManager;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 舆情导读文章详情：正文、图片预览、收藏、分享、字号、夜间模式
 */
public class OpinionDetailActivity extends ToolBarActivity implements
        BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.tv_headline)
    TextView tvHeadline;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_copyright)
    TextView tvCopyright;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private OpinionDetailAdapter opinionDetailAdapter;
    /**
     * String extra read in initData; reused for the collect request, the share link and the share
     * count request.
     */
    private String articleId;
    /**
     * 是否已收藏（服务端 collectFlag 为 "1"）
     */
    private boolean isCollected;

    @Override
    public String initToolbarTitle() {
        return "舆情导读";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_opinion_detail;
    }

    @Override
    public void initView() {
        setNightOrDayMode();
        opinionDetailAdapter = new OpinionDetailAdapter(null);
        opinionDetailAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(opinionDetailAdapter);
    }

    @Override
    public void initData() {
        // Unlike the magazine screen, the id arrives as a string extra and is sent as it is.
        articleId = getIntent().getStringExtra("articleId");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", DefaultUserUtils.getUserId());
        map.put("articleId", articleId);
        Factory.provideHttpService().opinionDetail(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OpinionDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(OpinionDetailEntity opinionDetailEntity) {
                        // Only resultCode 1000 reaches updateUI; any other code toasts the server
                        // message and leaves the screen empty.
                        if (opinionDetailEntity.resultCode == 1000)
                            return true;
                        ToastUtils.showL(getApplicationContext(), opinionDetailEntity.resultMsg);
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OpinionDetailEntity>() {
                    @Override
                    public void call(OpinionDetailEntity opinionDetailEntity) {
                        updateUI(opinionDetailEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showL(getApplicationContext(), "文章加载失败");
                    }
                });
    }

    private void updateUI(OpinionDetailEntity opinionDetailEntity) {
        tvHeadline.setText(opinionDetailEntity.contents.headline);
        tvTime.setText(opinionDetailEntity.contents.publishTime + "　" + opinionDetailEntity.contents.editor);
        if (!TextUtils.isEmpty(opinionDetailEntity.contents.copyright)) {
            tvCopyright.setText(opinionDetailEntity.contents.copyright);
            tvCopyright.setVisibility(View.VISIBLE);
        }
        // Any collectFlag other than "1", null included, counts as not collected.
        isCollected = "1".equals(opinionDetailEntity.contents.collectFlag);
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the collect title reflects
        // the flag just read.
        invalidateOptionsMenu();
        opinionDetailAdapter.setNewData(opinionDetailEntity.textList);
    }

    @Override
    public void onItemClick(View view, int i) {
        OpinionTextBean opinionTextBean = opinionDetailAdapter.getItem(i);
        if (opinionTextBean.getItemType() == OpinionTextBean.IMAGE) {
            PageCtrl.start2PreviewImgActivity(this, opinionTextBean.contents);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_opinion_detail, menu);
        // Both titles are recomputed on every rebuild: isCollected picks the collect label, and a
        // read mode of 1 picks the first of the two mode labels.
        menu.findItem(R.id.action_collect).setTitle(isCollected ? "取消收藏" : "收藏");
        menu.findItem(R.id.action_night_mode).setTitle(DefaultUserUtils.getReadMode() == 1 ? "日间模式" : "夜间模式");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_collect:
                Map<String, Object> param = new HashMap<>();
                param.put("userId", DefaultUserUtils.getUserId());
                param.put("articleId", articleId);
                // Sends 0 when the article is already collected and 1 otherwise, under the
                // "reading" category; isCollected is private here, so it only changes in updateUI
                // or updateMenu.
                addOrCancelCollect("reading", param, isCollected ? 0 : 1);
                break;
            case R.id.action_share:
                share();
                break;
            case R.id.action_text_size:
                showChoiceTextStyleDialog();
                break;
            case R.id.action_night_mode:
                setNightOrDayModeConfig();
                break;
        }
        return false;
    }

    /**
     * 分享：选定平台后分享文章并通知服务端计数
     */
    private void share() {
        // The link is built only after a platform is picked, from BASE_URL plus the reading item
        // path plus an articleId query.
        ShareDialogManager.getInstance().showShareDialog(this, new ShareDialogManager.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int which) {
                new MobShareSDKUtils(OpinionDetailActivity.this);
                MobShareSDKUtils.showShare(OpinionDetailActivity.this, ShareDialogManager.getInstance().getMobShareId(which),
                        ApiConstant.BASE_URL + ApiConstant.OPINION_NEWS_ITEM + "?articleId=" + articleId);
                Map<String, Object> map = new HashMap<>();
                map.put("userId", DefaultUserUtils.getUserId());
                map.put("articleId", articleId);
                // A separate request reports the share to the server; both callbacks are empty, so
                // its result and any failure are ignored and the share already shown is not
                // affected.
                Factory.provideHttpService().shareOpinionDetail(ParamUtils.getRequestParam(map))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BasicEntity>() {
                            @Override
                            public void call(BasicEntity basicEntity) {
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
            }
        });
    }

    /**
     * 收藏或取消收藏成功后切换收藏状态；日夜模式切换后只刷新菜单
     */
    @Override
    public void updateMenu(boolean isCollection) {
        // Flipping assumes isCollected matched the server before the request; a true argument
        // inverts it so the next menu build shows the opposite label.
        if (isCollection) {
            isCollected = !isCollected;
        }
        invalidateOptionsMenu();
    }

    /**
     * 字号变更后重绘正文
     */
    @Override
    public void updatePageStyle() {
        // Rebinds every row from the data already held, without a new request.
        opinionDetailAdapter.notifyDataSetChanged();
    }
}

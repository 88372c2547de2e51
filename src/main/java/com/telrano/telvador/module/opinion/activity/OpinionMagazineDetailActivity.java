/*
 * Displays one electronic-magazine article with links to the articles before and after it.
 * initData either stops at once, sending the user to the order page when the customization flag is
 * set, or requests the article by its long id. A successful response goes to updateUI on the main
 * thread. updateUI stores the contents bean that the previous/next click handler reads later,
 * fills the views, enables only the links that have an id and rebuilds the options menu for the
 * collect state. Collect, share, text size and night mode work through the options menu, as on the
 * reading article screen.
 */
package com.telrano.telvador.module.opinion.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.api.ApiConstant;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.opinion.OpinionMagazineDetailContentsBean;
import com.telrano.telvador.model.repo.opinion.OpinionMagazineDetailEntity;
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
 * 电子杂志文章详情：正文、上一篇/下一篇（类型 "2" 为署名信息页）、收藏、分享、图片预览、字号、夜间模式
 */
public class OpinionMagazineDetailActivity extends ToolBarActivity implements
        BaseQuickAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {

    @Bind(R.id.tv_headline)
    TextView tvHeadline;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_copyright)
    TextView tvCopyright;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.ll_front_next)
    LinearLayout llFrontNext;
    @Bind(R.id.tv_front)
    TextView tvFront;
    @Bind(R.id.tv_next)
    TextView tvNext;

    private OpinionDetailAdapter opinionDetailAdapter;
    /**
     * Set by updateUI; onClick reads the neighbouring article ids and types from it, so it always
     * holds the last article loaded.
     */
    private OpinionMagazineDetailContentsBean contentsBean;
    /**
     * Long extra, 0 when absent; sent in the detail and collect requests and placed in the share
     * link.
     */
    private long articleId;
    /**
     * Passed unchanged to the next screen when a previous/next link opens another article.
     */
    private boolean isCustomization;
    private boolean isCollected;

    @Override
    public String initToolbarTitle() {
        return "电子杂志";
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
        // Both links are routed through onClick in this activity.
        tvFront.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void initData() {
        articleId = getIntent().getLongExtra("articleId", 0);
        isCustomization = getIntent().getBooleanExtra("is_customization", false);
        // 未订阅电子杂志（is_customization）：不显示正文，提示订阅并进入订购页面
        if (isCustomization) {
            ToastUtils.showL(getApplicationContext(), "订阅电子杂志后才能阅读全文");
            PageCtrl.start2OpinionMagazineOrderActivity(this);
            finish();
            // The return keeps the detail request from being sent, because finish() does not stop
            // this method.
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", DefaultUserUtils.getUserId());
        map.put("articleId", articleId);
        Factory.provideHttpService().opinionMagazineDetail(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OpinionMagazineDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(OpinionMagazineDetailEntity entity) {
                        // Only resultCode 1000 reaches updateUI; any other code toasts the server
                        // message and nothing is filled in.
                        if (entity.resultCode == 1000)
                            return true;
                        ToastUtils.showL(getApplicationContext(), entity.resultMsg);
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OpinionMagazineDetailEntity>() {
                    @Override
                    public void call(OpinionMagazineDetailEntity entity) {
                        updateUI(entity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showL(getApplicationContext(), "文章加载失败");
                    }
                });
    }

    private void updateUI(OpinionMagazineDetailEntity entity) {
        contentsBean = entity.contents;
        // Once the article loads, the toolbar title is replaced by its cncode.
        setTitle(contentsBean.cncode);
        tvHeadline.setText(contentsBean.headline);
        // Unlike the other detail screens, this line shows typename and editor rather than the
        // publish time.
        tvTime.setText(contentsBean.typename + "　" + contentsBean.editor);
        if (!TextUtils.isEmpty(contentsBean.copyright)) {
            tvCopyright.setText(contentsBean.copyright);
            tvCopyright.setVisibility(View.VISIBLE);
        }
        // A link whose id is empty or null shows no text and is disabled, so a tap on it never
        // reaches onClick.
        setLink(tvFront, "上一篇：", contentsBean.frontId, contentsBean.frontname);
        setLink(tvNext, "下一篇：", contentsBean.nextId, contentsBean.nextname);
        // The link row is shown after every successful load, even when both links are disabled.
        llFrontNext.setVisibility(View.VISIBLE);
        // Any collectFlag other than "1", null included, counts as not collected;
        // invalidateOptionsMenu then rebuilds the menu titles from it.
        isCollected = "1".equals(contentsBean.collectFlag);
        invalidateOptionsMenu();
        opinionDetailAdapter.setNewData(entity.textList);
    }

    private void setLink(TextView textView, String label, String id, String name) {
        // Example: id "57" with name X gives the label followed by X on an enabled view; id ""
        // gives empty text on a disabled view.
        textView.setText(TextUtils.isEmpty(id) ? "" : label + name);
        textView.setEnabled(!TextUtils.isEmpty(id));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_front:
                openLink(contentsBean.frontId, contentsBean.frontType);
                break;
            case R.id.tv_next:
                openLink(contentsBean.nextId, contentsBean.nextType);
                break;
        }
    }

    private void openLink(String id, String type) {
        // Type "2" opens the attribution page with the id parsed as a long and keeps this screen
        // open. Any other type opens that article in a new detail screen and finishes this one, so
        // moving through several articles does not stack detail screens.
        if ("2".equals(type)) {
            PageCtrl.start2CopyRightActivity(this, Long.valueOf(id));
        } else {
            PageCtrl.start2OpinionMagazineDetailActivity(this, id, isCustomization);
            finish();
        }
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
                // Uses the "magazine" category and the long id; sends 0 when already collected and
                // 1 otherwise.
                addOrCancelCollect("magazine", param, isCollected ? 0 : 1);
                break;
            case R.id.action_share:
                // Only the share link is produced here; unlike the reading article screen, no
                // share count request is sent.
                ShareDialogManager.getInstance().showShareDialog(this, new ShareDialogManager.OnShareItemClickListener() {
                    @Override
                    public void onShareItemClick(int which) {
                        new MobShareSDKUtils(OpinionMagazineDetailActivity.this);
                        MobShareSDKUtils.showShare(OpinionMagazineDetailActivity.this, ShareDialogManager.getInstance().getMobShareId(which),
                                ApiConstant.BASE_URL + ApiConstant.OPINION_MAGAZINE_ITEM + "?articleId=" + articleId);
                    }
                });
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
     * 收藏或取消收藏成功后切换收藏状态；日夜模式切换后只刷新菜单
     */
    @Override
    public void updateMenu(boolean isCollection) {
        // A true argument inverts isCollected so the rebuilt menu shows the opposite collect
        // label; false only rebuilds the menu.
        if (isCollection) {
            isCollected = !isCollected;
        }
        invalidateOptionsMenu();
    }

    @Override
    public void updatePageStyle() {
        // Rebinds every row from the data already held, with no new request.
        opinionDetailAdapter.notifyDataSetChanged();
    }
}

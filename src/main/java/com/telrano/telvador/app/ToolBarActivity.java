/*
 * Abstract base activity that wraps each screen's own layout in a shared toolbar page and adds two
 * server-backed user actions. onCreate inflates the toolbar shell, installs the toolbar as the
 * action bar, inflates the subclass layout into its content frame and binds views, and only then
 * calls initView and initData. Font-size and reading-mode choices go through setConfig, which
 * posts the choice, stores it locally on success and refreshes the page. addOrCancelCollect posts
 * a collect flag and reports the outcome through toasts and updateMenu.
 */
package com.telrano.telvador.app;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrano.telvador.R;
import com.telrano.telvador.config.GlobalConstant;
import com.telrano.telvador.model.repo.SuperEntity;
import com.telrano.telvador.model.repo.user.UpdateConfigEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ReadModeUtils;
import com.telrano.telvador.utils.ToastUtils;
import com.telrano.telvador.widget.alertview.AlertView;
import com.telrano.telvador.widget.alertview.OnItemClickListener;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class ToolBarActivity extends BaseActivity {

    private Toolbar mToolBar;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_tool_bar);
        // Order matters: the content frame lives in activity_tool_bar, and the subclass views must
        // be inflated and bound before initView and initData touch them.
        initToolBar();
        initContentView();
        initView();
        initData();
    }

    private void initToolBar(){
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        mTitle=(TextView)findViewById(R.id.tv_title);
        mToolBar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        mToolBar.setSubtitleTextColor(Color.WHITE);
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setOverflowIcon(getResources().getDrawable(R.mipmap.nav_more_icon));
        mToolBar.setTitle("");
        // A null title from the subclass falls back to the app name; initToolbarTitle is called
        // twice here.
        mTitle.setText(initToolbarTitle() == null ? getString(R.string.app_name) : initToolbarTitle());

        // Must precede showBackButton, since getSupportActionBar returns the action bar backed by
        // this toolbar only after this call.
        setSupportActionBar(mToolBar);

        showBackButton();
    }


    private void initContentView() {
        FrameLayout mFrameLayout = (FrameLayout) findViewById(R.id.content_layout);
        // Inflates with the frame as parent, which attaches the subclass layout inside it;
        // ButterKnife binds afterwards so it can find those views.
        getLayoutInflater().inflate(setMyContentView(), mFrameLayout);
        ButterKnife.bind(this);
    }


    /**
     * 用于显示回退箭头
     */
    protected void showBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolBar.setNavigationIcon(R.mipmap.back_icon);
        // The navigation click is routed to onBackPressed, so a subclass that overrides it also
        // changes what the arrow does.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 用于隐藏回退箭头
     */
    protected void hideBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }



    /**
     * 返回一个布局id 用于填充到toolbar 包裹
     *
     * @return 布局id
     */
    public abstract int setMyContentView();

    public abstract String initToolbarTitle();

    public abstract void initView();

    public abstract void initData();

    /**
     * Overloads rather than overrides Activity.setTitle(CharSequence), so only String-typed
     * arguments reach it; a null title, or a call before the toolbar is set up, is ignored.
     */
    public void setTitle(String title){
        if (mTitle!=null&&title!=null){
            mTitle.setText(title);
        }
    }

    public void setToolBarVisiable(boolean isVisiable){
        if (isVisiable){
            mToolBar.setVisibility(View.VISIBLE);
        }else{
            mToolBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Empty hook for subclasses; called after the server accepts a font-size change.
     */
    public void updatePageStyle(){

    }


    /**
     * 设置是否开启夜间模式
     */
    public void setNightOrDayModeConfig(){
        // Toggles the mode: a current read mode of 1 sends 0, and any other value (for example 0)
        // sends 1.
        int config=1;
        if (DefaultUserUtils.getReadMode()==1){
            config=0;
        }
        setConfig(GlobalConstant.TYPE_CODE_READ_MODE,config);
    }


    /**
     * 弹出字体配置对话框
     */
    public void showChoiceTextStyleDialog() {
        new AlertView("字号设置", null, null, null, GlobalConstant.FONT, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Dialog positions 0 to 3 over GlobalConstant.FONT become valuecodes 1 to 4; for
                // example, 大号 at position 2 sends 3.
                setConfig(GlobalConstant.TYPE_CODE_FONT_SIZE,position+1);
            }
        }).setCancelable(true).show();
    }

    /**
     * 用户配置请求
     * @param typecode
     * @param valuecode
     */
    private void setConfig(final int typecode,final int valuecode) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("typecode", typecode);
        param.put("valuecode", valuecode);

        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks can touch views and show toasts.
        Factory.provideHttpService().userUpdateConfig(ParamUtils.getRequestParam(param)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UpdateConfigEntity>() {
            @Override
            public void call(UpdateConfigEntity entity) {
                // Only resultCode 1000 counts as success, and the local config list is updated
                // just then. Typecodes other than the two cases are stored but trigger no page
                // refresh.
                if (entity!=null&&entity.resultCode==1000){
                    DefaultUserUtils.updateConfigList(typecode,valuecode);
                    switch (typecode){
                        case GlobalConstant.TYPE_CODE_FONT_SIZE:
                            updatePageStyle();
                            break;
                        case GlobalConstant.TYPE_CODE_READ_MODE:
                            setNightOrDayMode();
                            updateMenu(false);
                            break;
                    }
                }else{
                    // A null response shows the generic failure text instead of a server message.
                    ToastUtils.showL(mContext,entity!=null?entity.resultMsg:"设置失败");
                }

            }
        }, new Action1<Throwable>() {
            // Request errors say so, and the local config stays unchanged.
            @Override
            public void call(Throwable throwable) {
                ToastUtils.showL(mContext, "设置失败");
            }
        });

    }

    /**
     * 设置夜间模式或日间模式
     */
    public void setNightOrDayMode(){
        ReadModeUtils.setNightOrDayMode(this);
    }

    /**
     * 更新收藏状态
     * @param isCollection
     */
    public void updateMenu(boolean isCollection){

    }

    /**
     * collectFlag为1表示添加收藏，为0表示取消收藏
     */
    public void addOrCancelCollect(final String path, Map<String, Object> param,final int collectFlag) {
        // Puts collectFlag into the caller's own map, so the map passed in is changed by this
        // call.
        param.put("collectFlag", collectFlag);
        Factory.provideHttpService().opinionCollection(path, ParamUtils.getRequestParam(param)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SuperEntity>() {
            @Override
            public void call(SuperEntity superEntity) {
                if (superEntity.resultCode == 1000) {
                    // The hook gets true both when adding and when cancelling; flags other than 0
                    // and 1 get no toast here or in the error handler.
                    updateMenu(true);
                    switch (collectFlag){
                        case 0:
                            ToastUtils.showL(getApplicationContext(), "已取消收藏");
                            break;
                        case 1:
                            ToastUtils.showL(getApplicationContext(), "已收藏成功");
                            break;
                    }
                } else {
                    ToastUtils.showL(getApplicationContext(), superEntity.resultMsg);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                switch (collectFlag){
                    case 0:
                        ToastUtils.showL(getApplicationContext(), "取消收藏失败");
                        break;
                    case 1:
                        ToastUtils.showL(getApplicationContext(), "收藏失败");
                        break;
                }
            }
        });
    }

}

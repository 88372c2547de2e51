/*
 * About screen. It shows the current cache size when its views are set up and handles four taps
 * through one onClick that switches on the view id. Clearing the cache empties it via CacheUtils,
 * shows a toast and reads the size again, so the text reflects the result. The update row only
 * shows a fixed toast. The agreement and contact entries open their own pages.
 */
package com.telrano.telvador.module.account.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.utils.CacheUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ToastUtils;

public class AboutActivity extends ToolBarActivity {

    @Bind(R.id.text_versioncode)
    TextView mVersioncodeText;
    @Bind(R.id.text_latest_version)
    TextView mLatestVersionText;
    @Bind(R.id.layout_update_version)
    LinearLayout mUpdateVersionLayout;
    @Bind(R.id.text_count_cache)
    TextView mCountCacheText;
    @Bind(R.id.layout_clear_cache)
    LinearLayout mClearCacheLayout;
    @Bind(R.id.text_user_agreement)
    TextView mUserAgreementText;
    @Bind(R.id.text_contact_us)
    TextView mContactUsText;

    @Override
    public String initToolbarTitle() {
        return "关于";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_account_about;
    }

    @Override
    public void initView() {
        // This fills the cache text once at setup. After that it changes only through the
        // clear-cache tap.
        refreshCacheSize();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.layout_update_version, R.id.layout_clear_cache, R.id.text_user_agreement, R.id.text_contact_us})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_update_version:
                // No version request is made here; the message is fixed.
                ToastUtils.showL(getApplicationContext(), "当前为最新版本");
                break;
            case R.id.layout_clear_cache:
                CacheUtils.clearAllCache(mContext);
                ToastUtils.showL(mContext, "已清除缓存");
                // The size is read again after clearing so the displayed figure matches the
                // emptied cache.
                refreshCacheSize();
                break;
            case R.id.text_user_agreement:
                PageCtrl.start2UserAgreementActivity(mContext);
                break;
            case R.id.text_contact_us:
                PageCtrl.start2ContactUsActivity(mContext);
                break;
        }
    }

    /**
     * Any exception from reading the size is printed and swallowed, which leaves the text as it
     * was.
     */
    private void refreshCacheSize() {
        try {
            mCountCacheText.setText(CacheUtils.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

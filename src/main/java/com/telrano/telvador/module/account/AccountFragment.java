/*
 * Account tab screen. On every resume it fills the avatar and nickname from the stored default
 * user, or clears the avatar and shows a fixed prompt when nobody is logged in. Taps on the
 * nickname and six rows all reach one onClick, which switches on the view id. The nickname,
 * collection, notice and order entries open their pages only for a logged-in user and otherwise
 * call start2LoginActivity. Settings, feedback and about open directly. The views are filled in by
 * the companion binder.
 */
package com.telrano.telvador.module.account;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrano.telvador.R;
import com.telrano.telvador.app.BaseFragment;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 个人中心
 */
public class AccountFragment extends BaseFragment {
    /**
     * These fields are package-private because the binder in this package assigns them directly.
     */
    @Bind(R.id.image_head)
    SimpleDraweeView mHeadImage;
    @Bind(R.id.text_nickname)
    TextView mNicknameText;
    @Bind(R.id.layout_collection)
    LinearLayout mCollectionLayout;
    @Bind(R.id.layout_notice)
    LinearLayout mNoticeLayout;
    @Bind(R.id.layout_order)
    LinearLayout mOrderLayout;
    @Bind(R.id.layout_set)
    LinearLayout mSetLayout;
    @Bind(R.id.layout_feedback)
    LinearLayout mFeedbackLayout;
    @Bind(R.id.layout_about)
    LinearLayout mAboutLayout;

    /**
     * Creates the fragment with no arguments bundle.
     */
    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_account_main;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on each resume rather than once, so a login or logout done on another screen
        // shows up when the user returns here.
        if (DefaultUserUtils.isLogin()) {
            mHeadImage.setImageURI(Uri.parse(DefaultUserUtils.getDefaultUser().getHeadpath()));
            mNicknameText.setText(DefaultUserUtils.getDefaultUser().getNickname());
        } else {
            // The cast selects the Uri overload of setImageURI for the null argument.
            mHeadImage.setImageURI((Uri) null);
            mNicknameText.setText("请登录/注册");
        }
    }

    @OnClick({R.id.text_nickname, R.id.layout_collection, R.id.layout_notice, R.id.layout_order, R.id.layout_set, R.id.layout_feedback, R.id.layout_about})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_nickname:
                // A logged-out user gets start2LoginActivity with 3 instead of the target page.
                // The same value is passed in all four gated cases.
                if (DefaultUserUtils.isLogin())
                    PageCtrl.start2UserDetailActivity(getContext());
                else
                    PageCtrl.start2LoginActivity(getContext(), 3);
                break;
            case R.id.layout_collection:
                if (DefaultUserUtils.isLogin())
                    PageCtrl.start2CollectionActivity(getContext());
                else
                    PageCtrl.start2LoginActivity(getContext(), 3);
                break;
            case R.id.layout_notice:
                if (DefaultUserUtils.isLogin())
                    PageCtrl.start2NoticeActivity(getContext());
                else
                    PageCtrl.start2LoginActivity(getContext(), 3);
                break;
            case R.id.layout_order:
                if (DefaultUserUtils.isLogin())
                    PageCtrl.start2OrderActivity(getContext());
                else
                    PageCtrl.start2LoginActivity(getContext(), 3);
                break;
            // Settings, feedback and about have no login check.
            case R.id.layout_set:
                PageCtrl.start2SetActivity(getContext());
                break;
            case R.id.layout_feedback:
                PageCtrl.start2FeedbackActivity(getContext());
                break;
            case R.id.layout_about:
                PageCtrl.start2AboutActivity(getContext());
                break;
        }
    }
}

/*
 * Lets the user build a search from a keyword, a user type and a province, then opens the result
 * list. initView hides the toolbar and shows the province saved under "serviceinfo". The two
 * selection rows start picker pages, and onActivityResult writes what they return into the type or
 * province label. The search button reads the labels back, turns placeholder texts into empty
 * strings, and refuses to search when both type and keyword are empty.
 */
package com.telrano.telvador.module.services.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ToastUtils;

public class UserRetrievalActivity extends ToolBarActivity{
    @Bind(R.id.et_search_content)
    EditText etSearchContent;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.rl_select_tpye1)
    RelativeLayout rlSelectTpye1;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.rl_select_tpye2)
    RelativeLayout rlSelectTpye2;
    @Bind(R.id.button_retrieval)
    Button buttonRetrieval;

    /**
     * These values are recomputed from the labels on every search click, so the labels are what
     * actually drive the search.
     */
    private String type = "";
    private String province = "";
    private String keyword = "";

    @Override
    public String initToolbarTitle() {
        return "";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_services_user_retrieval;
    }

    @Override
    public void initView() {
        // The layout supplies its own cancel control, which takes the place of the hidden toolbar.
        setToolBarVisiable(false);

        // Reads the same preference file and key that UserSearchActivity falls back to. If nothing
        // is saved, the label keeps its layout text.
        province = getSharedPreferences("serviceinfo", MODE_PRIVATE).getString("province", "");
        if (!TextUtils.isEmpty(province)) {
            tvProvince.setText(province);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode rather than requestCode: result 1 carries "type" and result 2
        // carries "province". Any other code, such as RESULT_CANCELED (0) from a picker left with
        // back, changes nothing.
        switch (resultCode) {
            case 1:
                type = data.getExtras().getString("type");
                tvType.setText(type);
                break;
            case 2:
                province = data.getExtras().getString("province");
                tvProvince.setText(province);
                break;
        }
    }

    @OnClick({R.id.rl_select_tpye1, R.id.rl_select_tpye2, R.id.button_retrieval, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_tpye1:
                PageCtrl.start2UserClassification(this, "1");
                break;
            case R.id.rl_select_tpye2:
                PageCtrl.start2UserSelectCity(this, "1");
                break;
            case R.id.button_retrieval:
                // A label still showing its placeholder text counts as no selection. For example,
                // the default type label becomes an empty type, while a picked type passes through
                // unchanged.
                type = "全部类型".equals(tvType.getText().toString()) ? "" : tvType.getText().toString();
                province = "请选择".equals(tvProvince.getText().toString()) ? "" : tvProvince.getText().toString();
                keyword = "请选择".equals(etSearchContent.getText().toString()) ? "" : etSearchContent.getText().toString();

                // Province alone is not enough to search. With no type and no keyword, only the
                // toast appears, even if a province is set.
                if (TextUtils.isEmpty(type) && TextUtils.isEmpty(keyword)) {
                    ToastUtils.showL(getApplicationContext(), "请输入关键字或选择搜索条件");
                } else {
                    // The search passes all three values, including an empty province, to the
                    // result page.
                    PageCtrl.start2OUserSearchedActivity(this, type, province, keyword, true);
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }


}

/*
 * Shows and edits the signed-in user's preference settings: a font size picked from a dialog and
 * five on/off switches. initView reads the stored config list as a map from type code to value
 * code, sets the text and checkboxes from it, and then attaches one SwitchCheckedChangeListener
 * per checkbox. Tapping a row toggles its checkbox, which fires that listener. Every change goes
 * through updateConfig, which posts the type and value codes to the server off the main thread. On
 * a success result code it writes them into the stored config; on an error or any other result it
 * redraws the view from the stored config. initView and the listeners share the mShowingConfig
 * flag.
 */
package com.telrano.telvador.module.account.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.user.UpdateConfigEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.CollectionUtils;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;
import com.telrano.telvador.widget.alertview.AlertView;
import com.telrano.telvador.widget.alertview.OnItemClickListener;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetActivity extends ToolBarActivity {
    @Bind(R.id.text_font)
    TextView mFontText;
    @Bind(R.id.checkbox_read)
    CheckBox mReadCheckBox;
    @Bind(R.id.checkbox_report)
    CheckBox mReportCheckBox;
    @Bind(R.id.checkbox_monitor)
    CheckBox mMonitorCheckBox;
    @Bind(R.id.checkbox_e_zine)
    CheckBox mEZineCheckBox;
    @Bind(R.id.checkbox_news)
    CheckBox mNewsCheckBox;

    @Bind(R.id.layout_read)
    LinearLayout mReadLayout;
    @Bind(R.id.layout_report)
    LinearLayout mReportLayout;
    @Bind(R.id.layout_monitor)
    LinearLayout mMonitorLayout;
    @Bind(R.id.layout_e_zine)
    LinearLayout mEZineLayout;
    @Bind(R.id.layout_news)
    LinearLayout mNewsLayout;

    /**
     * Ordered to match the font value codes 1 to 4: value code v is shown as FONT[v - 1], and
     * dialog position p is sent as p + 1.
     */
    private static final String[] FONT = {"小号", "中号", "大号", "特大号"};

    /**
     * Type codes name a setting both as a key of the stored config map and as the typecode of an
     * update request.
     */
    private static final int TYPE_CODE_FONT_SIZE = 3000;
    private static final int TYPE_CODE_READ_MODE = 3001; //阅读模式
    private static final int TYPE_CODE_MONITOR = 2000;
    private static final int TYPE_CODE_E_ZINE = 2001;
    private static final int TYPE_CODE_REPORT = 2002;
    private static final int TYPE_CODE_NEWS = 2003;

    private static final int VALUE_CODE_FONT_SMALL = 1;
    private static final int VALUE_CODE_FONT_MIDDLE = 2;
    private static final int VALUE_CODE_FONT_BIG = 3;
    private static final int VALUE_CODE_FONT_BIGGEST = 4;

    private static final int VALUE_CODE_SWITCH_OFF = 0;
    private static final int VALUE_CODE_SWITCH_ON = 1;

    // set while initView shows the stored config, so that the boxes it sets send no request
    private boolean mShowingConfig;

    @Override
    public String initToolbarTitle() {
        return "偏好设置";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_account_set;
    }

    @Override
    public void initView() {
        // The results of config.get are unboxed below, so every type code read here must have an
        // entry in the map.
        Map<Integer, Integer> config = CollectionUtils.convertStringToMap(DefaultUserUtils.getDefaultUser().getConfigList());
        mShowingConfig = true;
        // A stored font value of 3 shows FONT[2], the third label.
        mFontText.setText(FONT[config.get(TYPE_CODE_FONT_SIZE) - 1]);
        // Read mode is the one switch whose box is checked when the stored value is the off value
        // 0.
        mReadCheckBox.setChecked(config.get(TYPE_CODE_READ_MODE) == VALUE_CODE_SWITCH_OFF);
        mReportCheckBox.setChecked(config.get(TYPE_CODE_REPORT) == VALUE_CODE_SWITCH_ON);
        mMonitorCheckBox.setChecked(config.get(TYPE_CODE_MONITOR) == VALUE_CODE_SWITCH_ON);
        mEZineCheckBox.setChecked(config.get(TYPE_CODE_E_ZINE) == VALUE_CODE_SWITCH_ON);
        mNewsCheckBox.setChecked(config.get(TYPE_CODE_NEWS) == VALUE_CODE_SWITCH_ON);
        // On the first call no listeners exist yet. When initView runs again after a failed
        // update, though, the earlier listeners are still attached, and this flag is what keeps
        // the setChecked calls above from sending new requests.
        mShowingConfig = false;

        // Each call replaces the box's previous listener, so running initView again still leaves
        // exactly one listener per box.
        mReadCheckBox.setOnCheckedChangeListener(new SwitchCheckedChangeListener(TYPE_CODE_READ_MODE));
        mReportCheckBox.setOnCheckedChangeListener(new SwitchCheckedChangeListener(TYPE_CODE_REPORT));
        mMonitorCheckBox.setOnCheckedChangeListener(new SwitchCheckedChangeListener(TYPE_CODE_MONITOR));
        mEZineCheckBox.setOnCheckedChangeListener(new SwitchCheckedChangeListener(TYPE_CODE_E_ZINE));
        mNewsCheckBox.setOnCheckedChangeListener(new SwitchCheckedChangeListener(TYPE_CODE_NEWS));
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.text_font)
    public void onClick() {
        // The dialog lists the FONT labels. Picking the third item (position 2) sends value 3 and
        // shows FONT[2] at once, before the server answers.
        new AlertView("字号设置", null, null, null, FONT, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                updateConfig(TYPE_CODE_FONT_SIZE, position + 1);
                mFontText.setText(FONT[position]);
            }
        }).setCancelable(true).show();
    }

    /**
     * One handler serves all five rows. Tapping a row inverts its checkbox, and because setChecked
     * fires the box's change listener, the tap ends in an updateConfig call just as tapping the
     * box itself would.
     */
    @OnClick({R.id.layout_read,
            R.id.layout_report,
            R.id.layout_monitor,
            R.id.layout_e_zine,
            R.id.layout_news
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_read:
                mReadCheckBox.setChecked(!mReadCheckBox.isChecked());
                break;

            case R.id.layout_report:
                mReportCheckBox.setChecked(!mReportCheckBox.isChecked());
                break;

            case R.id.layout_monitor:
                mMonitorCheckBox.setChecked(!mMonitorCheckBox.isChecked());
                break;

            case R.id.layout_e_zine:
                mEZineCheckBox.setChecked(!mEZineCheckBox.isChecked());
                break;

            case R.id.layout_news:
                mNewsCheckBox.setChecked(!mNewsCheckBox.isChecked());
                break;
        }
    }

    /**
     * Turns a checkbox change into an update request for the type code it was built with;
     * mValueCode is scratch state that is overwritten on every change.
     */
    private class SwitchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        private int mTypeCode;
        private int mValueCode;

        public SwitchCheckedChangeListener(int typeCode) {
            mTypeCode = typeCode;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (mShowingConfig) {
                return;
            }
            if (isChecked) {
                mValueCode = VALUE_CODE_SWITCH_ON;
            } else {
                mValueCode = VALUE_CODE_SWITCH_OFF;
            }
            // the read mode value is stored inverted relative to the checkbox
            if (mTypeCode == TYPE_CODE_READ_MODE) {
                if (mValueCode == VALUE_CODE_SWITCH_ON) {
                    mValueCode = VALUE_CODE_SWITCH_OFF;
                } else {
                    mValueCode = VALUE_CODE_SWITCH_ON;
                }
            }
            // For the read mode box, checking sends 0 and unchecking sends 1; every other box
            // sends 1 when checked and 0 when unchecked.
            updateConfig(mTypeCode, mValueCode);
        }
    }

    /**
     * The request carries the user id and the two codes, wrapped by ParamUtils. The call runs on
     * an IO thread and its callbacks on the main thread, because they touch views and show toasts.
     */
    private void updateConfig(final int typecode, final int valuecode) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("typecode", typecode);
        param.put("valuecode", valuecode);
        Factory.provideHttpService()
                .userUpdateConfig(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateConfigEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showL(mContext, "设置失败");
                        initView(); // shows the stored config again
                    }

                    @Override
                    public void onNext(UpdateConfigEntity updateConfigEntity) {
                        // Only result code 1000 counts as success, and only then is the local
                        // config updated, so a later initView shows the new value.
                        if (updateConfigEntity != null && updateConfigEntity.resultCode == 1000) {
                            DefaultUserUtils.updateConfigList(typecode, valuecode);
                            ToastUtils.showL(mContext, updateConfigEntity.resultMsg);

                        } else if (updateConfigEntity != null) {
                            // For any other result the server message is shown and the views are
                            // redrawn from the stored config, which undoes the change the user
                            // made on screen; a null entity leaves the screen as it is.
                            ToastUtils.showL(mContext, updateConfigEntity.resultMsg);
                            initView();
                        }
                    }
                });
    }
}

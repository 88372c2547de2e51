package com.telrano.telvador.module.opinion.activity;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.opinion.CopyRightEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 描述： 电子杂志授权
 */
public class CopyRightActivity extends ToolBarActivity {

    @Bind(R.id.tv_magazine)
    TextView tvMagazine;
    @Bind(R.id.tv_unitname)
    TextView tvUnitname;
    @Bind(R.id.tv_organizer)
    TextView tvOrganizer;
    @Bind(R.id.tv_editorial)
    TextView tvEditorial;
    @Bind(R.id.tv_chief_editor)
    TextView tvChiefEditor;
    @Bind(R.id.tv_deputy_editor)
    TextView tvDeputyEditor;
    @Bind(R.id.tv_executive_editor)
    TextView tvExecutiveEditor;
    @Bind(R.id.tv_editorial_director)
    TextView tvEditorialDirector;
    @Bind(R.id.tv_editor)
    TextView tvEditor;
    @Bind(R.id.tv_design)
    TextView tvDesign;
    @Bind(R.id.tv_support)
    TextView tvSupport;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_postcode)
    TextView tvPostcode;
    @Bind(R.id.tv_telphone)
    TextView tvTelphone;
    @Bind(R.id.tv_faxcode)
    TextView tvFaxcode;
    @Bind(R.id.tv_link_url)
    TextView tvLinkUrl;
    @Bind(R.id.tv_hotline)
    TextView tvHotline;
    /**
     * Shows the image whose address comes from the response's dimension value.
     */
    @Bind(R.id.sdv_dimension)
    SimpleDraweeView sdvDimension;
    /**
     * Holds one inflated text row for each entry in the response's comments list.
     */
    @Bind(R.id.ll_comments)
    LinearLayout llComments;

    @Override
    public String initToolbarTitle() {
        return "署名信息";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_copy_right;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        long copyrightId = getIntent().getLongExtra("copyRightId",0 );
        Map<String, Object> map = new HashMap<>();
        map.put("userId", DefaultUserUtils.getUserId());
        map.put("copyrightId", copyrightId);
        // The filter runs on the io thread before observeOn, while updateUI runs on the main
        // thread, where the bound views may be changed.
        Factory.provideHttpService()
                .magazineCopyRight(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CopyRightEntity, Boolean>() {
                    @Override
                    public Boolean call(CopyRightEntity copyRightEntity) {
                        // Only resultCode 1000 reaches updateUI; any other code shows resultMsg
                        // and ends the request with no view changes.
                        if (copyRightEntity.resultCode == 1000) {
                            return true;
                        }
                        ToastUtils.showL(getApplicationContext(), copyRightEntity.resultMsg);
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CopyRightEntity>() {
                    @Override
                    public void call(CopyRightEntity copyRightEntity) {
                        updateUI(copyRightEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The toast text is the same for every kind of failure, and the throwable
                        // itself is not used.
                        ToastUtils.showL(getApplicationContext(), "署名信息获取失败");
                    }
                });
    }

    /**
     * 更新UI
     *
     * @param copyRightEntity
     */
    private void updateUI(CopyRightEntity copyRightEntity) {
        tvMagazine.setText(copyRightEntity.contents.magazine);
        // The unit name and alias are joined with no separator, so "Unit" and "(A)" show as
        // "Unit(A)".
        tvUnitname.setText(copyRightEntity.contents.unitname + copyRightEntity.contents.alias);
        tvOrganizer.setText(copyRightEntity.contents.organizer);
        tvEditorial.setText(copyRightEntity.contents.editorial);
        tvChiefEditor.setText(copyRightEntity.contents.chiefEditor);
        tvDeputyEditor.setText(copyRightEntity.contents.deputyEditor);
        tvExecutiveEditor.setText(copyRightEntity.contents.executiveEditor);
        tvEditorialDirector.setText(copyRightEntity.contents.editorialDirector);
        tvEditor.setText(copyRightEntity.contents.editor);
        tvDesign.setText(copyRightEntity.contents.design);
        tvSupport.setText(copyRightEntity.contents.support);
        tvAddress.setText(copyRightEntity.contents.address);
        tvPostcode.setText(copyRightEntity.contents.postcode);
        tvTelphone.setText(copyRightEntity.contents.telphone);
        tvFaxcode.setText(copyRightEntity.contents.faxcode);
        tvLinkUrl.setText(copyRightEntity.contents.linkURL);
        tvHotline.setText(copyRightEntity.contents.hotline);
        // Uri.parse turns the dimension string into the image source that SimpleDraweeView loads.
        sdvDimension.setImageURI(Uri.parse(copyRightEntity.contents.dimension));
        List<String> comments = copyRightEntity.contents.comments;
        // Each comment is inflated from R.layout.text, whose root must be a TextView for the cast
        // below. Rows are appended to what llComments already holds, and nothing removes earlier
        // rows first.
        for (int i = 0; i < comments.size(); i++) {
            View view = View.inflate(CopyRightActivity.this, R.layout.text, null);
            TextView textView = (TextView) view;
            textView.setText(comments.get(i));
            llComments.addView(view);
        }
    }
}

/*
 * Base for screens that show a product's introduction: initData reads "productId" from the intent,
 * requests the summary for the current user, and hands a successful response to the subclass
 * through updateUI. The request runs on the io scheduler and the result is delivered on the main
 * thread. A response with any resultCode other than 1000 is turned into a toast of its resultMsg.
 * A failed request shows a toast whose label depends on the product id.
 */
package com.telrano.telvador.module.opinion.activity;

import android.util.Log;

import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.opinion.OpinionProductSummaryEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class AbstractOpinionActivity extends ToolBarActivity {
    /**
     * Kept as a field so the error callback can pick its label from it; it is 0 when the intent
     * has no "productId".
     */
    private long productId;

    @Override
    public void initData() {
        productId = getIntent().getLongExtra("productId", 0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", DefaultUserUtils.getUserId());
        map.put("productId", productId);
        Factory.provideHttpService()
                .opinionProductIntroduce(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OpinionProductSummaryEntity, Boolean>() {
                    @Override
                    public Boolean call(OpinionProductSummaryEntity opinionProductSummaryEntity) {
                        // Only resultCode 1000 passes; any other code shows resultMsg and the item
                        // is dropped, so updateUI never sees it.
                        if (opinionProductSummaryEntity.resultCode == 1000) {
                            return true;
                        }
                        ToastUtils.showL(getApplicationContext(), opinionProductSummaryEntity.resultMsg);
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OpinionProductSummaryEntity>() {
                    @Override
                    public void call(OpinionProductSummaryEntity opinionProductSummaryEntity) {
                        // Runs on the main thread because observeOn comes before subscribe, so
                        // subclasses can touch views in updateUI.
                        updateUI(opinionProductSummaryEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        String name = "";
                        // Ids 1001, 1003 and 1002 each get their own label; any other id,
                        // including 0, leaves name empty, so the toast shows only the failure
                        // text.
                        if (productId == 1001) {
                            name = "电子杂志";
                        } else if (productId == 1003) {
                            name = "舆情监测";
                        } else if (productId == 1002) {
                            name = "舆情报告";
                        }
                        ToastUtils.showL(getApplicationContext(), name + "简介获取失败");
                        Log.i("devlog", throwable.toString());
                    }
                });
    }

    /**
     * Called at most once per initData, with an entity whose resultCode is 1000.
     */
    public abstract void updateUI(OpinionProductSummaryEntity opinionProductSummaryEntity);
}

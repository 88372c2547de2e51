/*
 * Shows one periodic report. initData fetches the report's headline, time, editor and digest by
 * report id and user id, and only after that shows the download button. A click opens the PDF from
 * the app's external files directory when that file exists. Otherwise it downloads the PDF to a
 * temporary file, renames it into place, records the report as downloaded and opens it. The report
 * id and commodity id come from the launching intent; the commodity id also picks the toolbar
 * title and is passed to the feedback screen from the menu.
 */
package com.telrano.telvador.module.opinion.activity;

import android.content.ActivityNotFoundException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.base.BasicEntity;
import com.telrano.telvador.model.repo.opinion.OpinionWeekContentsBean;
import com.telrano.telvador.module.opinion.adapter.OpinionWeekDetailAdapter;
import com.telrano.telvador.module.opinion.event.DownloadSucessEventBus;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.JsonUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.SPUtil;
import com.telrano.telvador.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 周报（月报、季报、半年报、全年报）详情：摘要，PDF 下载后标为已下载并打开；菜单进入反馈
 */
public class OpinionWeekDetailActivity extends ToolBarActivity implements View.OnClickListener {

    private static final String[] TITLES = {"周报", "月报", "季报", "半年报", "全年报"};

    @Bind(R.id.tv_headline)
    TextView tvHeadline;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.btn_download)
    Button btnDownload;

    /**
     * reportId names the cached PDF file and is also the id posted and stored once a download
     * finishes.
     */
    private long reportId;
    private long commodityId;
    /**
     * This is null until the detail request succeeds. downloadPdf reads its filepath, and it is
     * the success handler that makes the download button visible.
     */
    private OpinionWeekContentsBean weekContentsBean;

    @Override
    public String initToolbarTitle() {
        // Maps the commodity id onto TITLES: 2003 gives index 0 and 2007 gives index 4. Any value
        // outside 2003..2007, including the default 0 (index -2003), falls back to the generic
        // title.
        int i = (int) (getIntent().getLongExtra("commodityId", 0) - 2003);
        return i >= 0 && i < TITLES.length ? TITLES[i] : "报告";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_opinion_detail;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The intent's isDownload flag only chooses the label. onClick decides by whether the file
        // exists, not by this flag.
        btnDownload.setText(getIntent().getBooleanExtra("isDownload", false) ? "打开报告" : "下载报告");
        btnDownload.setOnClickListener(this);
    }

    @Override
    public void initData() {
        reportId = getIntent().getLongExtra("reportId", 0);
        commodityId = getIntent().getLongExtra("commodityId", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", DefaultUserUtils.getUserId());
        map.put("reportId", reportId);
        Factory.provideHttpService().opinionWeekDetail(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BasicEntity<OpinionWeekContentsBean>, Boolean>() {
                    @Override
                    public Boolean call(BasicEntity<OpinionWeekContentsBean> entity) {
                        // Any code other than 1000 shows the server's message and drops the
                        // response. The subscriber then never runs and the download button stays
                        // hidden.
                        if (entity.resultCode == 1000)
                            return true;
                        ToastUtils.showL(getApplicationContext(), entity.resultMsg);
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BasicEntity<OpinionWeekContentsBean>>() {
                    @Override
                    public void call(BasicEntity<OpinionWeekContentsBean> entity) {
                        // Stored because downloadPdf needs its file path.
                        weekContentsBean = entity.contents;
                        tvHeadline.setText(weekContentsBean.headline);
                        // Time and editor are joined with a full-width space.
                        tvTime.setText(weekContentsBean.publishTime + "　" + weekContentsBean.editor);
                        recyclerView.setAdapter(new OpinionWeekDetailAdapter(R.layout.item_opinion_week_detail, weekContentsBean.digest));
                        btnDownload.setVisibility(View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing failures end here with a toast; the headline, digest
                        // and button are not filled in.
                        ToastUtils.showL(getApplicationContext(), "报告加载失败");
                    }
                });
    }

    /**
     * 已下载的报告直接打开，否则先下载
     */
    @Override
    public void onClick(View v) {
        // The file name depends only on the report id: report 42 is stored as report_42.pdf, so an
        // earlier download of the same report is opened instead of fetched again.
        File file = new File(getExternalFilesDir(null), "report_" + reportId + ".pdf");
        if (file.exists()) {
            openPdf(file);
        } else {
            downloadPdf(file);
        }
    }

    private void downloadPdf(final File file) {
        // Disabling the button stops a second tap from starting a parallel download while the file
        // does not exist yet.
        btnDownload.setEnabled(false);
        btnDownload.setText("正在下载…");
        Factory.provideHttpService().downLoadFile(weekContentsBean.filepath)
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, File>() {
                    @Override
                    public File call(ResponseBody responseBody) {
                        // Bytes are written to a .part file first, so report_N.pdf only appears
                        // once it is fully written. Otherwise onClick could open a partial file
                        // left by a failed download.
                        File part = new File(file.getPath() + ".part");
                        try (InputStream in = responseBody.byteStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        } catch (IOException e) {
                            // Deletes the partial file and rethrows unchecked so the error reaches
                            // the subscriber's error action.
                            part.delete();
                            throw new RuntimeException(e);
                        }
                        // Moving the finished file into place is what makes later clicks open it
                        // instead of downloading.
                        part.renameTo(file);
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // Runs on the main thread: it records the download, restores the button
                        // with its open label, then opens the file.
                        markDownloaded();
                        btnDownload.setEnabled(true);
                        btnDownload.setText("打开报告");
                        openPdf(file);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The button goes back to its download label and is enabled again, so the
                        // user can retry.
                        btnDownload.setEnabled(true);
                        btnDownload.setText("下载报告");
                        ToastUtils.showL(getApplicationContext(), "报告下载失败");
                    }
                });
    }

    /**
     * 列表行改为“已下载”，并记入 "isDownload"（通知页据此判断）
     */
    private void markDownloaded() {
        // Posts the report id so any list showing this report can update its row. It then adds the
        // id to the JSON string list stored under isDownload.
        EventBus.getDefault().post(new DownloadSucessEventBus(reportId));
        List<String> ids = JsonUtils.getStringList((String) SPUtil.get(this, "isDownload", ""));
        // The contains check keeps duplicates out of the list when a report is downloaded again,
        // for example after its file was removed.
        if (!ids.contains(String.valueOf(reportId))) {
            ids.add(String.valueOf(reportId));
            SPUtil.putAndApply(this, "isDownload", JsonUtils.setStringList(ids));
        }
    }

    private void openPdf(File file) {
        try {
            // ActivityNotFoundException is caught so that a device with no PDF viewer gets a toast
            // instead of a crash.
            PageCtrl.start2PdfActivity(this, file);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showL(getApplicationContext(), "没有可以打开PDF的应用");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_opinion_report_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_feedback) {
            PageCtrl.start2OpinionBackActivity(this, commodityId, reportId);
        }
        // Returns false for every item, so the menu event is reported as not consumed even after
        // the feedback screen starts.
        return false;
    }
}

/*
 * Lets the user pick a start day and an end day, then shows the matching results in a list placed
 * into the content panel. Each picker checks the new day against the other one and keeps startTime
 * before endTime. The search button proceeds only when both days are set. createFragment passes
 * the two days as formatted text and a fixed commodity id to the list, then hides the search panel
 * and shows the results panel.
 */
package com.telrano.telvador.module.opinion.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.module.opinion.fragment.OpinionReportWeekSearchListFragment;
import com.telrano.telvador.utils.TimeUtils;
import com.telrano.telvador.utils.ToastUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

/**
 * 舆情报告
 * 选择时间段 展示
 */
public class OpinionReportSearchActivity extends ToolBarActivity implements View.OnClickListener
{
	@Bind(R.id.tv_start_time)
	TextView     tvStartTime;
	@Bind(R.id.tv_end_time)
	TextView     tvEndTime;
	@Bind(R.id.btn_search)
	Button       btnSearch;
	@Bind(R.id.rl_content)
	RelativeLayout    rlContent;
	@Bind(R.id.ll_search)
	LinearLayout llSearch;


	/**
	 * Milliseconds of the chosen days; 0 means not chosen yet, which both checkChoiceTimeNotNull
	 * and the picker callback rely on.
	 */
	private long startTime;
	private long endTime;


	@Override
	public String initToolbarTitle()
	{
		return "日期选择";
	}

	@Override
	public int setMyContentView()
	{
		return R.layout.activity_opinion_report_search;
	}

	@Override
	public void initView()
	{
		// The screen opens on the search panel; the results panel stays hidden until a search
		// runs.
		rlContent.setVisibility(View.GONE);
		llSearch.setVisibility(View.VISIBLE);
		tvStartTime.setOnClickListener(this);
		tvEndTime.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
	}


	@Override
	public void initData()
	{

	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.tv_start_time:
				showChoiceTimeDialog(true);
				break;

			case R.id.tv_end_time:
				showChoiceTimeDialog(false);
				break;

			case R.id.btn_search:
				if(checkChoiceTimeNotNull())
				{
					createFragment();
				}
				break;
		}
	}

	private boolean checkChoiceTimeNotNull()
	{
		boolean ret = false;
		// The start is checked first, so with neither day chosen only the start message appears.
		if(startTime <= 0)
		{
			ToastUtils.showL(mContext,"起始时间不能为空");
		}else if (endTime <= 0)
		{
			ToastUtils.showL(mContext,"截止时间不能为空");
		}else
		{
			ret = true;
		}
		return ret;
	}

	private void createFragment()
	{
		FragmentManager           fm = getSupportFragmentManager();
		FragmentTransaction       ft = fm.beginTransaction();
		OpinionReportWeekSearchListFragment fragment = new OpinionReportWeekSearchListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("begin_time",TimeUtils.formatDateToYearMonthDay(startTime));
		bundle.putString("end_time",TimeUtils.formatDateToYearMonthDay(endTime));
		// Only the weekly list (2003) opens this search; its reports keep that commodity.
		bundle.putLong("commodityId", 2003);
		fragment.setArguments(bundle);
		ft.add(R.id.rl_content, fragment);
		// commitAllowingStateLoss commits even after the activity state has been saved, at the
		// cost that the change can be lost if that state is later restored.
		ft.commitAllowingStateLoss();

		llSearch.setVisibility(View.GONE);
		rlContent.setVisibility(View.VISIBLE);
		setTitle("搜索结果");

	}


	private void showChoiceTimeDialog(final boolean isStart)
	{
		TimePickerDialog.Builder builder = new TimePickerDialog.Builder();
		// Days after now cannot be picked, so both bounds are at most the current time.
		builder.setMaxMillseconds(System.currentTimeMillis());
		builder.setType(Type.YEAR_MONTH_DAY);
		builder.setTitleStringId(getResources().getString(isStart ? R.string.begin_time : R.string.end_time));
		builder.setCallBack(new OnDateSetListener()
		{
			@Override
			public void onDateSet(TimePickerDialog timePickerView, long millseconds)
			{
				if (isStart)
				{
					// The check is skipped while the other bound is still 0. With an end already
					// set, a start on or after it is rejected with a toast and the old start is
					// kept. Choosing the same day for both is also rejected, because the
					// comparison includes equality.
					if (endTime != 0 && endTime <= millseconds)
					{
						ToastUtils.showL(OpinionReportSearchActivity.this.getApplicationContext(),"截止时间应该大于起始时间");
					} else
					{
						startTime = millseconds;
						tvStartTime.setText(TimeUtils.formatDateToYearMonthDay(millseconds));
					}
				} else
				{
					if (startTime != 0 && millseconds <= startTime)
					{
						ToastUtils.showL(OpinionReportSearchActivity.this.getApplicationContext(),"截止时间应该大于起始时间");
					} else
					{
						endTime = millseconds;
						tvEndTime.setText(TimeUtils.formatDateToYearMonthDay(millseconds));
					}
				}
			}
		});
		TimePickerDialog dialog = builder.build();
		dialog.show(getSupportFragmentManager(), "timeSelect");
	}
}

/*
 * Runs an order screen for reports: it loads priced report options into a four-column grid, then
 * lets the user tick options, set a quantity from 1 to 99, pick a start month and ask for an
 * invoice. totalPrice and commodityIds are shared state, kept in step by the two computePrice
 * overloads. Ticking an option adds or subtracts its price times the current quantity, and a
 * quantity change rescales the whole total. The button label is rebuilt from totalPrice after each
 * change. pushOrder sends only when createParamMap returns a map; on success it opens the
 * confirmation screen and closes this one.
 */
package com.telrano.telvador.module.opinion.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.base.BasicEntity;
import com.telrano.telvador.model.repo.opinion.OpinionProductPriceBean;
import com.telrano.telvador.model.repo.opinion.OpinionReportOrderEntity;
import com.telrano.telvador.module.opinion.adapter.OpinionReportOrderAdapater;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.TimeUtils;
import com.telrano.telvador.utils.ToastUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OpinionReportOrderActivity extends ToolBarActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
	@Bind(R.id.tv_start_end_time)
	TextView                    tvStartEndTime;
	@Bind(R.id.tv_order_add)
	TextView                    tvOrderAdd;
	@Bind(R.id.tv_order_count)
	TextView                    tvOrderCount;
	@Bind(R.id.tv_order_sub)
	TextView                    tvOrderSub;
	@Bind(R.id.cb_invoice)
	CheckBox                    cbInvoice;
	@Bind(R.id.et_invoice_name)
	EditText                    etInvoiceName;
	@Bind(R.id.btn_total_price)
	Button                      btnTotalPrice;
	@Bind(R.id.recycler_view)
	RecyclerView                recyclerView;
	@Bind(R.id.rl_invoice)
	RelativeLayout              rlInvoice;

	/**
	 * Holds the month in the format sent to the server, which differs from the text shown in
	 * tvStartEndTime. It stays null until a date is picked, and createParamMap refuses to submit
	 * while it is empty.
	 */
	private String                         startTime;
	/**
	 * Starts at 1 and is kept in 1..99 by addOrderCount and subOrderCount, so the rescaling in
	 * computePrice(boolean) never divides by zero.
	 */
	private int                            orderCount          = 1;
	/**
	 * Sum of salePrice times orderCount over the ticked options. It must be updated on every tick
	 * and every quantity change, or the shown price drifts from the selection.
	 */
	private double                         totalPrice          = 0.0;
	private List<String>                   commodityIds        = new ArrayList<>();//报告的ID
	private OpinionReportOrderAdapater opinionReportOrderAdapater;


	@Override
	public String initToolbarTitle()
	{
		return "舆情报告订单";
	}

	@Override
	public int setMyContentView()
	{
		return R.layout.activity_opinion_report_order;
	}

	@Override
	public void initView()
	{
		tvStartEndTime.setOnClickListener(this);
		tvOrderSub.setOnClickListener(this);
		tvOrderAdd.setOnClickListener(this);
		btnTotalPrice.setOnClickListener(this);
		rlInvoice.setOnClickListener(this);

		cbInvoice.setOnCheckedChangeListener(this);
		etInvoiceName.setEnabled(true);
		initRecyclerView();
	}

	private void initRecyclerView()
	{
		// The adapter starts with null data and receives its rows later through updateUI. Each
		// tick or untick calls back into computePrice with the toggled bean.
		opinionReportOrderAdapater = new OpinionReportOrderAdapater(R.layout.item_opinion_report_order, null);
		opinionReportOrderAdapater.setOnCheckedListener(new OpinionReportOrderAdapater.OnCheckedListener()
		{
			@Override
			public void onChecked(OpinionProductPriceBean opinionProductPriceBean)
			{
				computePrice(opinionProductPriceBean);
			}
		});
		recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
		recyclerView.setAdapter(opinionReportOrderAdapater);
	}

	@Override
	public void initData()
	{
		requestData();
	}

	private void updateUI(List<OpinionProductPriceBean> opinionProductPriceBeen)
	{
		opinionReportOrderAdapater.addData(opinionProductPriceBeen);
		opinionReportOrderAdapater.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.tv_start_end_time:
				showChoiceTimeDialog();
				break;
			case R.id.tv_order_add:
				addOrderCount();
				break;

			case R.id.tv_order_sub:
				subOrderCount();
				break;

			case R.id.rl_invoice:
				// Tapping the whole invoice row toggles the checkbox, which in turn runs
				// onCheckedChanged.
				cbInvoice.setChecked(!cbInvoice.isChecked());
				break;

			case R.id.btn_total_price:
				pushOrder();
				break;

		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b)
	{
		// Unchecking clears the invoice name before disabling the field, so createParamMap sends
		// an empty invoice string instead of a stale name.
		if (b)
			etInvoiceName.setEnabled(true);
		else
		{
			etInvoiceName.setText(null);
			etInvoiceName.setEnabled(false);
		}

	}

	private void addOrderCount()
	{
		// The upper bound is 99; at 99 a tap does nothing, so neither the count nor the price
		// changes.
		if (orderCount < 99)
		{
			orderCount = orderCount + 1;
			tvOrderCount.setText(String.valueOf(orderCount));
			setTvOrderSubState();
			computePrice(true);
		}
	}

	private void showChoiceTimeDialog()
	{
		TimePickerDialog.Builder builder = new TimePickerDialog.Builder();
		builder.setMinMillseconds(System.currentTimeMillis());
		builder.setType(Type.YEAR_MONTH);
		builder.setTitleStringId(getResources().getString(R.string.begin_time));
		builder.setCallBack(new OnDateSetListener()
		{
			@Override
			public void onDateSet(TimePickerDialog timePickerView, long millseconds)
			{
				startTime = TimeUtils.formatDateToYearAndMonthOther(millseconds);
				tvStartEndTime.setText(TimeUtils.formatDateToYearAndMonth(millseconds));
			}
		});
		TimePickerDialog dialog = builder.build();
		dialog.show(getSupportFragmentManager(), "timeSelect");
	}

	private void subOrderCount()
	{
		if (orderCount > 1)
		{
			orderCount = orderCount - 1;
			tvOrderCount.setText(String.valueOf(orderCount));
			computePrice(false);
		}
		// Runs even when the count is already 1, so the minus control stays disabled at the lower
		// bound.
		setTvOrderSubState();
	}

	// rescale the total from the previous quantity to the current one
	private void computePrice(boolean isAdd)
	{
		if(isAdd)
		{
			// orderCount already holds the new value, so the old one is recovered by subtracting
			// or adding 1. For example, a total of 300 at quantity 2 becomes 300 / 2 * 3 = 450
			// after an increase, and 450 / 3 * 2 = 300 after a decrease.
			totalPrice = totalPrice / (orderCount - 1) * orderCount;
		}else
		{
			totalPrice = totalPrice / (orderCount + 1) * orderCount;
		}

		setBtnText();
	}

	private void setBtnText()
	{
		// A total of zero or less, as when nothing is ticked, shows the alternative label instead
		// of a price.
		if (totalPrice <= 0)
			btnTotalPrice.setText(R.string.opinion_report_order_total_price_other);
		else
			btnTotalPrice.setText(String.format(getResources().getString(R.string.opinion_report_order_total_price), String.valueOf(totalPrice)));
	}

	private void computePrice(OpinionProductPriceBean opinionProductPriceBean)
	{
		if (opinionProductPriceBean.isChecked)
		{
			// The option's price is counted at the current quantity: salePrice "100" with
			// orderCount 3 adds 300, so a later quantity change rescales it along with the rest.
			// Double.parseDouble throws if salePrice is not a number.
			totalPrice = totalPrice + Double.parseDouble(opinionProductPriceBean.salePrice) * orderCount ;
			commodityIds.add(opinionProductPriceBean.commodityId);
		} else
		{

			totalPrice = totalPrice - Double.parseDouble(opinionProductPriceBean.salePrice) * orderCount;
			// remove drops the first matching id, undoing the earlier add for this option.
			commodityIds.remove(opinionProductPriceBean.commodityId);
		}
		setBtnText();
	}

	private void setTvOrderSubState()
	{
		if (orderCount > 1)
			tvOrderSub.setEnabled(true);
		else
			tvOrderSub.setEnabled(false);
	}

	private void requestData()
	{
		Map<String, Object> map = new HashMap<>();
		map.put("userId", DefaultUserUtils.getUserId());
		Factory.provideHttpService()
			   .reportSalePrice(ParamUtils.getRequestParam(map))
			   .subscribeOn(Schedulers.io())
			   .filter(new Func1<BasicEntity<List<OpinionProductPriceBean>>, Boolean>()
			   {
				   @Override
				   public Boolean call(BasicEntity<List<OpinionProductPriceBean>> listBasicEntity)
				   {
					   Boolean ret;
					   // Only resultCode 1000 passes. Any other response shows its resultMsg as a
					   // toast and is dropped, so updateUI is not called.
					   if (listBasicEntity.resultCode == 1000)
						   ret = true;
					   else
					   {
						   ToastUtils.showL(OpinionReportOrderActivity.this.getApplicationContext(), listBasicEntity.resultMsg);
						   ret = false;
					   }
					   return ret;
				   }
			   })
			   .map(new Func1<BasicEntity<List<OpinionProductPriceBean>>, List<OpinionProductPriceBean>>()
			   {
				   @Override
				   public List<OpinionProductPriceBean> call(BasicEntity<List<OpinionProductPriceBean>> listBasicEntity)
				   {
					   return listBasicEntity.contents;
				   }
			   })
			   .observeOn(AndroidSchedulers.mainThread())
			   .subscribe(new Action1<List<OpinionProductPriceBean>>()
			   {
				   @Override
				   public void call(List<OpinionProductPriceBean> opinionProductPriceBeen)
				   {
					   updateUI(opinionProductPriceBeen);
				   }
			   }, new Action1<Throwable>()
			   {
				   @Override
				   public void call(Throwable throwable)
				   {
					   // Network or parsing errors end here with a fixed toast, and no rows are
					   // added.
					   ToastUtils.showL(OpinionReportOrderActivity.this.getApplicationContext(), "报告价格获取失败");
				   }
			   });

	}

	private void pushOrder()
	{
		Map<String, Object> map = createParamMap();
		if (map == null)
			return;
		Factory.provideHttpService()
			   .pushOrder(ParamUtils.getRequestParam(map))
			   .subscribeOn(Schedulers.io())
			   .filter(new Func1<OpinionReportOrderEntity, Boolean>()
			   {
				   @Override
				   public Boolean call(OpinionReportOrderEntity opinionReportOrderEntity)
				   {
					   Boolean ret;
					   // Same rule as the price request: only 1000 counts as a placed order. Other
					   // codes show resultMsg and neither navigate nor finish.
					   if (opinionReportOrderEntity.resultCode == 1000)
						   ret = true;
					   else
					   {
						   ToastUtils.showL(OpinionReportOrderActivity.this.getApplicationContext(), opinionReportOrderEntity.resultMsg);
						   ret = false;
					   }
					   return ret;
				   }
			   })
			   .observeOn(AndroidSchedulers.mainThread())
			   .subscribe(new Action1<OpinionReportOrderEntity>()
			   {
				   @Override
				   public void call(OpinionReportOrderEntity opinionReportOrderEntity)
				   {
					   // The confirmation screen is opened before finish, so this form is removed
					   // and going back from the confirmation does not return to it.
					   PageCtrl.start2OpinionReportOrderSucessActivity(OpinionReportOrderActivity.this);
					   OpinionReportOrderActivity.this.finish();
				   }
			   }, new Action1<Throwable>()
			   {
				   @Override
				   public void call(Throwable throwable)
				   {
					   ToastUtils.showL(OpinionReportOrderActivity.this.getApplicationContext(), "提交订单失败,请稍后重试");
				   }
			   });

	}

	private Map<String, Object> createParamMap()
	{
		Map<String, Object> map = new HashMap<>();
		StringBuilder commdityId = new StringBuilder();
		// Both checks show a toast and return null, which pushOrder treats as "do not send". The
		// commodity check runs first, so with nothing ticked a missing date is not reported.
		if (commodityIds.size() <= 0)
		{
			ToastUtils.showL(getApplicationContext(), "请选择需要定制的舆情报告类型");
			map = null;
		} else
		{
			for (int i = 0; i < commodityIds.size(); i++)
			{
				// The last id gets no trailing comma, so ids 12, 15 and 20 join to "12,15,20".
				if (i == commodityIds.size() - 1)
					commdityId.append(commodityIds.get(i));
				else
					commdityId.append(commodityIds.get(i) + ",");
			}

			map.put("commodityId", commdityId.toString());
			map.put("userId", DefaultUserUtils.getUserId());

			if (TextUtils.isEmpty(startTime))
			{
				ToastUtils.showL(getApplicationContext(), "请选择起始时间");
				map = null;
			} else
			{
				map.put("startTime", startTime);
				map.put("quantity", orderCount);
				map.put("invoice", etInvoiceName.getText().toString().trim());
			}
		}
		return map;
	}
}

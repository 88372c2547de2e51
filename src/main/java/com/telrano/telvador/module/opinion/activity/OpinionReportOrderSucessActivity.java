/*
 * Shows the confirmation screen after an order is accepted; it supplies only a title and a layout,
 * and its view and data setup do nothing.
 */
package com.telrano.telvador.module.opinion.activity;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;

public class OpinionReportOrderSucessActivity extends ToolBarActivity
{
	@Override
	public String initToolbarTitle()
	{
		return "舆情报告订单";
	}

	@Override
	public int setMyContentView()
	{
		return R.layout.activity_opinion_report_order_sucess;
	}

	@Override
	public void initView()
	{

	}

	@Override
	public void initData()
	{

	}
}

/*
 * Renders order list rows showing the id, the amount with a yuan sign, start, end and check times,
 * and a status label and action button. The label's icon, text and color and the button's text,
 * color and background all follow the order's status code, with codes 0 to 3 for pending payment,
 * paid, cancelled and closed.
 */
package com.telrano.telvador.module.account.adapter;

import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.yuqing.OrderListItemBean;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderListItemBean> {

	public OrderAdapter(List<OrderListItemBean> data) {
		super(R.layout.item_account_order, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, OrderListItemBean orderBean) {
		holder.setText(R.id.text_orderId, String.valueOf(orderBean.orderId));
		// The yuan sign is prefixed to the raw money value, so 12.5 shows as ￥12.5.
		holder.setText(R.id.text_money, "￥" + orderBean.money);
		holder.setText(R.id.text_startTime, orderBean.startTime);
		holder.setText(R.id.text_endTime, orderBean.endTime);
		holder.setText(R.id.text_checkTime, orderBean.checkTime);
		// Taps on the status button go through the adapter's item-child click handling rather than
		// the row click.
		holder.setOnClickListener(R.id.button_status, new OnItemChildClickListener());
		TextView textView = holder.getView(R.id.text_status);
		Button button = holder.getView(R.id.button_status);
		// Status 0 (unpaid) uses red for both the label and a pay button. Status 1 offers renewal.
		// Statuses 2 and 3 share the cancel icon and a close action and differ only in the label
		// text. A code outside 0 to 3 matches no case, so the label and button keep whatever the
		// reused row view last showed.
		switch (orderBean.statuscode) {
			case 0:
				textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.order_waiting_icon, 0, 0);
				textView.setText("待支付");
				textView.setTextColor(Color.parseColor("#D70000"));
				button.setText("付款");
				button.setTextColor(Color.parseColor("#D70000"));
				button.setBackgroundResource(R.drawable.bg_button_round_stroke_red);
				break;
			case 1:
				textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.order_success_icon, 0, 0);
				textView.setText("已支付");
				textView.setTextColor(Color.parseColor("#757575"));
				button.setText("续订");
				button.setTextColor(Color.parseColor("#212121"));
				button.setBackgroundResource(R.drawable.bg_button_round_stroke_normal);
				break;
			case 2:
				textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.order_cancel_icon, 0, 0);
				textView.setText("已取消");
				textView.setTextColor(Color.parseColor("#757575"));
				button.setText("关闭");
				button.setTextColor(Color.parseColor("#212121"));
				button.setBackgroundResource(R.drawable.bg_button_round_stroke_normal);
				break;
			case 3:
				textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.order_cancel_icon, 0, 0);
				textView.setText("已关闭");
				textView.setTextColor(Color.parseColor("#757575"));
				button.setText("关闭");
				button.setTextColor(Color.parseColor("#212121"));
				button.setBackgroundResource(R.drawable.bg_button_round_stroke_normal);
				break;
		}
	}
}

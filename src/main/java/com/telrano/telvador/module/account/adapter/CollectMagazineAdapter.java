/*
 * Binds collected magazine items to rows of the item_account_magazine layout, one bean per row,
 * filling a title line and a detail line.
 */
package com.telrano.telvador.module.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.yuqing.MagazineItemBean;

import java.util.List;

public class CollectMagazineAdapter extends BaseQuickAdapter<MagazineItemBean> {

	public CollectMagazineAdapter(List<MagazineItemBean> data) {
		super(R.layout.item_account_magazine, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, MagazineItemBean magazineItemBean) {
		holder.setText(R.id.text_title, magazineItemBean.headline);
		// The detail line joins the code and the type name with a tab-padded bar, so code A1 and
		// type T show as "A1\t\t|\t\tT".
		holder.setText(R.id.text_detail, magazineItemBean.cncode + "\t\t|\t\t" + magazineItemBean.typename);
	}
}

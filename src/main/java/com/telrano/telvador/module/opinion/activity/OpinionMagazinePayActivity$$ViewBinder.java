/*
 * Wires the ten @Bind fields of OpinionMagazinePayActivity to views in the inflated layout and
 * later releases them. bind looks up each id through the ButterKnife Finder on the given source,
 * casts the found view to the field's declared type and assigns it to the target. unbind sets the
 * same fields back to null. bind must run before any code that touches those fields, and after
 * unbind they can no longer be used.
 */
package com.telrano.telvador.module.opinion.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class OpinionMagazinePayActivity$$ViewBinder<T extends com.telrano.telvador.module.opinion.activity.OpinionMagazinePayActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the layout, so binding stops at that view instead of leaving the field null; castView
        // fails the same way if the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'");
        target.tvOrderName = finder.castView(view, R.id.tv_order_name, "field 'tvOrderName'");
        view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
        target.tvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'tvOrderMoney'");
        view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
        target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
        view = finder.findRequiredView(source, R.id.iv_zhifubao, "field 'ivZhifubao'");
        target.ivZhifubao = finder.castView(view, R.id.iv_zhifubao, "field 'ivZhifubao'");
        view = finder.findRequiredView(source, R.id.tv_zhifubao, "field 'tvZhifubao'");
        target.tvZhifubao = finder.castView(view, R.id.tv_zhifubao, "field 'tvZhifubao'");
        view = finder.findRequiredView(source, R.id.cb_zhifubao, "field 'cbZhifubao'");
        target.cbZhifubao = finder.castView(view, R.id.cb_zhifubao, "field 'cbZhifubao'");
        view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin'");
        target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
        view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin'");
        target.tvWeixin = finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
        view = finder.findRequiredView(source, R.id.cb_weixin, "field 'cbWeixin'");
        target.cbWeixin = finder.castView(view, R.id.cb_weixin, "field 'cbWeixin'");
        view = finder.findRequiredView(source, R.id.btn_sure_pay, "field 'btnSurePay'");
        target.btnSurePay = finder.castView(view, R.id.btn_sure_pay, "field 'btnSurePay'");
    }

    @Override
    public void unbind(T target) {
        // Clears every reference that bind assigned, so the activity no longer holds on to its
        // views after unbinding.
        target.tvOrderName = null;
        target.tvOrderMoney = null;
        target.tvPayMoney = null;
        target.ivZhifubao = null;
        target.tvZhifubao = null;
        target.cbZhifubao = null;
        target.ivWeixin = null;
        target.tvWeixin = null;
        target.cbWeixin = null;
        target.btnSurePay = null;
    }
}

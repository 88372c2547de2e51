package com.telrano.telvador.news.bean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrano.telvador.news.bean.event.DateEvent;
import com.telrano.telvador.news.utils.TUtils;

import org.greenrobot.eventbus.EventBus;

public class OneDay implements View.OnClickListener {
    private TextView weekView, dateView;
    private String date;
    private boolean hasPaper = false;
    private Context context;
    
    public OneDay(Context context) {
        super();
        this.context = context;
    }

    public TextView getWeekView() {
		return weekView;
	}

    public void setWeekView(TextView weekView) {
        this.weekView = weekView;

    }

    public TextView getDateView() {
		return dateView;
	}

    public void setDateView(TextView dateView) {
        this.dateView = dateView;
    }

    public String getDate() {
        return date;
    }

    public void setHasPaper(boolean hasPaper) {
        this.hasPaper = hasPaper;
    }

    /**
     * Registers the click handlers on both views, so setWeekView and setDateView must be called first or
     * this throws NullPointerException.
     */
    public void setDate(String date) {
        this.date = date;
        weekView.setOnClickListener(this);
        dateView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // hasPaper starts false, so a date without setHasPaper(true) only shows a toast and posts no
        // DateEvent.
        if (!hasPaper)
            TUtils.toast(date + "没有报纸");
        else {
            DateEvent de = new DateEvent();
            de.setDate(date);
            EventBus.getDefault().post(de);
            TUtils.toast("正在切换...");
        }
    }

}

package com.telrano.telvador.news.bean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrano.telvador.news.bean.event.DateEvent;
import com.telrano.telvador.news.utils.TUtils;

import org.greenrobot.eventbus.EventBus;

public class OneDay implements View.OnClickListener {
    private TextView tv1, tv2;
    private String date;
    private boolean flag = false;
    private Context context;
    
    public OneDay(Context context) {
        super();
        this.context = context;
    }

    public TextView getTv1() {
		return tv1;
	}

    public void setTv1(TextView tv1) {
        this.tv1 = tv1;

    }

    public TextView getTv2() {
		return tv2;
	}

    public void setTv2(TextView tv2) {
        this.tv2 = tv2;
    }

    public String getDate() {
        return date;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Registers the click handlers on both views, so setTv1 and setTv2 must be called first or
     * this throws NullPointerException.
     */
    public void setDate(String date) {
        this.date = date;
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // flag starts false, so a date without setFlag(true) only shows a toast and posts no
        // DateEvent.
        if (!flag)
            TUtils.toast(date + "没有报纸");
        else {
            DateEvent de = new DateEvent();
            de.setDate(date);
            EventBus.getDefault().post(de);
            TUtils.toast("正在切换...");
        }
    }

}

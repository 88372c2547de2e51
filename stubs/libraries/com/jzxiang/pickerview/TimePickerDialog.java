// Stand-in for the jzxiang pickerview library (not served by any registry): a DialogFragment
// holding the platform's DatePickerDialog (spinners; the day hidden for Type.YEAR_MONTH), limited
// to the builder's min/max time. OK reports the chosen date (the 1st of the month for YEAR_MONTH),
// at the current time of day and kept within the limits, in milliseconds to the callback.
// Only the members the project calls.
package com.jzxiang.pickerview;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.DatePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private Builder builder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (builder == null) {
            // recreated by the system without its builder: nothing to report to
            builder = new Builder();
        }
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(clamp(now.getTimeInMillis()));
        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.set(year, month, builder.type == Type.YEAR_MONTH ? 1 : dayOfMonth);
                        if (builder.callBack != null) {
                            builder.callBack.onDateSet(TimePickerDialog.this, clamp(chosen.getTimeInMillis()));
                        }
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = dialog.getDatePicker();
        if (builder.minMillseconds > 0) {
            // the picker's calendar holds whole days: a minimum later in today than midnight
            // would lie after today itself and fail (the callback still gets it clamped)
            Calendar min = Calendar.getInstance();
            min.setTimeInMillis(builder.minMillseconds);
            min.set(min.get(Calendar.YEAR), min.get(Calendar.MONTH), min.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            min.set(Calendar.MILLISECOND, 0);
            picker.setMinDate(min.getTimeInMillis());
        }
        if (builder.maxMillseconds > 0) {
            picker.setMaxDate(builder.maxMillseconds);
        }
        if (builder.type == Type.YEAR_MONTH) {
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            View day = dayId == 0 ? null : picker.findViewById(dayId);
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
        if (builder.title != null) {
            dialog.setTitle(builder.title);
        }
        return dialog;
    }

    private long clamp(long millseconds) {
        if (builder.minMillseconds > 0 && millseconds < builder.minMillseconds) {
            return builder.minMillseconds;
        }
        if (builder.maxMillseconds > 0 && millseconds > builder.maxMillseconds) {
            return builder.maxMillseconds;
        }
        return millseconds;
    }

    public static class Builder {
        private long minMillseconds;
        private long maxMillseconds;
        private Type type = Type.YEAR_MONTH_DAY;
        private String title;
        private OnDateSetListener callBack;

        public Builder setMinMillseconds(long millseconds) {
            minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            maxMillseconds = millseconds;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}

// Stand-in for the jzxiang pickerview library (not served by any registry): told the time chosen
// in a TimePickerDialog. Written from the project's callers.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}

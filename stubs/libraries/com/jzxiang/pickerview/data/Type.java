// Stand-in for the jzxiang pickerview library (not served by any registry): the fields a
// TimePickerDialog shows. Written from the project's callers.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY,
    YEAR_MONTH
}

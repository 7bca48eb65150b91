package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served by any registry):
 * a dialog with one WheelView per shown field (year, month, day, hours, minutes, seconds), each offering
 * the values that keep the date inside the range. Confirming reports the chosen date.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar selected;
    private final Calendar startDate;
    private final Calendar endDate;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    /**
     * Per field, the value of its wheel's first item.
     */
    private final int[] minimums = new int[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.selected = (Calendar) date.clone();
        this.startDate = startDate;
        this.endDate = endDate;
        keepInRange();
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (type[i]) {
                int field = i;
                wheels[i] = new WheelView(context);
                wheels[i].setOnItemSelectedListener(index -> select(field, index));
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        refreshWheels();
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.onTimeSelect(selected.getTime(), row))
                .show();
    }

    private void select(int field, int index) {
        int value = minimums[field] + index;
        // The day is put back after the change, at most the last day of the new month.
        int day = FIELDS[field] == Calendar.DAY_OF_MONTH ? value : selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(FIELDS[field], value);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        keepInRange();
        refreshWheels();
    }

    private void keepInRange() {
        if (selected.before(startDate)) {
            selected.setTimeInMillis(startDate.getTimeInMillis());
        } else if (selected.after(endDate)) {
            selected.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    /**
     * A field is bounded by the range's start (or end) only while every larger field equals the start's.
     */
    private void refreshWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int minimum = atStart ? startDate.get(field) : selected.getActualMinimum(field);
            int maximum = atEnd ? endDate.get(field) : selected.getActualMaximum(field);
            int value = selected.get(field);
            atStart &= value == startDate.get(field);
            atEnd &= value == endDate.get(field);
            minimums[i] = minimum;
            if (wheels[i] != null) {
                List<String> items = new ArrayList<>();
                for (int item = minimum; item <= maximum; item++) {
                    items.add((field == Calendar.MONTH ? item + 1 : item) + UNITS[i]);
                }
                wheels[i].setItems(items);
                wheels[i].setCurrentItem(value - minimum);
            }
        }
    }
}

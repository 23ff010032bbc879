/*
 * Stand-in for AndroidPicker's DatePicker: a dialog of year / month / day wheels (the last 100
 * years up to today, today selected); confirming calls the OnDatePickedListener.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Builds the year, month and day wheels as NumberPicker-based views and refits the day wheel on
 * each year or month change; onOk calls the listener without a null check, so with none set it
 * throws a NullPointerException, unlike AndroidPicker's DatePicker, which then does nothing.
 */
public class DatePicker extends ModalDialog {

    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private OnDatePickedListener listener;

    public DatePicker(Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        year = wheel(layout);
        month = wheel(layout);
        day = wheel(layout);
        Calendar today = Calendar.getInstance();
        int thisYear = today.get(Calendar.YEAR);
        year.setData(range(thisYear - 100, thisYear));
        year.setValue(100);
        month.setData(range(1, 12));
        month.setValue(today.get(Calendar.MONTH));
        fillDays();
        day.setValue(today.get(Calendar.DAY_OF_MONTH) - 1);
        year.setOnValueChangedListener((picker, oldVal, newVal) -> fillDays());
        month.setOnValueChangedListener((picker, oldVal, newVal) -> fillDays());
        setView(layout);
    }

    private static WheelView wheel(LinearLayout layout) {
        WheelView wheel = new WheelView(layout.getContext());
        layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    /** Fits the day wheel to the selected month, keeping the day where it can. */
    private void fillDays() {
        int selected = day.getValue();
        int days = new GregorianCalendar((Integer) year.getCurrentItem(), (Integer) month.getCurrentItem() - 1, 1)
                .getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setData(range(1, days));
        day.setValue(Math.min(selected, days - 1));
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        listener.onDatePicked((Integer) year.getCurrentItem(), (Integer) month.getCurrentItem(),
                (Integer) day.getCurrentItem());
    }
}

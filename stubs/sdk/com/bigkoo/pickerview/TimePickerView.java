/*
 * Stand-in for Android-PickerView's TimePickerView (the library can't be had here): a date picker
 * built on Android's DatePickerDialog, with only the Builder members the app calls (year-month-day only).
 */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private Context context;
    private OnTimeSelectListener listener;
    private Calendar startDate, endDate, date;

    private TimePickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        startDate = builder.startDate;
        endDate = builder.endDate;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void show() {
        show(null);
    }

    /**
     * @param clickView handed back to OnTimeSelectListener as the view the picker was opened from
     */
    public void show(final View clickView) {
        Calendar c = date != null ? date : Calendar.getInstance();
        // Shows Android's own date dialog, unlike the library, which shows its own wheel picker.
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, day);
                date = picked;
                listener.onTimeSelect(picked.getTime(), clickView);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        }
        dialog.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private Context context;
        private OnTimeSelectListener listener;
        private Calendar startDate, endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * year, month, day, hour, minute, second; this stand-in always picks a date
         */
        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * this stand-in is always a dialog
         */
        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}

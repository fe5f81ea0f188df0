package com.lorrotra.citizens.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a date, then a time, with the platform dialogs and hands the result to the listener.
 */
public class TimePickerUtils {
    private Context mContext;
    private Calendar mCalendar;
    private OnClickTimeListener mListener;

    public TimePickerUtils(Context context) {
        mContext = context;
    }

    public void initTimePicker() {
        mCalendar = Calendar.getInstance();
    }

    /**
     * Replaces the listener; the next pick goes only to this one.
     */
    public void setOnClickTimeListener(OnClickTimeListener listener) {
        mListener = listener;
    }

    /**
     * Opens at the time the view shows ("yyyy-MM-dd HH:mm"), or at now if it shows none.
     */
    public void showTimeDialog(TextView view) {
        try {
            mCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .parse(view.getText().toString().trim()));
        } catch (ParseException e) {
            mCalendar.setTime(new Date());
        }
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                mCalendar.set(year, month, day);
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
                        mCalendar.set(Calendar.MINUTE, minute);
                        mCalendar.set(Calendar.SECOND, 0);
                        mListener.onClickTime(mCalendar.getTime());
                    }
                }, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true).show();
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface OnClickTimeListener {
        void onClickTime(Date date);
    }
}

package com.parking.carsystem.parkingchargesystem.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static final String YMD = "yyyy-MM-dd";
    private static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getYMDString() {
        return new SimpleDateFormat(YMD, Locale.US).format(new Date());
    }

    /**
     * The same day one month on, as yyyy-MM-dd (Jan 31 gives the last day of February).
     */
    public static String getNextMounth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        return new SimpleDateFormat(YMD, Locale.US).format(calendar.getTime());
    }

    /**
     * Opens a date picker on the day the view shows (today if it shows none) and writes the
     * picked day into the view as yyyy-MM-dd.
     */
    public static void chooseonYearMonthDayPicker(final TextView textView, Activity activity) {
        Calendar calendar = Calendar.getInstance();
        Date shown = parse(textView.getText().toString(), YMD);
        if (shown != null) {
            calendar.setTime(shown);
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                textView.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The time from start to end (both yyyy-MM-dd HH:mm:ss) such as "1天2小时3分"; leading zero
     * units are left out ("2小时3分", "3分"). "" when either time is missing or malformed.
     */
    public static String getDistanceTime(String end, String start) {
        Date endDate = parse(end, YMD_HMS);
        Date startDate = parse(start, YMD_HMS);
        if (endDate == null || startDate == null) {
            return "";
        }
        long diff = endDate.getTime() - startDate.getTime();
        long days = diff / DAY;
        long hours = diff % DAY / HOUR;
        long minutes = diff % HOUR / MINUTE;
        StringBuilder builder = new StringBuilder();
        if (days != 0) {
            builder.append(days).append("天");
        }
        if (days != 0 || hours != 0) {
            builder.append(hours).append("小时");
        }
        return builder.append(minutes).append("分").toString();
    }

    /**
     * Whole days from start to end. Each date is yyyy-MM-dd HH:mm:ss or yyyy-MM-dd; 0 when either
     * is missing or malformed.
     */
    public static long getTimeDay(String start, String end) {
        Date startDate = parseDay(start);
        Date endDate = parseDay(end);
        if (startDate == null || endDate == null) {
            return 0;
        }
        return (endDate.getTime() - startDate.getTime()) / DAY;
    }

    private static Date parseDay(String text) {
        Date date = parse(text, YMD_HMS);
        return date != null ? date : parse(text, YMD);
    }

    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}

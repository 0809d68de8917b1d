/*
 * String-based date helpers using SimpleDateFormat in the default zone: adding months or years to
 * today, counting days between two differently formatted dates, and turning a timestamp into a
 * short label such as today, yesterday, month-day or the original text. Each relative-label method
 * reads the current time once per call. The two time-of-day variants compare local calendar days
 * through localDays, while formatRelativeDay divides elapsed milliseconds.
 */
package com.talnovio.lizijinfu_project.util;

import com.blankj.utilcode.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    //获取当前日期加上指定月数后的日期，格式yyyy-MM-dd
    public static String getDateAfterMonths(int numOfMonths) {
        Date now = new Date();
        Date nublic = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // Calendar.add clamps the day to the end of a shorter month, so adding one month to the
        // 31st gives the last day of the following month.
        calendar.add(Calendar.MONTH, numOfMonths);
        now = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(now);
    }
    //获取当前日期加上指定年数后的日期，格式yyyy-MM-dd
    public static String getDateAfterYears(int numOfYear) {
        Date now = new Date();
        Date nublic = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // Adding a year to 29 February lands on 28 February when the target year is not a leap
        // year.
        calendar.add(Calendar.YEAR, numOfYear);
        now = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(now);
    }

    //获取两个时间差，单位天
    public static long daysBetween(String smdate,String bdate){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The two arguments use different layouts: smdate must be yyyy-MM-dd and bdate yyyyMMdd.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
        long between_days=0;
        try {
            Date d1=sdf.parse(smdate);
            Date d2=sdf2.parse(bdate);
            // Milliseconds divided by 86,400,000 with integer truncation; a bdate two days after
            // smdate gives 2, an earlier bdate gives a negative count, and a parse failure returns
            // 0.
            between_days=(d2.getTime()-d1.getTime())/(1000 * 3600 * 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return between_days;
    }

    /**
     * 根据时间判断是否在今天、昨天

     */
    public static String formatRelativeDay(String date) {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date2 = new Date();
        // Elapsed time since midnight at the start of the given date, counted in whole 24-hour
        // spans: under one span gives today, exactly one gives yesterday.
        long one = date2.getTime()-date1.getTime();
        if (one / (1000 * 60 * 60 * 24) == 0) {
            return "今天";
        } else if (one / (1000 * 60 * 60 * 24) == 1) {
            return "昨天";
        } else {
            String currentYear,messageYear;
            currentYear = TimeUtils.date2String(date2,new SimpleDateFormat("yyyy"));
            messageYear = TimeUtils.date2String(date1,new SimpleDateFormat("yyyy"));
            // Older dates in the current year drop the year and show MM-dd; dates in other years
            // return the input string unchanged.
            if (messageYear.equals(currentYear)){
                return TimeUtils.date2String(date1,new SimpleDateFormat("MM-dd"));
            }else {
                return date;
            }
        }
    }

    /**
     * 根据时间判断是否在今天、昨天

     */
    public static String formatRelativeDateTime(String date) {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date1 = null;
        try {
            date1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date2 = new Date();
        // Each timestamp becomes a count of days in the local zone before subtracting.
        long one = localDays(date2) - localDays(date1);
        // Calendar-day difference: now at 00:10 and a message at 23:50 the previous evening give
        // 1, so it shows as yesterday even though only 20 minutes passed.
        if (one  == 0) {
            // The label starts with a space and the time pattern adds its own leading space, so
            // 09:05 today gives " 今天 09:05".
            return " 今天"+TimeUtils.date2String(date1, new SimpleDateFormat
                    (" HH:mm"));
        } else if (one  == 1) {
            return " 昨天"+TimeUtils.date2String(date1, new SimpleDateFormat
                    (" HH:mm"));
        } else {
            String currentYear,messageYear;
            currentYear = TimeUtils.date2String(date2,new SimpleDateFormat("yyyy"));
            messageYear = TimeUtils.date2String(date1,new SimpleDateFormat("yyyy"));
            // Same-year times older than yesterday show MM-dd HH:mm; other years keep the original
            // text.
            if (messageYear.equals(currentYear)){
                return TimeUtils.date2String(date1,new SimpleDateFormat("MM-dd HH:mm"));
            }else {
                return date;
            }
        }
    }

    /**
     * 根据时间判断是否在今天、昨天

     */
    public static String formatRelativeMonthDateTime(String date) {
        // The value carries no year: it is taken as a time of the current year.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date1 = null;
        try {
            // Input is expected as MM-dd HH:mm; for 03-05 14:30 the parsed text is the current
            // year followed by -03-05 14:30.
            date1 = sdf.parse(Calendar.getInstance().get(Calendar.YEAR) + "-" + date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date2 = new Date();
        long one = localDays(date2) - localDays(date1);
        if (one  == 0) {
            return " 今天"+TimeUtils.date2String(date1, new SimpleDateFormat
                    (" HH:mm"));
        } else if (one  == 1) {
            return " 昨天"+TimeUtils.date2String(date1, new SimpleDateFormat
                    (" HH:mm"));
        }
        // Anything other than today or yesterday, future days included, returns the input
        // unchanged; unlike formatRelativeDateTime there is no month-day branch.
        return date;
    }

    /** Days since the epoch counted in the default zone, so that a day ends at local midnight. */
    private static long localDays(Date date) {
        // The zone offset at that instant, daylight saving included, shifts UTC milliseconds onto
        // local wall-clock time before dividing by one day; in UTC+8, 16:30 UTC counts as 00:30 of
        // the next local day.
        return (date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) / (1000 * 60 * 60 * 24);
    }
}

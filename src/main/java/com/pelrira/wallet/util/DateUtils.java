/*
 * Formats times for display in the device's default time zone. convertDate turns Unix seconds into
 * text. getMomentShowDateStr parses ISO-8601 text through convertStringToDate and passes the Date
 * to getTimeShowString. getTimeShowString labels a time as today, yesterday, the day before, a
 * weekday of the current week, or a plain date, using isSameWeekDates, getWeekOfDate and
 * getTodayTimeBucket for parts of that choice. No state is shared, and each call builds its own
 * formatters and calendars.
 */
package com.pelrira.wallet.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * The input is in seconds, not milliseconds: 60 becomes 60000 ms, one minute after the epoch.
     * An empty or null pattern falls back to year-month-day with 24-hour time.
     */
    public static String convertDate(long timeStamp, String format) {
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(format).format(new Date(timeStamp * 1000));
    }
    /**
     * Empty or null text returns an empty string before any parsing. Text that Long.valueOf cannot
     * read throws NumberFormatException to the caller.
     */
    public static String convertDate(String timeStamp, String format) {
        if (TextUtils.isEmpty(timeStamp)) return "";
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(format).format(new Date(Long.valueOf(timeStamp) * 1000));
    }


    /**
     * 获取朋友圈显示时间
     * @param createDate
     * @return
     */
    public static String getMomentShowDateStr(String createDate,String oldDate) {
        // If the text does not parse, oldDate is returned unchanged, so the caller keeps the text
        // it already had. A parsed date gets the abbreviated form, which for today is a
        // time-of-day label.
        Date date = convertStringToDate(createDate);
        if(date == null){
            return oldDate;
        }
        return getTimeShowString(date, true);
    }
    /**
     * Expects ISO-8601 text with milliseconds and an offset such as "+08:00" or "Z". Unparseable
     * text yields null, so getMomentShowDateStr falls back to the old text.
     */
    public static Date convertStringToDate(String oldDateStr){
        DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
        Date date = null;
        try {
            // DateFormat.parse reads from the start and may stop before the end, so text after the
            // offset is ignored rather than rejected.
            date = isoFormat.parse(oldDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }
    /**
     * @param date 时间
     * @param abbreviate 是否用缩写，今天，昨天，前天，星期
     * @return 时间显示
     */
    public static String getTimeShowString(Date date, boolean abbreviate) {
        //这个比较时间使用java.util.Date
        Date now = new Date();
        // The calendar starts at the current moment. Clearing hour through millisecond leaves
        // midnight at the start of today, the lower bound of 今天 (today).
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date today0o = cal.getTime();
        // Each earlier boundary is 24 * 3600 * 1000 = 86,400,000 ms further back, a product that
        // fits in an int.
        Date yesterday0o = new Date(today0o.getTime() - 24 * 3600 * 1000);
        Date beforeyesterday0o = new Date(yesterday0o.getTime() - 24 * 3600 * 1000);
        String dataStr;
        // Checks run from newest to oldest. Anything at or after today's midnight, future times
        // included, is 今天. 10:00 yesterday lies between yesterday0o and today0o and is 昨天. The day
        // before that gives 前天.
        if (date.before(today0o)) {
            if (date.before(yesterday0o)) {
                if (date.before(beforeyesterday0o) ){
                    // Anything older shows its weekday name if it falls in the same week as now.
                    // Otherwise it shows the numeric year-month-day.
                    if (isSameWeekDates(date,now)) {
                        dataStr = getWeekOfDate(date);
                    } else {
                        dataStr = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(date);
                    }
                }else {
                    dataStr = "前天";
                }
            }else {
                dataStr = "昨天";
            }
        } else {
            dataStr = "今天";
        }
        String timeStr = new SimpleDateFormat("HH:mm",Locale.getDefault()).format(date);
        // The abbreviated form shows only the day label for earlier days and a period-of-day label
        // for today. The full form joins both parts, e.g. 14:05 yesterday gives 昨天 14:05.
        if (abbreviate) {
            if (date.before(today0o)) {
                return dataStr;
            } else {
                return getTodayTimeBucket(date);
            }
        }
        return dataStr + " " + timeStr;
    }

    /**
     * @param milliseconds 时间戳
     * @param abbreviate 是否用缩写，今天，昨天，前天，星期
     * @return 时间显示
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        // Applies the same rules as the Date overload, but the input is milliseconds since the
        // epoch, unlike convertDate.
        Date date = new Date(milliseconds);
        //这个比较时间使用java.util.Date
        Date now = new Date();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date today0o = cal.getTime();
        Date yesterday0o = new Date(today0o.getTime() - 24 * 3600 * 1000);
        Date beforeyesterday0o = new Date(yesterday0o.getTime() - 24 * 3600 * 1000);
        String dataStr;
        if (date.before(today0o)) {
            if (date.before(yesterday0o)) {
                if (date.before(beforeyesterday0o) ){
                    if (isSameWeekDates(date,now)) {
                        dataStr = getWeekOfDate(date);
                    }else {
                        dataStr = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(date);
                    }
                }else {
                    dataStr = "前天";
                }
            }else {
                dataStr = "昨天";
            }
        } else {
            dataStr = "今天";
        }

        String timeStr = new SimpleDateFormat("HH:mm",Locale.getDefault()).format(date);
        if (abbreviate) {
            if (date.before(today0o)) {
                return dataStr;
            } else {
                return getTodayTimeBucket(date);
            }
        }
        return dataStr + " " + timeStr;
    }


    /**
     * 判断两个日期是否在同一周
     * @param targetTime
     * @return
     */
    public static boolean isSameWeekDates(Date targetTime, Date endTime) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(targetTime);
        cal2.setTime(endTime);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 - year2 == 0) {//同年
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR))
            {
                return true;
            }
        } else if (1 == year1 - year2) {//判断跨年
            if (Calendar.DECEMBER == cal2.get(Calendar.MONTH)) {//说明是跨了一年，但是不能确定是不是同一周
                if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR)) {
                    return true;
                }
            }
        } else if (-1 == year1 - year2) {
            if (Calendar.DECEMBER == cal1.get(Calendar.MONTH)) {//说明是跨了一年，但是不能确定是不是同一周
                if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 今天时间表示对应的时间段
     */
    public static String getTodayTimeBucket(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat simpleDateFormatK = new SimpleDateFormat("KK:mm",Locale.getDefault()); //12小时表示
        SimpleDateFormat simpleDateFormatH = new SimpleDateFormat("hh:mm",Locale.getDefault()); //12小时表示
        // HOUR_OF_DAY runs from 0 to 23, so exactly one branch below matches for any date.
        int timeInterval = calendar.get(Calendar.HOUR_OF_DAY); //今天的时间间隔

        String timeString = "";
        // Before noon, KK prints hours 00 to 11, e.g. 00:15 gives 凌晨 00:15. From noon, hh prints
        // 12, then 01 to 11, e.g. 12:05 gives 下午 12:05 and 14:30 gives 下午 02:30.
        if (timeInterval >= 0 && timeInterval < 5) {
            String format = simpleDateFormatK.format(date);
            timeString = "凌晨 " + format;
        } else if (timeInterval >= 5 && timeInterval < 12) {
            String format = simpleDateFormatK.format(date);
            timeString = "上午 " + format;
        } else if (timeInterval >= 12 && timeInterval < 18) {
            String format = simpleDateFormatH.format(date);
            timeString = "下午 " + format;
        } else if (timeInterval >= 18 && timeInterval < 24) {
            String format = simpleDateFormatH.format(date);
            timeString = "晚上 " + format;
        }
        return timeString;
    }

    /**
     * 根据日期 获取当前的星期
     * @param date
     * @return
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting one gives an index from
        // 0 to 6. For example, Wednesday is 4, which maps to index 3, 星期三.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

        return weekDays[w];
    }

}

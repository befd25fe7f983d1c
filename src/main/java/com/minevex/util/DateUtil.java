/*
 * Date helpers that read "yyyy-MM-dd" strings in the default time zone to give an age in whole
 * years, a days-to-expiry check and a display form, plus a minute difference between two
 * millisecond times. Each call builds its own SimpleDateFormat.
 */
package com.minevex.util;

import android.util.Log;

import com.minevex.gloable.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * 通过出生年月来获取到年龄
     * @return 年龄
     */
    public static String calcAge(String birthday) {
        String years;

        // A null birthday throws here; the sentinel "未设置" and any unparsable text both give "0".
        if (birthday.equals("未设置")) {
            years = "0";
        } else {
            SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
            Date eDate = new Date();
            Date sDate;
            try {
                sDate = myFormatter.parse(birthday);
            } catch (ParseException e) {
                e.printStackTrace();
                return "0";
            }
            // Whole years completed: the difference in years, less one while this year's
            // birthday is still ahead, so 18 years and 7 months shows as "18".
            Calendar now = Calendar.getInstance();
            now.setTime(eDate);
            Calendar born = Calendar.getInstance();
            born.setTime(sDate);
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            // A birthday in the same month but on a later day also counts as still ahead, so
            // someone born on the 20th shows one year less on the 10th of that month.
            if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                    || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            years = String.valueOf(age);
            System.out.println("niu:" + years);
        }

        return years;
    }

    /**
     * 计算两个时间间隔
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 间隔(分钟)
     */
    public static long calcIntervalTime(long startTime, long endTime) {
        // Integer division truncates toward zero: a start of 180000 and an end of 60000 give 2,
        // and a start before the end gives a negative count.
        return (startTime - endTime) / (60 * 1000);
    }

    /**
     * 判断距离到期的天数是否不超过Constant.ORDER_INTERVAL
     * @return 如果不超过则返回true,否则false
     */
    public static boolean isAboutToExpire(String endDate) {
        boolean result = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = sdf.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }
        long endTime = d.getTime();
        long nowTime = System.currentTimeMillis();
        // The parsed date is midnight at the start of that day, and the day count truncates toward
        // zero, so 2.5 days ahead gives 2. Any past date gives zero or less and passes the check,
        // while unparsable input returns false.
        long interval = (endTime - nowTime) / (1000 * 24 * 60 * 60);
        Log.d("TDT", "距离过期还有……………………" + interval);
        if (interval <= Constant.ORDER_INTERVAL)
            result = true;
        return result;
    }

    /**
     * 日期转换
     */
    public static String formatDate(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String resultStr = null;
        try {
            Date dateIn = sdf.parse(dateTime);
            SimpleDateFormat sdfOut = new SimpleDateFormat("yyyy年MM月dd日");
            resultStr = sdfOut.format(dateIn);
        } catch (ParseException e) {
            // Unparsable input comes back exactly as given.
            resultStr = dateTime;
            e.printStackTrace();
        }
        return resultStr;
    }

}

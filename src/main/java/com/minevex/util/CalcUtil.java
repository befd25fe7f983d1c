/*
 * Static helpers that turn numeric strings into display text and read a width and height from an
 * image URL suffix; they share no state.
 */
package com.minevex.util;

import java.text.DecimalFormat;

/**
 * 用于计算的工具类
 */
public class CalcUtil {

    /**
     * 价格处理为保留两位小数
     */
    public static String calcPrice(String orginal) {
        String afterCalc = null;
        // Null, text that StringUtils.isEmpty treats as empty, and the literal text "null" all
        // give null. Other text must parse as a double or the NumberFormatException escapes;
        // "12.5" becomes "12.50" and "3" becomes "3.00".
        if (!StringUtils.isEmpty(orginal) && !"null".equals(orginal)) {
            double price = Double.parseDouble(orginal);
            DecimalFormat myformat = new DecimalFormat("0.00");
            afterCalc = myformat.format(price);
        }
        return afterCalc;
    }

    /**
     * 判断小数点后面是否为0且存在小数点,是的话就去掉
     */
    public static String removeDecimal(String orginal) {
        String after = null;
        if (orginal != null) {
            String[] s = orginal.split("\\.");
            try {
                // Only a zero fraction is dropped: "5.00" gives "5", while "5.50" and "5" come
                // back unchanged. A fraction that is not a number is caught and also returns the
                // input.
                if (s.length != 1) {
                    String after1 = s[1];
                    Long l2 = Long.parseLong(after1);
                    if (l2 == 0) {
                        after = s[0];
                    } else {
                        after = orginal;
                    }
                } else {
                    after = orginal;
                }
            } catch (Exception e) {
                after = orginal;
            }
        }
        return after;
    }

    /**
     * 获取到url中的宽高值
     */
    public static float[] getPicWH(String url) {
        float[] result = null;

        if (url != null) {
            int s = url.lastIndexOf("_");
            if (s != -1) {
                // The text after the last underscore must be digits, an uppercase X, then digits:
                // "_640X480" gives {640, 480}. Any other form throws from parseInt or the array
                // index.
                String wh = url.substring(s + 1, url.length());
                result = new float[2];
                String[] arr = wh.split("X");
                result[0] = Integer.parseInt(arr[0]);
                result[1] = Integer.parseInt(arr[1]);
            }
        }

        return result;
    }
}

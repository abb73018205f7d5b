package com.dornenex.hetai_bleapi.api.helper;

import java.math.BigDecimal;

/**
 * 数学计算辅助类
 *
 */
public class MathUtils {


    /**
     * 根据小数位保留浮点数
     *
     * @param digit 保留的小数位
     */
    public static Float floatScale(Float date, int digit) {
        // new BigDecimal(float) takes the exact binary value, so 2.675f (stored as 2.67499995...)
        // rounds to 2.67, not 2.68. A null argument throws on unboxing.
        BigDecimal big = new BigDecimal(date.floatValue());
        Float result = big.setScale(digit, BigDecimal.ROUND_HALF_UP).floatValue();
        return result;
    }

    /**
     * 根据小数位，对小数double值进行格式化
     *
     * @param digit 保留位数
     */
    public static Double doubleScale(Float date, int digit) {
        // Same binary rounding as floatScale, with the result widened to Double.
        BigDecimal decimal = new BigDecimal(date.floatValue());
        Double result = decimal.setScale(digit, BigDecimal.ROUND_HALF_UP).doubleValue();
        return result;
    }

    public static Double doubleScale(Double date,int digit){
        BigDecimal decimal =new BigDecimal(date.doubleValue());
        Double result=decimal.setScale(digit,BigDecimal.ROUND_HALF_UP).doubleValue();
        return result;
    }

    public static int IntScale(BigDecimal date){
        // compareTo ignores scale, so 0.00 gives 0.
        int result = date.compareTo(BigDecimal.ZERO);
        return result;
    }

    public static int IntScale(Float date){
        // Returns the sign as -1, 0 or 1. NaN fails both tests and gives 0.
        int result = (date.floatValue()  > 0 ? 1 : (date.floatValue()  < 0 ? -1 : 0));
        return result;
    }

    public static int IntScale(Integer date){
        int result = (date.intValue()  > 0 ? 1 : (date.intValue()  < 0 ? -1 : 0));
        return result ;
    }
}

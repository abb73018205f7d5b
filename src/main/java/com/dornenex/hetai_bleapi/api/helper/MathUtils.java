/*
 * Rounds Float and Double values half-up to a given number of decimal places through BigDecimal,
 * and returns the sign of a number as -1, 0 or 1.
 */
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
    public static Float floatScale(Float value, int digit) {
        // The float is widened to its exact binary value before rounding, so 1.005f, stored as
        // 1.00499999…, gives 1.0 at two digits rather than 1.01; a null value throws on unboxing.
        BigDecimal big = new BigDecimal(value.floatValue());
        return big.setScale(digit, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 根据小数位，对小数double值进行格式化
     *
     * @param digit 保留位数
     */
    public static Double doubleScale(Float value, int digit) {
        BigDecimal decimal = new BigDecimal(value.floatValue());
        return decimal.setScale(digit, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static Double doubleScale(Double value,int digit){
        BigDecimal decimal =new BigDecimal(value.doubleValue());
        return decimal.setScale(digit,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static int IntScale(BigDecimal value){
        return value.compareTo(BigDecimal.ZERO);
    }

    public static int IntScale(Float value){
        return (value.floatValue()  > 0 ? 1 : (value.floatValue()  < 0 ? -1 : 0));
    }

    public static int IntScale(Integer value){
        return (value.intValue()  > 0 ? 1 : (value.intValue()  < 0 ? -1 : 0));
    }
}

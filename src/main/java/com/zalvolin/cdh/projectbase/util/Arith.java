/*
 * Does double arithmetic through BigDecimal values built from Double.toString, so results follow
 * the decimal digits; for example, add(0.1, 0.2) gives 0.3 instead of 0.30000000000000004.
 */
package com.zalvolin.cdh.projectbase.util;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算
 */

public class Arith {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 除法，保留10位小数
     */
    public static double div(double v1, double v2) {
        // Rounds half up to 10 places, so div(2, 3) gives 0.6666666667; a zero divisor throws
        // ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}

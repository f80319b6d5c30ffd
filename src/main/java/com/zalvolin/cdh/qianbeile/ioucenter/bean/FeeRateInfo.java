/*
 * Holds one withdrawal fee rate as a single public double field.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.bean;

public class FeeRateInfo {
    /**
     * counterFeeRate : 提现费率
     */

    public double counterFeeRate;

}

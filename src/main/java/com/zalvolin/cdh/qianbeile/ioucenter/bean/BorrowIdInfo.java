/*
 * Holds one borrow note id in a single public, mutable string field.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.bean;

public class BorrowIdInfo {
    /**
     * borrowId : 借条id
     */

    public String borrowId;
}

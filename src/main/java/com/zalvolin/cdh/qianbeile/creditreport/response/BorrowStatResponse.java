/*
 * One borrow statistics row, with type, in and out kept as strings.
 */
package com.zalvolin.cdh.qianbeile.creditreport.response;

public class BorrowStatResponse {

    public String type;
    public String in;
    public String out;
}

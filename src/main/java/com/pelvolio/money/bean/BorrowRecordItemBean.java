/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.pelvolio.money.bean;

public class BorrowRecordItemBean {
}

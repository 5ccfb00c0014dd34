package com.pelvolio.money.network.bean.result;

/**
 * 提现的结果；界面只用到请求成功本身，不读其中的字段。
 */
public class BorrowMoneyApplyWithdrawResult {
}

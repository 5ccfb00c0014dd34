/*
 * Receives the string array returned by the borrow main new-list request.
 */
package com.pelvolio.money.moduleview.mborrowmoney;

import com.dalranix.module_base.moduleview.IBaseView;

public interface BorrowMainNewListView extends IBaseView {
    void showNewList(String[] data);
}

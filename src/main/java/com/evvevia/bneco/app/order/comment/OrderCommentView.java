/*
 * Empty view contract that `OrderCommentActivity` implements for its presenter.
 */
package com.evvevia.bneco.app.order.comment;

public interface OrderCommentView {
}

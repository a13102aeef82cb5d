/*
 * A page number plus a list of CouponModel entries.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class CouponListModel {

    private int page;
    private List<CouponModel> list;
}

/*
 * A page number plus a list of GoodsDetailModel entries.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class CheckPvValuesModel {

    private int page;
    private List<GoodsDetailModel> list;
}

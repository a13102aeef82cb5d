/*
 * A page number plus a list of CommInfoModel entries.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class CommListModel {

    private int page;
    private List<CommInfoModel> list;
}

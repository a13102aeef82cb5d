/*
 * Top-level expandable group in an adapter list, holding CommInfoModel entries as children.
 */
package com.evvevia.bneco.net.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

public class BBSTypeUserModel extends AbstractExpandableItem<CommInfoModel> {

    @Override
    public int getLevel() {
        return 0;
    }
}

// Replaces com.chad.library.adapter.base.entity.AbstractExpandableItem (BaseRecyclerViewAdapterHelper): a small replacement
// written from the app's calls. An item of an expandable list: its level.
package com.chad.library.adapter.base.entity;

public abstract class AbstractExpandableItem<T> {

    public abstract int getLevel();
}

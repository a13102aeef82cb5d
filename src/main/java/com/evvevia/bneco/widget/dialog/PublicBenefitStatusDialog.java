/*
 * Offers four fixed status filters in a GListDialog and forwards the tapped ItemModel to an
 * OnSelectListener. The constructor sets the title, shows the title line and hides the close view.
 * It then builds items with ids -1, 0, 1 and 2 and loads them into the adapter that getAdapter
 * created.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;

import com.evvevia.bneco.adapter.PublicBenefitStatusAdapter;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PublicBenefitStatusDialog extends GListDialog {

  private PublicBenefitStatusAdapter adapter;

  /**
   * Also stores the adapter in a field as a side effect. The constructor uses that field after
   * super returns, so this method must have run by then.
   */
  @Override
  protected BaseRecyclerViewAdapter getAdapter() {
    adapter = new PublicBenefitStatusAdapter(getMContext());
    adapter.setOnItemClickListener((view, data, position) -> {
      // The listener field is read at tap time, so a listener set after construction still takes
      // effect. With none set, taps do nothing.
      if (onSelectListener != null)
        onSelectListener.onSelectItem((ItemModel) data);
    });
    return adapter;
  }

  public PublicBenefitStatusDialog(Context context) {
    super(context);
    setTitle("选择类型");
    isShowTitleLine(true);
    isShowCloseView(false);

    List<ItemModel> list = new ArrayList<>();

    ItemModel itemAll = new ItemModel();
    // -1 marks the all-types entry; the other three use ids 0 to 2.
    itemAll.setId(-1);
    itemAll.setTitle("全部类型");
    list.add(itemAll);

    ItemModel itemFund = new ItemModel();
    itemFund.setId(0);
    itemFund.setTitle("捐赠中");
    list.add(itemFund);

    ItemModel itemFundIng = new ItemModel();
    itemFundIng.setId(1);
    itemFundIng.setTitle("执行中");
    list.add(itemFundIng);

    ItemModel itemEnd = new ItemModel();
    itemEnd.setId(2);
    itemEnd.setTitle("已结束");
    list.add(itemEnd);

    adapter.addItem(list, true);
  }

  private OnSelectListener onSelectListener;

  public void setOnSelectListener(OnSelectListener onSelectListener) {
    this.onSelectListener = onSelectListener;
  }

  public interface OnSelectListener {
    void onSelectItem(ItemModel model);
  }
}

/*
 * Wraps a cancelable DialogPlus anchored to the bottom, with wrap-content height, that holds the
 * shop cart layout and a ShopShoppingCartAdapter list. Each show asks the adapter to load the cart
 * with getShoppingCartList. The clean button calls adapter.clean, and the notify listener is
 * passed straight to the adapter. getOrderId builds its result from the adapter's list with
 * ShoppingCartAdapter.getSelectId, passing false.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ShopShoppingCartAdapter;
import com.evvevia.bneco.adapter.ShoppingCartAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * 购物车对话框
 */
public class ShopShoppingCartDialog {

  private Context    context;
  private DialogPlus dialog;

  @BindView(R.id.tvClean)
  TextView     tvClean;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  private ShopShoppingCartAdapter adapter;

  public ShopShoppingCartDialog(Context context) {
    this.context = context;
    dialog = DialogPlus.newDialog(context)
            .setCancelable(true)
            .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setGravity(Gravity.BOTTOM)
            .setContentBackgroundResource(android.R.color.transparent)
            .setContentHolder(new ViewHolder(R.layout.dialog_shop_shopping_cart))
            .create();
    // Binding must come after create: the holder view containing tvClean and recyclerView exists
    // only then, and initRecyclerView uses the bound recyclerView.
    ButterKnife.bind(this, dialog.getHolderView());
    initRecyclerView();
  }

  private void initRecyclerView() {
    adapter = new ShopShoppingCartAdapter(context);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(adapter);

    // Item taps are accepted and ignored.
    adapter.setOnItemClickListener((view, data, position) -> {
    });
  }

  public void show() {
    dialog.show();

    // The cart is reloaded on every show, after the dialog is displayed.
    adapter.getShoppingCartList();
  }

  public void dismiss() {
    dialog.dismiss();
  }

  public interface OnNotifyListener {
    void onNotify();
  }

  @OnClick(R.id.tvClean)
  public void onViewClicked() {
    adapter.clean();
  }

  /**
   * The listener is kept by the adapter, not by this class. The constructor creates the adapter,
   * so this can be called at any time after construction.
   */
  public void setOnNotifyListener(ShopShoppingCartDialog.OnNotifyListener onNotifyListener) {
    adapter.setOnNotifyListener(onNotifyListener);
  }

  public String getOrderId() {
    return ShoppingCartAdapter.getSelectId(adapter.getList(), false);
  }
}

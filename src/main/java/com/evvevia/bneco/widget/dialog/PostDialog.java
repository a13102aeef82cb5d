/*
 * Shows a vertical list of MakeOrderModel.SendListBean items in a PostAdapter and lets the user
 * select one by tapping. All selection state lives in the adapter: the getters forward the
 * selected name, price, id or combined name-price from it. Each call to show first runs the base
 * show, then clears the tag and calls the adapter's cancelAll. setData passes the list to the
 * adapter's addItem with true.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.PostAdapter;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

import java.util.List;

public class PostDialog extends MBaseDialog {

  @BindView(R.id.tvTitle)
  TextView     tvTitle;
  @BindView(R.id.tvClose)
  TextView     tvClose;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @Override
  protected int getContentLayoutId() {
    return R.layout.dialog_post;
  }

  public PostDialog(Context context) {
    super(context);
    ButterKnife.bind(this, dialog.getHolderView());
    initRecyclerView();
  }

  @OnClick(R.id.tvClose)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tvClose:
        dismiss();
        break;
    }
  }

  private PostAdapter adapter;

  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);

    adapter = new PostAdapter(getMContext());
    recyclerView.setAdapter(adapter);

    // Casts each tapped row's data to SendListBean before selecting it, so the adapter must hold
    // only that type.
    adapter.setOnItemClickListener((view, data, position) -> {
      MakeOrderModel.SendListBean model = (MakeOrderModel.SendListBean) data;
      adapter.select(model);
    });
  }

  public String getSelectNamePrice() {
    return adapter.getSelectNamePrice();
  }

  public String getSelectName() {
    return adapter.getSelectName();
  }

  public String getSelectPrice() {
    return adapter.getSelectPrice();
  }

  public String getSelectId() {
    return adapter.getSelectId();
  }

  /**
   * show calls cancelAll after opening the dialog. A selectDefault made before show is therefore
   * followed by that call.
   */
  public void selectDefault(String id) {
    adapter.selectDefault(id);
  }

  @Override
  public void show() {
    super.show();

    // Clears the tag, which MBaseDialog provides, on every open.
    setTag(null);
    adapter.cancelAll();
  }

  public void setData(List<MakeOrderModel.SendListBean> list) {
    adapter.addItem(list, true);
  }
}

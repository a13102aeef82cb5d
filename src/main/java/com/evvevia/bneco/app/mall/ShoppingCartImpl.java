/*
 * Presenter that loads the cart and creates orders through HomeAPI and OrderAPI, both built in
 * onCreate, so onCreate must run before either request. Loading flattens the server's per-seller
 * groups into one list: a header row for each seller, followed by that seller's goods. The list
 * goes to the view's setData, and in onFinish the view's refresh is completed and its empty state
 * rechecked. Saving an order opens order confirmation with the returned data and the caller's
 * request code.
 */
package com.evvevia.bneco.app.mall;

import android.os.Bundle;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.SaveOrderModel;
import com.evvevia.bneco.net.model.ShoppingCartModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartImpl extends BasePresenter<ShoppingCartView> implements ShoppingCartPresenter {

    private HomeAPI homeAPI;
    private OrderAPI orderAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        homeAPI = new HomeAPI(getMContext());
        orderAPI = new OrderAPI(getMContext());
    }

    /**
     * 查询购物车列表
     */
    public void getShoppingCartList() {
        homeAPI.getShoppingCartList(new MHttpResponseImpl<ShoppingCartModel>() {
            @Override
            public void onSuccessResult(int statusCode, ShoppingCartModel shoppingCartModel) {
                List<ShoppingCartModel.ListBeanX.ListBean> list = new ArrayList<>();
                for (ShoppingCartModel.ListBeanX listBeanX : shoppingCartModel.getList()) {
                    // Synthetic header row that carries only the seller name and id; it is added
                    // ahead of that seller's goods.
                    ShoppingCartModel.ListBeanX.ListBean shop = new ShoppingCartModel.ListBeanX.ListBean();//第一个显示商家节点
                    shop.setSeller_name(listBeanX.getSeller_name());
                    shop.setSeller_id(listBeanX.getSeller_id());
                    listBeanX.setItemType(0);
                    list.add(shop);
                    List<ShoppingCartModel.ListBeanX.ListBean> tem = listBeanX.getList();
                    // The index of the seller's last item. For 3 goods, end is 2, so only the
                    // third item is marked as the end; for a seller with no goods, end is -1 and
                    // nothing is marked.
                    int end = tem.size() - 1;
                    for (int i = 0, len = tem.size(); i < len; i++) {
                        ShoppingCartModel.ListBeanX.ListBean listBean = tem.get(i);
                        // Goods rows get type 1, which separates them from the header rows in the
                        // same list.
                        listBean.setItemType(1);
                        list.add(listBean);
                        if (i == end) {
                            listBean.setEnd(true);
                        }
                    }
                }
                getView().setData(list);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh indicator, then lets the view decide between the empty view and
                // the list from the adapter's current count.
                getView().getRefreshViewAble().refreshComplete();
                getView().isEmpty();
            }
        });
    }

    /**
     * 生成订单
     */
    public void saveOrder(String id, int requestCode) {
        orderAPI.saveOrder(id, 1, new MHttpResponseImpl<SaveOrderModel>() {
            @Override
            public void onSuccessResult(int statusCode, SaveOrderModel saveOrderModel) {
                Navigator navigator = new Navigator(getMContext());
                // The request code is forwarded so the activity's onActivityResult can recognise
                // the confirmation result.
                navigator.toConfirmOrder(saveOrderModel.getData(), requestCode);
            }
        });
    }


}

/*
 * Arrow popup of actions for one saved entry: cancel the collection, open the seller's shop, or
 * share. Its body is inflated in a field initialiser, which runs after BaseArrowPW's constructor
 * has stored the context, and ButterKnife then binds the views and the click handler. Callers
 * should call setType and setData before showing it. The type chooses which id goes to
 * OtherAPI.collect and whether the shop row is visible. A handled click always ends by closing the
 * popup, and a successful cancel is reported through OnCollectListener.
 */
package com.evvevia.bneco.widget.pw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.OtherAPI;
import com.evvevia.bneco.net.model.CollectListModel;
import com.evvevia.bneco.net.model.CollectModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class CollectPW extends BaseArrowPW {
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.lineAtCollect)
    View     lineAtCollect;
    @BindView(R.id.tvShop)
    TextView tvShop;
    @BindView(R.id.lineAtShop)
    View     lineAtShop;
    @BindView(R.id.tvShare)
    TextView tvShare;

    /**
     * getMContext already returns the context here, because field initialisers run after
     * super(context).
     */
    private View    contentView                 = LayoutInflater.from(getMContext()).inflate(R.layout.pw_collect, null);
    private OnCollectListener   onCollectListener;

    /**
     * isShowShop runs only from setType, so this default alone does not change the shop row's
     * visibility.
     */
    private int     type                        = 2;    //1-商品收藏   2-商家收藏  3-案例收藏
    private CollectListModel.CollectItemModel collectItemModel;

    private OtherAPI otherAPI;

    public CollectPW(Context context) {
        super(context);
        // Binding must come after the field initialisers, because it looks up views inside
        // contentView.
        ButterKnife.bind(this, contentView);

        otherAPI = new OtherAPI(getMContext());
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @OnClick({R.id.tvCollect, R.id.tvShop, R.id.tvShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCollect:
                cancelCollect();
                break;
            case R.id.tvShop:
                // If setData was never called, a shop tap only closes the popup.
                if (collectItemModel != null) {
                    new Navigator(getMContext()).toShop(collectItemModel.getSeller_id());
                }
                break;
            case R.id.tvShare:
                break;
        }

        // Runs after any of the three buttons, so the popup closes even while the cancel request
        // is still in flight.
        dismiss();;
    }

    public void setOnCollectListener(OnCollectListener onCollectListener) {
        this.onCollectListener  = onCollectListener;
    }

    private void isShowShop(boolean isShow) {
        if (isShow) {
            tvShop.setVisibility(View.VISIBLE);
            lineAtShop.setVisibility(View.VISIBLE);
        } else {
            tvShop.setVisibility(View.GONE);
            lineAtShop.setVisibility(View.GONE);
        }
    }

    /**
     * Type 3 hides the shop row and its divider; every other type shows them.
     */
    public void setType(int type) {
        this.type   = type;
        isShowShop(type != 3);
    }

    public void setData(CollectListModel.CollectItemModel  model) {
        this.collectItemModel   = null;
        this.collectItemModel   = model;
    }

    private void cancelCollect() {
        String id = "";
        // Type 2 sends the seller id and type 1 sends the entry's own id; type 3 and any other
        // value keep the empty id. Reading either id needs setData to have been called first.
        if (type == 2) {
            id = collectItemModel.getSeller_id();
        } else if (type == 1) {
            id = collectItemModel.getId();
        } else if (type == 3) {

        }

        // Only onSuccessResult is overridden, so the listener hears about a successful cancel and
        // nothing on failure.
        otherAPI.collect(id, type, false, new MHttpResponseImpl<CollectModel>(){
            @Override
            public void onSuccessResult(int statusCode, CollectModel collectModel) {
                if (onCollectListener != null) {
                    onCollectListener.onCancelSuccess();
                }
            }
        });
    }

    /**
     * Called from the success callback of the cancel request.
     */
    public interface OnCollectListener {
        public void onCancelSuccess();
    }
}

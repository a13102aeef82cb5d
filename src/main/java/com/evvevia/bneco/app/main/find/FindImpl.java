/*
 * Presenter for the discovery screen: onActivityCreated builds the PlayAPI client, and getData
 * fetches the index and splits it across the three adapters the fragment passes in. getData
 * depends on onActivityCreated having run first, because playAPI is set only there.
 */
package com.evvevia.bneco.app.main.find;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.bneco.adapter.FindRecommendShopAdapter;
import com.evvevia.bneco.adapter.PublicBenefitAdapter;
import com.evvevia.bneco.base.BaseFrgmtPresenter;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.FindIndexModel;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class FindImpl extends BaseFrgmtPresenter<FindView> {

    private PlayAPI playAPI;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        playAPI = new PlayAPI(getMContext());
    }

    public void getData(MRefreshViewAble mRefreshViewAble, FindRecommendShopAdapter findRecommendShopAdapter, PublicBenefitAdapter newAdapter, PublicBenefitAdapter hotAdapter) {
        // Requests the index with argument 1; on success, each adapter receives its part through
        // addItem with the flag true: services for the seller list, then the new and top help
        // lists.
        playAPI.getFindIndex(1, new MHttpResponseImpl<FindIndexModel>() {
            @Override
            public void onSuccessResult(int statusCode, FindIndexModel obj) {
                findRecommendShopAdapter.addItem(obj.getService(), true);
                newAdapter.addItem(obj.getHelp().getNew_help(), true);
                hotAdapter.addItem(obj.getHelp().getTop_help(), true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mRefreshViewAble.refreshComplete();
            }
        });
    }
}

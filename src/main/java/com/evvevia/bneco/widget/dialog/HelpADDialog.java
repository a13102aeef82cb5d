/*
 * Shows a centered dialog with an advertising image that UserAPI.adImg loads on each construction.
 * Tapping the image closes the dialog and opens the invite info screen through Navigator;
 * showForFirstStatus shows it only while a stored flag is still true, then stores false.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.ADImageModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MPreferencesUtil;

public class HelpADDialog extends MBaseDialog {

    /**
     * Preference key for that flag; a key never written reads as true.
     */
    public static final String KEY_IS_FIRST_SHOW = "key_is_first_show";
    @BindView(R.id.ivAD)
    ImageView ivAD;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    private UserAPI userAPI;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_help_ad;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    public HelpADDialog(Context context) {
        super(context);
        ButterKnife.bind(this, dialog.getHolderView());

        userAPI = new UserAPI(getMContext());
        // The request starts in the constructor, so the dialog may show before the image arrives;
        // the response sets it whenever it comes.
        getADData();
    }

    @OnClick(R.id.ivAD)
    public void onViewClicked() {
        dismiss();
        new Navigator(getMContext()).toInviteInfo();
    }

    private void getADData(){
        userAPI.adImg(new MHttpResponseImpl<ADImageModel>() {
            @Override
            public void onSuccessResult(int statusCode, ADImageModel adImageModel) {
                GImageLoaderUtil.displayImage(ivAD,adImageModel.getImg());
            }
        });
    }


    /**
     * 第一次显示
     * */
    public void showForFirstStatus() {
        boolean value = MPreferencesUtil.getInstance(getMContext()).getValue(HelpADDialog.KEY_IS_FIRST_SHOW, true);
        if (value) {
            show();
            // The flag is stored right after show, so the first call that shows the dialog turns
            // every later call into a no-op, whether or not the image loaded.
            MPreferencesUtil.getInstance(getMContext()).setValue(HelpADDialog.KEY_IS_FIRST_SHOW,false);
        }
    }
}

/*
 * Shows the current user's profile header (avatar, greeting, name and level icon) along with
 * entries for the user's own lists. onCreateM sets the header title, binds the views and creates
 * the Navigator. onResume calls setUserData each time the screen returns, so changes made
 * elsewhere appear when the user comes back. Taps on the text entries open organisation,
 * same-city, comment or dynamic screens through the Navigator.
 */
package com.evvevia.bneco.app.main.find;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.me.MeFragment;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.LevelManager;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.IUserData;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.app.MManagerAble;

import de.hdodenhof.circleimageview.CircleImageView;

public class FindMeActivity extends BaseActivity {

    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.tvPush)
    TextView tvPush;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvSameCity)
    TextView tvSameCity;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.tvOrg)
    TextView tvOrg;

    private Navigator navigator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_me;
    }

    @Override
    protected MManagerAble getDevManager() {
        return null;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        // The title is set before binding; binding must come before onResume, which reads the
        // bound views through setUserData.
        headerViewAble.setTitle("我的");
        ButterKnife.bind(this);
        navigator = new Navigator(getMContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUserData();
    }

    @OnClick({R.id.ivAvatar, R.id.ivLevel, R.id.tvSign, R.id.tvName, R.id.tvOrg, R.id.tvSameCity, R.id.tvNote, R.id.tvCollect, R.id.tvPush})
    public void onViewClicked(View view) {
        if (!isMultiClick()) {
            switch (view.getId()) {
                case R.id.tvOrg:
                    navigator.toMyOrg();
                    break;
                case R.id.tvSameCity:
                    navigator.toMyTch();
                    break;
                case R.id.tvNote:
                    navigator.toMyComment();
                    break;
                // Both dynamic entries pass the stored user id; the collect entry passes 1 as the
                // second argument and the push entry passes 0.
                case R.id.tvCollect:
                    navigator.toUsersDynamic(MUserData.get(getMContext()).getMUserId(), 1);
                    break;
                case R.id.tvPush:
                    navigator.toUsersDynamic(MUserData.get(getMContext()).getMUserId(), 0);
                    break;
            }
        }
    }

    /**
     * Reads the user store again on each call; avatar, greeting and level icon are set even when
     * not logged in, and only the name switches to a fixed prompt string when isLogin is false.
     */
    public void setUserData() {
        IUserData userData = MUserData.get(getMContext());

        GImageLoaderUtil.displayImageForAvatar(ivAvatar, userData.getMAvatar());
        tvSign.setText(MeFragment.getGreet());
        String userN = "您还没登录";
        if (userData.isLogin()) {
            userN = userData.getMUserName();
        }
        tvName.setText(userN);
        LevelManager.setIcon(ivLevel, userData.getMLevel());
    }
}

/*
 * Shows another user's profile, looked up by the ID in an intent extra. The pull-to-refresh view
 * drives loading: creation triggers an automatic refresh, each refresh calls getUserInfo, and
 * onFinish ends the refresh. A successful response fills the header, detail rows and labels. It
 * also stores the chat name, nickname and friendship flag that the click handler reads later,
 * either to open a chat or to show an add-friend dialog; the flag is kept as the message button's
 * tag.
 */
package com.evvevia.bneco.app.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.SexManagerUtil;
import com.evvevia.bneco.widget.MItemDataView;
import com.evvevia.bneco.widget.dialog.AddFriendsDialog;
import com.evvevia.bneco.widget.pw.UsersHomePW;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.blankj.utilcode.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * <pre>
 *     desc   : 用户主页 Activity
 * </pre>
 */
public class UsersHomeActivity extends BaseActivity {

    /**
     * Intent extra key for the shown user's ID; it is read again on every refresh, on a dynamic
     * tap and on a friend request.
     */
    public static final String PARAMS_USER_ID = "params_user_id";

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.ivAvatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.constellationView)
    MItemDataView constellationView;
    @BindView(R.id.jobView)
    MItemDataView jobView;
    @BindView(R.id.hometownView)
    MItemDataView hometownView;
    @BindView(R.id.emotionView)
    MItemDataView emotionView;
    @BindView(R.id.tvMakeFriends)
    TextView tvMakeFriends;
    @BindView(R.id.tvInterest)
    TextView tvInterest;
    @BindView(R.id.tvDynamic)
    TextView tvDynamic;
    @BindView(R.id.tvMsg)
    TextView tvMsg;

    private UserAPI userAPI;
    /**
     * Set with hxName from the last successful load; the chat that uses them opens only after such
     * a load has tagged tvMsg with "1".
     */
    private String nickname = "";
    private String hxName;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_users_home;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("Ta的主页");
        ButterKnife.bind(this);
        setHeaderViewThemeStyle();

        headerViewAble.setMenuRightViewOne(R.mipmap.more_theme, "");
        headerViewAble.isShowMenuRightOneView(false);
        // Each tap builds a new popup anchored to the right menu view.
        headerViewAble.setOnClickRightMenuOneListener(v -> {
            UsersHomePW usersHomePW = new UsersHomePW(getMContext());
            usersHomePW.show(headerViewAble.getMenuRightOneView());
        });

        userAPI = new UserAPI(getMContext());

        refreshView.setOnMRefreshListener(view -> getUserInfo());
        // Goes through the refresh listener, so the first load and later pulls share the
        // getUserInfo path.
        refreshView.autoRefresh();
    }

    public void getUserInfo() {
        String userId = getIntent().getStringExtra(PARAMS_USER_ID);
        userAPI.searchUserInfo("1", userId, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel data) {
                // Every profile field is redrawn from the latest response, so a refresh replaces
                // what an earlier load showed.
                GImageLoaderUtil.displayImage(ivAvatar, data.getHead_pic());
                tvName.setText(data.getNick());
                SexManagerUtil.setSexImage(tvName, data.getSex().getSex());
                tvAddress.setText(data.getArea());
                String remark = data.getRemark_name();
                // Null, empty or blank remarks fall back to "暂无备注".
                if (StringUtils.isTrimEmpty(remark)) {
                    remark = "暂无备注";
                }
                // Despite its name, tvSign shows the remark name with a "备注：" prefix.
                tvSign.setText("备注：" + remark);

                constellationView.setValues(data.getStar());
                jobView.setValues(data.getJob());
                hometownView.setValues(data.getArea());
                emotionView.setValues(data.getEmotion());
                tvMakeFriends.setText(data.getLabel_name());
                tvInterest.setText(data.getInterested_label_name());

                // On one's own profile the message button becomes INVISIBLE, so it keeps its
                // layout space while it is hidden.
                if ("1".equals(data.getYouself())) {
                    tvMsg.setVisibility(View.INVISIBLE);
                } else {
                    tvMsg.setVisibility(View.VISIBLE);
                }
                if ("1".equals(data.getIs_friend())) {
                    tvMsg.setText("发送消息");
                } else {
                    tvMsg.setText("加为好友");
                }
                // The raw is_friend string becomes the tag that onViewClicked compares with "1" to
                // choose between chat and friend request.
                tvMsg.setTag(data.getIs_friend());

                hxName = data.getHx_name();
                nickname = data.getNick();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh animation started by autoRefresh or by a pull.
                refreshView.refreshComplete();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvDynamic, R.id.tvMsg, R.id.ivAvatar})
    public void onViewClicked(View view) {
        // 防止重复点击
        if (isMultiClick()) return;

        switch (view.getId()) {
            case R.id.tvDynamic:
                String userId = getIntent().getStringExtra(PARAMS_USER_ID);
                // Opens the dynamics list of the shown user, passing the user-dynamic mode of
                // UserDynamicItemFragment.
                new Navigator(getMContext()).toUsersDynamic(userId, UserDynamicItemFragment.MODEL_USER_DYNAMIC);
                break;
            case R.id.tvMsg:
                // Before any successful load the tag is null, so a tap then falls to the
                // add-friend dialog.
                if (tvMsg.getTag() != null && tvMsg.getTag().toString().equals("1")) {
                    new Navigator(getMContext()).toChat(hxName, nickname);
                } else {
                    AddFriendsDialog addFriendsDialog = new AddFriendsDialog(getMContext());
                    // Confirm sends the text typed in the dialog as the request message, then
                    // closes the dialog.
                    addFriendsDialog.setOnClickConfirmListener(v -> {
                        addFriends(addFriendsDialog.getContent());
                        addFriendsDialog.dismiss();
                    });
                    addFriendsDialog.show();
                }
                break;
        }
    }

    private void addFriends(String content) {
        String userId = getIntent().getStringExtra(PARAMS_USER_ID);
        // The success handler is empty, so tvMsg still reads "加为好友" until the next refresh reloads
        // the friendship flag.
        userAPI.addFriends(userId, content, new MHttpResponseImpl() {
            @Override
            public void onSuccessResult(int statusCode, Object o) {

            }
        });
    }
}

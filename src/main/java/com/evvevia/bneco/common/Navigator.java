/*
 * Turns each screen the app can open into one method that fills a Bundle with the keys that screen
 * reads, then launches it through one shared path. Most launches end in the static startActivity,
 * which attaches the extras and then makes a plain start when the request code is negative or
 * calls startActivityForResult otherwise, so any non-negative code needs the stored Context to be
 * an Activity. The login-gated methods first read the saved login state and, if the user is logged
 * out, open the login screen carrying the target's class name and extras instead. The chat and
 * customer-service methods build their intents with the chat library's IntentBuilder after
 * checking that library's own login state.
 */
package com.evvevia.bneco.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.evvevia.bneco.app.address.AddressActivity;
import com.evvevia.bneco.app.address.EditAddressActivity;
import com.evvevia.bneco.app.collect.CollectionActivity;
import com.evvevia.bneco.app.common.GFragmentContainActivity;
import com.evvevia.bneco.app.common.ScannerActivity;
import com.evvevia.bneco.app.common.SmsCodeActivity;
import com.evvevia.bneco.app.common.WebActivity;
import com.evvevia.bneco.app.common.chat.MessageHelper;
import com.evvevia.bneco.app.common.chat.ui.ChatActivity;
import com.evvevia.bneco.app.common.video.PlayActivity;
import com.evvevia.bneco.app.coupon.CouponActivity;
import com.evvevia.bneco.app.coupon.CouponDetailActivity;
import com.evvevia.bneco.app.friends.MakeFriendsActivity;
import com.evvevia.bneco.app.friends.MyFriendsActivity;
import com.evvevia.bneco.app.friends.NewFriendsActivity;
import com.evvevia.bneco.app.guide.GuideActivity;
import com.evvevia.bneco.app.history.HistoryActivity;
import com.evvevia.bneco.app.invite.InviteActivity;
import com.evvevia.bneco.app.invite.InviteInfoActivity;
import com.evvevia.bneco.app.life.LifeServiceActivity;
import com.evvevia.bneco.app.login.AddInfoActivity;
import com.evvevia.bneco.app.login.LoginActivity;
import com.evvevia.bneco.app.login.RegisterActivity;
import com.evvevia.bneco.app.login.RestPwdActivity;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.app.main.SearchActivity;
import com.evvevia.bneco.app.main.bbs.AddOrgActivity;
import com.evvevia.bneco.app.main.bbs.BBSActivity;
import com.evvevia.bneco.app.main.bbs.BbsDetailActivity;
import com.evvevia.bneco.app.main.bbs.DynamicDetailActivity;
import com.evvevia.bneco.app.main.bbs.MyCommentActivity;
import com.evvevia.bneco.app.main.bbs.MyOrgActivity;
import com.evvevia.bneco.app.main.bbs.OrgActivity;
import com.evvevia.bneco.app.main.bbs.OrgDetailActivity;
import com.evvevia.bneco.app.main.bbs.OrgHelpDetailActivity;
import com.evvevia.bneco.app.main.bbs.OrgMemberActivity;
import com.evvevia.bneco.app.main.bbs.OrgMemberApplyForActivity;
import com.evvevia.bneco.app.main.bbs.OrgNoticeActivity;
import com.evvevia.bneco.app.main.bbs.PushOrgHelpActivity;
import com.evvevia.bneco.app.main.bbs.PushOrgNoticeActivity;
import com.evvevia.bneco.app.main.bbs.SelectOrgTypeActivity;
import com.evvevia.bneco.app.main.find.FindMeActivity;
import com.evvevia.bneco.app.main.find.FindPushActivity;
import com.evvevia.bneco.app.main.find.SelectChargeTypeActivity;
import com.evvevia.bneco.app.main.find.SelectPushFindTypeActivity;
import com.evvevia.bneco.app.main.indexMall.AllCategoryActivity;
import com.evvevia.bneco.app.main.indexMall.GoodsCategoryActivity;
import com.evvevia.bneco.app.main.indexMall.ProjectGoodsListActivity;
import com.evvevia.bneco.app.main.indexMall.ProjectListActivity;
import com.evvevia.bneco.app.main.indexMall.SpecialOfferListActivity;
import com.evvevia.bneco.app.main.indexMall.VipWelfareActivity;
import com.evvevia.bneco.app.main.me.JoinInfoActivity;
import com.evvevia.bneco.app.main.me.MessageActivity;
import com.evvevia.bneco.app.main.me.ScoreActivity;
import com.evvevia.bneco.app.main.me.ScoreInfoActivity;
import com.evvevia.bneco.app.main.me.ScoreRecordActivity;
import com.evvevia.bneco.app.main.me.SystemMessageActivity;
import com.evvevia.bneco.app.main.me.WelfareActivity;
import com.evvevia.bneco.app.main.publicBenefit.MyPublicBenefitActivity;
import com.evvevia.bneco.app.main.publicBenefit.PublicBenefitActivity;
import com.evvevia.bneco.app.main.publicBenefit.PublicBenefitDetailActivity;
import com.evvevia.bneco.app.main.same.city.MyTchActivity;
import com.evvevia.bneco.app.main.same.city.SameCityActivity;
import com.evvevia.bneco.app.main.same.city.SameCityApplyForActivity;
import com.evvevia.bneco.app.main.same.city.SameCityDetailActivity;
import com.evvevia.bneco.app.main.same.city.SelectTchPushTypeActivity;
import com.evvevia.bneco.app.main.same.city.SelectTchTypeActivity;
import com.evvevia.bneco.app.main.same.city.TchInfoActivity;
import com.evvevia.bneco.app.main.same.city.TchNoticeQuestDetailActivity;
import com.evvevia.bneco.app.main.same.city.TchPushActivity;
import com.evvevia.bneco.app.main.server.ServerFragment;
import com.evvevia.bneco.app.mall.ConfirmOrderActivity;
import com.evvevia.bneco.app.mall.DiscountGoodsActivity;
import com.evvevia.bneco.app.mall.GoodsDetailActivity;
import com.evvevia.bneco.app.mall.MallActivity;
import com.evvevia.bneco.app.mall.ReservationDeskActivity;
import com.evvevia.bneco.app.mall.ServerTimeActivity;
import com.evvevia.bneco.app.mall.ShopDetailActivity;
import com.evvevia.bneco.app.mall.ShopShoppingActivity;
import com.evvevia.bneco.app.mall.ShoppingCartActivity;
import com.evvevia.bneco.app.mall.welfare.GrowthRecordActivity;
import com.evvevia.bneco.app.mall.welfare.MyWelfareActivity;
import com.evvevia.bneco.app.mall.welfare.WelfareChangeRecordActivity;
import com.evvevia.bneco.app.mall.welfare.WelfareDetailActivity;
import com.evvevia.bneco.app.mall.welfare.WelfareMallActivity;
import com.evvevia.bneco.app.map.MapActivity;
import com.evvevia.bneco.app.map.find.FindActivity;
import com.evvevia.bneco.app.map.search.address.SearchAddressActivity;
import com.evvevia.bneco.app.order.ApplyForRefundActivity;
import com.evvevia.bneco.app.order.OrderDetailActivity;
import com.evvevia.bneco.app.order.OrderHelperActivity;
import com.evvevia.bneco.app.order.OrderItemFragment;
import com.evvevia.bneco.app.order.OrderManagementActivity;
import com.evvevia.bneco.app.order.OrderTypeActivity;
import com.evvevia.bneco.app.order.PayResultActivity;
import com.evvevia.bneco.app.order.PostDetailActivity;
import com.evvevia.bneco.app.order.RefundDetailActivity;
import com.evvevia.bneco.app.order.comment.GoodsCommentActivity;
import com.evvevia.bneco.app.order.comment.OrderCommentActivity;
import com.evvevia.bneco.app.order.comment.OrderCommentAllActivity;
import com.evvevia.bneco.app.personal.EditMorePersonalDataActivity;
import com.evvevia.bneco.app.personal.EditPersonalDataActivity;
import com.evvevia.bneco.app.personal.HobbyActivity;
import com.evvevia.bneco.app.personal.JobOrIndustryActivity;
import com.evvevia.bneco.app.personal.MakeFriendsLabelActivity;
import com.evvevia.bneco.app.personal.MyQrCodeActivity;
import com.evvevia.bneco.app.personal.RegionActivity;
import com.evvevia.bneco.app.personal.UpdateEmotionActivity;
import com.evvevia.bneco.app.personal.UpdatePersonalInfoActivity;
import com.evvevia.bneco.app.personal.UpdatePhoneActivity;
import com.evvevia.bneco.app.personal.UpdatePwdActivity;
import com.evvevia.bneco.app.personal.UpdateSexActivity;
import com.evvevia.bneco.app.personal.UpdateSignActivity;
import com.evvevia.bneco.app.personal.UserDynamicActivity;
import com.evvevia.bneco.app.personal.UsersHomeActivity;
import com.evvevia.bneco.app.promote.CheckPSValuesActivity;
import com.evvevia.bneco.app.promote.LevelInfoActivity;
import com.evvevia.bneco.app.promote.PromoteActivity;
import com.evvevia.bneco.app.promote.PromoteRecordActivity;
import com.evvevia.bneco.app.promote.VipTribeActivity;
import com.evvevia.bneco.app.setting.AboutMeActivity;
import com.evvevia.bneco.app.setting.AdviceActivity;
import com.evvevia.bneco.app.setting.SettingActivity;
import com.evvevia.bneco.app.tour.TourActivity;
import com.evvevia.bneco.app.vip.CashRechargeActivity;
import com.evvevia.bneco.app.vip.VipActivity;
import com.evvevia.bneco.app.wallet.BindAccountActivity;
import com.evvevia.bneco.app.wallet.PaySetActivity;
import com.evvevia.bneco.app.wallet.SetPayPwdActivity;
import com.evvevia.bneco.app.wallet.TakeMoneyActivity;
import com.evvevia.bneco.app.wallet.TakeMoneyRecordActivity;
import com.evvevia.bneco.app.wallet.WalletActivity;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MPermissionUtil;
import com.evvevia.mutils.MToast;
import com.blankj.utilcode.util.StringUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.mrmo.mimageviewerlib.MImageViewerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转
 */
public class Navigator {

    /**
     * Every launch starts from this Context. The methods that ask for a result cast it to
     * Activity, so an instance built from an application or service Context can only use the
     * methods that pass a negative request code.
     */
    private Context context;

    /**
     * The Context is stored as given and never replaced, so one Navigator launches from the same
     * screen for its whole life.
     */
    public Navigator(Context context) {
        this.context = context;
    }

    /**
     * Exposed so the toast calls below, and outside callers, can reach the same Context the
     * launches use.
     */
    public Context getMContext() {
        return context;
    }

    /**
     * Passes -1 as the request code, which the static overload treats as "no result wanted", so
     * this always does a plain start.
     */
    private void startActivity(Class<? extends Activity> activity) {
        startActivity(activity, null, -1);
    }

    /**
     * Any non-negative request code makes the launch go through startActivityForResult, so the
     * stored Context must be an Activity here.
     */
    private void startActivity(Class<? extends Activity> activity, int requestCode) {
        startActivity(activity, null, requestCode);
    }

    /**
     * Uses -1 for the request code, so the extras are delivered but no result comes back.
     */
    private void startActivity(Class<? extends Activity> activity, Bundle bundle) {
        startActivity(activity, bundle, -1);
    }

    /**
     * Funnels every instance launch into the static method, so the branch on the request code
     * lives in one place.
     */
    private void startActivity(Class<? extends Activity> activity, Bundle bundle, int requestCode) {
        startActivity(context, activity, bundle, requestCode);
    }

    /**
     * Public and static so code without a Navigator can still launch with the same rules. Negative
     * request codes start normally; zero and above start for a result. For example, requestCode 0
     * still takes the result branch, not the plain one.
     */
    public static void startActivity(Context context, Class<? extends Activity> activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, activity);
        // A null bundle is allowed and simply means the intent carries no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The sign of the request code is the only switch between the two kinds of start. A
        // Context that is not an Activity fails the cast below with a ClassCastException.
        if (requestCode < 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Login-gated launch with no extras and no result request.
     */
    private void startActivityCheckLoginStatus(Class<? extends Activity> activity) {
        startActivityCheckLoginStatus(activity, null);
    }

    /**
     * Login-gated launch that asks for a result. If the user is logged out, this code is not
     * forwarded; the login screen is opened with its own code 1.
     */
    private void startActivityCheckLoginStatus(Class<? extends Activity> activity, int requestCode) {
        startActivityCheckLoginStatus(activity, null, requestCode);
    }

    /**
     * Login-gated launch with extras. It passes -1 so no result is requested from the target
     * screen.
     */
    private void startActivityCheckLoginStatus(Class<? extends Activity> activity, Bundle bundle) {
        startActivityCheckLoginStatus(activity, bundle, -1);
    }

    /**
     * Decides between opening the target and detouring through login, based only on MUserData's
     * saved login flag.
     */
    private void startActivityCheckLoginStatus(Class<? extends Activity> activity, Bundle bundle, int requestCode) {
        // A bundle must exist here because toLogin adds the target class name into it, so the
        // target's extras travel with the login screen.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Logged-in users go straight to the target with the caller's request code. Logged-out
        // users are sent to login, and the target's class name and extras are passed along so
        // login can continue to the target.
        if (MUserData.get(context).isLogin()) {
            startActivity(activity, bundle, requestCode);
        } else {
            toLogin(activity, bundle);
        }
    }


    /*[START] ---------------------------- [通用Fragment容器]  ----------------------------*/
    public void toFragmentContainerActivity(String title, @NonNull Bundle bundle, @NonNull Class<? extends Fragment> fragmentClass) {
        // These two keys tell the generic container which header text to show and which Fragment
        // class to create by name. The caller's bundle is changed in place, so it must not be null
        // and must not be reused for an unrelated launch.
        bundle.putString("params_m_header_title", title);
        // The fully qualified class name is stored, so the Fragment class must be one the
        // container can create from its name.
        bundle.putString("params_m_fragment_clazz_name", fragmentClass.getName());
        startActivity(GFragmentContainActivity.class, bundle);
    }
    /*[END] ---------------------------- [通用Fragment容器]  ---------------------------- END*/


    /*[START] ---------------------------- [Main（ body activity）]  ----------------------------*/
    public void toMain() {
        // Opens the main screen with no option extra.
        startActivity(MainActivity.class);
    }

    /**
     * The option value is passed through unchanged under the position key for MainActivity to
     * read.
     */
    public void toMain(int option) {
        Bundle bundle = new Bundle();
        bundle.putInt("params_option_position", option);
        startActivity(MainActivity.class, bundle);
    }


    /*[END] ---------------------------- [Main（body activity）]  ---------------------------- END*/


    /*[START] ---------------------------- [登录注册]  ---------------------------- */
    public void toLogin(Class toClass) {
        // Passes a null bundle, so toLogin creates a fresh one holding only the target class name.
        this.toLogin(toClass, null);
    }

    /**
     * The login screen is always started for a result with request code 1, so the stored Context
     * must be an Activity. The target class, if any, is carried by name so login can open it after
     * success.
     */
    public void toLogin(Class toClass, Bundle bundle) {
        String goClass = "";
        // With a null target class the name stays the empty string, which is what toService and
        // toChat rely on when they call toLogin(null).
        if (!MStringUtil.isObjectNull(toClass)) {
            goClass = toClass.getName();
        }
        // A fresh bundle is created only when none is passed. A passed bundle receives the extra
        // key in place, next to any target extras it already holds.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("params_login_success_go_class", goClass);
        // The fixed code 1 is used whatever request code the caller of the gated method had.
        startActivity(LoginActivity.class, bundle, 1);
    }


    /**
     * Also uses request code 1, the same code the login and register screens use, so a caller
     * telling these apart by code alone cannot do so.
     */
    public void toForgetPwd() {
        startActivity(RestPwdActivity.class, 1);
    }

    /**
     * Type 0 with no third-party fields, through the overloads below.
     */
    public void toRegister() {
        toRegister(0);
    }

    /**
     * Leaves the open id, name and avatar null, so RegisterActivity receives those keys with null
     * values.
     */
    public void toRegister(int type) {
        toRegister(type, null, null, null);
    }

    /**
     * The third-party fields are stored under generic option keys. Like login, registration is
     * started for result code 1.
     */
    public void toRegister(int type, String openId, String name, String iconUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("params_option_int_type", type);
        bundle.putString("params_option_id", openId);
        bundle.putString("params_option_name", name);
        bundle.putString("params_option_avatar", iconUrl);
        startActivity(RegisterActivity.class, bundle, 1);
    }

    /**
     * The second argument goes under one key whether it is a URL or raw content; WebActivity
     * decides how to treat it.
     */
    public void toWeb(String title, String urlOrData) {
        Bundle bundle = new Bundle();
        bundle.putString("params_option_title", title);
        bundle.putString("params_url_or_data", urlOrData);
        startActivity(WebActivity.class, bundle);
    }


    /**
     * Not login-gated: settings open whatever the login state.
     */
    public void toSetting() {
        startActivity(SettingActivity.class);
    }

    /**
     * Plain start with no extras.
     */
    public void toAddInfo() {
        startActivity(AddInfoActivity.class);
    }
    /*[END] ---------------------------- [登录注册]  ---------------------------- END*/


    /*[START] ---------------------------- [页面跳转]  ---------------------------- */

    public void toEditPersonalData(int requestCode) {
        // The only login-gated method here that forwards a caller's request code. When logged out,
        // login opens with code 1 instead.
        startActivityCheckLoginStatus(EditPersonalDataActivity.class, requestCode);
    }

    /**
     * Short form that fills id with 0 and title with null, so UpdatePersonalInfoActivity gets
     * those defaults.
     */
    public void toUpdatePersonalData(int type, String content, int requestCode) {
        this.toUpdatePersonalData(type, 0, null, content, requestCode);

    }

    /**
     * The type goes under the bare key "type", unlike the prefixed keys around it, so the receiver
     * must read exactly that key.
     */
    public void toUpdatePersonalData(int type, int id, String title, String content, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("params_option_int_id", id);
        bundle.putString("params_option_string_title", title);
        bundle.putString("params_option_string_content", content);
        startActivity(UpdatePersonalInfoActivity.class, bundle, requestCode);
    }

    /**
     * The current signature text is passed in so the edit screen can start from it.
     */
    public void toUpdateSign(String signContent, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("params_option_string_content", signContent);
        startActivity(UpdateSignActivity.class, bundle, requestCode);
    }

    /**
     * The current phone number is passed under a phone-specific key and the result comes back
     * through the request code.
     */
    public void toUpdatePhone(String phone, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("params_option_string_phone", phone);
        startActivity(UpdatePhoneActivity.class, bundle, requestCode);
    }

    /**
     * The sex is stored as one boolean, true for the value the caller calls "boy".
     */
    public void toUpdateSex(boolean isBoy, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("params_option_boolean_sex", isBoy);
        startActivity(UpdateSexActivity.class, bundle, requestCode);
    }

    /**
     * No extras; the caller only learns the outcome through the request code.
     */
    public void toUpdatePwd(int requestCode) {
        startActivity(UpdatePwdActivity.class, requestCode);
    }

    /**
     * Plain start with no result requested.
     */
    public void toEditMorePersionalInfo() {
        startActivity(EditMorePersonalDataActivity.class);
    }

    /**
     * The QR address put below is a fixed string written in this method, not a value taken from
     * the caller or the user data.
     */
    public void toMyQrCode(int requestCode) {
        Bundle bundle = new Bundle();
        //TODO 测试
        String qrCodeUrl = "qrCodeUrl";
        bundle.putString("params_option_qr_code_url", qrCodeUrl);
        startActivity(MyQrCodeActivity.class, bundle, requestCode);
    }

    /**
     * Job and industry lists share one screen; this path sets type 0.
     */
    public void toJobList(String selectId, int requestCode) {
        this.toJobOrIndustryList(selectId, true, requestCode);
    }

    /**
     * Same screen as toJobList, with type 1.
     */
    public void toIndustryList(String selectId, int requestCode) {
        this.toJobOrIndustryList(selectId, false, requestCode);
    }

    /**
     * Maps the boolean to the int the shared screen reads: true gives 0, false gives 1. The
     * selected id is passed through so the current choice can be shown.
     */
    private void toJobOrIndustryList(String selectId, boolean isJob, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("params_option_job_or_industry_id", selectId);
        if (isJob) {
            bundle.putInt("params_int_type", 0);
        } else {
            bundle.putInt("params_int_type", 1);
        }
        startActivity(JobOrIndustryActivity.class, bundle, requestCode);

    }

    /**
     * The currently selected emotion id is passed so the picker can mark it.
     */
    public void toEmotion(String selectEmotionId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("params_option_emotion_id", selectEmotionId);
        startActivity(UpdateEmotionActivity.class, bundle, requestCode);
    }

    /**
     * Opens the hobby screen for a result with no extras.
     */
    public void toHobby(int requestCode) {
        startActivity(HobbyActivity.class, requestCode);
    }

    /**
     * Defaults the address type to 4 and forwards everything else unchanged to the five-argument
     * overload.
     */
    public void toRegion(int type, int id, String information, int requestCode) {
        int addressType = 4;
        this.toRegion(addressType, type, id, information, requestCode);
    }

    /**
     * Four values are passed through untouched: address type, type, id and a free-text string put
     * under the keyword key.
     */
    public void toRegion(int addressType, int type, int id, String information, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("params_int_address_type", addressType);
        bundle.putInt("params_int_type", type);
        bundle.putInt("params_option_int_id", id);
        bundle.putString("params_option_keyword", information);
        startActivity(RegionActivity.class, bundle, requestCode);
    }

    /**
     * Opened for a result with no extras.
     */
    public void toMakeFriendsLabel(int requestCode) {
        startActivity(MakeFriendsLabelActivity.class, requestCode);
    }


    /**
     * Search shortcut: type 0, empty goods-type, category and seller ids, header hidden, and goods
     * category "1". For example, toMall("tea", searchType) gives MallActivity keyword "tea" and ""
     * for the three ids.
     */
    public void toMall(String keyword, String searchType) {
        this.toMall(0, searchType, "", keyword, "", "", true, "1");
    }

    /**
     * Every value, including empty strings, is written to the bundle, so the mall screen always
     * finds all eight keys present.
     */
    public void toMall(int type, String searchType, String goodsTypeId, String keyword, String cPid, String sellerId, boolean isHideHeader,String goodsCategory) {
        Bundle bundle = new Bundle();
        bundle.putString("params_option_keyword", keyword);
        bundle.putString("params_option_category_pid", cPid);
        bundle.putString("params_option_seller_id", sellerId);
        bundle.putString("params_option_goods_type_id", goodsTypeId);
        bundle.putString("params_option_search_type", searchType);
        bundle.putInt("params_option_int_type", type);
        bundle.putBoolean("params_option_boolean_is_hide_header", isHideHeader);
        bundle.putString("params_option_goods_category",goodsCategory);
        startActivity(MallActivity.class, bundle);
    }

    public void toGoodsDetail(String goodsId) {
        Bundle bundle = new Bundle();
        // The id is converted to an int before it is stored, so GoodsDetailActivity reads an int
        // even though this overload takes a String. What an unparseable id becomes depends on
        // MNumberUtil.convertToint.
        bundle.putInt("params_int_goods_id", MNumberUtil.convertToint(goodsId));
        startActivity(GoodsDetailActivity.class, bundle);
    }

    /**
     * Converts to a String only to hand it to the String overload, which converts it back to an
     * int.
     */
    public void toGoodsDetail(int goodsId) {
        this.toGoodsDetail(String.valueOf(goodsId));
    }

    public void toShoppingCart() {
        // Login-gated; logged-out users reach the cart only after going through login.
        startActivityCheckLoginStatus(ShoppingCartActivity.class);
    }

    public void toConfirmOrder(String cartIds, int requestCode) {
        // Defaults the again-pay flag to the string "0".
        this.toConfirmOrder(cartIds, "0", requestCode);
    }

    /**
     * The cart ids go under the generic "params_id" key as a single string. The again-pay flag is
     * a String, not a boolean.
     */
    public void toConfirmOrder(String cartIds, String againPay, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("params_id", cartIds);
        bundle.putString("params_string_again_pay", againPay);
        startActivity(ConfirmOrderActivity.class, bundle, requestCode);
    }

    /**
     * Latitude and longitude are passed as strings exactly as given; the map screen does any
     * parsing.
     */
    public void toMap(String name, String lat, String lng) {
        Bundle bundle = new Bundle();
        bundle.putString("params_option_title", name);
        bundle.putString("params_option_lat", lat);
        bundle.putString("params_option_lng", lng);
        startActivity(MapActivity.class, bundle);
    }

    /**
     * Both select and manager flags are true in this form.
     */
    public void toAddress(int requestCode) {
        this.toAddress(true, true, requestCode);
    }

    /**
     * This form always sets the manager flag to false.
     */
    public void toAddress(boolean isSelect, int requestCode) {
        this.toAddress(isSelect, false, requestCode);
    }

    /**
     * Both flags are always written, so AddressActivity never has to fall back on a default for
     * either.
     */
    public void toAddress(boolean isSelect, boolean isManager, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("params_option_boolean_is_select", isSelect);
        bundle.putBoolean("params_option_boolean_is_manager", isManager);
        startActivity(AddressActivity.class, bundle, requestCode);
    }

    /**
     * The whole address object is put as a Serializable, so the editor gets its own copy rather
     * than a shared reference.
     */
    public void toEditAddress(AddressModel.ListBean addressModel, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params_option_address_model", addressModel);
        startActivity(EditAddressActivity.class, bundle, requestCode);
    }

    /**
     * Login-gated. The position, which chooses the starting tab, travels with the login detour
     * when the user is logged out.
     */
    public void toOrderManagement(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("params_option_int_position", position);
        startActivityCheckLoginStatus(OrderManagementActivity.class, bundle);
    }

    /**
     * An empty bundle gives the same result as passing none: no extras.
     */
    public void toOrderType() {
        startActivity(OrderTypeActivity.class, new Bundle());
    }

    /**
     * Reuses the generic Fragment container with OrderItemFragment. The type and status keys sit
     * alongside the container's title and class-name keys in one bundle.
     */
    public void toOrderList(@NonNull String type, @NonNull String status) {
        Bundle bundle = new Bundle();
        bundle.putString("params_type", type);
        bundle.putString("params_status", status);
        this.toFragmentContainerActivity("订单列表",bundle , OrderItemFragment.class);
    }

    public void toShop(String sellerId) {
        // Replaces a value that MStringUtil.isEmpty reports as empty with "", so the shop screen
        // never reads a null seller id.
        sellerId = MStringUtil.isEmpty(sellerId) ? "" : sellerId;
        Bundle bundle = new Bundle();
        bundle.putString("params_seller_id", sellerId);
        startActivity(ShopDetailActivity.class, bundle);
    }

    /**
     * Refund detail, post detail and order detail below all share the "params_order_id" key, so
     * one order id can open any of them.
     */
    public void toRefundDetail(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("params_order_id", orderId);
        startActivity(RefundDetailActivity.class, bundle);
    }

    public void toPostDetail(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("params_order_id", orderId);
        startActivity(PostDetailActivity.class, bundle);
    }

    public void toOrderDetail(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("params_order_id", orderId);
        startActivity(OrderDetailActivity.class, bundle);
    }


    /**
     * Opened for a result so the caller can refresh after the refund request.
     */
    public void toApplyForRefund(String orderId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("params_order_id", orderId);
        startActivity(ApplyForRefundActivity.class, bundle, requestCode);
    }

    /*[END] ---------------------------- [页面跳转]  ---------------------------- END*/


    public void toSearch(String searchType) {
        // Uses the singular "param_" prefix, so the receiver must read exactly
        // "param_search_type".
        Bundle bundle = new Bundle();
        bundle.putString("param_search_type", searchType);
        startActivity(SearchActivity.class, bundle);
    }

    /**
     * Plain start with no extras.
     */
    public void toDiscountGoods() {
        startActivity(DiscountGoodsActivity.class);
    }

    public void toCoupon() {
        // Type 0 with request code 0. Because 0 is not negative, this still goes through
        // startActivityForResult and needs an Activity Context.
        this.toCoupon(0, 0);
    }

    /**
     * Login-gated. The type and request code reach CouponActivity only when the user is already
     * logged in.
     */
    public void toCoupon(int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("params_option_int_type", type);
        startActivityCheckLoginStatus(CouponActivity.class, bundle, requestCode);
    }

    /**
     * Plain start that passes the coupon id.
     */
    public void toCouponDetail(String couponId) {
        Bundle bundle = new Bundle();
        bundle.putString("params_coupon_id", couponId);
        startActivity(CouponDetailActivity.class, bundle);
    }

    /**
     * No extras and no login check, the same shape as the simple screens that follow.
     */
    public void toAboutMe() {
        startActivity(AboutMeActivity.class);
    }

    public void toAdvice() {
        startActivity(AdviceActivity.class);
    }

    public void toWelfare() {
        startActivity(WelfareActivity.class);
    }

    /**
     * Opens the system message list with no extras.
     */
    public void toSystemMessage() {
        startActivity(SystemMessageActivity.class);
    }

    /**
     * Opens the order helper screen with no extras.
     */
    public void toOrderHelper() {
        startActivity(OrderHelperActivity.class);
    }

    /**
     * The category type is stored as an int and the id as a String, under generic keys shared with
     * other screens.
     */
    public void toProjectList(int categoryType, String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("params_int_type", categoryType);
        bundle.putString("params_id", categoryId);
        startActivity(ProjectListActivity.class, bundle);
    }


    /**
     * Only the id is passed, under the generic "params_id" key.
     */
    public void toProjectGoodsList(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("params_id", id);
        startActivity(ProjectGoodsListActivity.class, bundle);
    }

    /**
     * The status is stored as a String even though its key says int, so PayResultActivity must
     * read it with getString.
     */
    public void toPayResult(String orderId, String status, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("params_order_id", orderId);
        bundle.putString("params_int_pay_status", status);
        startActivity(PayResultActivity.class, bundle, requestCode);
    }

    /**
     * The order and goods ids are passed as strings together with the goods item as a
     * Serializable, all for the comment screen opened for a result.
     */
    public void toOrderComment(String orderId, String goodsId, OrderDetailModel.ListBean model, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("params_order_id", orderId);
        bundle.putString("params_goods_id", goodsId);
        bundle.putSerializable("params_order_goods", model);
        startActivity(OrderCommentActivity.class, bundle, requestCode);
    }

    /**
     * The type int decides how the receiving screen treats the id it is given.
     */
    public void toCommentAll(int type, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("params_id", id);
        bundle.putInt("params_int_type", type);
        startActivity(OrderCommentAllActivity.class, bundle);
    }

    /**
     * Login-gated with no extras.
     */
    public void toCollection() {
        startActivityCheckLoginStatus(CollectionActivity.class);
    }

    public void toPromote() {
        // Defaults to position 0.
        this.toPromote(0);
    }

    /**
     * Login-gated; the position survives a login detour because it travels in the same bundle.
     */
    public void toPromote(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("params_option_int_position", position);
        startActivityCheckLoginStatus(PromoteActivity.class, bundle);
    }


    /**
     * No login check, unlike toPromote.
     */
    public void toCheckPsValues() {
        startActivity(CheckPSValuesActivity.class, new Bundle());
    }

    public void toVipTribe() {
        // Login-gated with no extras.
        startActivityCheckLoginStatus(VipTribeActivity.class);
    }

    public void toHistory() {
        startActivity(HistoryActivity.class, new Bundle());
    }

    public void toInvite() {
        // Invite and invite info are both login-gated.
        startActivityCheckLoginStatus(InviteActivity.class);
    }

    public void toInviteInfo() {
        startActivityCheckLoginStatus(InviteInfoActivity.class);
    }


    public void toWallet() {
        // Login-gated. The take-money record screen below is not.
        startActivityCheckLoginStatus(WalletActivity.class);
    }

    public void toTakeMoneyRecord() {
        startActivity(TakeMoneyRecordActivity.class, new Bundle());
    }

    public void toQrScan(int requestCode) {
        // The camera check runs only on SDK 23 and lower. On those versions, if MPermissionUtil
        // reports the camera unusable, a toast is shown and the scanner is not opened. Newer
        // versions open the scanner without this check.
        if (Build.VERSION.SDK_INT <= 23 && !MPermissionUtil.cameraIsCanUse()) {
            MToast.show(this.getMContext(), "请授予照相机权限");
        } else {
            // The scan result returns through the caller's request code, so the Context must be an
            // Activity when that code is non-negative.
            startActivity(ScannerActivity.class, new Bundle(), requestCode);
        }
    }

    /**
     * Opens the guide screen with an empty bundle.
     */
    public void toGuide() {
        startActivity(GuideActivity.class, new Bundle());
    }

    /**
     * Opens the payment settings screen with an empty bundle.
     */
    public void toPaySet() {
        startActivity(PaySetActivity.class, new Bundle());
    }

    public void toSetPayPwd(int type) {
        // Passes null for the identity code and -1 so no result is requested.
        this.toSetPayPwd(type, null, -1);
    }

    /**
     * The identity code from the check step is stored under the old-password key. It is null when
     * arriving through the one-argument overload.
     */
    public void toSetPayPwd(int setPwdType, String checkIdentityCode, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("params_option_int_type", setPwdType);
        bundle.putString("params_option_old_pwd", checkIdentityCode);
        startActivity(SetPayPwdActivity.class, bundle, requestCode);
    }

    /**
     * Shared by the two SMS paths below, which differ only in the type int and the request code.
     */
    private void toSmsCode(int Type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("params_int_type", Type);
        startActivity(SmsCodeActivity.class, bundle, requestCode);
    }

    public void toFindPayPwd() {
        // Type 1 with -1, so the SMS screen opens without a result request.
        this.toSmsCode(1, -1);
    }

    public void toCheckIdentity(int requestCode) {
        // Type 0 with the caller's code, so the identity check result comes back to the caller.
        this.toSmsCode(0, requestCode);
    }

    public void toTakeMoney() {
        // Opens the take-money screen with an empty bundle.
        startActivity(TakeMoneyActivity.class, new Bundle());
    }


    /**
     * The boolean is sent as the string "1" or "0", not as a boolean extra, so the receiver
     * compares strings.
     */
    public void toBindAccount(boolean isUpdateBind, int requestCode) {
        Bundle bundle = new Bundle();
        if (isUpdateBind) {
            bundle.putString("params_is_update_bind", "1");
        }else{
            bundle.putString("params_is_update_bind", "0");
        }
        startActivity(BindAccountActivity.class, bundle, requestCode);
    }


    /**
     * The header title and parent category id go to TourActivity alongside the type int.
     */
    public void toTour(int type, String pid, String headerTitle) {
        Bundle bundle = new Bundle();
        bundle.putInt("params_int_type", type);
        bundle.putString("params_header_title", headerTitle);
        bundle.putString("params_category_pid", pid);
        startActivity(TourActivity.class, bundle);
    }

    /**
     * Opens the goods comment screen for the given order id, with no result.
     */
    public void toGoodsComment(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("params_order_id", orderId);
        startActivity(GoodsCommentActivity.class, bundle);
    }

    public void toLifeServices() {
        // Opens the life-service activity directly, unlike toServer which wraps ServerFragment in
        // the container.
        startActivity(LifeServiceActivity.class, new Bundle());
    }


    public void toServer() {
        // Builds the container bundle by hand instead of calling toFragmentContainerActivity
        // because it also sets the style int to 1. The title and class-name keys must match that
        // method's keys.
        Bundle bundle = new Bundle();
        bundle.putString("params_m_header_title", "生活服务");
        bundle.putString("params_m_fragment_clazz_name", ServerFragment.class.getName());
        bundle.putInt("params_m_int_style", 1);
        startActivity(GFragmentContainActivity.class, bundle);
    }


    /*[START]--------------------------公共页面[图看器]--------------------------*/


    public void toImageViewer(int position, List<String> images) {
        // The start position and the image list go under "param_" keys that the image viewer
        // screen reads.
        Bundle bundle = new Bundle();
        bundle.putInt("param_int_image_position", position);
        // The cast requires the caller's list to really be an ArrayList; any other List type
        // throws ClassCastException here.
        bundle.putStringArrayList("param_list_image_data",
                (ArrayList<String>) images);
        startActivity(MImageViewerActivity.class, bundle);
    }


    /*[END]--------------------------公共页面[图看器]--------------------------*/


    /*[START]--------------------------福利商城--------------------------*/

    public void toWelfareMall() {
        // Login-gated with no extras.
        startActivityCheckLoginStatus(WelfareMallActivity.class);
    }


    /**
     * Uses the singular "param_goods_id" key, unlike the "params_" keys elsewhere.
     */
    public void toWelfareDetail(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("param_goods_id", goodsId);
        startActivity(WelfareDetailActivity.class, bundle);
    }

    public void toWelfareChangeRecord() {
        startActivity(WelfareChangeRecordActivity.class, new Bundle());
    }

    public void toMyWelfare() {
        // Login-gated, while the change-record and growth-record screens around it are not.
        startActivityCheckLoginStatus(MyWelfareActivity.class);
    }

    public void toGrowthRecord() {
        startActivity(GrowthRecordActivity.class, new Bundle());
    }

    /*[END]--------------------------福利商城--------------------------*/


    /*[START]--------------------------店铺购--------------------------*/

    public void toShopShopping(String sellerId) {
        // Login-gated. The seller id is carried through login because it sits in the same bundle.
        Bundle bundle = new Bundle();
        bundle.putString("params_seller_id", sellerId);
        startActivityCheckLoginStatus(ShopShoppingActivity.class, bundle);
    }

    public void toReservationDesk() {
        startActivity(ReservationDeskActivity.class, new Bundle());
    }

    public void toJoinInfo() {
        startActivity(JoinInfoActivity.class, new Bundle());
    }

    /**
     * The chosen time returns through the request code, for the given seller id.
     */
    public void toServerTime(String sellerId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("params_seller_id", sellerId);
        startActivity(ServerTimeActivity.class, bundle, requestCode);
    }

    /*[END]--------------------------店铺购--------------------------*/

    public void toLevelInfo() {
        // Opens the level info screen with no extras.
        startActivity(LevelInfoActivity.class, new Bundle());
    }



     /*[START]--------------------------公益发布--------------------------*/
    public void toPublicBenefitDetail(String id) {
        // Uses the generic "params_id" key for the item id.
        Bundle bundle = new Bundle();
        bundle.putString("params_id", id);
        startActivity(PublicBenefitDetailActivity.class, bundle);
    }

    public void toPublicBenefit() {
        startActivity(PublicBenefitActivity.class, new Bundle());
    }

    public void toMyPublicBenefit() {
        startActivity(MyPublicBenefitActivity.class, new Bundle());
    }
    /*[END]--------------------------公益发布--------------------------*/



    public void toPromoteRecord() {
        // Opens the promotion record screen with no extras.
        startActivity(PromoteRecordActivity.class, new Bundle());
    }


    /**
     * A URL and a local path are passed under one key; PlayActivity tells them apart.
     */
    public void toPlayer(String urlOrPath) {
        Bundle bundle = new Bundle();
        bundle.putString("params_play_url_or_path", urlOrPath);
        startActivity(PlayActivity.class, bundle);
    }


    public void toService(String serviceNumber) {
        // Checks the chat library's own login state, not MUserData's. A user logged into the app
        // but not into chat is still sent to login.
        boolean isLogged = ChatClient.getInstance().isLoggedInBefore();
        if (!isLogged) {
            // A null target means login gets an empty class name, so it does not reopen this
            // service chat afterwards.
            toLogin(null);
            return;
        }
        //默认客服hxName
        String defaultServiceIMNumber = "SERVICE_IM_NUMBER";
        // An empty or null service number falls back to the fixed default string above.
        serviceNumber =  MStringUtil.isEmpty(serviceNumber) ? defaultServiceIMNumber : serviceNumber;

        Bundle bundle = new Bundle();
        //聊天页标题
        bundle.putString("extra_chat_title","乐鸽客服");
        // Visitor details come from the saved user model, so getModel must return a non-null model
        // here or the calls below throw.
        UserModel userModel = MUserData.getModel(context);
        Intent intent = new IntentBuilder(context)
                .setServiceIMNumber(serviceNumber)
                .setVisitorInfo(
                        ContentFactory.createVisitorInfo(null)
                                .email(userModel.getMail())
                                .name(userModel.getNick())
                                .nickName(userModel.getNick())
                )
                .setBundle(bundle)
                .build();
        // Launches directly rather than through the static helper, so no result is requested
        // whatever the Context.
        context.startActivity(intent);
    }


    /*[START]--------------------------邻芳--------------------------*/

    public void toBBS() {
        // Opens the BBS screen with an empty bundle.
        startActivity(BBSActivity.class, new Bundle());
    }

    /*[END]--------------------------邻芳--------------------------*/




    /*[START]--------------------------同城--------------------------*/

    public void toSameCity() {
        startActivity(SameCityActivity.class, new Bundle());
    }

    public void toSameCityDetail(String pid) {
        Bundle bundle  = new Bundle();
        // Uses the specific "params_tch_id" key, while toTchInfo below uses the generic
        // "params_id" for its id.
        bundle.putString("params_tch_id", pid);
        startActivity(SameCityDetailActivity.class,bundle);
    }

    public void toSameCityApplyFor() {
        startActivity(SameCityApplyForActivity.class, new Bundle());
    }


    /**
     * The default id marks the current selection; the new choice comes back through the request
     * code.
     */
    public void toSelectTchType(String id, int requestCode) {
        Bundle bundle  = new Bundle();
        bundle.putString("params_option_default_id", id);
        startActivity(SelectTchTypeActivity.class,bundle,requestCode);
    }

    public void toSelectTchPushType(String id,int requestCode) {
        Bundle bundle  = new Bundle();
        bundle.putString("params_option_default_id", id);
        startActivity(SelectTchPushTypeActivity.class,bundle,requestCode);
    }


    public void toTchInfo(String pid) {
        Bundle bundle  = new Bundle();
        bundle.putString("params_id", pid);
        startActivity(TchInfoActivity.class,bundle);
    }

    /**
     * The comment id is stored under "params_comment_id", the same key used by the org-help and
     * dynamic detail screens.
     */
    public void toTchNoticeQuestion(String groupId, String commId) {
        Bundle bundle  = new Bundle();
        bundle.putString("params_group_id", groupId);
        bundle.putString("params_comment_id", commId);
        startActivity(TchNoticeQuestDetailActivity.class,bundle);
    }

    /**
     * Publishing is opened for a result so the caller can refresh after a post.
     */
    public void toTchPush(String type, String groupId, int requestCode) {
        Bundle bundle  = new Bundle();
        bundle.putString("params_type", type);
        bundle.putString("params_group_id", groupId);
        startActivity(TchPushActivity.class,bundle,requestCode);
    }

    /**
     * Same shape as toTchPush, but the second id goes under "params_comm_id".
     */
    public void toFindPush(String type, String commId, int requestCode) {
        Bundle bundle  = new Bundle();
        bundle.putString("params_type", type);
        bundle.putString("params_comm_id", commId);
        startActivity(FindPushActivity.class,bundle,requestCode);
    }

    /*[END]--------------------------同城--------------------------*/


    /*[START]--------------------------圈子--------------------------*/


    public void toBBSDetail(String id) {
        // Uses the generic "params_id" key for the post id.
        Bundle bundle = new Bundle();
        bundle.putString("params_id", id);
        startActivity(BbsDetailActivity.class, bundle);
    }

    public void toOrg(String commId) {
        Bundle bundle = new Bundle();
        bundle.putString("params_comm_id", commId);
        startActivity(OrgActivity.class, bundle);
    }

    /**
     * Opened for a result so the org list can reload after an org is added.
     */
    public void toAddOrg(String commId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("params_comm_id", commId);
        startActivity(AddOrgActivity.class, bundle, requestCode);
    }


    /**
     * The org screens below all pass the org id under "params_org_id".
     */
    public void toOrgDetail(String orgId) {
        Bundle bundle = new Bundle();
        bundle.putString("params_org_id", orgId);
        startActivity(OrgDetailActivity.class, bundle);
    }

    public void toOrgNotice(String orgId) {
        Bundle bundle = new Bundle();
        bundle.putString("params_org_id", orgId);
        startActivity(OrgNoticeActivity.class, bundle);
    }

    public void toPushOrgNotice(String orgId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("params_org_id", orgId);
        startActivity(PushOrgNoticeActivity.class, bundle, requestCode);
    }
    /**
     * Same default-id pattern as the other type pickers.
     */
    public void toSelectOrgType(String id, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("params_option_default_id", id);
        startActivity(SelectOrgTypeActivity.class, bundle, requestCode);
    }


    public void toPushOrgHelp(String orgId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("params_org_id", orgId);
        startActivity(PushOrgHelpActivity.class, bundle, requestCode);
    }


    public void toOrgMember(String orgId) {
        Bundle bundle = new Bundle();
        bundle.putString("params_org_id", orgId);
        startActivity(OrgMemberActivity.class, bundle);
    }

    /**
     * The outcome of the member applications comes back through the request code.
     */
    public void toOrgMemberApplyFor(String orgId,int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("params_org_id", orgId);
        startActivity(OrgMemberApplyForActivity.class, bundle,requestCode);
    }

    public void toUsersHome(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("params_user_id", userId);
        startActivity(UsersHomeActivity.class, bundle);
    }

    /**
     * The model int is passed unchanged alongside the user id.
     */
    public void toUsersDynamic(String userId, int model) {
        Bundle bundle = new Bundle();
        bundle.putString("params_user_id", userId);
        bundle.putInt("params_option_int_model", model);
        startActivity(UserDynamicActivity.class, bundle);
    }


    /**
     * Carries both ids so the detail screen can load one help item inside one org.
     */
    public void toOrgHelpDetail(String orgId, String commId) {
        Bundle bundle = new Bundle();
        bundle.putString("params_org_id", orgId);
        bundle.putString("params_comment_id", commId);
        startActivity(OrgHelpDetailActivity.class, bundle);
    }

    public void toDynamicDetail(String commId) {
        Bundle bundle = new Bundle();
        bundle.putString("params_comment_id", commId);
        startActivity(DynamicDetailActivity.class, bundle);
    }


    /*[END]--------------------------圈子--------------------------*/




    /*[START]--------------------------聊天--------------------------*/

    public void toChat(String hxName, String nickname) {
        // A null, empty or whitespace-only chat name shows a failure toast and stops before any
        // login check or launch.
        if (StringUtils.isTrimEmpty(hxName)) {
            MToast.show(this.getMContext(), "操作失败！");
            return;
        }
        // Uses the chat library's login flag; if false, login opens with no target class.
        boolean isLogged = ChatClient.getInstance().isLoggedInBefore();
        if (!isLogged) {
            toLogin(null);
            return;
        }

        // The current user's id, nickname and avatar are read here and put into the bundle so
        // ChatActivity can show the sender's details.
        UserModel userModel = MUserData.getModel(this.getMContext());

        Bundle bundle = new Bundle();
        //聊天页标题
        bundle.putString("extra_chat_title", nickname);
        //传用户的id
        bundle.putString("extra_chat_user_id", userModel.getId());
        //传用户的昵称
        bundle.putString("extra_chat_user_nick", userModel.getNick());
        //传用户的头像
        bundle.putString("extra_chat_user_avatar", userModel.getHead_pic());

        // The peer name is lower-cased before use, so "Ab" and "ab" reach the same conversation.
        Intent intent = new IntentBuilder(context)
                .setTargetClass(ChatActivity.class)
                .setVisitorInfo(MessageHelper.createVisitorInfo())
                .setServiceIMNumber(hxName.toLowerCase())
                .setShowUserNick(true)//if display userName on bubble
                .setBundle(bundle)
                .build();
        // Plain start, so the chat opens without a result even when the Context is an Activity.
        context.startActivity(intent);

    }

    /*[END]--------------------------聊天--------------------------*/

    public void toSearchAddress(int requestCode) {
        // An empty bundle is passed so the search starts with no preset; the chosen address comes
        // back through the request code.
        Bundle bundle  = new Bundle();
        startActivity(SearchAddressActivity.class,bundle,requestCode);
    }


    /**
     * Opened for a result with the comment id under "params_comment_id".
     */
    public void toFind(String commentId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("params_comment_id", commentId);
        startActivity(FindActivity.class, bundle, requestCode);
    }

    public void toMyFriends() {
        startActivity(MyFriendsActivity.class, new Bundle());
    }

    public void toFindMe() {
        startActivity(FindMeActivity.class, new Bundle());
    }


    /**
     * The user id comes from MUserData at call time. There is no login check here, so a logged-out
     * user's id is passed as MUserData returns it.
     */
    public void toMyOrg() {
        Bundle bundle = new Bundle();
        //获取用户的id
        String id = MUserData.get(this.getMContext()).getMUserId();

        bundle.putString("params_user_id", id);
        startActivity(MyOrgActivity.class, bundle);
    }

    /**
     * Same pattern as toMyOrg: the current user id is put under "params_user_id".
     */
    public void toMyTch() {
        Bundle bundle = new Bundle();
        //获取用户的id
        String id = MUserData.get(this.getMContext()).getMUserId();

        bundle.putString("params_user_id", id);
        startActivity(MyTchActivity.class, bundle);
    }



    /**
     * Same pattern again, reading the id just before the launch.
     */
    public void toMyComment() {
        Bundle bundle = new Bundle();

        //获取用户的id
        String id = MUserData.get(this.getMContext()).getMUserId();

        bundle.putString("params_user_id", id);
        startActivity(MyCommentActivity.class, bundle);
    }

    public void toAllCategory() {
        startActivity(AllCategoryActivity.class, new Bundle());
    }

    public void toMakeFriends() {
        startActivity(MakeFriendsActivity.class, new Bundle());
    }

    public void toNewFriends() {
        startActivity(NewFriendsActivity.class, new Bundle());
    }

    public void toVipPay() {
        // An empty id means no VIP option is preselected.
        this.toVipPay("");
    }

    public void toVipPay(String id) {
        // The VIP id is put under an option key and the screen is opened without a result.
        Bundle bundle  = new Bundle();
        bundle.putString("params_option_vip_id", id);
        startActivity(VipActivity.class,bundle);
    }


    /**
     * These four keys are upper-case, unlike the rest of the file, so CashRechargeActivity must
     * read them with exactly this casing.
     */
    public void toCashRecharge(String id, String free,String info, String content) {
        Bundle bundle  = new Bundle();
        bundle.putString("PARAMS_CASH_ID", id);
        bundle.putString("PARAMS_OPTION_CASH_FREE", free);
        bundle.putString("PARAMS_OPTION_INFO", info);
        bundle.putString("PARAMS_OPTION_CONTENT", content);
        startActivity(CashRechargeActivity.class,bundle);
    }

    public void toSpecialOfferList() {
        startActivity(SpecialOfferListActivity.class, new Bundle());
    }

    public void toVipWelfare() {
        startActivity(VipWelfareActivity.class, new Bundle());
    }

    /**
     * The category id and hint type are both passed as strings.
     */
    public void toGoodsCategory(String categoryId,String hintType) {
        Bundle bundle  = new Bundle();
        bundle.putString("params_category_id", categoryId);
        bundle.putString("params_hint_type", hintType);
        startActivity(GoodsCategoryActivity.class,bundle);
    }

    public void toMessage() {
        startActivity(MessageActivity.class, new Bundle());
    }


    /**
     * Score and score record both pass the type under "params_int_type".
     */
    public void toScore(int type) {
        Bundle bundle  = new Bundle();
        bundle.putInt("params_int_type", type);
        startActivity(ScoreActivity.class,bundle);
    }

    public void toScoreRecord(int type) {
        Bundle bundle  = new Bundle();
        bundle.putInt("params_int_type", type);
        startActivity(ScoreRecordActivity.class,bundle);
    }

    public void toScoreInfo() {
        startActivity(ScoreInfoActivity.class, new Bundle());
    }

    /**
     * The type and the default id are both strings; the selection returns through the request
     * code.
     */
    public void toSelectPushFindType(String id, String type, int requestCode) {
        Bundle bundle  = new Bundle();
        bundle.putString("params_type", type);
        bundle.putString("params_option_default_id", id);
        startActivity(SelectPushFindTypeActivity.class,bundle,requestCode);
    }

    /**
     * Same default-id picker pattern, for the charge type.
     */
    public void toSelectFindChargeType(String id,int requestCode) {
        Bundle bundle  = new Bundle();
        bundle.putString("params_option_default_id", id);
        startActivity(SelectChargeTypeActivity.class,bundle,requestCode);
    }
}

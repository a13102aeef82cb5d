/*
 * Turns user actions into form requests against the API server, mostly on User/ actions: sign-up,
 * login, password reset, profile edits, and friend, notice and history queries. A method may first
 * run local checks. MParams collects values with the prompt to show when one is blank, MVerifyUtil
 * checks the phone format, and MToast shows the failure message; any failed check returns before a
 * request is built. Otherwise the method fills a fresh HashMap with server keys and hands
 * post(action, map) to requestSubscribe. With it go a GJsonConverter typed by a GResultModel
 * TypeToken and an MHttpSubscriber that wraps the context and the caller's callback. Results reach
 * callers only through that callback, and getAgreementUrl is the only method that returns a value.
 * Calls share nothing but the context passed to the GAPI constructor, and only getUserInfo depends
 * on earlier state: the logged-in flag in MUserData.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.common.ErrorMsgManager;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.GJsonConverter;
import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.ADImageModel;
import com.evvevia.bneco.net.model.AddInfoQuestionModel;
import com.evvevia.bneco.net.model.ApplyFriendsModel;
import com.evvevia.bneco.net.model.CheckPvValuesModel;
import com.evvevia.bneco.net.model.CheckVerifyCodeModel;
import com.evvevia.bneco.net.model.EmotionListModel;
import com.evvevia.bneco.net.model.FindUserListModel;
import com.evvevia.bneco.net.model.HistoryModel;
import com.evvevia.bneco.net.model.InterestedModel;
import com.evvevia.bneco.net.model.InviteCodeModel;
import com.evvevia.bneco.net.model.InviteModel;
import com.evvevia.bneco.net.model.JobOrIndustryListModel;
import com.evvevia.bneco.net.model.LevelCouponModel;
import com.evvevia.bneco.net.model.MessageModel;
import com.evvevia.bneco.net.model.MyFriendsModel;
import com.evvevia.bneco.net.model.MyRecommendModel;
import com.evvevia.bneco.net.model.MyTribeModel;
import com.evvevia.bneco.net.model.NoticeModel;
import com.evvevia.bneco.net.model.OrderNoticeModel;
import com.evvevia.bneco.net.model.PVRecordListModel;
import com.evvevia.bneco.net.model.RegionModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.UpdateRegionModel;
import com.evvevia.bneco.net.model.UploadImageModel;
import com.evvevia.bneco.net.model.UserLabelListModel;
import com.evvevia.bneco.net.model.UserLogListModel;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.net.model.UserQrCodeModel;
import com.evvevia.bneco.net.model.VerifyCodeModel;
import com.evvevia.mhttplib.MHttpResponseAble;
import com.evvevia.mhttplib.MHttpSubscriber;
import com.evvevia.mhttplib.MParams;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.evvevia.mutils.MVerifyUtil;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserAPI extends GAPI {
    public UserAPI(Context context) {
        super(context);
    }

    /**
     * Sends the fixed values item_id -1 and forward 1 to Index/testApi and takes no caller input.
     * The anonymous TypeToken subclass below captures the full generic type
     * GResultModel<StatusModel>, so Gson can parse the nested model despite type erasure; every
     * method in this class relies on the same pattern.
     */
    public void test(MHttpResponseAble<StatusModel> sub) {
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", -1);
        params.put("forward", 1);
        requestSubscribe(post("Index/testApi", params), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //1.获取验证码
    public void getVerifyCode(String phone, int type, MHttpResponseAble<VerifyCodeModel> sub) {
        // The phone is registered with MParams together with the message to show if it is blank.
        // When isShowNullHint reports true the method returns, and sub is never called, so a
        // screen waiting on the callback gets no answer.
        MParams params = new MParams(context);
        params.put(phone, "请输入手机号码");
        if(params.isShowNullHint()){
            return;
        }
        // The format check runs only after the blank check passes, so an empty phone never reaches
        // MVerifyUtil. A number that does not match ends with a toast and no request.
        if(!MVerifyUtil.isMobile(phone)){
            MToast.show(context,"请输入正确手机号码");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // type is forwarded unchanged, and this method attaches no meaning of its own to its
        // values.
        map.put("type", type);
        requestSubscribe(post("User/getcode", map), new GJsonConverter<VerifyCodeModel>(new TypeToken<GResultModel<VerifyCodeModel>>() {
        }), new MHttpSubscriber<VerifyCodeModel>(context, sub));
    }

    //2.注册
    public void register(String phone, String userPassword, String verifyCode,String openId,String regUserId,MHttpResponseAble<UserModel> sub){
        // Delegates with flag 0, so the plain User/register action is used and nick and head image
        // stay null. The openId argument lands in the upId position and is therefore sent under
        // the key code. The full overload's own openId parameter receives null, which matters only
        // when flag is 1.
        register(0,null,null,null,phone,userPassword,verifyCode,openId,regUserId,sub);
    }

    /**
     * 注册
     * @param flag
     * @param openId
     * @param nick
     * @param headImg
     * @param phone
     * @param userPassword
     * @param verifyCode
     * @param upId
     * @param regUserId
     * @param sub
     */
    public void register(int flag,String openId,String nick,String headImg,String phone, String userPassword, String verifyCode,String upId,String regUserId, MHttpResponseAble<UserModel> sub) {
        // Phone, password and verification code must all pass the blank check before the phone
        // format is tested.
        MParams params = new MParams(context);
        params.put(phone, "请输入手机号码");
        params.put(userPassword, "请输入密码");
        params.put(verifyCode, "请输入验证码");
        if(params.isShowNullHint()){
            return;
        }
        if(!MVerifyUtil.isMobile(phone)){
            MToast.show(context,"请输入正确手机号码");
            return;
        }
        // The verification code travels under confirm, upId under code and regUserId under
        // regist_id; these five base keys are sent for every flag value.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pwd", userPassword);
        map.put("confirm", verifyCode);
        map.put("code", upId);
        map.put("regist_id", regUserId);

        // The action is chosen by flag. Any value other than 1, such as 0, keeps User/register
        // with only the base keys. A flag of 1 switches to User/bandPhone and adds openid, name
        // and head_pic on top of the base keys.
        String action = "User/register";
        //微信注册
        if(flag == 1){
            action = "User/bandPhone";
            map.put("openid",openId);
            Log.i("","openId-->"+openId);
            map.put("name",nick);
            map.put("head_pic",headImg);
        }

        requestSubscribe(post(action, map), new GJsonConverter<UserModel>(new TypeToken<GResultModel<UserModel>>() {
        }), new MHttpSubscriber<UserModel>(context, sub));
    }

    /**
     * 手机密码登录
     * @param phone
     * @param userPassword
     * @param sub
     */
    public void login(String phone, String userPassword, String registModel,String province , MHttpResponseAble<UserModel> sub) {
        // Phone and password go through the same blank-then-format order as registration, with the
        // same early return and silent callback on failure.
        MParams params = new MParams(context);
        params.put(phone, "请输入手机号码");
        params.put(userPassword, "请输入密码");
        if(params.isShowNullHint()){
            return;
        }
        if(!MVerifyUtil.isMobile(phone)){
            MToast.show(context,"请输入正确手机号码");
            return;
        }

        // Province and registration id are optional. When MStringUtil.isEmpty reports one of them
        // empty, it is replaced with an empty string, so resident and regist_id are always put
        // with a string value.
        if(MStringUtil.isEmpty(province)){
            province = "";
        }
        if(MStringUtil.isEmpty(registModel)){
            registModel = "";
        }

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pwd", userPassword);
        map.put("resident", province);
        map.put("regist_id", registModel);
        requestSubscribe(post("User/login", map), new GJsonConverter<UserModel>(new TypeToken<GResultModel<UserModel>>() {
        }), new MHttpSubscriber<UserModel>(context, sub));
    }

    /**
     * 短信登录
     * @param phone
     * @param msg
     * @param sub
     */
    public void loginPhone(String phone,String msg,MHttpResponseAble<UserModel> sub){
        // Same check order as login, but the second field is the SMS code, sent to User/phoneLogin
        // under code. No province or registration id is included.
        MParams params = new MParams(context);
        params.put(phone, "请输入手机号码");
        params.put(msg, "请输入验证码");
        if(params.isShowNullHint()){
            return;
        }
        if(!MVerifyUtil.isMobile(phone)){
            MToast.show(context,"请输入正确手机号码");
            return;
        }
        Map<String, Object> params1 = new HashMap<>();
        params1.put("phone",phone);
        params1.put("code",msg);
        requestSubscribe(post("User/phoneLogin", params1), new GJsonConverter<UserModel>(new TypeToken<GResultModel<UserModel>>() {
        }), new MHttpSubscriber<UserModel>(context, sub));
    }

    //3.微信登录
    public void loginWeChat(String openId,MHttpResponseAble<UserModel> sub){
        // There is no local validation: openId is sent as given. resident is always an empty
        // string here, unlike login, where the caller may supply it.
        Map<String, Object> map = new HashMap<>();
        map.put("openid", openId);
        map.put("resident", "");
        requestSubscribe(post("User/wxRegist", map), new GJsonConverter<UserModel>(new TypeToken<GResultModel<UserModel>>() {
        }), new MHttpSubscriber<UserModel>(context, sub));
    }

    /**
     * 绑定微信
     * @param openId
     * @param sub
     */
    public void bindWeChat(String openId,MHttpResponseAble<UserModel> sub){
        // Posts the same openid and empty resident payload as loginWeChat, but to User/bandPhone,
        // the action register uses with flag 1. No phone, password or profile fields are added
        // here.
        Map<String, Object> map = new HashMap<>();
        map.put("openid", openId);
        map.put("resident", "");
        requestSubscribe(post("User/bandPhone", map), new GJsonConverter<UserModel>(new TypeToken<GResultModel<UserModel>>() {
        }), new MHttpSubscriber<UserModel>(context, sub));
    }

    //二维码登录
    public void loginForQR(String qrSign, MHttpResponseAble<UserQrCodeModel> sub) {
        Map<String, Object> map = new HashMap<>();
        // The QR value is sent under user_id, and the reply is parsed as UserQrCodeModel rather
        // than UserModel.
        map.put("user_id", qrSign);
        requestSubscribe(post("User/userQr", map), new GJsonConverter<UserQrCodeModel>(new TypeToken<GResultModel<UserQrCodeModel>>() {
        }), new MHttpSubscriber<UserQrCodeModel>(context, sub));
    }

    //5.验证已发送验证码
    public void checkVerifyCode(String phone, String verifyCode, MHttpResponseAble<CheckVerifyCodeModel> sub) {
        // Neither a blank check nor a format check is made, so blank values go to User/pwdvercode
        // as given, and any rejection arrives through sub.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", verifyCode);
        requestSubscribe(post("User/pwdvercode", map), new GJsonConverter<CheckVerifyCodeModel>(new TypeToken<GResultModel<CheckVerifyCodeModel>>() {
        }), new MHttpSubscriber<CheckVerifyCodeModel>(context, sub));
    }

    //6.设置密码
    public void savePwd(String phone, String Pwd, String rand, MHttpResponseAble<StatusModel> sub) {
        // Only phone and password are checked; rand is sent as given, whether empty or not.
        MParams params = new MParams(context);
        params.put(phone, "请输入手机号码");
        params.put(Pwd, "请输入密码");
        if(params.isShowNullHint()){
            return;
        }
        if(!MVerifyUtil.isMobile(phone)){
            MToast.show(context,"请输入正确手机号码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pwd", Pwd);
        map.put("rand", rand);
        requestSubscribe(post("User/savepwd", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //7.显示完善资料问题以及答案列表
    public void getAddInfoQuest(MHttpResponseAble<AddInfoQuestionModel> sub) {
        // An empty map is still created because post takes a parameter map. The same pattern
        // recurs in every list request that has no inputs.
        Map<String, Object> map = new HashMap<>();
        requestSubscribe(post("User/information", map), new GJsonConverter<AddInfoQuestionModel>(new TypeToken<GResultModel<AddInfoQuestionModel>>() {
        }), new MHttpSubscriber<AddInfoQuestionModel>(context, sub));
    }

    //8.完善资料保存
    public void saveAddInfoQuest(String sex, String age, String job, MHttpResponseAble<StatusModel> sub) {
        // sex, age and job must each be non-empty. They are sent exactly as the caller's strings,
        // with none of the boolean-to-number mapping that updateSex applies.
        MParams params = new MParams(context);
        params.put(sex, "请选择性别");
        params.put(age, "请选择年龄");
        params.put(job, "请选择职业");
        if(params.isShowNullHint()){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("sex", sex);
        map.put("age", age);
        map.put("job", job);
        requestSubscribe(post("User/saveInformation", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //>>>>>>>>>>>>>>>>>>>>>>>>>>>>>个人中心<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    //用户信息
    public void getUserInfo(String userId,int cancelTerm, final MHttpResponseAble<UserModel> sub){
        getUserInfo(userId,cancelTerm,true,sub);
    }

    /**
     *
     * @param userId
     * @param cancelTerm
     * @param isShow  false---不显示loading
     * @param sub
     */
    public void getUserInfo(String userId,int cancelTerm,boolean isShow, final MHttpResponseAble<UserModel> sub){
        // The whole request is skipped when MUserData reports no logged-in user. No toast is shown
        // and sub is never called in that case, so a skipped request looks the same as one still
        // pending.
        if(MUserData.get(context).isLogin()){
            MParams params = new MParams(context);
            // The blank-userId prompt comes from ErrorMsgManager rather than from a literal
            // string.
            params.put(userId, ErrorMsgManager.getRequestHint());
            if(params.isShowNullHint()){
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", userId);
            // cancelTerm is sent as type. isShow is forwarded as the third MHttpSubscriber
            // argument, and the three-argument overload always passes true.
            map.put("type", cancelTerm);
            requestSubscribe(post("User/getUserInfo", map), new GJsonConverter<UserModel>(new TypeToken<GResultModel<UserModel>>() {
            }), new MHttpSubscriber<UserModel>(context, sub,isShow));
        }

    }

    //头像
    public void uploadImageAvatar(String imgPath, MHttpResponseAble<UploadImageModel> sub) {
        // Delegates with type 1, so avatar uploads share uploadImage's path and file checks.
        uploadImage(1,imgPath,sub);
    }

    /**
     * 上传图片
     * @param type 上传头像图片 1
     * @param imgPath
     * @param sub
     */
    public void uploadImage(int type, String imgPath, MHttpResponseAble<UploadImageModel> sub) {
        // The path must be non-blank, and it must name a file that exists at call time; a missing
        // file produces a toast and no request.
        MParams params = new MParams(context);
        params.put(imgPath, ErrorMsgManager.getRequestHint());
        if(params.isShowNullHint()){
            return;
        }
        File file = new File(imgPath);
        if(!file.exists()){
            MToast.show(context,"文件不存在！");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The File object itself, not the path string, goes into the map under pic. It sits beside
        // the numbers type and debug, the latter a constant 0, so post receives a map that mixes a
        // file with numbers.
        map.put("pic", file);
        map.put("type", type);
        map.put("debug", 0);
        requestSubscribe(post("User/uploadImage", map), new GJsonConverter<UploadImageModel>(new TypeToken<GResultModel<UploadImageModel>>() {
        }), new MHttpSubscriber<UploadImageModel>(context, sub));
    }

    //昵称
    public void updateNickName(String nickName, MHttpResponseAble<StatusModel> sub) {
        // A blank nickname stops the call. Otherwise the value is sent under nick with no trimming
        // or length check.
        MParams params = new MParams(context);
        params.put(nickName, "请输入用户昵称！");
        if(params.isShowNullHint()){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("nick", nickName);
        requestSubscribe(post("User/setNick", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //性别
    public void updateSex(boolean boy, MHttpResponseAble<StatusModel> sub) {
        // Maps the boolean to a numeric code: true sends sex 1 and false sends sex 2. This method
        // cannot produce any other value.
        Map<String, Object> map = new HashMap<>();
        if (boy) {
            map.put("sex", 1);
        } else {
            map.put("sex", 2);
        }
        requestSubscribe(post("User/setSex", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //生日
    public void updateBirthday(String birthday, MHttpResponseAble<StatusModel> sub) {
        // The date string is forwarded under date in whatever format the caller built. No parsing
        // or format check happens here.
        MParams params = new MParams(context);
        params.put(birthday, "请选择日期！");
        if(params.isShowNullHint()){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("date", birthday);
        requestSubscribe(post("User/setBird", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //个性签名
    public void updateSign(String sign, MHttpResponseAble<StatusModel> sub) {
        // A blank signature stops the call, and the text is sent under the key name, not sign.
        MParams params = new MParams(context);
        params.put(sign, "请填写个性签名！");
        if(params.isShowNullHint()){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", sign);
        requestSubscribe(post("User/setSign", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //修改手机号码
    public void updatePhone(String phone, String msg, MHttpResponseAble<StatusModel> sub) {
        // The new phone and its SMS code are checked for blanks first, then the phone format. They
        // are sent as new_phone and sms_code.
        MParams params = new MParams(context);
        params.put(phone, "请输入手机号码！");
        params.put(msg, "请输入手机验证码！");
        if(params.isShowNullHint()){
            return;
        }
        if(!MVerifyUtil.isMobile(phone)){
            MToast.show(context,"请输入正确手机号码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("new_phone", phone);
        map.put("sms_code", msg);
        requestSubscribe(post("User/setPhone", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //修改密码
    public void updatePwd(String pwd, String newPwd, String rePwd, MHttpResponseAble<StatusModel> sub) {
        // All three passwords must be non-blank before the match test runs.
        MParams params = new MParams(context);
        params.put(pwd, "请输入原始密码！");
        params.put(newPwd, "请输入新密码！");
        params.put(rePwd, "请输入确认密码！");
        if(params.isShowNullHint()){
            return;
        }
        // newPwd and rePwd must match exactly, including case and spaces; for example "abc" and
        // "abc " differ, and a toast ends the call. Only old_pwd and new_pwd are sent, because the
        // confirmation is used only for this local comparison.
        if(!newPwd.equals(rePwd)){
            MToast.show(context,"密码不一致");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("old_pwd", pwd);
        map.put("new_pwd", newPwd);
        requestSubscribe(post("User/setPwd", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //个人信息----查看更多
    public void getUserInfoMore(String userId, MHttpResponseAble<UserModel> sub) {
        // Uses the same blank-userId check as getUserInfo, but with no login-state gate, a fixed
        // type of 2 and the User/getUserOther action.
        MParams params = new MParams(context);
        params.put(userId, ErrorMsgManager.getRequestHint());
        if(params.isShowNullHint()){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("type", 2);
        requestSubscribe(post("User/getUserOther", map), new GJsonConverter<UserModel>(new TypeToken<GResultModel<UserModel>>() {
        }), new MHttpSubscriber<UserModel>(context, sub));
    }

    //常驻地获取列表
    public void getRegion(int type, int id, String name, MHttpResponseAble<RegionModel> sub) {
        // For type 1 the id is replaced by an empty string whatever id holds. For any other type
        // the numeric id is sent, so type 2 with id 35 sends id 35. name goes into keywords with
        // no check.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        if (type == 1) {
            map.put("id", "");
        } else {
            map.put("id", id);
        }
        map.put("keywords", name);

        // The third MHttpSubscriber argument is false here, the same flag that getUserInfo exposes
        // as isShow. The job, industry, emotion and interest list requests below pass it too.
        requestSubscribe(post("User/region", map), new GJsonConverter<RegionModel>(new TypeToken<GResultModel<RegionModel>>() {
        }), new MHttpSubscriber<RegionModel>(context, sub,false));
    }

    //常驻地修改
    public void updateRegion(int areaId, MHttpResponseAble<UpdateRegionModel> sub) {
        // areaId is sent unchecked, and the reply is an UpdateRegionModel rather than a plain
        // status.
        Map<String, Object> map = new HashMap<>();
        map.put("area_id", areaId);
        requestSubscribe(post("User/saveRegion", map), new GJsonConverter<UpdateRegionModel>(new TypeToken<GResultModel<UpdateRegionModel>>() {
        }), new MHttpSubscriber<UpdateRegionModel>(context, sub));
    }

    //工作列表
    public void getJobList(MHttpResponseAble<JobOrIndustryListModel> sub) {
        Map<String, Object> map = new HashMap<>();
        requestSubscribe(post("User/jobList", map), new GJsonConverter<JobOrIndustryListModel>(new TypeToken<GResultModel<JobOrIndustryListModel>>() {
        }), new MHttpSubscriber<JobOrIndustryListModel>(context, sub,false));
    }

    //工作修改
    public void updateJob(int jobId, MHttpResponseAble<StatusModel> sub) {
        // A jobId of 0 or below puts an empty string into MParams, so the shared blank check
        // raises the prompt and returns. Positive ids skip the check entirely, and the request
        // goes out only if the check lets the call through.
        if(jobId <= 0){
            MParams params = new MParams(context);
            params.put("", "请选择职业！");
            if(params.isShowNullHint()){
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("job_id", jobId);
        requestSubscribe(post("User/saveJob", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //行业列表
    public void getIndustryList(MHttpResponseAble<JobOrIndustryListModel> sub) {
        Map<String, Object> map = new HashMap<>();
        requestSubscribe(post("User/industryList", map), new GJsonConverter<JobOrIndustryListModel>(new TypeToken<GResultModel<JobOrIndustryListModel>>() {
        }), new MHttpSubscriber<JobOrIndustryListModel>(context, sub,false));
    }

    //行业修改
    public void updateIndustry(int industryId, MHttpResponseAble<StatusModel> sub) {
        // Same guard as updateJob: an industryId of 0 or below goes through the empty-string check
        // with its own prompt, while positive ids are sent directly.
        if(industryId <= 0){
            MParams params = new MParams(context);
            params.put("", "请选择行业！");
            if(params.isShowNullHint()){
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("industry_id", industryId);
        requestSubscribe(post("User/saveIndustry", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //当前情感状态列表
    public void getEmotionList(MHttpResponseAble<EmotionListModel> sub) {
        Map<String, Object> map = new HashMap<>();
        requestSubscribe(post("User/emotionList", map), new GJsonConverter<EmotionListModel>(new TypeToken<GResultModel<EmotionListModel>>() {
        }), new MHttpSubscriber<EmotionListModel>(context, sub,false));
    }

    //情感修改
    public void updateEmotion(String emotionId, MHttpResponseAble<StatusModel> sub) {
        // Unlike the job and industry updates, the emotion id is a string and is sent without any
        // guard.
        Map<String, Object> map = new HashMap<>();
        map.put("emotion_id", emotionId);
        requestSubscribe(post("User/saveEmotion", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //个人信息---我感兴趣的列表
    public void getInterestedList(MHttpResponseAble<InterestedModel> sub) {
        Map<String, Object> map = new HashMap<>();
        requestSubscribe(post("User/interestedList", map), new GJsonConverter<InterestedModel>(new TypeToken<GResultModel<InterestedModel>>() {
        }), new MHttpSubscriber<InterestedModel>(context, sub,false));
    }

    //个人信息---我感兴趣的 修改
    public void updateInterestedList(int id, String name, MHttpResponseAble<StatusModel> sub) {
        // Only name is checked, and id is sent beside it as given. This method sends the same keys
        // whatever id holds.
        MParams params = new MParams(context);
        params.put(name, "请输入！");
        if(params.isShowNullHint()){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("id", id);
        requestSubscribe(post("User/saveInterested", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //标签个人用户个人设置标签列表
    public void getUserLabelList(MHttpResponseAble<UserLabelListModel> sub) {
        Map<String, Object> map = new HashMap<>();
        requestSubscribe(post("User/getUserLabelList", map), new GJsonConverter<UserLabelListModel>(new TypeToken<GResultModel<UserLabelListModel>>() {
        }), new MHttpSubscriber<UserLabelListModel>(context, sub));
    }

    //标签添加
    public void addUserLabel(String name, MHttpResponseAble<StatusModel> sub) {
        // A blank label name stops the call; otherwise the name alone is posted.
        MParams params = new MParams(context);
        params.put(name, "请输入标签名！");
        if(params.isShowNullHint()){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        requestSubscribe(post("User/addUserLabel", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //标签修改
    public void updateUserLabel(String labelId, MHttpResponseAble<StatusModel> sub) {
        // A blank label id stops the call; otherwise the id is sent under id.
        MParams params = new MParams(context);
        params.put(labelId, "请选择标签！");
        if(params.isShowNullHint()){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", labelId);
        requestSubscribe(post("User/saveLabelChioce", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //完善资料常驻地修改
    public void saveResident(int resident,int areaId, MHttpResponseAble<UpdateRegionModel> sub) {
        // resident is sent as city_id and areaId as area_id, both unchecked. As with updateRegion,
        // the reply is parsed as UpdateRegionModel.
        Map<String, Object> map = new HashMap<>();
        map.put("city_id", resident);
        map.put("area_id", areaId);
        requestSubscribe(post("User/saveResident", map), new GJsonConverter<UpdateRegionModel>(new TypeToken<GResultModel<UpdateRegionModel>>() {
        }), new MHttpSubscriber<UpdateRegionModel>(context, sub));
    }

    //用户注册协议
    public String getAgreementUrl() {
        // Builds a URL locally and makes no request. The getApiServer value is used as a prefix
        // with nothing inserted between, so it must already end with a separator for
        // index/agreement to form a valid path.
        String apiServer = getApiServer();
        String url = apiServer + "index/agreement";
        return url;
    }

    //我的推荐
    public void getMyRecommend(MHttpResponseAble<MyRecommendModel> sub) {
        Map<String, Object> map = new HashMap<>();
        requestSubscribe(post("User/myRecommend", map), new GJsonConverter<MyRecommendModel>(new TypeToken<GResultModel<MyRecommendModel>>() {
        }), new MHttpSubscriber<MyRecommendModel>(context, sub));
    }

    /**
     *  我的圈子
     * @param type 是否是累计消费： type = 1 的时候用 totalCost 否则 myTerm
     * @param sort
     * @param keyword
     * @param page
     * @param sub
     */
    public void getMyTribe(int type,int sort,String keyword,int page,MHttpResponseAble<MyTribeModel> sub) {
        // page, sort and keyword are put into the map without any check.
        Map<String, Object> map = new HashMap<>();
        map.put("page",page);
        map.put("sort",sort);
        map.put("keyword",keyword);
        // type only picks the endpoint: 1 gives User/totalCost, and any other value, such as 0 or
        // 2, gives User/myTerm. type itself is not sent.
        String action = type == 1 ? "totalCost" : "myTerm";
        requestSubscribe(post("User/"+action, map), new GJsonConverter<MyTribeModel>(new TypeToken<GResultModel<MyTribeModel>>() {
        }), new MHttpSubscriber<MyTribeModel>(context, sub));
    }

    /**
     * 用户查看过的商品的评分列表
     * @param CategoryId
     * @param sort
     * @param key
     * @param page
     * @param sub
     */
    public void getViewGoodsScore(String CategoryId,String sort,String key,int page,MHttpResponseAble<CheckPvValuesModel> sub){
        // The category, sort and keyword strings are sent unchecked as category_id, sort and
        // keyword, together with page.
        Map<String, Object> map = new HashMap<>();
        map.put("page",page);
        map.put("sort",sort);
        map.put("category_id",CategoryId);
        map.put("keyword",key);
        requestSubscribe(post("User/viewGoodsScore", map), new GJsonConverter<CheckPvValuesModel>(new TypeToken<GResultModel<CheckPvValuesModel>>() {
        }), new MHttpSubscriber<CheckPvValuesModel>(context, sub));
    }

    //清空足迹
    public void delHistory(int id,MHttpResponseAble<StatusModel> sub){
        // The id argument is sent under the key type, the same key that viewHistory uses for its
        // argument.
        Map<String, Object> map = new HashMap<>();
        map.put("type",id);
        requestSubscribe(post("User/delHistory", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //历史足迹
    public void viewHistory(int id,MHttpResponseAble<HistoryModel> sub) {
        Map<String, Object> map = new HashMap<>();
        map.put("type",id);
        requestSubscribe(post("User/viewHistory", map), new GJsonConverter<HistoryModel>(new TypeToken<GResultModel<HistoryModel>>() {
        }), new MHttpSubscriber<HistoryModel>(context, sub));
    }

    //邀请信息
    public void getInviteInfo(MHttpResponseAble<InviteModel> sub) {
        Map<String, Object> map = new HashMap<>();
        requestSubscribe(post("User/inviteInfo", map), new GJsonConverter<InviteModel>(new TypeToken<GResultModel<InviteModel>>() {
        }), new MHttpSubscriber<InviteModel>(context, sub));
    }

    //等级优惠卷列表
    public void getLevelCouponList(MHttpResponseAble<LevelCouponModel> sub) {
        Map<String, Object> map = new HashMap<>();
        requestSubscribe(post("User/levelCouponList", map), new GJsonConverter<LevelCouponModel>(new TypeToken<GResultModel<LevelCouponModel>>() {
        }), new MHttpSubscriber<LevelCouponModel>(context, sub));
    }

    //领取等级优惠券
    public void getLevelCoupon(String id,MHttpResponseAble<StatusModel> sub) {
        Map<String, Object> map = new HashMap<>();
        // The coupon id goes under coupon_id, and the reply is a plain StatusModel.
        map.put("coupon_id",id);
        requestSubscribe(post("User/getLevelCoupon", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    //修改用户邀请码
    public void saveCenterCode(String inviteNum,MHttpResponseAble<InviteCodeModel> sub) {
        // A blank invite code stops the call. Otherwise the code is sent under code, and the reply
        // is parsed as InviteCodeModel.
        MParams params = new MParams(context);
        params.put(inviteNum, "请输入邀请码！");
        if(params.isShowNullHint()){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("code",inviteNum);
        requestSubscribe(post("User/saveCenterCode", map), new GJsonConverter<InviteCodeModel>(new TypeToken<GResultModel<InviteCodeModel>>() {
        }), new MHttpSubscriber<InviteCodeModel>(context, sub));
    }

    /**
     * 意见反馈
     * @param type
     * @param suggest
     * @param topicImg
     * @param sub
     */
    public void advice(String type, String suggest, String topicImg, MHttpResponseAble<StatusModel> sub) {
        // Only the feedback text is required. type and topicImg are put into the map as given even
        // when null or empty, under type and img, with the text under content.
        MParams params = new MParams(context);
        params.put(suggest, "请输入反馈内容！");
        if(params.isShowNullHint()){
            return;
        }

        Map<String, Object> map = new HashMap<>();

        map.put("type",type);
        map.put("content",suggest);
        map.put("img",topicImg);

        requestSubscribe(post("User/suggest", map), new GJsonConverter<StatusModel>(new TypeToken<GResultModel<StatusModel>>() {
        }), new MHttpSubscriber<StatusModel>(context, sub));
    }

    /**
     * Posts an empty map to User/adImg and parses the reply as ADImageModel; there is no input or
     * check.
     */
    public void adImg(MHttpResponseAble<ADImageModel> sub) {
        Map<String, Object> map = new HashMap<>();
        requestSubscribe(post("User/adImg",map), new GJsonConverter<ADImageModel>(new TypeToken<GResultModel<ADImageModel>>() {
        }), new MHttpSubscriber<ADImageModel>(context, sub));
    }

    /**
     * Only page is sent, and it is not checked, so zero or negative values reach User/pvRecord as
     * they are.
     */
    public void pvRecord(int page, MHttpResponseAble<PVRecordListModel> sub) {
        Map<String, Object> map = new HashMap<>();
        map.put("page",page);
        requestSubscribe(post("User/pvRecord",map), new GJsonConverter<PVRecordListModel>(new TypeToken<GResultModel<PVRecordListModel>>() {
        }), new MHttpSubscriber<PVRecordListModel>(context, sub));
    }


    /**
     * searchKey goes under other_user_id and searchType under type. With no blank check, an empty
     * search still sends a request.
     */
    public void searchUserInfo(String searchType,String searchKey,MHttpResponseAble<UserModel> sub){
        Map<String, Object> map = new HashMap<>();
        map.put("other_user_id",searchKey);
        map.put("type",searchType);
        requestSubscribe(post("User/searchUserInfo",map), new GJsonConverter<UserModel>(new TypeToken<GResultModel<UserModel>>() {
        }), new MHttpSubscriber<UserModel>(context, sub));

    }

    /**
     * The callback is a raw MHttpResponseAble and the TypeToken names the raw GResultModel, so the
     * parsed result is not tied to any model class. The capacity argument only presizes the map
     * for its two keys.
     */
    public void addFriends(String friend_id,String content, MHttpResponseAble sub){
        Map<String, Object> map = new HashMap(2);
        map.put("friend_id",friend_id);
        map.put("content",content);
        requestSubscribe(post("User/addFriends",map), new GJsonConverter<>(new TypeToken<GResultModel>() {
        }), new MHttpSubscriber<>(context, sub));
    }

    /**
     * Takes no inputs; the capacity argument only presizes the empty map.
     */
    public void getUserFriendList(MHttpResponseAble<MyFriendsModel> sub){
        Map<String, Object> map = new HashMap(1);
        requestSubscribe(post("User/getUserFriendList",map), new GJsonConverter<MyFriendsModel>(new TypeToken<GResultModel<MyFriendsModel>>() {
        }), new MHttpSubscriber<MyFriendsModel>(context, sub));
    }

    public void getFriendApplyList(MHttpResponseAble<ApplyFriendsModel> sub){
        Map<String, Object> map = new HashMap(1);
        requestSubscribe(post("User/getFriendApplyList",map), new GJsonConverter<ApplyFriendsModel>(new TypeToken<GResultModel<ApplyFriendsModel>>() {
        }), new MHttpSubscriber<ApplyFriendsModel>(context, sub));
    }

    /**
     * Like addFriends, this uses the raw GResultModel type. The request id is sent under id
     * without any check.
     */
    public void agreedToFriend(String id, MHttpResponseAble sub){
        Map<String, Object> map = new HashMap(1);
        map.put("id",id);
        requestSubscribe(post("User/agreedToFriend",map), new GJsonConverter<>(new TypeToken<GResultModel>() {
        }), new MHttpSubscriber<>(context, sub));
    }

    /**
     * Posts an empty map to User/noticeIndex and parses the reply as MessageModel.
     */
    public void getMessage(MHttpResponseAble<MessageModel> sub){
        Map<String, Object> map = new HashMap(1);
        requestSubscribe(post("User/noticeIndex",map), new GJsonConverter<MessageModel>(new TypeToken<GResultModel<MessageModel>>() {
        }), new MHttpSubscriber<MessageModel>(context, sub));
    }

    /**
     * type is always the string "0", not a number, so page is the only value that varies between
     * calls.
     */
    public void getOrderNoticeList(int page, MHttpResponseAble<OrderNoticeModel> sub){
        Map<String, Object> map = new HashMap(2);
        map.put("page",page);
        map.put("type","0");
        requestSubscribe(post("User/orderNoticeList",map), new GJsonConverter<OrderNoticeModel>(new TypeToken<GResultModel<OrderNoticeModel>>() {
        }), new MHttpSubscriber<OrderNoticeModel>(context, sub));
    }

    /**
     * Mirrors getOrderNoticeList with the User/noticeList action and NoticeModel, again with type
     * fixed to "0".
     */
    public void getNoticeList(int page, MHttpResponseAble<NoticeModel> sub){
        Map<String, Object> map = new HashMap(2);
        map.put("page",page);
        map.put("type","0");
        requestSubscribe(post("User/noticeList",map), new GJsonConverter<NoticeModel>(new TypeToken<GResultModel<NoticeModel>>() {
        }), new MHttpSubscriber<NoticeModel>(context, sub));
    }

    /**
     * noticeId is sent under the key type, not under an id key. The reply uses the raw
     * GResultModel type, as in addFriends.
     */
    public void readNotice(int noticeId, MHttpResponseAble sub){
        Map<String, Object> map = new HashMap(1);
        map.put("type",noticeId);
        requestSubscribe(post("User/readNotice",map), new GJsonConverter<>(new TypeToken<GResultModel>() {
        }), new MHttpSubscriber<>(context, sub));
    }

    /**
     * logType is sent as log_type beside page, and neither is checked.
     */
    public void userLogList(int logType, int page, MHttpResponseAble<UserLogListModel> sub){
        Map<String, Object> map = new HashMap(2);
        map.put("page",page);
        map.put("log_type",logType);
        requestSubscribe(post("User/userLogList",map), new GJsonConverter<UserLogListModel>(new TypeToken<GResultModel<UserLogListModel>>() {
        }), new MHttpSubscriber<UserLogListModel>(context, sub));
    }

    /**
     * sex is sent as the caller's string, unlike updateSex, which turns a boolean into 1 or 2.
     */
    public void findUserList(String sex, int page, MHttpResponseAble<FindUserListModel> sub){
        Map<String, Object> map = new HashMap(2);
        map.put("page",page);
        map.put("sex",sex);
        requestSubscribe(post("User/findUserList",map), new GJsonConverter<FindUserListModel>(new TypeToken<GResultModel<FindUserListModel>>() {
        }), new MHttpSubscriber<FindUserListModel>(context, sub));
    }
}

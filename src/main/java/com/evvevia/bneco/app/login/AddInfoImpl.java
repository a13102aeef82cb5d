/*
 * Loads the question list from the server, keeps it for the screen's lifetime, and turns the
 * user's selections into comma-separated id strings. onCreate must fill list before
 * canClickConfirm runs. This holds because the selection listeners only exist after the view
 * receives that same list. saveInfoData sends the answers for the questions keyed sex, age and
 * job. On success it opens the main screen and closes this activity.
 */
package com.evvevia.bneco.app.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.AddInfoQuestionModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;

import java.util.List;

public class AddInfoImpl extends BasePresenter<AddInfoView> implements AddInfoPresenter {

    private Navigator navigator;
    private UserAPI userAPI;

    // 评估问题
    private List<AddInfoQuestionModel.ListBeanX> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        navigator = new Navigator(getMContext());

        userAPI= new UserAPI(getMContext());
        userAPI.getAddInfoQuest(new MHttpResponseImpl<AddInfoQuestionModel>() {
            @Override
            public void onSuccessResult(int statusCode, AddInfoQuestionModel addInfoQuestionModel) {

                // Stored before the view is filled, so every later selection callback sees a
                // non-null list.
                list = addInfoQuestionModel.getList();
                getView().setNestListViewData(addInfoQuestionModel.getList());

            }
        });
    }


    @Override
    public void saveInfoData() {

        String sex = getSelectId("sex");
        String age = getSelectId("age");
        String job = getSelectId("job");
        // A key with no matching question or no selection is sent as an empty string.
        userAPI.saveAddInfoQuest(sex, age, job, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                navigator.toMain();
                ((Activity)getMContext()).finish();


            }
        });

    }


    @Override
    public void canClickConfirm(Button button) {

        boolean b = hasAllQuestItemSelect();
        button.setEnabled(b);

    }

    // 是否都回答了问题
    private boolean hasAllQuestItemSelect(){

        // A question whose value repeats an earlier one is checked through that earlier question
        // only, since getSelectId stops at the first match.
        for (AddInfoQuestionModel.ListBeanX item : list){

            String str = getSelectId(item.getValue());

            if(MStringUtil.isEmpty(str)){
                return false;
            }

        }

        return true;

    }



    // 返回指定问题中已选项的id，以逗号分隔
    private String getSelectId(String value){

        // Returns empty before the questions load or for a null key, which hasAllQuestItemSelect
        // treats as unanswered.
        if(list == null || value == null){
            return "";
        }

        StringBuilder idSb = new StringBuilder();

        out:
        for (AddInfoQuestionModel.ListBeanX item : list){

            if( value.equals(item.getValue())){
                for (AddInfoQuestionModel.ListBeanX.ListBean idItem : item.getList()){

                    if(idItem.isSelect()){
                        idSb.append(idItem.getId() ).append(",") ;

                    }

                }

                break  out;

            }

        }

        if(idSb.length() > 0){
            // Drops the trailing comma: selected ids 3 and 7 build "3,7," and return "3,7". With
            // nothing selected the builder stays empty and "" is returned.
            idSb.deleteCharAt(idSb.length()-1);
        }

        return idSb.toString();

    }


}

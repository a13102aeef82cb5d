/*
 * Shows a dialog with one text field for a friend-request message, inflated into the MDialog
 * content area; getContent returns what was typed.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.dialog.MDialog;
import com.evvevia.mutils.MResourseUtil;

public class AddFriendsDialog extends MDialog {

    private  EditText edtContent;

    public AddFriendsDialog(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_friends, getMContentView(),true);
        edtContent = view.findViewById(R.id.edtContent);
        setTitleText("好友请求");
        setConfirmText("发送");
        setConfirmTextColor(MResourseUtil.getColor(context,R.color.theme));
    }

    public String getContent(){
        // Whitespace is trimmed, so a field holding only spaces yields an empty string.
        return edtContent.getText().toString().trim();
    }


}

/*
 * Shows a dialog with one text field for a custom label, under the inherited title and confirm
 * button; getLabel reads the entry back.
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

/**
 * 添加自定义标签
 * */
public class AddUserLabelDialog extends MDialog {

    private EditText edtContent;

    public AddUserLabelDialog(@NonNull Context context) {
        super(context);
        // With attachToRoot true, inflate returns the content view itself, and its findViewById
        // still reaches the field inside the new layout.
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_add_user_label, getMContentView(),true);
        edtContent=view.findViewById(R.id.edtContent);
        setTitleText("自定义标签添加");
        setConfirmTextColor(MResourseUtil.getColor(context,R.color.theme));
    }

    public String getLabel() {
        return edtContent.getText().toString().trim();
    }
}

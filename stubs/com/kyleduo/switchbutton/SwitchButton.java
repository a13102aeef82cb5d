// Replaces com.kyleduo.switchbutton.SwitchButton (kyleduo/SwitchButton): a small replacement written from the app's calls.
// A checkable on/off switch; setChecked and OnCheckedChangeListener come from CompoundButton.
package com.kyleduo.switchbutton;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the Hyphenate customer-service UI kit (com.hyphenate.helpdesk.easeui.util.IntentBuilder): builds the
// Intent that opens a chat screen. The kit's own chat screen is the app's ChatActivity here; it reads the extras
// named below, plus every entry of the Bundle given to setBundle (copied into the Intent's extras as they are).
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.helpdesk.model.VisitorInfo;

public class IntentBuilder {

    /** String: chat name of the service / user to chat with. */
    public static final String EXTRA_SERVICE_IM_NUMBER = "extra_service_im_number";
    /** boolean: whether to show the sender's nick on the message bubbles. */
    public static final String EXTRA_SHOW_USER_NICK = "extra_show_user_nick";
    /** Serializable VisitorInfo: who the visitor is. */
    public static final String EXTRA_VISITOR_INFO = "extra_visitor_info";
    /** The chat screen opened when no target class is set. */
    public static final String DEFAULT_TARGET_CLASS_NAME = "com.evvevia.bneco.app.common.chat.ui.ChatActivity";

    private final Context context;
    private Class<?> targetClass;
    private String serviceIMNumber;
    private VisitorInfo visitorInfo;
    private boolean showUserNick;
    private Bundle bundle;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public IntentBuilder setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent();
        if (targetClass != null) {
            intent.setClass(context, targetClass);
        } else {
            intent.setClassName(context, DEFAULT_TARGET_CLASS_NAME);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        intent.putExtra(EXTRA_SHOW_USER_NICK, showUserNick);
        if (visitorInfo != null) {
            intent.putExtra(EXTRA_VISITOR_INFO, visitorInfo);
        }
        return intent;
    }
}

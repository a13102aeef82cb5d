/*
 * Keeps the user profile as one JSON string in preferences; save writes it with Gson, and getModel
 * reads it back into a UserModel. logout overwrites the string with an empty one, so later reads
 * yield a fresh default UserModel. get wraps getModel and returns a not-logged-in fallback object
 * when it is given null.
 */
package com.evvevia.bneco.common.data.user;

import android.content.Context;
import android.support.annotation.NonNull;

import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.mutils.MPreferencesUtil;
import com.google.gson.Gson;

public class MUserData {
    private final static String KEY_USER_DATA = "key_user_data";

    private MUserData() {
    }

    public static IUserData get(Context context) {
        IUserData iUserData = getModel(context);
        return checkValidUserData(iUserData);
    }

    @NonNull
    public static UserModel getModel(Context context) {
        // A null context skips the read and yields a default UserModel.
        UserModel userModel = null;
        if (context != null) {
            Gson gson = new Gson();
            String json = MPreferencesUtil.getInstance(context).getValue(KEY_USER_DATA, "");
            // Gson returns null for the empty string left by logout or by a profile that was never
            // saved, and the next check replaces that null with a new UserModel.
            userModel = gson.fromJson(json, UserModel.class);
        }
        if (userModel == null) {
            userModel = new UserModel();
        }
        return userModel;
    }

    public static void save(Context context, IUserData iUserData) {
        if (context == null || iUserData == null) {
            return;
        }

        Gson gson = new Gson();
        // Gson serializes the fields of the object's runtime class, not just what the interface
        // getters expose.
        MPreferencesUtil.getInstance(context).setValue(KEY_USER_DATA, gson.toJson(iUserData));
    }

    public static void logout(Context context) {
        if (context == null) {
            return;
        }

        MPreferencesUtil.getInstance(context).setValue(KEY_USER_DATA, "");
    }

    private static IUserData checkValidUserData(IUserData iUserData) {
        if (iUserData == null) {
            // Fallback profile that is not logged in, has empty strings and reports level 1, so
            // callers get an object rather than null.
            return new IUserData() {
                @Override
                public boolean isLogin() {
                    return false;
                }

                @Override
                public String getMAvatar() {
                    return "";
                }

                @Override
                public String getMMobile() {
                    return "";
                }

                @Override
                public String getMUserId() {
                    return "";
                }

                @Override
                public String getMUserName() {
                    return "";
                }

                @Override
                public String getMUserToken() {
                    return "";
                }

                @Override
                public String getMSign() {
                    return "";
                }

                @Override
                public int getMLevel() {
                    return 1;
                }
            };
        }

        return iUserData;
    }
}

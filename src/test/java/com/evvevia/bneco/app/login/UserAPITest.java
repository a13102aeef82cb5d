package com.evvevia.bneco.app.login;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evvevia.bneco.AccountTest;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

public class UserAPITest extends AccountTest {

    private static Object apiLogin(String phone, String pwd) {
        AtomicReference<Object> answer = new AtomicReference<>();
        new UserAPI(RuntimeEnvironment.getApplication()).login(phone, pwd, null, null, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel model) {
                answer.set(model);
            }

            @Override
            public void onFailure(Context context, int statusCode, Object msg) {
                answer.set(statusCode + " " + msg);
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void registeredUserLogsInOnlyWithItsPassword() {
        String phone = newPhone();
        UserModel registered = register(phone, "abc123");
        assertEquals(phone, registered.getPhone());

        UserModel user = (UserModel) apiLogin(phone, "abc123");
        assertEquals(registered.getId(), user.getId());
        assertEquals("0 密码错误", apiLogin(phone, "abc124"));
        assertEquals("0 该手机号未注册", apiLogin(newPhone(), "abc123"));
    }
}

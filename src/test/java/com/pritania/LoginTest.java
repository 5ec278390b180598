/*
 * Checks the login screen under Robolectric: tapping login with no phone must toast the refusal
 * and leave the user signed out on the screen, while an unseen phone signs up.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritania.cache.user.SpUser;
import com.pritania.core.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

    @Test
    public void anEmptyPhoneIsRefusedAndANewPhoneSignsUp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(SpUser.checkLogin());
        assertFalse(login.isFinishing());

        signIn("13900000009");
        assertTrue(SpUser.checkLogin());
        // The token saved locally must equal the one the server holds for that phone.
        assertEquals(server.user("13900000009").token, SpUser.getUserInfo().getToken());
    }
}

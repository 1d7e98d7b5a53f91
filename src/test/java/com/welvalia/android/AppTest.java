package com.welvalia.android;

import com.welvalia.android.framework.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.SignInApi;
import standin.StandInServer;

/**
 * Base of the app's tests: one stand-in server for the whole run (the setting "welvalia.server"
 * points at it before any app class reads it), its store seeded afresh and the user signed out
 * before each test, and a driver for the real screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;
    protected AppDriver app;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("welvalia.server", "http://localhost:" + server.port() + "/");
        }
    }

    @Before
    public void resetApp() {
        server.reset();
        UserManager.getInstance().exitLogin();
        app = new AppDriver();
    }

    @After
    public void closeApp() {
        app.close();
    }

    /** Signs a seeded user in as the sign-in flow leaves them: a token from the server and the profile stored. */
    protected Map<String, Object> signIn(String phone) {
        Map<String, Object> user = server.store().find("users", "userPhone", phone);
        Map<String, Object> p = SignInApi.profile(user);
        String id = (String) p.get("id");
        UserManager.getInstance().loginSuccess(server.tokenFor(id), id, (String) p.get("parentId"), (String) p.get("activityId"),
                (String) p.get("customerUserId"), (String) p.get("headImg"), (String) p.get("shopName"), (String) p.get("shopAddress"),
                (String) p.get("realName"), (String) p.get("userPhone"), (String) p.get("clerkNo"), (String) p.get("clerkNoPrefix"),
                SignInApi.number(user.get("init")), (String) p.get("sex"), (int) p.get("isClerk"), id);
        return user;
    }
}

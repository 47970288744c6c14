package com.briroto.snacks;

import android.os.Looper;

import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.net.ApiService;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.request.RegisterRequest;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.net.response.SuccessResponse;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;

/**
 * Runs the app under Robolectric against the shop server stand-in, started once on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("snacks.api.url", "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /** Registers a new account on the server and saves its login as LoginActivity does. */
    protected static LoginResponse loggedIn(String mobile) {
        ApiService api = HttpMethods.getInstance().getmApiService();
        RegisterRequest request = new RegisterRequest();
        request.setType("reg");
        request.setMobile(mobile);
        api.sendMessage(request).map(new HttpResultFunc<SuccessResponse>()).toBlocking().first();
        request.setVerify_code(server.lastCode(mobile));
        request.setPassword("secret1");
        LoginResponse login = api.register(request).map(new HttpResultFunc<LoginResponse>()).toBlocking().first();
        SaveDataHepler.getInstance().setObject("login", login);
        return login;
    }

    /** Lets the main looper run, and the calls to the server end, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}

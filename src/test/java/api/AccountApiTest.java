package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import activation.ActivationCode;
import app.account.AccountStore;
import app.license.LicenseInfo;
import app.license.TokenResponse;
import callback.ApiCallback;
import callback.ErrorInfo;
import localserver.LocalServer;
import model.CheckResponse;
import model.UserDetailResponse;
import response.ApiResponse;

/** The account calls against the local stand-in of the sign-in and licence servers. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("sunflower.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("sunflower.server");
        server.stop();
    }

    /** Runs the main looper until done holds (5 s at most). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(5_000_000);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** The reply of an AccountApi call, once its callback has finished. */
    @SuppressWarnings("unchecked")
    public static <T> T reply(Consumer<ApiCallback<T>> call) {
        Object[] out = new Object[1];
        AtomicBoolean finished = new AtomicBoolean();
        call.accept(new ApiCallback<T>() {
            @Override
            public void onSuccess(T response) {
                out[0] = response;
            }

            @Override
            public void onError(ErrorInfo error) {
                fail(error.message);
            }

            @Override
            public void onFinish() {
                finished.set(true);
            }
        });
        await(finished::get);
        return (T) out[0];
    }

    /** Registers and logs in, keeping the tokens as the login screen does. */
    public static void signIn(String email, String password, String name) {
        ApiResponse registered = reply(cb -> AccountApi.register(email, password, name, cb));
        TokenResponse token = reply(cb -> AccountApi.login(email, password, cb));
        AccountStore.setAuthToken(token.accessToken);
        AccountStore.setRefreshToken(token.refreshToken);
        AccountStore.setEmail(email);
        AccountStore.saveUser();
    }

    @Test
    public void accountIsRegisteredSignedInEditedAndSignedOut() throws Exception {
        ApiResponse first = reply(cb -> AccountApi.register("ann@example.org", "secret1", "Ann", cb));
        ApiResponse again = reply(cb -> AccountApi.register("ann@example.org", "other12", "Bob", cb));
        TokenResponse wrong = reply(cb -> AccountApi.login("ann@example.org", "wrong12", cb));
        assertEquals(100, first.code);
        assertEquals(101, again.code);
        assertNull(wrong.accessToken);

        signIn("ann@example.org", "secret1", "Ann");
        assertTrue(AccountStore.getInstance().isLoggedIn());
        ApiResponse renamed = reply(cb -> AccountApi.updateNickname("Annie", cb));
        ApiResponse avatar = reply(cb -> AccountApi.uploadAvatar("iVBORw0KGgo=", cb));
        assertTrue(renamed.isSuccess() && avatar.isSuccess());
        AccountStore.applyUserInfo(reply(AccountApi::fetchUserInfo));
        assertEquals("Annie", AccountStore.getNickname());
        try (InputStream in = new URL(AccountStore.getCurrentUser().avatar).openStream()) {
            assertEquals(8, in.readAllBytes().length);
        }

        reply(AccountApi::logout);
        UserDetailResponse gone = reply(AccountApi::fetchUserInfo);
        assertEquals(401, gone.code);
    }

    @Test
    public void licenceServerRefusesEveryCodeAndCheck() throws Exception {
        signIn("ann@example.org", "secret1", "Ann");
        ApiResponse activation = reply(cb -> AccountApi.activate("ABCD-1234", cb));
        CheckResponse check = reply(AccountApi::checkActive);
        assertFalse(activation.isSuccess());
        assertEquals("activation code refused", ApiErrors.getErrorMessage(activation));
        assertTrue(check.isDeactivated());

        LicenseInfo licence = AccountApi.getLicenseInfo();
        assertNotNull(licence.checkInfo);
        assertFalse(licence.isLicenseValid());
        assertFalse(AccountApi.checkAuth().isSuccess());
        assertFalse(AccountApi.verifyActivationCode(new ActivationCode()).isValid());
    }
}

package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.PrefsHelper;
import model.CheckInfo;
import model.UserDetailResponse;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {

    /** A licence answer expiring ms from now. */
    private static CheckInfo licence(long ms, int score) {
        CheckInfo info = new CheckInfo();
        info.key = "key";
        info.stepKey = "step";
        info.expire_in = (System.currentTimeMillis() + ms) / 1000;
        info.active_order = 7;
        info.score = score;
        return info;
    }

    @Test
    public void expiryComesFromTheLicenceAnswer() {
        AccountStore.applyAuthResponse(licence(10 * 60_000, 0));
        assertFalse(AccountStore.isExpired() || AccountStore.expiresSoon() || AccountStore.isExpireDateInvalid());
        AccountStore.applyAuthResponse(licence(30_000, 0));
        assertTrue(AccountStore.expiresSoon());
        assertFalse(AccountStore.isExpired());
        AccountStore.applyAuthResponse(licence(-60_000, 0));
        assertTrue(AccountStore.isExpired());
        AccountStore.getCurrentUser().expireDate = "tomorrow";
        assertTrue(AccountStore.isExpireDateInvalid());
    }

    @Test
    public void activationKeepsKeysAndLevelAcrossARestart() {
        AccountStore.applyAuthResponse(licence(3_600_000, 150));
        assertEquals(2, AccountStore.getCurrentUser().level);
        AccountStore.applyAuthResponse(licence(3_600_000, 3200));
        AccountStore.init(RuntimeEnvironment.getApplication());
        UserInfo user = AccountStore.getCurrentUser();
        assertTrue(user.activated);
        assertEquals("key", user.authKey);
        assertEquals("step", user.stepKey);
        assertEquals("7", user.activeOrder);
        assertEquals(0, user.level);
    }

    @Test
    public void profileWithAMessageIsSkippedAndTheScoreOnlyRises() {
        AccountStore.getCurrentUser().level = 4;
        UserDetailResponse profile = new UserDetailResponse();
        profile.name = "Ann";
        profile.score = 3300;
        AccountStore.applyUserInfo(profile);
        profile.name = "Bob";
        profile.msgInfo = "not signed in";
        AccountStore.applyUserInfo(profile);
        assertEquals("Ann", AccountStore.getNickname());
        assertEquals(3300, AccountStore.getCurrentUser().getScore());
        assertEquals(4, AccountStore.getCurrentUser().level);
    }

    @Test
    public void weeklyRecheckDropsAStaleActivation() {
        AccountStore.applyAuthResponse(licence(3_600_000, 0));
        PrefsHelper.put("sp_active_check_time_key", System.currentTimeMillis() - 3_600_000L);
        assertFalse(AccountStore.needsActivationCheck());
        assertTrue(AccountStore.isActivated());
        PrefsHelper.put("sp_active_check_time_key", System.currentTimeMillis() - 8 * 24 * 3_600_000L);
        assertTrue(AccountStore.needsActivationCheck());
        assertFalse(AccountStore.isActivated());
        assertEquals("", AccountStore.getAuthKey());
    }
}

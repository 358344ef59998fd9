/*
 * A set of boolean switches, each persisted under the short key in its @PrefKey rather than its
 * field name, e.g. weChatImg under "wImg". Three helpers report whether any switch in a group is
 * on.
 */
package app.common;

import app.persistence.Persisted;
import app.persistence.PrefKey;
import me.app.skip.model.BaseModel;

public class ShareConfig extends BaseModel {
    @Persisted
    @PrefKey("wImg")
    public boolean weChatImg;

    @Persisted
    @PrefKey("wVideo")
    public boolean weChatVideo;

    @Persisted
    @PrefKey("wMediaOrg")
    public boolean weChatMediaOrg;

    @Persisted
    @PrefKey("weChatStt")
    public boolean weChatStt;

    @Persisted
    @PrefKey("weChatExp")
    public boolean weChatExp;

    @Persisted
    @PrefKey("weChatMsg")
    public boolean weChatMsg;


    @Persisted
    @PrefKey("qImg")
    public boolean qqImg;

    @Persisted
    @PrefKey("qVideo")
    public boolean qqVideo;

    @Persisted
    @PrefKey("qMediaOrg")
    public boolean qqMediaOrg;

    @Persisted
    @PrefKey("ym")
    public boolean ym;

    @Persisted
    @PrefKey("twt")
    public boolean twt4tr;

    @Persisted
    @PrefKey("yt")
    public boolean yt;

    @Persisted
    @PrefKey("sc")
    public boolean smsCode;

    @Persisted
    @PrefKey("dLives")
    public boolean dLiveSlide;

    @Persisted
    @PrefKey("dVs")
    public boolean dSlide;

    @Persisted
    @PrefKey("dBuys")
    public boolean dBuySlide;

    @Persisted
    @PrefKey("kBuys")
    public boolean kBuySlide;

    @Persisted
    @PrefKey("kLives")
    public boolean kLiveSlide;

    @Persisted
    @PrefKey("kVs")
    public boolean kSlide;

    @Persisted
    @PrefKey("dUp")
    public boolean dUp;

    @Persisted
    @PrefKey("adDlg")
    public boolean adDialog;

    /**
     * Explicit false matches the boolean default, so isCover starts off like every other field
     * here.
     */
    @Persisted
    @PrefKey("isCover")
    public boolean isCover = false;

	/**
	 * True if any of the six weChat fields is set; with only weChatExp on it returns true.
	 */
	public boolean anyWeChatShare() {
		return weChatImg || weChatVideo || weChatMediaOrg || weChatStt || weChatMsg || weChatExp;
	}

    /**
     * dUp is not part of this group; only the three d-prefixed slide flags count.
     */
    public boolean anyDSlide() {
        return dSlide || dBuySlide || dLiveSlide;
    }

    /**
     * Same test for the three k-prefixed slide flags.
     */
    public boolean anyKSlide() {
        return kSlide || kBuySlide || kLiveSlide;
    }
}

package app.ui.referral;

import java.util.Map;

/** The figures getMyPromoterStats answers with. */
public final class ReferralStats {
    public long referralCount;
    public long activeCount;
    public long totalEarned;
    public long availableBalance;
    public boolean alreadyClaimed;
    public String requestStatus;
    public boolean requested;

    public static ReferralStats from(Map<String, Object> data) {
        ReferralStats stats = new ReferralStats();
        stats.referralCount = number(data.get("referralCount"));
        stats.activeCount = number(data.get("activeCount"));
        stats.totalEarned = number(data.get("totalEarned"));
        stats.availableBalance = number(data.get("availableBalance"));
        // Only a Boolean true counts. A missing value, or the string "true", reads as false.
        stats.alreadyClaimed = Boolean.TRUE.equals(data.get("alreadyClaimed"));
        // A non-string value makes this cast throw ClassCastException.
        stats.requestStatus = (String) data.get("requestStatus");
        // requested follows requestStatus: any status at all means a request exists.
        stats.requested = stats.requestStatus != null;
        return stats;
    }

    static long number(Object value) {
        // Any Number is cut to a whole long, e.g. 2.9 gives 2. A missing or non-numeric value
        // reads as 0.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}

package app.ui.referral;

/** One referred store: its name, when it joined, its commission and its status (1 pending, 2 active, 3 paid). */
public final class ReferralEntry {
    public String name;
    public String subtitle;
    public long amount;
    /**
     * Set by TaskCompleteListener; 0 when the stored status is missing or is none of the three.
     */
    public int status;
}

package app.ui.referral;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/** The user's referrals, read from users/{uid}/referrals, for the screen's list; none when they could not be read. */
public final class TaskCompleteListener implements OnCompleteListener<QuerySnapshot> {
    /**
     * The order matters: index + 1 gives ReferralEntry.status, so pending is 1, active 2 and paid
     * 3.
     */
    private static final List<String> STATUSES = List.of("pending", "active", "paid");
    public final int kind;
    public final String userId;
    public final Consumer<List<ReferralEntry>> consumer;

    public TaskCompleteListener(int kind, String userId, Consumer<List<ReferralEntry>> consumer) {
        this.kind = kind;
        this.userId = userId;
        this.consumer = consumer;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        List<ReferralEntry> entries = new ArrayList<>();
        // A failed read hands the consumer an empty list, not an error.
        if (task.isSuccessful()) {
            for (DocumentSnapshot doc : task.getResult().getDocuments()) {
                ReferralEntry entry = new ReferralEntry();
                entry.name = doc.getString("name");
                Long joined = doc.getLong("createdAt");
                // Formats in the device's time zone with Indonesian month names. A missing
                // createdAt gives an empty subtitle.
                entry.subtitle = joined == null ? "" : new SimpleDateFormat("d MMM yyyy", new Locale("id", "ID")).format(new Date(joined));
                entry.amount = ReferralStats.number(doc.get("amount"));
                // indexOf gives -1 for a null or unknown status, so that entry's status is 0.
                entry.status = STATUSES.indexOf(doc.getString("status")) + 1;
                entries.add(entry);
            }
        }
        // Called once per completion, on success and on failure alike.
        consumer.accept(entries);
    }
}

package com.velronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.data.model.Reminder;
import com.velronix.app.ui.reminder.AddReminderActivity;
import com.velronix.app.ui.reminder.ReminderActivity;
import com.velronix.app.ui.reminder.ReminderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J25 to J29: a reminder added, listed, opened and marked done. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private String uid;

    @Before
    public void signIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ingat@toko.test", "rahasia1");
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private List<Reminder> saved() throws Exception {
        return AppDatabase.executor.submit(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).reminderDao().getUnsynced(uid)).get();
    }

    @Test
    public void add_emptyTitleRefused_thenListed_andMarkedDone() throws Exception {
        AddReminderActivity form = Robolectric.buildActivity(AddReminderActivity.class).setup().get();
        ((AutoCompleteTextView) form.findViewById(R.id.actv_type)).setText("Lainnya", false);
        form.findViewById(R.id.btn_save_reminder).performClick();
        CustomerTest.await(() -> true);
        assertTrue(saved().isEmpty());
        ((EditText) form.findViewById(R.id.et_reminder_title)).setText("Tagih DP Bu Rina");
        form.findViewById(R.id.btn_save_reminder).performClick();
        CustomerTest.await(((Activity) form)::isFinishing);
        Reminder reminder = saved().get(0);

        ReminderActivity list = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvReminder);
        CustomerTest.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        Intent open = new Intent().putExtra("extra_reminder_id", reminder.id);
        open.setClassName("com.velronix.app", ReminderDetailActivity.class.getName());
        ReminderDetailActivity detail = Robolectric.buildActivity(ReminderDetailActivity.class, open).setup().get();
        CustomerTest.await(() -> detail.findViewById(R.id.btn_mark_done).isEnabled());
        detail.findViewById(R.id.btn_mark_done).performClick();
        CustomerTest.await(() -> { try { return saved().get(0).isDone; } catch (Exception e) { throw new AssertionError(e); } });
        assertEquals(1, saved().size());
    }
}

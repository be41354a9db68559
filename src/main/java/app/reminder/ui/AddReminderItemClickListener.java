package app.reminder.ui;

import android.view.View;
import android.widget.AdapterView;

import com.velronix.app.ui.reminder.AddReminderActivity;

public final class AddReminderItemClickListener implements AdapterView.OnItemClickListener {
    public final AddReminderActivity activity;

    public AddReminderItemClickListener(AddReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Any pick in the list re-evaluates which fields are shown. Position and id are ignored.
        this.activity.updateFieldVisibility();
    }
}

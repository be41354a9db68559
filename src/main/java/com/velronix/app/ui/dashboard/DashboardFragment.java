package com.velronix.app.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.sync.AnnouncementRef;

import com.velronix.app.R;
import com.velronix.app.ui.quickreply.QuickReplyActivity;
import com.velronix.app.ui.reminder.ReminderActivity;

/** The home content: the announcement, when there is one, and the ways into reminders and quick replies. */
public class DashboardFragment extends Fragment {

    public DashboardFragment() {
        // Fragment's default onCreateView inflates this layout, so onViewCreated receives it.
        super(R.layout.fragment_dashboard);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_reminders).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), ReminderActivity.class)));
        view.findViewById(R.id.btn_quick_replies).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), QuickReplyActivity.class)));
        TextView announcement = view.findViewById(R.id.tv_announcement);
        // Only success is handled. On failure or a null value, the announcement keeps the
        // visibility set in the layout.
        AnnouncementRef.getAnnouncementRef().get().addOnSuccessListener(value -> {
            // The result can arrive after the fragment is detached, so isAdded guards the view
            // update.
            if (value != null && isAdded()) {
                announcement.setText(value.toString());
                announcement.setVisibility(View.VISIBLE);
            }
        });
    }
}

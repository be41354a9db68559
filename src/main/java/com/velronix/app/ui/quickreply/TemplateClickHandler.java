package com.velronix.app.ui.quickreply;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.Toast;

import com.velronix.app.R;
import com.velronix.app.data.model.Template;

import java.util.function.BiConsumer;

/** A template card's buttons: 0 copies the message, 1 edits the template, 2 sends the message. */
public final class TemplateClickHandler implements BiConsumer<Template, Integer> {
    public final QuickReplyActivity activity;
    public final int kind;

    public TemplateClickHandler(QuickReplyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Template template, Integer action) {
        switch (action) {
            case 0:
                ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
                // The clip label is the template title, and the copied text is the body.
                clipboard.setPrimaryClip(ClipData.newPlainText(template.title, template.body));
                Toast.makeText(activity, R.string.msg_copied, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Intent edit = new Intent(activity, EditTemplateActivity.class);
                // The key string must match the one the edit screen reads, or the template ID is
                // lost.
                edit.putExtra("extra_edit_template_id", template.id);
                activity.startActivity(edit);
                return;
            // Every value other than 0 and 1 sends the message, including negative ones.
            default:
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, template.body);
                // With a null title, the chooser uses the system's default heading.
                activity.startActivity(Intent.createChooser(send, null));
        }
    }
}

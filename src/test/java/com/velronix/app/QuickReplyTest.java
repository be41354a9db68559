package com.velronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velronix.app.ui.quickreply.EditTemplateActivity;
import com.velronix.app.ui.quickreply.QuickReplyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J35 to J38: the starter templates, a template added, the category filter. */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyTest {
    @Rule
    public final OwnAccount account = new OwnAccount();

    @Test
    public void startersShown_addedTemplateListed_categoryFilters() throws Exception {
        // Four rows are the starter templates every new account begins with; the later counts of 5
        // and 4 build on this number.
        QuickReplyActivity list = Robolectric.buildActivity(QuickReplyActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_templates);
        CustomerTest.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);

        EditTemplateActivity edit = Robolectric.buildActivity(EditTemplateActivity.class).setup().get();
        // A save with every field empty must be refused, so the editor has to stay open.
        edit.findViewById(R.id.btn_save_template).performClick();
        CustomerTest.await(() -> true);
        assertTrue(!edit.isFinishing());
        ((EditText) edit.findViewById(R.id.et_template_title)).setText("Stok habis");
        ((AutoCompleteTextView) edit.findViewById(R.id.actv_segment)).setText("Ongkir", false);
        ((EditText) edit.findViewById(R.id.et_content)).setText("Maaf kak, stok sedang habis.");
        // The setText(..., false) calls above keep the segment dropdown from filtering and popping
        // up while the value is set.
        edit.findViewById(R.id.btn_save_template).performClick();
        CustomerTest.await(((Activity) edit)::isFinishing);

        QuickReplyActivity again = Robolectric.buildActivity(QuickReplyActivity.class).setup().get();
        RecyclerView all = again.findViewById(R.id.rv_templates);
        // 5 = the 4 starters plus the template just saved.
        CustomerTest.await(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 5);
        again.findViewById(R.id.chip_category_ongkir).performClick();
        // The Ongkir chip keeps 2 rows: the new template, filed under Ongkir above, and one
        // starter in that category.
        CustomerTest.await(() -> all.getAdapter().getItemCount() == 2);
        assertEquals(2, all.getAdapter().getItemCount());
    }

    @Test
    public void templateCopiedAndSent() throws Exception {
        QuickReplyActivity list = Robolectric.buildActivity(QuickReplyActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_templates);
        CustomerTest.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Without a measure and layout pass the RecyclerView has no child views, so getChildAt(0)
        // would be null; 4000 px tall leaves room for every row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        View first = rows.getChildAt(0);
        String body = ((TextView) first.findViewById(R.id.tv_message)).getText().toString();
        first.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = list.getSystemService(ClipboardManager.class);
        assertEquals(body, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The send intent arrives wrapped in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        first.findViewById(R.id.btn_whatsapp).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(body, send.getStringExtra(Intent.EXTRA_TEXT));

        first.findViewById(R.id.btn_edit).performClick();
        // The editor is built from the intent the edit button fired, so it opens the same template
        // rather than a blank one.
        EditTemplateActivity edit = Robolectric.buildActivity(EditTemplateActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        EditText title = edit.findViewById(R.id.et_template_title);
        // Wait for the stored title to load before typing, so the loaded value can't replace the
        // new one.
        CustomerTest.await(() -> title.getText().length() > 0);
        title.setText("Salam pembuka");
        edit.findViewById(R.id.btn_save_template).performClick();
        CustomerTest.await(((Activity) edit)::isFinishing);
        QuickReplyActivity again = Robolectric.buildActivity(QuickReplyActivity.class).setup().get();
        RecyclerView all = again.findViewById(R.id.rv_templates);
        // Still 4 rows: an edit replaces the template instead of adding one.
        CustomerTest.await(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 4);
        all.measure(0, 0);
        all.layout(0, 0, 1000, 4000);
        boolean renamed = false;
        for (int i = 0; i < all.getChildCount(); i++) {
            // Only the rows laid out are checked; one match anywhere is enough.
            renamed |= "Salam pembuka".contentEquals(((TextView) all.getChildAt(i).findViewById(R.id.tv_title)).getText());
        }
        assertTrue(renamed);
    }
}

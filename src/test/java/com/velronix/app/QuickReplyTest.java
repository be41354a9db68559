package com.velronix.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.velronix.app.ui.quickreply.EditTemplateActivity;
import com.velronix.app.ui.quickreply.QuickReplyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J35 to J38: the starter templates, a template added, the category filter. */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyTest {
    @Before
    public void signIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("balasan@toko.test", "rahasia1");
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void startersShown_addedTemplateListed_categoryFilters() throws Exception {
        QuickReplyActivity list = Robolectric.buildActivity(QuickReplyActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_templates);
        CustomerTest.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);

        EditTemplateActivity edit = Robolectric.buildActivity(EditTemplateActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_template_title)).setText("Stok habis");
        ((AutoCompleteTextView) edit.findViewById(R.id.actv_segment)).setText("Ongkir", false);
        ((EditText) edit.findViewById(R.id.et_content)).setText("Maaf kak, stok sedang habis.");
        edit.findViewById(R.id.btn_save_template).performClick();
        CustomerTest.await(((Activity) edit)::isFinishing);

        QuickReplyActivity again = Robolectric.buildActivity(QuickReplyActivity.class).setup().get();
        RecyclerView all = again.findViewById(R.id.rv_templates);
        CustomerTest.await(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 5);
        again.findViewById(R.id.chip_category_ongkir).performClick();
        CustomerTest.await(() -> all.getAdapter().getItemCount() == 2);
        assertEquals(2, all.getAdapter().getItemCount());
    }
}

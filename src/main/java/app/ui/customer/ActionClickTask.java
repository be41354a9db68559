package app.ui.customer;

import android.view.View;

import com.velronix.app.data.model.Template;

import java.util.function.BiConsumer;

/** A template card's button: hands the template and the button's action (0 to 2) to the adapter's handler. */
public final class ActionClickTask implements View.OnClickListener {
    public final CustomerListAdapter adapter;
    public final Template template;
    public final int action;

    public ActionClickTask(CustomerListAdapter adapter, Template template, int action) {
        this.adapter = adapter;
        this.template = template;
        this.action = action;
    }

    /**
     * adapter.extra must hold a BiConsumer of template and action, or the cast throws on click.
     */
    @Override
    public final void onClick(View view) {
        ((BiConsumer<Template, Integer>) adapter.extra).accept(template, action);
    }
}

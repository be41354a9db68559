// Stand-in for appcompat's content-receiving edit text: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package widget;

import android.content.Context;
import android.widget.EditText;

public class ReceivingEditText extends EditText {
    public ReceivingEditText(Context context) {
        super(context);
    }
}

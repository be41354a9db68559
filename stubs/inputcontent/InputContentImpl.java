// Stand-in for androidx.core's content-receiving internals (package-private in the served library): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public class InputContentImpl {
    public void requestPermission() {
    }

    public Object inputContentInfo() {
        return null;
    }

    public ClipDescription description() {
        return null;
    }

    public Uri contentUri() {
        return null;
    }

    public Uri linkUri() {
        return null;
    }
}

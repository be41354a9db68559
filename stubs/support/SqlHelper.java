// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package support;

import android.database.Cursor;
import java.util.Map;

public class SqlHelper {
    public Object persistence;
    public Object uid;

    public void readOverlay(util.WorkQueue queue, Map overlays, Cursor cursor) {
    }
}

// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package local;

import android.database.Cursor;
import android.database.MatrixCursor;

public class SqlQuery {
    public void bind(Object... args) {
    }

    public void forEach(Object rowHandler) {
    }

    public Cursor startQuery() {
        return new MatrixCursor(new String[0]);
    }
}

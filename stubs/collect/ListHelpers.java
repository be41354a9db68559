// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package collect;

import java.util.Collections;
import java.util.List;

public final class ListHelpers {
    public static List listOfOne(Object item) {
        return Collections.singletonList(item);
    }
}

// Stand-in for androidx.core's content-receiving internals (package-private in the served library): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package inputconnection;

import android.os.Bundle;

public interface CommitContentListener {
    boolean commitContent(ime.CommittedContent content, int flags, Bundle bundle);
}

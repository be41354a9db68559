// Stand-in for androidx.core's content-receiving internals (package-private in the served library): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package receive;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    void setFlags(int flags);

    Object build();
}

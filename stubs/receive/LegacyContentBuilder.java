// Stand-in for androidx.core's content-receiving internals (package-private in the served library): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package receive;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class LegacyContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;
    public int flags;

    @Override
    public void setLinkUri(Uri uri) {
        linkUri = uri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public Object build() {
        // Gives the bare clip; androidx wraps every field in a ContentInfoCompat.
        return clip;
    }
}

// Stand-in for AndroidX FileProvider's path strategy (package-private in the served library), which the code merged
// into BackgroundTask.kt reads; the settings export shares its file through it.
package files;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class FileRoots {
    public final String authority;
    public final HashMap<String, File> roots = new HashMap<>();

    private FileRoots(String authority) {
        this.authority = authority;
    }

    /** Reads the provider's path list (its FILE_PROVIDER_PATHS meta-data) into named roots. */
    public static FileRoots forAuthority(Context context, String authority) {
        FileRoots strategy = new FileRoots(authority);
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        try (XmlResourceParser parser = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS")) {
            if (parser == null) throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) continue;
                File base = null;
                switch (parser.getName()) {
                    case "files-path": base = context.getFilesDir(); break;
                    case "cache-path": base = context.getCacheDir(); break;
                    case "external-files-path": base = context.getExternalFilesDir(null); break;
                    case "external-cache-path": base = context.getExternalCacheDir(); break;
                }
                if (base == null) continue;
                String path = parser.getAttributeValue(null, "path");
                File root = path == null ? base : new File(base, path);
                strategy.roots.put(parser.getAttributeValue(null, "name"), root.getCanonicalFile());
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
        return strategy;
    }
}

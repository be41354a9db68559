/*
 * Builds a reference to the "announcement" node of the default app's realtime database. The
 * database is looked up under a class-wide lock, its repo is created once under that database's
 * own lock, and only then is the path validated and joined to the repo in the returned reference.
 */
package app.sync;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import core.AppInstance;

import realtime.DatabaseComponent;
import realtime.DatabaseRef;
import realtime.RealtimeDatabase;
import realtime.RealtimeException;

import repo.RepoFactory;
import repo.RepoPath;

import util.ParsedUrl;
import util.PathValidator;
import util.UrlParser;

public final class AnnouncementRef {
    public String databaseUrl;
    public boolean ready;

    public static DatabaseRef getAnnouncementRef() {
        AppInstance app = AppInstance.getDefault();
        RealtimeDatabase db;
        // Holding the class lock makes the URL checks and the component lookup a single step for
        // all threads.
        synchronized (RealtimeDatabase.class) {
            if (TextUtils.isEmpty("https://realtime-db.example")) {
                throw new RealtimeException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            DatabaseComponent component = (DatabaseComponent) app.get(DatabaseComponent.class);
            Preconditions.checkNotNull(component, "Firebase Database component is not present.");
            ParsedUrl parsedUrl = UrlParser.parseDatabaseUrl();
            // The URL must name the database root; any parsed path segment makes the call throw
            // before a database is fetched.
            if (!parsedUrl.path.isEmpty()) {
                throw new RealtimeException("Specified Database URL 'https://realtime-db.example' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.path.toString());
            }
            db = component.get(parsedUrl.info);
        }
        // The repo is created lazily on first use.
        synchronized (db) {
            // The check sits inside the lock so two first callers cannot both create a repo for
            // the same database.
            if (db.repo == null) {
                // getClass throws NullPointerException when info is null, so repo creation never
                // receives a null info.
                db.info.getClass();
                db.repo = RepoFactory.create(db.config, db.info);
            }
        }
        // The path is validated before it is wrapped, so an invalid path throws here instead of
        // producing a reference.
        PathValidator.validate("announcement");
        RepoPath path = new RepoPath("announcement");
        return new DatabaseRef(db.repo, path);
    }
}

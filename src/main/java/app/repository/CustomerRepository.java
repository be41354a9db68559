/*
 * Holds a kind number and two untyped slots, first and second, whose meaning is set by the
 * constructor used. Each method casts the slots to the types it expects, so it must only be called
 * on an instance built by the matching constructor, or a ClassCastException follows. The roles
 * include a lazily created singleton over the local database, a token provider read from an
 * AtomicReference, a persisted-installation store, a snapshot of a node and a reference, a filter
 * for write records, and a launcher for sign-in links. Only toString reads kind.
 */
package app.repository;

import node.DefaultIndex;
import node.IndexedNode;
import node.Node;

import app.util.FunctionTable;
import app.util.TaskRunner;
import app.work.OrderListBinding;
import app.work.PendingRequests;
import app.work.TabIntent;
import app.wrapper.TaggedWrapper;

import scheduling.CancellableRunnable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import androidx.fragment.app.V_2;

import com.google.android.gms.internal.firebase_auth_api.zzaer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.velronix.app.data.local.AppDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

import authprovider.AuthProvider;
import authprovider.IdpSession;

import org.json.JSONException;
import org.json.JSONObject;

import core.Path;
import core.TokenProvider;
import core.WriteRecord;

import compat.ActivityStarter;
import customtabs.TabIntentBuilder;
import deferred.DeferredValue;
import enums.IntEnums;
import app.util.AppUtils;
import http.Url;
import installations.InstallationEntry;
import listeners.TokenListenerAdapter;
import platform.AppInstance;
import reference.DatabaseRef;
import request.RequestBuilder;
import support.FontResult;
import support.ResultRunnable;
import validation.Condition;
import validation.PathValidator;
import view.CacheNode;

public final class CustomerRepository implements Continuation, OnCompleteListener, TokenProvider, Condition {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built instance.
     */
    public static volatile CustomerRepository instance;
    /**
     * Fixed by each constructor, for example 0 for the singleton and 10 for a snapshot. Nothing
     * but toString branches on it.
     */
    public final int kind;
    public Object first;
    public Object second;
    public AppDatabase database;
    public Handler handler;

    /**
     * Stores kind and both slots as given, with no checks. withAuthState uses it for kind 14.
     */
    public CustomerRepository(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Double-checked locking means only the first caller's context is used to build the instance.
     * Contexts passed on later calls are ignored.
     */
    public static CustomerRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (CustomerRepository.class) {
                if (instance == null) {
                    instance = new CustomerRepository(context);
                }
            }
        }
        return instance;
    }

    @Override
    public final void requestToken(boolean forceRefresh, OrderListBinding callback) {
        AuthProvider provider = (AuthProvider) ((AtomicReference) this.second).get();
        if (provider != null) {

            ((FirebaseAuth) provider).e(
                    ((FirebaseAuth) provider).f, forceRefresh
            ).addOnSuccessListener(new TokenListenerAdapter(callback, 2)).addOnFailureListener(
                    new TokenListenerAdapter(callback, 3)
            );
        } else {
            callback.onResult(null);
        }
    }

    /**
     * Expects a kind-4 instance. It marks the runnable cancelled before cancelling the future;
     * passing false means a run already in progress is not interrupted.
     */
    public final void cancelTimer() {
        ((CancellableRunnable) this.first).cancelled = true;
        ((ScheduledFuture) this.second).cancel(false);
    }

    /**
     * Expects a kind-10 instance. The name is checked with root rules when this path is empty and
     * with ordinary path rules otherwise. The same name then extends both the reference path and
     * the indexed node, and the two are joined into a new kind-10 snapshot.
     */
    public final CustomerRepository withName(String name) {
        DatabaseRef reference = (DatabaseRef) this.second;
        Path path = reference.path;
        if (path.isEmpty()) {
            PathValidator.validateRootPath(name);
        } else {
            PathValidator.validatePath(name);
        }
        Path childPath = path.child(new Path(name));
        DatabaseRef childReference = new DatabaseRef(reference.repo, childPath);
        // The child node is looked up under the same relative name as the path, so the data and
        // the location stay in step.
        Node childNode = ((IndexedNode) this.first).node.getChild(new Path(name));
        return new CustomerRepository(childReference, new IndexedNode(childNode, DefaultIndex.INSTANCE));
    }

    /**
     * Returns the cached node only once the cache is marked fully initialized. Before that it
     * returns null, not a partial node.
     */
    public final Node getAuthState() {
        CacheNode cache = (CacheNode) this.second;
        if (cache.fullyInitialized) {
            return cache.node.node;
        }
        return null;
    }

    /**
     * Resolves the installation file lazily, under double-checked locking on this instance. The
     * file in the no-backup directory is preferred. If it is absent, a copy in the ordinary files
     * directory is moved over. If that move fails, the backup file is returned for this call only,
     * because first already holds the no-backup path and later calls return that.
     */
    public final File getInstallationFile() {
        if (((File) this.first) == null) {
            synchronized (this) {
                if (((File) this.first) == null) {
                    // The persistence key sets the file name: a key of k gives
                    // "PersistedInstallation.k.json".
                    String fileName = "PersistedInstallation." + ((AppInstance) this.second).getPersistenceKey() + ".json";
                    AppInstance app = (AppInstance) this.second;
                    app.checkNotDeleted();
                    this.first = new File(app.context.getNoBackupFilesDir(), fileName);
                    if (((File) this.first).exists()) {
                        return (File) this.first;
                    }
                    AppInstance backupApp = (AppInstance) this.second;
                    backupApp.checkNotDeleted();
                    File backupFile = new File(backupApp.context.getFilesDir(), fileName);
                    // Short-circuit order matters here: the rename is tried only when a backup
                    // file exists. A missing backup falls through and returns the no-backup path.
                    if (backupFile.exists() &&
                            !backupFile.renameTo(((File) this.first))) {
                        String message =
                                "Unable to move the file from back up to non back up directory";
                        Log.e(
                                "PersistedInstallation", message, new IOException(message)
                        );
                        return backupFile;
                    }

                }
            }
        }
        return (File) this.first;
    }

    /**
     * Serializes all seven fields, with the status stored as its ordinal, which readInstallation
     * maps back. The JSON is written to a temp file that is then renamed onto the installation
     * file, so the target is replaced in one rename rather than written in place. JSON and IO
     * failures are swallowed, so the caller gets no signal that nothing was saved.
     */
    public final void writeInstallation(InstallationEntry entry) {
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", entry.fid);
            json.put("Status", IntEnums.ordinal(entry.status));
            json.put("AuthToken", entry.authToken);
            json.put("RefreshToken", entry.refreshToken);
            json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", entry.expiresInSecs);
            json.put("FisError", entry.fisError);
            AppInstance app = (AppInstance) this.second;
            app.checkNotDeleted();
            // createTempFile adds a unique part to the name, so writers running at the same time
            // never share a temp file.
            File tempFile = File.createTempFile(
                    "PersistedInstallation",
                    "tmp",
                    app.context.getFilesDir()
            );
            try (FileOutputStream stream = new FileOutputStream(tempFile)) {
                stream.write(json.toString().getBytes("UTF-8"));
            }
            // Calling getInstallationFile here may trigger its lazy resolution and backup move
            // before the rename.
            if (!tempFile.renameTo(this.getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to " + "PersistedInstallation");
            }
        } catch (JSONException | IOException ignored) {
        }
    }

    @Override
    public final boolean test(Object value) {
        WriteRecord record = (WriteRecord) value;
        // Accepts a record only when its id is not in the excluded list held in first. Its path
        // must then contain the stored path or be contained by it, so records above or below the
        // stored path both pass, while ones on unrelated branches fail.
        if (!((List) this.first).contains(record.id)) {
            Path recordPath = record.path;
            Path path = (Path) this.second;
            if (!recordPath.contains(path)) {
                if (path.contains(recordPath)) {
                    return true;
                }
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Both outcomes are posted to the handler in second, so the wrapper is called on that
     * handler's thread. A result code of 0 delivers the value through TaskRunner tag 10, and any
     * other code delivers the code through ResultRunnable.
     */
    public final void dispatchResult(FontResult result) {
        int resultCode = result.resultCode;
        Handler handler = (Handler) this.second;
        TaggedWrapper taggedWrapper = (TaggedWrapper) this.first;
        if (resultCode == 0) {
            handler.post(new TaskRunner(10, taggedWrapper, result.value, false));
        } else {
            handler.post(new ResultRunnable(taggedWrapper, resultCode, 0));
        }
    }

    /**
     * Reads the whole installation file in 16 KiB chunks and parses it as JSON. Any IO or JSON
     * error, a missing file included, gives an empty object, so every field takes its default
     * below.
     */
    public final InstallationEntry readInstallation() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject json;
        try {
            try (
                    FileInputStream input = new FileInputStream(this.getInstallationFile())
            ) {
                while (true) {
                    int read = input.read(buffer, 0, 16384);
                    if (read < 0) {
                        // Parsing happens only once read returns a negative value at end of
                        // stream, so a file split across chunks is parsed as a whole.
                        json = new JSONObject(output.toString());
                        break;
                    }

                    output.write(buffer, 0, read);
                }
            }
        } catch (JSONException | IOException ignored) {
            json = new JSONObject();
        }

        // A missing key gives null for strings and 0 for numbers. An empty file therefore yields
        // status ordinal 0 and zero times.
        String fid = json.optString("Fid", null);
        int statusOrdinal = json.optInt("Status", 0);
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
        String fisError = json.optString("FisError", null);
        int defaultStatus = InstallationEntry.defaultStatus;
        byte initialFlags = (byte) ((byte) (0 | 2) | 1);
        // Maps the stored ordinal back through IntEnums.values(5). An ordinal outside that array's
        // range throws ArrayIndexOutOfBoundsException rather than falling back to a default.
        int status = IntEnums.values(5)[statusOrdinal];
        // A status value of 0 means no registration status, and it is rejected with the same
        // message a builder would give.
        if (status == 0) {
            throw new NullPointerException("Null registrationStatus");
        }
        // bit 1: expiresInSecs set, bit 2: tokenCreationEpochInSecs set
        byte flags = (byte) ((byte) (initialFlags | 2) | 1);
        // flags is always 3 at this point, because both bits are set above. Any status that passed
        // the zero check therefore returns the entry.
        if (flags == 3 && status != 0) {
            // The constructor takes expiresInSecs before tokenCreationEpochInSecs, the reverse of
            // the order they are read in.
            return new InstallationEntry(fid, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
        }
        StringBuilder missing = new StringBuilder();
        if (status == 0) {
            missing.append(" registrationStatus");
        }

        if ((flags & 1) == 0) {
            missing.append(" expiresInSecs");
        }

        if ((flags & 2) == 0) {
            missing.append(" tokenCreationEpochInSecs");
        }

        throw new IllegalStateException("Missing required properties:" + missing);
    }

    /**
     * The new CacheNode goes into first, and this instance's second is carried over as second.
     * getAuthState on the result reads second, so it sees the carried-over cache.
     */
    public final CustomerRepository withAuthState(IndexedNode node, boolean fullyInitialized, boolean filtered) {
        return new CustomerRepository(14, new CacheNode(node, fullyInitialized, filtered), (CacheNode) this.second);
    }

    /**
     * Expects first to be the sign-in activity and second the application id. If no activity
     * resolves a bare VIEW intent, it logs and passes both to zzaer.zzb. Otherwise a custom tab is
     * used when any custom-tabs service is found, and a plain browser VIEW intent when none is.
     */
    @Override
    public final void onComplete(Task task) {
        IdpSession session = GenericIdpActivity.C;
        Intent viewIntent = new Intent("android.intent.action.VIEW");
        GenericIdpActivity activity = (GenericIdpActivity) this.first;
        ResolveInfo info = activity.getPackageManager().resolveActivity(viewIntent, 0);
        String applicationId = (String) this.second;
        if (info != null) {
            List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(
                    new Intent("android.support.customtabs.action.CustomTabsService"),
                    0
            );
            // A null or empty service list both lead to the browser path below.
            if (services != null && !services.isEmpty()) {
                TabIntent tabIntent = new TabIntentBuilder().build();
                Log.i(
                        "GenericIdpActivity",
                        "Opening IDP Sign In link in a custom chrome tab."
                );
                // The task's result is the sign-in link, and it is set as the data of the tab
                // intent before launch.
                Uri link = (Uri) task.getResult();
                Intent intent = (Intent) tabIntent.intent;
                intent.setData(link);
                ActivityStarter.start(activity, intent, (Bundle) tabIntent.startBundle);
                return;
            }

            Intent browserIntent = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
            // The application id extra is added only on the browser path, not on the custom-tab
            // path.
            browserIntent.putExtra("com.android.browser.application_id", applicationId);
            Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.");
            browserIntent.addFlags(1073741824);
            browserIntent.addFlags(268435456);
            activity.startActivity(browserIntent);
        } else {
            Log.e(
                    "GenericIdpActivity",
                    "Device cannot resolve intent for: " + "android.intent.action.VIEW"
            );
            zzaer.zzb(activity, applicationId);
        }
    }

    /**
     * Removes the key from the pending map while holding the map owner's monitor, then returns the
     * same task. The continuation thus passes the original result on unchanged, and the entry is
     * cleared whether the task succeeded or failed.
     */
    @Override
    public final Object then(Task task) {
        PendingRequests pending = (PendingRequests) this.first;
        Pair key = (Pair) this.second;
        synchronized (pending) {
            pending.requests.remove(key);
            return task;
        }
    }

    /**
     * Kind 7 pairs a fixed label with a version. A null or empty version is stored as null rather
     * than as an empty string.
     */
    public CustomerRepository(String version) {
        this.kind = 7;
        this.first = "LibraryVersion";
        this.second = version == null || version.length() <= 0 ? null : version;
    }

    /**
     * The database and handler fields are set only by this constructor, so they are null on every
     * other kind, and first and second stay null here.
     */
    public CustomerRepository(Context context) {
        this.kind = 0;
        this.handler = new Handler(Looper.getMainLooper());
        // Kind 0: the customers' database and a main-thread handler.
        this.database = AppDatabase.getInstance(context);
    }

    /**
     * Kind 11 starts with an empty AtomicReference in second and registers a V_2 callback with tag
     * 13 for when the deferred value arrives. Until the reference is filled, requestToken answers
     * null.
     */
    public CustomerRepository(DeferredValue deferred) {
        this.kind = 11;
        this.first = deferred;
        this.second = new AtomicReference<>();
        deferred.whenAvailable(
                new V_2(this, 13)
        );
    }

    /**
     * Kind 5 keeps the request URL, which toString prints, and wraps the request headers in a
     * FunctionTable.
     */
    public CustomerRepository(RequestBuilder builder) {
        this.kind = 5;
        this.first = (Url) builder.url;
        TaggedWrapper headers = (TaggedWrapper) builder.headers;
        this.second = new FunctionTable(headers);
    }

    /**
     * Kind 10 pairs an indexed node, in first, with the reference to where it lives, in second.
     * withName and toString read both.
     */
    public CustomerRepository(DatabaseRef reference, IndexedNode node) {
        this.kind = 10;
        this.first = node;
        this.second = reference;
    }

    /**
     * Kind 8 leaves first null. getInstallationFile fills it on first use.
     */
    public CustomerRepository(AppInstance app) {
        this.kind = 8;
        this.second = app;
    }

    /**
     * Every kind except 9 starts with immutable empty lists in both slots. Kind 9 leaves them
     * null.
     */
    public CustomerRepository(int kind) {
        this.kind = kind;
        if (kind != 9) {
            this.first = Collections.emptyList();
            this.second = Collections.emptyList();
        }
    }

    /**
     * Only the future is checked for null before it is stored, and cancelTimer needs both slots.
     */
    public CustomerRepository(CancellableRunnable runnable, ScheduledFuture future) {
        this.kind = 4;
        this.first = runnable;
        AppUtils.checkNotNull(future, "future");
        this.second = future;
    }

    /**
     * Kind 13 stores the excluded ids and the path that test compares records against. The boolean
     * is not kept.
     */
    public CustomerRepository(boolean flag, List excludedIds, Path path) {
        this.kind = 13;
        this.first = excludedIds;
        this.second = path;
    }

    @Override
    public String toString() {
        // Only kinds 5 and 10 have their own text. Every other kind uses the default Object text.
        switch (this.kind) {
            case 5:
                return "Request{url=" + (Url) this.first + "}";
            case 10:
                StringBuilder builder = new StringBuilder("DataSnapshot { key = ");
                Path path = ((DatabaseRef) this.second).path;

                Object key;
                // An empty path prints key = null. Otherwise the front segment's key is printed,
                // followed by the node's value as returned by getValue(true).
                if (path.isEmpty()) {
                    key = null;
                } else {
                    key = path.getFront().key;
                }

                builder.append(key);
                builder.append(", value = ");
                builder.append(((IndexedNode) this.first).node.getValue(true));
                builder.append(" }");
                return builder.toString();

        }

        return super.toString();
    }
}

// Stand-in for Cloud Firestore's credential providers (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.util;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor CALLBACK_EXECUTOR = Runnable::run;
}

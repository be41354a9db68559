package app.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.work.Worker;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.io.EOFException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;

import v5.EventLoopDispatcher;
import v5.ExceptionHandling;
import v5.Job;

/**
 * Runs one of many unrelated jobs chosen by taskType; target and payload are cast per case, so
 * each constructor call must match its case.
 */
public final class TaskRunner implements Runnable {
    public Object target;
    public Object payload;
    public final int taskType;

    public TaskRunner() {
        // The no-argument form always means case 18, so target and payload must be set before run.
        this.taskType = 18;
    }

    @Override
    public void run() {
        switch (this.taskType) {
            case 0: {
                BoundedDispatcher owner;
                int taskCount = 0;
                while (true) {
                    // A failing task is reported and the loop goes on, so one bad task does not
                    // stop the queue.
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable throwable) {
                        ExceptionHandling.handleException(f5.EmptyContext.INSTANCE, throwable);
                    }
                    owner = (BoundedDispatcher) this.target;
                    Runnable next = owner.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                    taskCount++;
                    // After 16 tasks in a row, give the dispatcher a chance to run other work.
                    if (taskCount >= 16) {
                        v5.Dispatcher dispatcher = owner.dispatcher;
                        if (dispatcher.isDispatchNeeded(owner)) {
                            dispatcher.dispatch(owner, this);
                            return;
                        }
                    }
                }
            }
            case 1:
                ((B.RecreateWatcher) this.payload).currentActivity = this.target;
                return;
            case 2:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((B.RecreateWatcher) this.target);
                return;
            case 3: {
                Object token = this.target;
                Object receiver = this.payload;
                try {
                    // Prefers the overload that takes a reason and falls back to the older one
                    // when it is absent.
                    Method method = B.Recreator.performStopWithReason;
                    if (method != null) {
                        method.invoke(receiver, token, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        B.Recreator.performStop.invoke(receiver, token, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException starting "Unable to stop" is rethrown; every
                    // other failure is swallowed or logged so recreation goes on.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                    return;
                }
            }
            case 4: {
                B1.IpcConnection connection = (B1.IpcConnection) this.payload;
                IBinder iBinder = (IBinder) this.target;
                // Connection state and its messenger are only changed under the connection's lock,
                // matching the other connection cases.
                synchronized (connection) {
                    if (iBinder == null) {
                        connection.fail(0, "Null service connection");
                    } else {
                        try {
                            connection.messenger = new M0.MessengerWrapper(iBinder);
                            // State 2 is set before the follow-up task is queued, so that task
                            // sees the connection as bound.
                            connection.state = 2;
                            ((ScheduledExecutorService) connection.client.executor).execute(new B1.ConnectionTask(connection, 0));
                        } catch (RemoteException e) {
                            connection.fail(0, e.getMessage());
                        }
                    }
                }
                return;
            }
            case 5: {
                B1.IpcConnection connection = (B1.IpcConnection) this.payload;
                int requestId = ((B1.IpcRequest) this.target).requestId;
                synchronized (connection) {
                    // A request already answered has left the map, so a late timeout does nothing.
                    B1.IpcRequest request = connection.pendingRequests.get(requestId);
                    if (request != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                        connection.pendingRequests.remove(requestId);
                        request.fail(new B1.IpcException("Timed out waiting for response", null));
                        connection.unbindIfIdle();
                    }
                }
                return;
            }
            case 6:
                try {
                    ((Worker) this.target).getClass();
                    throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                } catch (Throwable throwable) {
                    ((O0.SettableResult) this.payload).setException(throwable);
                    return;
                }
            case 7: {
                E0.WorkRunner runner = (E0.WorkRunner) this.target;
                Object startFuture = this.payload;
                // Nothing starts once the result has been cancelled; a failed start future is
                // passed on to the result.
                if (!(runner.resultFuture.value instanceof O0.Cancellation)) {
                    try {
                        ((O0.SettableResult) startFuture).get();
                        D0.WorkLog.get().debug(E0.WorkRunner.TAG, "Starting work for " + runner.workSpec.workerClassName);
                        E0.WorkRunner current = (E0.WorkRunner) this.target;
                        current.resultFuture.setFuture(current.worker.startWork());
                        return;
                    } catch (Throwable throwable) {
                        ((E0.WorkRunner) this.target).resultFuture.setException(throwable);
                        return;
                    }
                }
                return;
            }
            case 8: {
                String workDescription = (String) this.payload;
                E0.WorkRunner runner = (E0.WorkRunner) this.target;
                try {
                    try {
                        D0.WorkResult result = (D0.WorkResult) runner.resultFuture.get();
                        if (result == null) {
                            // A null result is logged only, and runner.result is left as it was.
                            D0.WorkLog.get().error(E0.WorkRunner.TAG, runner.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                        } else {
                            D0.WorkLog.get().debug(E0.WorkRunner.TAG, runner.workSpec.workerClassName + " returned a " + result + ".");
                            runner.result = result;
                        }
                    } catch (CancellationException e) {
                        D0.WorkLog workLog = D0.WorkLog.get();
                        // 4 is the info level
                        if (workLog.minLevel <= 4) {
                            Log.i(E0.WorkRunner.TAG, workDescription + " was cancelled", e);
                        }
                    } catch (InterruptedException e) {
                        D0.WorkLog.get().error(E0.WorkRunner.TAG, workDescription + " failed because it threw an exception/error", e);
                    } catch (ExecutionException e) {
                        D0.WorkLog.get().error(E0.WorkRunner.TAG, workDescription + " failed because it threw an exception/error", e);
                    }
                    return;
                } finally {
                    // Runs on every exit path, including the early return and each caught
                    // exception.
                    runner.onWorkFinished();
                }
            }
            case 9:
                D0.WorkLog.get().debug(F0.DelayedScheduler.TAG, "Scheduling work " + ((M0.WorkSpecRecord) this.payload).id);
                ((F0.DelayedScheduler) this.target).scheduler.schedule((M0.WorkSpecRecord) this.payload);
                return;
            case 10: {
                D.FontCallback fontCallback = (D.FontCallback) ((A1.CallbackHolder) this.payload).callback;
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved((Typeface) this.target);
                    return;
                }
                return;
            }
            case 11:
                ((K.ValueConsumer) this.payload).accept(this.target);
                return;
            case 12: {
                E0.WorkProcessor processor = ((L0.ForegroundDispatcher) this.target).workManager.processor;
                String workSpecId = (String) this.payload;
                Object processorLock = processor.lock;
                M0.WorkSpecRecord workSpec;
                synchronized (processorLock) {
                    E0.WorkRunner runner = processor.findRunner(workSpecId);
                    workSpec = runner != null ? runner.workSpec : null;
                }
                // Only work with constraints is tracked; both maps are updated under the
                // dispatcher lock so they stay in step.
                if (workSpec != null && workSpec.hasConstraints()) {
                    Object dispatcherLock = ((L0.ForegroundDispatcher) this.target).lock;
                    synchronized (dispatcherLock) {
                        ((L0.ForegroundDispatcher) this.target).trackedWorkSpecs.put(a.WorkSpecIds.toGenerationalId(workSpec), workSpec);
                        Job completableJob = I0.ConstraintTracking.listen(((L0.ForegroundDispatcher) this.target).constraintsTracker, workSpec, (v5.Dispatcher) ((L0.ForegroundDispatcher) this.target).taskExecutor.dispatcher, (L0.ForegroundDispatcher) this.target);
                        ((L0.ForegroundDispatcher) this.target).trackingJobs.put(a.WorkSpecIds.toGenerationalId(workSpec), completableJob);
                    }
                    return;
                }
                return;
            }
            case 13:
                updateLiveData();
                return;
            case 14:
                runThenRelease();
                return;
            case 15: {
                N0.ForegroundWorkRunnable workRunnable = (N0.ForegroundWorkRunnable) this.target;
                if (!(workRunnable.future.value instanceof O0.Cancellation)) {
                    try {
                        D0.ForegroundDetails foregroundInfo = (D0.ForegroundDetails) ((O0.SettableResult) payload).get();
                        if (foregroundInfo != null) {
                            D0.WorkLog.get().debug(N0.ForegroundWorkRunnable.TAG, "Updating notification for " + workRunnable.workSpec.workerClassName);
                            N0.ForegroundWorkRunnable current = (N0.ForegroundWorkRunnable) this.target;
                            O0.SettableResult setFuture = current.future;
                            N0.ForegroundUpdater updater = current.foregroundUpdater;
                            Context context = current.context;
                            UUID id = current.worker.parameters.id;
                            O0.SettableResult future = new O0.SettableResult();
                            updater.taskExecutor.execute(new N0.ForegroundUpdateTask(updater, future, id, foregroundInfo, context, 0));
                            setFuture.setFuture(future);
                            return;
                        }
                        throw new IllegalStateException("Worker was marked important (" + ((N0.ForegroundWorkRunnable) this.target).workSpec.workerClassName + ") but did not provide ForegroundInfo");
                    } catch (Throwable throwable) {
                        ((N0.ForegroundWorkRunnable) this.target).future.setException(throwable);
                        return;
                    }
                }
                return;
            }
            case 16:
                ((Q4.NetworkMonitor) this.target).connectivityManager.unregisterNetworkCallback((K0.NetworkStateCallback) this.payload);
                return;
            case 17:
                ((Q4.NetworkMonitor) this.target).context.unregisterReceiver((Q4.ConnectivityReceiver) this.payload);
                return;
            case 18:
                ((j3.VerificationCallbacks) this.payload).onVerificationFailed((c3.AuthFailure) this.target);
                return;
            case 19: {
                FirebaseAuth firebaseAuth = (FirebaseAuth) this.payload;
                Iterator tokenListeners = ((CopyOnWriteArrayList) firebaseAuth.d).iterator();
                while (tokenListeners.hasNext()) {
                    ((k3.IdTokenListener) tokenListeners.next()).onIdTokenChanged((h4.TokenResult) this.target);
                }
                Iterator stateListeners = firebaseAuth.b.iterator();
                if (!stateListeners.hasNext()) {
                    return;
                } else {
                    // Any auth-state listener makes this throw, so that list must be empty when
                    // this case runs.
                    throw A3.InlineHelpers.failOnNext(stateListeners);
                }
            }
            case 20: {
                FirebaseAuth auth = FirebaseAuth.getInstance(c3.AppHandle.getInstance((String) this.payload));
                j3.AuthUser user = auth.f;
                if (user != null) {
                    // Refreshes only when a user is signed in; with no user nothing happens.
                    Task refreshTask = auth.e(user, true);
                    k3.TokenRefresher.LOG.log("Token refreshing started");
                    refreshTask.addOnFailureListener(new k3.RefreshFailureListener(this));
                    return;
                }
                return;
            }
            case 21:
                runAndMarkFailed();
                return;
            case 22:
                throw new RuntimeException((String) this.payload, (Throwable) this.target);
            case 23: {
                q3.SocketConnection repoInternal = (q3.SocketConnection) ((a4.Wrapper) this.target).delegate;
                // Frames that arrive after close are dropped.
                if (repoInternal.closed) return;
                repoInternal.resetKeepAlive();
                String frame = (String) this.payload;
                if (repoInternal.frameBuffer != null) {
                    repoInternal.appendFrame(frame);
                    return;
                }
                // A short numeric frame announces how many frames follow.
                boolean parsed = false;
                // Only text of up to six characters can be a count; a count of 0 is used up with
                // no frames expected, and anything unparsable is treated as one frame.
                if (frame.length() <= 6) {
                    try {
                        int frameCount = Integer.parseInt(frame);
                        if (frameCount > 0) {
                            repoInternal.expectFrames(frameCount);
                        }
                        frame = null;
                        parsed = true;
                    } catch (NumberFormatException ignored) {}
                }
                if (!parsed) {
                    repoInternal.expectFrames(1);
                }
                if (frame != null) {
                    repoInternal.appendFrame(frame);
                    return;
                }
                return;
            }
            case 24: {
                B3.WebSocketException wsError = (B3.WebSocketException) this.payload;
                Throwable error = wsError.getCause();
                a4.Wrapper wsClient = (a4.Wrapper) this.target;

                // End-of-stream is logged without the exception; in both cases the connection is
                // handled as closed.
                if (error != null && wsError.getCause() instanceof EOFException) {
                    ((q3.SocketConnection) wsClient.delegate).logger.debug("WebSocket reached EOF.", null);
                } else {
                    ((q3.SocketConnection) wsClient.delegate).logger.debug("WebSocket error.", wsError);
                }

                q3.SocketConnection.handleClosed((q3.SocketConnection) wsClient.delegate);
                return;
            }
            case 25: {
                r3.ScheduledTask scheduledTask = (r3.ScheduledTask) this.target;
                // Clears the pending handle before running, so the retry can schedule itself
                // again.
                scheduledTask.pending = null;
                ((q3.RetryTask) this.payload).run();
                return;
            }
            case 26:
                ((v5.ResumableTask) this.target).resumeOn((EventLoopDispatcher) this.payload);
                return;
            case 27:
                ((v5.ResumableTask) this.payload).resumeOn((w5.HandlerDispatcher) this.target);
                return;
            default:
                for (x3.QueryEvent event : (ArrayList<x3.QueryEvent>) this.payload) {
                    a4.Wrapper eventRaiser = (a4.Wrapper) this.target;
                    if (((g1.EventLogger) eventRaiser.delegate).isDebugEnabled()) {
                        String message = "Raising " + event.toString();
                        Object[] args = new Object[0];
                        ((g1.EventLogger) eventRaiser.delegate).debug(message, null, args);
                    }
                    // Kind 0 events only check the callback for null and deliver nothing.
                    switch (event.kind) {
                        case 0:
                            event.listener.callback.getClass();
                            continue;
                        default:
                            s3.ValueListener listener = event.listener;
                            // Listeners removed since the event was queued get nothing.
                            if (listener.removed.get())
                                continue;

                            m3.ValueCallback callback = listener.callback;

                            app.sync.DisplayState state = new app.sync.DisplayState();

                            app.repository.Snapshot snapshot = (app.repository.Snapshot) event.snapshot;

                            // A missing or non-true "visible" value becomes false.
                            state.visible = Boolean.TRUE.equals(w3.ValueConverter.convert(
                                    Boolean.class,
                                    ((A3.NodeWrapper) snapshot.child("visible").value).node.getValue()
                            ));

                            state.text = (String) w3.ValueConverter.convert(
                                    String.class,
                                    ((A3.NodeWrapper) snapshot.child("text").value).node.getValue()
                            );


                            ((F4.StateConsumer) callback.consumer).accept(state);
                    }
                }
                return;
        }
    }

    /**
     * Runs queued tasks one at a time until the queue is empty; only one worker may run at once.
     */
    public void drainQueue() {
        boolean interruptedDuringTask = false;
        boolean started = false;
        try {
            while (true) {
                Object lock = ((m3.SequentialExecutor) this.target).queue;
                synchronized (lock) {
                    if (!started) {
                        m3.SequentialExecutor serialExecutorImpl = (m3.SequentialExecutor) this.target;
                        // 4 means a worker is already running
                        if (serialExecutorImpl.state == 4) {
                            return;
                        }
                        serialExecutorImpl.workerRunCount++;
                        serialExecutorImpl.state = 4;
                        started = true;
                    }
                    Object object = ((m3.SequentialExecutor) this.target).queue.poll();
                    this.payload = (Runnable) object;
                    if ((Runnable) this.payload == null) {
                        ((m3.SequentialExecutor) this.target).state = 1;
                        return;
                    }
                }
                // The interrupt flag is cleared before each task so one task's interrupt does not
                // leak into the next; it is restored in the outer finally.
                interruptedDuringTask |= Thread.interrupted();
                Object runnable = (Runnable) this.payload;
                try {
                    ((Runnable) runnable).run();
                } catch (RuntimeException e) {
                    m3.SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + this.payload, e);
                } finally {
                    Runnable runnable2 = null;
                    this.payload = runnable2;
                }
            }
        } finally {
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * An Error would otherwise leave the state stuck at running; resetting it to idle lets a later
     * worker start.
     */
    private void runAndMarkFailed() {
        try {
            drainQueue();
        } catch (Error e) {
            synchronized (((m3.SequentialExecutor) this.target).queue) {
                ((m3.SequentialExecutor) this.target).state = 1;
            }
            throw e;
        }
    }

    // Publishes the mapped value only when it differs from the last one.
    private void updateLiveData() {
        synchronized (((K.MappedLiveData) this.target).lock) {
            Object newValue = ((x2.MapFunction) ((K.MappedLiveData) this.target).mapper).apply(this.payload);
            K.MappedLiveData source = (K.MappedLiveData) this.target;
            Object previous = source.lastValue;
            // A null result is never published; a change from a value to null is stored but
            // nothing is published.
            if (previous == null && newValue != null) {
                source.lastValue = newValue;
                ((androidx.lifecycle.MutableLiveData) source.liveData).setValue(newValue);
            } else if (previous != null && !previous.equals(newValue)) {
                K.MappedLiveData changed = (K.MappedLiveData) this.target;
                changed.lastValue = newValue;
                ((androidx.lifecycle.MutableLiveData) changed.liveData).setValue(newValue);
            }
        }
    }

    private void runThenRelease() {
        try {
            ((Runnable) this.payload).run();
        } finally {
            // The next task is scheduled even when this one throws, so the serial queue keeps
            // moving.
            synchronized (((N0.SerialExecutor) this.target).lock) {
                ((N0.SerialExecutor) this.target).scheduleNext();
            }
        }
    }

    @Override
    public String toString() {
        switch (this.taskType) {
            case 21:
                Runnable runnable = (Runnable) this.payload;
                String result;
                if (runnable != null) {
                    result = "SequentialExecutorWorker{running=" + runnable + "}";

                } else {
                    StringBuilder append = new StringBuilder().append("SequentialExecutorWorker{state=");
                    int i = ((m3.SequentialExecutor) this.target).state;
                    String string;
                    switch (i) {
                        case 1:
                            string = "IDLE";
                            break;
                        case 2:
                            string = "QUEUING";
                            break;
                        case 3:
                            string = "QUEUED";
                            break;
                        case 4:
                            string = "RUNNING";
                            break;
                        default:
                            string = "null";
                            break;
                    }
                    result = append.append(string).append("}").toString();
                    return result;
                }
                return result;
            default:
                return super.toString();
        }
    }

    public TaskRunner(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunner(int taskType, Object payload, Object target, boolean z) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }

    public TaskRunner(k3.TokenRefresher refresher, String appName) {
        this.taskType = 20;
        Objects.requireNonNull(refresher);
        this.target = refresher;
        // Checks the app name before it is stored.
        Preconditions.checkNotEmpty(appName);
        this.payload = appName;
    }

    public TaskRunner(m3.SequentialExecutor serialExecutorImpl) {
        this.taskType = 21;
        this.target = serialExecutorImpl;
    }
}

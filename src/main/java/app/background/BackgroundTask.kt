/*
 * Runs one of many separate background jobs, chosen by an integer task id and fed by three untyped
 * parameter slots that each branch casts to the types it needs. Most jobs read or write the local
 * database off the main thread with prepared statements or DAO calls, then post a result consumer
 * or a completion runnable to a Handler so the caller continues on that Handler's thread. Some
 * jobs chain: job 4 writes a diagnostics file and posts a new instance with id 5 that shares it.
 * Others settle external state, such as finishing a broadcast, completing a task or notifying work
 * listeners.
 */
package app.background

import alarm.ReminderAlarmHelper
import app.auth.User
import app.callbacks.RequestCallback
import app.work.AccountHelper
import compat.TimestampTracker
import compat.ViewBindings
import app.ui.customer.CustomerDetailConsumer
import app.ui.customer.CustomerSavedCallback
import app.reminders.CurrencyFormat
import app.sync.CursorHelper
import app.sync.RoomCursorHelper
import androidx.appcompat.app.AlertDialog
import app.profile.SwitchRunnable
import emoji.EmojiInitializer
import engine.LocalWriteTask
import engine.MutationHolder
import events.EventData
import events.EventPayload
import factory.TransportFactory
import futures.WorkerFuture
import guard.Executor2
import app.ui.auth.EventScheduleTask
import app.ui.auth.ResultConsumer
import initialsync.InitialSyncCallback
import loader.ErrorCallback
import localstore.LocalStore
import localstore.TargetData
import localstore.TargetHolder
import localstore.TargetPurpose
import localstore.WriteResult
import logging.WorkLogger
import messaging.IntentHandler
import com.velronix.app.data.model.Customer
import com.velronix.app.data.model.CustomerSegment
import com.velronix.app.data.model.Order
import com.velronix.app.data.model.Reminder
import com.velronix.app.data.model.Template
import mutations.DocumentKey
import query.DialogUtils
import remote.MutationQueue
import app.reminder.ui.ReminderDetailDataConsumer
import app.reminder.ui.ReminderDetailTask
import app.repository.AppRepository
import app.repository.CustomerRepository
import app.repository.MenuRepository
import app.repository.OrderRepository
import app.tasks.ContactsLoadTask as IndexedRunnable
import scheduling.TransportScheduler
import app.util.AppUtils
import app.ui.settings.SettingsFragment
import sqlite.SqlStatement
import store.EventStoreProvider
import syncwork.SyncWorkScheduler
import app.ui.referral.RunnableTask
import viewhelper.FragmentViewHelper
import work.StartStopToken
import work.WorkProcessor
import workspec.WorkSpecUtils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast

import files.FileRoots
import androidx.fragment.app.U_2

import com.google.android.gms.tasks.TaskCompletionSource
import com.velronix.app.R
import com.velronix.app.data.local.AppDatabase
import com.velronix.app.receiver.ReminderAlarmReceiver
import com.velronix.app.ui.dashboard.DashboardActivity
import com.velronix.app.ui.referral.ReferralActivity

import java.io.File
import java.io.IOException
import java.util.Date
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.velronix.app.service.DiagnosticCleanupWorker
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer

// Runs one of several background jobs, chosen by taskId.
class BackgroundTask : Runnable {
    /**
     * Selects the branch of run(); any value not matched by 0 to 23 falls through to the
     * template-listing branch at the end.
     */
    val taskId: Int
    /**
     * The three slots hold whatever each job needs, with no typing; a value of the wrong type in a
     * slot shows up only as a ClassCastException when run() casts it.
     */
    val param1: Any?
    val param2: Any?
    val param3: Any?

    constructor(settingsFragment: SettingsFragment?, context: Context?, param3: Any?, taskId: Int) {
        this.taskId = taskId
        this.param1 = settingsFragment
        this.param2 = context
        this.param3 = param3
    }

    /**
     * The general form takes param2 first and param1 second, so callers must keep that order;
     * swapping them makes the branch casts fail.
     */
    constructor(param2: Any?, param1: Any?, param3: Any?, taskId: Int) {
        this.taskId = taskId
        this.param2 = param2
        this.param1 = param1
        this.param3 = param3
    }

    /**
     * Always builds job 12; the scheduler, payload and event data land in the slots that branch
     * reads, and the callback argument is not stored.
     */
    constructor(scheduler: TransportScheduler?, payload: EventPayload?, callback: RequestCallback?, data: EventData?) {
        this.taskId = 12
        this.param2 = scheduler
        this.param1 = payload
        this.param3 = data
    }

    /**
     * Dispatches on taskId; each branch runs to completion on the calling thread, and any
     * exception it does not catch itself propagates out of run().
     */
    override fun run() {
        when (taskId) {
            // Handles a reminder alarm broadcast: it shows a notification only for a reminder that
            // still exists and is not done.
            0 -> {
                val context = param2 as Context
                val reminderId = param1 as String?
                val pendingResult = param3 as BroadcastReceiver.PendingResult
                try {
                    val localReminder = AppDatabase.getInstance(context).reminderDao().findById(reminderId)
                    if (localReminder != null && !localReminder.isDone) {
                        ReminderAlarmHelper.showNotification(context, localReminder)
                    }
                } finally {
                    // finish() sits in finally so the broadcast is completed even when the
                    // database lookup throws; otherwise the pending result would stay open.
                    pendingResult.finish()
                }
            }
            // Starts a first sync only for a user with no local data at all: orders, customers,
            // templates and reminders must all be empty.
            1 -> {
                val activity = param2 as DashboardActivity
                val db = AppDatabase.getInstance(activity.applicationContext)
                val orderDao = db.orderDao()
                // A single-parameter count query; the cursor is closed and the statement released
                // in finally, so both are freed even if reading fails.
                val query = SqlStatement.acquire(1, "SELECT COUNT(*) FROM orders WHERE userId = ? AND deleted = 0")
                val userId = param1 as String?
                query.bindString(1, userId)
                val database = orderDao.database
                database.assertNotMainThread()
                val cursor = RoomCursorHelper.query(database, query, false)
                val orderCount = try {
                    // An empty cursor counts as zero orders.
                    if (cursor.moveToFirst()) cursor.getInt(0) else 0
                } finally {
                    cursor.close()
                    query.release()
                }
                // Any existing data ends the job with no sync and no preference write, so the
                // check is repeated on every run until the user's tables are empty.
                if (orderCount != 0 || !db.customerDao().loadCustomers(userId).isEmpty() || !db.templateDao().query(userId, null).isEmpty() || !db.reminderDao().query(userId, null, null).isEmpty()) {
                    return
                }
                (param3 as SharedPreferences).edit().putBoolean("initialSyncAttempted_$userId", true).apply()
                val dialogHolder = AtomicReference<Any?>()
                // Started on the UI thread before the work begins; dialogHolder is shared with the
                // closing callbacks so they can act on the same state.
                activity.runOnUiThread(InitialSyncCallback(activity, dialogHolder))
                try {
                    val appContext = activity.applicationContext
                    // Pulling since 0 asks for everything, not just recent changes; a failure is
                    // logged and the legacy import still runs.
                    SyncWorkScheduler(appContext).pullSince(0L)
                } catch (e: Exception) {
                    Log.w("InitialSyncManager", "Fresh-login pull failed", e)
                }
                try {
                    CurrencyFormat.importLegacy(activity.applicationContext, userId)
                } catch (e2: Exception) {
                    Log.w("InitialSyncManager", "Legacy import failed", e2)
                } catch (th: Throwable) {
                    // A Throwable that is not an Exception still posts the closing callback before
                    // being rethrown, so the UI started above is not left open.
                    activity.runOnUiThread(InitialSyncCallback(dialogHolder, activity))
                    throw th
                }
                // On the normal path the closing callback is posted once, after both steps,
                // whether they succeeded or were logged.
                activity.runOnUiThread(InitialSyncCallback(dialogHolder, activity))
            }
            // Reports that a unit of work has finished and lets listeners know whether it should
            // be rescheduled.
            2 -> {
                val processor = param2 as WorkProcessor
                val future = param1 as WorkerFuture
                val token = param3 as StartStopToken
                // Defaults to true, so an interrupted or failed future still reports a reschedule
                // instead of dropping the work.
                var isEnqueued = true
                try {
                    isEnqueued = future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e2: ExecutionException) {
                }
                // The token check, the removal and the listener calls all happen under the
                // processor lock, so they cannot interleave with other token updates.
                synchronized(processor.lock) {
                    val workIdentity = WorkSpecUtils.generationalId(token.workSpec)
                    val id = workIdentity.workSpecId
                    val currentToken = processor.findToken(id)
                    // The check is by identity: a newer token registered for the same id in the
                    // meantime is left in place.
                    if (currentToken === token) {
                        processor.removeToken(id)
                    }
                    val logger = WorkLogger.get()
                    val tag = WorkProcessor.TAG
                    val simpleName = WorkProcessor::class.java.simpleName
                    logger.debug(tag, "$simpleName $id executed; reschedule = $isEnqueued")
                    // Every listener gets the same generational id and flag, in list order, while
                    // the lock is still held.
                    for (listener in processor.executionListeners) {
                        listener.onExecuted(workIdentity, isEnqueued)
                    }
                }
            }
            // Confirms a copy, closes the dialog and then runs the follow-up task, in that order,
            // on the calling thread.
            3 -> {
                Toast.makeText(param2 as ReferralActivity, R.string.referral_copied, Toast.LENGTH_SHORT).show()
                (param1 as AlertDialog).dismiss()
                (param3 as RunnableTask).run()
            }
            // Builds a diagnostics report and writes it to a file, then hands the file to job 5
            // through the handler.
            4 -> {
                val context = param2 as Context
                val handler = param3 as Handler
                val settingsFragment = param1 as SettingsFragment
                try {
                    val csvContent = CursorHelper.getLogcatReport(context)
                    // The daily cleanup is enqueued as unique work with KEEP, so calling this
                    // again leaves an already scheduled cleanup as it is.
                    val csvFile = CursorHelper.writeDiagnosticFile(context, csvContent)
                    // Saved reports are cleared once a week old by the daily cleanup.
                    WorkManager.getInstance(context).enqueueUniquePeriodicWork("diagnostic_cleanup", ExistingPeriodicWorkPolicy.KEEP,
                        PeriodicWorkRequest.Builder(DiagnosticCleanupWorker::class.java, 1, TimeUnit.DAYS).build())
                    // The sharing step is posted rather than run here, so it runs on the handler's
                    // thread with the file in param3.
                    handler.post(BackgroundTask(settingsFragment, context, csvFile, 5))
                } catch (e3: IOException) {
                    // Only an IOException from reading or writing the report takes this path;
                    // other exceptions leave run().
                    handler.post(IndexedRunnable(settingsFragment, 11))
                }
            }
            // Shares the diagnostics file by email through a content URI that this branch builds
            // itself from the file provider's configured roots.
            5 -> {
                val csvFile = param3 as File
                val settingsFragment = param1 as SettingsFragment
                // A null binding means the fragment's view is gone, so the job stops before
                // starting any activity.
                if (settingsFragment.binding == null) {
                    return
                }
                val context = param2 as Context
                val subject = settingsFragment.getString(R.string.settings_export_email_subject, AccountHelper.getStoreName(context))
                val pathStrategy = FileRoots.forAuthority(context, "${context.packageName}.fileprovider")
                val canonicalPath = try {
                    csvFile.canonicalPath
                } catch (e: IOException) {
                    // The canonical path resolves symbolic links and relative parts, so the root
                    // match below compares real locations.
                    throw IllegalArgumentException("Failed to resolve canonical path for $csvFile")
                }
                // Pick the configured root with the longest path that contains the file
                var mostSpecific: Map.Entry<*, *>? = null
                // For example, with roots a = /data/files and b = /data/files/reports, the file
                // /data/files/reports/x.csv matches both and b wins because its path is longer.
                for (root in pathStrategy.roots.entries) {
                    val rootPath = (root.value as File).path
                    if (canonicalPath.startsWith(rootPath) && (mostSpecific == null || rootPath.length > (mostSpecific.value as File).path.length)) {
                        mostSpecific = root
                    }
                }
                // A file outside every configured root cannot be given a URI and ends the job with
                // an exception.
                if (mostSpecific == null) {
                    throw IllegalArgumentException("Failed to find configured root that contains $canonicalPath")
                }
                val rootPath = (mostSpecific.value as File).path
                // Strips the root and its separator: root /data/files with
                // /data/files/reports/x.csv gives reports/x.csv, and a root that already ends in a
                // slash is cut without the extra character.
                val relativePath = if (rootPath.endsWith("/")) canonicalPath.substring(rootPath.length) else canonicalPath.substring(rootPath.length + 1)
                // The root's key is encoded as one segment, and the relative path keeps its
                // slashes; key b with reports/x.csv gives b/reports/x.csv.
                val encodedPath = Uri.encode(mostSpecific.key as String) + "/" + Uri.encode(relativePath, "/")
                val fileUri = Uri.Builder().scheme("content").authority(pathStrategy.authority).encodedPath(encodedPath).build()
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_STREAM, fileUri)
                    // The read grant lets the receiving app open the content URI that is passed as
                    // the stream extra.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // A chooser with no title lets the user pick which app sends the email.
                settingsFragment.startActivity(Intent.createChooser(shareIntent, null))
            }
            // Writes a batch of mutations locally, then registers the caller's completion source
            // for that batch and pushes the changes out.
            6 -> {
                val holder = param2 as MutationHolder
                val storeContext = holder.storeContext
                // Checks that the write is allowed before anything is written; "writeMutations"
                // names the operation in that check.
                storeContext.checkCallback("writeMutations")
                val localStore = storeContext.localStore as LocalStore
                val timeTracker = TimestampTracker(Date())
                // Each mutation adds its key to the set, so a key touched more than once is listed
                // once.
                val keys = HashSet<Any?>()
                val mutations = param1 as List<DocumentKey>
                for (mutation in mutations) {
                    keys.add(mutation.key)
                }
                val writeTask = LocalWriteTask(localStore, keys, mutations, timeTracker)
                // The write runs as one persistence transaction, and its result carries the new
                // batch id and the changes to emit.
                val writeResult = localStore.persistence.runTransaction("Locally write mutations", writeTask) as WriteResult
                val batchId = writeResult.batchId
                val userCallbacks = storeContext.userCallbacks as HashMap<Any?, Any?>
                val sourceMap = userCallbacks[storeContext.currentUser as User] as MutableMap<Any?, Any?>?
                val map = sourceMap ?: HashMap<Any?, Any?>().also {
                    userCallbacks[storeContext.currentUser as User] = it
                }
                // The completion source is filed under the batch id for the current user, so a
                // later step can find it by that id.
                map[batchId] = param3 as TaskCompletionSource<*>
                // Local listeners see the changes before the remote pipeline is filled with
                // pending batches.
                storeContext.emitChanges(writeResult.changes, null)
                (storeContext.remoteStore as MutationQueue).fillPipeline()
            }
            // Allocates a listen target and records it in the target cache with updated metadata.
            7 -> {
                val store = param2 as LocalStore
                val newId = store.targetIdGenerator.nextId
                // Ids advance by two: if nextId is 5, this target gets 5 and the next call gets 7.
                store.targetIdGenerator.nextId = newId + 2
                val holder = param1 as TargetHolder
                holder.targetId = newId
                // The target takes the current sequence number from the reference delegate.
                val offset = store.persistence.referenceDelegate().currentSequenceNumber()
                val target = param3 as DialogUtils
                val targetData = TargetData(target, newId, offset, TargetPurpose.LISTEN)
                holder.targetData = targetData
                val model = store.targetCache
                model.add(targetData)
                val lastLimboFreeSnapshotVersion1 = targetData.targetId
                // The highest target id and the highest sequence number only ever grow; a lower
                // value from this target leaves them as they were.
                if (lastLimboFreeSnapshotVersion1 > model.highestTargetId) {
                    model.highestTargetId = lastLimboFreeSnapshotVersion1
                }
                val lastLimboFreeSnapshotVersion2 = targetData.sequenceNumber
                if (lastLimboFreeSnapshotVersion2 > model.highestSequenceNumber) {
                    model.highestSequenceNumber = lastLimboFreeSnapshotVersion2
                }
                // The count goes up by one for each target added, and saveMetadata() persists all
                // three values together.
                model.targetCount += 1L
                model.saveMetadata()
            }
            // Starts a font load for the emoji initializer, sending every failure to the error
            // callback.
            8 -> {
                val initializer = param2 as EmojiInitializer
                val errorCallback = param1 as ErrorCallback
                val loadCallback = param3 as ThreadPoolExecutor
                try {
                    val emojiCompat = ViewBindings.createFontConfig(initializer.context)
                    // A null font config is turned into an exception, so it takes the same failure
                    // path as a thrown error.
                    if (emojiCompat != null) {
                        val bridge = emojiCompat.b as androidx.emoji2.text.o_2
                        synchronized(bridge.d_2) {
                            // The executor is stored under the lock before the load is started
                            // with both the error callback and the executor.
                            bridge.f = loadCallback
                        }
                        (emojiCompat.b as androidx.emoji2.text.i_2).a(androidx.emoji2.text.k_2(errorCallback, loadCallback))
                    } else {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                } catch (e2: Throwable) {
                    errorCallback.onFailed(e2)
                    loadCallback.shutdown()
                }
            }
            // Runs at most once for each entry: the fragment is removed from the list first, so
            // later runs find it gone and do nothing.
            9 -> {
                val transitions = param2 as ArrayList<Any?>
                val fragment = param1 as U_2
                if (transitions.contains(fragment)) {
                    transitions.remove(fragment)
                    val view = fragment.c.H_2
                    FragmentViewHelper.applyState(view, fragment.a)
                }
            }
            10 -> {
                val container = param2 as androidx.fragment.app.h
                val fragment = param1 as View
                val animInfo = param3 as androidx.fragment.app.d
                // endViewTransition lets the container finish detaching a view that was kept on
                // screen during a transition.
                container.a.endViewTransition(fragment)
                animInfo.d()
            }
            // Hands an intent to the handler and then completes the task.
            11 -> {
                val intent = param1 as Intent?
                val task = param3 as TaskCompletionSource<Any?>
                val handler = param2 as IntentHandler
                try {
                    handler.handle(intent)
                } finally {
                    // The result is set in finally so anyone waiting on the task is released even
                    // when handle() throws; that exception still leaves run().
                    task.setResult(null)
                }
            }
            // Looks up the transport backend by name and, when it is found, schedules the event
            // through the guarded executor.
            12 -> {
                val payload = param1 as EventPayload
                val backendName = payload.backendName
                val data = param3 as EventData
                val forwarder = param2 as TransportScheduler
                val logger = TransportScheduler.LOGGER
                try {
                    val backend = forwarder.backendRegistry.lookup(backendName)
                    // An unregistered backend is logged as a warning, and the job then ends
                    // without scheduling anything.
                    if (backend == null) {
                        val errorMessage = "Transport backend '$backendName' is not registered"
                        logger.warning(errorMessage)
                        IllegalArgumentException(errorMessage)
                    } else {
                        // The backend decorates the event data, and the result is handed to the
                        // schedule task together with the payload.
                        val dbTransport = (backend as TransportFactory).decorate(data)
                        val storeProvider: EventStoreProvider = forwarder.guard
                        val task = EventScheduleTask(forwarder, payload, dbTransport, 7)
                        (storeProvider as Executor2).runGuarded(task)
                    }
                } catch (e3: Exception) {
                    val errorMessage = "Error scheduling event ${e3.message}"
                    logger.warning(errorMessage)
                }
            }
            // Updates an existing customer, marking it unsynced and stamping the time before the
            // write so the stored row carries both.
            13 -> {
                val repository = param2 as CustomerRepository
                val customer = param1 as Customer
                customer.synced = false
                customer.updatedAt = System.currentTimeMillis()
                val trustedDao = (repository.database as AppDatabase).customerDao()
                val database = trustedDao.database
                database.assertNotMainThread()
                // The update runs in a transaction; without setTransactionSuccessful() being
                // reached, endTransaction() rolls it back.
                database.beginTransaction()
                try {
                    trustedDao.update(customer)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                (repository.handler as Handler).post(param3 as Runnable)
            }
            // Loads one customer that is not deleted by id and posts the result, which may be
            // null, to the consumer.
            14 -> {
                val repository = param2 as CustomerRepository
                val trustedDao = (repository.database as AppDatabase).customerDao()
                val statement = SqlStatement.acquire(1, "SELECT * FROM customers WHERE id = ? AND deleted = 0")
                val customerId = param1 as String?
                if (customerId == null) {
                    // A null id is bound as SQL NULL, and id = NULL matches no row, so the
                    // consumer receives null.
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, customerId)
                }
                val database = trustedDao.database
                database.assertNotMainThread()
                val internalCursor = RoomCursorHelper.query(database, statement, false)
                val result = try {
                    // Column indexes are looked up by name once, before any row is read; a missing
                    // column throws.
                    val idIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "id")
                    val userIdIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "userId")
                    val nameIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "name")
                    val phoneIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "phone")
                    val addressIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "address")
                    val segmentIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "segment")
                    val orderCountIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "orderCount")
                    val lifetimeSpendIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "lifetimeSpend")
                    val notesIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "notes")
                    val syncedIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "synced")
                    val deletedIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "deleted")
                    val updatedAtIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "updatedAt")
                    val myBool1 = if (internalCursor.moveToFirst()) {
                        val customer = Customer()
                        customer.id = if (internalCursor.isNull(idIndex)) null else internalCursor.getString(idIndex)
                        customer.userId = if (internalCursor.isNull(userIdIndex)) null else internalCursor.getString(userIdIndex)
                        customer.name = if (internalCursor.isNull(nameIndex)) null else internalCursor.getString(nameIndex)
                        customer.phone = if (internalCursor.isNull(phoneIndex)) null else internalCursor.getString(phoneIndex)
                        customer.address = if (internalCursor.isNull(addressIndex)) null else internalCursor.getString(addressIndex)
                        val segment = if (internalCursor.isNull(segmentIndex)) null else internalCursor.getString(segmentIndex)
                        // A stored segment name is turned back into the enum with valueOf, and a
                        // null column gives a null segment.
                        customer.segment = if (segment == null) null else CustomerSegment.valueOf(segment)
                        customer.orderCount = internalCursor.getInt(orderCountIndex)
                        customer.lifetimeSpend = internalCursor.getLong(lifetimeSpendIndex)
                        customer.notes = if (internalCursor.isNull(notesIndex)) null else internalCursor.getString(notesIndex)
                        // Flags are stored as integers, and any non-zero value reads as true.
                        customer.synced = internalCursor.getInt(syncedIndex) != 0
                        customer.deleted = internalCursor.getInt(deletedIndex) != 0
                        customer.updatedAt = internalCursor.getLong(updatedAtIndex)
                        customer
                    } else {
                        null
                    }
                    myBool1
                } finally {
                    // The cursor is closed and the statement released whether the mapping
                    // succeeded or threw.
                    internalCursor.close()
                    statement.release()
                }
                (repository.handler as Handler).post(SwitchRunnable(7, param3 as Consumer<Customer?>, result))
            }
            // Inserts or updates a customer in a transaction, then posts the saved callback once
            // the write has committed.
            15 -> {
                val repository = param2 as CustomerRepository
                val customer = param1 as Customer
                customer.synced = false
                customer.updatedAt = System.currentTimeMillis()
                val trustedDao = (repository.database as AppDatabase).customerDao()
                val database = trustedDao.database
                database.assertNotMainThread()
                database.beginTransaction()
                try {
                    trustedDao.upsert(customer)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                (repository.handler as Handler).post(param3 as CustomerSavedCallback)
            }
            // Lists the current user's orders for one customer that are not deleted, newest first
            // by createdAt.
            16 -> {
                val repository = param2 as OrderRepository
                val trustedDao = repository.database.orderDao()
                val uid = AppUtils.getUserId()
                val query = SqlStatement.acquire(2, "SELECT * FROM orders WHERE userId = ? AND customerId = ? AND deleted = 0 ORDER BY createdAt DESC")
                // If there is no signed-in user, NULL is bound and no rows match, so the consumer
                // gets an empty list.
                if (uid == null) { query.bindNull(1) } else { query.bindString(1, uid) }
                val customerId = param1 as String?
                if (customerId == null) { query.bindNull(2) } else { query.bindString(2, customerId) }
                val database = trustedDao.database
                database.assertNotMainThread()
                val dbCursor = RoomCursorHelper.query(database, query, false)
                val list = try {
                    val idIndex = CursorHelper.getColumnIndexOrThrow(dbCursor, "id")
                    val userIdIndex = CursorHelper.getColumnIndexOrThrow(dbCursor, "userId")
                    val customerIdIndex = CursorHelper.getColumnIndexOrThrow(dbCursor, "customerId")
                    val customerNameIndex = CursorHelper.getColumnIndexOrThrow(dbCursor, "customerName")
                    val itemIndex = CursorHelper.getColumnIndexOrThrow(dbCursor, "item")
                    val hargaIndex = CursorHelper.getColumnIndexOrThrow(dbCursor, "harga")
                    val kurirIndex = CursorHelper.getColumnIndexOrThrow(dbCursor, "kurir")
                    val catatanIndex = CursorHelper.getColumnIndexOrThrow(dbCursor, "catatan")
                    val statusIndex = CursorHelper.getColumnIndexOrThrow(dbCursor, "status")
                    val createdAtIndex = CursorHelper.getColumnIndexOrThrow(dbCursor, "createdAt")
                    val completedAtIndex = CursorHelper.getColumnIndexOrThrow(dbCursor, "completedAt")
                    val syncedIndex = CursorHelper.getColumnIndexOrThrow(dbCursor, "synced")
                    val deletedIndex = CursorHelper.getColumnIndexOrThrow(dbCursor, "deleted")
                    val updatedAtIndex = CursorHelper.getColumnIndexOrThrow(dbCursor, "updatedAt")
                    // The list is sized to the cursor's row count up front, and moveToNext() walks
                    // each row from the start.
                    ArrayList<Order>(dbCursor.count).apply {
                        while (dbCursor.moveToNext()) {
                            val order = Order()
                            order.id = if (dbCursor.isNull(idIndex)) null else dbCursor.getString(idIndex)
                            order.userId = if (dbCursor.isNull(userIdIndex)) null else dbCursor.getString(userIdIndex)
                            order.customerId = if (dbCursor.isNull(customerIdIndex)) null else dbCursor.getString(customerIdIndex)
                            order.customerName = if (dbCursor.isNull(customerNameIndex)) null else dbCursor.getString(customerNameIndex)
                            order.item = if (dbCursor.isNull(itemIndex)) null else dbCursor.getString(itemIndex)
                            order.harga = dbCursor.getLong(hargaIndex)
                            order.kurir = if (dbCursor.isNull(kurirIndex)) null else dbCursor.getString(kurirIndex)
                            order.catatan = if (dbCursor.isNull(catatanIndex)) null else dbCursor.getString(catatanIndex)
                            order.status = ReminderAlarmHelper.parseStatus(if (dbCursor.isNull(statusIndex)) null else dbCursor.getString(statusIndex))
                            order.createdAt = dbCursor.getLong(createdAtIndex)
                            // completedAt stays null when the column is NULL, so orders that are
                            // not finished keep no completion time.
                            order.completedAt = if (dbCursor.isNull(completedAtIndex)) null else dbCursor.getLong(completedAtIndex)
                            order.synced = dbCursor.getInt(syncedIndex) != 0
                            order.deleted = dbCursor.getInt(deletedIndex) != 0
                            order.updatedAt = dbCursor.getLong(updatedAtIndex)
                            add(order)
                        }
                    }
                } finally {
                    dbCursor.close()
                    query.release()
                }
                // The list is delivered on the main handler, even when it is empty.
                repository.mainHandler.post(SwitchRunnable(15, param3 as CustomerDetailConsumer, list))
            }
            // Saves an order as unsynced with a fresh timestamp, inside a transaction, then posts
            // the completion runnable.
            17 -> {
                val repository = param2 as OrderRepository
                val order = param1 as Order
                order.synced = false
                order.updatedAt = System.currentTimeMillis()
                val trustedDao = repository.database.orderDao()
                val database = trustedDao.database
                database.assertNotMainThread()
                database.beginTransaction()
                try {
                    trustedDao.upsert(order)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                repository.mainHandler.post(param3 as IndexedRunnable)
            }
            // Loads one order that is not deleted by id; a null id or no match posts null to the
            // consumer.
            18 -> {
                val repository = param2 as OrderRepository
                val trustedDao = repository.database.orderDao()
                val statement = SqlStatement.acquire(1, "SELECT * FROM orders WHERE id = ? AND deleted = 0")
                val orderId = param1 as String?
                if (orderId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, orderId)
                }
                val database = trustedDao.database
                database.assertNotMainThread()
                val internalCursor = RoomCursorHelper.query(database, statement, false)
                val result = try {
                    val idIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "id")
                    val userIdIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "userId")
                    val customerIdIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "customerId")
                    val customerNameIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "customerName")
                    val itemIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "item")
                    val hargaIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "harga")
                    val kurirIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "kurir")
                    val catatanIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "catatan")
                    val statusIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "status")
                    val createdAtIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "createdAt")
                    val completedAtIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "completedAt")
                    val syncedIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "synced")
                    val deletedIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "deleted")
                    val updatedAtIndex = CursorHelper.getColumnIndexOrThrow(internalCursor, "updatedAt")
                    val myBool2 = if (internalCursor.moveToFirst()) {
                        val order = Order()
                        order.id = if (internalCursor.isNull(idIndex)) null else internalCursor.getString(idIndex)
                        order.userId = if (internalCursor.isNull(userIdIndex)) null else internalCursor.getString(userIdIndex)
                        order.customerId = if (internalCursor.isNull(customerIdIndex)) null else internalCursor.getString(customerIdIndex)
                        order.customerName = if (internalCursor.isNull(customerNameIndex)) null else internalCursor.getString(customerNameIndex)
                        order.item = if (internalCursor.isNull(itemIndex)) null else internalCursor.getString(itemIndex)
                        order.harga = internalCursor.getLong(hargaIndex)
                        order.kurir = if (internalCursor.isNull(kurirIndex)) null else internalCursor.getString(kurirIndex)
                        order.catatan = if (internalCursor.isNull(catatanIndex)) null else internalCursor.getString(catatanIndex)
                        // The status text goes through parseStatus, which also receives null when
                        // the column is NULL.
                        order.status = ReminderAlarmHelper.parseStatus(if (internalCursor.isNull(statusIndex)) null else internalCursor.getString(statusIndex))
                        order.createdAt = internalCursor.getLong(createdAtIndex)
                        order.completedAt = if (internalCursor.isNull(completedAtIndex)) null else internalCursor.getLong(completedAtIndex)
                        order.synced = internalCursor.getInt(syncedIndex) != 0
                        order.deleted = internalCursor.getInt(deletedIndex) != 0
                        order.updatedAt = internalCursor.getLong(updatedAtIndex)
                        order
                    } else {
                        null
                    }
                    myBool2
                } finally {
                    internalCursor.close()
                    statement.release()
                }
                repository.mainHandler.post(SwitchRunnable(10, param3 as Consumer<Order?>, result))
            }
            // Looks up a reminder by the id in param1 and posts whatever findById returns to the
            // detail consumer.
            19 -> {
                val repository = param2 as AppRepository
                val userId = param1 as String?
                val wrapper = repository.database.reminderDao().findById(userId)
                repository.mainHandler.post(SwitchRunnable(18, param3 as ReminderDetailDataConsumer, wrapper))
            }
            // Saves a reminder and brings its alarm in line with its done state: a done reminder
            // has its alarm cancelled, and one that is not done is scheduled.
            20 -> {
                val repository = param2 as AppRepository
                val reminder = param1 as Reminder
                reminder.synced = false
                reminder.updatedAt = System.currentTimeMillis()
                val trustedDao = repository.database.reminderDao()
                trustedDao.save(reminder)
                val alarmData = reminder.isDone
                val context = repository.appContext
                if (alarmData) {
                    val reminderId = reminder.id
                    val alarmManager = context.getSystemService(AlarmManager::class.java)
                    if (alarmManager != null) {
                        val intentApp = Intent(context, ReminderAlarmReceiver::class.java)
                        intentApp.putExtra("extra_reminder_id", reminderId)
                        // Cancelling needs a PendingIntent that matches the scheduled one; the
                        // request code comes from reminderId.hashCode() and the intent targets the
                        // same receiver, and intent matching ignores the extra.
                        val pendingIntentApp = PendingIntent.getBroadcast(context, reminderId.hashCode(), intentApp, 201326592)
                        alarmManager.cancel(pendingIntentApp)
                    }
                } else {
                    // Reminders that are not done are passed to schedule, which sets their alarm
                    // again after the save.
                    ReminderAlarmHelper.schedule(context, reminder)
                }
                repository.mainHandler.post(param3 as ReminderDetailTask)
            }
            // Soft-deletes a reminder: the row is kept but flagged deleted and unsynced, and its
            // alarm is cancelled.
            21 -> {
                val repository = param2 as AppRepository
                val reminder = param1 as Reminder
                reminder.deleted = true
                reminder.synced = false
                reminder.updatedAt = System.currentTimeMillis()
                repository.database.reminderDao().save(reminder)
                val taskId = reminder.id
                val context = repository.appContext
                val alarmManager = context.getSystemService(AlarmManager::class.java)
                if (alarmManager != null) {
                    val intentApp = Intent(context, ReminderAlarmReceiver::class.java)
                    intentApp.putExtra("extra_reminder_id", taskId)
                    // Built the same way as in job 20, so the alarm set for this reminder's id is
                    // the one that gets cancelled.
                    val pendingIntentApp = PendingIntent.getBroadcast(context, taskId.hashCode(), intentApp, 201326592)
                    alarmManager.cancel(pendingIntentApp)
                }
                repository.mainHandler.post(param3 as ReminderDetailTask)
            }
            // Saves a reminder in a transaction and then schedules its alarm, so no alarm is set
            // if the save throws.
            22 -> {
                val repository = param2 as AppRepository
                val reminder = param1 as Reminder
                reminder.synced = false
                reminder.updatedAt = System.currentTimeMillis()
                val trustedDao = repository.database.reminderDao()
                val database = trustedDao.database
                database.assertNotMainThread()
                database.beginTransaction()
                try {
                    trustedDao.save(reminder)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                val context = repository.appContext
                ReminderAlarmHelper.schedule(context, reminder)
                repository.mainHandler.post(param3 as IndexedRunnable)
            }
            // Loads one template that is not deleted by id and posts it, or null when there is no
            // match, to the consumer.
            23 -> {
                val repository = param2 as MenuRepository
                val trustedDao = repository.database.templateDao()
                val templateId = param1 as String?
                val query = SqlStatement.acquire(1, "SELECT * FROM templates WHERE id = ? AND deleted = 0")
                query.bindString(1, templateId)
                val database = trustedDao.database
                database.assertNotMainThread()
                val dbCursor = RoomCursorHelper.query(database, query, false)
                val result = try {
                    val indexId = CursorHelper.getColumnIndexOrThrow(dbCursor, "id")
                    val userId = CursorHelper.getColumnIndexOrThrow(dbCursor, "userId")
                    val title = CursorHelper.getColumnIndexOrThrow(dbCursor, "title")
                    val category = CursorHelper.getColumnIndexOrThrow(dbCursor, "category")
                    val body = CursorHelper.getColumnIndexOrThrow(dbCursor, "body")
                    val synced = CursorHelper.getColumnIndexOrThrow(dbCursor, "synced")
                    val deleted = CursorHelper.getColumnIndexOrThrow(dbCursor, "deleted")
                    val updatedAt = CursorHelper.getColumnIndexOrThrow(dbCursor, "updatedAt")
                    var template: Template?
                    if (dbCursor.moveToFirst()) {
                        template = Template()
                        template.id = if (dbCursor.isNull(indexId)) null else dbCursor.getString(indexId)
                        template.userId = if (dbCursor.isNull(userId)) null else dbCursor.getString(userId)
                        template.title = if (dbCursor.isNull(title)) null else dbCursor.getString(title)
                        template.category = if (dbCursor.isNull(category)) null else dbCursor.getString(category)
                        template.body = if (dbCursor.isNull(body)) null else dbCursor.getString(body)
                        template.synced = dbCursor.getInt(synced) != 0
                        template.deleted = dbCursor.getInt(deleted) != 0
                        template.updatedAt = dbCursor.getLong(updatedAt)
                    } else {
                        template = null
                    }
                    template
                } finally {
                    dbCursor.close()
                    query.release()
                }
                repository.mainHandler.post(SwitchRunnable(20, param3 as ResultConsumer, result))
            }
            else -> {
                // Lists the user's templates after making sure the starter set was offered once
                // for that user.
                val repository = param2 as MenuRepository
                val uid = AppUtils.getUserId()
                val prefs = repository.appContext.getSharedPreferences("templates", Context.MODE_PRIVATE)
                val database = repository.database
                // Seed the starter templates once per user
                if (!prefs.getBoolean(uid, false)) {
                    val existing = database.templateDao().query(uid, null)
                    // Starters are inserted only when the user has no templates of any kind; the
                    // flag is still set when some already exist.
                    if (existing.isEmpty()) {
                        val starters = MenuRepository.menuData
                        // Takes the first four rows of the starter data; each row gives the id
                        // suffix, title, category and body in that order.
                        for (i in 0 until 4) {
                            val row = starters[i]
                            val template = Template()
                            // For example, user u1 and a row starting with greet give the id
                            // u1_greet, so starter ids do not clash between users.
                            template.id = "${uid}_${row[0]}"
                            template.userId = uid
                            template.title = row[1]
                            template.category = row[2]
                            template.body = row[3]
                            template.synced = false
                            template.updatedAt = System.currentTimeMillis()
                            database.templateDao().insert(template)
                        }
                    }
                    // apply() writes the flag without blocking; it is set only after the inserts
                    // have finished without throwing.
                    prefs.edit().putBoolean(uid, true).apply()
                }
                // param1 is passed as the second argument of the template query, and the list it
                // returns goes to the consumer on the main handler.
                val list = database.templateDao().query(AppUtils.getUserId(), param1 as String?)
                repository.mainHandler.post(SwitchRunnable(21, param3 as ResultConsumer, list))
            }
        }
    }
}

/*
 * Gathers many unrelated callbacks into one class whose immutable kind and target pick the
 * behaviour: each listener method casts target to the type its case expects and runs that case.
 * The database-side methods open a framework SQLite helper, build a client connection or match
 * documents, and run an index backfill pass. That pass reads documents and overlays per collection
 * group, recomputes views, updates index entries and stores new index offsets. The UI-side methods
 * turn input-method content into a receive-content payload and react to activity results, chip
 * changes and completed tasks on auth, customer, reminder and payment screens. The remote-service
 * path waits for auth and App Check token tasks before continuing. No other state is shared, so a
 * caller must pair each kind with a target of the matching type and register the object only for
 * the interface that kind serves.
 */
package app.callbacks

import android.view.View
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputContentInfo
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.velronix.app.R
import com.velronix.app.data.local.AppDatabase
import com.velronix.app.ui.auth.ChangePasswordActivity
import com.velronix.app.ui.auth.DeleteAccountActivity
import com.velronix.app.ui.auth.ForgotPasswordActivity
import com.velronix.app.ui.auth.LinkEmailActivity
import com.velronix.app.ui.auth.LoginActivity
import com.velronix.app.ui.auth.OtpActivity
import com.velronix.app.ui.customer.AddCustomerActivity
import com.velronix.app.ui.customer.ContactPickerActivity
import com.velronix.app.ui.customer.CustomerListActivity
import com.velronix.app.ui.dashboard.DashboardActivity
import com.velronix.app.ui.quickreply.QuickReplyActivity
import com.velronix.app.ui.reminder.ReminderActivity
import com.velronix.app.ui.subscription.PaymentSuccessActivity
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import android.preference.PreferenceManager
import appcheck.AppCheckClient
import app.auth.AppCheckTokenProvider
import app.auth.AuthTokenProvider
import app.util.AppUtils
import app.ui.auth.EventScheduleTask
import app.ui.auth.PhoneVerificationCallbacks
import app.ui.auth.RegisterFragment
import androidx.work.WorkManager
import app.tasks.DataCleanupTask
import codec.PathEncoder
import collect.ListHelpers
import configuration.HelperConfiguration
import core.ClientComponents
import core.ClientHost
import core.ClientConnection
import core.DocumentQuery
import credentials.CredentialsSource
import query.expr.ComparatorAdapter
import handlers.ResultHandler
import ime.CommittedContent
import inject.DeferredCallback
import inject.ValueProvider
import inputconnection.CommitContentListener
import inputcontent.InputContentImpl
import local.BatchedDocuments
import local.IndexBackfillTask
import local.LocalStoreCore
import local.OverlayRowHandler
import local.SqlIndexManager
import local.SqlPersistence
import logging.LogWriter
import matching.DocumentSelector
import model.CollectionPath
import model.IndexDefinition
import model.IndexState
import model.ReadOffset
import model.StoredDocument
import mutation.OverlayEntry
import mutation.PartialMutation
import receive.ContentBuilder
import receive.LegacyContentBuilder
import receive.ViewContentSupport
import com.google.android.material.chip.ChipGroup
import remote.AppCheckTokenContinuation
import remote.CallOptions
import remote.RemoteService
import app.ui.customer.CustomerListFragment
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import sqlitecallback.OpenHelperCallback
import sqliteframework.FrameworkOpenHelper
import support.DocumentCache
import support.Helpers
import support.SqlHelper
import support.TaggedHolder
import app.tasks.ContactsLoadTask
import util.DeferredWorkQueue
import util.MapFunction
import util.Orderings
import util.ValueSupplier
import util.WorkQueue
import widget.ReceivingEditText
import app.wrapper.TaggedWrapper

/**
 * Shared callback object; [kind] selects which behaviour each callback method runs for [target].
 */
class ResultCallback : CommitContentListener, OnCompleteListener<Any?>, OpenHelperFactory, ActivityResultCallback<Any?>, ChipGroup.OnCheckedChangeListener, MapFunction<Any?, Any?>, DeferredCallback<Any?>, ValueSupplier<Any?>, OnSuccessListener<Any?>, Continuation<Any?, Any?> {

    /**
     * Fixed at construction. The switching methods (apply, onCheckedChanged, onActivityResult,
     * onComplete, onSuccess) send any value they do not list to their else branch. An unexpected
     * kind therefore runs the last case and casts target to that case's type.
     */
    @JvmField
    val kind: Int

    /**
     * The object every callback acts on. Each method casts it to the type its branch expects, so a
     * mismatched target fails with ClassCastException when the callback runs, not when this object
     * is built.
     */
    @JvmField
    val target: Any

    /**
     * General constructor; kind and target are stored as given, with no check that they fit
     * together.
     */
    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Stores the service as target and sets kind to 29, which none of the switching methods lists;
     * then() reads target as the RemoteService supplied here.
     */
    constructor(service: RemoteService, options: CallOptions) {
        this.kind = 29
        this.target = service
    }

    /**
     * Builds the helper with target as the Context and the configuration's callback and name. The
     * two true flags are passed straight to FrameworkOpenHelper.
     */
    override fun create(configuration: HelperConfiguration): OpenHelper {
        val context = target as Context
        val callback = configuration.callback as OpenHelperCallback
        // The name is nullable here, so the require below rejects both null and the empty string
        // with IllegalArgumentException before any helper is created.
        val name = configuration.name as String?
        require(!(name == null || name.length == 0)) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }
        return FrameworkOpenHelper(context, name, callback, true, true)
    }

    /**
     * Dispatches on kind. Kind 16 maps a work queue to a new client connection. Kind 21 asks a
     * query whether one document matches. Every other kind asks a selector whether it keeps the
     * document.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            16 -> {
                val firestore = target as ClientHost
                val workQueue = input as WorkQueue
                // All host fields are read and the components are built while holding the host's i
                // lock. Other code that synchronizes on the same object sees these reads as one
                // step.
                synchronized(firestore.i) {
                    val databaseId = firestore.c
                    val persistenceKey = firestore.d
                    // The two host values are wrapped in a holder with tag 3, and the connection
                    // receives this holder rather than the raw values.
                    val databaseInfo = TaggedHolder(3, databaseId, persistenceKey)
                    val context = firestore.b
                    val authProvider = firestore.e
                    val appCheckProvider = firestore.f
                    val metadataProvider = firestore.j
                    // The result of applying a_3 to h is cast to ClientComponents, so a function
                    // returning another type fails here, still inside the lock.
                    val components = firestore.a_3.apply(firestore.h) as ClientComponents
                    return ClientConnection(context, databaseInfo, authProvider, appCheckProvider, workQueue, metadataProvider, components)
                }
            }
            21 -> {
                // Input must be a StoredDocument; the query's own boolean verdict is returned
                // unchanged.
                return (target as DocumentQuery).matches(input as StoredDocument)
            }
            else -> {
                val selector = target as DocumentSelector
                val document = input as StoredDocument
                // Wraps the single document in a one-element list and reports whether the selector
                // returns anything for it. A non-empty result counts as a match, and an empty one
                // as no match.
                return !selector.select(ListHelpers.listOfOne(document)).isEmpty()
            }
        }
    }

    /**
     * Ignores which chip was checked and reloads the owner's whole list. Kind 11 refreshes a
     * customer list fragment, 14 reloads quick-reply templates, and any other kind reloads
     * reminders.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        val owner = target
        when (kind) {
            11 -> {
                (owner as CustomerListFragment).updateList()
            }
            14 -> {
                (owner as QuickReplyActivity).loadTemplates()
            }
            else -> {
                (owner as ReminderActivity).loadReminders()
            }
        }
    }

    /**
     * Runs when the deferred auth provider arrives. It stores the provider on the credentials
     * source, notifies its listener, then registers the source's token listener with it. All three
     * steps happen while holding the source's lock.
     */
    override fun handle(provider: ValueProvider<Any?>) {
        val credentials = target as CredentialsSource
        synchronized(credentials) {
            // The provider is expected to yield a non-null FirebaseAuth, since the registration
            // below casts it without a null check.
            credentials.internalAuth = provider.get() as AuthTokenProvider?
            credentials.notifyListener()
            val internalAuth = credentials.internalAuth
            val listener = credentials.tokenListener
            (internalAuth as FirebaseAuth).addIdTokenListener(listener)
        }
    }

    /**
     * Turns content committed by an input method into a receive-content payload for the target
     * ReceivingEditText. It returns true only when performReceiveContent returns null, and false
     * otherwise, including when the permission request fails.
     */
    override fun commitContent(content: CommittedContent, flags: Int, bundle: Bundle?): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        var committed = false
        var extras = bundle
        // On API 25 and above, when bit 1 of flags is set, read permission is requested before
        // anything is built. A failure is logged and the method returns false without delivering
        // content.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (content.impl as InputContentImpl).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return committed
            }
            val info = (content.impl as InputContentImpl).inputContentInfo() as InputContentInfo
            // The caller's bundle is copied, never modified, before the content info is added; a
            // null bundle becomes a fresh one.
            if (extras == null) {
                extras = Bundle()
            } else {
                extras = Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val description = (content.impl as InputContentImpl).description()
        val impl = content.impl as InputContentImpl
        // The clip carries exactly one item, the content URI, labelled with the content's
        // description.
        val data = ClipData(description, ClipData.Item(impl.contentUri()))
        val builder: ContentBuilder
        // API 31 and above use TaggedWrapper as the builder, while older versions fill a
        // LegacyContentBuilder's fields directly; both get the same clip and source value 2.
        if (sdkInt >= 31) {
            builder = TaggedWrapper(data, 2)
        } else {
            val legacyBuilder = LegacyContentBuilder()
            builder = legacyBuilder
            legacyBuilder.clip = data
            legacyBuilder.source = 2
        }
        // Link URI and extras go onto whichever builder was chosen. Extras stays null when the
        // permission branch did not run and no bundle was passed.
        builder.setLinkUri(impl.linkUri())
        builder.setExtras(extras)
        val payload = builder.build()
        if (ViewContentSupport.performReceiveContent(target as ReceivingEditText, payload) == null) {
            committed = true
        }
        return committed
    }

    // Backfills index entries collection group by collection group; returns how many documents were processed.
    override fun get(): Any? {
        // Works against a budget of maxDocuments. Each pass takes the collection group of the
        // index at the head of pendingIndexes, processes up to remaining documents for it, and
        // subtracts what changed. For example, maxDocuments 50 with 30 changed in the first group
        // leaves 20 for the next group.
        val backfillTask = target as IndexBackfillTask
        val indexSource = backfillTask.indexSource
        val indexManager = (indexSource.target as LocalStoreCore).indexManager
        // Groups handled during this call. peek never removes the head, so if the same group is
        // still first after its update, this set ends the loop instead of reprocessing it.
        val processed = HashSet<String>()
        val maxDocuments = backfillTask.maxDocuments
        var remaining = maxDocuments
        while (true) {
            if (remaining > 0) {
                // Fails through hardAssert when the index manager has not been started; every pass
                // checks this before peeking.
                Helpers.hardAssert(indexManager.started, "IndexManager not started")
                val nextIndex = indexManager.pendingIndexes.peek() as IndexDefinition?
                val collectionGroup = if (nextIndex != null) nextIndex.collectionGroup else null
                // The loop falls through to the return when the queue is empty, the head index has
                // no group, or the group was already handled.
                if (collectionGroup != null && !processed.contains(collectionGroup)) {
                    LogWriter.write(1, "IndexBackfiller", "Processing collection: %s", collectionGroup)
                    val groupIndexManager = (indexSource.target as LocalStoreCore).indexManager
                    val documentsView = (backfillTask.documentSource.target as LocalStoreCore).documentsView
                    val fieldIndexes = groupIndexManager.getFieldIndexes(collectionGroup)
                    // The group must have at least one field index. minOffset over those indexes
                    // gives the offset that reading resumes from.
                    Helpers.hardAssert(!fieldIndexes.isEmpty(), "minOffset was called for collection without indexes")
                    val existingOffset = SqlIndexManager.minOffset(fieldIndexes)
                    val documentCache = documentsView.remoteDocuments as DocumentCache
                    // Each parent path with the group appended gives one concrete collection to
                    // read. For example, parents a/1 and b/2 with group c give a/1/c and b/2/c.
                    val parents = (documentCache.indexManager as SqlIndexManager).getCollectionParents(collectionGroup)
                    val size = parents.size
                    val collectionPaths = ArrayList<CollectionPath>(size)
                    for (parent in parents as List<CollectionPath>) {
                        collectionPaths.add(parent.append(collectionGroup) as CollectionPath)
                    }
                    var documents: MutableMap<Any?, Any?>
                    if (collectionPaths.isEmpty()) {
                        documents = Collections.emptyMap<Any?, Any?>()
                    } else if (collectionPaths.size * 9 < 900) {
                        documents = documentCache.getAll(collectionPaths, existingOffset, remaining, null, null, null) as MutableMap<Any?, Any?>
                    } else {
                        // Too many parents for one query: read them in chunks of 100.
                        var merged = HashMap<Any?, Any?>()
                        var end: Int
                        var start = 0
                        while (start < collectionPaths.size) {
                            val pathCount = collectionPaths.size
                            // Chunks are 0 to 100, 100 to 200 and so on, with the last clipped to
                            // the list size; 250 paths give reads of 100, 100 and 50. Each chunk
                            // may return up to remaining documents, so the merged map can exceed
                            // the budget.
                            end = start + 100
                            merged.putAll(documentCache.getAll(collectionPaths.subList(start, Math.min(pathCount, end)), existingOffset, remaining, null, null, null) as Map<Any?, Any?>)
                            start = end
                        }
                        documents = merged
                        val offsetComparator = ReadOffset.COMPARATOR
                        val defaultOrdering = Orderings.DEFAULT
                        // When merged is over budget, entries are sorted by ReadOffset.COMPARATOR
                        // through ComparatorAdapter and only the first remaining are kept. For
                        // example, three chunks of 40 with remaining 100 keep 100 of the 120.
                        if (merged.size > remaining) {
                            val entries = merged.entries
                            val sorted = ArrayList(entries)
                            Collections.sort(sorted, ComparatorAdapter(offsetComparator, 2))
                            merged = HashMap()
                            documents = merged
                            for (index in 0 until remaining) {
                                merged.put(sorted[index].key, sorted[index].value)
                            }
                        }
                    }
                    val overlays: HashMap<Any?, Any?>
                    // Overlays are read only when documents left room in the budget. Their limit
                    // is remaining minus documents found, so remaining 100 with 70 documents
                    // allows 30 overlays.
                    if (remaining - documents.size > 0) {
                        val queryArgs = arrayOfNulls<Any>(4)
                        val largestBatchId = existingOffset.largestBatchId
                        val overlayLimit = remaining - documents.size
                        val overlayCache = documentsView.overlayCache as SqlHelper
                        overlays = HashMap()
                        val lastCollectionPath = arrayOfNulls<String>(1)
                        val lastDocumentId = arrayOfNulls<String>(1)
                        val lastBatchId = IntArray(1)
                        val workQueue = DeferredWorkQueue()
                        val persistence = overlayCache.persistence as SqlPersistence
                        // Rows come ordered by batch id, then collection path, then document id,
                        // and only batches above the resume offset's largest batch id are read.
                        // The handler receives the one-element arrays that the next step reads as
                        // the last row's batch, path and id.
                        val firstQuery = persistence.query("SELECT overlay_mutation, largest_batch_id, collection_path, document_id  FROM document_overlays WHERE uid = ? AND collection_group = ? AND largest_batch_id > ? ORDER BY largest_batch_id, collection_path, document_id LIMIT ?")
                        val batchIdArg: Int = largestBatchId
                        val limitArg: Int = overlayLimit
                        queryArgs[0] = overlayCache.uid as String
                        queryArgs[1] = collectionGroup
                        queryArgs[2] = batchIdArg
                        queryArgs[3] = limitArg
                        firstQuery.bind(*queryArgs)
                        firstQuery.forEach(OverlayRowHandler(overlayCache, lastBatchId, lastCollectionPath, lastDocumentId, workQueue, overlays))
                        // The limit may have cut a batch in half; read the rest of that batch as well.
                        if (lastCollectionPath[0] != null) {
                            // Reads every remaining row with the same batch id that sorts after
                            // the last path and document id, with no limit, so the rest of that
                            // batch joins this pass.
                            val remainderQuery = persistence.query("SELECT overlay_mutation, largest_batch_id FROM document_overlays WHERE uid = ? AND collection_group = ? AND (collection_path > ? OR (collection_path = ? AND document_id > ?)) AND largest_batch_id = ?")
                            val remainderArgs = arrayOfNulls<Any>(6)
                            val collectionPath = lastCollectionPath[0]
                            val documentId = lastDocumentId[0]
                            val batchId: Int = lastBatchId[0]
                            remainderArgs[0] = overlayCache.uid as String
                            remainderArgs[1] = collectionGroup
                            remainderArgs[2] = collectionPath
                            remainderArgs[3] = collectionPath
                            remainderArgs[4] = documentId
                            remainderArgs[5] = batchId
                            remainderQuery.bind(*remainderArgs)
                            val cursor = remainderQuery.startQuery()
                            // On a read failure the cursor is closed and any close failure is
                            // attached as suppressed before rethrowing. On success the cursor is
                            // closed and only then is the deferred work queue drained.
                            try {
                                while (cursor.moveToNext()) {
                                    overlayCache.readOverlay(workQueue, overlays, cursor)
                                }
                            } catch (e: Throwable) {
                                if (cursor != null) {
                                    try {
                                        cursor.close()
                                    } catch (suppressed: Throwable) {
                                        e.addSuppressed(suppressed)
                                    }
                                }
                                throw e
                            }
                            cursor.close()
                            workQueue.drain()
                        }
                    } else {
                        overlays = HashMap()
                    }
                    // An overlay whose key has no read document adds an entry for that key. For a
                    // partial mutation the stored remote document is fetched; for any other
                    // mutation an invalid document for the key is used. highestBatchId stays -1
                    // when there are no overlays.
                    var highestBatchId = -1
                    for (overlay in overlays.values as Collection<OverlayEntry>) {
                        if (!documents.containsKey(overlay.mutation.key)) {
                            val mutation = overlay.mutation
                            val isPartial = mutation is PartialMutation
                            val key = mutation.key
                            documents.put(key, if (isPartial) (documentsView.remoteDocuments as DocumentCache).get(key) else StoredDocument.invalidFor(key))
                        }
                        highestBatchId = Math.max(highestBatchId, overlay.largestBatchId)
                    }
                    // populateOverlays receives the overlay map and every document key before
                    // computeViews combines both into the documents whose index entries are
                    // updated.
                    documentsView.populateOverlays(overlays, documents.keys)
                    val batch = BatchedDocuments.of(highestBatchId, documentsView.computeViews(documents, overlays, Collections.emptySet<Any?>()))
                    val changed = batch.documents
                    groupIndexManager.updateIndexEntries(changed)
                    val changedIterator = changed.iterator()
                    // Starts at the resume offset and is replaced only by a strictly greater
                    // document offset per compareWith, so the stored offset never moves backwards.
                    var newestOffset = existingOffset
                    while (changedIterator.hasNext()) {
                        val candidate = ReadOffset.fromDocument((changedIterator.next() as Map.Entry<*, *>).value as StoredDocument)
                        if (candidate.compareWith(newestOffset) > 0) {
                            newestOffset = candidate
                        }
                    }
                    val offsetArgs = arrayOfNulls<Any>(1)
                    val readTime = newestOffset.readTime
                    val existingBatchId = existingOffset.largestBatchId
                    // The new offset keeps the newest read time and key but takes the larger batch
                    // id; a batch id of -1 with an old value of 7 keeps 7.
                    val maxBatchId = Math.max(batch.batchId, existingBatchId)
                    val noneOffset = ReadOffset.NONE
                    val documentKey = newestOffset.documentKey
                    val updatedOffset = ReadOffset(readTime, documentKey, maxBatchId)
                    offsetArgs[0] = updatedOffset
                    LogWriter.write(1, "IndexBackfiller", "Updating offset: %s", *offsetArgs)
                    Helpers.hardAssert(groupIndexManager.started, "IndexManager not started")
                    // Incremented once per group, so every index of this group is stored with the
                    // same new sequence number.
                    groupIndexManager.sequenceNumber += 1L
                    // Each of the group's indexes is written to index_state through REPLACE, with
                    // the new sequence number and offset split into seconds, nanos, encoded key
                    // and batch id. The in-memory copy is then memoized with the same state.
                    val indexIterator = groupIndexManager.getFieldIndexes(collectionGroup).iterator()
                    while (indexIterator.hasNext()) {
                        val stateArgs = arrayOfNulls<Any>(7)
                        val fieldIndex = indexIterator.next() as IndexDefinition
                        val indexId = fieldIndex.indexId
                        val sequenceNumber = groupIndexManager.sequenceNumber
                        val indexState = IndexState(sequenceNumber, updatedOffset)
                        val defaultIndex = IndexDefinition.DEFAULT
                        val segments = fieldIndex.segments
                        val group = fieldIndex.collectionGroup
                        val updatedIndex = IndexDefinition(indexId, group, segments, indexState)
                        stateArgs[0] = fieldIndex.indexId
                        val sequenceArg: Long = groupIndexManager.sequenceNumber
                        val offsetReadTime = updatedOffset.readTime
                        val secondsArg: Long = offsetReadTime.timestamp.seconds
                        val nanosArg: Int = offsetReadTime.timestamp.nanos
                        val encodedKey = PathEncoder.encode(updatedOffset.documentKey.path)
                        val batchIdArg: Int = updatedOffset.largestBatchId
                        stateArgs[1] = groupIndexManager.uid
                        stateArgs[2] = sequenceArg
                        stateArgs[3] = secondsArg
                        stateArgs[4] = nanosArg
                        stateArgs[5] = encodedKey
                        stateArgs[6] = batchIdArg
                        groupIndexManager.database.execute("REPLACE INTO index_state (index_id, uid,  sequence_number, read_time_seconds, read_time_nanos, document_key, largest_batch_id) VALUES(?, ?, ?, ?, ?, ?, ?)",
                            *stateArgs)
                        groupIndexManager.memoizeIndex(updatedIndex)
                    }
                    // The count of changed documents from computeViews is what leaves the budget
                    // before the group is marked processed.
                    remaining -= changed.size()
                    processed.add(collectionGroup)
                    continue
                }
            }
            // Returns how much of the budget was used: maxDocuments minus remaining, which is 0
            // when no group was processed.
            return maxDocuments - remaining
        }
    }

    /**
     * Kind 9 fills the add-customer form from a picked contact, and kind 10 handles the contacts
     * permission answer. Any other kind opens AddCustomerActivity prefilled from a picked contact.
     * Results other than RESULT_OK (-1), or with no data, are ignored.
     */
    override fun onActivityResult(input: Any?) {
        val owner = target
        when (kind) {
            9 -> {
                val result = input as ActivityResult
                val activity = owner as AddCustomerActivity
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        (activity.binding.etName as TextInputEditText).setText(data.getStringExtra("extra_contact_name"))
                        (activity.binding.etPhone as TextInputEditText).setText(data.getStringExtra("extra_contact_phone"))
                    }
                }
            }
            10 -> {
                val granted = input as Boolean
                val activity: Activity = owner as ContactPickerActivity
                if (granted) {
                    // When permission is granted, contacts are loaded by ContactsLoadTask in mode
                    // 6 on the database executor.
                    AppDatabase.executor.execute(ContactsLoadTask(activity, 6))
                } else {
                    // When permission is denied, a message is shown and the picker closes, so the
                    // user returns to the previous screen.
                    Toast.makeText(activity, R.string.msg_contacts_permission, Toast.LENGTH_SHORT).show()
                    activity.finish()
                }
            }
            else -> {
                val result = input as ActivityResult
                val context: Context = owner as CustomerListActivity
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        // The contact's name and phone are forwarded under prefill keys, not the
                        // extra_contact_ keys they arrived under.
                        val intent = Intent(context, AddCustomerActivity::class.java)
                        intent.putExtra("extra_prefill_name", data.getStringExtra("extra_contact_name"))
                        intent.putExtra("extra_prefill_phone", data.getStringExtra("extra_contact_phone"))
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Kinds 1 to 7 are auth screens that mostly re-enable their button and then show success or an
     * error. Every other kind hands the task to PaymentSuccessActivity on its UI thread.
     */
    override fun onComplete(task: Task<Any?>) {
        val owner = target
        when (kind) {
            1 -> {
                val activity = owner as ChangePasswordActivity
                val binding = activity.binding
                // A null binding skips all work for this result, including re-enabling the button.
                if (binding != null) {
                    (binding.submitButton as MaterialButton).isEnabled = true
                    if (task.isSuccessful) {
                        Toast.makeText(activity, R.string.msg_password_changed, Toast.LENGTH_SHORT).show()
                        activity.finish()
                    } else {
                        // The error text comes from AppUtils.getErrorMessage on the task's
                        // exception, which may be null.
                        val message = AppUtils.getErrorMessage(task.exception)
                        (activity.binding!!.errorText as TextView).setText(message)
                        (activity.binding!!.errorText as TextView).visibility = View.VISIBLE
                    }
                }
            }
            2 -> {
                val activity = owner as DeleteAccountActivity
                if (task.isSuccessful) {
                    // After a successful deletion, the unique works sync and manual_sync are
                    // cancelled before local data is touched. Then cleanup is queued, three
                    // preference stores are cleared, the user is signed out, and the login screen
                    // starts as a new task that clears the back stack.
                    val workManager = WorkManager.getInstance(activity.applicationContext)
                    workManager.cancelUniqueWork("sync")
                    workManager.cancelUniqueWork("manual_sync")
                    val database = AppDatabase.getInstance(activity.applicationContext)
                    AppDatabase.executor.execute(DataCleanupTask(3, activity, database))
                    activity.applicationContext.getSharedPreferences("plan", Context.MODE_PRIVATE).edit().clear().apply()
                    PreferenceManager.getDefaultSharedPreferences(activity.applicationContext).edit().clear().apply()
                    activity.applicationContext.getSharedPreferences("sync", Context.MODE_PRIVATE).edit().clear().apply()
                    AppUtils.getAuth().signOut()
                    Toast.makeText(activity, R.string.msg_account_deleted, Toast.LENGTH_SHORT).show()
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(intent)
                } else {
                    val binding = activity.binding
                    // On failure the delete button is re-enabled and a message is shown, but only
                    // while the binding exists.
                    if (binding != null) {
                        (binding.deleteButton as MaterialButton).isEnabled = true
                        Toast.makeText(activity, R.string.error_delete_failed, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            3 -> {
                val fragment = owner as RegisterFragment
                // When the fragment is no longer added, the result is dropped entirely, including
                // re-enabling the button.
                if (fragment.isAdded) {
                    (fragment.binding.btnLogin as MaterialButton).isEnabled = true
                    if (task.isSuccessful) {
                        (fragment.binding.tvError as TextView).visibility = View.GONE
                        val intent = Intent(fragment.requireContext(), DashboardActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        fragment.startActivity(intent)
                    } else {
                        (fragment.binding.tvError as TextView).setText(AppUtils.getErrorMessage(task.exception))
                        (fragment.binding.tvError as TextView).visibility = View.VISIBLE
                    }
                }
            }
            4 -> {
                val activity = owner as ForgotPasswordActivity
                (activity.binding.submitButton as MaterialButton).isEnabled = true
                if (task.isSuccessful) {
                    Toast.makeText(activity, R.string.msg_reset_sent, Toast.LENGTH_SHORT).show()
                    activity.finish()
                } else {
                    (activity.binding.errorText as TextView).setText(AppUtils.getErrorMessage(task.exception))
                    (activity.binding.errorText as TextView).visibility = View.VISIBLE
                }
            }
            5 -> {
                val activity = owner as LinkEmailActivity
                val binding = activity.binding
                if (binding != null) {
                    (binding.submitButton as MaterialButton).isEnabled = true
                    if (task.isSuccessful) {
                        Toast.makeText(activity, R.string.msg_email_linked, Toast.LENGTH_SHORT).show()
                        activity.finish()
                    } else {
                        // Errors go through the activity's showError instead of setting a text
                        // view here.
                        activity.showError(AppUtils.getErrorMessage(task.exception))
                    }
                }
            }
            6 -> {
                val activity = owner as OtpActivity
                (activity.binding.verifyButton as MaterialButton).isEnabled = true
                // On success the error view is hidden and the dashboard starts as a new task that
                // clears the back stack. On failure only the view's visibility changes, so it
                // shows whatever text it already holds.
                if (task.isSuccessful) {
                    (activity.binding.tvError as TextView).visibility = View.GONE
                    val intent = Intent(activity, DashboardActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(intent)
                } else {
                    (activity.binding.tvError as TextView).visibility = View.VISIBLE
                }
            }
            7 -> {
                // PhoneVerificationCallbacks supplies the fragment through its owner field.
                val fragment = (owner as PhoneVerificationCallbacks).owner
                // Nothing happens on failure or when the fragment is no longer added.
                if (fragment.isAdded && task.isSuccessful) {
                    val intent = Intent(fragment.requireContext(), DashboardActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    fragment.startActivity(intent)
                }
            }
            else -> {
                val activity = owner as PaymentSuccessActivity
                // ContactsLoadTask in mode 12 carries the task onto the activity's UI thread; the
                // activity is not otherwise touched here.
                activity.runOnUiThread(ContactsLoadTask(activity, 12, task))
            }
        }
    }

    /**
     * Every kind, whether 24, 25, 26 or any other, forwards the result unchanged to target as a
     * ResultHandler.
     */
    override fun onSuccess(result: Any?) {
        val handler = target
        when (kind) {
            24 -> {
                (handler as ResultHandler).invoke(result)
            }
            25 -> {
                (handler as ResultHandler).invoke(result)
            }
            26 -> {
                (handler as ResultHandler).invoke(result)
            }
            else -> {
                (handler as ResultHandler).invoke(result)
            }
        }
    }

    // Fetches the auth token and the App Check token together before continuing.
    override fun then(task: Task<Any?>): Any? {
        // The incoming task is not read. The providers come from the service's context provider,
        // and a missing provider yields an already-completed null task so whenAll always waits on
        // two tasks.
        val contextProvider = (target as RemoteService).contextProvider
        val authProvider = contextProvider.authProviderRef.get() as AuthTokenProvider?
        val executor = contextProvider.executor
        val authTask: Task<*>
        if (authProvider == null) {
            authTask = Tasks.forResult<Any?>(null)
        } else {
            val auth = authProvider as FirebaseAuth
            // Fetches the current user's id token without forcing a refresh and maps it with
            // TaskCallback 21. currentUser must be non-null here, or the non-null assertion
            // throws.
            authTask = auth.currentUser!!.getIdToken(false).continueWith(executor, TaskCallback(21))
        }
        val appCheckProvider = contextProvider.appCheckRef.get() as AppCheckTokenProvider?
        val appCheckTask: Task<*>
        if (appCheckProvider == null) {
            appCheckTask = Tasks.forResult<Any?>(null)
        } else {
            // getToken(false) must return a task, which is asserted non-null. Its success
            // continues through AppCheckTokenContinuation on the same executor.
            val tokenTask = (appCheckProvider as AppCheckClient).getToken(false)!!
            appCheckTask = tokenTask.onSuccessTask(executor, AppCheckTokenContinuation(contextProvider))
        }
        // whenAll succeeds only if both tasks succeed, and only then does EventScheduleTask mode 5
        // run with both tasks. A failure of either makes the returned task fail without running
        // it.
        return Tasks.whenAll(authTask, appCheckTask).onSuccessTask(executor, EventScheduleTask(authTask, contextProvider, appCheckTask, 5))
    }
}

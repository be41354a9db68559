/*
 * Wraps one object in a class whose integer tag picks which of many callback roles it plays. Each
 * override casts value to the type its role expects, so a wrapper must be built with the tag and
 * value that the called method assumes. The constructors set up the roles: the context one gives
 * tag 0 around a loaded settings store, the trackers one gives tag 4 with a list of constraint
 * controllers, tags 9 and 12 start an empty map or list, and the ClipData one gives tag 6 around a
 * content info builder. getInstance keeps one shared wrapper.
 */
package app.wrapper

import accessibility.ViewAction
import common.Checks
import common.WorkSpec
import constraints.ConstraintController
import constraints.NetworkMeteredController
import constraints.NetworkRoamingController
import constraints.TrackedConstraintController
import contentinfo.ContentInfoOps
import coroutine.Resumable
import crypto.EngineSource
import crypto.EngineWrapper
import delegate.ActivityDelegate
import delegate.ToolbarBar
import flow.ValueFlow
import functions.Transform
import provider.ValueProvider
import lazyvalue.ValueFactory
import logging.Logger
import menu.MenuCallback
import menu.NestedMenu
import menu.OptionsMenu
import menu.PresenterCallback
import model.ResourcePath
import payload.PlatformContent
import registry.Registry
import registry.RegistryView
import remote.ServiceBinder
import remote.ServiceClient
import sheet.EdgeToEdgeCallback
import sheet.SheetCallbacks
import sheet.SheetDialog
import store.ValueStore
import trackers.BatteryTracker
import trackers.StateTracker
import transform.WrappedUpdate
import app.reminders.Trackers
import receive.ContentBuilder
import viewcompat.ContentPayload
import viewcompat.InsetsListener
import viewcompat.ViewDirection
import viewcompat.ViewSupport
import viewcompat.WindowInsetsState
import widget.MenuPresenterHook
import widget.OverflowPresenter
import workconstraints.ConstraintsLog

import android.content.ClipData
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.G_2
import androidx.fragment.app.J_2

import com.google.android.gms.common.api.internal.s_2
import com.google.android.gms.common.internal.t_2
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.SwipeDismissFields
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import javax.crypto.NoSuchPaddingException

import kotlin.concurrent.withLock

/**
 * Adapter implementing several callback interfaces; [tag] selects the behaviour
 * and [value] holds the wrapped object.
 */
class TaggedWrapper : s_2<Any?, Any?>, ContentBuilder, ValueProvider, EngineSource, Continuation<Bundle?, String?>,
    ActivityResultCallback<Any?>, ViewAction, ValueStore, InsetsListener, PresenterCallback, MenuCallback, ValueFactory,
    MenuPresenterHook {

    companion object {
        /**
         * Synchronized, so concurrent first calls create just one instance, and it is built from
         * the application context rather than the caller's context.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TaggedWrapper = context.applicationContext.let {
            sharedInstance ?: TaggedWrapper(it).also { created -> sharedInstance = created }
        }

        /**
         * Tag 8 wrapper; the fifth argument to obtain, the heading flag, is always false, and
         * selected goes last.
         */
        @JvmStatic
        fun collectionItem(selected: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int): TaggedWrapper =
            TaggedWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected), 8)

        /**
         * A null instance gets an explicit NullPointerException; otherwise the wrapper uses tag
         * 14, for which get returns the instance unchanged.
         */
        @JvmStatic
        fun of(instance: Any?): TaggedWrapper {
            if (instance == null) {
                throw NullPointerException("instance cannot be null")
            }
            return TaggedWrapper(instance, 14)
        }

        /**
         * Backing field for getInstance; it is null until the first call.
         */
        @JvmField
        var sharedInstance: TaggedWrapper? = null
    }

    /**
     * Fixed at construction. onCloseMenu, onOpenSubMenu and get switch on it, and the other
     * methods cast value to one type without reading it.
     */
    @JvmField
    val tag: Int

    /**
     * Mutable because the trackers constructor first runs the Int constructor with 4, which leaves
     * value null, and then assigns the controller list.
     */
    @JvmField
    var value: Any? = null

    constructor(value: Any?, tag: Int) {
        this.tag = tag
        this.value = value
    }

    /**
     * Both loads run during construction, account before options, so the store is loaded before
     * getInstance returns the wrapper.
     */
    constructor(context: Context) {
        tag = 0
        val store = SettingsStore.getInstance(context)
        value = store
        store.loadSavedAccount()
        store.loadSavedOptions()
    }

    /**
     * Builds seven controllers in a fixed order: charging, battery, storage, two on the network
     * tracker with codes 2 and 3, then roaming and metered. The last four share one network
     * tracker, and meetsConstraints filters this list.
     */
    constructor(trackers: Trackers) : this(4) {
        val network = trackers.networkTracker as StateTracker
        value = listOf<ConstraintController>(
            TrackedConstraintController(trackers.chargingTracker as StateTracker, 0),
            TrackedConstraintController(trackers.batteryTracker as BatteryTracker),
            TrackedConstraintController(trackers.storageTracker as StateTracker, 4),
            TrackedConstraintController(network, 2),
            TrackedConstraintController(network, 3),
            NetworkRoamingController(network),
            NetworkMeteredController(network)
        )
    }

    /**
     * Only tags 9 and 12 get a starting collection: 9 a HashMap for addPath, 12 an ArrayList with
     * capacity 20. Any other tag leaves value null.
     */
    constructor(type: Int) {
        tag = type
        when (type) {
            9 -> value = HashMap<Any?, Any?>()
            12 -> value = ArrayList<Any?>(20)
        }
    }

    /**
     * Tag 6 wrapper; setExtras, setLinkUri and setFlags edit this builder in place, so they must
     * run before build.
     */
    constructor(data: ClipData, source: Int) {
        tag = 6
        value = ContentInfoOps.createBuilder(data, source)
    }

    /**
     * Tag 23 hands the close to the activity delegate. Any other tag treats value as an overflow
     * presenter: for a submenu it first closes the whole tree from the root, then forwards the
     * close to the presenter's callback if one is set.
     */
    override fun onCloseMenu(menu: OptionsMenu?, allMenusAreClosing: Boolean) {
        when (tag) {
            23 -> (value as ActivityDelegate).closeActionMenu(menu)
            else -> {
                if (menu is NestedMenu)
                    menu.parentMenu.getRootMenu().close(false)
                ((value as OverflowPresenter).callback)?.onCloseMenu(menu, allMenusAreClosing)
            }
        }
    }

    /**
     * The task is completed with a null result only after both service calls return; if either
     * throws, setResult is never reached.
     */
    override fun accept(client: Any?, completion: Any?) {
        val source = completion as TaskCompletionSource<Any?>
        val service: zaa = (client as ServiceClient).getService() as ServiceBinder
        val parcel = service.zaa()
        zac.zab(parcel, value as t_2)
        service.zad(1, parcel)
        source.setResult(null)
    }

    override fun onOpenSubMenu(menu: OptionsMenu): Boolean {
        when (tag) {
            23 -> {
                val callback = (value as ActivityDelegate).window.callback
                // Returns true even when the window has no callback.
                callback?.onMenuOpened(108, menu)
                return true
            }

            else -> {
                val presenter = value as OverflowPresenter
                var handled = false
                // The presenter's own menu is not treated as a submenu. For any other menu the
                // item id is stored first, and handled stays false when there is no callback.
                if (menu !== presenter.menu) {
                    presenter.openSubMenuId = (menu as NestedMenu).item.itemId
                    val callback = presenter.callback
                    if (callback != null) {
                        handled = callback.onOpenSubMenu(menu)
                    }
                }
                return handled
            }
        }
    }

    override fun onModeChange(menu: OptionsMenu) {
        (value as ToolbarBar).let {
            // A showing overflow means the panel is reported closed; otherwise the menu is
            // reported opened only if onPreparePanel accepts it.
            val overflowShowing = it.decor.toolbar.isOverflowMenuShowing()
            val callback = it.windowCallback
            if (overflowShowing)
                callback.onPanelClosed(108, menu)
            else if (callback.onPreparePanel(0, null, menu))
                callback.onMenuOpened(108, menu)
        }
    }

    /**
     * Records the parent of a collection path under the path's last segment.
     */
    fun addPath(path: ResourcePath): Boolean {
        // A collection path has an odd segment count. For rooms/r1/messages (3 segments) the key
        // is messages and the parent rooms/r1 is added, and the result is false if that parent was
        // already recorded. value must be the tag 9 map.
        Checks.hardAssert(path.segments.size % 2 == 1, "Expected a collection path.")
        val collectionId = path.getLastSegment()
        val parent = path.popLast() as ResourcePath
        return (value as HashMap<String, HashSet<ResourcePath>>).getOrPut(collectionId) {
            HashSet<ResourcePath>()
        }.add(parent)
    }

    /**
     * Never consumes a selected item.
     */
    override fun onItemSelected(menu: OptionsMenu?, item: MenuItem?): Boolean = false

    override fun perform(view: View): Boolean {
        val behavior = value as SwipeDismissBehavior<View>
        if (behavior.canSwipeDismissView(view)) {
            val viewMap = ViewSupport.viewMap
            val isRtl = ViewDirection.getLayoutDirection(view) == 1
            // Direction 0 on an RTL view or 1 on an LTR view moves it by -width, otherwise by
            // +width; a 300 px LTR view with direction 0 moves 300 px to the right.
            val direction = SwipeDismissFields.direction(behavior)
            // Slide the view out towards the side it is being dismissed to
            view.offsetLeftAndRight(if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width)
            // The view is fully transparent before the listener is told, and false means the
            // behavior refused the view and nothing changed.
            view.alpha = 0.0f
            SwipeDismissFields.listener(behavior)?.onDismiss(view)
            return true
        }
        return false
    }

    /**
     * Passes null as the second argument and lets the wrapper's exceptions reach the caller.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createEngine(algorithm: String?): Any? = (value as EngineWrapper).createEngine(algorithm, null)

    override fun build(): ContentPayload = ContentPayload(PlatformContent((value as ContentInfo.Builder).build()))

    /**
     * Tag 13 expects value to be another wrapper that holds a registry, and returns a view over
     * that registry; any other tag returns value itself.
     */
    override fun get(): Any? = when (tag) {
        13 -> RegistryView((value as TaggedWrapper).value as Registry)
        else -> value
    }

    override fun getData(): ValueFlow = (value as ValueStore).getData()

    override fun update(transform: Transform?, continuation: Resumable): Any? {
        // Only the transform is wrapped; the continuation goes to the stored value store
        // unchanged.
        return (value as ValueStore).update(WrappedUpdate(transform, null), continuation)
    }

    override fun onActivityResult(output: Any?) {
        val result = output as ActivityResult
        val manager = value as J_2
        // Takes the oldest pending launch, so results are matched in the order of launch.
        val record = manager.C.pollFirst() as G_2?
        if (record == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }

        // The record has already been taken from the queue, so a result with no matching target is
        // logged and dropped, not retried.
        val who = record.a
        val target = manager.c.g(who)
        if (target == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }

        target.x(record.b, result.resultCode, result.data)
    }

    override fun setExtras(bundle: Bundle?) { ContentInfoOps.setExtras(value as ContentInfo.Builder, bundle) }

    override fun setLinkUri(uri: Uri?) { ContentInfoOps.setLinkUri(value as ContentInfo.Builder, uri) }

    override fun onApplyInsets(view: View, insets: WindowInsetsState): WindowInsetsState {
        val dialog = value as SheetDialog
        val previous = dialog.edgeCallback
        if (previous != null) {
            dialog.behavior.removeBottomSheetCallback(previous)
        }

        // Any previous edge callback was removed above, so each insets pass leaves one edge
        // callback built from the newest insets.
        val newCallback = EdgeToEdgeCallback(dialog.container, insets)
        dialog.edgeCallback = newCallback
        newCallback.setWindow(dialog.window)
        val bottomSheetBehavior: BottomSheetBehavior<*> = dialog.behavior
        val current = dialog.edgeCallback
        SheetCallbacks(bottomSheetBehavior).apply {
                    if (!contains(current)) {
                        // make sure not to add the same callback twice
                        add(current)
                    }
                }
        // The insets are returned unchanged, so this listener consumes none of them.
        return insets
    }

    override fun setFlags(flags: Int) { ContentInfoOps.setFlags(value as ContentInfo.Builder, flags) }


    fun meetsConstraints(work: WorkSpec): Boolean {
        val controllers = value as List<ConstraintController>
        // A controller counts as unmet only if it applies to the work and reports its tracker's
        // current state as constrained.
        val unmetConstraints = controllers.filter {
            it.hasConstraint(work) && it.isConstrained(it.tracker.currentState())
        }
        if (unmetConstraints.isNotEmpty()) {
            Logger.get().debug(ConstraintsLog.TAG, "Work ${work.id} constrained by " + unmetConstraints.joinToString(
                    transform = { it.javaClass.simpleName }
                )
            )
        }
        // An empty controller list, or no unmet controller, returns true. One unmet controller
        // logs its simple class name at debug level and returns false.
        return unmetConstraints.isEmpty()
    }

    /**
     * A package that is not installed throws NameNotFoundException to the caller.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun lookupPackageInfo(flags: Int, packageName: String): PackageInfo = (value as Context).packageManager.getPackageInfo(packageName, flags)

    /**
     * Clears the stored preferences.
     */
    @Synchronized
    fun clearAll() = (value as SettingsStore).run {
        // Holds both the wrapper's monitor and the store's lock while the clear is applied.
        lock.withLock { preferences.edit().clear().apply() } }

    /**
     * registration_id wins, then unregistered. Failing both, an error of RST becomes
     * INSTANCE_ID_RESET and any other error is thrown as its own message. A bundle with none of
     * the three keys logs a warning and throws SERVICE_NOT_AVAILABLE.
     */
    override fun then(task: Task<Bundle?>): String? {
        // getResult rethrows a task failure that is an IOException, and a null bundle becomes
        // SERVICE_NOT_AVAILABLE.
        val result = task.getResult(IOException::class.java) ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var string = result.getString("registration_id")
        if (string == null) {
            string = result.getString("unregistered")
            if (string == null) {
                val error = result.getString("error")
                if ("RST" == error) throw IOException("INSTANCE_ID_RESET")
                if (error != null) throw IOException(error)
                Log.w("FirebaseInstanceId", "Unexpected response: $result", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }
}

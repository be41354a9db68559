/*
 * Keeps static helpers in a companion object beside an abstract contract for subclasses. Most
 * helpers stand alone, but getColumnIndexOrThrow builds on getColumnIndex, getLogcatReport starts
 * from buildDiagnosticInfo, and getUserSnapshot goes through getFirestore. They complete a task
 * from a status, do integer logarithm and division under a RoundingMode, and release pooled
 * listeners kept in view tags. They also choose a channel class from a capacity code, read
 * Firestore and preferences, build and write a diagnostic report, resolve drawables and colors
 * from styled attributes, and turn events into bundles.
 */
package app.sync

import com.velronix.app.R
import app.analytics.TrackedEvent
import app.channels.BufferChannel
import app.channels.ChannelSettings
import app.channels.DroppingChannel
import app.channels.OverflowPolicy
import app.container.ListenerHolder
import app.util.AppUtils
import app.dialogs.DialogUtils
import app.modes.ActionSession
import app.pickers.ContactPickerBinding
import app.res.ColorResources
import app.view.ViewStateListener
import app.work.AccountHelper
import app.work.ModeCallback
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.core.view.allViews
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class CursorHelper : ViewStateListener {
    companion object {
        @JvmStatic
        fun completeTask(
            status: Status,
            resultData: Any?,
            tasks: TaskCompletionSource<Any?>
        ) {
            // Success completes the task with resultData, which may be null; any other status
            // fails it with an ApiException wrapping that status. A second completion of the same
            // source throws IllegalStateException.
            if (status.isSuccess) {
                tasks.setResult(resultData)
                return
            }
            tasks.setException(ApiException(status))
        }

        /**
         * Двоичный логарифм положительного [x] с заданным округлением.
         */
        @JvmStatic
        fun log2(x: Int, mode: RoundingMode): Int {
            // Zero and negatives are rejected before the mode is examined.
            if (x <= 0) {
                throw IllegalArgumentException("x ($x) must be > 0")
            }
            when (mode) {
                RoundingMode.UNNECESSARY -> {
                    // x and (x - 1) clears the lowest set bit, so it is zero only for powers of
                    // two: 8 falls through to the floor result 3, while 6 throws.
                    if (!(x > 0 && (x and (x - 1)) == 0)) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                }
                RoundingMode.DOWN, RoundingMode.FLOOR -> {}
                // Ceiling from the bit length of x - 1: x = 5 gives 32 - 29 = 3, and x = 1 gives
                // 32 - 32 = 0.
                RoundingMode.UP, RoundingMode.CEILING -> return 32 - Integer.numberOfLeadingZeros(x - 1)
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    // After the floor exponent, the unsigned shift by 31 of the difference is 1
                    // exactly when x lies above the shifted threshold, adding one.
                    val leadingZeros = Integer.numberOfLeadingZeros(x)
                    // сравнение с порогом sqrt(2), сдвинутым на ту же степень двойки
                    return 31 - leadingZeros + (((-1257966797 ushr leadingZeros) - x) ushr 31)
                }
                else -> throw AssertionError()
            }
            // DOWN, FLOOR and a power-of-two UNNECESSARY end here: x = 5 has 29 leading zeros,
            // giving 2.
            return 31 - Integer.numberOfLeadingZeros(x)
        }

        fun divideRounded(
            p: Int, q: Int,
            mode: RoundingMode
        ): Int {
            if (q == 0) {
                throw ArithmeticException("/ by zero")
            }

            val div = p / q
            // Division truncates toward zero, so rem takes p's sign: 7 / 2 gives div 3, rem 1, and
            // -7 / 2 gives div -3, rem -1.
            val rem = p - q * div

            if (rem == 0) return div

            // (p xor q) shr 31 is 0 when p and q share a sign and -1 otherwise, so signum is the
            // step away from zero toward the exact quotient.
            val signum = 1 or (p xor q shr Int.SIZE_BITS - 1)

            val increment: Boolean =
                if (mode == RoundingMode.UNNECESSARY) {
                    // Only a non-zero remainder reaches here, so UNNECESSARY throws.
                    if (rem != 0) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    return div
                } else {
                    when (mode) {
                        RoundingMode.DOWN -> return div
                        // FLOOR steps only for negative quotients: -7 / 2 goes from -3 to -4,
                        // while 7 / 2 stays 3; CEILING is the mirror case.
                        RoundingMode.FLOOR -> signum < 0
                        RoundingMode.UP -> true
                        RoundingMode.CEILING -> signum > 0
                        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                            val absRem = Math.abs(rem)
                            // absRem minus its distance to the next multiple; the sign tells which
                            // neighbour is nearer, and 0 means a tie, as for 7 / 2.
                            val cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem)
                            // subtracting two nonnegative ints can't overflow
                            if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
                                // On a tie, 7 / 2 gives 4, 4 and 3 for HALF_UP, HALF_EVEN and
                                // HALF_DOWN, while 5 / 2 gives 3, 2 and 2.
                                mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (div and 1) != 0)
                            } else {
                                cmpRemToHalfDivisor > 0 // closer to the UP value
                            }
                        }
                        else -> throw AssertionError()
                    }
                }
            return if (increment) div + signum else div
        }

        /**
         * Visits the view and every descendant, attaching an empty ListenerHolder under the same
         * tag key wherever none is set, and releases the listeners each holder has.
         */
        @JvmStatic
        fun checkViewTags(view: View) {
            // Проходим по самому представлению и всем его потомкам
            for (subview in view.allViews) {
                // Создаем держатель слушателей, если он еще не существует
                val tag = subview.getTag(R.id.easeOut) as ListenerHolder? ?: run {
                    val newTag = ListenerHolder()
                    // The new holder stays on the view, so a later pass reuses it.
                    subview.setTag(R.id.easeOut, newTag)
                    newTag
                }
                // Each element is cast to PoolingContainerListener, so any other type throws
                // ClassCastException; this loop removes nothing.
                val listeners = tag.listeners
                // The holder's listeners are released from the last added to the first.
                for (i in listeners.lastIndex downTo 0) {
                    (listeners[i] as PoolingContainerListener).onRelease()
                }
            }
        }

        /**
         * Создаёт канал: -2 — буфер стандартного размера, -1 — хранится только последний элемент.
         */
        @JvmStatic
        fun <E> createChannel(capacity: Int, onBufferOverflow: OverflowPolicy = OverflowPolicy.SUSPEND): BufferChannel<E> =
            when (capacity) {
                -2 -> {
                    // Any policy other than SUSPEND turns this code into a one-slot
                    // DroppingChannel with that policy.
                    if (onBufferOverflow == OverflowPolicy.SUSPEND) BufferChannel<E>(ChannelSettings.defaultCapacity, null)
                    else DroppingChannel<E>(1, onBufferOverflow, null)
                }
                -1 -> {
                    // require throws IllegalArgumentException for any other policy; the channel
                    // then always drops the oldest element.
                    require(onBufferOverflow == OverflowPolicy.SUSPEND) {
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                    }
                    DroppingChannel<E>(1, OverflowPolicy.DROP_OLDEST, null)
                }
                0 -> {
                    // Zero stays a zero-size BufferChannel only under SUSPEND; other policies get
                    // one slot.
                    if (onBufferOverflow == OverflowPolicy.SUSPEND) BufferChannel<E>(0, null)
                    else DroppingChannel<E>(1, onBufferOverflow, null)
                }
                // Int.MAX_VALUE ignores onBufferOverflow entirely.
                Int.MAX_VALUE -> BufferChannel<E>(Int.MAX_VALUE, null)
                else ->
                    when (onBufferOverflow) {
                        // Other capacities pass through unchanged: 16 with SUSPEND gives
                        // BufferChannel(16), with DROP_OLDEST a DroppingChannel(16).
                        OverflowPolicy.SUSPEND -> BufferChannel<E>(capacity, null)
                        else -> DroppingChannel<E>(capacity, onBufferOverflow, null)
                    }
            }

        @JvmStatic
        fun getMessagingPrefs(context: Context): SharedPreferences {
            // The given context is used only when applicationContext is null.
            return (context.applicationContext ?: context)
                .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun getUserSnapshot(uid: String): CollectionReference? {
            // An empty user id returns null without touching Firestore; otherwise uid names a
            // subcollection under the user's document in users.
            val userId = AppUtils.getUserId()
            if (userId.isNotEmpty()) {
                val userDoc =
                    getFirestore().collection("users").document(userId)
                userDoc?.let {
                    return it.collection(uid)
                }
            }
            return null
        }

        @Synchronized
        @JvmStatic
        fun getFirestore(): FirebaseFirestore {
            return FirebaseFirestore.getInstance()
        }

        @JvmStatic
        fun getLogcatReport(context: Context): String {
            val deviceInfo = buildDiagnosticInfo(context)
            val logs = StringBuilder()
            logs.append(deviceInfo)
            logs.append("\n--- Logcat (errors, last 500 lines) ---\n")

            var process: Process? = null
            try {
                // -d dumps the buffer and exits, -v time adds timestamps, and *:E keeps error
                // level and above.
                val proc = Runtime.getRuntime().exec(arrayOf("logcat", "-d", "-v", "time", "*:E"))
                process = proc
                BufferedReader(
                    InputStreamReader(proc.inputStream)
                ).use { reader ->
                    var count = 0
                    // Stops after 500 lines or at the first null from readLine.
                    while (count < 500) {
                        val line = reader.readLine() ?: break
                        logs.append(line)
                        logs.append("\n")
                        count++
                    }
                }
            } catch (e: IOException) {
                // IOException goes into the report instead of being thrown; other exceptions
                // propagate, and finally destroys the process either way.
                logs.append("Error collecting logcat: ${e.message}")
            } finally {
                process?.destroy()
            }
            return logs.toString()
        }

        @JvmStatic
        fun buildDiagnosticInfo(context: Context): String {
            val sb = StringBuilder()
            sb.appendLine("Model: ${Build.MODEL}")
            sb.appendLine("Manufacturer: ${Build.MANUFACTURER}")
            sb.appendLine("Android Version: ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})")
            sb.appendLine(value = "Store Name: ${AccountHelper.getStoreName(context)}")
            sb.appendLine(value = "User ID: ${AppUtils.getUserId().ifEmpty { "Not Logged In" }}")
            val currentUser = AppUtils.getAuth().currentUser
            val email = if (currentUser == null) null else currentUser.email
            sb.appendLine(
                value = "Email: ${
                    email
                        ?: "Not Logged In"
                }"
            )
            // Uses the device's default locale and time zone.
            sb.appendLine(
                value = "Timestamp: ${
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.getDefault()
                    ).format(Date())
                }"
            )

            return sb.toString()
        }

        @JvmStatic
        fun writeDiagnosticFile(context: Context, content: String): File {
            // The name holds the current milliseconds, so two writes in the same millisecond share
            // one file; writeText writes UTF-8 and throws IOException on failure.
            val file = File(context.cacheDir, "diagnostic_${System.currentTimeMillis()}.txt")
            file.writeText(text = content)
            return file
        }

        @JvmStatic
        fun getDrawableFromAttr(
            context: Context,
            input: TypedArray,
            index: Int
        ): Drawable ?{
            // A missing attribute, id 0 or a null load falls back to the array's own getDrawable,
            // which can return null.
            if (input.hasValue(index)) {
                val resourceId = input.getResourceId(index, 0)
                if (resourceId != 0) {
                    val drawable = DialogUtils.loadDrawable(context, resourceId)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            return input.getDrawable(index)
        }

        @JvmStatic
        fun getColorStateListFromAttr(
            context: Context,
            input: ContactPickerBinding,
            index: Int
        ): ColorStateList?
        {
            // The cast throws ClassCastException if typedArray is another type; the fallback asks
            // the binding, not that array.
            val textAppearance = input.typedArray as TypedArray

            if (textAppearance.hasValue(index)) {
                val textColorResId = textAppearance.getResourceId(index, 0)
                if (textColorResId != 0) {
                    val colorStateList = ColorResources.getColorStateList(context, textColorResId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }

            return input.getColorStateList(index)
        }

        @JvmStatic
        fun getColorStateList(
            context: Context,
            input: TypedArray,
            index: Int
        ): ColorStateList?
        {
            // Same order as getColorStateListFromAttr, on a plain TypedArray.
            if (input.hasValue(index)) {
                val resourceId = input.getResourceId(index, 0)
                if (resourceId != 0) {
                    val value = ColorResources.getColorStateList(context, resourceId)
                    if (value != null) {
                        return value
                    }
                }
            }
            return input.getColorStateList(index)
        }

        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            val configuration = context.resources.configuration
            // Inclusive: 1.3 counts as large, 1.15 does not.
            return configuration.fontScale >= 1.3f
        }

        @JvmStatic
        fun getColumnIndex(c: Cursor, name: String): Int {
            // Order: exact name, then backtick-wrapped, then on API 25 and below a scan for a
            // qualified name; -1 when all fail.
            val index = c.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            // Check if escaped
            var escapedIndex = c.getColumnIndex("`$name`")
            if (escapedIndex < 0) {
                escapedIndex = -1
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.length != 0) {
                    // На старых версиях имя колонки может прийти с префиксом таблицы: "table.name" или "`table.name`"
                    val columnNames: Array<String> = c.columnNames
                    val dotSuffix = ".$name"
                    val escapedSuffix = ".$name`"
                    for ((i, columnName) in columnNames.withIndex()) {
                        // Needs at least one character before the dot: for id, user.id and `t.id`
                        // match but .id does not; the first match wins.
                        if (columnName.length >= name.length + 2 &&
                            (columnName.endsWith(dotSuffix) || columnName[0] == '`' && columnName.endsWith(escapedSuffix))
                        ) {
                            escapedIndex = i
                            break
                        }
                    }
                }
            }
            return escapedIndex
        }

        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            val shortenedName = getColumnIndex(c, name)
            if (shortenedName >= 0) {
                return shortenedName
            }
            // A failure reading names yields unknown, and the lookup error is still thrown.
            val availableColumns = try {
                c.columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String)
        {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun eventsToBundles(event: ArrayList<TrackedEvent>): ArrayList<Bundle> {
            // One Bundle per event in input order; empty input gives an empty list.
            val eventList = arrayListOf<Bundle>()
            for (lastEvent in event) {
                val bundle = Bundle()
                bundle.putInt("event_type", lastEvent.type)
                bundle.putLong("event_timestamp", lastEvent.timestamp)
                eventList.add(bundle)
            }
            return eventList
        }
    }
    /**
     * Subclasses must supply these members; nothing in this class calls them.
     */
    abstract fun setTitle(value: CharSequence)
    abstract fun initialize()
    abstract fun setEnabled(value: Boolean)
    abstract fun applyFlags(value: Int)
    abstract fun setFocusable(focusable: Boolean)
    abstract fun setVisible(visible: Boolean)
    abstract fun setActivated(selected: Boolean)
    abstract fun findViewById(resId: Int): View
    abstract fun getContext(): Context
    abstract fun isActive(): Boolean
    abstract fun getMode() : Int
    abstract fun onStart()
    abstract fun onStop()
    /**
     * Both ViewStateListener callbacks do nothing unless overridden.
     */
    override fun onReady() {}
    override fun onViewChanged(event: View) {}
    abstract fun hasPermission(): Boolean
    abstract fun onKeyDownEvent(keyCode: Int, event: KeyEvent): Boolean
    /**
     * These hooks return false unless a subclass overrides them.
     */
    open fun onKeyEvent(event: KeyEvent): Boolean {
        return false
    }
    open fun handleBackPressed(): Boolean {
        return false
    }
    open fun hasCustomBehavior(): Boolean {
        return false
    }
    /**
     * No ActionSession is created unless a subclass overrides this.
     */
    open fun createCustomView(purpose: ModeCallback): ActionSession? {
        return null
    }
    open fun onReset() {}
    open fun isSupported(): Boolean {
        return false
    }
}

/*
 * Bundles several platform-facing interfaces in one open class, and kind changes only
 * createMacInstance: 8 yields a KeyAgreement, anything else a Mac. The other members behave the
 * same for every kind. Window insets are added into a caller-owned RelativePadding and applied to
 * the view. A schedule configuration is built with a fresh instance as its clock, and database
 * open helpers are built from a DatabaseConfig. A list of work specs is reduced to a status for
 * its first entry.
 */
package app.platform

import app.common.DatabaseConfig
import app.common.InsetsListener
import app.common.RelativePadding
import app.util.AppUtils
import app.crypto.EngineFactory
import app.db.OpenHelperCallback
import app.framework.FrameworkOpenHelper
import app.http.HttpRequest
import app.http.HttpResponse
import app.inject.InstanceProvider
import app.priority.EventPriority
import app.scheduling.PriorityDelay
import app.scheduling.ScheduleConfig
import app.scheduling.ScheduleFlag
import app.sqlite.OpenHelper
import app.sqlite.OpenHelperFactory
import app.text.PrecomputedTextWrapper
import app.time.Clock
import app.view.SystemInsets
import app.view.TypeCode
import app.work.WorkSpecInfo
import app.worker.Periodicity
import app.worker.WorkData
import app.worker.WorkStatus
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.view.View
import auth.api.ResponseMapper
import java.security.Provider
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import javax.crypto.KeyAgreement
import javax.crypto.Mac

/**
 * Набор реализаций платформенных интерфейсов; поведение части методов зависит от [kind].
 */
open class PlatformServices(
    val kind: Int
) : EngineFactory,
    com.google.android.gms.common.api.internal.t_2,
    InsetsListener,
    InstanceProvider,
    Clock,
    OpenHelperFactory,
    ResponseMapper {

    override fun applyWindowInsets(
        target: View,
        insets: SystemInsets,
        initialState: RelativePadding,
    ): SystemInsets {
        // Each call adds onto the fields of initialState, so passing the same object twice
        // accumulates padding; top is never changed here.
        initialState.bottom += insets.bottomInset()

        // 1 — направление разметки справа налево
        val isPaddingNeeded = TypeCode.getLayoutDirection(target) == 1
        // Start and end swap sides with direction: with left 10 and right 24, left-to-right adds
        // 10 to start and 24 to end, while right-to-left adds 24 to start and 10 to end.
        val startSystemWindowInsets = if (isPaddingNeeded) insets.rightInset() else insets.leftInset()
        val endSystemWindowInsets = if (isPaddingNeeded) insets.leftInset() else insets.rightInset()
        initialState.start += startSystemWindowInsets
        initialState.end += endSystemWindowInsets


        TypeCode.setPaddingRelative(
            target, initialState.start, initialState.top, initialState.end, initialState.bottom
        )

        // The insets are returned exactly as received.
        return insets
    }

    fun isSpanned(sequence: CharSequence?): Boolean {
        // Only PrecomputedTextWrapper instances count; null or any other CharSequence gives false.
        return sequence is PrecomputedTextWrapper
    }

    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        // getPackageInfo throws NameNotFoundException when the package is not installed.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    override fun get(): ScheduleConfig {
        // A new instance with kind 20 serves as the configuration's clock; its currentTime does
        // not depend on kind.
        val clock = PlatformServices(20)
        val configs = HashMap<EventPriority, PriorityDelay>()
        configs[EventPriority.DEFAULT] = PriorityDelay(
            30000L, 86400000L, Collections.emptySet()
        )
        configs[EventPriority.HIGHEST] = PriorityDelay(
            1000L, 86400000L, Collections.emptySet()
        )
        configs[EventPriority.VERY_LOW] = PriorityDelay(
            86400000L,
            86400000L,
            Collections.unmodifiableSet(HashSet(Arrays.asList(ScheduleFlag.DEVICE_IDLE)))
        )
        // Because keys are enum constants, fewer keys than constants means some priority has no
        // entry; adding an EventPriority constant without a matching put here makes every call
        // throw.
        if (configs.keys.size < EventPriority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        return ScheduleConfig(clock, configs)
    }

    override fun createDatabase(request: DatabaseConfig): OpenHelper {
        // The casts throw ClassCastException if context or callback hold another type; name may be
        // null.
        return FrameworkOpenHelper(
            request.context as Context,
            request.name as String?,
            request.callback as OpenHelperCallback,
            request.useNoBackupDirectory,
            request.allowDataLossOnRecovery
        )
    }

    override fun createMacInstance(algorithm: String, provider: Provider?): Any {
        // With a null provider, getInstance picks the first installed provider supporting the
        // algorithm, otherwise the given one; an unknown algorithm throws
        // NoSuchAlgorithmException.
        return when (kind) {
            8 -> if (provider == null) KeyAgreement.getInstance(algorithm) else KeyAgreement.getInstance(
                algorithm, provider
            )
            else -> if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(
                algorithm,
                provider
            )
        }
    }

    override fun currentTime(): Long {
        // Wall-clock milliseconds, so values can jump when the device time is changed.
        return System.currentTimeMillis()
    }

    override fun transform(
        original: HttpRequest,
        newResponse: HttpResponse,
        fromCache: Boolean
    ): HttpResponse? {
        // Always returns null, whatever the request, response or fromCache.
        return null
    }

    fun toWorkInfo(o: Any?): Any? {
        // A null argument becomes an empty list, and an empty list gives null; only the first
        // element is ever converted.
        val info = (o as List<*>?).orEmpty()
        if (info.size > 0) {
            val wInfo = info[0] as WorkSpecInfo
            val progressList = wInfo.progress
            // Only the first progress entry is used; without one, WorkData.EMPTY is passed.
            val progress = if (progressList.isNotEmpty()) progressList[0] as WorkData else WorkData.EMPTY
            // UUID.fromString throws IllegalArgumentException if the stored id is not in UUID
            // form.
            val workId = UUID.fromString(wInfo.id)
            val tags = HashSet(wInfo.tags)
            val intervalDuration = wInfo.intervalDuration
            var periodicity: Periodicity? = null
            // A zero interval leaves periodicity null and also passes false as the periodic flag
            // below.
            if (intervalDuration != 0L) {
                periodicity = Periodicity(intervalDuration, wInfo.flexDuration)
            }
            val runAttemptCount = wInfo.runAttemptCount
            val initialDelay = wInfo.initialDelay
            // Время следующего запуска считается только для state == 1
            val nextScheduleTime = if (wInfo.state == 1) {
                // The first flag reduces to runAttemptCount > 0 inside this branch: state 1 with 2
                // attempts passes true, with 0 attempts false.
                AppUtils.calculateNextRunTime(
                    wInfo.state == 1 && runAttemptCount > 0,
                    runAttemptCount,
                    wInfo.backoffPolicy,
                    wInfo.backoffDelayDuration,
                    wInfo.lastEnqueueTime,
                    wInfo.periodCount,
                    intervalDuration != 0L,
                    initialDelay,
                    wInfo.flexDuration,
                    intervalDuration,
                    wInfo.nextScheduleTimeOverride
                )
            } else Long.MAX_VALUE

            // States other than 1 carry Long.MAX_VALUE as the next schedule time.
            return WorkStatus(
                workId,
                wInfo.state,
                tags,
                wInfo.output,
                progress,
                runAttemptCount,
                wInfo.generation,
                wInfo.constraints,
                initialDelay,
                periodicity,
                nextScheduleTime,
                wInfo.stopReason
            )
        }
        return null
    }
}

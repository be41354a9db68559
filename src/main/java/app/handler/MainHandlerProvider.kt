package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Создаёт асинхронный Handler для главного looper-а.
 */
object MainHandlerProvider {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Runs once, on first access to the object; runCatching swallows any failure, so a reflection
     * error here never surfaces and the handler is dropped.
     */
    init {
        // Ошибка при создании игнорируется, результат нигде не сохраняется
        runCatching { MainThreadContext(createMainHandler(Looper.getMainLooper())) }.getOrNull()
    }

    /**
     * Создаёт Handler с учётом версии Android:
     * - API 28+: Handler.createAsync(looper);
     * - API ≤27: помечаем сообщения как async через приватный конструктор (рефлексия).
     */
    fun createMainHandler(mainLooper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // API 28+: все сообщения считаются async
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, mainLooper) as Handler
        } else {
            // API ≤27: используем приватный конструктор с флагом async
            try {
                // Only NoSuchMethodException falls back to a plain Handler; access or invocation
                // errors from reflection propagate to the caller.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(
                    mainLooper,
                    null,
                    true
                )
            } catch (e: NoSuchMethodException) {
                // Конструктора нет — fallback в обычный Handler
                Handler(mainLooper)
            }
        }
}

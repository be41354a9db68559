package app.services;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import app.util.AppUtils;

import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.data.model.Order;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * Writes the user's orders created between start and end as CSV into the chosen file, then hands
 * the number written to the consumer, or null when the file could not be written.
 */
public final class UriWriteTask implements Runnable {
    public final Context context;
    public final long start;
    public final long end;
    public final Uri uri;
    public final Handler handler;
    public final Consumer<String> callback;

    public UriWriteTask(Context context, long start, long end, Uri uri, Handler handler, Consumer<String> callback) {
        this.context = context;
        this.start = start;
        this.end = end;
        this.uri = uri;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Reads the database and writes the file, so it runs off the main thread; only the result
        // is posted back.
        List<Order> orders = AppDatabase.getInstance(context).orderDao().loadOrdersBetween(AppUtils.getUserId(), start, end);
        // Locale.US keeps the digits plain whatever the device language; times are in the device's
        // time zone.
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        StringBuilder csv = new StringBuilder("tanggal,pelanggan,pesanan,harga,kurir,catatan,status\n");
        for (Order o : orders) {
            // Text fields go through cell so commas and quotes in them don't split the row; harga
            // and status are written as they are.
            csv.append(date.format(new Date(o.createdAt))).append(',').append(cell(o.customerName)).append(',').append(cell(o.item)).append(',')
                    .append(o.harga).append(',').append(cell(o.kurir)).append(',').append(cell(o.catatan)).append(',').append(o.status).append('\n');
        }
        String result;
        // If openOutputStream returns null, the write throws and is reported as null like any
        // other failure.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            out.write(csv.toString().getBytes(StandardCharsets.UTF_8));
            // The count is set only after the write succeeded, so any failure yields null instead
            // of a number.
            result = String.valueOf(orders.size());
        } catch (Exception e) {
            result = null;
        }
        // A final copy is needed for the lambda to capture.
        String written = result;
        handler.post(() -> callback.accept(written));
    }

    private static String cell(String value) {
        // Null becomes an empty cell; otherwise quotes are doubled and the value wrapped: a"b
        // becomes "a""b".
        return value == null ? "" : "\"" + value.replace("\"", "\"\"") + "\"";
    }
}

/*
 * Builds one chart series per run from the current user's orders and posts the array to the
 * repository's main handler as a SwitchRunnable. Variant 0 comes from the first constructor and
 * sums revenue per time bucket with a grouped SQL query. Variant 1 comes from the second
 * constructor, whose parameter order differs, and adds up parsed item quantities per bucket in
 * Java. Bucket i covers start + i × bucketSize up to the next bucket, and buckets with no orders
 * stay 0.
 */
package app.repository;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.function.Consumer;

import app.profile.SwitchRunnable;
import app.reminders.CountTotal;
import com.velronix.app.data.local.OrderDao;
import app.reminders.OrderSummary;
import app.stats.ChartDataConsumer;

import app.util.AppUtils;
import helpers.ItemParser;
import helpers.ParsedItem;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class StatsQuery implements Runnable {
    public final int variant;
    public final OrderRepository repository;
    public final int bucketCount;
    public final long start;
    public final long bucketSize;
    public final Consumer callback;

    public StatsQuery(OrderRepository orderRepository, int bucketCount, long start, long bucketSize, ChartDataConsumer chartDataConsumer) {
        this.variant = 0;
        this.repository = orderRepository;
        this.bucketCount = bucketCount;
        this.start = start;
        this.bucketSize = bucketSize;
        this.callback = chartDataConsumer;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                OrderRepository orderRepository = this.repository;
                String userId = AppUtils.getUserId();
                int bucketCount = this.bucketCount;
                long[] revenues = new long[bucketCount];
                OrderDao orderDao = orderRepository.database.orderDao();
                // SQL integer division gives the bucket index; with start 1000 and bucketSize 100,
                // an order at 1250 lands in bucket 2. Deleted and 'DIBATALKAN' orders are
                // excluded. There is no upper bound on createdAt, so rows past the last bucket are
                // dropped by the range check below.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT (createdAt - ?) / ? AS bucketIndex, COALESCE(SUM(harga), 0) AS revenue FROM orders WHERE userId = ? AND deleted = 0 AND status != 'DIBATALKAN' AND createdAt >= ? GROUP BY bucketIndex", 4);
                long start = this.start;
                query.bindLong(1, start);
                query.bindLong(2, bucketSize);
                // A null user id is bound as NULL. Since userId = NULL matches no rows in SQL,
                // every bucket then stays 0.
                if (userId == null) {
                    query.bindNull(3);
                } else {
                    query.bindString(3, userId);
                }
                query.bindLong(4, start);
                RoomDatabase roomDatabase = orderDao.database;
                // Room throws if this runs on the main thread, so variant 0 must be run on a
                // background thread.
                roomDatabase.assertNotMainThread();
                Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
                ArrayList buckets;
                try {
                    buckets = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // CountTotal is reused here as a pair: count holds the bucket index and
                        // total holds the revenue.
                        CountTotal countTotal = new CountTotal();
                        countTotal.count = cursor.getInt(0);
                        countTotal.total = cursor.getLong(1);
                        buckets.add(countTotal);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                for (CountTotal countTotal : (ArrayList<CountTotal>) buckets) {
                    int bucketIndex = countTotal.count;
                    // Out-of-range indexes are skipped rather than clamped, so late orders are not
                    // folded into the last bucket.
                    if (bucketIndex >= 0 && bucketIndex < bucketCount) {
                        revenues[bucketIndex] = countTotal.total;
                    }
                }
                // Tag 14 delivers the revenue array to the chart consumer on the main thread.
                orderRepository.mainHandler.post(new SwitchRunnable(14, (ChartDataConsumer) callback, revenues));
                return;
            }
            default: {
                OrderRepository orderRepository = this.repository;
                OrderDao orderDao = orderRepository.database.orderDao();
                String userId = AppUtils.getUserId();
                long start = this.start;
                ArrayList loadOrderSummaries = orderDao.loadOrderSummaries(userId, start);
                int bucketCount = this.bucketCount;
                int[] quantities = new int[bucketCount];
                for (OrderSummary orderSummary : (ArrayList<OrderSummary>) loadOrderSummaries) {
                    // Java division truncates toward zero. If a summary before start were present,
                    // start 1000, bucketSize 100 and createdAt 950 would give bucket 0, not −1.
                    int bucketIndex = (int) ((orderSummary.createdAt - start) / bucketSize);
                    if (bucketIndex >= 0 && bucketIndex < bucketCount) {
                        // Each parsed item's quantity counts toward the order's bucket. An order
                        // with A×2 and B×1 adds 3.
                        for (ParsedItem parsedItem : ItemParser.parse(orderSummary.item, orderSummary.price)) {
                            quantities[bucketIndex] += parsedItem.quantity;
                        }
                    }
                }
                // Tag 16 delivers the quantity array on the main thread.
                orderRepository.mainHandler.post(new SwitchRunnable(16, (ChartDataConsumer) callback, quantities));
                return;
            }
        }
    }

    /**
     * The long, long, int parameter order is what selects variant 1, as the types differ from the
     * first constructor.
     */
    public StatsQuery(OrderRepository orderRepository, long start, long bucketSize, int bucketCount, ChartDataConsumer chartDataConsumer) {
        this.variant = 1;
        this.repository = orderRepository;
        this.start = start;
        this.bucketSize = bucketSize;
        this.bucketCount = bucketCount;
        this.callback = chartDataConsumer;
    }
}

package app.dispatch;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;

import androidx.work.impl.model.WorkGenerationalId;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.WorkDatabase;

import com.velronix.app.ui.subscription.PaymentWebActivity;

import java.util.List;

import app.util.AppUtils;
import com.velronix.app.data.local.OrderDao;

import java.util.function.Consumer;

import com.velronix.app.data.model.OrderStatus;

import app.repository.AppRepository;
import app.repository.OrderRepository;

/**
 * Runs one of several unrelated jobs chosen by type; the four object slots are cast per case, so
 * each constructor call must fill them in the order its case reads them.
 */
public final class BackgroundTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public BackgroundTask(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Note the swap: the status goes into third and the record id into second, which is what case
     * 2 reads.
     */
    public BackgroundTask(OrderRepository repository, OrderStatus status, String recordId, Runnable onDone) {
        type = 2;
        first = repository;
        third = status;
        second = recordId;
        fourth = onDone;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                Context context = (FragmentActivity) first;
                Intent intent = new Intent(context, PaymentWebActivity.class);
                intent.putExtra("extra_snap_token", (String) second);
                intent.putExtra("extra_order_id", (String) third);
                intent.putExtra("extra_plan", (String) fourth);
                context.startActivity(intent);
                return;
            case 1:
                List list = (List) first;
                for (Scheduler scheduler : (Iterable<Scheduler>) list) {
                    scheduler.cancel(((WorkGenerationalId) second).getWorkSpecId());
                }
                Schedulers.schedule((Configuration) third, (WorkDatabase) fourth, (List<Scheduler>) list);
                return;
            case 2:
                OrderRepository orderRepository = (OrderRepository) first;

                Long timestamp = null;
                // Only finished or cancelled orders get a completion time; any other status binds
                // null to that column.
                if ((OrderStatus) third == OrderStatus.SELESAI || (OrderStatus) third == OrderStatus.DIBATALKAN) {
                    timestamp = System.currentTimeMillis();
                }

                OrderDao orderDao = orderRepository.database.orderDao();
                long now = System.currentTimeMillis();

                RoomDatabase db = orderDao.database;
                // Must run before acquiring the statement, so a call from inside a suspending
                // transaction fails before anything is bound.
                db.assertNotSuspendingTransaction();

                SharedSQLiteStatement updateStatement = orderDao.updateStatusStatement;
                // The shared statement is handed back in the outer finally, even when the update
                // throws, so later updates can reuse it.
                SupportSQLiteStatement stmt = updateStatement.acquire();

                // status
                if ((OrderStatus) third == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, ((OrderStatus) third).name());
                }

                // timestamp
                if (timestamp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, timestamp);
                }

                stmt.bindLong(3, now);

                if ((String) second == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, (String) second);
                }

                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    updateStatement.release(stmt);
                }

                // The callback is posted to the main thread only after the transaction ends; if
                // the update throws, it is never posted.
                orderRepository.mainHandler.post((Runnable) fourth);
                return;
            default:
                // Any type other than 0 to 2 lands here, so the slots must hold a repository, a
                // text filter, a Boolean and a result callback.
                AppRepository repository = (AppRepository) first;
                List reminders = repository.database.reminderDao()
                        .query(AppUtils.getUserId(), (String) second, (Boolean) third);
                repository.mainHandler.post(new app.profile.SwitchRunnable(19, (Consumer) fourth, reminders));
                return;
        }
    }
}

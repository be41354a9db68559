/*
 * Runnable that saves a Template on the calling thread and then posts the ContactsLoadTask
 * callback to MenuRepository's main handler. Both paths first clear synced and stamp updatedAt
 * with the current time. Type 0 upserts inside an explicit transaction, and any other type calls
 * the DAO's update.
 */
package app.repository;

import androidx.room.RoomDatabase;

import app.tasks.ContactsLoadTask;
import com.velronix.app.data.model.Template;
import com.velronix.app.data.local.TemplateDao;

public final class UpdateItemTask implements Runnable {

    public final int type;

    public final MenuRepository repository;
    public final Template item;
    public final ContactsLoadTask callback;

    public UpdateItemTask(MenuRepository repository, Template menu, ContactsLoadTask contactsLoadTask, int i) {
        this.type = i;
        this.repository = repository;
        this.item = menu;
        this.callback = contactsLoadTask;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MenuRepository repository = this.repository;
                Template item = this.item;
                // The passed Template is changed in place, so the caller's object also shows it as
                // unsynced with the new timestamp.
                item.synced = false;
                item.updatedAt = System.currentTimeMillis();
                TemplateDao dao = repository.database.templateDao();
                RoomDatabase db = dao.database;
                db.assertNotMainThread();
                // The write commits only if upsert returns. On an exception,
                // setTransactionSuccessful is skipped and endTransaction rolls it back.
                db.beginTransaction();
                try {
                    dao.upsert(item);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Posted only after the write has finished. If the write throws, the callback is
                // never run.
                repository.mainHandler.post(this.callback);
                return;
            default:
                MenuRepository repository2 = this.repository;
                Template item2 = this.item;
                item2.synced = false;
                item2.updatedAt = System.currentTimeMillis();
                // Unlike type 0, no explicit transaction is opened here, and the callback still
                // follows the write.
                repository2.database.templateDao().update(item2);
                repository2.mainHandler.post(this.callback);
                return;
        }
    }
}

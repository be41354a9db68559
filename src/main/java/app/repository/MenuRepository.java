/*
 * Singleton giving access to the database, the application context and a main-looper Handler,
 * along with a fixed table of default menu entries. Tasks such as UpdateItemTask use its database
 * and post their callbacks through mainHandler.
 */
package app.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velronix.app.data.local.AppDatabase;

public final class MenuRepository {

    public static volatile MenuRepository instance;

    public final AppDatabase database;
    public final Context appContext;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Four rows of four strings each: an id such as "t1", a title, a short label and the message
     * text.
     */
    public static final String[][] menuData = {
            {"t1","Harga Menu","Harga","Berikut daftar harga menu kami hari ini..."},
            {"t2","Cara Order","Cara Order","Untuk order, silakan kirim nama, alamat, dan menu yang diinginkan."},
            {"t3","Konfirmasi Pesanan","Konfirmasi","Pesanan Anda sudah kami terima dan sedang diproses."},
            {"t4","Info Ongkir","Ongkir","Ongkos kirim mengikuti tarif kurir yang dipilih ya kak."}
    };

    public MenuRepository(Context context) {
        database = AppDatabase.getInstance(context);
        appContext = context.getApplicationContext();
    }

    /**
     * The volatile field plus the second check under the class lock make sure only one instance is
     * built. Contexts passed after the first call are ignored.
     */
    public static MenuRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (MenuRepository.class) {
                if (instance == null) instance = new MenuRepository(context);
            }
        }
        return instance;
    }
}

package app.keyset;

import app.binding.AddCustomerBinding;
import app.crypto.KeysetManager;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Holds the {@link KeysetManager} of a keyset that is named in shared preferences.
 */
public final class PrefKeysetHolder {

  public final KeysetManager keysetManager;

  public static final Object LOCK = new Object();

  /**
   * Creates the holder from the values in {@code builder}: the context, the keyset name, the
   * shared preference file name and the keyset manager. If the preference file name is
   * {@code null} then the default shared preference file is opened.
   *
   * @param builder supplies the values described above.
   */
  public PrefKeysetHolder(final AddCustomerBinding builder)  {
    // Every value from the builder is cast unchecked, so a value of the wrong type fails here with
    // ClassCastException.
    Context context = (Context) builder.context;
    String keysetName = (String) builder.keysetName;
    String prefFileName = (String) builder.prefFileName;
    // The name is checked before the context is used, so a null name gives
    // IllegalArgumentException even when the context is also null.
    if (keysetName == null) {
      throw new IllegalArgumentException("keysetName cannot be null");
    }
    Context appContext = context.getApplicationContext();
    if (prefFileName == null) {
      PreferenceManager.getDefaultSharedPreferences(appContext).edit();
    } else {
      appContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit();
    }
    // The manager is taken from the builder as is, with no null check.
    this.keysetManager = (KeysetManager) builder.keysetManager;
  }
}

/*
 * Parcelable pair of a String key and an int value plus a version, and the element type that
 * StringIntMapParcelable flattens its map into. writeToParcel writes version, key and value as
 * fields 1, 2 and 3 inside one object header, and writes a header by hand before each raw int.
 */
package app.parcel2;

import app.parcel.AbstractParcelable;
import parcelwriter.ReminderAlarmHelper;
import wrapper.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntEntryParcelable extends AbstractParcelable {
   public static final Parcelable.Creator<StringIntEntryParcelable> CREATOR = new ParcelCreator(7);
   public final int version;
   public final String key;
   public final int value;

   public StringIntEntryParcelable(int version, String key, int value) {
      this.version = version;
      this.key = key;
      this.value = value;
   }

   public final void writeToParcel(Parcel dest, int flags) {
      int header = ReminderAlarmHelper.beginObjectHeader(20293, dest);
      ReminderAlarmHelper.writeHeader(dest, 1, 4);
      dest.writeInt(this.version);
      ReminderAlarmHelper.writeString(dest, 2, this.key, false);
      ReminderAlarmHelper.writeHeader(dest, 3, 4);
      dest.writeInt(this.value);
      ReminderAlarmHelper.finishObjectHeader(header, dest);
   }

   /**
    * Used when a map is serialized, so entries written that way always carry version 1.
    */
   public StringIntEntryParcelable(String key, int value) {
      this.version = 1;
      this.key = key;
      this.value = value;
   }
}

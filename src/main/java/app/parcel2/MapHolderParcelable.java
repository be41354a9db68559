/*
 * Parcelable wrapper around a version number and one StringIntMapParcelable. writeToParcel writes
 * the version as field 1 and the map as field 2 between the begin and finish header calls.
 * CREATOR, built as ParcelCreator(5), is what Parcel uses to read it back.
 */
package app.parcel2;

import app.parcel.AbstractParcelable;
import parcelwriter.ReminderAlarmHelper;
import wrapper.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class MapHolderParcelable extends AbstractParcelable {
   public static final Parcelable.Creator<MapHolderParcelable> CREATOR = new ParcelCreator(5);
   public final int version;
   public final StringIntMapParcelable map;

   public MapHolderParcelable(int version, StringIntMapParcelable map) {
      this.version = version;
      this.map = map;
   }

   public final void writeToParcel(Parcel dest, int flags) {
      int header = ReminderAlarmHelper.beginObjectHeader(20293, dest);
      ReminderAlarmHelper.writeHeader(dest, 1, 4);
      dest.writeInt(this.version);
      ReminderAlarmHelper.writeParcelable(dest, 2, this.map, flags, false);
      ReminderAlarmHelper.finishObjectHeader(header, dest);
   }

   /**
    * Convenience constructor that fixes version to 1.
    */
   public MapHolderParcelable(StringIntMapParcelable map) {
      this.version = 1;
      this.map = map;
   }
}

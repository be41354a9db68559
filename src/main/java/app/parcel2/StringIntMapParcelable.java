/*
 * Two-way mapping between String keys and int values that crosses a Parcel as a typed list of
 * StringIntEntryParcelable. The constructor fills a HashMap and a reverse SparseArray from the
 * entries. writeToParcel rebuilds the entry list from the HashMap alone, so the reverse map is
 * never written and is always rebuilt on read.
 */
package app.parcel2;

import app.parcel.AbstractParcelable;
import parcelwriter.ReminderAlarmHelper;
import wrapper.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class StringIntMapParcelable extends AbstractParcelable {
   public static final Parcelable.Creator<StringIntMapParcelable> CREATOR = new ParcelCreator(6);
   public final int version;
   public final HashMap map;
   public final SparseArray reverseMap;

   /**
    * Later entries win on duplicates: ("a",1) then ("a",2) leave map a→2 while reverseMap holds
    * both 1→a and 2→a; two keys sharing one value keep only the last key in reverseMap.
    */
   public StringIntMapParcelable(int version, ArrayList entries) {
      this.version = version;
      this.map = new HashMap();
      this.reverseMap = new SparseArray();
      int index = 0;

      for(int count = entries.size(); index < count; ++index) {
         StringIntEntryParcelable entry = (StringIntEntryParcelable)entries.get(index);
         String key = entry.key;
         int value = entry.value;
         this.map.put(key, value);
         this.reverseMap.put(value, key);
      }

   }

   public final void writeToParcel(Parcel dest, int flags) {
      int header = ReminderAlarmHelper.beginObjectHeader(20293, dest);
      ReminderAlarmHelper.writeHeader(dest, 1, 4);
      dest.writeInt(this.version);
      ArrayList entries = new ArrayList();
      HashMap map = this.map;
      Iterator<String> keys = map.keySet().iterator();

      // Entries follow HashMap iteration order, not the order of the list they were read from.
      while(keys.hasNext()) {
         String key = keys.next();
         Integer value = (Integer)map.get(key);
         entries.add(new StringIntEntryParcelable(key, value));
      }

      ReminderAlarmHelper.writeTypedList(dest, 2, entries, false);
      ReminderAlarmHelper.finishObjectHeader(header, dest);
   }

}

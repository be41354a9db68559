package app.parcel;

import android.os.Parcelable;

/** A {@link Parcelable} with a placeholder value for null strings. */
public interface SafeParcelable extends Parcelable {
  /** Value that stands for a {@code null} string. */
  String NULL = "SAFE_PARCELABLE_NULL_STRING";

}

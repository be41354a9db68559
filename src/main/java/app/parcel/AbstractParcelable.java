package app.parcel;

/**
 * Base class for {@link SafeParcelable} objects; {@link #describeContents()} always returns 0.
 */
public abstract class AbstractParcelable implements SafeParcelable {

  /**
   * Parcels written by subclasses never carry file descriptors, so the content flags stay 0.
   */
  @Override
  public final int describeContents() {
    return 0;
  }

}

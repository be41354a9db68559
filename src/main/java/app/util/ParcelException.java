package app.util;

import android.os.Parcel;

/**
 * A runtime exception whose extra constructors put regexp or parcel details into the message.
 */
public class ParcelException extends RuntimeException {

	public ParcelException(String message) {

		super(message);
	}

	public ParcelException(String message, Throwable throwable) {

		super(message, throwable);
	}

	public ParcelException(Throwable throwable) {

		super(throwable);
	}

	public ParcelException() {

		super();
	}

	public ParcelException(String regex, String expr) {
		super(style(regex, expr));
	}

	private static String style(String regex, String expr) {
		return A3.InlineHelpers.format("error parsing regexp: ", regex, ": `", expr,"`");
	}

	/**
	 * Adds the parcel's read position and total size, for example " Parcel: pos=12 size=40", to
	 * locate where reading failed.
	 */
	private static String describe(String info, Parcel dest) {

		return info + " Parcel: pos=" + dest.dataPosition() + " size=" + dest.dataSize();
	}

	public ParcelException(String info, Parcel dest) {
		super(describe(info, dest));
	}

}

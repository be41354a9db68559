/*
 * Value type holding a user id that may be null. EMPTY, with a null uid, stands for no signed-in
 * user.
 */
package app.auth;

import app.text.FunctionTable;

public final class User {
    public static final User EMPTY = new User(null);
    public final String uid;

    public User(String uid) {
        this.uid = uid;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        Class<?> clazz = object.getClass();
        // This is an exact class comparison rather than instanceof. Because the class is final,
        // only other User objects can match.
        if (User.class != clazz) {
            return false;
        }
        String otherUid = ((User)object).uid;
        return this.uid != null ? this.uid.equals(otherUid) : otherUid == null;
    }

    @Override
    public final int hashCode() {
        String uid = this.uid;
        if (uid != null) {
            return uid.hashCode();
        }
        // A null uid hashes to 0, which stays consistent with equals treating two null uids as
        // equal.
        return 0;
    }

    @Override
    public final String toString() {
        String uid = this.uid;
        return FunctionTable.join(new StringBuilder("User(uid:"), uid, ")");
    }
}

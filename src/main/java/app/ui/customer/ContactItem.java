package app.ui.customer;

/** A phone contact: its display name and number. */
public final class ContactItem {
    public final String name;
    public final String phone;

    /**
     * Either value may be null as the contacts provider gives it.
     */
    public ContactItem(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}

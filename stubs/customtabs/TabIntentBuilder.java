// Stand-in for AndroidX browser CustomTabsIntent.Builder: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package customtabs;

public class TabIntentBuilder {
    /**
     * This is a plain view intent; the browser library's builder also adds the custom tab extras,
     * such as the session.
     */
    public app.work.TabIntent build() {
        app.work.TabIntent tabIntent = new app.work.TabIntent();
        tabIntent.intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        return tabIntent;
    }
}

// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer that no registry
// here serves), under the names that the project's merged code uses. It keeps what the code gives it
// and draws plain bars: this is the value formatter.
package formatter;

public abstract class LabelFormatter {
    public abstract String format(float value);
}

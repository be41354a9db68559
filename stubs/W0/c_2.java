// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer that no registry
// here serves), under the names that the project's merged code uses. It keeps what the code gives it
// and draws plain bars: this is the x-axis formatter that shows label a[x] of b labels.
package W0;

import formatter.LabelFormatter;

public class c_2 extends LabelFormatter {
    public String[] a;
    public int b;

    @Override
    public String format(float value) {
        // 1.6 gives label 2 here; MPAndroidChart returns "" for non-whole values.
        int index = Math.round(value);
        return index >= 0 && index < b ? a[index] : "";
    }
}

// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer that no registry
// here serves), under the names that the project's merged code uses. It keeps what the code gives it
// and draws plain bars: the chart's data, its data sets (i) and bar width (j); a() works out the
// y range (a max, b min) and x range (c max, d min) over them.
package V0;

import java.util.List;

public class a_2 {
    public float a;
    public float b;
    public float c;
    public float d;
    public float e;
    public float f;
    public float g;
    public float h;
    public List<b_2> i;
    public float j;

    /**
     * Never resets first, unlike MPAndroidChart, so earlier values stay in ranges.
     */
    public void a() {
        for (b_2 set : i) {
            a = Math.max(a, set.p);
            b = Math.min(b, set.q);
            c = Math.max(c, set.r);
            d = Math.min(d, set.s);
        }
    }
}

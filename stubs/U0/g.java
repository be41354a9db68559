// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer that no registry
// here serves), under the names that the project's merged code uses. It keeps what the code gives it
// and draws plain bars: the x axis, with its position (B), grid (q), granularity (o, p) and label
// formatter (f).
package U0;

public class g extends a {
    public int B;
    public boolean q = true;
    public float o;
    public boolean p;
    public W0.c_2 f;
}

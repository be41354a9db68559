// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer that no registry
// here serves), under the names that the project's merged code uses. It keeps what the code gives it
// and draws plain bars: the y axis, with its grid (s) and axis line (q) flags.
package U0;

public class h extends a {
    public boolean s = true;
    public boolean q = true;
}

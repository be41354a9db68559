// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer that no registry
// here serves), under the names that the project's merged code uses. It keeps what the code gives it
// and draws plain bars: the offset of a bar's icon, kept and unused.
package c1;

public class c_2 {
    public final int a;

    public c_2(int a) {
        this.a = a;
    }
}

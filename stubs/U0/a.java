// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer that no registry
// here serves), under the names that the project's merged code uses. It keeps what the code gives it
// and draws plain bars: a part of the chart that can be hidden (a).
package U0;

public class a {
    public boolean a = true;
}

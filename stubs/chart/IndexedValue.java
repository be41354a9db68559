// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer that no registry
// here serves), under the names that the project's merged code uses. It keeps what the code gives it
// and draws plain bars: this is a bar entry, c its x and a its y.
package chart;

public class IndexedValue {
    public float a;
    public float c;

    public IndexedValue(float x, float y) {
        c = x;
        a = y;
    }
}

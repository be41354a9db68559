// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer that no registry
// here serves), under the names that the project's merged code uses. It keeps what the code gives it
// and draws plain bars: a bar data set, with its colours (a), entries (o), y range (p max, q min),
// x range (r max, s min) and value formatter (f).
package V0;

import java.util.List;

public class b_2 {
    public java.util.ArrayList<Integer> a;
    public java.util.ArrayList<Integer> b;
    public String c;
    public int d;
    public boolean e;
    public formatter.LabelFormatter f;
    public int g;
    public float h;
    public float i;
    public boolean j;
    public boolean k;
    public c1.c_2 l;
    public float m;
    public boolean n;
    public List o;
    public float p;
    public float q;
    public float r;
    public float s;
    public int t;
    public int u;
    public int v;
    public int w;
    public int x;
    public String[] y;
}

// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer that no registry
// here serves), under the names that the project's merged code uses. It keeps what the code gives it
// and draws plain bars: the chart view. Each entry is a bar as high as its value against the
// largest one, with the x-axis label under it and the formatted value over it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import U0.a;
import U0.g;
import U0.h;
import V0.a_2;
import V0.b_2;
import chart.IndexedValue;

public class BarChart extends View {
    private final a description = new a();
    private final a legend = new a();
    private final h axisLeft = new h();
    private final h axisRight = new h();
    private final g xAxis = new g();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private a_2 data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(a_2 data) {
        this.data = data;
    }

    public a_2 getData() {
        return data;
    }

    public a getDescription() {
        return description;
    }

    public a getLegend() {
        return legend;
    }

    public h getAxisLeft() {
        return axisLeft;
    }

    public h getAxisRight() {
        return axisRight;
    }

    public g getXAxis() {
        return xAxis;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Description, legend and both y-axes are kept but never drawn in this stub, unlike
        // MPAndroidChart, which renders them around the bars.
        if (data == null || data.i == null || data.i.isEmpty()) return;
        b_2 set = data.i.get(0);
        int count = set.o.size();
        if (count == 0) return;
        float text = paint.getTextSize();
        float top = text * 1.5f;
        float bottom = getHeight() - text * 1.5f;
        float slot = (float) getWidth() / count;
        float max = Math.max(data.a, 1f);
        for (Object o : set.o) {
            IndexedValue entry = (IndexedValue) o;
            float left = entry.c * slot + slot * (1 - data.j) / 2;
            float height = (bottom - top) * Math.max(entry.a, 0f) / max;
            paint.setColor(set.a.get(0));
            canvas.drawRect(left, bottom - height, left + slot * data.j, bottom, paint);
            paint.setColor(0xFF000000);
            paint.setTextAlign(Paint.Align.CENTER);
            float center = left + slot * data.j / 2;
            if (set.f != null) canvas.drawText(set.f.format(entry.a), center, bottom - height - text / 3, paint);
            if (xAxis.f != null) canvas.drawText(xAxis.f.format(entry.c), center, getHeight() - text / 3, paint);
        }
    }
}

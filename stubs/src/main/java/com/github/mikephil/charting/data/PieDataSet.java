// Stand-in for MPAndroidChart's PieDataSet (library not served): only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.Collections;
import java.util.List;

public class PieDataSet {
    /** Values are written inside the slices. */
    public enum ValuePosition { INSIDE_SLICE }

    private final List<PieEntry> mValues;
    private List<Integer> mColors = Collections.singletonList(Color.rgb(140, 234, 255));
    private float mSliceSpace;
    private float mSelectionShift = 18f;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    private int mValueTextColor = Color.BLACK;

    public PieDataSet(List<PieEntry> values, String label) {
        mValues = values;
    }

    public List<PieEntry> getValues() { return mValues; }
    public void setColors(List<Integer> colors) { mColors = colors; }
    public int getColor(int index) { return mColors.get(index % mColors.size()); }

    /** Gap between slices, in dp. */
    public void setSliceSpace(float space) { mSliceSpace = space; }
    public float getSliceSpace() { return mSliceSpace; }

    /** How far a selected slice moves out, in dp. */
    public void setSelectionShift(float shift) { mSelectionShift = shift; }
    public float getSelectionShift() { return mSelectionShift; }
    public void setYValuePosition(ValuePosition position) { mYValuePosition = position; }
    public void setValueTextColor(int color) { mValueTextColor = color; }
    public int getValueTextColor() { return mValueTextColor; }
}

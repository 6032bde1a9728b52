// Stand-in for MPAndroidChart's Description (library not served): only the members this app calls (it turns it off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

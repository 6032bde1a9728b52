// Stand-in for MPAndroidChart's Legend (library not served): only the members this app calls (it turns it off).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

/*
 * Activity that shows the suggest layout and closes when the user taps anywhere on its root view.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.suggest2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import vn.com.cyretro.qlth.parent.R;

public class SuggestActivity extends AppCompatActivity {
    private RelativeLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        rootView = (RelativeLayout) findViewById(R.id.viewRoot);
        // Any tap on the root layout finishes the activity; the layout has no other controls wired
        // here.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuggestActivity.this.finish();
            }
        });
    }
}

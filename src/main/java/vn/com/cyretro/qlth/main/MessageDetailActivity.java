/*
 * Shows a message detail screen. onCreate inflates the layout, wires the back button to
 * onBackPressed and places a MessageDetailFragment in the flMessageDetail container.
 */
package vn.com.cyretro.qlth.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import vn.com.cyretro.qlth.control.MISAButton;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.MainAppState;

public class MessageDetailActivity extends MainAppState {
    private MISAButton backButton;
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        initViews();
    }

    private void initViews() {
        backButton = (MISAButton) findViewById(R.id.btnBack);
        backButton.setOnClickListener(backClickListener);

        // replace runs on every onCreate, so a recreated activity gets a fresh fragment in the
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.flMessageDetail, new MessageDetailFragment()).commit();
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Any exception from the back navigation is swallowed, so a click never crashes
                // the screen.
                onBackPressed();
            } catch (Exception ex) {
            }
        }
    };
}

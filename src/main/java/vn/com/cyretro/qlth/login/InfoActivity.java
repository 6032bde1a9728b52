/*
 * Shows a static about page: onCreate inflates the layout, wires the back icon to close the screen
 * and loads the bundled about.html into the web view. Any exception during setup or when closing
 * goes to handleException instead of propagating.
 */
package vn.com.cyretro.qlth.login;

import static vn.com.cyretro.qlth.common.MISACommon.handleException;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import vn.com.cyretro.qlth.parent.R;

public class InfoActivity extends Activity {
	private WebView helpWebView;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.info_activity);

			backButton = (ImageView) findViewById(R.id.btnBack);
			helpWebView = (WebView) findViewById(R.id.web_help);

			backButton.setOnClickListener(backClickListener);

			helpWebView.loadUrl("file:///android_asset/about.html");
		} catch (Exception e) {
			handleException(e);
		}
	}

	/**
	 * set up action khi nhấn back
	 */
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			try {
				finish();
			} catch (Exception e) {
				handleException(e);
			}
		}
	};
}

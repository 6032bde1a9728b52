package vn.com.cyretro.qlth.parent.conversion;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.util.List;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.SendChat;
import vn.com.cyretro.qlth.parent.R;

/**
 * Hosts a single conversation. It reads a SendChat as JSON from the "send" extra and the screen
 * title from "title".
 */
public class DetailConversationMain extends BaseActivity {
	private ImageView selectStudentButton;

	private long lastTransitionTime = 0;

	/**
	 * Khởi tạo các view
	 */
	@Override
	public void initViews() {
		try {
			String sendChatString = getIntent().getStringExtra("send");
			String titleString = getIntent().getStringExtra("title");
			titleView.setText(titleString);
			Gson gson = new Gson();
			// Gson returns null when the "send" extra is absent, so the fragment then gets a null
			// SendChat.
			SendChat sc = gson.fromJson(sendChatString, SendChat.class);
			selectStudentButton = (ImageView) findViewById(R.id.btnSelectStudent);
			DetailConversationFragment fragment = new DetailConversationFragment();
			fragment.setSendChat(sc);
			fragment.setTitle(titleString);
			onFragmentSelected(fragment);

		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}

	/**
	 * xử lý khi người dùng chọn fragment
	 * 
	 */
	@Override
	public void onFragmentSelected(Fragment fragment) {
		// Đảm bảo thời gian transition của 2 fragment là 1s mới cho
		// transaction tiếp theo
		long ct = SystemClock.elapsedRealtime();
		// Same 1000 ms throttle as the other screens. Calls arriving sooner are dropped, and so is
		// their toolbar update.
		if ((ct - lastTransitionTime) < 1000) {
			return;
		} else {
			lastTransitionTime = ct;
		}

		//
		// Fragment transaction
		//
		@SuppressWarnings("deprecation")
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Nếu fragment chuẩn bị hiển thị là DetailConversationFragment thì replace vào
		// content
		if (fragment instanceof DetailConversationFragment) {
			// The detail fragment replaces the container and is not put on the back stack.
			fragmentTransaction.replace(R.id.fragMessageMainContent, fragment);
		} else {
			// Tạo animation cho fragment
			fragmentTransaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_back_in, R.anim.fragment_back_out);

			// Hide fragment trước khi add
			fragmentTransaction.hide(fragmentManager.findFragmentById(R.id.fragMessageMainContent));
			// Add fragment mới vào
			fragmentTransaction.add(R.id.fragMessageMainContent, fragment);
			// Thêm vào backstack
			fragmentTransaction.addToBackStack(fragment.getClass().getName());
		}

		// Commit fragment
		fragmentTransaction.commit();

		//
		// Update toolbar
		//
		updateToolbar(fragment);
	}

	@Override
	public void onBackPressed() {
		FragmentManager fragManager = getSupportFragmentManager();
		// Nếu còn fragment trong backstack thì xử lý
		if (fragManager.getBackStackEntryCount() >= 1) {
			// Remove fragment ra khỏi backstack
			popFragmentBackStack();

			// Lấy fragment vừa posted trờ lại
			List<Fragment> fragEntries = fragManager.getFragments();
			Fragment lastFrag = fragEntries.get(fragManager.getBackStackEntryCount() - 1);

			// Cập nhật lại toolbar
			updateToolbar(lastFrag);
		} else {
			// Activity kết thúc
			finish();
		}
	}

	public void updateToolbar(Fragment fragment) {
		try {
			// These are the defaults for any other fragment. Only a DetailConversationFragment
			// shows the back button and takes its title from loadDataSafely.
			backButton.setVisibility(View.INVISIBLE);
			selectStudentButton.setVisibility(View.VISIBLE);
			if (fragment instanceof DetailConversationFragment) {
				DetailConversationFragment f = (DetailConversationFragment) fragment;
				titleView.setText(f.loadDataSafely());
				backButton.setVisibility(View.VISIBLE);
				selectStudentButton.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.message_main;
	}
}

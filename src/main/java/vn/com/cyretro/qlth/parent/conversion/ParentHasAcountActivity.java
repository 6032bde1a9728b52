package vn.com.cyretro.qlth.parent.conversion;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.ChildrenMenuAdapter;
import vn.com.cyretro.qlth.slidingmenu.SlidingMenu;

/**
 * Activity vào màn hình đã có tài khoản
 */
public class ParentHasAcountActivity extends BaseActivity {

	private ImageView selectStudentButton;

	private SlidingMenu slidingMenu;
	private ListView menuList;

	private ChildrenMenuAdapter childrenAdapter;
	private ParentSendChatFragment newMessageFragment;

	private long lastTransitionTime = 0;

	/**
	 * Builds the left sliding menu that lists the parent's children for switching the selected
	 * student.
	 */
	private void setupSlidingMenu(Bundle savedInstanceState) {
		//
		// 1. SlidingMenu reference
		//
		slidingMenu = new SlidingMenu(this);

		//
		// 2. SlidingMenu setup
		//
		// customize the SlidingMenu
		slidingMenu.setTouchModeAbove(0);
		slidingMenu.setShadowDrawable(R.drawable.shadow);

		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);

		slidingMenu.setMode(1);

		// Gán vào Slidemenu
		slidingMenu.attachToActivity(this, 1);

		// Thiết lập view menu của slidingmenu
		slidingMenu.setMenu(R.layout.menu_frame);

		//
		// 3. ListView setup
		//
		menuList = (ListView) findViewById(R.id.menu_frame);

		//
		// 4. ListView Adapter
		//
		childrenAdapter = new ChildrenMenuAdapter(this);
		// The list is filled once from MISACommon.getListChildren(). Later selections only call
		// notifyDataSetChanged on the same data.
		childrenAdapter.setChildren(MISACommon.getListChildren());

		//
		// 5. Connect ListView with Adapter
		//
		menuList.setAdapter(childrenAdapter);
		menuList.setOnItemClickListener(childSelectedListener);
	}

	/**
	 * Sự kiện khi người dùng chọn 1 sinh viên
	 */
	private AdapterView.OnItemClickListener childSelectedListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			try {
				// Check xem trẻ vừa chọn có phải trẻ đang chọn hay không
				if (MISAConstant.StudentID.equals(((ListChildren) childrenAdapter.getChildren().get(arg2)).getStudentID())) {
					return;
				}
				// The global StudentID is switched before the flags are raised and the refresh
				// runs, so both see the new child.
				MISAConstant.StudentID = ((ListChildren) childrenAdapter.getChildren().get(arg2)).getStudentID();

				// Trigger các trạng thái checked của học sinh lên
				MISAConstant.StatusChanged = true;
				// These change flags are always raised together on every student switch.
				MISAConstant.ScoreChanged = true;
				MISAConstant.TableChange = true;
				MISAConstant.StudyTrainChanged = true;
				MISAConstant.MoreChanged = true;

				// Load lại dữ liệu
				newMessageFragment.refresh();
				// Redraws the menu so the new selection is shown before the menu closes.
				childrenAdapter.notifyDataSetChanged();

				// Đóng slidingmenu
				menuList.postDelayed(new Runnable() {
							@Override
							public void run() {
								// Closes 500 ms after the tap, once the list has redrawn.
								getSlidingMenu().showContent();
							}
						}, 500);

			} catch (Exception e) {
				MISACommon.handleException(e);
			}
		}
	};

	/**
	 * Khởi tạo các view
	 */
	@Override
	public void initViews() {
		// Khởi tạo selectStudentButton
		selectStudentButton = (ImageView) findViewById(R.id.btnSelectStudent);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Khởi tạo sliding menu
		setupSlidingMenu(null);

		// Khởi tạo fragment
		newMessageFragment = new ParentSendChatFragment();

		// The first fragment replaces the container with no back stack entry, so back from it
		// finishes the activity.
		onFragmentSelected(newMessageFragment);
	}

	/**
	 * xử lý khi người dùng chọn fragment
	 */
	@Override
	public void onFragmentSelected(Fragment fragment) {
		// Đảm bảo thời gian transition của 2 fragment là 1s mới cho
		// transaction tiếp theo
		long ct = SystemClock.elapsedRealtime();
		// Calls within 1000 ms of the last accepted one are dropped entirely, including their
		// toolbar update.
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
		// Nếu fragment chuẩn bị hiển thị là ParentSendChatFragment thì replace vào
		// content
		if (fragment instanceof ParentSendChatFragment) {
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

	/**
	 * Hàm xử lý khi người dùng bấm vào nút back trên toolbar
	 */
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
		backButton.setVisibility(View.INVISIBLE);
		selectStudentButton.setVisibility(View.VISIBLE);
		// A new listener replaces the old one on every toolbar update. Tapping the button toggles
		// the children menu.
		selectStudentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				slidingMenu.toggle();
			}
		});

		// The title is the same for every fragment and is upper-cased in the default locale.
		titleView.setText(getString(R.string.NewMessageTitle).toUpperCase());

		// selectStudentButton stays visible on both paths. Only the back button differs.
		if (fragment instanceof ParentSendChatFragment) {
			backButton.setVisibility(View.VISIBLE);
			selectStudentButton.setVisibility(View.VISIBLE);
		}

	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	@Override
	public int getLayoutId() {
		return R.layout.message_main;
	}
}

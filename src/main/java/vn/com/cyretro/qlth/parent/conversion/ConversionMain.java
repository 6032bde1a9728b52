package vn.com.cyretro.qlth.parent.conversion;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.UUID;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.common.PictUtil;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.MainActivity;

/**
 * Shows the latest conversations along with the current student's avatar. The add button opens
 * ParentHasAcountActivity.
 */
public class ConversionMain extends BaseActivity {
	private ImageView avatarView;
	private ImageView addAccountButton;

	/**
	 * Sinh ra key để caching sau cập nhật ảnh mới nhất
	 */
	private String imageCacheKey;

	private long lastTransitionTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// One key per activity instance. It is appended to the avatar URL, so each new
			// instance asks for the image again under a fresh URL.
			imageCacheKey = UUID.randomUUID().toString();
			// When the "Message" extra is true, the back button is shown, the avatar is hidden,
			// and back simply finishes.
			if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("Message")) {
				backButton.setVisibility(View.VISIBLE);
				avatarView.setVisibility(View.GONE);
				backButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							finish();
						} catch (Exception e) {
							MISACommon.handleException(e);
						}
					}
				});
			}
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the avatar every time the activity returns to the foreground.
		refreshAvatar();
	}

	/**
	 * Khởi tạo lại ảnh đại diện
	 */
	public void refreshAvatar() {
		loadAvatarImage();
	}

	private void loadAvatarImage() {
		try {
			// Nothing is loaded until the avatar view exists and a student is selected.
			if (avatarView == null || MISAConstant.StudentID == null) {
				return;
			}

			String imageUrlString = null;

			if (MISACommon.checkNetwork()) {
				// Load ảnh từ server về
				if (MISACommon.isNullOrEmpty(imageCacheKey)) {
					imageCacheKey = UUID.randomUUID().toString();
				}

				// The base URL must already contain a query string because "&temp=" is appended.
				// Example: "...?id=X" becomes "...?id=X&temp=<key>".
				imageUrlString = String.format("%s&temp=%s", MISACommon.getURLImageStudent(MISAConstant.StudentID), imageCacheKey);
				// Dùng Glide để load ảnh
				MISACommon.glideLoadImage(getApplicationContext(), imageUrlString, avatarView, R.drawable.no_avatar_while);
			} else {
				// Load ảnh đã lưu trong cahcce lên
				ImageLoader.getInstance().displayImage("file:///" + PictUtil.getCacheFilename(MISAConstant.StudentID), this.avatarView);
			}

			// Thông báo cho MainActivity cập nhật lại dữ liệu
			MainActivity.instance.getMenuAdapter().notifyDataSetChanged();
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the open menu first. Only when no menu is showing does it leave the
		// activity.
		if (MainActivity.instance.isStudentMenuShowing()) {
			// back lại fragment trong slidingMenu
			MainActivity.instance.getStudentMenu().showContent();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Khởi tạo các view
	 */
	@Override
	public void initViews() {
		// Khởi tạo các view
		avatarView = (ImageView) findViewById(R.id.imgAvatar);
		addAccountButton = (ImageView) findViewById(R.id.imgCreatNew);

		addAccountButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					Intent intent = new Intent(ConversionMain.this, ParentHasAcountActivity.class);
					startActivity(intent);
				} catch (Exception e) {
					MISACommon.handleException(e);
				}

			}
		});

		// Source code default tạo fragment lúc đầu
		onFragmentSelected(new LastedConversationFragment());

		// Khởi tạo ảnh đại diện
		refreshAvatar();
	}

	/**
	 * xử lý khi người dùng chọn fragment
	 * 
	 */
	@Override
	public void onFragmentSelected(Fragment fragment) {
		super.onFragmentSelected(fragment);

		// Đảm bảo thời gian transition của 2 fragment là 1s mới cho
		// transaction tiếp theo
		long ct = SystemClock.elapsedRealtime();
		// Calls within 1000 ms of the last accepted one are dropped, although
		// super.onFragmentSelected has already run. elapsedRealtime is immune to wall-clock
		// changes.
		if ((ct - lastTransitionTime) < 1000) {
			return;
		} else {
			lastTransitionTime = ct;
		}

		@SuppressWarnings("deprecation")
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if (fragment instanceof LastedConversationFragment) {
			// The root list replaces the container without a back stack entry, so pressing back
			// from it leaves the activity.
			fragmentTransaction.replace(R.id.fragConversionMainContent, fragment);
		} else {
			// Tạo animation cho fragment
			fragmentTransaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_back_in, R.anim.fragment_back_out);

			// Hide fragment trước khi add
			fragmentTransaction.hide(fragmentManager.findFragmentById(R.id.fragConversionMainContent));
			// Add fragment mới vào
			fragmentTransaction.add(R.id.fragConversionMainContent, fragment);
			// Thêm vào backstack
			fragmentTransaction.addToBackStack(fragment.getClass().getName());
		}

		// Commit fragment
		fragmentTransaction.commit();

		onFragmentShown(fragment);
	}

	@Override
	public int getLayoutId() {
		return R.layout.conversion_main;
	}

	/**
	 * Hiển thị fragment xong thì gọi đến đây
	 * 
	 */
	public void onFragmentShown(Fragment fragment) {
	}
}

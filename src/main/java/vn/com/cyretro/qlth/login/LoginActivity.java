/*
 * Runs the login screen: it collects company code, user name and password, hands online checks to
 * LoginManager and reacts to its LoginStateListener callbacks. On start, restoreSavedLogin reads
 * credentials stored in QLTHCache, may prefill the form and may start validation by itself. With
 * no network, a cached children list plus matching stored credentials let the user in without a
 * server call. A connectivity receiver, registered in onCreate and unregistered in onDestroy,
 * switches the form between online and offline layouts, and a successful sync clears the LogOut
 * flag and opens MainActivity.
 */
package vn.com.cyretro.qlth.login;

import static vn.com.cyretro.qlth.common.MISACommon.ShowToastWarning;
import static vn.com.cyretro.qlth.common.MISACommon.checkNetwork;
import static vn.com.cyretro.qlth.common.MISACommon.handleException;
import static vn.com.cyretro.qlth.common.MISACommon.hideKeyboard;
import static vn.com.cyretro.qlth.common.MISACommon.isNullOrEmpty;
import static vn.com.cyretro.qlth.common.MISACommon.showSoftInputFromWindow;
import static vn.com.cyretro.qlth.common.MISACommon.trackingGoogleAnalysis;
import static vn.com.cyretro.qlth.common.MISACommon.viewURL;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.common.MISADialogLoading;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.MainActivity;

public class LoginActivity extends Activity implements LoginManager.LoginStateListener {

	private EditText userNameInput;
	private EditText passwordInput;
	private EditText companyCodeInput;

	private TextView messageView;
	private TextView forgotPasswordView;
	private ImageView infoIcon;
	private ScrollView mainScrollView;
	private LinearLayout companyCodeLayout;
	private LinearLayout userNameLayout;
	private LinearLayout passwordLayout;

	private TextView loginButton;

	/**
	 * Notification extras copied from the launching intent in onCreate and forwarded unchanged to
	 * MainActivity in onSyncSucceeded; they stay 0 and null when the extras are absent.
	 */
	private int notificationType = 0;
	private String notificationData;

	/**
	 * Created anew by each onLoginStart; the result callbacks dismiss whichever dialog was shown
	 * last, and tolerate it being null after an offline login.
	 */
	private MISADialogLoading loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		try {
			trackingGoogleAnalysis(getClass().getSimpleName(), LoginActivity.this);
			findViewById(R.id.btnClearPass).setOnClickListener(clearPasswordListener);
			findViewById(R.id.btnClearUser).setOnClickListener(clearUserNameListener);

			userNameInput = (EditText) findViewById(R.id.txtUserName);
			passwordInput = (EditText) findViewById(R.id.txtPassword);
			companyCodeInput = (EditText) findViewById(R.id.companyCode);
			loginButton = (TextView) findViewById(R.id.btnLogin);
			forgotPasswordView = (TextView) findViewById(R.id.viewForgotPassword);
			infoIcon = (ImageView) findViewById(R.id.tvInfo);
			mainScrollView = (ScrollView) findViewById(R.id.scMain);
			companyCodeLayout = (LinearLayout) findViewById(R.id.layoutCompanyCode);
			userNameLayout = (LinearLayout) findViewById(R.id.layoutUserName);
			passwordLayout = (LinearLayout) findViewById(R.id.layoutPassWord);

			infoIcon.setOnClickListener(openInfoListener);
			forgotPasswordView.setOnClickListener(forgotPasswordListener);

			// Focusing a field paints its box blue, resets the other two boxes and shows only that
			// field's clear button; the company code field has no clear button, so both are hidden
			// for it.
			userNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			    @Override
			    public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						try {
							findViewById(R.id.btnClearPass).setVisibility(View.GONE);
							findViewById(R.id.btnClearUser).setVisibility(View.VISIBLE);

							companyCodeLayout.setBackgroundResource(R.drawable.box);
							userNameLayout.setBackgroundResource(R.drawable.box_blue);
							passwordLayout.setBackgroundResource(R.drawable.box);

							// Posted with a 300 ms delay, so the scroll runs after this handler
							// returns and reads loginButton's position at that later time.
							mainScrollView.postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										mainScrollView.smoothScrollTo(0, loginButton.getTop());
									} catch (Exception e) {
										handleException(e);
									}
								}
							}, 300);
						} catch (Exception e) {
							handleException(e);
						}
					}
			    }
			});
			// Tapping a field that already has focus fires no focus change, so the click listener
			// repeats the scroll.
			userNameInput.setOnClickListener(scrollToLoginListener);

			passwordInput = (EditText) findViewById(R.id.txtPassword);
			passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			    @Override
			    public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						try {
							findViewById(R.id.btnClearUser).setVisibility(View.GONE);
							findViewById(R.id.btnClearPass).setVisibility(View.VISIBLE);

							companyCodeLayout.setBackgroundResource(R.drawable.box);
							userNameLayout.setBackgroundResource(R.drawable.box);
							passwordLayout.setBackgroundResource(R.drawable.box_blue);

							mainScrollView.postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										mainScrollView.smoothScrollTo(0, loginButton.getTop());
									} catch (Exception e) {
										handleException(e);
									}
								}
							}, 300);
						} catch (Exception e) {
							handleException(e);
						}

					}
			    }
			});
			passwordInput.setOnClickListener(scrollToLoginListener);

			// Both clear buttons start hidden until a field gains focus or restoreSavedLogin shows
			// the password one.
			findViewById(R.id.btnClearPass).setVisibility(View.GONE);
			findViewById(R.id.btnClearUser).setVisibility(View.GONE);

			messageView = (TextView) findViewById(R.id.tvMessage);
			messageView.setVisibility(View.GONE);

			loginButton.setOnClickListener(loginListener);

			companyCodeInput = (EditText) findViewById(R.id.companyCode);
			companyCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			    @Override
			    public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						try {
							findViewById(R.id.btnClearUser).setVisibility(View.GONE);
							findViewById(R.id.btnClearPass).setVisibility(View.GONE);

							companyCodeLayout.setBackgroundResource(R.drawable.box_blue);
							userNameLayout.setBackgroundResource(R.drawable.box);
							passwordLayout.setBackgroundResource(R.drawable.box);

							mainScrollView.postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										mainScrollView.smoothScrollTo(0, loginButton.getTop());
									} catch (Exception e) {
										handleException(e);
									}
								}
							}, 300);
						} catch (Exception e) {
							handleException(e);
						}
					}
				}
			});
			companyCodeInput.setOnClickListener(scrollToLoginListener);

			// Reading the extras has its own try so a failure here still lets restore and receiver
			// registration run.
			try{
				if (getIntent() != null) {
					notificationType = getIntent().getIntExtra("NotificationType", 0);
					notificationData = getIntent().getStringExtra("NotificationData");
				}
			} catch(Exception e) {
				handleException(e);
			}

			// Restore runs only after every view and listener is set, because it may set text,
			// move focus and start LoginManager with this activity as listener.
			restoreSavedLogin();
  			// Paired with unregisterReceiver in onDestroy; each connectivity change refreshes the
  			// offline display.
  			registerReceiver(connectivityReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));

			// nhảy xuống login
			mainScrollView.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						mainScrollView.smoothScrollTo(0, loginButton.getTop());
					} catch (Exception e) {
						handleException(e);
					}
				}
			}, 300);
		} catch (Exception e) {
			handleException(e);
		}
	}

	@Override
	protected void onDestroy() {
		// If onCreate failed before registering, unregistering throws; the catch lets
		// super.onDestroy still run.
		try {
			unregisterReceiver(connectivityReceiver);
		} catch (Exception e) {
			handleException(e);
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}

	/**
	 * Acts only once a children list is cached, the case where offline login is possible; it then
	 * shows or hides the offline message for the stored user name.
	 */
	BroadcastReceiver connectivityReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive( Context context, Intent intent ) {
			try {
				String userName = QLTHCache.getInstance().getString("UserName");
				if (MISACommon.getListChildren() != null) {
					showOfflineState(userName);
				}
			}catch (Exception e) {
				MISACommon.handleException(e);
			}}

	};

	/**
	 * Lay thong tin dang nhap cu va hien thi
	 */
	private void restoreSavedLogin() {
		try {
			// Index 0 holds the user name, 1 the password, 2 the company code, each null if never
			// stored.
			String[] loginInfo = new String[3];
			loginInfo[0] = QLTHCache.getInstance().getString("UserName"); // ten
																				// dang
																				// nhap
			loginInfo[1] = QLTHCache.getInstance().getString("Password"); // mat
																					// khau
			loginInfo[2] = QLTHCache.getInstance().getString("CompanyCode"); // ma
																						// cong
																						// ty
			if (loginInfo[0] != null && loginInfo[1] != null && loginInfo[2] != null) {
				// LogOut is 0 only after onSyncSucceeded; any other value, including -1 when the
				// key was never written, prefills company code and user name and moves focus to
				// the password field.
				if(QLTHCache.getInstance().getInt("LogOut") != 0){
					// ma cong ty
					companyCodeInput.setText(loginInfo[2]);

					// ten dang nhap
					userNameInput.setText(loginInfo[0]);
					findViewById(R.id.btnClearUser).setVisibility(View.GONE);
					findViewById(R.id.btnClearPass).setVisibility(View.VISIBLE);

					// focus vao man hinh password
					passwordInput.requestFocus();
					if (MISACommon.getListChildren() != null) {
						showOfflineState(loginInfo[0]);
					}
				}
				// Runs whether or not the form was prefilled: with no cached children list and a
				// network, the stored credentials are validated at once and the listener callbacks
				// decide what follows.
				if (MISACommon.getListChildren() == null) {
					if (MISACommon.checkNetwork()) {
						LoginManager loginManager = new LoginManager(QLTHCache.getInstance().getString("CompanyCode"), loginInfo[0], QLTHCache.getInstance().getString("Password"), this, this);
						loginManager.validateUser();
					}
				}

			}

			// An empty company code, such as when nothing was restored, gets focus and the soft
			// keyboard.
			if(companyCodeInput.getText().toString().trim().equals("")){
				companyCodeInput.requestFocus();
				showSoftInputFromWindow(companyCodeInput);
			}

		} catch (Exception e) {
			handleException(e);
		}
	}

	/**
	 * Hiển thị trạng thái khi đang offline
	 * @param userName
	 */
	private void showOfflineState(String userName) {
		try {
			// Online shows the company and user rows and hides the message; offline shows
			// LoginWithNoInternet with the user name and hides those two rows, whose fields keep
			// any prefilled text that loginListener still reads.
			if (checkNetwork()) {
				findViewById(R.id.layoutUserName).setVisibility(View.VISIBLE);
				findViewById(R.id.layoutCompanyCode).setVisibility(View.VISIBLE);
				messageView.setVisibility(View.GONE);
			}else {
				messageView.setText(String.format(getString(R.string.LoginWithNoInternet), userName));
				messageView.setVisibility(View.VISIBLE);
				findViewById(R.id.layoutUserName).setVisibility(View.GONE);
				findViewById(R.id.layoutCompanyCode).setVisibility(View.GONE);
			}

		} catch (Exception e) {
			handleException(e);
		}


	}

	
	/**
	 * Empties the password, refocuses it with the keyboard and scrolls the login button back into
	 * view.
	 */
	private View.OnClickListener clearPasswordListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try{
				passwordInput.setText("");
				passwordInput.requestFocus();
				showSoftInputFromWindow(passwordInput);
				mainScrollView.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							mainScrollView.smoothScrollTo(0, loginButton.getTop());
						} catch (Exception e) {
							handleException(e);
						}
					}
				}, 300);
			} catch (Exception e) {
				handleException(e);
			}
			
		}
	};

	/**
	 * Needs a company code to build the reset link; it uses the raw field text, without the suffix
	 * stripping loginListener applies.
	 */
	private View.OnClickListener forgotPasswordListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try{
				if(companyCodeInput.getText().toString().equals("")){
					ShowToastWarning(LoginActivity.this, getString(R.string.EnterCompanyCode));
				}else{
					viewURL(MISACommon.getURLForgetPass(companyCodeInput.getText().toString(),MISAConstant.URL_FORGETPASS), LoginActivity.this);
				}
			} catch (Exception e) {
				handleException(e);
			}
		}
	};
	
	/**
	 * Same as clearPasswordListener, for the user name field.
	 */
	private View.OnClickListener clearUserNameListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try{
				userNameInput.setText("");
				userNameInput.requestFocus();
				showSoftInputFromWindow(userNameInput);
				// nhay lai man hinh dang nhap
				mainScrollView.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							mainScrollView.smoothScrollTo(0, loginButton.getTop());
						} catch (Exception e) {
							handleException(e);
						}
					}
				}, 300);
			} catch (Exception e) {
				handleException(e);
			}
			
		}
	};

	/**
	 * Shared click handler for the three inputs that only repeats the delayed scroll to the login
	 * button.
	 */
	private View.OnClickListener scrollToLoginListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try{
				//set scollview cho xuong duoi
				mainScrollView.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							mainScrollView.smoothScrollTo(0, loginButton.getTop());
						} catch (Exception e) {
							handleException(e);
						}
					}
				}, 300);	
			} catch (Exception e) {
				handleException(e);
			}
			
		}
	};

	/**
	 * Hàm validate thông tin login trên giao diện trước khi login
	 */
	private View.OnClickListener loginListener = new View.OnClickListener() {
		// Holds the most recent LoginManager; each online attempt replaces it.
		private LoginManager loginManager;

		@Override
		public void onClick(View v) {
			try{
				hideKeyboard(LoginActivity.this);
				// thuc hien viec dang nhap
				String lastCompanyCode = QLTHCache.getInstance().getString("CompanyCode");
				String lastUserName = QLTHCache.getInstance().getString("UserName");
				String lastPassword = QLTHCache.getInstance().getString("Password");

				// lay ten dang nhap
				String userName = userNameInput.getText().toString();
				// lay mat khau
				String password = passwordInput.getText().toString();
				// lay ten cong ty
				String companyCode = companyCodeInput.getText().toString().replace(".school.example","");

				// The company code has its domain suffix stripped first, e.g. "abc.school.example"
				// becomes "abc"; all three inputs must be non-empty to try a login.
				if(!isNullOrEmpty(userName) && !isNullOrEmpty(password) && !isNullOrEmpty(companyCode)){
					if(checkNetwork(LoginActivity.this)){
						loginManager = new LoginManager(companyCode, userName, password, LoginActivity.this, LoginActivity.this);
						loginManager.validateUser();
					}else{
						// Offline with any stored value empty or no cached children list:
						// NoAccessBack with the stored user name when a list exists, LoginFailed2
						// when a user name is stored but no list, LoginFailed when no user name is
						// stored.
						if (isNullOrEmpty(lastUserName) || isNullOrEmpty(lastPassword) || isNullOrEmpty(lastCompanyCode) || MISACommon.getListChildren() == null) {
							if (lastUserName != null) {
								if (MISACommon.getListChildren() != null) {
									ShowToastWarning(LoginActivity.this, getString(R.string.NoAccessBack) + " " + lastUserName);
								} else{
									ShowToastWarning(LoginActivity.this, getString(R.string.LoginFailed2));
								}
							} else{
								ShowToastWarning(LoginActivity.this, getString(R.string.LoginFailed));
							}
						} else {
							// An exact match on all three stored values logs in offline by calling
							// onSyncSucceeded directly, skipping LoginManager and the loading
							// dialog.
							if (lastUserName.equals(userName) && lastPassword.equals(password) && lastCompanyCode.equals(companyCode)) {
								onSyncSucceeded();
							} else {
								// A password mismatch is reported first; any other difference gets
								// the generic message.
								if (!lastPassword.equals(password)) {
									ShowToastWarning(LoginActivity.this, getString(R.string.WrongPass));
								} else {
									ShowToastWarning(LoginActivity.this, getString(R.string.InfomationNotCorrect));
								}
							}
						}
					}
				}
				else if(isNullOrEmpty(companyCode)){
	            	// Only the first empty field, checked in the order company code, user name,
	            	// password, is reported and focused.
	            	ShowToastWarning(LoginActivity.this, getString(R.string.CodeNotNull));
	            	companyCodeInput.requestFocus();
	            }else if(isNullOrEmpty(userName)){
	            	ShowToastWarning(LoginActivity.this, getString(R.string.UserNotNull));
	            	userNameInput.requestFocus();
	            }else if(isNullOrEmpty(password)){
	            	ShowToastWarning(LoginActivity.this, getString(R.string.PassWordNotNull));
	            	passwordInput.requestFocus();
	            }
			} catch (Exception e) {
				handleException(e);
			}

		}
	};

	@Override
	public void onLoginStart() {
		// Not cancelable, so the form stays blocked until a result callback dismisses it.
		loadingDialog = new MISADialogLoading(this);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	@Override
	public void onLoginFailed() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// The dialog is dismissed on the calling thread, but the toast goes through runOnUiThread
		// so it shows on the main thread whichever thread LoginManager reports from.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				ShowToastWarning(LoginActivity.this,
						getString(R.string.LoginFailed));
			}
		});

	}

	@Override
	public void onSyncParseError() {
		// Same pattern as onLoginFailed, with the CodeDontExist message.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				ShowToastWarning(LoginActivity.this,
						getString(R.string.CodeDontExist));
			}
		});

	}

	/**
	 * Dang nhap sync that bai
	 * 
	 */
	@Override
	public void onSyncFailed() {
		// Same pattern as onLoginFailed, with the LoginFailed2 message.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				ShowToastWarning(LoginActivity.this,
						getString(R.string.LoginFailed2));
			}
		});

	}

	@Override
	public void onSyncSucceeded() {
		// Dismissal has its own try so a failure there does not stop navigation to MainActivity.
		try{
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
			handleException(e);
		}
		
		try{
			// Writing 0 makes the next restoreSavedLogin skip prefilling while still allowing
			// automatic validation.
			QLTHCache.getInstance().putInt("LogOut",0);
		
			Intent intent = new Intent(this, MainActivity.class);
			// Passes the stored user name from the cache, not the text in the input field.
			intent.putExtra("value", QLTHCache.getInstance().getString("UserName"));
			intent.putExtra("NotificationType", notificationType);
			intent.putExtra("NotificationData", notificationData);
			startActivity(intent);
			// finish removes the login screen so going back from MainActivity does not return
			// here.
			finish();
		} catch (Exception e) {
			handleException(e);
		}

	}

	@Override
	public void onInvalidCredentials() {
		// Same pattern as onLoginFailed, with the InfomationNotCorrect message.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				ShowToastWarning(LoginActivity.this,
						getString(R.string.InfomationNotCorrect));
			}
		});
	}

	private View.OnClickListener openInfoListener = new View.OnClickListener() {

		public void onClick(View v) {
			try{
				// Opens the about screen on top; InfoActivity closes itself with its back button.
				Intent intent = new Intent(LoginActivity.this, InfoActivity.class);
				startActivity(intent);
			} catch (Exception e) {
				handleException(e);
			}
		}
	};

	

}

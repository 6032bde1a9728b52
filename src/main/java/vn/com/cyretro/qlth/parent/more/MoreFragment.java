/*
 * Builds a menu of functions as a list of MoreFunction rows and routes each tap by the row's
 * numeric id. onCreateView fills the list in display order, using id -1 rows as group titles, and
 * sets moreFunctionClickListener as the list's item listener. That listener does one of three
 * things: swaps in another fragment through the hosting BaseActivity, opens an activity, or calls
 * the rate, share, feedback and logout code further down. The ids given in onCreateView and the
 * cases in the click switch must stay in step, because an id with no case does nothing. Handlers
 * catch exceptions and pass them to handleException.
 */
package vn.com.cyretro.qlth.parent.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.Infor;
import vn.com.cyretro.qlth.login.LoginManager;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.model.MoreFunction;
import vn.com.cyretro.qlth.model.SystemLink;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.login.InfoActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginActivity;
import vn.com.cyretro.qlth.timetable.TimetableFragment;

public class MoreFragment extends Fragment {
	/**
	 * Holds the header, the function rows and a footer line, so item positions include the header
	 * row.
	 */
	private ListView listView;
	private ImageView avatarImage;
	/**
	 * Filled once in onCreateView with the full name from the stored Infor.
	 */
	private TextView parentNameText;

	// MORE FUNCTION EVENT CLICK
	private AdapterView.OnItemClickListener moreFunctionClickListener = new AdapterView.OnItemClickListener() {
		// Only the id 5 case assigns it, to the intent that opens InfoActivity.
		private Intent intent;

		// Casts the tapped item to MoreFunction and switches on its id. Ids 1, 3, 4, 7, 8 to 12
		// and 16 replace the current screen through onFragmentSelected, 5 opens InfoActivity, 6
		// asks for logout confirmation, and 13 to 15 are handled by the nested switch under
		// default.
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			try {
				MoreFunction moreFunction = (MoreFunction) parent
						.getItemAtPosition(position);
				// The host must be a BaseActivity; any other activity makes this cast throw, and
				// the outer catch reports the error.
				BaseActivity activity = (BaseActivity) getActivity();
				int functionId = moreFunction.getMoreFunctionId();
				switch (functionId) {
					case 1:
						activity.onFragmentSelected(new FeeFragment());
						break;
					case 2:
						break;
					case 3:
						activity.onFragmentSelected(new TeacherListFragment());
						break;
					case 4:
						activity.onFragmentSelected(new PasscodeSettingFragment());
						break;
					case 5:
						intent = new Intent(getActivity(),
								InfoActivity.class);
						startActivity(intent);
						break;
					case 6:
						// The dialog shows a single logout message line and uses the Confirm and
						// cancel strings for its labels.
						String[] strMessage = {
								String.format(getString(R.string.LogoutMessage)),

						};
						ArrayList<Integer> lstResid = new ArrayList<Integer>();
						// The first Callable does nothing and returns null. The second starts
						// LoginManager.logout, and the local sign-out happens only in that
						// logout's onFinished callback.
						MISACommon.showDialog(getActivity(), strMessage, getString(R.string.Confirm), getString(R.string.cancel),
								getString(R.string.Confirm), lstResid, true, new Callable<Integer>() {
									@Override
									public Integer call() {
										return null;
									}
								}, new Callable<Integer>() {

									@Override
									public Integer call() {
										new LoginManager(getActivity())
												.logout(new LoginManager.LogoutCallback() {
													@Override
													public void onFinished() {
														// After logout finishes, this sets the LogOut flag
														// in QLTHCache to 1, clears notifications, then
														// finishes the activity and opens LoginActivity.
														// finish only requests the close, so getActivity
														// still returns the activity for the intent that
														// follows.
														try {
															QLTHCache.getInstance().putInt("LogOut", 1);
															MISACommon.clearNotificationOnLogout(getActivity());
															getActivity().finish();
															Intent intent = new Intent(getActivity(),
																	LoginActivity.class);
															startActivity(intent);
														} catch (Exception e) {
															MISACommon.handleException(e);
														}
													}
												});
										return null;
									}
								});
						break;
					case 7:
						activity.onFragmentSelected(new TimetableFragment());;
						break;
					case 8:
						activity.onFragmentSelected(new ProfileFragment());
						break;
					case 9:
						activity.onFragmentSelected(new HealthExaminationFragment());
						break;
					case 10:
						activity.onFragmentSelected(new HealthIncidentFragment());
						break;
					case 11:
						activity.onFragmentSelected(new HealthInsuranceFragment());
						break;
					case 12:
						activity.onFragmentSelected(new MeasureDetailFragment());
						break;
					case 16:
						activity.onFragmentSelected(new MeasureStandardFragment());
						break;

					// Ids 13, 14 and 15 are matched here. Anything else, including the -1 group
					// titles, reaches the inner default and does nothing.
					default:
						switch (functionId) {
							case 13:
								try {
									// Rating needs a connection. With one, the market URL template
									// is filled with this app's package name and opened with
									// ACTION_VIEW. Without one, a warning toast is shown instead.
									if (MISACommon.checkNetwork()) {
										getActivity().startActivity(
												new Intent(
														Intent.ACTION_VIEW,
														Uri.parse(String
																.format(getActivity()
																				.getString(R.string.appirator_market_url),
																		getActivity()
																				.getPackageName()))));
									} else {
										MISACommon.ShowToastWarning(getActivity(),
												getString(R.string.ConnectToRun));
									}
								} catch (Exception e) {
									MISACommon.handleException(e);
								}
								break;
							case 14:
								sendFeedback();
								break;
							case 15:
								shareApp(view);
								break;
							default:
								break;
						}
						break;
				}
			} catch (Exception e) {
				MISACommon.handleException(e);
			}
		}
	};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * CALL WHEN CREATE VIEW OF FRAGMENT
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// VIEW FOR FRAGMENT
		View viewRoot = inflater.inflate(R.layout.fragment_more, null);
		try {
			// LIST VIEW SYSTEM LINK OF FRAGMENT
			listView = (ListView) viewRoot.findViewById(R.id.lstSystemLink);
			// The thin line layout becomes a footer, added only when both the list and the
			// inflated line exist.
			View headerline = inflater.inflate(R.layout.header_line, null);
			if (listView != null && headerline != null)
				listView.addFooterView(headerline);
			// Header and footer are added before setAdapter, which older ListView versions
			// require. The header's avatar and name views are looked up from it.
			View headerview = inflater.inflate(R.layout.header_more_fragment,
					null);
			if (headerview != null) {
				listView.addHeaderView(headerview);
				avatarImage = (ImageView) headerview.findViewById(R.id.avatar);
				parentNameText = (TextView) headerview
						.findViewById(R.id.tvParentName);
			}
			if (parentNameText != null) {
				// If reading the Infor or setting the name throws, control jumps to the catch
				// below and no rows are added.
				Infor infor = MISACommon.getInfor();
				parentNameText.setText(infor.getFullName());
			}
			listView.setOnItemClickListener(systemLinkClickListener);
			// LIST MORE FUNCTION IN MORE FEATURE
			ArrayList<MoreFunction> lstMorefunction = new ArrayList<MoreFunction>();
			listView.setOnItemClickListener(systemLinkClickListener);
			new MoreFunction();

			// PROFILE
			MoreFunction profileFunction = new MoreFunction();
			// The profile row comes first; id 8 opens ProfileFragment.
			profileFunction.setMoreFunctionId(8);
			profileFunction.setIconImage(R.drawable.icon_user);
			profileFunction.setTextLink(getString(R.string.ProfileTitle));
			lstMorefunction.add(profileFunction);

			// FEES, TEACHERS, TIMETABLE: ids 1, 3 and 7 of the click handler
			addFunction(lstMorefunction, 1, R.drawable.ic_schoolfee, R.string.Fee_Fragment_Title);
			// Ids passed here must match a case in moreFunctionClickListener to do anything when
			// tapped.
			addFunction(lstMorefunction, 3, R.drawable.icon_study, R.string.TeacherTitle);
			addFunction(lstMorefunction, 7, R.drawable.ic_plan_week, R.string.TableTimeTitle);
			// HEALTH AND GROWTH
			addFunction(lstMorefunction, 9, R.drawable.icon_medical, R.string.HealthExaminationTitle);
			addFunction(lstMorefunction, 10, R.drawable.icon_medical, R.string.HealthIncidentTitle);
			addFunction(lstMorefunction, 11, R.drawable.icon_medical, R.string.HealthInsuranceTitle);
			addFunction(lstMorefunction, 12, R.drawable.ic_infor_medical, R.string.MeasureDetailTitle);
			addFunction(lstMorefunction, 16, R.drawable.ic_infor_medical, R.string.MeasureStandardTitle);

			// GROUP HEADER: PRODUCT SETTINGS
			MoreFunction productGroup = new MoreFunction();
			// Id -1 marks a group title. It gets no icon and matches no click case, so tapping it
			// does nothing.
			productGroup.setMoreFunctionId(-1);
			// The group title string is a format template, and its placeholder receives "&".
			productGroup.setTextLink(String.format(getString(R.string.SettingGroupProduct), "&"));
			lstMorefunction.add(productGroup);

			// RATE APP
			MoreFunction rateAppFunction = new MoreFunction();
			// Ids 13, 14 and 15 (rate, feedback, invite) are handled by the nested switch in the
			// click listener.
			rateAppFunction.setMoreFunctionId(13);
			rateAppFunction.setIconImage(R.drawable.icon_rate);
			rateAppFunction.setTextLink(getString(R.string.RateApp));
			lstMorefunction.add(rateAppFunction);

			// SEND FEEDBACK
			MoreFunction feedbackFunction = new MoreFunction();
			feedbackFunction.setMoreFunctionId(14);
			feedbackFunction.setIconImage(R.drawable.icon_feedback);
			feedbackFunction.setTextLink(getString(R.string.SendFeedBack));
			lstMorefunction.add(feedbackFunction);

			// INVITE
			MoreFunction inviteFunction = new MoreFunction();
			inviteFunction.setMoreFunctionId(15);
			inviteFunction.setIconImage(R.drawable.icon_share);
			inviteFunction.setTextLink(getString(R.string.Invite));
			lstMorefunction.add(inviteFunction);

			// GROUP HEADER: SYSTEM
			MoreFunction systemGroup = new MoreFunction();
			systemGroup.setMoreFunctionId(-1);
			systemGroup.setTextLink(getString(R.string.system));
			lstMorefunction.add(systemGroup);

			// PASSCODE
			MoreFunction passcodeFunction = new MoreFunction();
			passcodeFunction.setMoreFunctionId(4);
			passcodeFunction.setIconImage(R.drawable.icon_passcode);
			passcodeFunction.setTextLink(getString(R.string.PassCodeTitle));
			lstMorefunction.add(passcodeFunction);

			// ABOUT
			MoreFunction aboutFunction = new MoreFunction();
			aboutFunction.setMoreFunctionId(5);
			aboutFunction.setIconImage(R.drawable.icon_about);
			aboutFunction.setTextLink(getString(R.string.ProductInfo));
			lstMorefunction.add(aboutFunction);

			// SIGNOUT/EXIT ACCOUT FUNCTION
			MoreFunction signoutFunction = new MoreFunction();
			// Id 6 triggers the logout confirmation dialog in the click listener.
			signoutFunction.setMoreFunctionId(6);
			signoutFunction.setIconImage(R.drawable.more_signout);
			signoutFunction.setTextLink(getString(R.string.Logout));
			lstMorefunction.add(signoutFunction);

			// ADD LIST FUNCTION IN MORE TO ADAPTER.
			MoreFunctionAdapter adapter = new MoreFunctionAdapter(
					getActivity(), lstMorefunction);
			listView.setAdapter(adapter);

			// LIST VIEW MANAGEMENT FUNCTION EVENT CLICK
			listView.setOnItemClickListener(moreFunctionClickListener);
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
		// The root view is returned even when setup failed partway, showing whatever was built
		// before the exception.
		return viewRoot;
	}

	/**
	 * Appends one row with the given id, drawable and string resource. getString needs the
	 * fragment to be attached, as it is during onCreateView.
	 */
	private void addFunction(ArrayList<MoreFunction> functions, int id, int icon, int text) {
		MoreFunction function = new MoreFunction();
		function.setMoreFunctionId(id);
		function.setIconImage(icon);
		function.setTextLink(getString(text));
		functions.add(function);
	}

	/**
	 * Share information
	 */
	private void shareApp(View view) {
		try {
			// Builds a plain-text ACTION_SEND. The subject is the SubjectMail template filled with
			// the app name, and the body is BodyEmail filled with the web store URL for this
			// package. createChooser lets the user pick any app that accepts text.
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			String subject = String
					.format(getResources().getString(R.string.SubjectMail),
							getResources().getString(R.string.QLTHParent));
			String bodyContent = String
					.format(getResources().getString(R.string.BodyEmail),
							String.format(
									getActivity().getString(
											R.string.appirator_http_url),
									getActivity().getPackageName()));
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			sendIntent.putExtra(Intent.EXTRA_TEXT, bodyContent);
			startActivity(Intent.createChooser(sendIntent, "Chia sẻ"));
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}

	/**
	 * Send feedback
	 */
	private void sendFeedback() {
		try {
			// Hands a fixed feedback address to the shared sendEmail helper, with the current
			// activity as context.
			MISACommon.sendEmail(getActivity(), "support@feedback.example");
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}

	/**
	 * Send mail
	 */
	private void sendMail() {
		try {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			String subject = String.format(getResources().getString(
							R.string.SubjectMail),
					getResources().getString(R.string.QLTHParent));
			String bodyContent = String
					.format(getResources().getString(R.string.BodyEmail),
							String.format(
									getActivity().getString(
											R.string.appirator_http_url),
									getActivity().getPackageName()));
			// The message/rfc822 type limits the chooser to apps that handle email messages,
			// unlike shareApp's text/plain. Subject and body are built the same way as in
			// shareApp.
			sendIntent.setType("message/rfc822");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			sendIntent.putExtra(Intent.EXTRA_TEXT, bodyContent);

			startActivity(Intent.createChooser(sendIntent, "Send mail"));
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}

	/**
	 * Send message
	 */
	private void sendSms() {
		try {
			// An sms: URI with ACTION_SENDTO targets messaging apps, and the text travels in the
			// sms_body extra.
			Uri uri = Uri.parse("sms:");
			Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
			sendIntent
					.putExtra(
							"sms_body",
							String.format(
									getResources().getString(R.string.BodySMS),
									String.format(getActivity().getString(
                                                    R.string.appirator_http_url),
                                            getActivity().getPackageName())));
			startActivity(sendIntent);
		} catch (Exception e) {
			// If no app accepts the intent, startActivity throws. The user then sees a warning
			// toast before the error is reported.
			MISACommon.ShowToastWarning(getActivity(),
					getString(R.string.DeviceCannotSendSMS));
			MISACommon.handleException(e);
		}
	}

	/**
	 * On click dialog event
	 */
	private DialogInterface.OnClickListener sendChoiceClickListener = new DialogInterface.OnClickListener() {

		// Cancels the dialog first. Choice index 0 then sends mail, and every other index sends an
		// SMS.
		@Override
		public void onClick(DialogInterface dialog, int which) {
			try {
				dialog.cancel();
				if (which == 0) {
					// send mail
					sendMail();
				} else {
					// send sms
					sendSms();
				}
			} catch (Exception e) {
				MISACommon.handleException(e);
			}
		}
	};

	// SYSTEM LINK OF SYSTEM
	private AdapterView.OnItemClickListener systemLinkClickListener = new AdapterView.OnItemClickListener() {

		// Expects SystemLink items. Id 3 opens InfoActivity, 4 runs the same logout confirmation
		// as menu id 6, 1 opens PasscodeSettingFragment, and other ids do nothing.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			try {
				SystemLink systemLink = (SystemLink) parent
						.getItemAtPosition(position);
				int linkId = systemLink.getLinkId();
				switch (linkId) {

					case 3:
						Intent mainIntent = new Intent(getActivity(),
								InfoActivity.class);
						startActivity(mainIntent);
						break;
					case 4:
						// EVENT DIALOG BOX TO LOGOUT ACCOUT

						String[] strMessage = {
								String.format(getString(R.string.LogoutMessage)),

						};
						ArrayList<Integer> lstResid = new ArrayList<Integer>();
						MISACommon.showDialog(getActivity(), strMessage, getString(R.string.Confirm), getString(R.string.cancel),
								getString(R.string.Confirm), lstResid, true, new Callable<Integer>() {
									@Override
									public Integer call() {
										return null;
									}
								}, new Callable<Integer>() {

									@Override
									public Integer call() {
										new LoginManager(getActivity())
												.logout(new LoginManager.LogoutCallback() {
													@Override
													public void onFinished() {
														// Same post-logout sequence as the menu's id 6 case:
														// set the LogOut flag, clear notifications, finish,
														// then open LoginActivity.
														QLTHCache.getInstance()
                                                                .putInt("LogOut", 1);
														MISACommon.clearNotificationOnLogout(getActivity());
														getActivity().finish();
														Intent intent = new Intent(getActivity(),
																LoginActivity.class);
														startActivity(intent);
													}
												});
										return null;
									}
								});

						break;
					case 1:
						// GO TO CHANGE PASSCODE
						((BaseActivity) getActivity()).onFragmentSelected(new PasscodeSettingFragment());
						break;
					default:
						break;
				}
			} catch (Exception e) {
				MISACommon.handleException(e);
			}
		}
	};
}

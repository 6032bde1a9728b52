/*
 * Click handler that places a call or opens an SMS to one number. Action 2 only shows a "coming
 * soon" toast. A null or empty phone shows a no-number toast. A device whose phone type is
 * PHONE_TYPE_NONE shows a not-supported toast. Otherwise action 0 starts a call, action 1 starts
 * an SMS, and any other value shows the "coming soon" toast.
 */
package vn.com.cyretro.qlth.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;

public class CallSmsClickListener implements
		android.view.View.OnClickListener {

	private int action;
	private String phone;
	private Context context;

	public CallSmsClickListener(int action, String phone, Context context) {
		this.action = action;
		this.phone = phone;
		this.context = context;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View arg0) {
		try {

			// action: 0 = call, 1 = SMS, 2 = not available yet
			if (action == 2) {
				Toast.makeText(context, context.getString(R.string.ComingSoon),
						Toast.LENGTH_SHORT).show();

			} else {
				// The number is checked before the telephony service is queried, so an empty
				// number gets the no-number message even on devices without a phone radio.
				if (phone == null || phone.equals("")) {
					Toast.makeText(context,
							context.getString(R.string.NotPhone),
							Toast.LENGTH_SHORT).show();
				} else {

					TelephonyManager telefono = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					if (telefono.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
						Toast.makeText(context,
								context.getString(R.string.NotSupporPhoneSMS),
								Toast.LENGTH_SHORT).show();
					} else {
						switch (action) {
						case 0:
							MISACommon.startCallActivity(phone, context);

							break;
						case 1:
							MISACommon.startSmsActivity(phone, context);

							break;

						// Only values other than 0, 1 and 2 reach here, because 2 is handled
						// before the phone checks.
						default:
							Toast.makeText(context,
									context.getString(R.string.ComingSoon),
									Toast.LENGTH_SHORT).show();
							break;
						}
					}

				}

			}
		} catch (Exception e) {
			// Any failure, including a missing service, goes to the shared handler, so a click
			// never throws out of onClick.
			MISACommon.handleException(e);
		}
	}

}

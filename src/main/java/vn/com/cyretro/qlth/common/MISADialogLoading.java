/*
 * A progress dialog that shows the app's loading text from resources. It also clears the
 * background of a container found by climbing up from the message view. If that styling fails, the
 * error is reported and the dialog keeps its default look.
 */
package vn.com.cyretro.qlth.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.com.cyretro.qlth.parent.R;

public class MISADialogLoading extends ProgressDialog
{
	Context _context;

	public MISADialogLoading(Context context)
	{
		super(context);
		_context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			TextView tvMessage = (TextView) findViewById(android.R.id.message);
			// Assumes the message view sits four levels below the container to clear. If the
			// layout differs, a null parent or a bad cast throws and is caught below.
			ViewGroup root = (ViewGroup) tvMessage.getParent().getParent()
					.getParent().getParent();
			// Runs after super.onCreate, so it replaces any message the caller set before showing
			// the dialog.
			setMessage(_context
					.getString(R.string.dialog_loading_message));

			root.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		}
		catch (Exception ex)
		{
			MISACommon.handleException(ex);
		}
	}
}

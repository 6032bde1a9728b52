package vn.com.cyretro.qlth.parent.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.Html;

import vn.com.cyretro.qlth.parent.R;

/**
 * Dialog báo có phiên bản mới trên Google Play; nút cập nhật mở trang của ứng dụng
 */
public class NewVersionDialog extends AlertDialog {

    public NewVersionDialog(final Activity activity, String body, String title) {
        super(activity);
        setTitle(title);
        // A null body becomes an empty message, so Html.fromHtml never receives null.
        setMessage(body == null ? "" : Html.fromHtml(body));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.NewVersionUpdate), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel), (OnClickListener) null);
    }
}

/*
 * Gives dialogs a fixed lifecycle and look; subclasses supply the layout id, initView, initData
 * and the tag. onCreateView inflates the layout, turns off the window title and then calls
 * initView; onViewCreated then calls initData, so the views exist before data is loaded. onStart
 * makes the window fill the screen with a transparent background and makes the dialog
 * non-cancelable. show adds the fragment under the subclass's tag.
 */
package vn.com.cyretro.qlth.parentv2.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import vn.com.cyretro.qlth.common.MISACommon;

/**
 * Base dialog fragment
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view in the dialog
        // itself.
        View view = inflater.inflate(this.getLayoutId(), container, false);
        try {
            // requestFeature must run before the dialog's content is set, so it is done here and
            // not in onStart.
            if (getDialog().getWindow() != null)
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            initView(view);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initData();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (getDialog().getWindow() != null) {
                // The size is set in onStart, after super.onStart has shown the dialog, so the
                // window has its layout parameters.
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // With cancelable off, the back key and outside touches do not close the dialog.
                getDialog().setCancelable(false);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, getDialogTag());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Gets the layout id.
     *
     * @return the layout id
     */
    protected abstract @LayoutRes
    int getLayoutId();

    /**
     * Initial the view
     *
     * @param view: the view
     */
    protected abstract void initView(View view);

    /**
     * Initial the data
     */
    protected abstract void initData();

    /**
     * Tag dùng khi show dialog
     */
    public abstract String getDialogTag();
}

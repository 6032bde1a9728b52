/*
 * Supplies a static intro page. newInstance creates the fragment with an empty argument Bundle,
 * and onCreateView inflates fragment_second_intro without attaching it to the container, leaving
 * attachment to the fragment manager.
 */
package vn.com.cyretro.qlth.parentv2.ui.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.qlth.parent.R;

public class SecondIntroFragment extends Fragment {
    //tao instance
    public static SecondIntroFragment newInstance() {
        Bundle bundle = new Bundle();
        SecondIntroFragment f = new SecondIntroFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_second_intro, container, false);
    }
}

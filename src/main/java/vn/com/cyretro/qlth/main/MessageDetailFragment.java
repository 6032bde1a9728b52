/*
 * Inflates fragment_message_detail and returns it as is. The fragment holds no state and no logic.
 */
package vn.com.cyretro.qlth.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.qlth.parent.R;

public class MessageDetailFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_detail, null);
        return rootView;
    }
}

/*
 * Fragment base that inflates getLayoutId and then calls initViews on the new root,
 * createPresenter and initData, in that order, so initData can use both the views and the
 * presenter. When the fragment is destroyed, release is called on basePresenter if a subclass has
 * set it.
 */
package vn.com.cyretro.qlth.parentv2.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.qlth.parentv2.base2.BaseView;

public abstract class MvpFragment<P, V extends BaseView> extends Fragment {
	protected abstract int getLayoutId();
	protected abstract void initViews(View rootView);
	protected abstract void initData();
	protected abstract P createPresenter();
	public P presenter;
	public V basePresenter;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(getLayoutId(), container, false);
		initViews(rootView);
		presenter = createPresenter();
		initData();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (basePresenter != null){
			basePresenter.release();
		}
	}
}

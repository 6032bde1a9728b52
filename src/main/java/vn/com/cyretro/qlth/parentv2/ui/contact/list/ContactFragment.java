/*
 * Shows the student's teacher contacts and lets the user search them. initData reads the school
 * level from the cache and asks the presenter to load. The presenter answers through showContacts,
 * showEmptyView or hideEmptyView. showContacts attaches one of three adapters by school level and
 * a section-header decoration. Typing filters whichever adapter is active, and that adapter
 * reports back through showEmptyRelationship, showFilterResult or hideEmptyState. A ReloadData
 * event on EventBus, or a swipe refresh, loads again. A swipe refresh also clears the query first.
 */
package vn.com.cyretro.qlth.parentv2.ui.contact.list;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.Contact;
import vn.com.cyretro.qlth.entities.evenbus.ReloadData;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.adapter.FilterableListAdapter;
import vn.com.cyretro.qlth.parentv2.fragment.MvpFragment;

public class ContactFragment extends MvpFragment implements View.OnClickListener, ContactAdapter.ContactAdapterListener, ContactAdapter2.OnContactActionListener, SubjectContactAdapter.OnSubjectActionListener, ContactView {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private EditText searchEdit;
    private ImageView clearButton;
    private TextView emptyListText;
    private LinearLayout rootLayout;
    private TextView filterContentText;
    private SectionHeaderDecoration sectionDecoration;
    private ContactAdapter contactAdapter;
    private SubjectContactAdapter primaryAdapter;
    private ContactAdapter2 earlyYearsAdapter;
    /**
     * Read once in initData. It picks the adapter in showContacts and the branch in the search
     * listener, so both must agree on the same value.
     */
    int schoolLevel;

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // hardKeyboardHidden NO means a hardware keyboard is exposed. The fragment posts the state
        // on EventBus as a FlagHolder and does not act on it itself.
        switch (newConfig.hardKeyboardHidden) {
            case Configuration.HARDKEYBOARDHIDDEN_NO:
                EventBus.getDefault().post(new FlagHolder(true));
                break;
            case Configuration.HARDKEYBOARDHIDDEN_YES:
                EventBus.getDefault().post(new FlagHolder(false));
                break;
        }
    }

    @Override
    protected void initViews(View view) {
        try {
            recyclerView = (RecyclerView) view.findViewById(R.id.rcvData);
            swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
            swipeRefresh.setColorSchemeColors(
                    getContext().getResources().getColor(R.color.mainColor));
            searchEdit = (EditText) view.findViewById(R.id.edSearch);
            clearButton = (ImageView) view.findViewById(R.id.ivClearText);
            emptyListText = (TextView) view.findViewById(R.id.tvEmptyList);
            filterContentText = (TextView) view.findViewById(R.id.tvSearchFilterContent);
            rootLayout = (LinearLayout) view.findViewById(R.id.viewRoot);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registers before super runs the view setup, so a ReloadData posted during loading is not
        // missed. onStart checks isRegistered because EventBus rejects a second registration of
        // the same subscriber.
        EventBus.getDefault().register(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initData() {
        try {
            if (getActivity() != null) {
                // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the list and
                // search box stay visible above it.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            // Uses "-1" when no level is cached. A level that matches none of the early-years or
            // primary values ends up with the plain ContactAdapter in showContacts.
            schoolLevel = MISACommon.getSchoolLevel(MISACache.getInstance().getString(MISAConstant.SchoolLevel_Cache, "-1"));
            ((ContactPresenter) presenter).loadContacts();
            bindListeners();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }


    protected ContactPresenter newPresenter() {
        return new ContactPresenter(getContext(), this);
    }

    @Override
    public void release() {
        try {
            ((ContactPresenter) presenter).detachView();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Must run after initViews, because it dereferences the search box, clear button and layouts
     * found there. Taps on the root layout and the refresh layout only hide the keyboard, through
     * onClick.
     */
    private void bindListeners() {
        try {
            setupSearchListeners();
            setupSearchAction();
            clearButton.setOnClickListener(this);
            rootLayout.setOnClickListener(this);
            swipeRefresh.setOnClickListener(this);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    public void setupSearchAction() {
        if (searchEdit != null) {
            searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the Done action is consumed. Returning false for any other action
                    // leaves it to the EditText's default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        MISACommon.hideKeyboard(getActivity());
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_main_v2;
    }

    @Override
    public void showContacts(List<Contact> contactList) {
        try {
            // Removes the previous decoration before adding a new one, so repeated loads do not
            // stack section headers. A new layout manager and adapter are built on every load,
            // which discards the old adapter's filter state.
            recyclerView.removeItemDecoration(sectionDecoration);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            sectionDecoration = new SectionHeaderDecoration(getResources().getDimensionPixelSize(R.dimen.section_header), true, buildSectionCallback(contactList));
            recyclerView.addItemDecoration(sectionDecoration);
            // Early-years levels get ContactAdapter2, primary gets SubjectContactAdapter, and
            // every other level gets ContactAdapter. The same three-way split appears in the
            // search listener.
            if (schoolLevel == CommonEnum.SchoolLevel.PreSchool.getValue() || schoolLevel == CommonEnum.SchoolLevel.NurserySchool.getValue()
                    || schoolLevel == CommonEnum.SchoolLevel.Kindergarten.getValue()) {
                earlyYearsAdapter = new ContactAdapter2(getContext(), contactList, this);
                recyclerView.setAdapter(earlyYearsAdapter);
            } else if (schoolLevel == CommonEnum.SchoolLevel.PrimarySchool.getValue()) {
                primaryAdapter = new SubjectContactAdapter(getContext(), contactList, this);
                recyclerView.setAdapter(primaryAdapter);
            } else {
                contactAdapter = new ContactAdapter(getContext(), contactList, this);
                recyclerView.setAdapter(contactAdapter);
            }
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters on every stop. onStart registers again when the fragment returns, since
        // onViewCreated does not run again while the view is kept.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ReloadData reloadData) {
        try {
            ((ContactPresenter) presenter).loadContacts();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void showEmptyView() {
        try {
            emptyListText.setVisibility(View.VISIBLE);
            emptyListText.setText(getString(R.string.frag_school_empty));
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void hideEmptyView() {
        // The presenter calls this when the server answers NotAuthenticated. Despite the name, it
        // logs the user out through the helper rather than hiding anything.
        try {
            MISACommon.logoutNotAuthen(getContext());
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsFragment onNotAuthenticated");
        }
    }

    public void setupSearchListeners() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing shows the clear button, and an empty box hides it again.
                if (MISACommon.isNullOrEmpty(s.toString())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }

                // Before the adapters exist, typing changes only the clear button. The section
                // decoration is removed on every change and added back only when the box is empty.
                // The headers therefore show only over the full, unfiltered list. The query is
                // stripped of Vietnamese diacritics before it reaches the adapter's filter.
                if (schoolLevel == CommonEnum.SchoolLevel.PreSchool.getValue() || schoolLevel == CommonEnum.SchoolLevel.NurserySchool.getValue()
                        || schoolLevel == CommonEnum.SchoolLevel.Kindergarten.getValue()) {
                    if (earlyYearsAdapter != null) {
                        if (sectionDecoration != null) {
                            recyclerView.removeItemDecoration(sectionDecoration);
                            if (MISACommon.isNullOrEmpty(searchEdit.getText().toString())) {
                                recyclerView.addItemDecoration(sectionDecoration);
                            }
                        }
                        earlyYearsAdapter.getFilter().filter(MISACommon.removeVietnameseSign(s.toString()));
                    }
                } else {
                    // Primary uses the subject adapter and other levels use ContactAdapter. Both
                    // extend FilterableListAdapter, so one filter call serves either.
                    FilterableListAdapter listAdapter = schoolLevel == CommonEnum.SchoolLevel.PrimarySchool.getValue() ? primaryAdapter : contactAdapter;
                    if (listAdapter != null) {
                        if (sectionDecoration != null) {
                            recyclerView.removeItemDecoration(sectionDecoration);
                            if (MISACommon.isNullOrEmpty(searchEdit.getText().toString())) {
                                recyclerView.addItemDecoration(sectionDecoration);
                            }
                        }
                        listAdapter.getFilter().filter(MISACommon.removeVietnameseSign(s.toString()));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // Clearing the text fires the text watcher above, which resets the filter
                        // and restores the section headers before the reload replaces the adapter.
                        filterContentText.setVisibility(View.GONE);
                        searchEdit.setText("");
                        ((ContactPresenter) presenter).loadContacts();
                    } catch (Exception ex) {
                        MISACommon.handleException(ex);
                    }
                }
            });
        }
    }

    /**
     * The callback indexes the full list given to showContacts, not the adapter's filtered items.
     * For that reason the search listener detaches the decoration while a query is active. A
     * section starts at position 0 or wherever the type differs from the row above. Types
     * [Teacher, Teacher, Other] give headers at 0 and 2.
     */
    private SectionHeaderDecoration.SectionCallback buildSectionCallback(final List<Contact> lstContact) {
        return new SectionHeaderDecoration.SectionCallback() {
            @Override
            public boolean isSectionStart(int position) {
                return position == 0 || lstContact.get(position).getType() != lstContact.get(position - 1).getType();
            }

            @Override
            public CharSequence getSectionTitle(int position) {
                return lstContact.get(position).getSectionHeader();
            }
        };
    }

    @Override
    public void showEmptyRelationship() {
        try {
            // Also hides the filter notice, so only the no-information message shows when a search
            // matches nothing.
            emptyListText.setVisibility(View.VISIBLE);
            emptyListText.setText(getString(R.string.label_no_information_relationship));
            filterContentText.setVisibility(View.GONE);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("FRAGMENT_CONTACT", "onResume: ");
    }

    @Override
    public void showFilterResult() {
        try {
            emptyListText.setVisibility(View.GONE);
            filterContentText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void hideEmptyState() {
        try {
            filterContentText.setVisibility(View.GONE);
            emptyListText.setVisibility(View.GONE);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The clear button empties the box, which re-filters through the text watcher, and
            // hides any empty message. The container, root and refresh layouts only dismiss the
            // keyboard.
            switch (view.getId()) {
                case R.id.ivClearText:
                    searchEdit.setText("");
                    emptyListText.setVisibility(View.GONE);
                    break;
                case R.id.rlContainer:
                case R.id.viewRoot:
                case R.id.swipeRefresh:
                    MISACommon.hideKeyboard(getActivity());
                    break;
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

}

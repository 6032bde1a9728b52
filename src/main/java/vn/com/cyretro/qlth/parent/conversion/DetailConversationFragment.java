/*
 * Shows one conversation as messages grouped by day, and lets the parent send a new message into
 * it. The SendChat given to setSendChat drives everything. It must be set before bindViews, which
 * wires the input and send button to it, and loadData2 turns its conversation, student and
 * receiver IDs into the query. A send runs on an AsyncTask; on success it clears the input and
 * refreshes the list. loadData2 asks the service, falls back to a cached reply keyed by the
 * request's JSON, and passes the messages to groupByDate. groupByDate refills the groups list and
 * childrenMap that the adapter from createAdapter displays.
 */
package vn.com.cyretro.qlth.parent.conversion;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.qlth.api.ConversationService;
import vn.com.cyretro.qlth.base.ExpandableListFragment;
import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISADialogLoading;
import vn.com.cyretro.qlth.entities.ConversationDetail;
import vn.com.cyretro.qlth.entities.RequestSelectConversation;
import vn.com.cyretro.qlth.entities.RequestSendChatToParent;
import vn.com.cyretro.qlth.entities.ResponSelectConversation;
import vn.com.cyretro.qlth.entities.ResponseObjectResult;
import vn.com.cyretro.qlth.entities.SendChat;
import vn.com.cyretro.qlth.parent.R;

/**
 * Màn hình chi tiết cuộc trò chuyện
 */
public class DetailConversationFragment extends
        ExpandableListFragment<String, ConversationDetail> {
    /**
     * Dữ liệu gửi đi
     */
    private SendChat sendChat;

    /**
     * Must be called before the views are bound, because bindViews, loadData2 and createAdapter
     * all dereference sendChat without a null check.
     */
    public void setSendChat(SendChat send) {
        this.sendChat = send;
    }

    /**
     * Nếu không có dữ liệu thì hiển thị emtry
     */
    private TextView emptyText;
    private Button sendButton;
    private View messageList;
    private View mainLayout;
    private EditText messageInput;

    /**
     * Holds the latest reply. loadData2 writes it, then reads it inside the runnable it posts to
     * the UI thread, where it may be replaced by the cached copy.
     */
    private ResponSelectConversation response;

    /**
     * Returns the title set through setTitle, which is null until that is called.
     */
    public String loadDataSafely() {
        return title;
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        /**
         * Set enable tự refresh cho danh sách
         */
        listView.setEnabledRefreshable(true);
        emptyText = (TextView) rootView.findViewById(R.id.emtry);
        // messageList (id lvMessage) and mainLayout (id mainView) are toggled against each other
        // by loadData2. The first is shown when no reply is available, the second when one is.
        messageList = (View) rootView.findViewById(R.id.lvMessage);
        mainLayout = (View) rootView.findViewById(R.id.mainView);
        // Set edittext input
        messageInput = (EditText) rootView.findViewById(R.id.etMessage);
        messageInput.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // The button turns on only for a group chat, or when the receiver ID list has at
                // least five characters, and then only if the trimmed text is not empty. For
                // example, a one-to-one chat whose receiver list is "12" keeps it off whatever is
                // typed.
                if(sendChat.isIsSendToGroup() || sendChat.getReceivedUserIDList().length() >=5)
                {
                    if (s.toString().trim()
                            .equals("")) {
                        sendButton.setEnabled(false);

                    } else {
                        sendButton.setEnabled(true);
                    }
                }
                else
                {
                    sendButton.setEnabled(false);
                }
            }
        });

        // One-to-one chats are reset to conversation ID -1, so loadData2 and the send request
        // carry -1 instead of the ID given by the caller, alongside the student and receiver
        // lists.
        if (!sendChat.isIsSendToGroup()) {
            sendChat.setConversationID(-1);
        }
        sendButton = (Button) rootView.findViewById(R.id.btnSend);
        // Starts disabled, and only the text watcher above can enable it.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                // Without a network the send is abandoned with a warning, before any field of
                // sendChat is changed.
                if (!MISACommon.checkNetwork()) {
                    MISACommon.ShowToastWarning(getActivity(),
                            getString(R.string.ConnectToRun));
                    return;
                }
                // The message goes out as the signed-in user with user type 1 and conversion type
                // 0, the same values loadData2 uses. sendChat is updated in place, so these fields
                // stay set for later loads.
                sendChat.setConversionType(0);
                sendChat.setDescription(messageInput.getText().toString());
                sendChat.setUserID(MISACommon.getInfor().getUserID());
                sendChat.setUserType(1);
                sendChat.setUserName(MISACommon.getInfor().getFullName());

                // The request runs on the AsyncTask worker thread. The loading dialog is created
                // and shown on the UI thread first, and dismissed in showResult.
                new AsyncTask<Void, Void, ResponseObjectResult>() {
                    private MISADialogLoading loadingDialog;

                    @Override
                    protected void onPreExecute() {
                        loadingDialog = new MISADialogLoading(getActivity());
                        loadingDialog.show();
                    }

                    @Override
                    protected ResponseObjectResult doInBackground(
                            Void... params) {
                        return sendChatRequest(params);
                    }

                    protected ResponseObjectResult sendChatRequest(
                            Void... params) {
                        RequestSendChatToParent request = new RequestSendChatToParent();
                        request.setSendChat(sendChat);
                        return ConversationService.getInstance()
                                .sendChatToParent(request);
                    }

                    protected void onPostExecute(ResponseObjectResult result) {
                        showResult(result);
                    }

                    protected void showResult(ResponseObjectResult result) {
                        // A reply that arrives after the screen has gone is dropped; its dialog
                        // went with the screen.
                        if (getActivity() == null) {
                            return;
                        }
                        loadingDialog.dismiss();
                        // A null result, or one whose status is false, counts as a failed send:
                        // the warning is shown and the typed text is kept so it can be sent again.
                        if (result == null || !result.isStatus()) {
                            MISACommon.ShowToastWarning(getActivity(),
                                    getString(R.string.NotGetData));
                        } else {
                            sendChat.getReceivedUserIDList().split(",");
                            // Clearing the input fires the text watcher with empty text, which
                            // disables the send button again before the list is refreshed.
                            messageInput.setText("");
                            MISACommon.hideKeyboard(getActivity());
                            listView.refresh();
                        }
                    }
                }.execute();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_conversation;
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public void loadData2() {
        // Builds the query from sendChat and calls the service on the calling thread, then posts
        // the screen update to the UI thread. Any exception on the way, including a missing
        // activity, goes to handleException and leaves the screen as it was.
        try {
            final RequestSelectConversation request = new RequestSelectConversation();
            request.setConversionType(0);
            request.setUserID(MISACommon.getInfor().getUserID());
            request.setConversationID(sendChat.getConversationID());
            String receivedUser = sendChat.getReceivedUserIDList();
            // Trailing commas are trimmed from both ID lists, for example "12,34," becomes
            // "12,34". Only one trailing comma is removed.
            if (receivedUser.endsWith(",")) {
                receivedUser = receivedUser.substring(0,
                        receivedUser.length() - 1);
            }
            String sStudentIDs = sendChat.getStudentIDList();
            if (sStudentIDs.endsWith(",")) {
                sStudentIDs = sStudentIDs.substring(0, sStudentIDs.length() - 1);
            }
            // A group chat is queried by the first student and first receiver only, so "12,34"
            // gives "12". A one-to-one chat sends the whole trimmed lists.
            if (sendChat.isIsSendToGroup()) {
                request.setStudentID(sStudentIDs.split(",")[0]);
                request.setReceivedUserID((receivedUser.split(","))[0]);
            } else {
                request.setStudentID(sStudentIDs);
                request.setReceivedUserID(receivedUser);
            }
            sendChat.setUserType(1);
            request.setConversationID(sendChat.getConversationID());
            response = ConversationService.getInstance().selectConversation(
                    request);
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Groups are emptied before the reply is read, so a reply with no messages
                    // leaves the list blank instead of showing the previous ones.
                    groups.clear();
                    childrenMap.clear();
                    // When the service returns nothing or reports failure, the last stored reply
                    // under "SelectConversation" plus this request's JSON is used. Because the key
                    // includes every request field, each ID combination has its own entry.
                    if (response == null || !response.getObjectResult().isStatus()) {
                        String json = MISACache.getInstance().getString(
                                "SelectConversation"
                                        + new Gson().toJson(request));
                        if (json != null) {
                            response = new Gson().fromJson(json,
                                    ResponSelectConversation.class);
                        }
                    }
                    // Only a missing reply is treated as failure here. A live or cached reply with
                    // an empty message list still shows the main layout, just with no groups.
                    if (response == null) {
                        emptyText.setText(getString(R.string.NotGetData));
                        mainLayout.setVisibility(View.GONE);
                        messageList.setVisibility(View.VISIBLE);
                        groups.clear();
                        childrenMap.clear();
                    } else {
                        // Only replies with at least one message are cached, which also guarantees
                        // groupByDate never receives an empty list from here.
                        if (response.getConversationDetails() != null && response.getConversationDetails().size() > 0) {
                            MISACache.getInstance().putString(
                                    "SelectConversation"
                                            + new Gson().toJson(request),
                                    new Gson().toJson(response));
                            groupByDate(response.getConversationDetails());
                        }
                        mainLayout.setVisibility(View.VISIBLE);
                        messageList.setVisibility(View.GONE);

                    }
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }

    }

    @Override
    public void onResume() {
        // Each return to the screen triggers a refresh, and failures go to handleException instead
        // of breaking the resume.
        super.onResume();
        try {
            onRefresh();
        } catch (Exception ex) {
            MISACommon.handleException(ex);

        }
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Nhóm nội các bản ghi theo ngày
     */
    public void groupByDate(List<ConversationDetail> details) {
        // Walks the list once and starts a new group whenever the formatted day changes, so each
        // day's messages must already be adjacent. For example, days D1, D1, D2 give groups [D1,
        // D2] holding two and one items. A day that reappears after another is added to groups
        // again, and its map entry is replaced by the later run. The list must not be empty,
        // because its first item seeds the current day.
        groups.clear();
        childrenMap.clear();
        String sDate = MISACommon.convertDateForConverstion(details.get(0)
                .getCreatedDate());
        List<ConversationDetail> children = new ArrayList<ConversationDetail>();
        for (ConversationDetail item : details) {
            if (MISACommon.convertDateForConverstion(item.getCreatedDate())
                    .equalsIgnoreCase(sDate)) {
                children.add(item);
            } else {
                if (children.size() > 0) {
                    groups.add(sDate);
                    childrenMap.put(sDate, children);
                }
                children = new ArrayList<ConversationDetail>();
                children.add(item);
                sDate = MISACommon.convertDateForConverstion(item.getCreatedDate());
            }
        }
        // The last run is never closed inside the loop, so it is stored here.
        if (children.size() > 0) {
            groups.add(sDate);
            childrenMap.put(sDate, children);
        }
    }

    /**
     * Holds the single placeholder entry that createAdapter builds.
     */
    private ArrayList<ConversationDetail> newDetails;

    /**
     * Khởi tạo Adapter
     */
    @Override
    public GroupedExpandableAdapter<String, ConversationDetail> createAdapter() {
        // The adapter starts with one entry dated now, holding sendChat's description as a
        // user-type-1 message, so the list has one day group before any reply arrives. That entry
        // remains until loadData2 clears or refills the groups. The adapter receives the same
        // groups and childrenMap objects that later loads clear and refill in place.
        newDetails = new ArrayList<ConversationDetail>();
        ConversationDetail detail = new ConversationDetail();
        detail.setUserType(1);
        detail.setDescription(sendChat.getDescription());
        detail.setCreatedDate(new Date());
        newDetails.add(detail);
        groupByDate(newDetails);
        return new ConversationExpandableAdapter(getActivity(), groups,
                childrenMap);
    }

}

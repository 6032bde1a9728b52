/*
 * Lets a parent pick one or more of their child's teachers and send them a first chat message.
 * loadData fetches the teacher list, caches it and rebuilds the shared items list with the
 * homeroom teacher first. The recipient token field filters that list, and the message box's
 * watcher enables the send button. sendMessage then turns the selected rows into a SendChat with
 * one notification per teacher and posts it in an AsyncTask. On success it finishes the host
 * activity and opens DetailConversationMain with the serialized chat and a title built from the
 * selected names.
 */
package vn.com.cyretro.qlth.parent.conversion;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.qlth.api.ConversationService;
import vn.com.cyretro.qlth.api.StudentService;
import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.base.RefreshableListFragment;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.common.MISADialogLoading;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.entities.MConversationNotification;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.RequestSendChatToParent;
import vn.com.cyretro.qlth.entities.ResponGetTeacherInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponseObjectResult;
import vn.com.cyretro.qlth.entities.SendChat;
import vn.com.cyretro.qlth.entities.TeacherInfo;
import vn.com.cyretro.qlth.entities.TeacherInfoWrapper;
import vn.com.cyretro.qlth.parent.R;
import com.tokenautocomplete.TokenCompleteTextView;

public class ParentSendChatFragment extends RefreshableListFragment<TeacherInfoWrapper> implements TokenCompleteTextView.TokenListener {
  private ContactsCompletionView recipientsView;
  /**
   * Latest service response; loadData nulls it before each fetch, so the UI runnable never caches
   * a stale result.
   */
  private ResponGetTeacherInfo_ForParent teacherResponse;
  private ArrayList<TeacherInfoWrapper> teacherWrappers;
  private ArrayAdapter<TeacherInfoWrapper> suggestionAdapter;
  private TextView emptyView;
  private View fullContactView;
  private View bottomLayout;

  private View messageList;
  private EditText messageInput;
  private Button sendButton;
  private SendChat sendChat;
  /**
   * Result of the last filterSuggestions call; it becomes the adapter's item list, while
   * this.items keeps the full list that sendMessage scans.
   */
  private List<TeacherInfoWrapper> filteredTeachers;

  /**
   * When true, the send button needs only a non-blank message; otherwise it also needs selected
   * recipients.
   */
  private boolean groupChat;
  /**
   * Selected-recipient count and comma-joined names. sendMessage resets and refills both, and
   * handleResult reads them to pick the title format.
   */
  private int selectedCount;
  private String selectedNames;

  @Override
  public void onTokenRemoved(Object token) {
    // A token removed from the recipient field clears the matching row's selected flag and redraws
    // the list.
    this.deselectTeacher((TeacherInfoWrapper) token);
  }

  @Override
  public void onTokenAdded(Object token) {
    this.onTeacherClicked((TeacherInfoWrapper) token);
  }

  public void setGroupChat(boolean groupChat) {
    this.groupChat = groupChat;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_parenthasacount;
  }


  @Override
  protected void bindViews(View fragment) {
    super.bindViews(fragment);
    this.emptyView = (TextView) fragment.findViewById(R.id.emtry);
    this.fullContactView = fragment.findViewById(R.id.tvFullContact);
    this.bottomLayout = fragment.findViewById(R.id.layoutBottom);
    this.recipientsView = (ContactsCompletionView) fragment.findViewById(R.id.searchView);
    // Wraps the same items list object that createAdapter created, so rows that loadData later
    // puts into items also show up as suggestions.
    this.suggestionAdapter = new ArrayAdapter<TeacherInfoWrapper>(getActivity(), android.R.layout.simple_list_item_1, this.items);

    this.recipientsView.setAdapter(this.suggestionAdapter);
    this.recipientsView.setTokenListener(this);
    this.recipientsView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
          // Only the text after the last comma is used as the filter. For example, "Nguyen A,
          // Tran" filters by "Tran", and an empty field splits to [""], so it filters by "" and
          // shows every row.
          String[] arrayWords = s.toString().split(",");
          if (arrayWords.length > 0) {
            String lastString = arrayWords[arrayWords.length - 1];
            filterSuggestions(lastString.trim());
          } else {
            filterSuggestions("");
          }
        } catch (Exception ex) {
          MISACommon.handleException(ex);
        }

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    this.sendChat = new SendChat();
    View header = getActivity().getLayoutInflater().inflate(R.layout.header_line, null);
    this.listView.addHeaderView(header);
    this.listView.addFooterView(getActivity().getLayoutInflater().inflate(R.layout.header_line, null));
    this.listView.setEnabledRefreshable(true);
    this.messageList = fragment.findViewById(R.id.lvMessage);
    this.messageInput = (EditText) fragment.findViewById(R.id.etMessage);
    this.sendButton = (Button) fragment.findViewById(R.id.btnSend);
    this.sendButton.setEnabled(false);
    this.messageInput.addTextChangedListener(new TextWatcher() {
      // Rebuilt on every edit from the currently selected non-select-all rows, as a
      // comma-terminated list of employee IDs.
      private String employeeIds = "";

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        try {
          employeeIds = "";
          for (TeacherInfoWrapper teacher : items) {
            if (!teacher.isSelectAll()) {
              if (teacher.isSelected()) {
                employeeIds += (teacher.getTeacherInfo().getEmployeeID() + ",");
                selectedNames += (teacher.getTeacherInfo().getFullName() + ",");
                selectedCount++;
              }
            }
          }
          // Outside group chat, the joined ID text must be at least five characters long, or
          // sending stays disabled. In both modes the message must be non-blank. The check runs
          // only when the message text changes, not when the selection changes.
          if (!groupChat && employeeIds.length() < 5) {
            sendButton.setEnabled(false);
          } else {
            if (s.toString().trim().equals("")) {
              sendButton.setEnabled(false);
            } else {
              sendButton.setEnabled(true);
            }
          }
        } catch (Exception ex) {
          MISACommon.handleException(ex);
        }
      }
    });
    this.sendButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          sendMessage();
        } catch (Exception ex) {
          MISACommon.handleException(ex);
        }

      }
    });
    // Closes the soft keyboard so the teacher list, not the input, has focus when the screen
    // opens.
    MISACommon.hideKeyboard(getActivity());
  }


  protected void filterSuggestions(String filterString) {
    try {
      this.filteredTeachers = new ArrayList<>();
      // An empty filter restores every row, select-all rows included. A non-empty filter skips
      // select-all rows and keeps teachers whose name contains the filter text. Both sides go
      // through removeVietnameseSign and are lowercased, so differences in case don't stop a
      // match.
      if (filterString.equalsIgnoreCase("")) {
        this.filteredTeachers.addAll(this.items);
      } else {
        for (TeacherInfoWrapper maps : this.items) {
          // select all
          if (maps.isSelectAll()) {
            continue;
          }
          String teacher = MISACommon.removeVietnameseSign(maps.getTeacherInfo().getFullName()).toLowerCase();
          if (teacher.contains(MISACommon.removeVietnameseSign(filterString).toLowerCase())) {
            this.filteredTeachers.add(maps);
          }
        }
      }
      // Swaps the adapter's rows for the filtered list without touching this.items, so selections
      // made on filtered rows stay on the shared wrapper objects.
      this.adapter.setItems(this.filteredTeachers);
      this.adapter.notifyDataSetChanged();
    } catch (Exception ex) {
      MISACommon.handleException(ex);
    }
  }

  @Override
  public BaseListAdapter<TeacherInfoWrapper> createAdapter() {
    TeacherSelectAdapter adapter = new TeacherSelectAdapter(getActivity(), this);

    // Creates the list that the adapter, the suggestion adapter, the filter and sendMessage all
    // share; loadData refills it in place instead of replacing it.
    this.items = new ArrayList<>();
    adapter.setItems(this.items);
    // loadData attaches recipientsView to the adapter again on every load.
    adapter.setCompletionView(this.recipientsView);
    return adapter;
  }

  public void sendMessage() {
    // Without a network connection, only a warning toast is shown and nothing is built or sent.
    if (!MISACommon.checkNetwork()) {
      MISACommon.ShowToastWarning(getActivity(), getString(R.string.ConnectToRun));
      return;
    }
    this.selectedCount = 0;
    this.selectedNames = "";
    String userTypecodes = "";
    String userIdCodes = "";
    ListChildren childrent = MISACommon.getChildrenByID(MISAConstant.StudentID);
    List<MConversationNotification> list = new ArrayList<>();
    // Each selected teacher row adds one notification, its employee ID to the receiver list, and
    // the student ID to the student list. With two teachers e1 and e2 and student s, the lists
    // become "e1,e2," and "s,s,", and then "e1,e2" and "s,s" once the trailing comma is stripped.
    for (TeacherInfoWrapper teacher : items) {

      if (!teacher.isSelectAll()) {
        if (teacher.isSelected()) {

          int type = 4;
          // build notification info
          MConversationNotification notification = new MConversationNotification();
          notification.setActionType(type);
          notification.setClassName(childrent.getClassName());
          notification.setStudentID(childrent.getStudentID());
          notification.setStudentName(childrent.getFullName());
          // teacher informations
          notification.setUserID(teacher.getTeacherInfo().getEmployeeID());
          notification.setUserType(1);
          list.add(notification);

          userTypecodes += (teacher.getTeacherInfo().getEmployeeID() + ",");
          userIdCodes += (MISAConstant.StudentID + ",");
          this.selectedNames += (teacher.getTeacherInfo().getFullName() + ",");
          selectedCount++;
        }
      }
    }
    if (userTypecodes.endsWith(",")) {
      userTypecodes = userTypecodes.substring(0, userTypecodes.length() - 1);
    }
    if (userIdCodes.endsWith(",")) {
      userIdCodes = userIdCodes.substring(0, userIdCodes.length() - 1);
    }
    // build request to api

    this.sendChat.setDescription(this.messageInput.getText().toString());
    this.sendChat.setConversionType(0);
    this.sendChat.setReceivedUserIDList(userTypecodes);
    this.sendChat.setStudentIDList(userIdCodes);
    this.sendChat.setCreatedDate(new Date());
    this.sendChat.setUserID(MISACommon.getInfor().getUserID());
    this.sendChat.setUserType(1);
    this.sendChat.setUserName(MISACommon.getInfor().getFullName());
    // Marked as a group send as soon as more than one teacher is selected, whatever groupChat
    // says.
    this.sendChat.setIsSendToGroup(this.selectedCount > 1);
    this.sendChat.setNotifications(list);
    new AsyncTask<Void, Void, ResponseObjectResult>() {
      MISADialogLoading loadingDialog;

      @Override
      protected ResponseObjectResult doInBackground(Void... params) {
        return sendRequest(params);
      }

      @Override
      protected void onPostExecute(ResponseObjectResult result) {
        // The request runs in doInBackground; handleResult runs on the UI thread after it, so it
        // can dismiss the dialog that onPreExecute opened.
        handleResult(result);
      }

      @Override
      protected void onPreExecute() {
        this.loadingDialog = new MISADialogLoading(getActivity());
        this.loadingDialog.show();
      }

      protected void handleResult(ResponseObjectResult result) {
        try {
          this.loadingDialog.dismiss();
          BaseActivity activity = (BaseActivity) getActivity();

          // A null result or a false status only shows a warning, and the activity stays open.
          if (result != null && result.isStatus()) {
            activity.finish();
            MISACommon.hideKeyboard(getActivity());
            // The conversation ID returned by the server is stored before sendChat is serialized,
            // so the detail screen receives it in the "send" extra.
            sendChat.setConversationID(result.getResultValue()); // update conversationID
            if (selectedCount == 1) {
              Intent intent = new Intent(getActivity(), DetailConversationMain.class);
              String SendChat = new Gson().toJson((sendChat));
              intent.putExtra("send", SendChat);
              // One recipient: the title is the accumulated names with the commas removed, so
              // "Lan," becomes "Lan".
              intent.putExtra("title", selectedNames.replaceAll(",", ""));
              activity.startActivity(intent);
            } else {
              Intent intent = new Intent(getActivity(), DetailConversationMain.class);
              String SendChat = new Gson().toJson((sendChat));
              intent.putExtra("send", SendChat);
              // Several recipients: the title is the first name, the word "và" and the count of
              // the others. With names "A,B,C," and a count of 3, it becomes "A và 2 người khác".
              String[] arrayTitle = selectedNames.split(",");
              String title = arrayTitle[0] + " và " + (selectedCount - 1) + " người khác";
              if (arrayTitle.length > 0) {
                intent.putExtra("title", title);
              }
              activity.startActivity(intent);
            }
          } else {
            MISACommon.ShowToastWarning(getActivity(), getString(R.string.NotGetData));
          }
        } catch (Exception ex) {
          MISACommon.handleException(ex);
        }
      }

      protected ResponseObjectResult sendRequest(Void... params) {
        RequestSendChatToParent request = new RequestSendChatToParent();
        request.setSendChat(sendChat);
        // Runs on the AsyncTask's background thread and returns the service's result object, which
        // may be null, unchanged to handleResult.
        return ConversationService.getInstance().sendChatToParent(request);
      }
    }.execute();
  }

  public void onTeacherClicked(TeacherInfoWrapper wrapper) {

  }

  @Override
  public void loadData() {
    try {

      RequestSchoolYearAndStudentID request = new RequestSchoolYearAndStudentID();
      request.setSchoolYear(MISAConstant.SCHOOL_YEAR);
      request.setStudentID(MISAConstant.StudentID);
      // clear old response before proceed
      this.teacherResponse = null;
      // Tokens from an earlier load are cleared so they don't refer to wrapper objects that are
      // about to be replaced.
      if (recipientsView != null) {
        recipientsView.clear();
      }
      // The school level is read from the cache, with "-1" as the default. The three
      // preschool-type levels use getMNTeacherInfo, and every other level uses getTeacherInfo.
      int shoolLevel = MISACommon.getSchoolLevel(MISACache.getInstance().getString(MISAConstant.SchoolLevel_Cache, "-1"));
      if (shoolLevel == CommonEnum.SchoolLevel.PreSchool.getValue() ||
          shoolLevel == CommonEnum.SchoolLevel.NurserySchool.getValue() ||
          shoolLevel == CommonEnum.SchoolLevel.Kindergarten.getValue()) {
        // The service call runs on the thread that called loadData; only the list and view updates
        // below are posted to the UI thread.
        this.teacherResponse = StudentService.getInstance().getMNTeacherInfo(request);
      } else {
        this.teacherResponse = StudentService.getInstance().getTeacherInfo(request);
      }
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {

            MISACommon.hideKeyboard(getActivity());
            if (teacherResponse != null && teacherResponse.getObjectResult().isStatus()) {
              // put to cache
              MISACache.getInstance().putString(MISAConstant.TeacherCache + MISAConstant.StudentID, new Gson().toJson(teacherResponse));
            }
            // take from cache
            String teacherString = MISACache.getInstance().getString(MISAConstant.TeacherCache + MISAConstant.StudentID);
            if (teacherString != null) {
              ResponGetTeacherInfo_ForParent cachedResponse = new Gson().fromJson(teacherString, ResponGetTeacherInfo_ForParent.class);
              teacherWrappers = new ArrayList<>();
              teacherWrappers.clear();
              // always put homeroom teacher at first!
              TeacherInfo homeroom = null;
              for (TeacherInfo teacher : cachedResponse.getTeacherInfo()) {
                if (teacher.isIsHomeroomTeacher()) {
                  homeroom = teacher;
                  break;
                }
              }
              if (homeroom != null) {
                // Moving the homeroom teacher to the front means [T1, H, T2] becomes wrappers [H,
                // T1, T2]. Only the first teacher flagged as homeroom is moved.
                cachedResponse.getTeacherInfo().remove(homeroom);

                TeacherInfoWrapper wrapper = new TeacherInfoWrapper();
                wrapper.setTeacherInfo(homeroom);
                teacherWrappers.add(wrapper);
              }
              for (TeacherInfo teacher : cachedResponse.getTeacherInfo()) {
                TeacherInfoWrapper wrapper = new TeacherInfoWrapper();
                wrapper.setTeacherInfo(teacher);
                teacherWrappers.add(wrapper);
              }
              ((TeacherSelectAdapter) adapter).setCompletionView(recipientsView);
              // Refilling items in place keeps the adapter and the suggestion adapter pointing at
              // the same list object.
              items.clear();
              items.addAll(teacherWrappers);
              adapter.setItems(items);
              adapter.notifyDataSetChanged();
            }
            // hide the keyboard again once the list has been updated
            listView.postDelayed(new Runnable() {
              @Override
              public void run() {
                MISACommon.hideKeyboard(getActivity());
              }
            }, 200);
          } catch (Exception ex) {
            MISACommon.handleException(ex);
          }
        }
      });
    } catch (Exception ex) {
      MISACommon.handleException(ex);
    }
  }

  @Override
  public void loadMoreData() {

  }

  public void deselectTeacher(TeacherInfoWrapper token) {
    try {
      // Changes only the selected flag on the wrapper; the row stays in items and in the current
      // filter.
      token.setSelected(false);
      this.adapter.notifyDataSetChanged();
    } catch (Exception ex) {
      MISACommon.handleException(ex);
    }
  }

  public void refresh() {
    try {
      // Delegates to the base class's onRefresh and sends any exception to
      // MISACommon.handleException instead of letting it reach the caller.
      onRefresh();
    } catch (Exception ex) {
      MISACommon.handleException(ex);
    }
  }
}

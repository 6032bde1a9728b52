/*
 * Shows the signed-in parent's notifications as a paged, searchable list built on
 * SearchListFragment, which calls requestData for each page and passes the response to showData.
 * Each server NotificationItem becomes a NotificationBinder with a relative time label and is
 * appended to the shared items list. createLoadingItem supplies ShimmerItem placeholders for
 * loading rows. Row taps come back from NotificationAdapter through NotificationItemListener,
 * either to open the matching screen or to ask the presenter to mark the item read. EventBus
 * events, registered in setupLayout and unregistered in onDestroyView, also mark items read or
 * reload the list.
 */
package vn.com.cyretro.qlth.parentv2.ui.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.NotificationRequest;
import vn.com.cyretro.qlth.entities.RequestNotification;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.enums.EnumNotifyType;
import vn.com.cyretro.qlth.entities.evenbus.NewsDataReload;
import vn.com.cyretro.qlth.entities.evenbus.NotificationIsReader;
import vn.com.cyretro.qlth.entities.evenbus.ReloadNotificationCount;
import vn.com.cyretro.qlth.entities.notification.NotificationBinder;
import vn.com.cyretro.qlth.entities.notification.NotificationItem;
import vn.com.cyretro.qlth.model.NotificationDataClick;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.SearchListFragment;
import vn.com.cyretro.qlth.parentv2.ui.main.MainTabActivity;
import vn.com.cyretro.qlth.parentv2.ui.medicalhealth.MedicalHealthActivity;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.PractiseActivity;
import vn.com.cyretro.qlth.parentv2.ui.notification.adapter.NotificationAdapter;
import vn.com.cyretro.qlth.parentv2.ui.notification.adapter.ShimmerItem;
import vn.com.cyretro.qlth.parentv2.ui.notification.adapter.ShimmerNotificationAdapter;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.SchoolFeeActivity;
import vn.com.cyretro.qlth.parentv2.ui.study.StudyActivity;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;

/**
 * Notification
 */
public class NotificationFragment extends SearchListFragment implements NotificationView, NotificationAdapter.NotificationItemListener {

    private final int minItemCount = 1;
    /**
     * minPageCount holds 1, and formatTime uses it to pick the singular label for one minute, one
     * hour or one day.
     */
    private final int minPageCount = 1;
    private TextView emptyView;
    /**
     * Also serves as formatTime's 60-minute cutoff, not only its 60-second one.
     */
    private final int secondsPerMinute = 60;
    private final int daysPerMonth = 30;
    private final int hoursPerDay = 24;
    private final int initialOffset = 0;
    private final int daysPerWeek = 7;
    private final int minPageNumber = 1;
    private final int daysPerYear = 365;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_v2;
    }

    @Override
    protected void setupViews(View view) {
        try {
            // handleNotificationResult shows this text whenever the list ends up with no rows.
            emptyView = (TextView) view.findViewById(R.id.tvNoNotification);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        try {
            // Registration lets the two @Subscribe onEvent methods receive NotificationIsReader
            // and ReloadNotificationCount. onDestroyView unregisters, so the two calls must stay
            // paired.
            EventBus.getDefault().register(this);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Object createPresenter() {
        return createNotificationPresenter();
    }

    protected NotificationPresenter createNotificationPresenter() {
        return new NotificationPresenter(this);
    }

    @Override
    protected void setupAdapter() {
        try {
            // Maps each model class to its row binder. Real notifications use NotificationAdapter,
            // with this fragment as the click listener, and the ShimmerItem placeholders from
            // createLoadingItem use the shimmer binder.
            adapter.register(NotificationBinder.class, new NotificationAdapter(this));
            adapter.register(ShimmerItem.class, new ShimmerNotificationAdapter());
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    protected Call<ResponseResult> requestData(int offset, int limit, String keyword) {
        // The base list supplies the offset and limit for paging. The keyword comes from the
        // search, the user id is read from MISACache, and sort is sent empty.
        RequestNotification request = new RequestNotification();
        request.setSort("");
        request.setStart(offset);
        request.setLimit(limit);
        request.setKeyWord(keyword);
        request.setUserID(MISACache.getInstance().getString(MISAConstant.USER_ID));
        return ParentStudentApiClient.getInstance().getParentNotify(request);
    }

    @Override
    protected Object createLoadingItem() {
        return new ShimmerItem();
    }


    @Override
    protected void showData(Object result) {
        handleNotificationResult((ResponseResult) result);
    }

    protected void handleNotificationResult(ResponseResult baseResultWs) {
        try {
            // A NotAuthenticated error code signs the user out and returns early, so neither the
            // list nor the empty view is updated.
            if (baseResultWs != null && !MISACommon.isNullOrEmpty(baseResultWs.getErrorCode()) && baseResultWs.getErrorCode().equals("NotAuthenticated")) {
                MISACommon.logoutNotAuthen(getContext());
                return;
            }
            if (baseResultWs != null && baseResultWs.getResultValue() != null) {
                //Parse data model
                Type type = new TypeToken<List<NotificationItem>>() {
                }.getType();
                // The result value is turned back into text with toString, then parsed with the
                // WCF-configured Gson into NotificationItem objects.
                List<NotificationItem> notificationItem = GsonHelper.createWcfGson().fromJson(baseResultWs.getResultValue().toString(), type);
                // Each item is appended to items, so every page is added after the rows already
                // shown.
                for (NotificationItem item1 : notificationItem) {
                    NotificationBinder item = new NotificationBinder();
                    item.setContent(item1.getContent());
                    item.setExtraData(item1.getExtraData());
                    item.setRead(item1.isRead());
                    item.setNotifyID(item1.getNotifyID());
                    item.setUserID(item1.getUserID());
                    item.setTime(formatTime(item1.getCreatedDate()));
                    items.add(item);
                }
                // A page shorter than getPageSize means the server has no more rows. With a page
                // size of 20, a page of 12 ends paging, while a full 20 keeps it open.
                if (notificationItem.size() < getPageSize()) {
                    setEndReached(true);
                } else {
                    setEndReached(false);
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
            // This check also runs when the result was null, so an empty first response still
            // shows the no-notification text.
            if (items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NotificationFragment resultDataFromServer");
        }
    }

    // Builds a relative time label from how long ago the date was
    public String formatTime(Date date) {
        String time = "";
        try {
            Date currentDate = Calendar.getInstance().getTime();
            // The difference is positive for past dates. A future date gives a negative
            // difference, which falls into the first branch and reads as just finished.
            long difference = (currentDate.getTime() - date.getTime());
            long seconds = TimeUnit.MILLISECONDS.toSeconds(difference);
            long minues = TimeUnit.MILLISECONDS.toMinutes(difference);
            long hours = TimeUnit.MILLISECONDS.toHours(difference);
            long days = TimeUnit.MILLISECONDS.toDays(difference);
            // Branches run from finest to coarsest: under 60 seconds, under 60 minutes, under 24
            // hours, under 7 days, 7 to 30 days, 31 to 365 days, then older. For a date 90 minutes
            // ago, seconds is 5400 and minutes is 90, so both early checks fail; hours is 1, so
            // the one-hour label is used.
            if (seconds < secondsPerMinute) {
                time = getString(R.string.just_finish);
            } else if (minues < secondsPerMinute) {
                if (minues == minPageCount) {
                    time = getString(R.string.one_minus);
                } else {
                    time = minues + " " + getString(R.string.minus);
                }
            } else if (hours < hoursPerDay) {
                if (hours == minPageCount) {
                    time = getString(R.string.label_one_hour);
                } else {
                    time = hours + " " + getString(R.string.label_hour);
                }
            } else if (days < daysPerWeek) {
                // Exactly one whole day gives the time plus the yesterday label. Two to six days
                // give the time plus the text from convertDateForDaily.
                if (days == minPageCount) {
                    time = MISACommon.convertDateToString("HH:mm", date, Locale.ENGLISH) + ", " + getString(R.string.label_yesterday);
                } else {
                    time = MISACommon.convertDateToString("HH:mm", date, Locale.ENGLISH) + ", " + MISACommon.convertDateForDaily(date);
                }
            } else if (days >= daysPerWeek && days <= daysPerMonth) {
                time = MISACommon.convertDateToString("HH:mm", date, Locale.ENGLISH) + ", " + MISACommon.convertDateToString("dd/MM", date, Locale.ENGLISH);
            } else if (days > daysPerMonth && days <= daysPerYear) {
                time = MISACommon.convertDateToString("dd/MM", date, Locale.ENGLISH);
            } else {
                time = MISACommon.convertDateToString("dd/MM/yyyy", date, Locale.ENGLISH);
            }
        } catch (Exception ex) {
            // A null date throws at the difference step and lands here, so the label stays the
            // empty string it started with.
            MISACommon.handleException(ex);
        }
        return time;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationIsReader noti) {
        try {
            // The event's id is wrapped in a NotificationRequest and sent to the presenter to mark
            // it read. Nothing is sent while no presenter exists.
            if (presenter != null) {
                ((NotificationPresenter) presenter).markNotificationRead(new NotificationRequest(noti.getId()));
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void release() {
        try {
            // Detaches this fragment from the presenter. Nothing happens if no presenter was
            // created.
            if (presenter != null) {
                ((NotificationPresenter) presenter).detachView();
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onMarkReadRequested(NotificationRequest notificationRequest) {
        // NotificationAdapter calls this when an unread row is tapped. It makes the same presenter
        // call as the NotificationIsReader event.
        try {
            if (presenter != null) {
                ((NotificationPresenter) presenter).markNotificationRead(notificationRequest);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onNotificationClicked(NotificationDataClick extraData) {
        try {
            // The type id comes from the row's extra data. An id with no matching type gives null,
            // and the tap then opens nothing.
            EnumNotifyType type = EnumNotifyType.getType(extraData.getNotifiId());
            if (type != null) {
                switch (type) {
                    case SCHOOL_FEE:
                        startActivity(new Intent(getContext(), SchoolFeeActivity.class));
                        break;
                    case MEDICAL_INCIDENT:
                        startActivity(new Intent(getContext(), MedicalHealthActivity.class));
                        break;
                    case MEDICAL_EXAMINATION:
                        startActivity(new Intent(getContext(), MedicalHealthActivity.class));
                        break;
                    case WEIGHING:
                        // Weighing and schedule notifications post a NewsDataReload event. When
                        // hosted in MainTabActivity, the pager also jumps to its first tab without
                        // animation.
                        EventBus.getDefault().post(new NewsDataReload());
                        if (getActivity() instanceof MainTabActivity) {
                            ((MainTabActivity) getActivity()).getViewPager().setCurrentItem(0, false);
                        }
                        break;
                    case SCHEDULE:
                        EventBus.getDefault().post(new NewsDataReload());
                        if (getActivity() instanceof MainTabActivity) {
                            ((MainTabActivity) getActivity()).getViewPager().setCurrentItem(0, false);
                        }
                        break;
                    case STUDENT_LEAVE:
                        startActivity(new Intent(getContext(), PractiseActivity.class));
                        break;
                    case SUBJECT_POINT:
                        Intent i = new Intent(getContext(), StudyActivity.class);
                        Bundle bundle = new Bundle();
                        // Sets a cache flag for the notification-refresh case. It also passes the
                        // clicked data (type, semester, subject) to the study screen as a
                        // serializable extra.
                        MISACache.getInstance().putBoolean(MISAConstant.IS_NOTIFICATION_REFRESH, true);
                        bundle.putSerializable(MISAConstant.SUBJECT_NOTIFICATION, extraData);
                        i.putExtras(bundle);
                        startActivity(i);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NotificationFragment onClickNotificationItem");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadNotificationCount noti) {
        try {
            // A ReloadNotificationCount event reloads the list from the start, the same way
            // reloadData does.
            resetAndLoad();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void reloadData() {
        try {
            resetAndLoad();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }
}

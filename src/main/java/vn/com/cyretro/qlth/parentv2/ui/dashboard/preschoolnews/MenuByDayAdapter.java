/*
 * Lists one day's menu as rows that pair a session label with that session's menu text. Both are
 * read by position from two parallel lists in a MenuByDay. MenuByDayPagerAdapter creates one of
 * these adapters for each day page.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.predashboarh.MenuByDay;
import vn.com.cyretro.qlth.parent.R;

public class MenuByDayAdapter extends RecyclerView.Adapter {
    private MenuByDay menuByDay;

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MenuByDayHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    /**
     * The position argument is really the view type and is not used; every row inflates the same
     * layout.
     */
    public MenuByDayHolder createHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_by_day, parent, false);

        return new MenuByDayHolder(view);
    }

    public MenuByDayAdapter(MenuByDay menuByDay) {
        this.menuByDay = menuByDay;
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(MenuByDayHolder holder, int position) {
        try {


            // Both lists are read at the same position, but the row count comes from the session
            // list alone. The menu list must therefore be at least as long, or get throws and the
            // exception goes to MISACommon.handleException.
            holder.tvSession.setText(menuByDay.getListSession().get(position));
            holder.tvMenu.setText(menuByDay.getListMenuBySession().get(position));

        } catch (Exception e) {
            MISACommon.handleException(e, " ScheduleByDayAdapter onBindViewHolder");
        }
    }

    @Override
    public int getItemCount() {
        return menuByDay.getListSession().size();
    }

    public class MenuByDayHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvSession)
        TextView tvSession;

        @Bind(R.id.tvMenu)
        TextView tvMenu;

        public MenuByDayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

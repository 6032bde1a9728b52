/*
 * Renders a school menu row in a multi-type list as a day-by-day pager with a SpringIndicator
 * strip of day tabs. onCreateViewHolder inflates the row, and the holder fills its view fields
 * through ButterKnife in its constructor. onBindViewHolder then builds a fresh
 * MenuByDayPagerAdapter from the menu's list and links the indicator to the pager. Because a new
 * adapter replaces the old one on each bind, a recycled row shows only the menu it was last bound
 * to.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import github.chenupt.springindicator.SpringIndicator;

import vn.com.cyretro.qlth.entities.predashboarh.MenuPreSchool;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.MenuByDayPagerAdapter;

public class ItemMenuPreSchoolBinder extends ItemViewBinder<MenuPreSchool, ItemMenuPreSchoolBinder.ItemMenuPreSchoolHoder> {
    Context context;

    public ItemMenuPreSchoolBinder(Context context) {
        this.context = context;
    }
    @NonNull
    @Override
    protected ItemMenuPreSchoolHoder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemMenuPreSchoolHoder(inflater.inflate(R.layout.item_menu_pre_school, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemMenuPreSchoolHoder holder, @NonNull MenuPreSchool menu) {
        // The adapter gets the stored context along with the day list, so the binder must be
        // constructed with a usable context.
        MenuByDayPagerAdapter adapter = new MenuByDayPagerAdapter(menu.getListMenu(),context);
        holder.vpMenu.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The offscreen limit equals the number of days, so every day's page is kept alive once
        // built; for example, a five-day menu gives a limit of five.
        holder.vpMenu.setOffscreenPageLimit(menu.getListMenu().size());
        // This runs after setAdapter, so the indicator is linked to the pager while it holds this
        // menu's pages.
        holder.siDayInWeek.setViewPager(holder.vpMenu);
    }
    static class ItemMenuPreSchoolHoder extends RecyclerView.ViewHolder {
        @Bind(R.id.vpMenu)
        ViewPager vpMenu;
        @Bind(R.id.lnDetailSchedule)
        LinearLayout lnDetailSchedule;
        @Bind(R.id.siDayInWeek)
        SpringIndicator siDayInWeek;

        public ItemMenuPreSchoolHoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

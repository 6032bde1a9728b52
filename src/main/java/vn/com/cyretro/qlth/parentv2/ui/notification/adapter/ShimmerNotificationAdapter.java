/*
 * Draws loading placeholder rows. Each ShimmerItem gets a row inflated from the shimmer layout,
 * and binding starts its shimmer animation. The layout's root view must be a ShimmerFrameLayout,
 * because the holder casts the whole inflated view to that type.
 */
package vn.com.cyretro.qlth.parentv2.ui.notification.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;
import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerNotificationAdapter extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindShimmer((ShimmerViewHolder) holder, (ShimmerItem) item);
    }

    @NonNull
    protected ShimmerViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ShimmerViewHolder(inflater.inflate(R.layout.item_shimmer_notification, parent, false));
    }

    protected void bindShimmer(@NonNull ShimmerViewHolder holder, @NonNull ShimmerItem item) {
        // The animation starts on every bind, so recycled placeholder rows animate again.
        holder.shimmerLayout.startShimmerAnimation();
    }

    protected class ShimmerViewHolder extends RecyclerView.ViewHolder {

        private ShimmerFrameLayout shimmerLayout;

        ShimmerViewHolder(@NonNull View view) {
            super(view);
            shimmerLayout = (ShimmerFrameLayout) view;
        }

    }
}

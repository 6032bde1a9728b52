/*
 * Wires the section header holder's icon, left title, "more" text and centred title by resource
 * id, and unbind nulls all four so the holder drops its view references.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemPreTitleBinder$ItemPreTitleHoder$$ViewBinder<T extends ItemPreTitleBinder.ItemPreTitleHoder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup fails with the quoted field name if the inflated header layout lacks that id.
    target.ivNotifi = finder.castView((View) finder.findRequiredView(source, R.id.ivNotifi, "field 'ivNotifi'"), R.id.ivNotifi, "field 'ivNotifi'");
    target.tvTitleLeft = finder.castView((View) finder.findRequiredView(source, R.id.tvTitleLeft, "field 'tvTitleLeft'"), R.id.tvTitleLeft, "field 'tvTitleLeft'");
    target.tvMore = finder.castView((View) finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'"), R.id.tvMore, "field 'tvMore'");
    target.tvTitleCenter = finder.castView((View) finder.findRequiredView(source, R.id.tvTitleCenter, "field 'tvTitleCenter'"), R.id.tvTitleCenter, "field 'tvTitleCenter'");
  }

  @Override
  public void unbind(T target) {
    target.ivNotifi = null;
    target.tvTitleLeft = null;
    target.tvMore = null;
    target.tvTitleCenter = null;
  }
}

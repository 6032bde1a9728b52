/*
 * Generated ButterKnife binder for OrderActivity that fills its four view fields from the layout
 * and clears them again. In bind, each view is looked up by id as a required view, cast to the
 * field's type, and assigned to the target field.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;

import vn.com.cyretro.qlth.parent.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    target.ivShare = (ImageView) finder.castView(view, R.id.ivShare, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.pdfViewer, "field 'pdfViewer'");
    target.pdfViewer = (PDFView) finder.castView(view, R.id.pdfViewer, "field 'pdfViewer'");
  }

  /**
   * Sets every bound field back to null, so the activity stops holding its views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.pdfViewer = null;
  }
}

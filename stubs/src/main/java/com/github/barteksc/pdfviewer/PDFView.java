// Stand-in for android-pdf-viewer's PDFView (library not served): a plain view showing the name and size of the file it loads (no PDF rendering).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mFileInfo;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public class Configurator {
        private final Uri uri;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public void load() {
            // The URI's path is read as a local file, whereas the library opens the URI through
            // the content resolver.
            File file = new File(uri.getPath());
            mFileInfo = file.getName() + (file.isFile() ? " (" + file.length() + " bytes)" : " (not found)");
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mFileInfo != null) {
            canvas.drawText(mFileInfo, mPaint.getTextSize(), 2 * mPaint.getTextSize(), mPaint);
        }
    }
}

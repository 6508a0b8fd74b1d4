/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. The popup's image view for GIF images: shows the stream's (first) frame.
 */
package ib.push.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends ImageView {
    private Bitmap bitmap;

    public GifView(Context context) {
        super(context);
    }

    /** Shows the image read from the stream, closing the stream after when asked to. */
    public void setStream(InputStream stream, boolean close) {
        bitmap = BitmapFactory.decodeStream(stream);
        setImageBitmap(bitmap);
        if (close) {
            try {
                stream.close();
            } catch (IOException ignore) {
                // Nothing more to read.
            }
        }
    }

    public void release() {
        setImageBitmap(null);
        if (bitmap != null) bitmap.recycle();
        bitmap = null;
    }
}

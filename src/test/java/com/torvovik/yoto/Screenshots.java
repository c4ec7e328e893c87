/*
 * Renders a view tree into an ARGB_8888 bitmap and writes it out as a PNG file, first laying the
 * view out at the display size if no layout has run yet.
 */
package com.torvovik.yoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class Screenshots {
  static void write(View v, File out) throws IOException {
    // Bitmap.createBitmap rejects a zero width. Under AppHost's w360dp-h640dp-xhdpi qualifiers the
    // layout here is 720 by 1280 pixels.
    if (v.getWidth() == 0) { // lay out to the display size if nothing did yet
      int w = v.getResources().getDisplayMetrics().widthPixels;
      int h = v.getResources().getDisplayMetrics().heightPixels;
      v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
      v.layout(0, 0, w, h);
    }
    Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(bmp));
    // Creates missing parent directories; a bare file name has no parent, and this line would then
    // throw.
    out.getParentFile().mkdirs();
    try (FileOutputStream fos = new FileOutputStream(out)) {
      // PNG is lossless, so the quality value of 100 has no effect.
      bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
    }
  }
}

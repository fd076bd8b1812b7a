// Stand-in for the obvavo host framework's ImageTool (its maker's code, not served by any registry):
// shows a drawable resource id or a local file / content URI; remote images are not fetched here.
package com.obvavo.core.tool;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class ImageTool {
    public static void showImage(Context context, Object image, ImageView imageView) {
        if (image instanceof Integer) {
            imageView.setImageResource((Integer) image);
        } else if (image != null) {
            imageView.setImageURI(Uri.parse(image.toString()));
        }
    }
}

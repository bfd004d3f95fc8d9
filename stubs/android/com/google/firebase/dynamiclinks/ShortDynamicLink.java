// Stand-in for com.google.firebase.dynamiclinks.ShortDynamicLink (Firebase Dynamic Links), written from the callers.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** The result of building a share link. */
public interface ShortDynamicLink {

    /** The link to share. */
    Uri getShortLink();

    /** The same link, asking for the preview page ("d=1"). */
    Uri getPreviewLink();
}

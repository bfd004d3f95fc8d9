// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (Firebase Dynamic Links), written from the callers.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Reads deep links that opened the app and builds share links. Everything is done locally:
 * a received link is taken from the intent's data Uri, and built links carry all their
 * parameters in the Uri itself.
 */
public class FirebaseDynamicLinks {

    private static FirebaseDynamicLinks instance;

    protected FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    /** Starts building a link. */
    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /**
     * Gives the link the intent was opened with, or null when its data holds no link. A dynamic
     * link of the long form (with a "link" query parameter) yields the deep link inside it.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || !data.isHierarchical()) {
            return Tasks.forResult(null);
        }
        // Any hierarchical data Uri counts as a link here, even one without a "link" parameter;
        // Firebase resolves short links through its service instead.
        Uri deepLink = data;
        String inner = data.getQueryParameter(DynamicLink.PARAM_LINK);
        if (inner != null && !inner.isEmpty()) {
            deepLink = Uri.parse(inner);
        }
        return Tasks.forResult(new PendingDynamicLinkData(deepLink));
    }
}

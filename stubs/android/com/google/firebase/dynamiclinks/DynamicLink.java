// Stand-in for com.google.firebase.dynamiclinks.DynamicLink (Firebase Dynamic Links), written from the callers.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A share link: the domain prefix with the deep link and app parameters as query parameters. */
public final class DynamicLink {

    static final String PARAM_LINK = "link";
    static final String PARAM_PACKAGE = "apn";
    static final String PARAM_MIN_VERSION = "amv";
    static final String PARAM_PREVIEW = "d";

    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** Parameters for opening the link on Android. */
    public static final class AndroidParameters {

        final String packageName;
        final int minimumVersion;

        private AndroidParameters(String packageName, int minimumVersion) {
            this.packageName = packageName;
            this.minimumVersion = minimumVersion;
        }

        public static final class Builder {

            private final String packageName;
            private int minimumVersion;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName, minimumVersion);
            }
        }
    }

    public static final class Builder {

        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        /** Builds the link; fails when the deep link or the domain prefix is missing. */
        public DynamicLink buildDynamicLink() {
            if (link == null || domainUriPrefix == null || domainUriPrefix.isEmpty()) {
                throw new IllegalArgumentException("A link and a domain URI prefix are required");
            }
            Uri prefix = Uri.parse(domainUriPrefix);
            Uri.Builder b = prefix.buildUpon();
            if (prefix.getPath() == null || prefix.getPath().isEmpty()) {
                b.path("/");
            }
            b.appendQueryParameter(PARAM_LINK, link.toString());
            if (androidParameters != null) {
                b.appendQueryParameter(PARAM_PACKAGE, androidParameters.packageName);
                if (androidParameters.minimumVersion > 0) {
                    b.appendQueryParameter(PARAM_MIN_VERSION, String.valueOf(androidParameters.minimumVersion));
                }
            }
            return new DynamicLink(b.build());
        }

        /**
         * Gives the share link as a finished task. No shortening service is asked: the link
         * keeps its long form, which carries every parameter.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            final Uri uri;
            try {
                uri = buildDynamicLink().getUri();
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
            // The preview link is made locally by adding d=1 to the long link, whereas the
            // Firebase service returns both the short and the preview link from its server.
            final Uri preview = uri.buildUpon().appendQueryParameter(PARAM_PREVIEW, "1").build();
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return uri;
                }

                @Override
                public Uri getPreviewLink() {
                    return preview;
                }
            });
        }
    }
}

/*
 * Chooses the API, media upload and web verification hosts from the environment in the prefetched
 * config and returns them in a UrlsHolder. getUrls reads the config on every call, so the result
 * reflects what the PrefetchDataHolder holds at that moment. Production and staging map to fixed
 * hosts, while a Devel environment builds its hosts from its name.
 */
package app.urls;

import com.bravirex.metamap_sdk.metadata.Environment;
import com.bravirex.sdk_components.common.models.clean.prefetch.Config;

import kotlin.jvm.internal.Intrinsics;

import prefetch.PrefetchDataHolder;

public final class UrlResolver {

    private final PrefetchDataHolder prefetchDataHolder;

    public UrlResolver(PrefetchDataHolder prefetchDataHolder) {
        Intrinsics.checkNotNullParameter(prefetchDataHolder, "prefetchDataHolder");
        this.prefetchDataHolder = prefetchDataHolder;
    }

    public final UrlsHolder getUrls() {
        Config config = prefetchDataHolder.getConfig();
        // With no config the environment is null; null matches none of the branches below and ends
        // in IllegalArgumentException.
        Environment environment = config != null ? config.getEnvironment() : null;
        // The staging hosts are the starting values, and the staging branch keeps them.
        String str = "api.stage.getmati.com";
        String str2 = "media.stage.getmati.com";
        String str3 = "product.staging.getmati.com";
        if (environment instanceof Environment.Staging) {
            str3 = "product.staging.getmati.com";
        } else {
            if (environment instanceof Environment.Production) {
                str = "api.getmati.com";
                str2 = "media.getmati.com";
                str3 = "product.getmati.com";
            } else {
                // Any environment other than Staging, Production or Devel, including null, is
                // rejected here.
                if (!(environment instanceof Environment.Devel)) {
                    throw new IllegalArgumentException("Unhandled environment");
                }
                Environment.Devel devel = (Environment.Devel) environment;
                // Example: a Devel name of "qa" gives hosts that start with "api.qa.", "media.qa."
                // and "product.qa.".
                str = "api." + devel.getName() + ".mati.io";
                str2 = "media." + devel.getName() + ".mati.io";
                str3 = "product." + devel.getName() + ".mati.io";
            }
        }
        return new UrlsHolder(str, str2, str3);
    }

    /**
     * Immutable value that holds the three resolved hosts; the constructor requires all three to
     * be non-null.
     */
    public static final class UrlsHolder {

        private final String baseUrl;

        private final String uploadUrl;

        private final String webVerificationBaseUrl;

        public UrlsHolder(String baseUrl, String uploadUrl, String webVerificationBaseUrl) {
            Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
            Intrinsics.checkNotNullParameter(uploadUrl, "uploadUrl");
            Intrinsics.checkNotNullParameter(webVerificationBaseUrl, "webVerificationBaseUrl");
            this.baseUrl = baseUrl;
            this.uploadUrl = uploadUrl;
            this.webVerificationBaseUrl = webVerificationBaseUrl;
        }

        public final String getBaseUrl() {
            return this.baseUrl;
        }

        public final String getUploadUrl() {
            return this.uploadUrl;
        }

        public final String getWebVerificationBaseUrl() {
            return this.webVerificationBaseUrl;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UrlsHolder)) {
                return false;
            }
            UrlsHolder urlsHolder = (UrlsHolder) other;
            if (!Intrinsics.areEqual(this.baseUrl, urlsHolder.baseUrl) ||
                !Intrinsics.areEqual(this.uploadUrl, urlsHolder.uploadUrl) ||
                !Intrinsics.areEqual(this.webVerificationBaseUrl, urlsHolder.webVerificationBaseUrl)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the three hash codes with multiplier 31 in field order, covering the same
            // fields that equals compares.
            return (((this.baseUrl.hashCode() * 31) + this.uploadUrl.hashCode()) * 31) + this.webVerificationBaseUrl.hashCode();
        }

        @Override
        public String toString() {
            return "UrlsHolder(baseUrl=" + this.baseUrl + ", uploadUrl=" + this.uploadUrl + ", webVerificationBaseUrl=" + this.webVerificationBaseUrl + ')';
        }
    }
}

/*
 * Narrows the inherited media upload to documents: uploadDocument passes its arguments through to
 * uploadMedia with MediaType.DOCUMENT fixed.
 */
package me;

import com.bravirex.sdk_components.common.api.MediaUploadApi;
import com.bravirex.sdk_components.common.models.api.request.MediaType;
import com.bravirex.sdk_components.common.models.clean.DocPage;

import app.urls.UrlResolver;

import kotlin.Unit;

import io.ktor.client.HttpClient;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentUploadApi extends MediaUploadApi {

  public DocumentUploadApi(HttpClient client, UrlResolver urlManager) {
    super(client, urlManager);
    Intrinsics.checkNotNullParameter(client, "client");
    Intrinsics.checkNotNullParameter(urlManager, "urlManager");
  }

  /**
   * Takes a Kotlin Continuation, so it runs as a suspend call, and the returned Object is either
   * the ApiResult or the coroutine suspension marker.
   */
  public final Object uploadDocument(String verificationId, String provider, DocPage<?> docPage, Continuation<? super result.ApiResult<Unit>> continuation) {
    return uploadMedia(verificationId, MediaType.DOCUMENT, provider, docPage, continuation);
  }
}

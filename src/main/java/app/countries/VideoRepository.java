package app.countries;

import kotlin.coroutines.Continuation;

import app.response.VerificationResponse;

public interface VideoRepository {
    /**
     * Uploads the recorded video at path for the verification, with the response reaching the continuation.
     */
    Object uploadVideo(String verificationId, String path, Continuation<? super VerificationResponse> continuation);
}

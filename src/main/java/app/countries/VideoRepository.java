package app.countries;

import jj.c_2;

import verification.VerificationResponse;

public interface VideoRepository {
    /**
     * Looks up a document by id and type, with the response reaching the continuation.
     */
    Object requestDocument(String id, String type, c_2<? super VerificationResponse> continuation);
}

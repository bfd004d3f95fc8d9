/*
 * Builds the creation extras a ViewModel factory needs to make a SavedStateHandle: the argument
 * bundle, plus one owner that must be both a view model store owner and a saved-state registry
 * owner.
 */
package app.state;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class SavedStateExtensionsKt {
    // Returns null when the bundle is empty or the extras could not be built.
    public static final CreationExtras toCreationExtras(Bundle bundle, ViewModelStoreOwner viewModelStoreOwner) {
        Object result;
        Intrinsics.checkNotNullParameter(bundle, "<this>");
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        CreationExtras creationExtras = null;
        // An empty bundle skips all the work and leaves the result at null.
        if (!bundle.keySet().isEmpty()) {
            try {
                Result.Companion companion = Result.Companion;
                MutableCreationExtras mutableCreationExtras = new MutableCreationExtras();
                mutableCreationExtras.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, bundle);
                mutableCreationExtras.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, viewModelStoreOwner);
                // The owner is cast to a registry owner; if it is not one, the ClassCastException
                // is caught below and the result becomes null instead of a crash.
                mutableCreationExtras.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, (SavedStateRegistryOwner) viewModelStoreOwner);
                result = mutableCreationExtras;
            } catch (Throwable throwable) {
                Result.Companion companion = Result.Companion;
                result = ResultKt.createFailure(throwable);
            }
            // A caught failure collapses to null, so callers cannot tell a failed build from an
            // empty bundle.
            Object value = result instanceof Result.Failure ? null : result;
            creationExtras = (CreationExtras) value;
        }
        return creationExtras;
    }
}

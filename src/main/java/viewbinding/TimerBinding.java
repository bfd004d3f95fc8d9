/*
 * Binds an inflated timer layout, rooted at a RelativeLayout, to its TimerView and stop Button.
 * bind requires both children and otherwise throws a NullPointerException naming the first missing
 * id. The root also fills the container field.
 */
package viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.feature.videokyc.TimerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TimerView timerView;

    @NonNull
    public final Button stopButton;

    @NonNull
    public final RelativeLayout container;

    private TimerBinding(@NonNull RelativeLayout rootView, @NonNull TimerView circularProgressbar,
                         @NonNull Button iBStop, @NonNull RelativeLayout container) {
        this.rootView = rootView;
        // The constructor parameters are named after the layout ids: circularProgressbar fills
        // timerView and iBStop fills stopButton.
        this.timerView = circularProgressbar;
        this.stopButton = iBStop;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId:
        {
            // The TimerView is looked up first, so when both children are missing only
            // circularProgressbar's resource name is reported.
            id = NavigationIds.circularProgressbar;
            TimerView circularProgressbar = (TimerView) ViewBindings.findChildViewById(rootView, id);
            if (circularProgressbar == null) {
                break missingId;
            }

            id = NavigationIds.iBStop;
            Button iBStop = (Button) ViewBindings.findChildViewById(rootView, id);
            if (iBStop == null) {
                break missingId;
            }

            // The cast happens only after both lookups succeed, so missing views are reported
            // before a wrong root type can throw ClassCastException.
            RelativeLayout container = (RelativeLayout) rootView;

            return new TimerBinding((RelativeLayout) rootView, circularProgressbar, iBStop,
                    container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

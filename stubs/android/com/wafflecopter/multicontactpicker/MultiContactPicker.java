// Stand-in for com.wafflecopter.multicontactpicker.MultiContactPicker (MultiContactPicker library), written from the callers.
package com.wafflecopter.multicontactpicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a screen (MultiContactPickerActivity) that lists the phone's contacts with check boxes
 * and returns the chosen ones to onActivityResult; obtainResult reads them from the result intent.
 */
public final class MultiContactPicker {

    public static final int CHOICE_MODE_MULTIPLE = 0;
    public static final int CHOICE_MODE_SINGLE = 1;
    public static final int LOAD_ASYNC = 0;
    public static final int LOAD_SYNC = 1;

    static final String EXTRA_THEME = "multicontactpicker.theme";
    static final String EXTRA_HIDE_SCROLLBAR = "multicontactpicker.hideScrollbar";
    static final String EXTRA_SHOW_TRACK = "multicontactpicker.showTrack";
    static final String EXTRA_CHOICE_MODE = "multicontactpicker.choiceMode";
    static final String EXTRA_HANDLE_COLOR = "multicontactpicker.handleColor";
    static final String EXTRA_BUBBLE_COLOR = "multicontactpicker.bubbleColor";
    static final String EXTRA_BUBBLE_TEXT_COLOR = "multicontactpicker.bubbleTextColor";
    static final String EXTRA_TITLE_TEXT = "multicontactpicker.titleText";
    static final String EXTRA_LOADING_TYPE = "multicontactpicker.loadingType";
    static final String EXTRA_LIMIT_COLUMN = "multicontactpicker.limitColumn";
    static final String EXTRA_CLOSE_ENTER = "multicontactpicker.closeEnter";
    static final String EXTRA_CLOSE_EXIT = "multicontactpicker.closeExit";
    static final String EXTRA_RESULT_SELECTION = "multicontactpicker.result";

    private MultiContactPicker() {
    }

    /** The contacts chosen, from the intent given to onActivityResult (empty when none). */
    @SuppressWarnings("unchecked")
    public static List<ContactResult> obtainResult(Intent data) {
        if (data != null) {
            Object result = data.getSerializableExtra(EXTRA_RESULT_SELECTION);
            if (result instanceof ArrayList) {
                return (ArrayList<ContactResult>) result;
            }
        }
        return new ArrayList<>();
    }

    public static class Builder {

        private final Activity activity;
        private int theme;
        private boolean hideScrollbar;
        private boolean showTrack = true;
        private int searchIconColor;
        private int choiceMode = CHOICE_MODE_MULTIPLE;
        private Integer handleColor;
        private Integer bubbleColor;
        private Integer bubbleTextColor;
        private String titleText;
        private int loadingType = LOAD_ASYNC;
        private LimitColumn limitColumn = LimitColumn.NONE;
        private int animationOpenEnter;
        private int animationOpenExit;
        private int animationCloseEnter;
        private int animationCloseExit;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder theme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder hideScrollbar(boolean hideScrollbar) {
            this.hideScrollbar = hideScrollbar;
            return this;
        }

        /** Whether the list offers its fast-scroll track. */
        public Builder showTrack(boolean showTrack) {
            this.showTrack = showTrack;
            return this;
        }

        /** Kept for callers; this picker has no search field to colour. */
        public Builder searchIconColor(int searchIconColor) {
            this.searchIconColor = searchIconColor;
            return this;
        }

        /** CHOICE_MODE_MULTIPLE (0) or CHOICE_MODE_SINGLE (1). */
        public Builder setChoiceMode(int choiceMode) {
            this.choiceMode = choiceMode;
            return this;
        }

        /** Colour of the check marks. */
        public Builder handleColor(int handleColor) {
            // Here it tints the check marks; in the library it colours the fast-scroll handle.
            this.handleColor = handleColor;
            return this;
        }

        /** Background colour of the confirm button. */
        public Builder bubbleColor(int bubbleColor) {
            // Here it colours the confirm button; in the library it colours the fast-scroll
            // bubble.
            this.bubbleColor = bubbleColor;
            return this;
        }

        /** Text colour of the confirm button. */
        public Builder bubbleTextColor(int bubbleTextColor) {
            this.bubbleTextColor = bubbleTextColor;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** LOAD_ASYNC (0) reads the contacts on a worker thread, LOAD_SYNC (1) on the UI thread. */
        public Builder setLoadingType(int loadingType) {
            this.loadingType = loadingType;
            return this;
        }

        public Builder limitToColumn(LimitColumn limitColumn) {
            this.limitColumn = limitColumn;
            return this;
        }

        public Builder setActivityAnimations(int animationOpenEnter, int animationOpenExit,
                                             int animationCloseEnter, int animationCloseExit) {
            this.animationOpenEnter = animationOpenEnter;
            this.animationOpenExit = animationOpenExit;
            this.animationCloseEnter = animationCloseEnter;
            this.animationCloseExit = animationCloseExit;
            return this;
        }

        /** Opens the picker; the chosen contacts come back to onActivityResult with requestCode. */
        public void showPickerForResult(int requestCode) {
            Intent intent = new Intent(activity, MultiContactPickerActivity.class);
            intent.putExtra(EXTRA_THEME, theme);
            intent.putExtra(EXTRA_HIDE_SCROLLBAR, hideScrollbar);
            intent.putExtra(EXTRA_SHOW_TRACK, showTrack);
            intent.putExtra(EXTRA_CHOICE_MODE, choiceMode);
            if (handleColor != null) {
                intent.putExtra(EXTRA_HANDLE_COLOR, handleColor.intValue());
            }
            if (bubbleColor != null) {
                intent.putExtra(EXTRA_BUBBLE_COLOR, bubbleColor.intValue());
            }
            if (bubbleTextColor != null) {
                intent.putExtra(EXTRA_BUBBLE_TEXT_COLOR, bubbleTextColor.intValue());
            }
            intent.putExtra(EXTRA_TITLE_TEXT, titleText);
            intent.putExtra(EXTRA_LOADING_TYPE, loadingType);
            intent.putExtra(EXTRA_LIMIT_COLUMN, limitColumn.name());
            intent.putExtra(EXTRA_CLOSE_ENTER, animationCloseEnter);
            intent.putExtra(EXTRA_CLOSE_EXIT, animationCloseExit);
            activity.startActivityForResult(intent, requestCode);
            if (animationOpenEnter != 0 || animationOpenExit != 0) {
                activity.overridePendingTransition(animationOpenEnter, animationOpenExit);
            }
        }
    }
}

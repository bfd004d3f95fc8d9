/*
 * Holds one fixed text in LiveData. It is set in the constructor, so observers receive it as soon
 * as they subscribe, and nothing here changes it later.
 */
package previewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModel;

/**
 * View model of the "Preview on WhatsApp" page: the text the page shows.
 */
public class PreviewWhatsAppViewModel extends ViewModel {

    private final MutableLiveData<String> text = new MutableLiveData<>();

    public PreviewWhatsAppViewModel() {
        text.setValue("Preview your WhatsApp bot");
    }

    public LiveData<String> getText() {
        return text;
    }
}

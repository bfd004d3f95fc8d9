package app.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public class SectionViewModel extends ViewModel {
    private MutableLiveData<Integer> section = new MutableLiveData<>();
    /**
     * sectionLabel is recomputed from section through Transformations.map, so each new index yields a new label
     * string.
     */
    private LiveData<String> sectionLabel = Transformations.map(section, new kotlin.jvm.functions.Function1<Integer, String>() {
        @Override
        public String invoke(Integer input) {
            return "Hello world from section: " + input;
        }
    });

    /**
     * The index is boxed and published through setValue. Observers of sectionLabel then get a label built
     * from that value.
     */
    public void setSection(int index) {
        section.setValue(index);
    }

    public LiveData<String> getSectionLabel() {
        return sectionLabel;
    }
}

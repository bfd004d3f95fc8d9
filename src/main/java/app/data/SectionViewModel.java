package app.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.m0_2;

public class SectionViewModel extends m0_2 {
    private a0_2<Integer> section = new a0_2<>();
    /**
     * sectionLabel is recomputed from section through l0_2.a, so each new index yields a new label
     * string.
     */
    private LiveData<String> sectionLabel = l0_2.a(section, new m.a_2<Integer, String>() {
        @Override
        public String apply(Integer input) {
            return "Hello world from section: " + input;
        }
    });

    /**
     * The index is boxed and published through o. Observers of sectionLabel then get a label built
     * from that value.
     */
    public void setSection(int index) {
        section.o(index);
    }
}

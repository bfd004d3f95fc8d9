package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * View model of the FAQ page. The page keeps its lists in its own fields, so it holds nothing yet.
 */
public class FaqsViewModel extends ViewModel {
}

package viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * View model of the home pages (the dashboard and the WhatsApp bot page). The pages keep their
 * data in their own fields, so it holds nothing yet.
 */
public class HomeViewModel extends ViewModel {
}

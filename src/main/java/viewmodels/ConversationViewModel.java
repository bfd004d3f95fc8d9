package viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * View model the chat, order and payment list fragments ask ViewModelProvider for. The fragments
 * keep their lists themselves, so it holds no data of its own.
 */
public class ConversationViewModel extends ViewModel {
}

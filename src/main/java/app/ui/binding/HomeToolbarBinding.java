/*
 * Binds the children of a CoordinatorLayout-rooted toolbar container to typed fields. There is no
 * inflate method, only bind, which works on a view already in a tree, such as the container found
 * by DrawerChatbotBinding. bind looks up seven views in a fixed order, and the first missing one
 * ends binding with an exception naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.RoundLetterView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeToolbarBinding implements ViewBinding {

  /**
   * Holds the label with id businessname.
   */
  public final TextView merchantName;

  public final ImageView notificationIcon;

  /**
   * Holds the RoundLetterView with id generalnotificationsign. chatBadge takes
   * messagenotificationsign; both share a class, so only the constructor's order keeps them apart.
   */
  public final RoundLetterView totalBadge;

  public final CircleImageView profileImage;

  public final RoundLetterView chatBadge;

  public final ImageView messageIcon;

  public final MaterialToolbar toolbar;

  private final CoordinatorLayout rootView;

  private HomeToolbarBinding(final CoordinatorLayout rootView,
      final TextView businessname,
      final ImageView generalnotificationimagebutton,
      final RoundLetterView generalnotificationsign,
      final CircleImageView imagecircle,
      final RoundLetterView messagenotificationsign,
      final ImageView messagesnotificationimagebutton,
      final MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.merchantName = businessname;
    this.notificationIcon = generalnotificationimagebutton;
    this.totalBadge = generalnotificationsign;
    this.profileImage = imagecircle;
    this.chatBadge = messagenotificationsign;
    this.messageIcon = messagesnotificationimagebutton;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the container itself, a CoordinatorLayout, not an ancestor of it: lookups
   * search its descendants, and the cast at the end requires that class.
   */
  public static HomeToolbarBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.businessname;
      final TextView businessname = ViewBindings.findChildViewById(rootView, id);
      if (businessname == null) {
        break missingId;
      }

      id = R.id.generalnotificationimagebutton;
      final ImageView generalnotificationimagebutton = ViewBindings.findChildViewById(rootView, id);
      if (generalnotificationimagebutton == null) {
        break missingId;
      }

      id = R.id.generalnotificationsign;
      final RoundLetterView generalnotificationsign = ViewBindings.findChildViewById(rootView, id);
      if (generalnotificationsign == null) {
        break missingId;
      }

      id = R.id.imagecircle;
      final CircleImageView imagecircle = ViewBindings.findChildViewById(rootView, id);
      if (imagecircle == null) {
        break missingId;
      }

      id = R.id.messagenotificationsign;
      final RoundLetterView messagenotificationsign = ViewBindings.findChildViewById(rootView, id);
      if (messagenotificationsign == null) {
        break missingId;
      }

      id = R.id.messagesnotificationimagebutton;
      final ImageView messagesnotificationimagebutton = ViewBindings.findChildViewById(rootView, id);
      if (messagesnotificationimagebutton == null) {
        break missingId;
      }

      // The toolbar is checked last, so a missing toolbar is reported only if every earlier view
      // was found.
      id = R.id.toolbar;
      final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new HomeToolbarBinding((CoordinatorLayout) rootView, businessname,
          generalnotificationimagebutton, generalnotificationsign, imagecircle,
          messagenotificationsign, messagesnotificationimagebutton, toolbar);
    }
    // id names the lookup that failed. For example, a missing imagecircle gives a message ending
    // in id/imagecircle.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_chatbot_drawer layout, whose root is a DrawerLayout, to typed fields,
 * including a nested HomeToolbarBinding for the app bar container. inflate creates the layout and
 * passes its root to bind. bind finds the app bar container and lets HomeToolbarBinding bind that
 * container's children, then looks up the remaining views. The first missing id ends binding with
 * an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.selvonix.wayaa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DrawerChatbotBinding implements ViewBinding {

  /**
   * Built from the view with id app_bar_janja_drawer, not looked up field by field here.
   */
  public final HomeToolbarBinding homeToolbar;

  public final DrawerLayout drawerLayout;

  /**
   * Holds the image with id logouttohomeimage, and logoutLayout holds the one with id
   * logouttohomelay.
   */
  public final AppCompatImageView menuIcon;

  public final LinearLayout logoutLayout;

  public final NavigationView navView;

  private final DrawerLayout rootView;

  private DrawerChatbotBinding(final DrawerLayout rootView,
      final HomeToolbarBinding appBarBinding, final DrawerLayout drawerLayout,
      final AppCompatImageView logoutToHomeImage,
      final LinearLayout logoutToHomeLayout, final NavigationView navView) {
    this.rootView = rootView;
    this.homeToolbar = appBarBinding;
    this.drawerLayout = drawerLayout;
    this.menuIcon = logoutToHomeImage;
    this.logoutLayout = logoutToHomeLayout;
    this.navView = navView;
  }

  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and is not attached
   * anywhere.
   */
  public static DrawerChatbotBinding inflate(final LayoutInflater inflater) {
    return DrawerChatbotBinding.inflate(inflater, null, false);
  }

  public static DrawerChatbotBinding inflate(final LayoutInflater layoutInflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = layoutInflater.inflate(R.layout.activity_chatbot_drawer, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DrawerChatbotBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_janja_drawer;
      final View appBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (appBarBinding == null) {
        break missingId;
      }
      // HomeToolbarBinding binds the container's own children. If one of them is missing, that
      // method throws its own exception naming its own id, and the exception passes straight out
      // of this bind.
      final HomeToolbarBinding binding_appBarBinding = HomeToolbarBinding.bind(appBarBinding);

      // The drawer is the root view itself. findChildViewById searches only below the root, so the
      // root is cast directly here, and a root of another class throws ClassCastException.
      final DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.logouttohomeimage;
      final AppCompatImageView logoutToHomeImage = ViewBindings.findChildViewById(rootView, id);
      if (logoutToHomeImage == null) {
        break missingId;
      }

      id = R.id.logouttohomelay;
      final LinearLayout logoutToHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutToHomeLayout == null) {
        break missingId;
      }

      id = R.id.nav_view;
      final NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new DrawerChatbotBinding((DrawerLayout) rootView, binding_appBarBinding, drawerLayout,
          logoutToHomeImage, logoutToHomeLayout, navView);
    }
    // id still holds the last id tried, so the message names the view that was missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Fragment form of the setup start screen: it inflates the same layout as ChatbotStartScreen, but
 * only the first two buttons and the skip link navigate. The profile, subscriptions and payments
 * cards show a "Service will be available soon" toast instead. The second button and the skip link
 * both write the same preference flag before opening the drawer activity. The contact picker opens
 * only from a granted permission result, and onResume reads three feature flags from the app
 * object.
 */
package com.selvonix.wayaa.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.wafflecopter.multicontactpicker.LimitColumn;
import com.wafflecopter.multicontactpicker.MultiContactPicker;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.wwProductActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.data.PermissionPrefs;

public class ChatbotStartScreenFrag extends Fragment {

  /**
   * Stored in onAttach, which runs before onCreate and onCreateView, so both can use it for the
   * app cast and the preferences lookup.
   */
  Context context;
  /**
   * Both codes are 1; one is matched in onRequestPermissionsResult and the other is handed to the
   * picker, whose answer comes through a result callback, so they do not meet.
   */
  public static final int PERMISSIONS_REQUEST_READ_CONTACTS = 1;
  public static final int CONTACT_PICKER_REQUEST = 1;
  SelvonixApp app;

  MaterialCardView profileCard;
  MaterialCardView subscriptionsCard;
  MaterialCardView paymentsCard;
  TextView skipView;
  CircleImageView profilePlaceTick;
  CircleImageView profilePlace;
  CircleImageView profilePlTick;
  MaterialButton selectItemOne;
  MaterialButton selectItemTwo;


  private void showContactPicker() {
    // The builder is given the host activity from getActivity(), not the fragment, while the
    // colors come from the context stored in onAttach.
    new MultiContactPicker.Builder(getActivity())
            .theme(R.style.MyCustomPickerTheme)
            .hideScrollbar(false)
            .showTrack(true)
            .searchIconColor(-1)
            .setChoiceMode(0)
            .handleColor(
                    ContextCompat.getColor(context, R.color.yellow)
            )
            .bubbleColor(
                    ContextCompat.getColor(context, R.color.yellow)
            )
            .bubbleTextColor(Color.WHITE)
            .setTitleText("Import Customers")
            .setLoadingType(1)
            .limitToColumn(LimitColumn.PHONE)
            .setActivityAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
            .showPickerForResult(CONTACT_PICKER_REQUEST)
    ;
  }

  /**
   * Opens a fixed link with ACTION_VIEW; if no installed app handles it, startActivity throws
   * ActivityNotFoundException.
   */
  public static void openWhatsAppConversationUsingUri(Context context) {

    String url = "https://wa.me/15555550100?text=join";
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse(url));
    context.startActivity(i);

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    app = (SelvonixApp) context.getApplicationContext();

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflated with a null parent, so the root's layout_ attributes from the XML are not turned
    // into layout params.
    View rootView = inflater.inflate(
            R.layout.chatbot_start_screen, null, false);

    // Captured by the click listeners below, which write flags into this preferences instance.
    PermissionPrefs pref = PermissionPrefs.getInstance(context);
    profileCard = rootView.findViewById(R.id.profilen);
    subscriptionsCard= rootView.findViewById(R.id.subscriptions);
    selectItemOne= rootView.findViewById(R.id.selectitemone);
    selectItemOne.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        Intent intent = new Intent(context, wwProductActivity.class);
        startActivity(intent);

      }
    });
    selectItemTwo= rootView.findViewById(R.id.selectitemtwo);
    selectItemTwo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Unlike the activity version, only this one flag is written, and the drawer opens without
        // extras or flags.
        pref.putString("janjaprofileskip", "true");
        Intent intent = new Intent(context, selvonixDrawerActivity.class);
        startActivity(intent);

      }
    });
    paymentsCard = rootView.findViewById(R.id.payments);

    profilePlaceTick = rootView.findViewById(R.id.profileplacetick);
    profilePlace = rootView.findViewById(R.id.profileplace);
    profilePlTick = rootView.findViewById(R.id.profilepltick);

    paymentsCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        Toast.makeText(context, "Service will be available soon", Toast.LENGTH_SHORT).show();

      }
    });
    skipView = rootView.findViewById(R.id.skipthis);
    skipView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Same effect as the second button.
        pref.putString("janjaprofileskip", "true");
        Intent intent = new Intent(context, selvonixDrawerActivity.class);
        startActivity(intent);

      }
    });

    profileCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        Toast.makeText(context, "Service will be available soon", Toast.LENGTH_SHORT).show();

      }
    });

    subscriptionsCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        Toast.makeText(context, "Service will be available soon", Toast.LENGTH_SHORT).show();

      }
    });

    // Replaces the listener set on paymentsCard above, since a view keeps only one click listener;
    // both show the same toast.
    paymentsCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        Toast.makeText(context, "Service will be available soon", Toast.LENGTH_SHORT).show();

      }
    });

    return rootView;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    switch (requestCode) {
      // An empty grantResults array, as on a cancelled request, takes the toast branch.
      case PERMISSIONS_REQUEST_READ_CONTACTS: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          showContactPicker();
        } else {
          Toast.makeText(context, "You have disabled a contacts permission", Toast.LENGTH_LONG).show();
        }
        return;
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Boolean.parseBoolean gives true only for "true" in any letter case; null, "YES" or "1" all
    // give false.
    Boolean assistantInUse = Boolean.parseBoolean(app.getAssistantInUse());
    Boolean whatsappBot = Boolean.parseBoolean(app.getWhatsappBot());
    Boolean orderingManagement = Boolean.parseBoolean(app.getOrderingManagement());

    if (assistantInUse && whatsappBot) {
    }

    if (orderingManagement) {
    }

  }

}

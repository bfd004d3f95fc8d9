/*
 * Reuses EditMenuTab1's fields and submitMenu but uses its own layout: the title names the active
 * menu, and the button puts the typed name into selectedMenu and calls submitMenu.
 */
package com.selvonix.wayaa.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvonix.wayaa.R;

/**
 * "Add custom menu" tab: the merchant types the option's name, which is added under the current
 * menu the same way as a preset option.
 */
public class EditMenuTab2 extends EditMenuTab1 {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.editmenutab2, container, false);

        String savedActivename = app.menuName();
        tabTitle = myView.findViewById(R.id.tabtitle);
        // A null or blank menu name gives the generic title; a menu named Drinks gives "Add a
        // custom option to 'Drinks' menu".
        if ((savedActivename != null) && (!savedActivename.trim().isEmpty())) {
            tabTitle.setText("Add a custom option to '" + savedActivename + "' menu");
        } else {
            tabTitle.setText("Add custom menu");
        }

        final EditText optionName = myView.findViewById(R.id.custommenuname);
        myView.findViewById(R.id.waketheautomoton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedMenu is set before submitMenu runs; the name is trimmed, so input of
                // only spaces counts as empty and only the toast appears.
                selectedMenu = optionName.getText().toString().trim();
                if (!selectedMenu.isEmpty()) {
                    submitMenu();
                } else {
                    Toast.makeText(context, "Please enter the menu option name", Toast.LENGTH_LONG).show();
                }
            }
        });
        return myView;
    }
}

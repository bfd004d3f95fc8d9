package com.selvonix.wayaa.useronboarding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selvonix.wayaa.R;

/**
 * The log-in form: the sign-up screen's second page (tab_text_17) and the content of initial_login.
 */
public class LoginFragment extends Fragment {

    EditText userNameInput;
    EditText passwordInput;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.initial_login, container, false);
        userNameInput = root.findViewById(R.id.login_username);
        passwordInput = root.findViewById(R.id.login_password);
        Button loginButton = root.findViewById(R.id.login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(userNameInput.getText().toString().trim())
                        || TextUtils.isEmpty(passwordInput.getText().toString())) {
                    Toast.makeText(requireContext(), "Enter your user name and password", Toast.LENGTH_LONG).show();
                }
            }
        });
        return root;
    }
}

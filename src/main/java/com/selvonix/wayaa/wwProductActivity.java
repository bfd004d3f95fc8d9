package com.selvonix.wayaa;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Add-product screen: a name, price and description form. Uploading the product to the server is
 * not part of this screen yet.
 */
public class wwProductActivity extends AppCompatActivity {

    EditText nameInput;
    EditText priceInput;
    EditText descriptionInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wwproductactivity);

        nameInput = findViewById(R.id.wwproduct_name);
        priceInput = findViewById(R.id.wwproduct_price);
        descriptionInput = findViewById(R.id.wwproduct_description);
        Button saveButton = findViewById(R.id.wwproduct_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(nameInput.getText().toString().trim())
                        || TextUtils.isEmpty(priceInput.getText().toString().trim())) {
                    Toast.makeText(wwProductActivity.this, "Enter the product name and price", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}

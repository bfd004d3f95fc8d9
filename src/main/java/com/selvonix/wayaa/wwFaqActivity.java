package com.selvonix.wayaa;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Add-FAQ screen: a question and answer form. Sending the FAQ to the server is not part of this
 * screen yet.
 */
public class wwFaqActivity extends AppCompatActivity {

    EditText questionInput;
    EditText answerInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wwfaqactivity);

        questionInput = findViewById(R.id.wwfaq_question);
        answerInput = findViewById(R.id.wwfaq_answer);
        Button saveButton = findViewById(R.id.wwfaq_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(questionInput.getText().toString().trim())
                        || TextUtils.isEmpty(answerInput.getText().toString().trim())) {
                    Toast.makeText(wwFaqActivity.this, "Enter the question and its answer", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}

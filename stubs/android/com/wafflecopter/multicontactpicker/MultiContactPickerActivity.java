// Stand-in for com.wafflecopter.multicontactpicker.MultiContactPickerActivity (MultiContactPicker library), written from the callers.
package com.wafflecopter.multicontactpicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone's contacts with check boxes. The confirm button returns the checked contacts
 * (RESULT_OK, read with MultiContactPicker.obtainResult); back returns RESULT_CANCELED.
 * Must be declared in the app manifest; needs READ_CONTACTS, which it asks for when missing.
 */
public class MultiContactPickerActivity extends Activity {

    private static final int PERMISSION_REQUEST = 41;

    private final List<ContactResult> contacts = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private Integer checkColor;
    private int closeEnter;
    private int closeExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(MultiContactPicker.EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        closeEnter = intent.getIntExtra(MultiContactPicker.EXTRA_CLOSE_ENTER, 0);
        closeExit = intent.getIntExtra(MultiContactPicker.EXTRA_CLOSE_EXIT, 0);
        String title = intent.getStringExtra(MultiContactPicker.EXTRA_TITLE_TEXT);
        if (title != null) {
            setTitle(title);
        }
        if (intent.hasExtra(MultiContactPicker.EXTRA_HANDLE_COLOR)) {
            checkColor = intent.getIntExtra(MultiContactPicker.EXTRA_HANDLE_COLOR, 0);
        }
        setResult(RESULT_CANCELED);

        // A plain vertical ListView with an OK button stands in for the library's searchable,
        // fast-scrolling RecyclerView layout.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        listView = new ListView(this);
        boolean single = intent.getIntExtra(MultiContactPicker.EXTRA_CHOICE_MODE,
                MultiContactPicker.CHOICE_MODE_MULTIPLE) == MultiContactPicker.CHOICE_MODE_SINGLE;
        listView.setChoiceMode(single ? AbsListView.CHOICE_MODE_SINGLE : AbsListView.CHOICE_MODE_MULTIPLE);
        listView.setVerticalScrollBarEnabled(!intent.getBooleanExtra(MultiContactPicker.EXTRA_HIDE_SCROLLBAR, false));
        listView.setFastScrollEnabled(intent.getBooleanExtra(MultiContactPicker.EXTRA_SHOW_TRACK, true));
        adapter = new ArrayAdapter<String>(this, single
                ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                if (checkColor != null && row instanceof CheckedTextView) {
                    ((CheckedTextView) row).setCheckMarkTintList(ColorStateList.valueOf(checkColor));
                }
                return row;
            }
        };
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Button done = new Button(this);
        done.setText(android.R.string.ok);
        if (intent.hasExtra(MultiContactPicker.EXTRA_BUBBLE_COLOR)) {
            done.setBackgroundColor(intent.getIntExtra(MultiContactPicker.EXTRA_BUBBLE_COLOR, 0));
        }
        if (intent.hasExtra(MultiContactPicker.EXTRA_BUBBLE_TEXT_COLOR)) {
            done.setTextColor(intent.getIntExtra(MultiContactPicker.EXTRA_BUBBLE_TEXT_COLOR, 0));
        }
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection();
            }
        });
        root.addView(done, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_REQUEST);
        } else {
            loadContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            finish();
        }
    }

    private void loadContacts() {
        final LimitColumn limit = limitColumn();
        if (getIntent().getIntExtra(MultiContactPicker.EXTRA_LOADING_TYPE, MultiContactPicker.LOAD_ASYNC)
                == MultiContactPicker.LOAD_SYNC) {
            showContacts(RxContacts.fetch(getContentResolver(), limit));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ContactResult> loaded = RxContacts.fetch(getContentResolver(), limit);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            showContacts(loaded);
                        }
                    }
                });
            }
        }, "contact-picker-load").start();
    }

    private LimitColumn limitColumn() {
        String name = getIntent().getStringExtra(MultiContactPicker.EXTRA_LIMIT_COLUMN);
        try {
            return name == null ? LimitColumn.NONE : LimitColumn.valueOf(name);
        } catch (IllegalArgumentException e) {
            return LimitColumn.NONE;
        }
    }

    private void showContacts(List<ContactResult> loaded) {
        contacts.clear();
        contacts.addAll(loaded);
        List<String> rows = new ArrayList<>();
        for (ContactResult contact : contacts) {
            StringBuilder row = new StringBuilder(contact.getDisplayName());
            if (!contact.getPhoneNumbers().isEmpty()) {
                row.append('\n').append(contact.getPhoneNumbers().get(0).getNumber());
            }
            rows.add(row.toString());
        }
        listView.clearChoices();
        adapter.clear();
        adapter.addAll(rows);
    }

    private void returnSelection() {
        ArrayList<ContactResult> chosen = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        if (checked != null) {
            for (int i = 0; i < contacts.size(); i++) {
                if (checked.get(i)) {
                    chosen.add(contacts.get(i));
                }
            }
        }
        Intent result = new Intent();
        result.putExtra(MultiContactPicker.EXTRA_RESULT_SELECTION, chosen);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        if (closeEnter != 0 || closeExit != 0) {
            overridePendingTransition(closeEnter, closeExit);
        }
    }
}

/*
 * Screen that lists one row per sender, fed by the repository's sender LiveData and shown through
 * ContactsAdapter with ad slots mixed in. Tapping a row saves that sender's name under the "Chat"
 * preference key and then opens ChatActivity.
 */
package com.alritro.whatshacks.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritro.whatshacks.BApplication;
import com.alritro.whatshacks.R;
import com.alritro.whatshacks.adapter.ContactsAdapter;
import com.alritro.whatshacks.databases.Entities.Message;
import com.alritro.whatshacks.utils.BPreferenceManager;
import com.alritro.whatshacks.utils.SettingsUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsActivity extends AppCompatActivity implements ContactsAdapter.OnClick {

    RecyclerView recyclerView;
    ContactsAdapter adapter;
    List<Message> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);

        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter adds its ad placeholder straight into this list, so the empty list starts
        // out with one ad row.
        adapter = new ContactsAdapter(messages, this, this);
        recyclerView.setAdapter(adapter);
        BApplication.application.bRepositery.getSenders().observe(this, new Observer<List<Message>>() {
            @Override
            public void onChanged(List<Message> messages) {
                // Each update swaps in the new list, and notify inserts ad slots into it before
                // the view refreshes.
                ContactsActivity.this.messages = messages;
                adapter.notify(messages);
            }
        });
        SettingsUtils.getInstance().getPermitNotif(this);
    }

    @Override
    public void OnClick(Message message) {
        // The name is stored before the new activity starts, so it is already saved when
        // ChatActivity is created.
        BPreferenceManager.getInstance().setStringValue(this, "Chat", message.name);
        startActivity(new Intent(this, ChatActivity.class));
    }
}

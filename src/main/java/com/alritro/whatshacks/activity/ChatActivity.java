/*
 * Shows one sender's saved messages as a list. The sender is read from the "Chat" preference, so
 * that value must be set before this activity starts. The repository's LiveData query for that
 * name is observed with this activity as lifecycle owner, and each list it emits goes to the
 * adapter.
 */
package com.alritro.whatshacks.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritro.whatshacks.BApplication;
import com.alritro.whatshacks.R;
import com.alritro.whatshacks.adapter.ChatsAdapter;
import com.alritro.whatshacks.databases.Entities.Message;
import com.alritro.whatshacks.utils.BPreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ChatsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty, so the recycler has an adapter before Room's background query delivers the
        // first rows.
        adapter = new ChatsAdapter(new ArrayList<Message>(), this);
        recyclerView.setAdapter(adapter);
        String name = BPreferenceManager.getInstance().getStringValue(this, "Chat");
        // Because the owner is this activity, updates stop once it is destroyed; any insert or
        // delete for this name re-emits the whole list.
        BApplication.application.bRepositery.getChat(name).observe(this, new Observer<List<Message>>() {
            @Override
            public void onChanged(List<Message> messages) {
                adapter.notify(messages);
            }
        });
    }
}

/*
 * RecyclerView adapter for the sender list, with one row per sender and placeholder ad rows mixed
 * in the same way as the chat list. Row taps go to the OnClick callback the activity passes in.
 * The delete button opens an ad dialog that deletes by that sender's name when confirmed. The list
 * given to the constructor or to notify is edited in place when ad slots are added.
 */
package com.alritro.whatshacks.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alritro.whatshacks.BApplication;
import com.alritro.whatshacks.R;
import com.alritro.whatshacks.activity.ContactsActivity;
import com.alritro.whatshacks.databases.Entities.Message;
import com.alritro.whatshacks.dialoug.CustomAdDialoug;
import com.alritro.whatshacks.utils.AddUtil;
import com.alritro.whatshacks.utils.ApplicationUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int Contact = 1;
    private static final int Add = 2;

    public List<Message> messages = new ArrayList<>();
    /**
     * Receives the tapped sender's Message; ContactsActivity passes itself here.
     */
    OnClick onClick;
    ContactsActivity activity;

    public ContactsAdapter(List<Message> messages, ContactsActivity activity, OnClick onClick) {
        this.messages = messages;
        this.onClick = onClick;
        this.activity = activity;
        setUpAdds();
    }

    // Inserts an ad placeholder at every fourth position, or one at the end of short lists
    private void setUpAdds() {
        // Inserting while iterating pushes later items one step to the right. Five senders give
        // one ad at position 3, and eight senders give ads at 3 and 7, because the growing list
        // keeps the loop running.
        if (messages.size() > 4) {
            for (int i = 0; i < messages.size(); i++) {
                if ((i + 1) % 4 == 0) {
                    messages.add(i, new Message("Add"));
                }
            }
        } else {
            // Four or fewer senders, or none at all, end with exactly one ad row.
            messages.add(messages.size(), new Message("Add"));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (!AddUtil.isEmptyString(messages.get(position).message)) {
            // Ad rows are recognised only by id 0 together with the text "Add"; sender rows with
            // other text or with empty text use the contact layout.
            if (messages.get(position).id == 0 && messages.get(position).message.equals("Add")){
                return Add;
            }else {
                return Contact;
            }
        } else {
            return Contact;
        }
    }

    public void notify(List<Message> messages) {
        // Ad slots are added to the incoming list itself before the whole view refreshes.
        this.messages = messages;
        setUpAdds();
        notifyDataSetChanged();
    }

    /**
     * Callback fired when a sender row, not its delete button, is tapped.
     */
    public interface OnClick {
        void OnClick(Message message);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Contact) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item, parent, false);
            return new ContactViewHolder(itemView);
        } else {
            // Any type other than Contact is treated as an ad slot.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.add_view, parent, false);
            return new NativeAdViewHolder(itemView, activity);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // Ad rows fall through without binding.
        if (viewHolder instanceof ContactViewHolder) {
            final Message message = messages.get(position);
            ((ContactViewHolder) viewHolder).item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The Message captured at bind time is passed, so the callback gets the row's
                    // contents as they were when bound.
                    onClick.OnClick(message);
                }
            });
            ((ContactViewHolder) viewHolder).name.setText(message.name);
            ((ContactViewHolder) viewHolder).date.setText(ApplicationUtils.getFormattedDate(message.dateTime));
            ((ContactViewHolder) viewHolder).delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomAdDialoug customAdDialoug = new CustomAdDialoug(activity, "Delete Chat", "Are you sure to delete this chat", "No", "Yes", new CustomAdDialoug.OnClick() {
                        @Override
                        public void leftClick() {
                            BApplication.application.loadnativeAd();
                        }
                        @Override
                        public void rightClick() {
                            // Deletion goes by the sender's name rather than by this row's
                            // Message.
                            BApplication.application.bRepositery.deleteByName(message.name);
                        }
                    });
                    // The cached ad may still be null if no ad has loaded yet.
                    customAdDialoug.nativeAd = BApplication.application.nativeAd;
                    customAdDialoug.show();
                }
            });
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView name, date;
        ImageView delete;
        CardView item;


        public ContactViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.name);
            date = view.findViewById(R.id.date);
            delete = view.findViewById(R.id.delete);
            item = view.findViewById(R.id.item);

        }
    }

}

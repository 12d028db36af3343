/*
 * RecyclerView adapter for one chat's messages that mixes placeholder ad rows in among them.
 * setUpAdds edits the given list in place, and getItemViewType later tells placeholders from
 * messages by their id and text, which picks the holder type. Each message row gets a delete
 * button that opens an ad dialog carrying the application's cached native ad. Confirming deletes
 * the message through the repository, and declining loads a fresh ad.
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
import com.alritro.whatshacks.activity.ChatActivity;
import com.alritro.whatshacks.databases.Entities.Message;
import com.alritro.whatshacks.dialoug.CustomAdDialoug;
import com.alritro.whatshacks.utils.AddUtil;
import com.alritro.whatshacks.utils.ApplicationUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder.
     */
    private static final int Chat = 1;
    private static final int Add = 2;

    public List<Message> messages = new ArrayList<>();
    ChatActivity activity;

    public ChatsAdapter(List<Message> messages, ChatActivity activity) {
        this.messages = messages;
        this.activity = activity;
        setUpAdds();
    }

    // Inserts an ad placeholder at every fourth position, or one at the end of short lists
    private void setUpAdds() {
        // The loop runs over the growing list, so each insert shifts later items. With 5 messages,
        // i = 3 inserts an ad and the list grows to 6; no later index meets (i + 1) % 4 before the
        // loop ends, so one ad lands at position 3. With 8 messages, ads land at positions 3 and
        // 7.
        if (messages.size() > 4) {
            for (int i = 0; i < messages.size(); i++) {
                if ((i + 1) % 4 == 0) {
                    messages.add(i, new Message("Add"));
                }
            }
        } else {
            // Lists of four or fewer items, including an empty one, get a single ad appended at
            // the end.
            messages.add(messages.size(), new Message("Add"));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (!AddUtil.isEmptyString(messages.get(position).message)) {
            // A row counts as an ad only when its id is 0 and its text is exactly "Add"; every
            // other row, including one with empty text, is shown as a message.
            if (messages.get(position).id == 0 && messages.get(position).message.equals("Add")){
                return Add;
            }else {
                return Chat;
            }
        } else {
            return Chat;
        }
    }

    public void notify(List<Message> messages) {
        // The new list is taken as it is and gets its own ad rows added before the refresh.
        this.messages = messages;
        setUpAdds();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Chat) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item, parent, false);
            return new ChatViewHolder(itemView);
        } else {
            // Every view type other than Chat gets the ad layout and holder.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.add_view, parent, false);
            return new NativeAdViewHolder(itemView, activity);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // Only message rows are bound here; ad holders get no binding from this adapter.
        if (viewHolder instanceof ChatViewHolder) {
            final Message message = messages.get(position);

            ((ChatViewHolder) viewHolder).name.setText(message.message);
            ((ChatViewHolder) viewHolder).date.setText(ApplicationUtils.getFormattedDate(message.dateTime));
            ((ChatViewHolder) viewHolder).delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomAdDialoug customAdDialoug = new CustomAdDialoug(activity, "Delete Message", "Are you sure to delete this message", "No", "Yes", new CustomAdDialoug.OnClick() {
                        @Override
                        public void leftClick() {
                            BApplication.application.loadnativeAd();
                        }

                        @Override
                        public void rightClick() {
                            BApplication.application.bRepositery.deleteAppDb(message);
                        }
                    });
                    // The dialog receives whatever ad is cached when the button is tapped, which
                    // is null if none has loaded yet.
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

    public class ChatViewHolder extends RecyclerView.ViewHolder {
        TextView name, date;
        ImageView delete;
        CardView item;


        public ChatViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.name);
            date = view.findViewById(R.id.date);
            delete = view.findViewById(R.id.delete);
            item = view.findViewById(R.id.item);

        }
    }

}

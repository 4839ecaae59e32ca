/*
 * Shows chat messages in a ListView, inflating one of two row layouts depending on whether the
 * sender id equals Utilities.userId. The constructor precomputes, for each message, whether a day
 * header should show, by comparing the text before the first space of each date with the previous
 * one. fillView reads that flag by position. The message list must not change size after
 * construction, because each new position must have a flag. The flag list and last date are
 * static, so each new adapter resets them for all instances.
 */
package com.caltetix.schoolbus.activities.tripchat;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.models.trip.ChatRoomMessagesModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatRoomMessagesAdapter extends BaseAdapter {

    private String TAG = ChatRoomMessagesAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    AppCompatActivity activity;
    List<ChatRoomMessagesModel> listMessages;
    /**
     * Shared by all instances; the constructor resets it before filling it again.
     */
    public static String lastDate = "";
    public static List<Boolean> listIsShowDate = new ArrayList<>();
    /**
     * Today's date is read once per adapter and passed to Utilities.getDateForChatRoom for every
     * row.
     */
    private final Date currentDateOnly;

    public ChatRoomMessagesAdapter(AppCompatActivity activity, List<ChatRoomMessagesModel> listMessages) {
        this.activity = activity;
        this.listMessages = listMessages;
        lastDate = "";
        listIsShowDate = new ArrayList<>();
        for (int i = 0; i < listMessages.size(); i++) {
            String dateSendingMessage = listMessages.get(i).getDate();
            if (dateSendingMessage == null)
                dateSendingMessage = "";

            // A date with no space gives the whole string as the day part, and a null or empty
            // date gives a day part of "".
            String[] parts = dateSendingMessage.split(" ");
            String part1 = parts.length > 0 ? parts[0] : "";

            // Show the date header only on the first message of each day
            if (!part1.equals(lastDate)) {
                lastDate = part1;
                listIsShowDate.add(true);
            } else {
                listIsShowDate.add(false);
            }
        }

        // Refreshes the Utilities date-format settings from the activity, then reads today's date
        // in the chat system format.
        Utilities.updateStaticParametersForDateFormat(activity);
        currentDateOnly = Utilities.getCurrentDateOnly(Constants.CONST_CHAT_SYSTEM_DATE_FORMAT);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched lazily on the first getView and reused after that.
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // A recycled convertView is reused as-is. This is right only because getItemViewType and
        // getViewTypeCount make ListView recycle rows of the same type.
        if (convertView == null) {

            // getSenderId() must not be null, because equals is called on it.
            if (listMessages.get(position).getSenderId().equals(Utilities.userId))
                convertView = inflater.inflate(ResourceIds.layout.fragment_trip_chat_room_item_me, parent, false);
            else
                convertView = inflater.inflate(ResourceIds.layout.fragment_trip_chat_room_item_sender, parent, false);

        }

        return fillView(position, convertView);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for the user's own messages and 1 for others. Each value must stay below
        // getViewTypeCount().
        if (listMessages.get(position).getSenderId().equals(Utilities.userId))
            return 0;
        else
            return 1;
    }

    private View fillView(int position, View view) {

        TextView tvDate, tvMessageBody, tvMessageFooter;
        tvDate = view.findViewById(ResourceIds.id.tv_date);
        tvMessageBody = view.findViewById(ResourceIds.id.tv_message_body);
        tvMessageFooter = view.findViewById(ResourceIds.id.tv_message_footer);


        String dateSendingMessage = listMessages.get(position).getDate();
        if (dateSendingMessage == null)
            dateSendingMessage = "";
        Log.e(TAG, "date: " + dateSendingMessage);

        String[] parts = dateSendingMessage.split(" ");
        // The time is the second space-separated token. When the date has no space, the footer
        // time is empty.
        String timeSendingMessage = parts.length > 1 ? Utilities.computeTimeHHMMSS(activity, parts[1]) : "";

        String datForChatRoom = Utilities.getDateForChatRoom(activity, dateSendingMessage, currentDateOnly);
        Log.e(TAG, "date2: " + datForChatRoom);
        // GONE is set explicitly because a recycled row may still have its header visible.
        if (listIsShowDate.get(position)) {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(datForChatRoom);
        } else
            tvDate.setVisibility(View.GONE);

        tvMessageBody.setText(listMessages.get(position).getMessageBody());

        // The footer is the "me" string for own messages, or the sender name for others, followed
        // by the "at" string, a space and the time.
        if (listMessages.get(position).getSenderId().equals(Utilities.userId))
            tvMessageFooter.setText(activity.getResources().getString(ResourceIds.string.me) + activity.getResources().getString(ResourceIds.string.at) + " " + timeSendingMessage);
        else
            tvMessageFooter.setText(listMessages.get(position).getSenderName() + activity.getResources().getString(ResourceIds.string.at) + " " + timeSendingMessage);

        return view;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return listMessages.size();
    }

}

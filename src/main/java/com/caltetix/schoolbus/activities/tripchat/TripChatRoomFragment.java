/*
 * Shows one trip's chat room from Firebase Realtime Database and posts new messages to it. Loading
 * waits until the view exists and the fragment is visible, through setUserVisibleHint,
 * onCreateView or an EventBus tab event. The static isLoadedData flag makes loadData run once per
 * load, and loadData runs init and then initFirebase. Firebase callbacks fill listMessages and
 * rebuild the adapter each time. Sending writes under a new push key and also calls
 * SendChatMessageControl; if the write fails, the matching row is removed from the list. onDestroy
 * clears the flags and removes the child listener.
 */
package com.caltetix.schoolbus.activities.tripchat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.activities.base.BaseFragment;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.caltetix.schoolbus.controls.SendChatMessageControl;
import com.caltetix.schoolbus.models.trip.ChatRoomMessagesModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripChatRoomFragment extends BaseFragment implements View.OnClickListener, TextWatcher, ChildEventListener, ValueEventListener {

    private static String TAG = TripChatRoomFragment.class.getSimpleName();
    private View view;
    private AppCompatActivity activity;
    private DatabaseReference database;
    private TextView tvHint, tvCharactersCounter;
    private ListView lvChat;
    public static EditText etMessage;
    private Integer chatRoomId;
    private String chatRoomName = "";
    private ImageView ivSend;
    private ProgressBar pbLoading;
    /**
     * Set in onTextChanged and read by onClick to reject messages over the limit.
     */
    private int messageCharLength = 0;
    private ArrayList<ChatRoomMessagesModel> listMessages = new ArrayList<>();
    private ChatRoomMessagesAdapter adapter;
    /**
     * Set to true by the visibility hint or the chat tab event, so that onCreateView can start
     * loading if the view did not exist yet.
     */
    private boolean isVisibleToUser = false;
    /**
     * Static, so all instances share it. onDestroy resets it so that a later instance loads again.
     */
    public static boolean isLoadedData = false;


    /**
     * Binds the views, derives chatRoomId and marks the chat as open. It must run before
     * initFirebase, which needs both database and chatRoomId.
     */
    private void init() {
        database = FirebaseDatabase.getInstance().getReference();
        activity = (AppCompatActivity) getActivity();

        lvChat = view.findViewById(ResourceIds.id.lv_chat);
        ivSend = view.findViewById(ResourceIds.id.iv_send_message);
        tvHint = view.findViewById(ResourceIds.id.tv_hint);
        tvCharactersCounter = view.findViewById(ResourceIds.id.tv_characters_counter);
        etMessage = view.findViewById(ResourceIds.id.et_message);
        pbLoading = view.findViewById(ResourceIds.id.pb_loading);

        etMessage.addTextChangedListener(this);

        ivSend.setOnClickListener(this);

        // parseInt throws if the current trip id is null or not numeric.
        chatRoomId = Integer.parseInt(TripActivity.currentOpenedTripId);
        Log.e(TAG, "chatRoomId: " + chatRoomId);

        // Set back to false in onDestroy.
        Utilities.isChatRoomOpen = true;

        // When the language is "ar", digits are shown in Arabic form. The counter starts at the
        // full limit.
        if (Utilities.getLang().equals("ar"))
            tvCharactersCounter.setText(Utilities.convertToArabicNumbers("" + Constants.CONST_CHAT_MESSAGE_SIZE));
        else
            tvCharactersCounter.setText("" + Constants.CONST_CHAT_MESSAGE_SIZE);


        Utilities.hideSoftKeyboard(activity, etMessage);

    }

    private void initFirebase() {
        // The same chatRoomName field is reused by writeNewPost, onDataChange and onDestroy, so
        // the paths they use all match.
        chatRoomName = Constants.CONST_CHAT_ROOM_NUMBER + Constants.CONST_CHAT_ROOM_NAME + chatRoomId;
        Log.e(TAG, "chatRoomName: " + chatRoomName);

        // Firebase calls onChildAdded for every existing child as well as for later ones, so this
        // listener also appends the room's history.
        database.child(Constants.CONST_CHAT_ROOMS).child(chatRoomName).addChildEventListener(this);

        // Loads only the last CONST_CHAT_STACK_SIZE messages. onDataChange removes this listener
        // after its first call.
        database.child(Constants.CONST_CHAT_ROOMS).child(chatRoomName).limitToLast(Constants.CONST_CHAT_STACK_SIZE).addValueEventListener(this);

    }

    private void loadData() {

        init();
        initFirebase();
    }

    /**
     * A new adapter is built on each change because the adapter computes its date-header flags
     * only in its constructor.
     */
    private void setAdapter() {
        Log.e(TAG, "setAdapter.size: " + listMessages.size());
        adapter = new ChatRoomMessagesAdapter(activity, listMessages);
        lvChat.setAdapter(adapter);
    }


    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        // The remaining count is the limit minus the length and can go negative. With a limit of
        // 200, for example, 205 typed characters would show -5 in red.
        messageCharLength = text.length();

        if (messageCharLength > Constants.CONST_CHAT_MESSAGE_SIZE)
            tvCharactersCounter.setTextColor(ContextCompat.getColor(activity, ResourceIds.color.red));
        else
            tvCharactersCounter.setTextColor(ContextCompat.getColor(activity, ResourceIds.color.secondary_text));

        if (Utilities.getLang().equals("ar"))
            tvCharactersCounter.setText(Utilities.convertToArabicNumbers("" + (Constants.CONST_CHAT_MESSAGE_SIZE - messageCharLength)));
        else
            tvCharactersCounter.setText("" + (Constants.CONST_CHAT_MESSAGE_SIZE - messageCharLength));
    }

    @SuppressWarnings("VisibleForTests")
    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
        Log.e(TAG, "onChildAdded" + dataSnapshot.getValue());

        // Both branches append, rebuild and scroll to the newest row. Only the first arrival also
        // hides the empty-room hint.
        if (listMessages.size() == 0) {
            tvHint.setVisibility(View.GONE);
            listMessages.add(getChild(dataSnapshot));
            setAdapter();
            lvChat.setSelection(listMessages.size() - 1);
        } else {
            listMessages.add(getChild(dataSnapshot));
            setAdapter();
            lvChat.setSelection(listMessages.size() - 1);
        }
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String s) {
        Log.e(TAG, "onChildChanged, value: " + dataSnapshot.getValue());
        Log.e(TAG, "onChildChanged, key: " + dataSnapshot.getKey());
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        Log.e(TAG, "onChildRemoved" + dataSnapshot.getValue());
    }

    @SuppressWarnings("VisibleForTests")
    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String s) {
        Log.e(TAG, "onChildMoved" + dataSnapshot.getValue());
    }

    @SuppressWarnings("VisibleForTests")
    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A cancelled listener only stops the spinner; the list is left as it is.
        Log.w(TAG, "getUser:onCancelled", databaseError.toException());
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A new list replaces the field. Any existing adapter keeps the old list until setAdapter
        // runs again.
        listMessages = new ArrayList<>();

        for (DataSnapshot messageSnapshot : dataSnapshot.getChildren()) {
            ChatRoomMessagesModel msg = getChild(messageSnapshot);
            listMessages.add(msg);
        }

        // For an empty room the hint stays visible and no adapter is set.
        if (listMessages.size() > 0) {
            tvHint.setVisibility(View.GONE);
            setAdapter();
            lvChat.setSelection(listMessages.size() - 1);
        }

        // The initial load is done once; new messages arrive through the child listener
        database.child(Constants.CONST_CHAT_ROOMS).child(chatRoomName).limitToLast(Constants.CONST_CHAT_STACK_SIZE).removeEventListener((ValueEventListener) this);

        // The spinner is hidden whether or not any messages arrived.
        pbLoading.setVisibility(View.GONE);
    }

    private ChatRoomMessagesModel getChild(DataSnapshot dataSnapshot) {
        // Each child must be a map keyed by the message constants. A missing key leaves that field
        // null, and a null value makes map.get throw.
        Map<String, String> map = (Map<String, String>) dataSnapshot.getValue();
        ChatRoomMessagesModel readMessages = new ChatRoomMessagesModel(null, null, null, null);
        readMessages.setSenderName(map.get(Constants.CONST_CHAT_MESSAGE_SENDER_NAME));
        readMessages.setSenderId(map.get(Constants.CONST_CHAT_MESSAGE_SENDER_ID));
        readMessages.setMessageBody(map.get(Constants.CONST_CHAT_MESSAGE_BODY));
        readMessages.setDate(map.get(Constants.CONST_CHAT_MESSAGE_DATE));
        return readMessages;
    }

    @Override
    public void onClick(View view) {

        // Only the send icon is handled.
        if (view.getId() == ResourceIds.id.iv_send_message) {

            if (!Utilities.isOnline(activity))  //check internet connection
                Toast.makeText(activity, activity.getResources().getString(ResourceIds.string.internet_connection_error), Toast.LENGTH_SHORT).show();
            else {
                // Empty text is ignored without a message. Whitespace-only text is not empty, so
                // it is sent.
                if (!etMessage.getText().toString().isEmpty()) {
                    if (messageCharLength > Constants.CONST_CHAT_MESSAGE_SIZE)
                        Toast.makeText(activity, activity.getResources().getString(ResourceIds.string.your_message_too_length), Toast.LENGTH_SHORT).show();
                    else {
                        // The date string created here is also used to find the row again if the
                        // write fails. Clearing the field afterwards fires onTextChanged, which
                        // resets the counter.
                        writeNewPost(Utilities.userName, Utilities.userId, etMessage.getText().toString(), Utilities.getCurrentDateString(Constants.CONST_CHAT_DATE_FORMAT));
                        sendMessageToServer(etMessage.getText().toString());
                        etMessage.setText("");
                    }
                }
            }
        }
    }

    private void sendMessageToServer(String messageBody) {
        new SendChatMessageControl().sendMessage(activity, TripActivity.currentOpenedTripId, messageBody);
    }

    private void writeNewPost(String userName, String senderId, String messageBody, String date) {
        Log.e(TAG, "body: " + messageBody);
        String chatRoomPath = Constants.CONST_CHAT_ROOMS + '/' + chatRoomName;
        // Create a new message key under the chat room path
        String key = database.child(chatRoomPath).push().getKey();
        ChatRoomMessagesModel message = new ChatRoomMessagesModel(userName, senderId, messageBody, date);
        Map<String, Object> postValues = message.toMap();

        Map<String, Object> childUpdates = new HashMap<>();
        // The update key is the full room/key path, so updateChildren at the root writes only this
        // one message.
        childUpdates.put(chatRoomPath + '/' + key, postValues);

        database.updateChildren(childUpdates, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                Log.i(TAG, "onComplete");

                // On failure the latest row of this message is removed and the list redrawn.
                if (databaseError != null) {
                    // A row matches only if both its body and its date string are equal. If no row
                    // matches, nothing is removed but the list is still redrawn.
                    for (int i = listMessages.size() - 1; i >= 0; i--) {
                        if (messageBody.equals(listMessages.get(i).getMessageBody()) && date.equals(listMessages.get(i).getDate())) {
                            listMessages.remove(i);
                            break;
                        }
                    }
                    setAdapter();
                }
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "onActivityCreated");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loading needs both visibility and an existing view. When the view is still null,
        // onCreateView starts the load later, since isVisibleToUser is now true.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;

            if (view != null) {
                if (!isLoadedData) {
                    isLoadedData = true;
                    loadData();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(ResourceIds.layout.fragment_trip_chat_room, container, false);
        // This covers the case where the fragment became visible before its view was created.
        if (isVisibleToUser) {

            if (view != null) {
                if (!isLoadedData) {
                    isLoadedData = true;
                    loadData();
                }
            }

        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        Utilities.isChatRoomOpen = false;
        // Without this reset, a new instance of the fragment would never load, because the flag is
        // static.
        isLoadedData = false;
        // The child listener added in initFirebase would otherwise outlive this fragment.
        if (database != null) {
            database.child(Constants.CONST_CHAT_ROOMS).child(chatRoomName).removeEventListener((ChildEventListener) this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");
        // Registered in onStart and unregistered in onStop, so tab events arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelected(final String tabSelected) {
        Log.e(TAG, "onTabChanged: " + tabSelected);
        // Only the chat tab's tag starts loading; other tab events are only logged.
        if (tabSelected.equals(Constants.TAG_TAB_CHAT)) {

            this.isVisibleToUser = true;

            if (view != null) {
                if (!isLoadedData) {
                    isLoadedData = true;
                    loadData();
                }
            }
        }
    }

}

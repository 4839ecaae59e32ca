package com.caltetix.schoolbus.models.trip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltetix.schoolbus.util.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * One message of a trip's chat room in the realtime database. It is stored as the map toMap()
 * makes, keyed sender_name, sender_id, body and date; the public fields carry the same names so
 * that the database can also read a message back into this class.
 */
public class ChatRoomMessagesModel {

    @SerializedName("sender_name")
    @Expose
    public String sender_name;
    @SerializedName("sender_id")
    @Expose
    public String sender_id;
    @SerializedName("body")
    @Expose
    public String body;
    /**
     * "yyyy-MM-dd HH:mm:ss", as Constants.CONST_CHAT_DATE_FORMAT.
     */
    @SerializedName("date")
    @Expose
    public String date;

    /**
     * Needed by the database to create an instance before filling it.
     */
    public ChatRoomMessagesModel() {
    }

    public ChatRoomMessagesModel(String senderName, String senderId, String messageBody, String date) {
        this.sender_name = senderName;
        this.sender_id = senderId;
        this.body = messageBody;
        this.date = date;
    }

    public String getSenderName() {
        return sender_name;
    }

    public void setSenderName(String senderName) {
        this.sender_name = senderName;
    }

    public String getSenderId() {
        return sender_id;
    }

    public void setSenderId(String senderId) {
        this.sender_id = senderId;
    }

    public String getMessageBody() {
        return body;
    }

    public void setMessageBody(String messageBody) {
        this.body = messageBody;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The values written to the database, under the keys TripChatRoomFragment reads back.
     */
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put(Constants.CONST_CHAT_MESSAGE_SENDER_NAME, sender_name);
        result.put(Constants.CONST_CHAT_MESSAGE_SENDER_ID, sender_id);
        result.put(Constants.CONST_CHAT_MESSAGE_BODY, body);
        result.put(Constants.CONST_CHAT_MESSAGE_DATE, date);
        return result;
    }
}
